/*
 * Opens the image editor for one entry of the selected-images list when its edit button is tapped.
 * If the adapter is flagged as processing, or that cell's loading spinner is visible, it only
 * shows a wait toast instead.
 */
package com.gardavia.photoslide.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.exemple.editor.videostars.R;
import com.gardavia.photoslide.MyApplication;
import com.gardavia.photoslide.model.ImageItem;
import com.gardavia.photoslide.util.ImageEditor;

final class EditClickListener implements View.OnClickListener {
    final SelectedImageAdapter adapter;
    final SelectedImageViewHolder holder;
    final int position;

    EditClickListener(SelectedImageAdapter selectedImageAdapter, SelectedImageViewHolder selectedImageViewHolder, int i) {
        this.adapter = selectedImageAdapter;
        this.holder = selectedImageViewHolder;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        if (this.adapter.processing) {
            Toast.makeText(this.adapter.context, R.string.please_wait_untill_this_process_compelete, Toast.LENGTH_SHORT).show();
        } else if (this.holder.loadingBar.getVisibility() == View.VISIBLE) {
            Toast.makeText(this.adapter.context, R.string.please_wait_untill_this_process_compelete, Toast.LENGTH_SHORT).show();
        } else {
            // The position is stored in a static field before the editor starts, so it outlives
            // this listener. The position was captured at bind time, so it must still index the
            // same image in app.selectedImages.
            MyApplication.editPosition = this.position;
            ImageEditor.from(((ImageItem) this.adapter.app.selectedImages.get(this.position)).imagePath).start((Activity) this.adapter.context);
        }
    }
}
