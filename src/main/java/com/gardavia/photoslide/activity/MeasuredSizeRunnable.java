/*
 * Sizes the editor's overlay to the measured width and height of the measure layout; measured
 * sizes only mean something after a measure pass, and requestLayout is needed for the edited
 * params to take effect.
 */
package com.gardavia.photoslide.activity;

final class MeasuredSizeRunnable implements Runnable {
    final ActEditorIma editor;

    MeasuredSizeRunnable(ActEditorIma actEditorIma) {
        this.editor = actEditorIma;
    }

    @Override
    public final void run() {
        this.editor.overlayLayout.getLayoutParams().height = this.editor.measureLayout.getMeasuredHeight();
        this.editor.overlayLayout.getLayoutParams().width = this.editor.measureLayout.getMeasuredWidth();
        this.editor.overlayLayout.requestLayout();
    }
}
