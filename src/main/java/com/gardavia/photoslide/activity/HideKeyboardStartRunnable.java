/*
 * Works like the end-frame hide runnable but for the start frame. It asks the input method
 * service, found through the view's context, to close the keyboard for that view's window token.
 */
package com.gardavia.photoslide.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class HideKeyboardStartRunnable implements Runnable {
    final StartFrameFrag owner;
    final View view;

    HideKeyboardStartRunnable(StartFrameFrag startFrameFrag, View view) {
        this.owner = startFrameFrag;
        this.view = view;
    }

    @Override
    public final void run() {
        ((InputMethodManager) this.view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(this.view.getWindowToken(), 2);
    }
}
