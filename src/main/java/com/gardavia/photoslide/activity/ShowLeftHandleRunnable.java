/*
 * Deferred task that shows the start marker through the editor and makes it fully opaque with
 * alpha 255.
 */
package com.gardavia.photoslide.activity;

final class ShowLeftHandleRunnable implements Runnable {
    ShowLeftHandleRunnable(ActEditSong song) {
        this.song = song;
    }
    @Override
    public final void run() {
        ActEditSong.showStartMarker(song);
        song.startMarker.setAlpha(255);
    }

    final ActEditSong song;

}
