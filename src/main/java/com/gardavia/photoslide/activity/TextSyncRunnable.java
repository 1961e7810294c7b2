package com.gardavia.photoslide.activity;

/**
 * Copies the start and end positions to their text fields every 100 ms.
 */
final class TextSyncRunnable implements Runnable {
    TextSyncRunnable(ActEditSong song) {
        this.song = song;
    }
    @Override
    public final void run() {
        // Fields with focus are skipped so the timer never overwrites what the user is typing.
        if (song.startPos != song.lastDisplayedStartPos && !song.startText.hasFocus()) {
            song.startText.setText(ActEditSong.access$3600(song, song.startPos));
            song.lastDisplayedStartPos = song.startPos;
        }
        if (song.endPos != song.lastDisplayedEndPos && !song.endText.hasFocus()) {
            song.endText.setText(ActEditSong.access$3600(song, song.endPos));
            song.lastDisplayedEndPos = song.endPos;
        }
        // Posts timerRunnable, not necessarily this object, so the cycle continues only if that
        // field points here.
        song.handler.postDelayed(song.timerRunnable, 100L);
    }

    final ActEditSong song;

}
