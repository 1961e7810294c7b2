/*
 * Asks the input method service, reached through getActivity(), to show the soft keyboard for the
 * start frame's text input. The fragment must be attached when this runs.
 */
package com.gardavia.photoslide.activity;

import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardStartRunnable implements Runnable {
    final StartFrameFrag fragment;

    ShowKeyboardStartRunnable(StartFrameFrag startFrameFrag) {
        this.fragment = startFrameFrag;
    }

    @Override
    public final void run() {
        ((InputMethodManager) this.fragment.getActivity().getSystemService("input_method")).showSoftInput(this.fragment.startInput, 0);
    }
}
