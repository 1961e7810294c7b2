package com.gardavia.photoslide.activity;

import com.google.android.gms.ads.AdListener;

/**
 * Runs when onAdClosed fires: it loads the next interstitial first, then continues the
 * activity.
 */
final class ImageAdListener extends AdListener {
    ImageAdListener(ActEditIma ima) {
        super();
        this.ima = ima;
    }
    @Override
    public final void onAdClosed() {
        ima.loadInterstitialAd();
        ima.showNextDialog();
    }

    final ActEditIma ima;

}
