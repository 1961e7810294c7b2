/*
 * Posted task that redraws the song editor by calling its updateDisplay method.
 */
package com.gardavia.photoslide.activity;

final class UpdateRunnable implements Runnable {
    UpdateRunnable(ActEditSong song) {
        this.song = song;
    }
    @Override
    public final void run() {
        song.updateDisplay();
    }

    final ActEditSong song;

}
