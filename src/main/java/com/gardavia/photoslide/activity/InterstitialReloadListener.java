/*
 * Ad listener for the main screen's interstitial: after each close it calls the activity's
 * reloadInterstitial, then requests a fresh ad with a default AdRequest.
 */
package com.gardavia.photoslide.activity;

import com.google.android.gms.ads.AdListener;

// Reloads the interstitial once it has been closed
final class InterstitialReloadListener extends AdListener {
    final ActMain activity;
    final com.google.android.gms.ads.InterstitialAd interstitial;
    InterstitialReloadListener(ActMain activity, com.google.android.gms.ads.InterstitialAd interstitial) {
        this.activity = activity; this.interstitial = interstitial;
    }
    /**
     * Runs on every close, so each shown ad is followed by one new load request from here.
     */
    @Override public final void onAdClosed() {
        activity.reloadInterstitial();
        interstitial.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }
}
