/*
 * View click handler that dismisses the AlertDialog given at construction, so a plain view inside
 * a custom dialog layout can close that dialog.
 */
package com.gardavia.photoslide.activity;

import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
    final android.support.v7.app.AlertDialog dialog;
    final ActPre activity;

    DialogDismissListener(ActPre activity, android.support.v7.app.AlertDialog d) {
        this.activity = activity;
        this.dialog = d;
    }

    @Override public final void onClick(View v) {
        dialog.dismiss();
    }
}
