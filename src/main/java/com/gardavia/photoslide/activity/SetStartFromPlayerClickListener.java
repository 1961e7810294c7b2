package com.gardavia.photoslide.activity;

import android.view.View;

/**
 * Sets the start marker to the current playback time.
 */
final class SetStartFromPlayerClickListener implements View.OnClickListener {
    SetStartFromPlayerClickListener(ActEditSong song) {
        this.song = song;
    }
    @Override
    public final void onClick(View view) {
        if (song.playing) {
            // Adding playOffset turns the player's clock into track time before it is
            // converted to pixels.
            song.startPos = song.waveform.millisecsToPixels(song.mediaPlayer.getCurrentPosition() + song.playOffset);
            song.updateDisplay();
        }
    }

    final ActEditSong song;

}
