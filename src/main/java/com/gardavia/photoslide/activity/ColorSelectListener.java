package com.gardavia.photoslide.activity;

import com.rtugeek.android.colorseekbar.a;

final class ColorSelectListener implements a {
    final ActEditorIma editor;

    ColorSelectListener(ActEditorIma actEditorIma) {
        this.editor = actEditorIma;
    }

    @Override
    public final void a(int i) {
        // Colour changes are ignored until a text view has been selected.
        if (this.editor.selectedTextView != null) {
            this.editor.selectedTextView.setTextColor(i);
        }
    }
}
