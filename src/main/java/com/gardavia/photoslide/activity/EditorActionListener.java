/*
 * Handles the Done key of the editor's text field: empty or blank input only closes the keyboard
 * and shows a short toast, while real text is added to the image and the field is then hidden and
 * cleared.
 */
package com.gardavia.photoslide.activity;

import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.exemple.editor.videostars.R;

final class EditorActionListener implements TextView.OnEditorActionListener {
    final ActEditorIma editor;

    EditorActionListener(ActEditorIma actEditorIma) {
        this.editor = actEditorIma;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        boolean handled = false;
        // 6 is EditorInfo.IME_ACTION_DONE; any other action returns false so the system handles
        // it.
        if (i != 6) {
            return handled;
        }
        if (textView.getText().toString() == null || textView.getText().toString().trim().length() <= 0) {
            this.editor.closeInput(textView);
            Toast.makeText(this.editor, R.string.please_add_some_text, 0).show();
        } else {
            this.editor.closeInput(textView);
            this.editor.addText(textView.getText().toString());
            this.editor.textInput.setVisibility(8);
            this.editor.textInput.setText("");
        }
        return true;
    }
}
