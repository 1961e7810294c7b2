/*
 * Polls once a second and stops the song preview when its position passes the end of the range
 * selected on the seek bar.
 */
package com.gardavia.photoslide.activity;

import android.util.Log;

import com.exemple.editor.videostars.R;

final class PlaybackProgressRunnable implements Runnable {
    PlaybackProgressRunnable(ActEditSong song, ActEditSong owner) {
        this.song = song;
        this.owner = owner;
    }
    @Override
    public final void run() {
        if(this.song.previewPlayer != null) {
            String tag = "hhhhhh";
            StringBuilder sb = new StringBuilder();
            sb.append(ActEditSong.getPreviewPlayer(this.owner).getCurrentPosition());
            sb.append("________");
            sb.append(ActEditSong.getRangeSeekBar(this.owner).getSelectedMaxValue());
            Log.d(tag, sb.toString());
            // The two values are compared directly, so the seek bar's maximum must be in the same
            // milliseconds that getCurrentPosition returns.
            if(ActEditSong.getPreviewPlayer(this.owner).getCurrentPosition() >= ActEditSong.getRangeSeekBar(this.owner).getSelectedMaxValue()) {
                this.song.audioPlaying = false;
                this.song.playIcon.setImageResource(R.drawable.ic_media_play_dark);
                this.song.previewPlayer.stop();
                this.song.previewPlayer.reset();
                // A released player can't be used again, so the editor's reference to it is
                // cleared next.
                this.song.previewPlayer.release();
                ActEditSong.clearPreviewPlayer(this.song);
            }
        }

        // Reposts itself every 1000 ms whether or not a player exists, so this loop never stops on
        // its own.
        this.song.handler.postDelayed(this, 1000);
    }

    private final ActEditSong song;
    private final ActEditSong owner;

}
