package com.gardavia.photoslide.activity;

import android.view.View;

import com.google.android.gms.ads.a_2;

// Toggles the ad container and reloads the interstitial after it is closed
final class PlayerAdListener extends a_2 {
    final ActPlayVideo player;
    PlayerAdListener(ActPlayVideo player) { this.player = player; }
    /**
     * Shows the ad container only once an ad has loaded.
     */
    @Override public final void a() {
        player.adContainer.setVisibility(View.VISIBLE);
        super.a();
    }
    @Override public final void c() {
        player.adContainer.setVisibility(View.GONE);
        // Hides the container on close and starts loading the next ad.
        player.interstitial.a(new com.google.android.gms.ads.e().a());
    }
    @Override public final void a(int i) {
        // Any load failure code hides the container.
        player.adContainer.setVisibility(View.GONE);
    }
}
