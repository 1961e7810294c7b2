package com.gardavia.photoslide.activity;

import android.util.Log;

import com.exemple.editor.videostars.R;

/**
 * Polls once a second and stops the preview when playback passes the trim end.
 */
final class PlaybackProgressRunnable implements Runnable {
    PlaybackProgressRunnable(ActEditSong firstSong, ActEditSong secondSong) {
        this.firstSong = firstSong;
        this.secondSong = secondSong;
    }
    @Override
    public final void run() {
        // Once the preview player is gone, this check is skipped but polling keeps going.
        if(this.firstSong.previewPlayer != null) {
            String tag = "hhhhhh";
            StringBuilder sb = new StringBuilder();
            sb.append(ActEditSong.getMediaPlayer(this.secondSong).getCurrentPosition());
            sb.append("________");
            sb.append(ActEditSong.getTrimRange(this.secondSong).getEnd());
            Log.d(tag, sb.toString());
            // The trim end is boxed as an Integer and compared in the player's position units.
            if(ActEditSong.getMediaPlayer(this.secondSong).getCurrentPosition() >= ((Integer) ActEditSong.getTrimRange(this.secondSong).getEnd()).intValue()) {
                this.firstSong.isPreviewPlaying = false;
                this.firstSong.playButton.setImageResource(R.drawable.ic_media_pause_dark);
                this.firstSong.previewPlayer.stop();
                this.firstSong.previewPlayer.reset();
                // Stop, reset and release must run in this order, and the player cannot be reused
                // afterwards.
                this.firstSong.previewPlayer.release();
                ActEditSong.access$2500(this.firstSong);
            }
        }

        // Always posts itself again, so it keeps running until its callbacks are removed from the
        // handler.
        this.firstSong.handler.postDelayed(((Runnable)this), 1000);
    }

    private final ActEditSong firstSong;
    private final ActEditSong secondSong;

}
