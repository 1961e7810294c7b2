/*
 * Color bar callback for the start frame screen that applies the picked color to the selected
 * text.
 */
package com.gardavia.photoslide.activity;

final class TextColorListener implements com.rtugeek.android.colorseekbar.ColorSeekBar.OnColorChangeListener {
    TextColorListener(StartFrameFrag frag) {
        this.frag = frag;
    }
    @Override
    public final void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
        // With no text selected, the color change is ignored.
        if (frag.selectedText != null) {
            frag.selectedText.setTextColor(color);
        }
    }

    final StartFrameFrag frag;

}
