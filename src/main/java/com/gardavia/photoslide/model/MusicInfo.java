package com.gardavia.photoslide.model;

/**
 * A music track: a song of the media library, a bundled melody's copy or the user's cut track.
 */
public class MusicInfo {
    public long id;
    public String title;
    public String displayName;
    public String path;
    /** Length in milliseconds. */
    public long duration;
}
