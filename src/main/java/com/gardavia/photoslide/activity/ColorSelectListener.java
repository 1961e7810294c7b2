/*
 * Applies each color picked on the seek bar to the editor's currently selected text view; until a
 * text view is selected the field is null and the change is ignored.
 */
package com.gardavia.photoslide.activity;

import com.rtugeek.android.colorseekbar.ColorSeekBar;

final class ColorSelectListener implements ColorSeekBar.OnColorChangeListener {
    final ActEditorIma editor;

    ColorSelectListener(ActEditorIma actEditorIma) {
        this.editor = actEditorIma;
    }

    @Override
    public final void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int i) {
        if (this.editor.selectedTextView != null) {
            this.editor.selectedTextView.setTextColor(i);
        }
    }
}
