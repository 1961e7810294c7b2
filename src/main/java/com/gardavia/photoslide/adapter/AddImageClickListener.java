/*
 * Handles a tap on a folder-grid thumbnail. If the thumbnail has a drawable, it appends the image
 * to the app-wide selection list, increments the item's selection count and rebinds that one cell
 * so its badge updates. It then passes the view to the adapter's callback if one is set.
 */
package com.gardavia.photoslide.adapter;

import android.view.View;
import android.widget.Toast;

import com.gardavia.photoslide.model.ImageItem;

final class AddImageClickListener implements View.OnClickListener {
    final FolderAdapter adapter;
    final ImageItem item;
    final FolderViewHolder holder;
    final int position;

    AddImageClickListener(FolderAdapter folderAdapter, FolderViewHolder folderViewHolder, ImageItem imageItem, int position) {
        this.adapter = folderAdapter;
        this.holder = folderViewHolder;
        this.item = imageItem;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // A missing drawable means no image is shown in the cell, so the tap is refused with a
        // toast and nothing is selected.
        if (this.holder.imageView.getDrawable() == null) {
            Toast.makeText(this.adapter.app, "Image currpted or not support.", Toast.LENGTH_LONG).show();
            return;
        }
        // The add is not deduplicated: tapping the same image twice adds it twice and takes
        // selectedCount from 0 to 2, which FolderAdapter shows as "02".
        this.adapter.app.selectedImages.add(this.item);
        ImageItem imageItem = this.item;
        imageItem.selectedCount++;
        this.adapter.notifyItemChanged(this.position);
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemClicked(view);
        }
    }
}
