/*
 * Handles the editor action of the start-frame text input. On action 6, non-empty text is added to
 * the frame and the input is hidden and cleared, while empty text only brings up a toast; the
 * keyboard is hidden in both cases.
 */
package com.gardavia.photoslide.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.exemple.editor.videostars.R;

final class StartTextEditorListener implements TextView.OnEditorActionListener {
    final StartFrameFrag fragment;

    StartTextEditorListener(StartFrameFrag startFrameFrag) {
        this.fragment = startFrameFrag;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Returning false leaves every other action to the platform's default handling.
        if (i != 6) {
            return false;
        }
        if (!textView.getText().toString().isEmpty()) {
            this.fragment.hideKeyboard(textView);
            this.fragment.addText(textView.getText().toString());
            this.fragment.startInput.setVisibility(View.GONE);
            this.fragment.startInput.setText("");
        } else {
            this.fragment.hideKeyboard(textView);
            Toast.makeText(this.fragment.getActivity(), R.string.please_add_some_text, Toast.LENGTH_SHORT).show();
        }
        return true;
    }
}
