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
            sb.append(ActEditSong.getPreviewPlayer(this.secondSong).getCurrentPosition());
            sb.append("________");
            sb.append(ActEditSong.getRangeSeekBar(this.secondSong).getSelectedMaxValue());
            Log.d(tag, sb.toString());
            // The trim end is boxed as an Integer and compared in the player's position units.
            if(ActEditSong.getPreviewPlayer(this.secondSong).getCurrentPosition() >= ((Integer) ActEditSong.getRangeSeekBar(this.secondSong).getSelectedMaxValue()).intValue()) {
                this.firstSong.audioPlaying = false;
                this.firstSong.playIcon.setImageResource(R.drawable.ic_media_play_dark);
                this.firstSong.previewPlayer.stop();
                this.firstSong.previewPlayer.reset();
                // Stop, reset and release must run in this order, and the player cannot be reused
                // afterwards.
                this.firstSong.previewPlayer.release();
                ActEditSong.clearPreviewPlayer(this.firstSong);
            }
        }

        // Always posts itself again, so it keeps running until its callbacks are removed from the
        // handler.
        this.firstSong.handler.postDelayed(((Runnable)this), 1000);
    }

    private final ActEditSong firstSong;
    private final ActEditSong secondSong;

}
