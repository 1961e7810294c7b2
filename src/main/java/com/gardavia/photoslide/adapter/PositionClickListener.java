/*
 * Removes one image from the selected list when its remove button is tapped. It records the
 * earliest position affected, flags that the images changed, and then informs the callback and
 * refreshes the adapter.
 */
package com.gardavia.photoslide.adapter;

import android.view.View;
import android.widget.Toast;

import com.exemple.editor.videostars.R;
import com.gardavia.photoslide.MyApplication;
import com.gardavia.photoslide.model.ImageItem;

final class PositionClickListener implements View.OnClickListener {
    final SelectedImageAdapter adapter;
    final SelectedImageViewHolder holder;
    final ImageItem item;
    final int position;

    PositionClickListener(SelectedImageAdapter selectedImageAdapter, SelectedImageViewHolder selectedImageViewHolder, int i, ImageItem imageItem) {
        this.adapter = selectedImageAdapter;
        this.holder = selectedImageViewHolder;
        this.position = i;
        this.item = imageItem;
    }

    @Override
    public final void onClick(View view) {
        if (this.holder.loadingBar.getVisibility() == View.VISIBLE) {
            Toast.makeText(this.adapter.context, R.string.please_wait_untill_this_process_compelete, Toast.LENGTH_SHORT).show();
            return;
        }
        // Keeps the smallest position changed so far, stepping back one slot. For example,
        // removing position 3 when the minimum is 10 gives 2, and removing position 0 gives 0, so
        // the value is never negative.
        this.adapter.app.minChangedPosition = Math.min(this.adapter.app.minChangedPosition, Math.max(0, this.position - 1));
        MyApplication.imagesChanged = true;
        this.adapter.app.removeSelectedImage(this.position);
        // The removed position reaches the callback as a string tag on the clicked view.
        view.setTag("" + this.position);
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemClicked(view);
        }
        // A full refresh is needed because every later item shifts down one place, the
        // remove-button rules depend on the item count, and each cell's listeners hold bind-time
        // positions.
        this.adapter.notifyDataSetChanged();
    }
}
