package com.gardavia.photoslide.activity;

import android.view.View;

// Shows the interstitial when the ad container is clicked and the ad is ready
final class PlayerAdClickListener implements View.OnClickListener {
    final ActPlayVideo player;
    PlayerAdClickListener(ActPlayVideo player) { this.player = player; }
    /**
     * Does nothing until an interstitial exists and reports it is loaded, so early clicks are
     * ignored.
     */
    @Override public final void onClick(View view) {
        if (player.interstitial == null) return;
        if (player.interstitial.isLoaded()) {
            player.interstitial.show();
        }
    }
}
