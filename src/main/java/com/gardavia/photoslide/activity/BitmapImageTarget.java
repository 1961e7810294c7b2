/*
 * Glide target that shows a loaded image in the preview activity's previewImage view.
 */
package com.gardavia.photoslide.activity;

import android.graphics.Bitmap;

// Puts the loaded bitmap into the preview image
final class BitmapImageTarget extends com.bumptech.glide.request.target.SimpleTarget {
    final ActPre activity;

    BitmapImageTarget(ActPre activity) {
        this.activity = activity;
    }

    @Override public final void onResourceReady(Object resource, com.bumptech.glide.request.animation.GlideAnimation glideAnimation) {
        // The request feeding this target must decode to a Bitmap, or this cast throws
        // ClassCastException.
        Bitmap bitmap = (Bitmap) resource;
        activity.previewImage.setImageBitmap(bitmap);
    }
}
