/*
 * Shows a fixed strip of filter previews. The bitmaps come from the static
 * ActEditorIma.filterBitmaps list, and the cell at selectedIndex is outlined in the theme color.
 * Callers move the outline by changing selectedIndex and then notifying the adapter.
 */
package com.gardavia.photoslide.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.exemple.editor.videostars.R;
import com.gardavia.photoslide.activity.ActEditorIma;

public final class GalleryAdapter extends RecyclerView.Adapter {
    Context context;
    LayoutInflater inflater;
    public int selectedIndex = 0;

    public GalleryAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        // The count is fixed at 12 whatever the number of bitmaps; cells past the end of the list
        // show no image.
        return 12;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GalleryViewHolder viewHolder = (GalleryViewHolder) holder;
        // Positions without a bitmap show no image, not the one the recycled view had.
        if (position < ActEditorIma.filterBitmaps.size()) {
            viewHolder.preview.setImageBitmap((Bitmap) ActEditorIma.filterBitmaps.get(position));
        } else {
            viewHolder.preview.setImageDrawable(null);
        }
        // Border color 0 clears the outline, so only the cell equal to selectedIndex, which starts
        // at 0, gets the highlight.
        if (viewHolder.adapter.selectedIndex == position) {
            viewHolder.preview.setBorderColor(viewHolder.adapter.context.getResources().getColor(R.color.app_theme_color));
        } else {
            viewHolder.preview.setBorderColor(0);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GalleryViewHolder(this, this.inflater.inflate(R.layout.lay_image_gallery, parent, false));
    }
}
