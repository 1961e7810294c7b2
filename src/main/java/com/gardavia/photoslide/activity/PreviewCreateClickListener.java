/*
 * On the dialog click, shows a modal, indeterminate progress dialog that cannot be cancelled. It
 * then saves the title frames on a new thread.
 */
package com.gardavia.photoslide.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.exemple.editor.videostars.R;

final class PreviewCreateClickListener implements DialogInterface.OnClickListener {
    final ActTitleNew activity;

    PreviewCreateClickListener(ActTitleNew actTitleNew) {
        this.activity = actTitleNew;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ProgressDialog progressDialog = new ProgressDialog(this.activity, R.style.Theme_MovieMaker_AlertDialog);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(this.activity.getString(R.string.creating_your_preview_));
        progressDialog.setIndeterminate(true);
        progressDialog.show();
        // The work runs off the main thread, and the dialog is passed to the worker, which
        // dismisses it once saving ends.
        new Thread(new PreviewCreateRunnable(this, progressDialog)).start();
    }
}
