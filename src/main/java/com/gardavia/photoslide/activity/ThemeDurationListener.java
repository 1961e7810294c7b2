/*
 * Prepared-listener for the first theme track copied to temp.mp3: it stores the duration in
 * milliseconds on the MusicInfo, then stops and releases the player.
 */
package com.gardavia.photoslide.activity;

import android.media.MediaPlayer;

import com.gardavia.photoslide.model.MusicInfo;

final class ThemeDurationListener implements MediaPlayer.OnPreparedListener {
    final ThemeMusicLoader loader;
    final MusicInfo info;

    ThemeDurationListener(ThemeMusicLoader loader, MusicInfo info) {
        this.loader = loader;
        this.info = info;
    }

    @Override public final void onPrepared(MediaPlayer mp) {
        info.duration = mp.getDuration();
        mp.stop();
        mp.release();
    }
}
