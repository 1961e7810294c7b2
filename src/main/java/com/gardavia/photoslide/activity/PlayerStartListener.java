/*
 * Starts the preview player held by the song editor passed in as song once a media player finishes
 * preparing.
 */
package com.gardavia.photoslide.activity;

import android.media.MediaPlayer;

final class PlayerStartListener implements MediaPlayer.OnPreparedListener {
    PlayerStartListener(ActEditSong owner, ActEditSong song) {
        this.owner = owner;
        this.song = song;
    }
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // Starts the song editor's preview player, not the mediaPlayer argument.
        ActEditSong.getPreviewPlayer(this.song).start();
    }

    private final ActEditSong owner;
    private final ActEditSong song;

}
