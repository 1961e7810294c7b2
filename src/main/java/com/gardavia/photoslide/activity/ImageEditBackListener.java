/*
 * Decides where a confirmed back press from the image editor goes.
 */
package com.gardavia.photoslide.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.gardavia.photoslide.MyApplication;

final class ImageEditBackListener implements DialogInterface.OnClickListener {
    final ActEditIma activity;

    ImageEditBackListener(ActEditIma actEditIma) {
        this.activity = actEditIma;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // If no images changed, or the editor was opened from selection, it returns to image
        // selection with isFromImageEditActivity set and finishes; otherwise it saves the changes
        // instead.
        if (!MyApplication.imagesChanged || this.activity.fromSelection) {
            Intent intent = new Intent(this.activity, ActSelectionIma.class);
            intent.putExtra("isFromImageEditActivity", true);
            this.activity.startActivity(intent);
            this.activity.finish();
            return;
        }
        this.activity.saveChanges();
    }
}
