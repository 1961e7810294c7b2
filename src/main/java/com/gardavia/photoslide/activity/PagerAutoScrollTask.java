/*
 * Runnable that moves the main pager to the shared static pageIndex with smooth scrolling, calling
 * restartSlideshow once the index reaches pageCount.
 */
package com.gardavia.photoslide.activity;

import android.support.v4.view.ViewPager;

final class PagerAutoScrollTask implements Runnable {
    final ActMain activity;
    final ViewPager pager;

    PagerAutoScrollTask(ActMain activity, ViewPager pager) {
        this.activity = activity; this.pager = pager;
    }

    @Override
    public final void run() {
        if (ActMain.pageIndex == ActMain.pageCount) {
            ActMain.restartSlideshow();
        }
        // Post-increment: with pageIndex 2, the pager shows page 2 and the next run starts from 3.
        pager.setCurrentItem(ActMain.pageIndex++, true);
    }
}
