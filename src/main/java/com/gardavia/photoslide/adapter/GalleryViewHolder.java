/*
 * Holds the rounded preview image of one gallery cell, looked up once by id. It also keeps its
 * adapter, through which binding reads selectedIndex and the context for the border color.
 */
package com.gardavia.photoslide.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.exemple.editor.videostars.R;
import com.gardavia.photoslide.view.RoundedImageView;

final class GalleryViewHolder extends RecyclerView.ViewHolder {
    public RoundedImageView preview;
    final GalleryAdapter adapter;

    public GalleryViewHolder(GalleryAdapter galleryAdapter, View itemView) {
        super(itemView);
        this.adapter = galleryAdapter;
        this.preview = (RoundedImageView) itemView.findViewById(R.id.gallery_image_preview_item);
    }
}
