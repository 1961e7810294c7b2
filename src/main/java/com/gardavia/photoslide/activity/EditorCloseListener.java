/*
 * Dialog button handler that calls the editor's saveChanges, ignoring which button was pressed and
 * leaving the dialog as it is.
 */
package com.gardavia.photoslide.activity;

import android.content.DialogInterface;

final class EditorCloseListener implements DialogInterface.OnClickListener {
    final ActEditIma editor;
    EditorCloseListener(ActEditIma editor) { this.editor = editor; }
    @Override public final void onClick(DialogInterface dialog, int which) {
        editor.saveChanges();
    }
}
