/*
 * Prepared-listener for the video player that seeks to 100 ms, sizes the seek bar to the duration
 * and fills in both time labels.
 */
package com.gardavia.photoslide.activity;

import android.media.MediaPlayer;

import com.videolib.libffmpeg.FFmpegPaths;

final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    final ActPlayVideo player;
    PlayerPreparedListener(ActPlayVideo player) { this.player = player; }
    @Override public final void onPrepared(MediaPlayer mediaPlayer) {
        try {
            mediaPlayer.seekTo(100);
            // The seek bar maximum is the duration in milliseconds, the same unit the progress
            // updater writes as progress.
            player.seekBar.setMax(mediaPlayer.getDuration());
            player.currentTimeText.setText(FFmpegPaths.formatTime(mediaPlayer.getCurrentPosition()));
            player.durationText.setText(FFmpegPaths.formatTime(mediaPlayer.getDuration()));
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
