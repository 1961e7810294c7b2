/*
 * Shows an are-you-sure dialog on click. Only the yes button gets a listener, so choosing no just
 * dismisses the dialog and leaves the activity open. The activity supplies both the dialog's
 * context and its strings.
 */
package com.gardavia.photoslide.activity;

import android.view.View;

import com.exemple.editor.videostars.R;

final class ExitClickListener implements View.OnClickListener {
    final ActPro owner;
    final ActPro activity;

    ExitClickListener(ActPro actPro, ActPro actPro2) {
        this.owner = actPro;
        this.activity = actPro2;
    }

    @Override
    public final void onClick(View view) {
        new android.support.v7.app.AlertDialog.Builder(this.activity).setTitle(R.string.are_you_sure).setPositiveButton(this.activity.getString(R.string.st_yes), new ExitConfirmListener(this, this)).setNegativeButton(this.activity.getString(R.string.st_no), null).create().show();
    }
}
