package com.gardavia.photoslide.activity;

import com.google.android.gms.ads.a_2;

// Reloads the interstitial once it has been closed
final class InterstitialReloadListener extends a_2 {
    final ActMain activity;
    final com.google.android.gms.ads.h interstitial;
    /**
     * Keeps the activity and the interstitial so the close callback can reload both.
     */
    InterstitialReloadListener(ActMain activity, com.google.android.gms.ads.h interstitial) {
        this.activity = activity; this.interstitial = interstitial;
    }
    @Override public final void c() {
        activity.reloadInterstitial();
        // Requests a new ad right after closing so one is ready for the next show.
        interstitial.a(new com.google.android.gms.ads.e().a());
    }
}
