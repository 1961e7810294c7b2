/*
 * After any item click, shows the number of images in the application's selectedImages in the
 * count text and redraws every grid cell.
 */
package com.gardavia.photoslide.activity;

import android.view.View;

import com.gardavia.photoslide.adapter.ViewCallback;

final class SelectionCountAndGridRefreshListener implements ViewCallback {
    final ActSelectionIma activity;

    SelectionCountAndGridRefreshListener(ActSelectionIma actSelectionIma) {
        this.activity = actSelectionIma;
    }

    @Override
    public final void onItemClicked(View view) {
        this.activity.countText.setText(String.valueOf(this.activity.application.selectedImages.size()));
        this.activity.gridAdapter.notifyDataSetChanged();
    }
}
