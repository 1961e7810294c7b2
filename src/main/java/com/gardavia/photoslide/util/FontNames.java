package com.gardavia.photoslide.util;

/**
 * The caption fonts: file names in assets/fonts/, one row each in the font lists.
 */
public final class FontNames {
    public static String[] fileNames = {"DejaVuSans.ttf", "DejaVuSerif.ttf", "DejaVuSansMono.ttf"};
}
