/*
 * Keeps the rating state in the SharedPreferences file "RateThisApp". recordLaunch stamps the
 * first launch time and counts launches. showRateDialogIfNeeded checks both against the
 * RateDialogConfig set by init, which must be called before it. The dialog's three buttons share
 * one listener, which writes back into the same preferences.
 */
package com.gardavia.photoslide.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.format.DateUtils;

import com.exemple.editor.videostars.R;

/**
 * Counts launches and asks for a rating once a day has passed since the first launch or enough
 * launches were made, until the user rates or declines ("rta_opt_out"). "Later" starts counting anew.
 */
public final class RateThisAppHelper {
    private static final String PREFS = "RateThisApp";
    private static final String KEY_INSTALL_DATE = "rta_install_date";
    private static final String KEY_LAUNCH_TIMES = "rta_launch_times";
    private static final String KEY_OPT_OUT = "rta_opt_out";
    /**
     * Null until init is called; the dialog check reads its criteria, texts and url.
     */
    private static RateDialogConfig config;

    private RateThisAppHelper() {
    }

    public static void init(RateDialogConfig rateConfig) {
        config = rateConfig;
    }

    public static void recordLaunch(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // A stored 0 means no date yet, so the first launch time is written once and then kept.
        if (prefs.getLong(KEY_INSTALL_DATE, 0L) == 0L)
            editor.putLong(KEY_INSTALL_DATE, System.currentTimeMillis());
        // apply writes the new count in the background without blocking the caller.
        editor.putInt(KEY_LAUNCH_TIMES, prefs.getInt(KEY_LAUNCH_TIMES, 0) + 1).apply();
    }

    public static void showRateDialogIfNeeded(final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        long days = (System.currentTimeMillis() - prefs.getLong(KEY_INSTALL_DATE, 0L)) / DateUtils.DAY_IN_MILLIS;
        // Either criterion is enough. With 3 days and 7 launches, the fifth launch on day 2
        // returns here, while any launch on day 3 shows the dialog.
        if (prefs.getBoolean(KEY_OPT_OUT, false)
                || (prefs.getInt(KEY_LAUNCH_TIMES, 0) < config.criteriaLaunchTimes && days < config.criteriaInstallDays))
            return;
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    try {
                        // A device with no app for the url only logs the failure; the user still
                        // counts as having rated.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                // Later resets both the date and the count, so the criteria are measured again
                // from now. Rate and No both opt out for good.
                if (which == DialogInterface.BUTTON_NEUTRAL)
                    prefs.edit().putLong(KEY_INSTALL_DATE, System.currentTimeMillis()).putInt(KEY_LAUNCH_TIMES, 0).apply();
                else
                    prefs.edit().putBoolean(KEY_OPT_OUT, true).apply();
            }
        };
        // Dismissing the dialog without a button calls no listener, so it can appear again at the
        // next check.
        new AlertDialog.Builder(context).setTitle(config.titleRes).setMessage(config.messageRes)
                .setPositiveButton(R.string.rta_rate, listener).setNeutralButton(R.string.rta_later, listener)
                .setNegativeButton(R.string.rta_no, listener).show();
    }
}
