/*
 * Prepared-listener that records the track duration in milliseconds into the given MusicInfo, then
 * stops and releases the player, which cannot be used afterwards.
 */
package com.gardavia.photoslide.activity;

import android.media.MediaPlayer;

import com.gardavia.photoslide.model.MusicInfo;

final class PreviewDurationListener implements MediaPlayer.OnPreparedListener {
    final MusicInfo info;
    final ActPre activity;

    PreviewDurationListener(ActPre activity, MusicInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override public final void onPrepared(MediaPlayer mp) {
        info.duration = mp.getDuration();
        mp.stop();
        mp.release();
    }
}
