/*
 * Item click callback for the image editor that parses the clicked view's tag as a position.
 */
package com.gardavia.photoslide.activity;

import android.view.View;

final class ImageClickListener implements com.gardavia.photoslide.adapter.ViewCallback {
    ImageClickListener(ActEditIma activity) {
        this.activity = activity;
    }
    @Override
    public final void onItemClicked(View view) {
        // The tag must be a String of decimal digits, or this line throws.
        int position = Integer.parseInt((String) view.getTag());
    }

    final ActEditIma activity;

}
