/*
 * When an interstitial closes, calls done() only if selectedMenuId is the done menu item. In every
 * case it then loads the next interstitial.
 */
package com.gardavia.photoslide.activity;

import com.exemple.editor.videostars.R;
import com.google.android.gms.ads.AdListener;

final class SelectionDoneAdsCallback extends AdListener {
    final ActSelectionIma activity;

    SelectionDoneAdsCallback(ActSelectionIma actSelectionIma) {
        this.activity = actSelectionIma;
    }

    @Override
    public final void onAdClosed() {
        if (this.activity.selectedMenuId == R.id.menu_done) {
            this.activity.done();
        }
        this.activity.loadInterstitialAd();
    }
}
