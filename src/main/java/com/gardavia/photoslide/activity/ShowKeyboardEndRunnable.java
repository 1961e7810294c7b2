/*
 * Asks the input method service to show the soft keyboard for the end frame's text input. It goes
 * through getActivity(), so the fragment must be attached.
 */
package com.gardavia.photoslide.activity;

import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardEndRunnable implements Runnable {
    final EndFrameFrag fragment;

    ShowKeyboardEndRunnable(EndFrameFrag endFrameFrag) {
        this.fragment = endFrameFrag;
    }

    @Override
    public final void run() {
        ((InputMethodManager) this.fragment.getActivity().getSystemService("input_method")).showSoftInput(this.fragment.endInput, 0);
    }
}
