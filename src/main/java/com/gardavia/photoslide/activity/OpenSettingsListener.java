/*
 * Dialog button handler that sends the user from the preview activity to the device's top-level
 * settings screen; the dialog is not dismissed here.
 */
package com.gardavia.photoslide.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class OpenSettingsListener implements DialogInterface.OnClickListener {
    final ActPre activity;

    OpenSettingsListener(ActPre activity) {
        this.activity = activity;
    }

    /**
     * Opens system settings; the request code 0 returns to onActivityResult.
     */
    @Override public final void onClick(DialogInterface dialog, int which) {
        activity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
    }
}
