/*
 * When exit is confirmed, records STOP as true in the analytics tracker. It then broadcasts a
 * cancel_video intent to any receiver registered for that action and finishes the activity; the
 * broadcast is sent before finish() is called.
 */
package com.gardavia.photoslide.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.gardavia.photoslide.util.AnalyticsTracker;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
    final ExitClickListener owner;
    final ExitClickListener parentListener;

    ExitConfirmListener(ExitClickListener exitClickListener, ExitClickListener exitClickListener2) {
        this.owner = exitClickListener;
        this.parentListener = exitClickListener2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AnalyticsTracker.getInstance().put("STOP", true);
        this.parentListener.activity.sendBroadcast(new Intent("cancel_video"));
        this.parentListener.activity.finish();
    }
}
