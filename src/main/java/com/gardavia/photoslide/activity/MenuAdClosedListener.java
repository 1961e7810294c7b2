/*
 * Ad listener that dispatches on the activity's selectedAction button id once the interstitial
 * closes, then calls resumeAfterAd.
 */
package com.gardavia.photoslide.activity;

import com.exemple.editor.videostars.R;
import com.google.android.gms.ads.AdListener;

// Runs the selected menu action after the ad is closed
final class MenuAdClosedListener extends AdListener {
    final ActMain activity;
    MenuAdClosedListener(ActMain activity) { this.activity = activity; }
    @Override public final void onAdClosed() {
        switch (activity.selectedAction) {
            case R.id.btnCreateVideo: activity.createVideo(); break;
            // Any other id matches no case, so only resumeAfterAd runs.
            case R.id.btnViewVideo: activity.viewVideo(); break;
        }
        ActMain.resumeAfterAd(activity);
    }
}
