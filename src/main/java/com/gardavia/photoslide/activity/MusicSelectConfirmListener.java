/*
 * Confirm handler for the music dialog. It builds a MusicInfo for the picked track, installs it
 * through app.setMusic, clears progress, flags musicChanged, reloads the music and restarts the
 * ticker. A bundled track is first copied from its raw resource into temp.mp3 under
 * FFmpegPaths.tempDir, a file that ThemeMusicLoader also writes. Any exception shows a play_error
 * toast, and the dialog is dismissed on every path.
 */
package com.gardavia.photoslide.activity;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Toast;

import com.exemple.editor.videostars.R;
import com.videolib.libffmpeg.FFmpegPaths;
import com.gardavia.photoslide.model.MusicInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

// Applies the chosen track; number 1000 means the user's own music
final class MusicSelectConfirmListener implements View.OnClickListener {
    final android.support.v7.app.AlertDialog dialog;
    final ActPre activity;

    MusicSelectConfirmListener(ActPre activity, android.support.v7.app.AlertDialog d) {
        this.activity = activity;
        this.dialog = d;
    }

    /**
     * Without a picked track the dialog just closes and nothing changes.
     */
    @Override public final void onClick(View v) {
        MusicInfo mi;
        if (activity.pickedMusic != null) {
            try {
                if (activity.pickedMusic.number == 1000) {
                    MusicInfo selected = activity.app.customMusic;
                    mi = selected;
                } else {
                    // mkdirs makes sure the temp folder exists before the file is created; an
                    // existing temp.mp3 is deleted, so the copy starts from an empty file.
                    FFmpegPaths.tempDir.mkdirs();
                    File out = new File(FFmpegPaths.tempDir, "temp.mp3");
                    if (out.exists()) FFmpegPaths.deleteFile(out);
                    out.createNewFile();
                    try (InputStream is = activity.getResources().openRawResource(activity.pickedMusic.getRawRes());
                         FileOutputStream fos = new FileOutputStream(out)) {
                        // Copies in 1 KB chunks until read returns -1 at the end of the stream;
                        // try-with-resources closes both streams even when a write fails.
                        byte[] buf = new byte[1024];
                        int len;
                        while ((len = is.read(buf)) > 0) fos.write(buf, 0, len);
                    }
                    MediaPlayer mp = new MediaPlayer();
                    mp.setDataSource(out.getAbsolutePath());
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // The player posts onPrepared to its looper, so the listener set afterwards
                    // still stores the duration and frees the player.
                    mp.prepare();
                    MusicInfo mi2 = new MusicInfo();
                    mi2.path = out.getAbsolutePath();
                    mp.setOnPreparedListener(new PreviewDurationListener(activity, mi2));
                    // The title is the melody_str text, a space, then the track number; for
                    // example, number 3 gives that text followed by " 3".
                    mi2.title = activity.getString(R.string.melody_str) + " " + activity.pickedMusic.number;
                    mi = mi2;
                }
                activity.app.setMusic(mi);
                activity.progress = 0;
                activity.app.musicChanged = true;
                activity.reloadMusic();
                activity.ticker.reset();
                activity.ticker.start();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(activity, R.string.play_error, Toast.LENGTH_SHORT).show();
            }
        }
        dialog.dismiss();
    }
}
