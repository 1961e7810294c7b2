/*
 * Holds the views of one music_items row (the select icon, the name label and the tappable area).
 * Each is looked up once per inflated view, and MusicAdapter reuses them on every bind.
 */
package com.gardavia.photoslide.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.exemple.editor.videostars.R;

public final class MusicViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder {

    public MusicViewHolder(MusicAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        selectIcon = (ImageView)view.findViewById(R.id.cbSelect);
        nameText = (TextView)view.findViewById(R.id.tvMusicName);
        clickArea = view.findViewById(R.id.clickableView);
        rootView = view;
    }

    final MusicAdapter adapter;
    ImageView selectIcon;
    TextView nameText;
    private View rootView;
    View clickArea;
}
