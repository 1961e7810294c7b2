/*
 * Holds the views of one frame cell, found once by id in item_theme_mov: a checkbox shown only for
 * the chosen frame, the frame thumbnail, a background image drawn behind it, and the tap target.
 * The name label and item view are kept as private fields and are used nowhere else.
 */
package com.gardavia.photoslide.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.exemple.editor.videostars.R;

public final class ThemeViewHolder extends RecyclerView.ViewHolder {

    CheckBox checkBox;
    final ThemeAdapter adapter;
    View clickableView;
    ImageView thumb;
    ImageView background;
    private View itemView;
    private TextView themeName;

    public ThemeViewHolder(ThemeAdapter themeAdapter, View itemView) {
        super(itemView);
        this.adapter = themeAdapter;
        this.checkBox = (CheckBox) itemView.findViewById(R.id.cbSelect);
        this.thumb = (ImageView) itemView.findViewById(R.id.ivThumb);
        this.themeName = (TextView) itemView.findViewById(R.id.tvThemeName);
        this.clickableView = itemView.findViewById(R.id.clickableView);
        this.background = (ImageView) itemView.findViewById(R.id.ivbg);
        this.itemView = itemView;
    }
}
