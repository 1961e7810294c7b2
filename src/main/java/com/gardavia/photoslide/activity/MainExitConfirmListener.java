/*
 * Hands the exit dialog's confirm click to the main activity's onExitConfirmed, ignoring which
 * button fired it.
 */
package com.gardavia.photoslide.activity;

import android.content.DialogInterface;

final class MainExitConfirmListener implements DialogInterface.OnClickListener {
    final ActMain activity;

    MainExitConfirmListener(ActMain actMain) {
        this.activity = actMain;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.onExitConfirmed();
    }
}
