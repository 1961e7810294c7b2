package com.gardavia.photoslide.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Starts screens from a view or a context.
 */
public final class ActivityLauncher {
    public static void launch(View view, Intent intent) {
        view.getContext().startActivity(intent);
    }

    public static void launch(Context context, Intent intent) {
        context.startActivity(intent);
    }
}
