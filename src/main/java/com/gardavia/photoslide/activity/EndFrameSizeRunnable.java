/*
 * Copies another view's measured height and width into the end-frame preview's layout params and
 * requests layout. It must run after that view is measured, or both values read zero.
 */
package com.gardavia.photoslide.activity;

final class EndFrameSizeRunnable implements Runnable {
    final EndFrameFrag fragment;

    EndFrameSizeRunnable(EndFrameFrag endFrameFrag) {
        this.fragment = endFrameFrag;
    }

    @Override
    public final void run() {
        this.fragment.endPreview.getLayoutParams().height = this.fragment.endSizeSource.getMeasuredHeight();
        this.fragment.endPreview.getLayoutParams().width = this.fragment.endSizeSource.getMeasuredWidth();
        this.fragment.endPreview.requestLayout();
    }
}
