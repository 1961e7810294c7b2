/*
 * Opens the image editor for a selected image when the cell body is tapped, using the same checks
 * as the edit button. While the adapter is processing or the cell's loading spinner is visible, it
 * shows a wait toast. Otherwise it starts the editor on the image path at the captured position.
 */
package com.gardavia.photoslide.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.exemple.editor.videostars.R;
import com.gardavia.photoslide.MyApplication;
import com.gardavia.photoslide.model.ImageItem;
import com.gardavia.photoslide.util.ImageEditor;

final class ImageEditClickListener implements View.OnClickListener {
    final SelectedImageAdapter adapter;
    final SelectedImageViewHolder holder;
    final int position;

    ImageEditClickListener(SelectedImageAdapter selectedImageAdapter, SelectedImageViewHolder selectedImageViewHolder, int i) {
        this.adapter = selectedImageAdapter;
        this.holder = selectedImageViewHolder;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // There are two separate guards: the adapter-wide processing flag blocks every cell, while
        // the spinner check blocks only a cell that is still loading.
        if (this.adapter.processing) {
            Toast.makeText(this.adapter.context, R.string.please_wait_untill_this_process_compelete, Toast.LENGTH_SHORT).show();
        } else if (this.holder.loadingBar.getVisibility() == View.VISIBLE) {
            Toast.makeText(this.adapter.context, R.string.please_wait_untill_this_process_compelete, Toast.LENGTH_SHORT).show();
        } else {
            // The index being edited goes into a static field shared across the app, so it stays
            // available after this listener and its adapter are gone.
            MyApplication.editPosition = this.position;
            new StringBuilder().append(" ImageEdit adapter path : ").append(((ImageItem) this.adapter.app.selectedImages.get(this.position)).imagePath);
            ImageEditor.from(((ImageItem) this.adapter.app.selectedImages.get(this.position)).imagePath).start((Activity) this.adapter.context);
        }
    }
}
