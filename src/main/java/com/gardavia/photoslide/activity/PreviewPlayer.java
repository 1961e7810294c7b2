/*
 * Drives the slideshow preview on the activity's handler. run() advances the slideshow and reposts
 * the activity's ticker every secondsUnit*1000 ms until stopped is set. start() and stop() switch
 * the music, the stopped flag and a fade of the play/pause overlay. reset() stops playback and
 * then rewinds the counters, the music and the time display.
 */
package com.gardavia.photoslide.activity;

import android.content.Intent;
import android.view.animation.AlphaAnimation;

import com.gardavia.photoslide.MyApplication;
import com.gardavia.photoslide.service.SerCreatorIma;
import com.gardavia.photoslide.util.AnalyticsTracker;

import java.util.ArrayList;

public final class PreviewPlayer implements Runnable {
    final ActPre activity;
    ArrayList frames;
    /**
     * Read only in run(): once it is true no repost happens, though a tick already queued still
     * advances one step.
     */
    boolean stopped;

    PreviewPlayer(ActPre actPre) {
        this.activity = actPre;
        this.frames = new ArrayList();
        this.stopped = false;
    }

    public final void stop() {
        this.stopped = true;
        this.activity.pauseMusic();
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(500);
        alphaAnimation.setFillAfter(true);
        this.activity.playPauseView.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new FadeAnimationListener(this, this));
    }

    public final void start() {
        this.stopped = false;
        this.activity.playMusic();
        // The first tick waits secondsPerImage*50 ms, so 2.0 gives 100 ms; later ticks use the
        // secondsUnit delay in run().
        PreviewPlayer.this.activity.handler.postDelayed(PreviewPlayer.this.activity.ticker, (long) Math.round(PreviewPlayer.this.activity.secondsPerImage * 50.0f));
        this.activity.imageIndex = 0;
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(500);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setAnimationListener(new FadeAnimationListener(this, this));
        this.activity.playPauseView.startAnimation(alphaAnimation);
        this.activity.app.playing = false;
        // If the image service is still running, it is started again with the selected theme name
        // and STOP recorded as false.
        if (SerCreatorIma.running) {
            AnalyticsTracker.getInstance().put("STOP", Boolean.valueOf(false));
            Intent intent = new Intent(this.activity.getApplicationContext(), SerCreatorIma.class);
            intent.putExtra("selected_theme", this.activity.app.getSelectedThemeName());
            this.activity.startService(intent);
        }
    }

    @Override
    public final void run() {
        this.activity.advanceSlideshow();
        long delay = (long) (MyApplication.secondsUnit * 1000.0f);
        if (!this.stopped) {
            this.activity.handler.postDelayed(this.activity.ticker, delay);
        }
    }

    public final void reset() {
        // Stopping first means no pending tick reposts while the counters return to zero.
        stop();
        this.activity.progress = 0;
        this.activity.frameInSlide = 0;
        this.activity.imageIndex = 0;
        if (this.activity.mediaPlayer != null) {
            this.activity.mediaPlayer.stop();
        }
        this.activity.reloadMusic();
        this.activity.seekBar.setProgress(this.activity.progress);
        this.activity.timeText.setText("00:00");
    }
}
