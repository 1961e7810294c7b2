/*
 * Animation listener that makes the player's overlay visible as the animation starts and leaves it
 * visible afterwards, since the end and repeat callbacks do nothing.
 */
package com.gardavia.photoslide.activity;

import android.view.View;
import android.view.animation.Animation;

final class ShowOnStartListener implements Animation.AnimationListener {
    final ActPlayVideo player;
    ShowOnStartListener(ActPlayVideo player) { this.player = player; }
    @Override public final void onAnimationStart(Animation animation) {
        player.overlay.setVisibility(View.VISIBLE);
    }
    @Override public final void onAnimationRepeat(Animation animation) {}
    @Override public final void onAnimationEnd(Animation animation) {}
}
