package com.gardavia.photoslide.util;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Loads banners for a screen.
 */
public final class AdsUtils {
    final Activity activity;

    public AdsUtils(Activity activity) {
        this.activity = activity;
    }

    public void loadBanner(AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }
}
