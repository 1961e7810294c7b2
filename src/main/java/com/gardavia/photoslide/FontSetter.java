package com.gardavia.photoslide;

import android.graphics.Typeface;

/**
 * Receives the font picked in FontAdapter on the title screen.
 */
public interface FontSetter {
    void setTypeface(Typeface typeface);
}
