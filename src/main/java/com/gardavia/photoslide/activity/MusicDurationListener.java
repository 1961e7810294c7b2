/*
 * Prepared-listener that copies the player's duration in milliseconds into the given MusicInfo;
 * the player is then stopped and released, so it cannot be reused.
 */
package com.gardavia.photoslide.activity;

import android.media.MediaPlayer;

import com.gardavia.photoslide.model.MusicInfo;

// Stores the track duration, then frees the player
final class MusicDurationListener implements MediaPlayer.OnPreparedListener {
    final MusicInfo info;
    final ActPre activity;

    MusicDurationListener(ActPre activity, MusicInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override public final void onPrepared(MediaPlayer mp) {
        info.duration = mp.getDuration();
        mp.stop();
        mp.release();
    }
}
