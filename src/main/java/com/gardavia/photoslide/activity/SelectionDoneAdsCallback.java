package com.gardavia.photoslide.activity;

import com.exemple.editor.videostars.R;
import com.google.android.gms.ads.a_2;

/**
 * Once the ad callback fires, runs done only if done was the pending menu action, then continues.
 */
final class SelectionDoneAdsCallback extends a_2 {
    final ActSelectionIma activity;

    SelectionDoneAdsCallback(ActSelectionIma actSelectionIma) {
        this.activity = actSelectionIma;
    }

    @Override
    public final void c() {
        if (this.activity.selectedMenuId == R.id.menu_done) {
            this.activity.done();
        }
        ActSelectionIma.access$2000(this.activity);
    }
}
