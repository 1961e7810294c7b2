/*
 * Makes the tapped view, cast to TextView, the end frame's selected text, which the color listener
 * then recolors. It also hides the label and shows the editor and the color bar.
 */
package com.gardavia.photoslide.activity;

import android.view.View;
import android.widget.TextView;

final class EndTextClickListener implements View.OnClickListener {
    final EndFrameFrag fragment;

    EndTextClickListener(EndFrameFrag endFrameFrag) {
        this.fragment = endFrameFrag;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.selectedText = (TextView) view;
        this.fragment.endLabel.setVisibility(View.INVISIBLE);
        this.fragment.endEditor.setVisibility(View.VISIBLE);
        this.fragment.colorBar.setVisibility(View.VISIBLE);
    }
}
