/*
 * Deletes the files for the theme name it is given, using FFmpegPaths.deleteThemeFiles on its own
 * thread so that the click handler is not blocked.
 */
package com.gardavia.photoslide.adapter;

import com.videolib.libffmpeg.FFmpegPaths;

final class ThemeApplyThread extends Thread {
    ThemeApplyThread(ThemeAdapter2 adapter, String themeName) {
        this.adapter = adapter;
        this.themeName = themeName;
    }

    public final void run()
    {
        FFmpegPaths.deleteThemeFiles(themeName);
    }

    final ThemeAdapter2 adapter;
    final String themeName;
}
