package com.gardavia.photoslide.adapter;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.slideshow.data.model.Music;
import com.videolib.libffmpeg.FFmpegPaths;
import com.gardavia.photoslide.activity.ActPre;
import com.gardavia.photoslide.activity.PreviewStartListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Switches the preview audio to the tapped track. Tapping the already selected track only shows
 * its icon.
 */
final class MusicClickListener implements android.view.View.OnClickListener {
    MusicClickListener(MusicAdapter adapter2, ImageView imageview, int position) {
        adapter = adapter2;
        view = imageview;
        this.position = position;
    }

    public final void onClick(View view)
    {
        this.view.setVisibility(0);
        if(adapter.musics.get(position) != adapter.app.selectedMusic)
        {
            adapter.app.generatedImages.clear();
            // selectedMusic changes before the player is rebuilt, so it stays changed even if
            // loading the audio fails.
            adapter.app.selectedMusic = (Music)adapter.musics.get(position);
            ActPre actalbumimage = adapter.activity;
            Music music = (Music)adapter.musics.get(position);
            try
            {
                String path;
                File dir;
                if(music.number == 1000)
                {
                    path = actalbumimage.app.customMusic.path;
                } else
                {
                    // copy the bundled track to a temp file for the player
                    FFmpegPaths.tempAudioDir.mkdirs();
                    // One fixed file name is reused, so each bundled selection replaces the
                    // previous copy.
                    dir = new File(FFmpegPaths.tempAudioDir, "temp_test.mp3");
                    if(dir.exists())
                        FFmpegPaths.deleteFile(dir);
                    dir.createNewFile();
                    try(InputStream inputstream = actalbumimage.getResources().openRawResource(music.getRawRes());
                        FileOutputStream fileoutputstream = new FileOutputStream(dir))
                    {
                        // Copies in 1024-byte chunks until read returns 0 or -1.
                        byte abyte0[] = new byte[1024];
                        do
                        {
                            int i = inputstream.read(abyte0);
                            if(i <= 0)
                                break;
                            fileoutputstream.write(abyte0, 0, i);
                        } while(true);
                    }
                    path = dir.getAbsolutePath();
                }
                // The current player is released before a new one is created for the chosen path.
                actalbumimage.releaseMusic();
                actalbumimage.player = new MediaPlayer();
                actalbumimage.player.setDataSource(path);
                actalbumimage.player.prepare();
                actalbumimage.player.setOnPreparedListener(new PreviewStartListener(actalbumimage));
            }
            catch(Exception exception)
            {
                // Failures are only printed. audioCache and the list refresh below still run.
                exception.printStackTrace();
            }
            adapter.activity.audioCache = (Music)adapter.musics.get(position);
            // Rebinds all rows so only the new selection shows its icon.
            adapter.notifyDataSetChanged();
        }
    }

    final MusicAdapter adapter;
    final ImageView view;
    final int position;
}
