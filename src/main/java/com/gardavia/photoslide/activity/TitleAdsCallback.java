package com.gardavia.photoslide.activity;

import com.exemple.editor.videostars.R;
import com.google.android.gms.ads.a_2;

/**
 * Runs save only if done was the pending action, then continues.
 */
final class TitleAdsCallback extends a_2 {
    final ActTitleNew activity;

    TitleAdsCallback(ActTitleNew actTitleNew) {
        this.activity = actTitleNew;
    }

    @Override
    public final void c() {
        if (this.activity.menuId == R.id.action_done) {
            this.activity.save();
        }
        ActTitleNew.access$2100(this.activity);
    }
}
