package com.gardavia.photoslide.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Starts screens from a view, a context, or an activity awaiting a result.
 */
public final class ActivityLauncher {
    public static void launch(View view, Intent intent) {
        view.getContext().startActivity(intent);
    }

    public static void launch(Context context, Intent intent) {
        context.startActivity(intent);
    }

    public static void launch(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
