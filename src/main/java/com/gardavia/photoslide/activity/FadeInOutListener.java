/*
 * Animation listener that keeps the player's overlay visible only while an animation runs: it is
 * shown at the start and made invisible at the end.
 */
package com.gardavia.photoslide.activity;

import android.view.View;
import android.view.animation.Animation;

final class FadeInOutListener implements Animation.AnimationListener {
    final ActPlayVideo player;
    FadeInOutListener(ActPlayVideo player) { this.player = player; }
    @Override public final void onAnimationStart(Animation animation) {
        player.overlay.setVisibility(View.VISIBLE);
    }
    /**
     * Repeats change nothing, so a repeating animation keeps the overlay visible throughout.
     */
    @Override public final void onAnimationRepeat(Animation animation) {}
    @Override public final void onAnimationEnd(Animation animation) {
        player.overlay.setVisibility(View.INVISIBLE);
    }
}
