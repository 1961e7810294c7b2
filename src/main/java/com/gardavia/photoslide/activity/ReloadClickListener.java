/*
 * Zoom-out button handler that syncs the editor's positions and offsets from the waveform, then
 * refreshes the zoom buttons and the display.
 */
package com.gardavia.photoslide.activity;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
    ReloadClickListener(ActEditSong song) {
        this.song = song;
    }

    @Override
    public final void onClick(View view) {
        // The positions below are read after zoomOut, so the editor takes the waveform's values
        // for the new zoom level.
        song.waveform.zoomOut();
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
