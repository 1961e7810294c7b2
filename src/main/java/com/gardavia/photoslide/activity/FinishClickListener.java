/*
 * Dialog button handler that closes the song editor activity whichever button was pressed, since
 * which is ignored.
 */
package com.gardavia.photoslide.activity;

import android.content.DialogInterface;

final class FinishClickListener implements DialogInterface.OnClickListener {
    FinishClickListener(ActEditSong song) {
        this.song = song;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        song.finish();
    }

    final ActEditSong song;

}
