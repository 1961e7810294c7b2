package com.gardavia.photoslide.activity;

import com.exemple.editor.videostars.R;
import com.google.android.gms.ads.a_2;

final class EditorAdListener extends a_2 {
    final ActEditorIma editor;

    EditorAdListener(ActEditorIma actEditorIma) {
        this.editor = actEditorIma;
    }

    @Override
    public final void c() {
        // Finishes editing only when the ad was opened from the done action; another ad is loaded
        // in every case.
        if (this.editor.clickedMenuId == R.id.action_done) {
            this.editor.finishEditing();
        }
        this.editor.loadInterstitialAd();
    }
}
