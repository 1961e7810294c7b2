/*
 * Holds the views of one folder-grid cell: the thumbnail, the selection-count badge and the tap
 * target. Each is looked up once by id in the inflated items_by_folder layout, so FolderAdapter
 * can rebind recycled cells without repeating the lookups.
 */
package com.gardavia.photoslide.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.exemple.editor.videostars.R;

public final class FolderViewHolder extends RecyclerView.ViewHolder {
    final FolderAdapter adapter;
    View clickableView;
    ImageView imageView;
    TextView textView;
    View itemView;

    public FolderViewHolder(FolderAdapter folderAdapter, View itemView) {
        super(itemView);
        this.adapter = folderAdapter;
        this.itemView = itemView;
        this.imageView = (ImageView) itemView.findViewById(R.id.imageView1);
        this.textView = (TextView) itemView.findViewById(R.id.textView1);
        this.clickableView = itemView.findViewById(R.id.clickableView);
    }
}
