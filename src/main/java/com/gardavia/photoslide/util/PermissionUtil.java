package com.gardavia.photoslide.util;

import java.util.Locale;

public final class PermissionUtil {
    private PermissionUtil() {
    }

    /** Formats a length in ms as m:ss, e.g. 75000 as "1:15". */
    public static String formatTime(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
