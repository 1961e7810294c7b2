package com.gardavia.photoslide.activity;

import android.media.MediaPlayer;

/**
 * Starts playback once preparation finishes.
 */
final class PlayerStartListener implements MediaPlayer.OnPreparedListener {
    PlayerStartListener(ActEditSong firstSong, ActEditSong secondSong) {
        this.firstSong = firstSong;
        this.secondSong = secondSong;
    }
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // Uses secondSong's player, not the mediaPlayer argument.
        ActEditSong.getPreviewPlayer(this.secondSong).start();
    }

    private final  ActEditSong firstSong;
    private final ActEditSong secondSong;

}
