/*
 * Matches the overlay layout's size to the preview image's current size; getWidth and getHeight
 * are zero before layout, and requestLayout applies the changed params.
 */
package com.gardavia.photoslide.activity;

final class ViewSizeRunnable implements Runnable {
    final ActEditorIma editor;

    ViewSizeRunnable(ActEditorIma actEditorIma) {
        this.editor = actEditorIma;
    }

    @Override
    public final void run() {
        this.editor.overlayLayout.getLayoutParams().height = this.editor.previewImage.getHeight();
        this.editor.overlayLayout.getLayoutParams().width = this.editor.previewImage.getWidth();
        this.editor.overlayLayout.requestLayout();
    }
}
