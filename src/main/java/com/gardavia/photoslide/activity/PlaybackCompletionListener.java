/*
 * Pauses the song editor's playback through its pausePlayback method when the media player reaches
 * the end of its source.
 */
package com.gardavia.photoslide.activity;

import android.media.MediaPlayer;

final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    PlaybackCompletionListener(ActEditSong song) {
        this.song = song;
    }

    @Override
    public final synchronized void onCompletion(MediaPlayer mediaPlayer) {
        song.pausePlayback();
    }

    final ActEditSong song;

}
