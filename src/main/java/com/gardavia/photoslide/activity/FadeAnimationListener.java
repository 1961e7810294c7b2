/*
 * Tracks the play/pause overlay's fade in either direction. While an animation runs, the overlay
 * is visible and paused is false; when it ends, the overlay is hidden and paused is true.
 * PreviewPlayer's start() and stop() both attach this listener.
 */
package com.gardavia.photoslide.activity;

import android.view.View;
import android.view.animation.Animation;

final class FadeAnimationListener implements Animation.AnimationListener {
    final PreviewPlayer owner;
    final PreviewPlayer controller;

    FadeAnimationListener(PreviewPlayer controller, PreviewPlayer owner) {
        this.controller = controller;
        this.owner = owner;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        this.controller.activity.playPauseView.setVisibility(View.VISIBLE);
        this.controller.activity.paused = false;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.controller.activity.playPauseView.setVisibility(View.INVISIBLE);
        this.controller.activity.paused = true;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
