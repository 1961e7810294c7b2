package com.gardavia.photoslide.activity;

import android.view.View;

import com.google.android.gms.ads.a_2;

final class BannerAdLoadListener extends a_2 {
    final ActMain activity;

    BannerAdLoadListener(ActMain actMain) {
        this.activity = actMain;
    }

    @Override
    public final void a() {
        super.a();
        // The container shows only after an ad has loaded, so no empty space appears.
        if (this.activity.bannerContainer != null) {
            this.activity.bannerContainer.setVisibility(View.VISIBLE);
        }
    }
}
