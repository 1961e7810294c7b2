package com.gardavia.photoslide.activity;

import android.view.View;

/**
 * Zooms the waveform out, then resyncs the positions and offset from the view.
 */
final class ReloadClickListener implements View.OnClickListener {
    ReloadClickListener(ActEditSong song) {
        this.song = song;
    }

    @Override
    public final void onClick(View view) {
        song.waveformView.zoomOut();
        song.startPos = song.waveformView.startPos;
        song.endPos = song.waveformView.endPos;
        song.maxPos = song.waveformView.getMaxPos();
        song.offset = song.waveformView.offset;
        // Matching the goal to the offset stops the view from scrolling toward an old target.
        song.offsetGoal = song.offset;
        ActEditSong.access$5900(song);
        song.updateDisplay();
    }

    final ActEditSong song;

}
