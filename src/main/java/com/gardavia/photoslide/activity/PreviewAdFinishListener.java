package com.gardavia.photoslide.activity;

import com.google.android.gms.ads.AdListener;

// After the ad closes, handles a pending edit result and refreshes the preview
final class PreviewAdFinishListener extends AdListener {
    final ActPre activity;
    PreviewAdFinishListener(ActPre activity) { this.activity = activity; }
    /**
     * A pending 101 is the song editor result and is handled before the refresh.
     */
    @Override public final void onAdClosed() {
        if (activity.pendingRequestCode == 101)
            ActPre.handleEditResult(activity);
        ActPre.refreshPreview(activity);
    }
}
