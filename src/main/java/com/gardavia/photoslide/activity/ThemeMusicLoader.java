/*
 * Background thread that picks the preview's music before the UI uses it. The first run, flagged
 * by app.firstThemeLoad, copies the Music1 raw resource to temp.mp3 in FFmpegPaths.tempDir and
 * installs a new MusicInfo titled with that track's number. Later runs prepare app.currentMusic
 * again and reinstall it. Either way, the thread finishes by posting ThemeLoaderUiTask to the UI
 * thread.
 */
package com.gardavia.photoslide.activity;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.exemple.editor.videostars.R;
import com.slideshow.data.model.Music;
import com.videolib.libffmpeg.FFmpegPaths;
import com.gardavia.photoslide.model.MusicInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

// On the first theme load copies the bundled melody to a temp file, otherwise reuses the current music
final class ThemeMusicLoader extends Thread {
    final ActPre activity;
    ThemeMusicLoader(ActPre activity) { this.activity = activity; }
    @Override public final void run() {
        new StringBuilder().append("Preview activity settheme isFristTimeTheme ").append(activity.app.firstThemeLoad);
        if (activity.app.firstThemeLoad) {
            // The flag is cleared before the copy, so a failed first load is not retried; the next
            // run takes the current-music branch.
            activity.app.firstThemeLoad = false;
            try {
                FFmpegPaths.tempDir.mkdirs();
                File out = new File(FFmpegPaths.tempDir, "temp.mp3");
                // An existing temp.mp3 is deleted and recreated, so this copy replaces any track
                // that MusicSelectConfirmListener wrote there.
                if (out.exists()) FFmpegPaths.deleteFile(out);
                out.createNewFile();
                try (InputStream is = activity.getResources().openRawResource(Music.Music1.getRawRes());
                     FileOutputStream fos = new FileOutputStream(out)) {
                    // Copies in 1 KB chunks until read returns -1; both streams close even if
                    // writing fails.
                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = is.read(buf)) > 0) fos.write(buf, 0, len);
                }
                MediaPlayer mp = new MediaPlayer();
                mp.setDataSource(out.getAbsolutePath());
                mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // The player posts onPrepared to its looper, so the listener set afterwards still
                // stores the duration and frees the player.
                mp.prepare();
                MusicInfo mi = new MusicInfo();
                mi.path = out.getAbsolutePath();
                mp.setOnPreparedListener(new ThemeDurationListener(this, mi));
                mi.title = activity.getString(R.string.melody_str) + " " + Music.Music1.number;
                activity.app.setMusic(mi);
            } catch (Exception e) {
                new StringBuilder().append("Preview act settheme exception1 ").append(e.getMessage());
            }
        } else {
            try {
                MusicInfo savedMusic = activity.app.currentMusic;
                MediaPlayer mp = new MediaPlayer();
                mp.setDataSource(savedMusic.path);
                mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mp.prepare();
                mp.setOnPreparedListener(new SavedThemeDurationListener(this, savedMusic));
                activity.app.setMusic(savedMusic);
            } catch (Exception e) {
                new StringBuilder().append("Preview act settheme exception2 ").append(e.getMessage());
            }
        }
        // Runs after either branch, even after a caught exception, so the UI still loads music and
        // starts the ticker.
        activity.runOnUiThread(new ThemeLoaderUiTask(this));
    }
}
