/*
 * Switches the title editor between its start-frame and end-frame pages when a tab is picked. It
 * moves the pager, remembers the position in selectedTab and selects the gallery button. It then
 * reaches the chosen fragment through its static panel and getInstance(), hides that panel when
 * its visibility is 0, and shows sub-tab 0.
 */
package com.gardavia.photoslide.activity;

import android.view.View;

import com.exemple.editor.videostars.R;

final class FrameTabSelectedListener implements android.support.design.widget.TabLayout.OnTabSelectedListener {
    final ActTitleNew activity;

    FrameTabSelectedListener(ActTitleNew actTitleNew) {
        this.activity = actTitleNew;
    }

    @Override
    public final void onTabSelected(android.support.design.widget.TabLayout.Tab tab) {
        this.activity.ignoreTabSelect = false;
        this.activity.viewPager.setCurrentItem(tab.getPosition());
        this.activity.selectedTab = tab.getPosition();
        ActTitleNew.selectGalleryButton(R.id.imgEditGallery);
        // Tab 0 is the start frame; any other position is treated as the end frame, which matches
        // the two pages that FrameTabsAdapter supplies.
        if (this.activity.selectedTab == 0) {
            if (StartFrameFrag.panel.getVisibility() == 0) {
                StartFrameFrag.panel.setVisibility(View.GONE);
            }
            StartFrameFrag.getInstance().showTab(0);
            return;
        }
        if (EndFrameFrag.panel.getVisibility() == 0) {
            EndFrameFrag.panel.setVisibility(View.GONE);
        }
        EndFrameFrag.getInstance().showTab(0);
    }

    @Override
    public final void onTabUnselected(android.support.design.widget.TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(android.support.design.widget.TabLayout.Tab tab) {
    }
}
