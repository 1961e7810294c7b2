package com.gardavia.photoslide.activity;

import android.view.View;

import com.google.android.gms.ads.a_2;

final class AdShownListener extends a_2 {
    final ActMain activity;

    AdShownListener(ActMain actMain) {
        this.activity = actMain;
    }

    @Override
    public final void a() {
        super.a();
        // Stays hidden until the ad callback fires; a null container is skipped.
        if (this.activity.adContainer != null) {
            this.activity.adContainer.setVisibility(View.VISIBLE);
        }
    }
}
