package com.gardavia.photoslide.activity;

import android.view.View;

import com.exemple.editor.videostars.R;

/**
 * Syncs pager and selectedTab with the picked tab; tab 0 is the start frame, others the end frame.
 */
final class FrameTabSelectedListener implements android.support.design.widget.ck {
    final ActTitleNew activity;

    FrameTabSelectedListener(ActTitleNew actTitleNew) {
        this.activity = actTitleNew;
    }

    @Override
    public final void a(android.support.design.widget.cp tab) {
        this.activity.ignoreTabSelect = false;
        this.activity.viewPager.setCurrentItem(tab.e);
        this.activity.selectedTab = tab.e;
        ActTitleNew.selectGalleryButton(R.id.imgEditGallery);
        if (this.activity.selectedTab == 0) {
            // 0 is View.VISIBLE; the panel is hidden before the fragment shows its first tab.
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
}
