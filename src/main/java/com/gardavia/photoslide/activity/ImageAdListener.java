package com.gardavia.photoslide.activity;

import com.google.android.gms.ads.AdListener;

/**
 * Runs when onAdClosed fires: it loads the next interstitial first, then continues the
 * activity.
 */
final class ImageAdListener extends AdListener {
    ImageAdListener(ActEditIma activity) {
        super();
        this.activity = activity;
    }
    @Override
    public final void onAdClosed() {
        activity.loadInterstitialAd();
        activity.showNextDialog();
    }

    final ActEditIma activity;

}
