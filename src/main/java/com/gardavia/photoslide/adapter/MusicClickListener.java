/*
 * Handles a tap on a music row in ActPre. The tapped row's icon is shown at once. If the tapped
 * track is not already selected, cached generated images are cleared, the track is stored as the
 * app's selection and as the activity's pickedMusic, and a new MediaPlayer is prepared on it. A
 * custom track plays from its own path. A bundled track is first copied from its raw resource to
 * temp_test.mp3 in the temp audio folder. Tapping the current selection does nothing beyond
 * showing the icon.
 */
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

final class MusicClickListener implements android.view.View.OnClickListener {
    MusicClickListener(MusicAdapter adapter, ImageView selectIcon, int position) {
        this.adapter = adapter;
        this.selectIcon = selectIcon;
        this.position = position;
    }

    public final void onClick(View view)
    {
        // The icon is made visible before the check, so even a repeat tap shows it.
        // notifyDataSetChanged later redraws every row from the new selection.
        this.selectIcon.setVisibility(View.VISIBLE);
        if(adapter.musics.get(position) != adapter.app.selectedMusic)
        {
            adapter.app.generatedImages.clear();
            adapter.app.selectedMusic = (Music)adapter.musics.get(position);
            ActPre activity = adapter.activity;
            Music music = (Music)adapter.musics.get(position);
            try
            {
                String path;
                File tempFile;
                if(music.number == 1000)
                {
                    path = activity.app.customMusic.path;
                } else
                {
                    // copy the bundled track to a temp file for the player
                    FFmpegPaths.tempAudioDir.mkdirs();
                    // The same file name is reused for every bundled track, so any earlier copy is
                    // deleted first.
                    tempFile = new File(FFmpegPaths.tempAudioDir, "temp_test.mp3");
                    if(tempFile.exists())
                        FFmpegPaths.deleteFile(tempFile);
                    tempFile.createNewFile();
                    // Try-with-resources closes both streams even when the copy fails partway.
                    try(InputStream in = activity.getResources().openRawResource(music.getRawRes());
                        FileOutputStream out = new FileOutputStream(tempFile))
                    {
                        // The copy runs in 1024-byte chunks until read reports no more bytes.
                        byte[] buffer = new byte[1024];
                        do
                        {
                            int count = in.read(buffer);
                            if(count <= 0)
                                break;
                            out.write(buffer, 0, count);
                        } while(true);
                    }
                    path = tempFile.getAbsolutePath();
                }
                // The activity's previous player is released before the field is replaced.
                activity.releaseMusic();
                activity.player = new MediaPlayer();
                activity.player.setDataSource(path);
                // prepare() runs synchronously, so the file must be fully written before this
                // point.
                activity.player.prepare();
                activity.player.setOnPreparedListener(new PreviewStartListener(activity));
            }
            catch(Exception exception)
            {
                // Failures are only printed. pickedMusic and the list refresh below still run.
                exception.printStackTrace();
            }
            adapter.activity.pickedMusic = (Music)adapter.musics.get(position);
            adapter.notifyDataSetChanged();
        }
    }

    final MusicAdapter adapter;
    final ImageView selectIcon;
    final int position;
}
