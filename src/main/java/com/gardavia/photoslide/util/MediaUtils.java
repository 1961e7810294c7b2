package com.gardavia.photoslide.util;

import com.videolib.libffmpeg.FFmpegPaths;

public final class MediaUtils {
    private MediaUtils() {
    }

    /** Length of an audio file in ms, or 0 when it cannot be read. */
    public static long getDuration(String path) {
        return FFmpegPaths.getDuration(path);
    }
}
