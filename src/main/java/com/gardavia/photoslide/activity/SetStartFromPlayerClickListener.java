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
        if (song.isPlaying) {
            // Adding playStartOffset turns the player's clock into track time before it is
            // converted to pixels.
            song.startPos = song.waveformView.toPixels(song.player.getCurrentPosition() + song.playStartOffset);
            song.updateDisplay();
        }
    }

    final ActEditSong song;

}
