/*
 * Makes the tapped folder path the app's selected folder and lets the callback react. It then
 * refreshes the owning adapter so the rows can reflect the new choice.
 */
package com.gardavia.photoslide.adapter;

import android.view.View;

import com.gardavia.photoslide.model.ImageItem;

final class SelectPathClickListener implements View.OnClickListener {

    final PathAdapter owner;
    final ImageItem item;
    final String path;

    SelectPathClickListener(PathAdapter owner, String path, ImageItem imageItem) {
        this.owner = owner;
        this.path = path;
        this.item = imageItem;
    }

    @Override
    public final void onClick(View view) {
        this.owner.app.selectedFolder = this.path;
        if (this.owner.listener != null) {
            this.owner.listener.onItemClicked(view);
        }
        this.owner.notifyDataSetChanged();
    }
}
