/*
 * Dialog button handler that dismisses the dialog passed to onClick, whichever button index
 * arrives in which.
 */
package com.gardavia.photoslide.activity;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final ActPre activity;

    DismissDialogListener(ActPre activity) {
        this.activity = activity;
    }

    @Override public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
