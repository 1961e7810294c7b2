package com.gardavia.photoslide.model;

import java.io.Serializable;

/**
 * A created video found in the media library.
 */
public class VideoItem implements Serializable {
    public long duration;
    public String path;
    public String title;
    public long dateTaken;
}
