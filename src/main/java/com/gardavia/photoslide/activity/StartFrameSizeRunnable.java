/*
 * Copies another view's measured width and height into the start-frame preview's layout params and
 * requests layout. Run it only after that view has been measured, or both values read zero.
 */
package com.gardavia.photoslide.activity;

final class StartFrameSizeRunnable implements Runnable {
    final StartFrameFrag fragment;

    StartFrameSizeRunnable(StartFrameFrag startFrameFrag) {
        this.fragment = startFrameFrag;
    }

    @Override
    public final void run() {
        this.fragment.startPreview.getLayoutParams().height = this.fragment.startSizeSource.getMeasuredHeight();
        this.fragment.startPreview.getLayoutParams().width = this.fragment.startSizeSource.getMeasuredWidth();
        this.fragment.startPreview.requestLayout();
    }
}
