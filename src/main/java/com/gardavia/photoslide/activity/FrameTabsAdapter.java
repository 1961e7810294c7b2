/*
 * Supplies the title editor's two pager pages: a new start-frame fragment at position 0 and a new
 * end-frame fragment at position 1. A state pager can destroy pages and call getItem again, so
 * each call builds a fresh fragment.
 */
package com.gardavia.photoslide.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public final class FrameTabsAdapter extends FragmentStatePagerAdapter {
    final ActTitleNew activity;

    public FrameTabsAdapter(ActTitleNew actTitleNew, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = actTitleNew;
    }

    @Override
    public final int getCount() {
        return 2;
    }

    @Override
    public final Fragment getItem(int index) {
        switch (index) {
            case 0:
                return new StartFrameFrag();
            case 1:
                return new EndFrameFrag();
            // This branch is not reached while getCount returns 2.
            default:
                return null;
        }
    }
}
