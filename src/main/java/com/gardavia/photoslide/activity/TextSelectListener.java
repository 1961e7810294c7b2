/*
 * Selecting a text view on the image makes it the target for color changes, shows the text-editing
 * and color bar layouts, hides the bottom menu and highlights the text tab after clearing the
 * other tab highlights.
 */
package com.gardavia.photoslide.activity;

import android.view.View;
import android.widget.TextView;

final class TextSelectListener implements View.OnClickListener {
    final ActEditorIma editor;

    TextSelectListener(ActEditorIma actEditorIma) {
        this.editor = actEditorIma;
    }

    @Override
    public final void onClick(View view) {
        this.editor.selectedTextView = (TextView) view;
        this.editor.textEditLayout.setVisibility(View.VISIBLE);
        this.editor.bottomMenuLayout.setVisibility(View.GONE);
        this.editor.colorSeekBarLayout.setVisibility(View.VISIBLE);
        this.editor.clearTabSelection();
        this.editor.textButton.setSelected(true);
    }
}
