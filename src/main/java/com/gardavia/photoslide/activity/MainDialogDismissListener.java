/*
 * Closes the main activity's exit dialog when its button is pressed, dismissing the stored dialog
 * field rather than the one passed in.
 */
package com.gardavia.photoslide.activity;

import android.content.DialogInterface;

final class MainDialogDismissListener implements DialogInterface.OnClickListener {
    final ActMain activity;

    MainDialogDismissListener(ActMain actMain) {
        this.activity = actMain;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.exitDialog.dismiss();
    }
}
