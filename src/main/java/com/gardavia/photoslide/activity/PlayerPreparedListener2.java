package com.gardavia.photoslide.activity;

import android.media.MediaPlayer;

/**
 * Starts the player as soon as it is prepared.
 */
final class PlayerPreparedListener2 implements MediaPlayer.OnPreparedListener {
    PlayerPreparedListener2(ActEditSong firstSong, ActEditSong secondSong) {
        this.firstSong = firstSong;
        this.secondSong = secondSong;
    }
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // The prepared player passed in is not used; the player from secondSong is started
        // instead.
        ActEditSong.getPreviewPlayer(this.secondSong).start();
    }

    private final ActEditSong firstSong;
    private final ActEditSong secondSong;

}
