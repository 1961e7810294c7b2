package com.gardavia.photoslide.view;

/**
 * Told when the user drags a thumb of a {@link RangeSeekBar}; values are in ms.
 */
public interface SelectionListener {
    default void onRangeSeekBarValuesChanged(RangeSeekBar bar, Integer min, Integer max) {
    }
}
