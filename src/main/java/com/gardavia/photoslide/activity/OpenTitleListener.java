/*
 * Dialog button handler that clears the global edit-mode flag, then launches ActTitleNew with the
 * ISFROMPREVIEW extra copied from the editor.
 */
package com.gardavia.photoslide.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.gardavia.photoslide.MyApplication;
import com.gardavia.photoslide.util.ActivityLauncher;

// Opens the title screen; closes the editor when it was opened from the preview
final class OpenTitleListener implements DialogInterface.OnClickListener {
    final ActEditIma editor;

    OpenTitleListener(ActEditIma editor) {
        this.editor = editor;
    }

    @Override public final void onClick(DialogInterface dialog, int which) {
        MyApplication.isEditMode = false;
        Intent intent = new Intent(editor, ActTitleNew.class);
        intent.putExtra("ISFROMPREVIEW", editor.isFromPreview);
        ActivityLauncher.launch(editor.activity, intent);
        // Only an editor opened from the preview closes itself; any other editor is left running.
        if (editor.isFromPreview) {
            editor.finish();
        }
    }
}
