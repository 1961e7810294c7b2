/*
 * Dialog confirm handler that empties the app's history list, sets the static historyCleared flag,
 * cancels notification 1001 and closes the preview activity.
 */
package com.gardavia.photoslide.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;

import com.gardavia.photoslide.MyApplication;

final class ClearHistoryConfirmListener implements DialogInterface.OnClickListener {
    final ActPre activity;

    ClearHistoryConfirmListener(ActPre activity) {
        this.activity = activity;
    }

    @Override public final void onClick(DialogInterface dialog, int which) {
        activity.app.historyList.clear();
        MyApplication.historyCleared = true;
        ((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1001);
        activity.finish();
    }
}
