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
        if (song.startPos != song.lastStartPos && !song.startText.hasFocus()) {
            song.startText.setText(ActEditSong.getFormattedTime(song, song.startPos));
            song.lastStartPos = song.startPos;
        }
        if (song.endPos != song.lastEndPos && !song.endText.hasFocus()) {
            song.endText.setText(ActEditSong.getFormattedTime(song, song.endPos));
            song.lastEndPos = song.endPos;
        }
        // Posts textSyncRunnable, not necessarily this object, so the cycle continues only if that
        // field points here.
        song.handler.postDelayed(song.textSyncRunnable, 100L);
    }

    final ActEditSong song;

}
