/*
 * During playback, jumps 5000 ms forward but never past playEnd; when stopped, focuses the end
 * marker instead.
 */
package com.gardavia.photoslide.activity;

import android.view.View;

final class SeekForwardClickListener implements View.OnClickListener {
    SeekForwardClickListener(ActEditSong song) {
        this.song = song;
    }

    @Override
    public final void onClick(View view) {
        if (song.playing) {
            int target = song.mediaPlayer.getCurrentPosition() + 5000;
            // E.g. at position 58000 with playEnd 60000, the target 63000 is lowered to 60000.
            if (target > song.playEnd) {
                target = song.playEnd;
            }
            song.mediaPlayer.seekTo(target);
            return;
        }
        song.endMarker.requestFocus();
        song.markerFocus(song.endMarker);
    }

    final ActEditSong song;

}
