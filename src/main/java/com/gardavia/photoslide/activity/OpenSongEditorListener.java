/*
 * View click handler that closes the dialog, then opens ActEditSong for request 101, the code that
 * the preview's ad-closed listener compares pendingRequestCode against.
 */
package com.gardavia.photoslide.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class OpenSongEditorListener implements View.OnClickListener {
    final ActPre activity;
    final android.support.v7.app.AlertDialog dialog;
    final Activity context;

    OpenSongEditorListener(ActPre activity, android.support.v7.app.AlertDialog d, Activity ctx) {
        this.activity = activity;
        this.dialog = d;
        this.context = ctx;
    }

    @Override public final void onClick(View v) {
        dialog.dismiss();
        // The intent is built from the separate context, but the result returns to activity.
        activity.startActivityForResult(new Intent(context, ActEditSong.class), 101);
    }
}
