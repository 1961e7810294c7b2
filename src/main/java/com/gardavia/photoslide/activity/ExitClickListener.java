package com.gardavia.photoslide.activity;

import android.view.View;

import com.exemple.editor.videostars.R;

/**
 * Asks for confirmation before leaving; choosing no just closes the dialog.
 */
final class ExitClickListener implements View.OnClickListener {
    final ActPro owner;
    final ActPro activity;

    ExitClickListener(ActPro actPro, ActPro actPro2) {
        this.owner = actPro;
        this.activity = actPro2;
    }

    @Override
    public final void onClick(View view) {
        new android.support.v7.app.o(this.activity).a(R.string.are_you_sure).a(this.activity.getString(R.string.st_yes), new ExitConfirmListener(this, this)).b(this.activity.getString(R.string.st_no), null).a().show();
    }
}
