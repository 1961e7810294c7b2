/*
 * Animation listener that reaches the player through the completion listener that created it, and
 * makes the player's overlay visible when the fade begins.
 */
package com.gardavia.photoslide.activity;

import android.view.View;
import android.view.animation.Animation;

final class FadeInStartListener implements Animation.AnimationListener {
    final PlayerCompletionListener parent;
    FadeInStartListener(PlayerCompletionListener parent) { this.parent = parent; }
    @Override public final void onAnimationStart(Animation animation) {
        parent.player.overlay.setVisibility(View.VISIBLE);
    }
    @Override public final void onAnimationRepeat(Animation animation) {}
    /**
     * The end callback does nothing, so the overlay stays visible after the fade.
     */
    @Override public final void onAnimationEnd(Animation animation) {}
}
