package com.gardavia.photoslide.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.exemple.editor.videostars.R;

/**
 * Holds the views of one story frame item; all lookups are done once when the holder is built.
 */
public final class StoryThemeViewHolder extends RecyclerView.ViewHolder {

   CheckBox checkBox;
   final StoryThemeAdapter adapter;
   View clickableView;
   ImageView thumb;
   TextView themeName;
   RelativeLayout itemParent;

    public StoryThemeViewHolder(StoryThemeAdapter storyThemeAdapter, View itemView) {
        super(itemView);
        this.adapter = storyThemeAdapter;
        this.checkBox = (CheckBox) itemView.findViewById(R.id.cbSelect);
        this.thumb = (ImageView) itemView.findViewById(R.id.ivThumb);
        this.themeName = (TextView) itemView.findViewById(R.id.tvThemeName);
        this.clickableView = itemView.findViewById(R.id.clickableView);
        this.itemParent = (RelativeLayout) itemView.findViewById(R.id.rlItemParent);
    }
}
