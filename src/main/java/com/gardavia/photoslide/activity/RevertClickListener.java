package com.gardavia.photoslide.activity;

import android.view.View;

/**
 * Zooms the waveform in, then takes its positions and offset back into the editor.
 */
final class RevertClickListener implements View.OnClickListener {
    RevertClickListener(ActEditSong song) {
        this.song = song;
    }

    @Override
    public final void onClick(View view) {
        song.waveformView.zoomIn();
        song.startPos = song.waveformView.startPos;
        song.endPos = song.waveformView.endPos;
        song.maxPos = song.waveformView.getMaxPos();
        song.offset = song.waveformView.offset;
        // Setting the goal equal to the offset stops any scroll animation.
        song.offsetGoal = song.offset;
        ActEditSong.access$5900(song);
        song.updateDisplay();
    }

    final ActEditSong song;

}
