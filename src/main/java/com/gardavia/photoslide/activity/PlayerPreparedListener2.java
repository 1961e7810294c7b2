package com.gardavia.photoslide.activity;

import android.media.MediaPlayer;

/**
 * Starts the player as soon as it is prepared.
 */
final class PlayerPreparedListener2 implements MediaPlayer.OnPreparedListener {
    PlayerPreparedListener2(ActEditSong owner, ActEditSong song) {
        this.owner = owner;
        this.song = song;
    }
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // The prepared player passed in is not used; the song editor's preview player is
        // started instead.
        ActEditSong.getPreviewPlayer(this.song).start();
    }

    private final ActEditSong owner;
    private final ActEditSong song;

}
