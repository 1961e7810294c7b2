/*
 * Makes the main activity's ad container visible when an ad finishes loading, and skips that step
 * when the container field is null.
 */
package com.gardavia.photoslide.activity;

import android.view.View;

import com.google.android.gms.ads.AdListener;

final class AdShownListener extends AdListener {
    final ActMain activity;

    AdShownListener(ActMain actMain) {
        this.activity = actMain;
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        if (this.activity.adContainer != null) {
            this.activity.adContainer.setVisibility(View.VISIBLE);
        }
    }
}
