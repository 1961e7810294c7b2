/*
 * Self-rescheduling runnable that copies the video position into the player's fields, time labels
 * and seek bar, then posts itself again.
 */
package com.gardavia.photoslide.activity;

import com.videolib.libffmpeg.FFmpegPaths;

// Updates the time labels and seek bar every 100 ms while playing
final class PlayerProgressUpdater implements Runnable {
    final ActPlayVideo player;
    PlayerProgressUpdater(ActPlayVideo player) { this.player = player; }
    @Override public final void run() {
        // While paused it neither updates nor reposts, so the loop ends until something posts it
        // again.
        if (!player.paused) {
            player.playbackPosition = player.videoView.getCurrentPosition();
            // elapsed counts ticks, not real time: ten runs add 1000, whatever the actual delay
            // was.
            player.elapsed += 100L;
            player.currentTimeText.setText(FFmpegPaths.formatTime(player.videoView.getCurrentPosition()));
            player.durationText.setText(FFmpegPaths.formatTime(player.videoView.getDuration()));
            player.seekBar.setProgress(player.playbackPosition);
            player.handler.postDelayed(this, 100L);
        }
    }
}
