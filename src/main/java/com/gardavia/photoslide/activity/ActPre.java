package com.gardavia.photoslide.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.exemple.editor.videostars.R;
import com.gardavia.photoslide.MyApplication;
import com.gardavia.photoslide.adapter.MusicAdapter;
import com.gardavia.photoslide.adapter.ThemeAdapter;
import com.gardavia.photoslide.adapter.ThemeAdapter2;
import com.gardavia.photoslide.model.MusicInfo;
import com.gardavia.photoslide.service.SerCreatorIma;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.slideshow.data.model.Music;

import java.util.List;

/**
 * Plays the frames the creator service renders, with the music, and picks theme, frame overlay,
 * seconds per photo and music before the video is made.
 */
public class ActPre extends AppCompatActivity implements View.OnClickListener {
    public MyApplication app;
    public final Handler handler = new Handler();
    public PreviewPlayer ticker;
    public RequestManager glideManager;
    public View loaderView;
    public MediaPlayer player;
    public Music pickedMusic;
    MediaPlayer mediaPlayer;
    int progress, frameInSlide, imageIndex, pendingRequestCode;
    final float[] durations = {1.0f, 1.5f, 2.0f, 2.5f, 3.0f, 4.0f, 5.0f};
    float secondsPerImage = durations[2];
    List imagePaths;
    LayoutInflater inflater;
    SeekBar seekBar;
    TextView endTimeText, timeText, musicText;
    View playPauseView, adImage;
    ImageView previewImage;
    boolean paused = true;
    InterstitialAd giftAd;
    String outputName;
    private InterstitialAd editAd;
    private ImageView frameImage;
    private RecyclerView themeList, durationList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pre);
        app = MyApplication.getInstance();
        inflater = getLayoutInflater();
        glideManager = Glide.with(this);
        ticker = new PreviewPlayer(this);
        imagePaths = app.selectedImages;
        previewImage = findViewById(R.id.previewImage);
        frameImage = findViewById(R.id.frameImage);
        playPauseView = findViewById(R.id.playPauseView);
        loaderView = findViewById(R.id.loaderView);
        adImage = findViewById(R.id.adImage);
        seekBar = findViewById(R.id.seekBar);
        timeText = findViewById(R.id.timeText);
        endTimeText = findViewById(R.id.endTimeText);
        musicText = findViewById(R.id.musicText);
        themeList = findViewById(R.id.rvThemes);
        themeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        themeList.setAdapter(new ThemeAdapter2(this));
        durationList = findViewById(R.id.rvDuration);
        durationList.setLayoutManager(new LinearLayoutManager(this));
        durationList.addItemDecoration(new DividerItemDecoration(this, getResources().getDrawable(R.drawable.divider)));
        DurationAdapter durationAdapter = new DurationAdapter(this, (byte) 0);
        durationList.setAdapter(durationAdapter);
        for (int id : new int[]{R.id.flPreview, R.id.btnTheme, R.id.btnFrame, R.id.btnDuration, R.id.btnMusic, R.id.btnEdit, R.id.btnDone}) {
            findViewById(id).setOnClickListener(this);
        }
        adImage.setOnClickListener(new PreviewAdClickListener(this));
        giftAd = newAd(new PreviewAdListener(this));
        editAd = newAd(new PreviewAdFinishListener(this));
        if (app.selectedFrameId != 0) {
            setFrame(app.selectedFrameId);
        }
        // Sets the duration, seek bar and end time as a tap on the current duration does.
        new DurationClickListener(durationAdapter, secondsPerImage).onClick(seekBar);
        // Every picture is rendered anew, so the changes made so far are taken in.
        MyApplication.imagesChanged = false;
        app.minChangedPosition = Integer.MAX_VALUE;
        MyApplication.imagesReady = false;
        app.generatedImages.clear();
        startService(new Intent(this, SerCreatorIma.class).putExtra("selected_theme", app.getSelectedThemeName()));
        applyTheme();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(this).setMessage(R.string.pre_permission)
                    .setPositiveButton(R.string.st_yes, new OpenSettingsListener(this))
                    .setNegativeButton(R.string.st_no, new CloseDialogListener(this)).show();
        }
    }

    private InterstitialAd newAd(AdListener listener) {
        InterstitialAd ad = new InterstitialAd(this);
        ad.setAdUnitId(getString(R.string.admob_full_id));
        ad.setAdListener(listener);
        ad.loadAd(new AdRequest.Builder().build());
        return ad;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.flPreview) {
            // Acts only when no fade runs.
            if (paused) {
                if (ticker.stopped) {
                    ticker.start();
                } else {
                    ticker.stop();
                }
            }
        } else if (id == R.id.btnTheme || id == R.id.btnFrame) {
            themeList.setAdapter(id == R.id.btnTheme ? new ThemeAdapter2(this) : new ThemeAdapter(this));
            themeList.setVisibility(View.VISIBLE);
            durationList.setVisibility(View.GONE);
        } else if (id == R.id.btnDuration) {
            themeList.setVisibility(View.GONE);
            durationList.setVisibility(View.VISIBLE);
        } else if (id == R.id.btnMusic) {
            showMusicDialog();
        } else if (id == R.id.btnEdit) {
            MyApplication.isEditMode = true;
            startActivity(new Intent(this, ActEditIma.class).putExtra("ISFROMPREVIEW", true));
            finish();
        } else if (id == R.id.btnDone) {
            EditText name = new EditText(this);
            name.setId(android.R.id.edit);
            name.setSingleLine();
            new AlertDialog.Builder(this).setTitle(R.string.pre_story_name).setView(name)
                    .setPositiveButton(android.R.string.ok, new StoryNameSaveListener(this, name))
                    .setNegativeButton(android.R.string.cancel, new CloseDialogListener(this)).show();
        }
    }

    private void showMusicDialog() {
        // MusicAdapter matches by the current title until a melody is picked.
        if (app.currentMusic == null && app.selectedMusic == null) {
            return;
        }
        if (!ticker.stopped) {
            ticker.stop();
        }
        View view = inflater.inflate(R.layout.dlg_music, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        RecyclerView list = view.findViewById(R.id.rvMusic);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new MusicAdapter(this));
        view.findViewById(R.id.btnApply).setOnClickListener(new MusicSelectConfirmListener(this, dialog));
        view.findViewById(R.id.btnAddMusic).setOnClickListener(new OpenSongEditorListener(this, dialog, this));
        view.findViewById(R.id.btnCancel).setOnClickListener(new DialogDismissListener(this, dialog));
        dialog.setOnDismissListener(new PreviewDismissListener(this));
        dialog.show();
    }

    /** One tick: shows the rendered frame for the position, or the loader while it is not ready. */
    void advanceSlideshow() {
        List<String> frames = app.generatedImages;
        if (progress >= seekBar.getMax()) {
            ticker.reset();
            return;
        }
        if (progress >= frames.size()) {
            // Frames cleared by a music change are rendered again.
            if (!SerCreatorIma.running) {
                startService(new Intent(this, SerCreatorIma.class).putExtra("selected_theme", app.getSelectedThemeName()));
            }
            loaderView.setVisibility(View.VISIBLE);
            return;
        }
        loaderView.setVisibility(View.GONE);
        glideManager.load(frames.get(progress)).asBitmap().into(new BitmapImageTarget(this));
        frameInSlide = progress % (MyApplication.itemWidth + 21);
        seekBar.setProgress(++progress);
        int seconds = (int) (progress * MyApplication.secondsUnit);
        timeText.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
    }

    /** Halts the pending tick and pauses the soundtrack. */
    void pauseMusic() {
        handler.removeCallbacks(ticker);
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /** Drops a pending tick and plays the soundtrack from the preview position. */
    void playMusic() {
        handler.removeCallbacks(ticker);
        if (mediaPlayer != null) {
            int length = mediaPlayer.getDuration();
            mediaPlayer.seekTo(length > 0 ? (int) (progress * MyApplication.secondsUnit * 1000) % length : 0);
            mediaPlayer.start();
        }
    }

    void loadMusic() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
        if (app.currentMusic == null) {
            return;
        }
        musicText.setText(app.currentMusic.title);
        try {
            MediaPlayer mp = new MediaPlayer();
            mp.setDataSource(app.currentMusic.path);
            mp.setLooping(true);
            mp.prepare();
            mediaPlayer = mp;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void reloadMusic() {
        loadMusic();
    }

    /** Frees the audition player of the music dialog. */
    public void releaseMusic() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public void applyTheme() {
        new ThemeMusicLoader(this).start();
    }

    /** Shows the frame overlay; a new frame (its PNG written by ThemeClickListener) is drawn again. */
    public void setFrame(int id) {
        if (id != app.selectedFrameId) {
            app.generatedImages.clear();
            startService(new Intent(this, SerCreatorIma.class).putExtra("selected_theme", app.getSelectedThemeName()));
        }
        app.selectedFrameId = id;
        frameImage.setImageResource(id);
    }

    /** Uses the song the editor trimmed (added as the custom music) from the start. */
    static void handleEditResult(ActPre activity) {
        MusicInfo music = activity.app.customMusic;
        activity.app.setMusic(music);
        try {
            MediaPlayer mp = new MediaPlayer();
            mp.setOnPreparedListener(new MusicDurationListener(activity, music));
            mp.setDataSource(music.path);
            mp.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.ticker.reset();
    }

    static void refreshPreview(ActPre activity) {
        activity.handler.post(new PreRefreshTask(activity));
    }

    /** Hands the checked name to the creator service and opens the progress screen. */
    static void saveStory(ActPre activity, EditText name) {
        ((InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(name.getWindowToken(), 0);
        activity.startService(new Intent(activity, SerCreatorIma.class).putExtra("selected_theme", activity.app.getSelectedThemeName()).putExtra("video_name", activity.outputName));
        activity.startActivity(new Intent(activity, ActPro.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == RESULT_OK) {
            pendingRequestCode = 101;
            if (editAd.isLoaded()) {
                editAd.show();
            } else {
                handleEditResult(this);
                refreshPreview(this);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!ticker.stopped) {
            ticker.stop();
        }
    }

    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        releaseMusic();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this).setMessage(R.string.pre_discard)
                .setPositiveButton(R.string.st_yes, new ClearHistoryConfirmListener(this))
                .setNegativeButton(R.string.st_no, new DismissDialogListener(this)).show();
    }
}
