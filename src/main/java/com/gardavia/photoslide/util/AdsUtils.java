/*
 * Builds a fresh default AdRequest for each banner; the activity passed to the constructor is not
 * kept.
 */
package com.gardavia.photoslide.util;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Loads banners for a screen.
 */
public final class AdsUtils {
    public AdsUtils(Activity activity) {
    }

    public void loadBanner(AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }
}
