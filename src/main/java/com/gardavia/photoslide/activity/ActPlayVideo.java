package com.gardavia.photoslide.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.exemple.editor.videostars.R;
import com.gardavia.photoslide.model.VideoItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

/**
 * Plays a video of the album, paused on its first frame until tapped; next and previous step
 * through the album list.
 */
public class ActPlayVideo extends AppCompatActivity implements View.OnClickListener {
    View overlay;
    View adContainer;
    InterstitialAd interstitial;
    final Handler handler = new Handler();
    Runnable progressUpdater;
    TextView currentTimeText;
    TextView durationText;
    boolean paused = true;
    int playbackPosition;
    long elapsed;
    SeekBar seekBar;
    VideoView videoView;
    List videos;
    int currentIndex;
    int videoCount;
    int firstIndex;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_play_video);
        videoView = findViewById(R.id.videoView);
        overlay = findViewById(R.id.ivOverlay);
        adContainer = findViewById(R.id.ivGift);
        seekBar = findViewById(R.id.sbVideo);
        currentTimeText = findViewById(R.id.tvCurrent);
        durationText = findViewById(R.id.tvTotal);
        videos = (List) getIntent().getSerializableExtra("videos");
        currentIndex = getIntent().getIntExtra("position", 0);
        videoCount = videos.size();
        firstIndex = 0;
        progressUpdater = new PlayerProgressUpdater(this);
        videoView.setOnPreparedListener(new PlayerPreparedListener(this));
        videoView.setOnCompletionListener(new PlayerCompletionListener(this));
        findViewById(R.id.videoFrame).setOnClickListener(this);
        findViewById(R.id.btnNext).setOnClickListener(new NextVideoClickListener(this));
        findViewById(R.id.btnPrevious).setOnClickListener(new PreviousVideoClickListener(this));
        adContainer.setOnClickListener(new PlayerAdClickListener(this));
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.admob_full_id));
        interstitial.setAdListener(new PlayerAdListener(this));
        interstitial.loadAd(new AdRequest.Builder().build());
        videoView.setVideoPath(((VideoItem) videos.get(currentIndex)).path);
    }

    /** A tap plays (the overlay fades out) or pauses (it fades back in). */
    @Override
    public void onClick(View view) {
        Animation fade;
        if (paused) {
            videoView.start();
            paused = false;
            handler.post(progressUpdater);
            fade = new AlphaAnimation(1.0F, 0.0F);
            fade.setAnimationListener(new FadeInOutListener(this));
        } else {
            videoView.pause();
            paused = true;
            handler.removeCallbacks(progressUpdater);
            fade = new AlphaAnimation(0.0F, 1.0F);
            fade.setAnimationListener(new ShowOnStartListener(this));
        }
        fade.setDuration(500L);
        overlay.startAnimation(fade);
    }

    /** Marks playback as stopped, so the updater ends; the caller sets the labels. */
    static void resetPlayback(ActPlayVideo player) {
        player.paused = true;
        player.elapsed = 0L;
        player.playbackPosition = 0;
    }

    @Override
    protected void onPause() {
        if (!paused)
            onClick(overlay);
        super.onPause();
    }
}
