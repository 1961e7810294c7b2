package com.gardavia.photoslide.view;

/**
 * Told each time the sliding sheet changes state.
 */
public interface SheetStateCallback {
    void onStateChanged(SheetState state);
}
