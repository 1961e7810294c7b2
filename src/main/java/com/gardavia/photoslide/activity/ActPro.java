package com.gardavia.photoslide.activity;

import android.content.ContentValues;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.widget.ProgressBar;

import com.exemple.editor.videostars.R;
import com.gardavia.photoslide.service.SerCreatorIma;
import com.videolib.libffmpeg.FFmpegPaths;

/**
 * Shows the progress of the video being made: the pictures fill the first quarter of the bar, the
 * encoding the rest. When the video is done it is added to the media library and the album opens.
 */
public class ActPro extends AppCompatActivity {
    ProgressBar progressBar;
    String filePath;
    private VideoFinishedReceiver receiver;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_pro);
        progressBar = findViewById(R.id.progressBar);
        findViewById(R.id.btnClose).setOnClickListener(new ExitClickListener(this, this));
        receiver = new VideoFinishedReceiver(this, this);
        IntentFilter filter = new IntentFilter("Finish_create");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED);
        else registerReceiver(receiver, filter);
        SerCreatorIma.progressScreen = this;
    }

    /** Back asks, as the close control does, whether to stop making the video. */
    @Override
    public void onBackPressed() {
        findViewById(R.id.btnClose).performClick();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        if (SerCreatorIma.progressScreen == this) SerCreatorIma.progressScreen = null;
        super.onDestroy();
    }

    /** Percent of the pictures made; called from the creator's thread. */
    public void onImageProgress(float percent) {
        runOnUiThread(new ProgressFirstHalfRunnable(this, percent));
    }

    /** Percent of the video encoded. */
    public void onVideoProgress(float percent) {
        runOnUiThread(new ProgressSecondHalfRunnable(this, percent));
    }

    /** Adds the finished video to the media library, then opens the album. */
    void onCreationFinished() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA, filePath);
        values.put(MediaStore.Video.Media.TITLE, FFmpegPaths.getFileName(filePath).replaceFirst("\\.mp4$", ""));
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Video.Media.DURATION, FFmpegPaths.getDuration(filePath));
        getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        runOnUiThread(new OpenAlbumRunnable(this, this));
    }
}
