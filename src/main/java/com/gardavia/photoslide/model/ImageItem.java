package com.gardavia.photoslide.model;

/**
 * A photo of the media library; the same instance is shared by its folder and the selection.
 */
public class ImageItem {
    public String imagePath;
    /** How many times the photo is in the selection. */
    public int selectedCount;
}
