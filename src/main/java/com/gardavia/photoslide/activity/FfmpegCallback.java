/*
 * Handles the callbacks of an FFmpeg export started by the song editor. onSuccess marks the editor
 * as trimmed, and onFinish reads that flag to choose one of three outcomes: install the output as
 * the custom music track, retry the export once, or report failure. The editor's isRetried flag is
 * the state they share. It is set before the single retry and cleared on both final outcomes. The
 * other callbacks only log.
 */
package com.gardavia.photoslide.activity;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.exemple.editor.videostars.R;
import com.videolib.libffmpeg.FFmpegPaths;
import com.videolib.libffmpeg.ResponseHandler;
import com.gardavia.photoslide.MyApplication;
import com.gardavia.photoslide.util.AnalyticsTracker;
import com.slideshow.data.model.Music;

import java.io.File;

final class FfmpegCallback extends ResponseHandler {
    FfmpegCallback(ActEditSong song) {
        super();
        this.song = song;
    }

    @Override
    public final void onStart() {
        Log.d("tavio", "onStart");
    }

    @Override
    public final void onSuccess(String s) {
        ActEditSong.markTrimmed(song);
        Log.d("tavio", "Success " + s);
    }

    @Override
    public final void onFinish() {
        Log.d("tavio", " finish ");
        // trimmedFlag is set elsewhere, so onFinish can take the success path no matter whether
        // onSuccess was called.
        if (this.song.trimmedFlag) {
            boolean result = ActEditSong.addToMediaStore(this.song, this.song.outputPath, "temp");
            AnalyticsTracker.getInstance().put("MUSIC", Integer.valueOf(1));
            Log.d("tavio", "" + result);
            // The output always ends up at a fixed audio.mp3 in the FFmpeg output directory, so
            // any earlier file at that path is deleted before the trimmed output is renamed onto
            // it.
            File file = new File(FFmpegPaths.outputDir, "audio.mp3");
            if (file.exists()) {
                file.delete();
            }
            ActEditSong.renameFile(new File(this.song.outputPath), file);
            // The current song is pointed at the renamed file before it is registered with the
            // application and chosen as the custom music.
            this.song.currentSong.path = file.getAbsolutePath();
            this.song.currentSong.title = FFmpegPaths.getFileName(file.getAbsolutePath());
            MyApplication.getInstance().addMusic(this.song.currentSong);
            MyApplication.getInstance().selectedMusic = Music.Custom;
            this.song.progressDialog.dismiss();
            // Tells the caller a track was chosen.
            this.song.setResult(Activity.RESULT_OK);
            this.song.finish();
            // Clearing the flag gives the next export its own retry.
            this.song.isRetried = false;
            return;
        }
        // Retry once before giving up.
        if (!this.song.isRetried) {
            // The flag is set before startExport, so if this retry also fails, the next onFinish
            // takes the failure branch instead of retrying again.
            this.song.isRetried = true;
            this.song.progressDialog.dismiss();
            ActEditSong.startExport(this.song, "temp");
            return;
        }
        Log.d("tavio", "fuczzzzzzzzzzzzzzzzz");
        // Records 0 for MUSIC on failure, against 1 on success.
        AnalyticsTracker.getInstance().put("MUSIC", Integer.valueOf(0));
        this.song.progressDialog.dismiss();
        Toast.makeText(this.song, this.song.getString(R.string.cancel_dialog), Toast.LENGTH_SHORT).show();
        this.song.isRetried = false;
    }

    @Override
    public final void onProgress(String s) {
    }

    @Override
    public final void onFailure(String s) {
        Log.d("tavio", "FAILED with output: " + s);
    }

    /**
     * The editor that started the export; onFinish reads and changes its flags, paths, dialog and
     * current song.
     */
    final ActEditSong song;

}
