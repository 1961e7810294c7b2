/*
 * Deferred task that shows the end marker through the editor and makes it fully opaque with alpha
 * 255.
 */
package com.gardavia.photoslide.activity;

final class ShowRightHandleRunnable implements Runnable {
    ShowRightHandleRunnable(ActEditSong song) {
        this.song = song;
    }

    @Override
    public final void run() {
        ActEditSong.showEndMarker(song);
        song.endMarker.setAlpha(255);
    }

    final ActEditSong song;

}
