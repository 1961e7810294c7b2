/*
 * Shows the main activity's banner container once the banner ad reports it has loaded; a null
 * container field is left alone, so the call does nothing before the field is set.
 */
package com.gardavia.photoslide.activity;

import android.view.View;

import com.google.android.gms.ads.AdListener;

final class BannerAdLoadListener extends AdListener {
    final ActMain activity;

    BannerAdLoadListener(ActMain actMain) {
        this.activity = actMain;
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        if (this.activity.bannerContainer != null) {
            this.activity.bannerContainer.setVisibility(View.VISIBLE);
        }
    }
}
