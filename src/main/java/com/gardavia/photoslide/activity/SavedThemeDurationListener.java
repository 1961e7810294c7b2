/*
 * Prepared-listener used for a reused theme track: it stores the duration in milliseconds on the
 * MusicInfo, then stops and releases the player.
 */
package com.gardavia.photoslide.activity;

import android.media.MediaPlayer;

import com.gardavia.photoslide.model.MusicInfo;

final class SavedThemeDurationListener implements MediaPlayer.OnPreparedListener {
    final ThemeMusicLoader loader;
    final MusicInfo info;

    SavedThemeDurationListener(ThemeMusicLoader loader, MusicInfo info) {
        this.loader = loader;
        this.info = info;
    }

    @Override public final void onPrepared(MediaPlayer mp) {
        info.duration = mp.getDuration();
        mp.stop();
        mp.release();
    }
}
