/*
 * Handles the editor action of the end-frame text input. On action 6, non-empty text is added to
 * the frame, while empty text only brings up a toast; the keyboard is hidden in both cases.
 */
package com.gardavia.photoslide.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

final class EndTextEditorListener implements TextView.OnEditorActionListener {
    final EndFrameFrag fragment;

    EndTextEditorListener(EndFrameFrag endFrameFrag) {
        this.fragment = endFrameFrag;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Returning false leaves every other action to the platform's default handling.
        if (actionId != 6) {
            return false;
        }
        if (!textView.getText().toString().isEmpty()) {
            this.fragment.hideKeyboard(textView);
            this.fragment.addText(textView.getText().toString());
            // The input is hidden and cleared so that the next entry starts empty.
            this.fragment.endInput.setVisibility(View.GONE);
            this.fragment.endInput.setText("");
        } else {
            this.fragment.hideKeyboard(textView);
            Toast.makeText(this.fragment.getActivity(), "Please Add Some Text", Toast.LENGTH_SHORT).show();
        }
        return true;
    }
}
