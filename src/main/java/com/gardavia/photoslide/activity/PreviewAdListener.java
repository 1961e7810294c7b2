/*
 * Ad listener for the preview's gift interstitial: the ad image is visible only after a load
 * succeeds, and each close hides it and requests a new ad.
 */
package com.gardavia.photoslide.activity;

import android.view.View;

import com.google.android.gms.ads.AdListener;

// Toggles the ad image and reloads the ad after it is closed
final class PreviewAdListener extends AdListener {
    final ActPre activity;
    PreviewAdListener(ActPre activity) { this.activity = activity; }
    @Override public final void onAdLoaded() {
        activity.adImage.setVisibility(View.VISIBLE);
        super.onAdLoaded();
    }
    @Override public final void onAdClosed() {
        activity.adImage.setVisibility(View.GONE);
        activity.giftAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }
    @Override public final void onAdFailedToLoad(int errorCode) {
        // A failed load hides the image and starts no retry here.
        activity.adImage.setVisibility(View.GONE);
    }
}
