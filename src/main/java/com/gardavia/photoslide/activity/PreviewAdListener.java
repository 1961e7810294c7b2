package com.gardavia.photoslide.activity;

import android.view.View;

import com.google.android.gms.ads.a_2;

// Toggles the ad image and reloads the ad after it is closed
final class PreviewAdListener extends a_2 {
    final ActPre activity;
    PreviewAdListener(ActPre activity) { this.activity = activity; }
    /**
     * Shows the ad image only after an ad loads.
     */
    @Override public final void a() {
        activity.adImage.setVisibility(View.VISIBLE);
        super.a();
    }
    @Override public final void c() {
        activity.adImage.setVisibility(View.GONE);
        // Reloads on close so a fresh ad is ready.
        activity.giftAd.a(new com.google.android.gms.ads.e().a());
    }
    @Override public final void a(int i) {
        activity.adImage.setVisibility(View.GONE);
    }
}
