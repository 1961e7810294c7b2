/*
 * Completion handler for video playback. It resets the player state, stops the progress runnable,
 * shows the full duration in both time labels and fades the overlay in over 500 ms.
 */
package com.gardavia.photoslide.activity;

import android.media.MediaPlayer;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.videolib.libffmpeg.FFmpegPaths;

// Stops progress updates and fades the overlay in when playback ends
final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    final ActPlayVideo player;
    PlayerCompletionListener(ActPlayVideo player) { this.player = player; }
    @Override public final void onCompletion(MediaPlayer mediaPlayer) {
        ActPlayVideo.resetPlayback(player);
        player.handler.removeCallbacks(player.progressUpdater);
        // Both labels get the duration, so at the end the current time reads the same as the
        // total.
        player.currentTimeText.setText(FFmpegPaths.formatTime(mediaPlayer.getDuration()));
        player.durationText.setText(FFmpegPaths.formatTime(mediaPlayer.getDuration()));
        if (player.handler != null && player.progressUpdater != null)
            player.handler.removeCallbacks(player.progressUpdater);
        Animation fadeIn = new AlphaAnimation(0.0F, 1.0F);
        fadeIn.setDuration(500L);
        // fillAfter keeps the overlay at full opacity once the fade finishes, instead of snapping
        // back to transparent.
        fadeIn.setFillAfter(true);
        player.overlay.startAnimation(fadeIn);
        fadeIn.setAnimationListener(new FadeInStartListener(this));
    }
}
