/*
 * Applies the color picked on the end-frame color bar to the text view last tapped in that
 * fragment. Until a text has been selected, color changes do nothing.
 */
package com.gardavia.photoslide.activity;

final class EndColorPickListener implements com.rtugeek.android.colorseekbar.ColorSeekBar.OnColorChangeListener {
    final EndFrameFrag fragment;

    EndColorPickListener(EndFrameFrag endFrameFrag) {
        this.fragment = endFrameFrag;
    }

    @Override
    public final void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int i) {
        if (this.fragment.selectedText != null) {
            this.fragment.selectedText.setTextColor(i);
        }
    }
}
