package com.gardavia.photoslide.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.exemple.editor.videostars.R;

/**
 * Holds the sample text of one font row and its adapter.
 */
final class FontViewHolder extends RecyclerView.ViewHolder {
    public TextView previewText;
    final FontAdapter adapter;

    public FontViewHolder(FontAdapter fontAdapter, View itemView) {
        super(itemView);
        this.adapter = fontAdapter;
        this.previewText = itemView.findViewById(R.id.tvFontSample);
    }
}
