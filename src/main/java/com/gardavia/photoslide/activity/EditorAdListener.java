/*
 * After an interstitial ad is dismissed, finishes editing if the last menu item clicked was done,
 * then loads the next interstitial whichever item was clicked.
 */
package com.gardavia.photoslide.activity;

import com.exemple.editor.videostars.R;
import com.google.android.gms.ads.AdListener;

final class EditorAdListener extends AdListener {
    final ActEditorIma editor;

    EditorAdListener(ActEditorIma actEditorIma) {
        this.editor = actEditorIma;
    }

    @Override
    public final void onAdClosed() {
        if (this.editor.clickedMenuId == R.id.action_done) {
            this.editor.finishEditing();
        }
        this.editor.loadInterstitialAd();
    }
}
