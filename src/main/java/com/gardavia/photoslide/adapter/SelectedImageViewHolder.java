/*
 * Holds the views of one selected-image cell, found once by id in grid_selected_item: the
 * thumbnail, remove and edit buttons, and the tap target. It also holds a loading spinner whose
 * visibility the click listeners check before acting. The spinner is public, so code outside the
 * package can show or hide it.
 */
package com.gardavia.photoslide.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.exemple.editor.videostars.R;

public final class SelectedImageViewHolder extends RecyclerView.ViewHolder {
    final SelectedImageAdapter adapter;
    public ProgressBar loadingBar;
    ImageView thumb;
    View itemView;
    ImageView removeButton;
    ImageView editButton;
    View clickableView;

    public SelectedImageViewHolder(SelectedImageAdapter selectedImageAdapter, View itemView) {
        super(itemView);
        this.adapter = selectedImageAdapter;
        this.itemView = itemView;
        this.loadingBar = (ProgressBar) itemView.findViewById(R.id.pbImageLoading);
        this.thumb = (ImageView) itemView.findViewById(R.id.ivThumb);
        this.removeButton = (ImageView) itemView.findViewById(R.id.ivRemove);
        this.editButton = (ImageView) itemView.findViewById(R.id.ivEdit);
        this.clickableView = itemView.findViewById(R.id.clickableView);
    }
}
