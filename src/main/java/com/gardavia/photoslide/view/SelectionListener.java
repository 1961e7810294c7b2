package com.gardavia.photoslide.view;

/**
 * The listener type that a {@link RangeSeekBar} takes; nothing in the app is told of its changes.
 */
public interface SelectionListener {
}
