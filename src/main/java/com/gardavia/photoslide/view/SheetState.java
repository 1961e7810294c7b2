package com.gardavia.photoslide.view;

/**
 * States of the sliding sheet; only collapsed and expanded are reached by a tap.
 */
public enum SheetState {
    EXPANDED,
    COLLAPSED,
    ANCHORED
}
