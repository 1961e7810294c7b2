/*
 * Holds the views of one item_theme_mov row (the select checkbox, the thumbnail, the name label
 * and the tappable area). Each is looked up once per inflated view, so ThemeAdapter2's bind only
 * fills them and sets the click listener.
 */
package com.gardavia.photoslide.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.exemple.editor.videostars.R;

public final class ThemeViewHolder2 extends android.support.v7.widget.RecyclerView.ViewHolder {

    public ThemeViewHolder2(ThemeAdapter2 adapter, View view) {
        super(view);
        this.adapter = adapter;
        selectCheckBox = (CheckBox)view.findViewById(R.id.cbSelect);
        thumbnail = (ImageView)view.findViewById(R.id.ivThumb);
        nameText = (TextView)view.findViewById(R.id.tvThemeName);
        clickArea = view.findViewById(R.id.clickableView);
        rootView = view;
    }

    final ThemeAdapter2 adapter;
    CheckBox selectCheckBox;
    TextView nameText;
    private View rootView;
    View clickArea;
    ImageView thumbnail;
}
