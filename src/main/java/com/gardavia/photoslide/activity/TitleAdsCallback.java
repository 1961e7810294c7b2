/*
 * After an interstitial closes, calls save() only when menuId is the done action. It then loads a
 * fresh interstitial in every case.
 */
package com.gardavia.photoslide.activity;

import com.exemple.editor.videostars.R;
import com.google.android.gms.ads.AdListener;

final class TitleAdsCallback extends AdListener {
    final ActTitleNew activity;

    TitleAdsCallback(ActTitleNew actTitleNew) {
        this.activity = actTitleNew;
    }

    @Override
    public final void onAdClosed() {
        if (this.activity.menuId == R.id.action_done) {
            this.activity.save();
        }
        this.activity.loadInterstitialAd();
    }
}
