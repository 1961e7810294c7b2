/*
 * When the dialog goes away, reselects the remembered tab with the tab listener detached. This
 * keeps the tab strip in line with selectedTab without rerunning the selection handling.
 */
package com.gardavia.photoslide.activity;

import android.content.DialogInterface;

final class TabDismissListener implements DialogInterface.OnDismissListener {
    final ActTitleNew activity;

    TabDismissListener(ActTitleNew actTitleNew) {
        this.activity = actTitleNew;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.tabLayout.setOnTabSelectedListener(null);
        this.activity.tabLayout.getTabAt(this.activity.selectedTab).select();
        this.activity.tabLayout.setOnTabSelectedListener(this.activity.tabListener);
    }
}
