/*
 * Click handler that starts playback from the editor's current start marker position, startPos,
 * through playFrom.
 */
package com.gardavia.photoslide.activity;

import android.view.View;

final class SetStartClickListener implements View.OnClickListener {
    SetStartClickListener(ActEditSong song) {
        this.song = song;
    }
    @Override
    public final void onClick(View view) {
        song.playFrom(song.startPos);
    }

    final ActEditSong song;

}
