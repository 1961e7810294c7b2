package com.gardavia.photoslide.activity;

import com.google.android.gms.ads.a_2;

/**
 * Runs when the ad callback c fires: it loads the next interstitial first, then continues the
 * activity.
 */
final class ImageAdListener extends a_2 {
    ImageAdListener(ActEditIma ima) {
        this.ima = ima;
        super();
    }
    @Override
    public final void c() {
        ima.loadInterstitialAd();
        ActEditIma.access$2100(ima);
    }

    final ActEditIma ima;

}
