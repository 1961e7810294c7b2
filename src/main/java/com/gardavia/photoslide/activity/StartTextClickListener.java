/*
 * Makes the tapped view the start frame's selected text, which the color bar then recolors. It
 * also shows the editor and the color bar and hides the label; the view must be a TextView for the
 * cast.
 */
package com.gardavia.photoslide.activity;

import android.view.View;
import android.widget.TextView;

final class StartTextClickListener implements View.OnClickListener {
    final StartFrameFrag fragment;

    StartTextClickListener(StartFrameFrag startFrameFrag) {
        this.fragment = startFrameFrag;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.selectedText = (TextView) view;
        this.fragment.startEditor.setVisibility(View.VISIBLE);
        this.fragment.startColorBar.setVisibility(View.VISIBLE);
        this.fragment.startLabel.setVisibility(View.INVISIBLE);
    }
}
