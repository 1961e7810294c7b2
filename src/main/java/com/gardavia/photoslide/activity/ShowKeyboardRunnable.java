/*
 * Opens the soft keyboard for the editor's text input field, looking up the input method service
 * by its Context constant name.
 */
package com.gardavia.photoslide.activity;

import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardRunnable implements Runnable {
    final ActEditorIma editor;

    ShowKeyboardRunnable(ActEditorIma actEditorIma) {
        this.editor = actEditorIma;
    }

    @Override
    public final void run() {
        ((InputMethodManager) this.editor.getSystemService("input_method")).showSoftInput(this.editor.textInput, 0);
    }
}
