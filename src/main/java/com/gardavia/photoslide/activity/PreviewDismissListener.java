/*
 * Dismiss handler for the music dialog that shows the current track's title when one is set, and
 * calls releaseMusic in every case.
 */
package com.gardavia.photoslide.activity;

import android.content.DialogInterface;

// Shows the current music title when the music dialog closes
final class PreviewDismissListener implements DialogInterface.OnDismissListener {
    final ActPre activity;
    PreviewDismissListener(ActPre activity) { this.activity = activity; }
    @Override public final void onDismiss(DialogInterface dialog) {
        // With no current music, the label keeps its old text.
        if (activity.app.currentMusic != null)
            activity.musicText.setText(activity.app.currentMusic.title);
        activity.releaseMusic();
    }
}
