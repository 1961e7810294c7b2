/*
 * During playback, jumps 5000 ms back but never before playStart; when stopped, focuses the start
 * marker instead.
 */
package com.gardavia.photoslide.activity;

import android.view.View;

final class SeekBackClickListener implements View.OnClickListener {
    SeekBackClickListener(ActEditSong song) {
        this.song = song;
    }

    @Override
    public final void onClick(View view) {
        if (song.playing) {
            int target = song.mediaPlayer.getCurrentPosition() - 5000;
            // E.g. at position 7000 with playStart 4000, the target 2000 is raised to 4000.
            if (target < song.playStart) {
                target = song.playStart;
            }
            song.mediaPlayer.seekTo(target);
            return;
        }
        song.startMarker.requestFocus();
        song.markerFocus(song.startMarker);
    }

    final ActEditSong song;

}
