package com.gardavia.photoslide.util;

/**
 * Marks the screen that a song list reports to (the song editor).
 */
public interface SongSelectionCallback {
}
