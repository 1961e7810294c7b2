/*
 * Hides the soft keyboard for the given view's window; flag 2 is
 * InputMethodManager.HIDE_NOT_ALWAYS, so a keyboard the user opened explicitly stays up.
 */
package com.gardavia.photoslide.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class HideKeyboardRunnable implements Runnable {
    final ActEditorIma editor;
    final View view;

    HideKeyboardRunnable(ActEditorIma actEditorIma, View view) {
        this.editor = actEditorIma;
        this.view = view;
    }

    @Override
    public final void run() {
        ((InputMethodManager) this.view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(this.view.getWindowToken(), 2);
    }
}
