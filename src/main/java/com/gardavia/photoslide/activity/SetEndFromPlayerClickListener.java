/*
 * While playing, sets the end marker at the current playback point and pauses; when stopped, does
 * nothing.
 */
package com.gardavia.photoslide.activity;

import android.view.View;

final class SetEndFromPlayerClickListener implements View.OnClickListener {
    SetEndFromPlayerClickListener(ActEditSong song) {
        this.song = song;
    }
    @Override
    public final void onClick(View view) {
        if (song.playing) {
            // E.g. player position 2000 ms with playOffset 10000 gives track time 12000 ms, which
            // is then converted to pixels.
            song.endPos = song.waveform.millisecsToPixels(song.mediaPlayer.getCurrentPosition() + song.playOffset);
            song.updateDisplay();
            song.pausePlayback();
        }
    }

    final ActEditSong song;

}
