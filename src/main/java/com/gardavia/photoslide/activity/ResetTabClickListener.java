/*
 * On the dialog click, clears the start-frame done flag, moves the pager and the tab strip to tab
 * 1, and clears the preview before dismissing the dialog.
 */
package com.gardavia.photoslide.activity;

import android.content.DialogInterface;

import com.gardavia.photoslide.MyApplication;

final class ResetTabClickListener implements DialogInterface.OnClickListener {
    final ActTitleNew activity;

    ResetTabClickListener(ActTitleNew actTitleNew) {
        this.activity = actTitleNew;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MyApplication.startFrameDone = false;
        this.activity.selectedTab = 1;
        // The tab listener is detached while tab 1 is selected in code and reattached afterwards,
        // so that selection does not run the activity's tab handling.
        this.activity.tabLayout.setOnTabSelectedListener(null);
        this.activity.viewPager.setCurrentItem(this.activity.selectedTab);
        this.activity.tabLayout.getTabAt(this.activity.selectedTab).select();
        this.activity.tabLayout.setOnTabSelectedListener(this.activity.tabListener);
        ActTitleNew.clearPreview();
        dialogInterface.dismiss();
    }
}
