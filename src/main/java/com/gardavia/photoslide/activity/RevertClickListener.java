/*
 * Zoom-in button handler that syncs the editor's positions and offsets from the waveform, then
 * refreshes the zoom buttons and the display.
 */
package com.gardavia.photoslide.activity;

import android.view.View;

final class RevertClickListener implements View.OnClickListener {
    RevertClickListener(ActEditSong song) {
        this.song = song;
    }

    @Override
    public final void onClick(View view) {
        // The positions below are read after zoomIn, so the editor takes the waveform's values for
        // the new zoom level.
        song.waveform.zoomIn();
        song.startPos = song.waveform.startPos;
        song.endPos = song.waveform.endPos;
        song.maxOffset = song.waveform.maxPos();
        song.scrollOffset = song.waveform.offset;
        song.targetOffset = song.scrollOffset;
        ActEditSong.updateZoomButtons(song);
        song.updateDisplay();
    }

    final ActEditSong song;

}
