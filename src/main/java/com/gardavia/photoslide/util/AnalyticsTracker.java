package com.gardavia.photoslide.util;

import java.util.HashMap;

/**
 * Keeps the values the app reports, in memory only.
 */
public final class AnalyticsTracker {
    private static final AnalyticsTracker instance = new AnalyticsTracker();
    public final HashMap<String, Object> values = new HashMap<String, Object>();

    public static AnalyticsTracker getInstance() {
        return instance;
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }
}
