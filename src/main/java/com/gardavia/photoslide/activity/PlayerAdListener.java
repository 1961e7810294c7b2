/*
 * Ad listener for the video player that shows the ad container once an interstitial has loaded,
 * and hides it when the ad closes or fails to load.
 */
package com.gardavia.photoslide.activity;

import android.view.View;

import com.google.android.gms.ads.AdListener;

// Toggles the ad container and reloads the interstitial after it is closed
final class PlayerAdListener extends AdListener {
    final ActPlayVideo player;
    PlayerAdListener(ActPlayVideo player) { this.player = player; }
    @Override public final void onAdLoaded() {
        player.adContainer.setVisibility(View.VISIBLE);
        super.onAdLoaded();
    }
    @Override public final void onAdClosed() {
        player.adContainer.setVisibility(View.GONE);
        // After a close, a new request starts at once, and onAdLoaded shows the container again
        // when that ad arrives.
        player.interstitial.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }
    @Override public final void onAdFailedToLoad(int errorCode) {
        player.adContainer.setVisibility(View.GONE);
    }
}
