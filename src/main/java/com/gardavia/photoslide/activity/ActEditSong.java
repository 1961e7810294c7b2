/*
 * Lets the user pick a track from the device's music library, preview a chosen time range with a
 * range seek bar, and cut that range into an MP3 through ffmpeg. A second path drives a waveform
 * editor: touch, fling and marker callbacks change the pixel positions startPos, endPos,
 * scrollOffset and targetOffset, and updateDisplay eases the scroll, moves the playback cursor and
 * places both marker views. The static helpers give companion listener, runnable and task classes
 * access to private state such as the players, the seek bar and the export. The song list,
 * currentIndex, previewPlayer and handler are shared by the click, selection and lifecycle
 * methods, so selectSong and the export expect songs to be non-empty.
 */
package com.gardavia.photoslide.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.audio.wave.SoundFile;
import com.exemple.editor.videostars.R;
import com.google.android.gms.ads.AdView;
import com.videolib.libffmpeg.FFmpegPaths;
import com.videolib.libffmpeg.FFmpegRunner;
import com.gardavia.photoslide.MyApplication;
import com.gardavia.photoslide.model.MusicInfo;
import com.gardavia.photoslide.util.AdsUtils;
import com.gardavia.photoslide.util.AudioFileInfo;
import com.gardavia.photoslide.util.MediaUtils;
import com.gardavia.photoslide.util.SongSelectionCallback;
import com.gardavia.photoslide.view.MarkerListener;
import com.gardavia.photoslide.view.MarkerView;
import com.gardavia.photoslide.view.RangeSeekBar;
import com.gardavia.photoslide.view.WaveformListener;
import com.gardavia.photoslide.view.WaveformView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * Acts as its own listener for search text, view clicks, song selection, waveform gestures and
 * marker gestures, so those callbacks all read and write the fields below.
 */
public class ActEditSong extends AppCompatActivity
        implements SearchView.OnQueryTextListener, View.OnClickListener, SongSelectionCallback, WaveformListener, MarkerListener {

    public static boolean running;
    private Uri tempUri;
    /**
     * When non-null, onDestroy deletes this file and removes tempUri from the content resolver.
     */
    private String tempPath;
    private SoundFile soundFile;
    /**
     * Obtained once in onCreate from the application context and reused for every export.
     */
    private FFmpegRunner ffmpegRunner;


    /**
     * Holds the waveform's measured width, refreshed on each waveformDraw; half of it is
     * subtracted from a position to centre that position in the view.
     */
    private int markerWidth;
    /**
     * X of the current touch start, shared by waveform and marker gestures; drag deltas and tap
     * positions are measured from it.
     */
    private float touchX;
    private boolean dragging;
    /**
     * Start and end positions captured at markerTouchStart, so each move applies the total finger
     * travel rather than accumulating small steps.
     */
    private int startDragMarkerPos;
    private int endDragMarkerPos;
    /**
     * Scroll offset captured at waveformTouchStart; a drag sets scrollOffset relative to this
     * value.
     */
    private int startDragScroll;
    /**
     * Time of the touch start in milliseconds; a release within 300 ms counts as a tap.
     */
    private long touchTime;
    private int endMarkerBottomMargin;
    private int startMarkerTopMargin;
    private int endMarkerOffset;
    private int startMarkerOffset;
    private float density;
    /**
     * True while a marker is being stepped with markerLeft or markerRight; waveformDraw then skips
     * the eased scroll update until markerKeyUp or markerFocus clears it.
     */
    private boolean markerDragging;
    private boolean hasSelection = false;

    SongAdapter songAdapter;
    RecyclerView musicList;
    Handler handler;
    /**
     * Raw list of MusicInfo entries, read by index and cast wherever it is used.
     */
    ArrayList songs;
    private AdsUtils adsUtils;
    private AdView adView;
    private SearchView searchView;
    boolean startMarkerVisible;
    boolean endMarkerVisible;
    MarkerView startMarker;
    MarkerView endMarker;
    int lastEndPos;
    /**
     * Index into songs of the current track; onClick keeps it between 0 and the last index when
     * stepping.
     */
    int currentIndex;
    int lastStartPos;
    WaveformView waveform;
    RangeSeekBar rangeSeekBar;
    ImageButton zoomInButton;
    ImageButton zoomOutButton;
    TextView startText;
    TextView endText;
    /**
     * Largest pixel position on the waveform; clampOffset keeps marker positions within 0 to this
     * value.
     */
    int maxOffset;
    /**
     * Selection start and end in waveform pixels, not milliseconds.
     */
    int startPos;
    int endPos;
    /**
     * Fling speed; updateDisplay scrolls by one thirtieth of it per call and reduces its magnitude
     * by 80 until it reaches zero.
     */
    private int flingVelocity;
    /**
     * scrollOffset is the pixel currently at the left edge; targetOffset is where updateDisplay
     * eases it toward.
     */
    int scrollOffset;
    int targetOffset;
    int clipSeconds;
    /**
     * Bounds of the current waveform playback in milliseconds; playback pauses once the player
     * passes playEnd.
     */
    int playStart;
    int playEnd;
    boolean editing = false;

    /**
     * Each listener receives the activity so it can act on its fields.
     */
    private View.OnClickListener ffwdListener = new SeekForwardClickListener(this);
    private View.OnClickListener setEndFromPlayerListener = new SetEndFromPlayerClickListener(this);
    private View.OnClickListener setStartFromPlayerListener = new SetStartFromPlayerClickListener(this);
    private View.OnClickListener playListener = new SetStartClickListener(this);
    private View.OnClickListener rewListener = new SeekBackClickListener(this);
    private TextWatcher timeWatcher = new SongTimeWatcher(this);
    ImageView playIcon;
    private TextView addMusicText;
    private ImageButton playButton;
    private ImageButton rewButton;
    private ImageButton ffwdButton;
    private ImageView nextIcon;
    private ImageView previousIcon;
    TextView songNameText;
    boolean sourceLoaded;
    private Toolbar toolbar;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.seach_view, menu);
        // The search view exists only after the menu is inflated, so query filtering starts from
        // here.
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the search view's default behaviour.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The adapter is created in setupSongList, so typing before the list is set up does
        // nothing.
        if (songAdapter == null) return false;
        songAdapter.filter(newText);
        return false;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }


    /**
     * Relative placeholder path until selectSong or a load replaces it with a real file path.
     */
    String currentPath = "record";
    private View.OnClickListener revertListener = new RevertClickListener(this);
    private View.OnClickListener reloadListener = new ReloadClickListener(this);
    MediaPlayer mediaPlayer;
    /**
     * Player for previewing the selected range of a list track, separate from mediaPlayer, which
     * serves the waveform.
     */
    MediaPlayer previewPlayer = null;
    File tempFile;
    boolean playing;
    private boolean subsetPlayAllowed;
    /**
     * Track time in milliseconds at which the player's data source begins; added to
     * getCurrentPosition to get the track position. It stays 0 when the whole file is loaded.
     */
    int playOffset;
    Runnable textSyncRunnable = new TextSyncRunnable(this);
    long lastTickTime;

    ProgressDialog progressDialog;
    String outputPath = null;
    String capturedString = "";
    /**
     * When true, MP3 input skips the stream-copy command and takes the second command form in
     * exportClip.
     */
    boolean noTranscode = false;
    boolean audioPlaying = false;
    boolean trimmedFlag;
    boolean isRetried;
    private boolean paused = false;
    MusicInfo currentSong;

    /** Queries all music tracks with a file path from the media store. */
    static ArrayList loadSongs(ActEditSong song) {
        ArrayList list = new ArrayList();
        Cursor cursor = song.getContentResolver()
                .query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        new String[]{"_id", "title", "_data", "_display_name", "duration"}, "is_music != 0", null, "title ASC");
        // A null cursor yields an empty list rather than an exception.
        if (cursor == null) {
            return list;
        }
        // Column indices are looked up once before the loop instead of per row.
        int idColumn = cursor.getColumnIndex("_id");
        int titleColumn = cursor.getColumnIndex("title");
        int displayNameColumn = cursor.getColumnIndex("_display_name");
        int pathColumn = cursor.getColumnIndex("_data");
        int durationColumn = cursor.getColumnIndex("duration");
        while (cursor.moveToNext()) {
            String path = cursor.getString(pathColumn);
            // Rows without a file path are dropped, so every returned MusicInfo has a non-empty
            // path.
            if (!TextUtils.isEmpty(path)) {
                MusicInfo info = new MusicInfo();
                info.id = cursor.getLong(idColumn);
                info.title = cursor.getString(titleColumn);
                info.path = path;
                info.duration = cursor.getLong(durationColumn);
                info.displayName = cursor.getString(displayNameColumn);
                list.add(info);
            }
        }
        cursor.close();
        return list;
    }

    /**
     * The activity is passed to the adapter in several roles; the layout manager's orientation
     * argument 1 is vertical, not reversed.
     */
    static void setupSongList(ActEditSong song) {
        song.songAdapter = new SongAdapter(song, song, song.songs, song);
        song.musicList.setLayoutManager(new LinearLayoutManager(song.getApplicationContext(), 1, false));
        song.musicList.setItemAnimator(new DefaultItemAnimator());
        song.musicList.setAdapter(song.songAdapter);
    }

    /**
     * Points tempFile at currentPath, sets the seek bar to the full duration and shows the title.
     * The duration passes through String.valueOf and Integer.parseInt, so a value beyond the int
     * range throws NumberFormatException.
     */
    static void loadCurrentSong(ActEditSong song) {
        song.tempFile = new File(song.currentPath);
        AudioFileInfo info = new AudioFileInfo(song, song.currentPath);
        song.rangeSeekBar.setRangeValues(0, Integer.parseInt(String.valueOf(MediaUtils.getDuration(song.currentPath))));
        song.rangeSeekBar.setSelectedMinValue(0);
        song.rangeSeekBar.setSelectedMaxValue(Integer.parseInt(String.valueOf(MediaUtils.getDuration(song.currentPath))));
        song.lastTickTime = System.currentTimeMillis();
        song.sourceLoaded = true;
        song.songNameText.setText(info.title);
    }

    /**
     * Only records the flag; updateDisplay reads it to decide whether to hide the marker or post a
     * runnable to show it again.
     */
    static boolean showStartMarker(ActEditSong song) {
        song.startMarkerVisible = true;
        return true;
    }

    static boolean showEndMarker(ActEditSong song) {
        song.endMarkerVisible = true;
        return true;
    }

    /**
     * Drops the reference without releasing the player and returns null so a caller can use it in
     * an assignment.
     */
    static MediaPlayer clearPreviewPlayer(ActEditSong song) {
        song.previewPlayer = null;
        return null;
    }

    /**
     * Static bridge into the private exportClip, which appends "1" to the name given here.
     */
    static void startExport(ActEditSong song, String outFileName) {
        song.exportClip(outFileName);
    }

    /** Adds the file to the media store, or updates its entry when it is already there. */
    static boolean addToMediaStore(Context context, String path, String title) {
        boolean added;
        // A missing file returns false without touching the media store.
        if (!new File(path).exists()) {
            added = false;
        } else {
            ContentValues values = new ContentValues();
            values.put("mime_type", "audio/*");
            values.put("title", title);
            values.put("artist", "Artist");
            values.put("album", "Album");
            values.put("is_music", Boolean.valueOf(true));
            values.put("_data", path);
            values.put("duration", Integer.valueOf(FFmpegPaths.getDuration(path)));
            ContentResolver contentResolver = context.getContentResolver();
            // Looks up an existing row by file path so a second call for the same file updates it
            // instead of inserting a duplicate.
            Cursor cursor = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, "_data = ?",
                    new String[]{path}, null);
            if (cursor != null && cursor.getCount() > 0) {
                contentResolver.update(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values, "_data = ?",
                        new String[]{path});
                cursor.close();
                added = true;
            } else {
                if (cursor != null) {
                    cursor.close();
                }
                // A new row is inserted and its returned content URI is broadcast for a media
                // scan.
                context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                        contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values)));
                added = true;
            }
        }
        // True in both store branches, whatever the update or insert actually changed.
        return added;
    }

    static boolean renameFile(File source, File target) {
        // The checks short-circuit, so renameTo runs only when the parent directory and the source
        // both exist.
        return source.getParentFile().exists() && source.exists() && source.renameTo(target);
    }

    static String getFormattedTime(ActEditSong song, int pixels) {
        return song.formatTime(pixels);
    }

    static boolean markTrimmed(ActEditSong song) {
        song.trimmedFlag = true;
        return true;
    }

    /**
     * Enables each zoom button according to the waveform's current zoom limits.
     */
    static void updateZoomButtons(ActEditSong song) {
        song.zoomInButton.setEnabled(song.waveform.canZoomIn());
        song.zoomOutButton.setEnabled(song.waveform.canZoomOut());
    }

    @Override
    public void onCreate(Bundle icicle)
    {
        super.onCreate(icicle);

        // Resets playback and sound state before any view is bound.
        tempPath = null;
        tempUri = null;
        mediaPlayer = null;
        playing = false;
        soundFile = null;
        markerDragging = false;
        handler = new Handler();
        setContentView(R.layout.mus_add_act);

        adView = findViewById(R.id.adView);
        adsUtils = new AdsUtils(this);
        adsUtils.loadBanner(adView);

        musicList = findViewById(R.id.rvMusicList);
        toolbar = findViewById(R.id.toolbar);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Converts the dp constants below into pixels; at density 2.0 the start and end marker
        // offsets become 92 and 96 px and each margin 20 px.
        this.density = displayMetrics.density;
        this.startMarkerOffset = (int) (46.0f * this.density);
        this.endMarkerOffset = (int) (48.0f * this.density);
        this.startMarkerTopMargin = (int) (10.0f * this.density);
        this.endMarkerBottomMargin = (int) (10.0f * this.density);

        startText = findViewById(R.id.starttext);
        // One watcher serves both time fields.
        this.startText.addTextChangedListener(this.timeWatcher);
        endText = findViewById(R.id.endtext);
        this.endText.addTextChangedListener(this.timeWatcher);

        playButton = (ImageButton) this.findViewById(R.id.play);
        playButton.setOnClickListener(this.playListener);

        addMusicText = (TextView) findViewById(R.id.tv_add_music);
        addMusicText.setOnClickListener(this);

        rangeSeekBar = (RangeSeekBar) findViewById(R.id.rangeSeekbar);

        this.ffmpegRunner = FFmpegRunner.getInstance(this.getApplicationContext());

        playIcon = findViewById(R.id.iv_play);
        playIcon.setOnClickListener(this);
        songNameText = findViewById(R.id.tv_name_song);
        nextIcon = findViewById(R.id.iv_next);
        nextIcon.setOnClickListener(this);
        previousIcon = findViewById(R.id.iv_previous);
        previousIcon.setOnClickListener(this);

        this.rewButton = (ImageButton) this.findViewById(R.id.rew);
        this.rewButton.setOnClickListener(rewListener);
        this.ffwdButton = (ImageButton) this.findViewById(R.id.ffwd);
        this.ffwdButton.setOnClickListener(ffwdListener);
        // Must run after playButton is found above, because it sets that button's icon.
        this.updatePlayButton();

        waveform = this.findViewById(R.id.waveform);
        this.waveform.setListener(this);

        // With maxOffset at 0, clampOffset pins every position to 0 until a waveform supplies a
        // real range.
        maxOffset = 0;
        lastStartPos = -1;
        lastEndPos = -1;

        // The waveform is configured only when a sound file is already present.
        if (this.soundFile != null) {
            this.waveform.setSoundFile(this.soundFile);
            waveform.cache = null;
            waveform.density = this.density;
            waveform.textPaint.setTextSize((int) (this.density * 12.0f));
            waveform.invalidate();
            maxOffset = this.waveform.maxPos();
        }

        startMarker = findViewById(R.id.startmarker);
        startMarker.setListener(this);
        // Both markers start fully opaque and flagged visible, matching what updateDisplay expects
        // when deciding whether to hide them.
        this.startMarker.setAlpha(255);
        this.startMarker.setFocusable(true);
        this.startMarker.setFocusableInTouchMode(true);
        this.startMarkerVisible = true;

        endMarker = findViewById(R.id.endmarker);
        endMarker.setListener(this);
        this.endMarker.setAlpha(255);
        this.endMarker.setFocusable(true);
        this.endMarker.setFocusableInTouchMode(true);
        this.endMarkerVisible = true;


        // Needs the waveform and both markers bound first, because it reads and moves all three.
        updateDisplay();

        // The toolbar must be set as the action bar before getSupportActionBar is used below.
        setSupportActionBar(toolbar);
        new LoadMusicTask(this).execute();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Starts the text sync runnable 100 ms after creation.
        this.handler.postDelayed(textSyncRunnable, 100);
        MyApplication.currentScreen = 6;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The toolbar's up arrow behaves like the back key.
            case android.R.id.home: {
                onBackPressed();
                break;
            }

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // The waveform player is stopped only if it is playing, while the preview player is always
        // released.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer = null;
        if (previewPlayer != null) {
            previewPlayer.release();
            previewPlayer = null;
        }
        // The temp file and its content row are removed only when a temp path was recorded; a
        // failed delete shows the error dialog.
        if (tempPath != null) {
            try {
                File f = new File(tempPath);
                if (!f.delete()) {
                    showError(new Exception(), R.string.delete_tmp_error);
                }
                getContentResolver().delete(this.tempUri, null, null);
            } catch (Exception e) {
                showError(e, R.string.delete_tmp_error);
            }
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        boolean result = true;
        switch (keyCode) {
            // Space toggles playback: playFrom pauses when already playing, otherwise it plays
            // from the start marker.
            case KeyEvent.KEYCODE_SPACE:
                playFrom(startPos);
                break;
            default:
                result = super.onKeyDown(keyCode, msg);
                break;
        }
        return result;
    }

    @Override
    public final void waveformDraw() {
        // Requests another display update only while there is something moving: scroll not at its
        // target without marker stepping, active playback, or an unfinished fling.
        markerWidth = waveform.getMeasuredWidth();
        if (this.targetOffset != this.scrollOffset && !this.markerDragging) {
            updateDisplay();
        } else if (this.playing) {
            updateDisplay();
        } else if (this.flingVelocity != 0) {
            updateDisplay();
        }
    }

    @Override
    public final void waveformTouchStart(float x) {
        this.dragging = true;
        this.touchX = x;
        this.startDragScroll = this.scrollOffset;
        this.flingVelocity = 0;
        this.touchTime = System.currentTimeMillis();
    }

    @Override
    public final void waveformTouchMove(float x) {
        // Dragging left scrolls right: with startDragScroll 100, touchX 200 and x 150 the offset
        // becomes 150, then clamped to 0 through maxOffset.
        this.scrollOffset = clampOffset((int) (((float) this.startDragScroll) + (this.touchX - x)));
        updateDisplay();
    }

    @Override
    public final void waveformTouchEnd() {
        this.dragging = false;
        // Sets the target to the current offset so easing does not pull the view back after the
        // drag.
        this.targetOffset = this.scrollOffset;
        // A short tap seeks or starts playback instead of scrolling
        if (System.currentTimeMillis() - this.touchTime < 300) {
            if (this.playing) {
                // Converts the tapped pixel, in content coordinates, to milliseconds.
                int pos = this.waveform.pixelsToMillisecs((int) (this.touchX + ((float) this.scrollOffset)));
                // A tap outside the playing range pauses; inside, the seek subtracts playOffset
                // because the player's data may start partway into the track.
                if (pos < this.playStart || pos >= this.playEnd) {
                    pausePlayback();
                } else {
                    this.mediaPlayer.seekTo(pos - this.playOffset);
                }
            } else {
                // When not playing, a tap starts playback from the tapped pixel.
                playFrom((int) (this.touchX + this.scrollOffset));
            }
        }
    }

    @Override
    public final void waveformFling(float vx) {
        this.dragging = false;
        this.targetOffset = this.scrollOffset;
        // The sign is flipped so a leftward fling scrolls forward; vx of -1200 gives a velocity of
        // 1200.
        this.flingVelocity = (int) (-vx);
        updateDisplay();
    }

    @Override
    public final void markerTouchStart(float x) {
        this.dragging = true;
        this.touchX = x;
        // These keep the touch-start selection; both markers move by the total finger travel from
        // these values.
        this.startDragMarkerPos = this.startPos;
        this.endDragMarkerPos = this.endPos;
    }

    @Override
    public final void markerTouchMove(MarkerView marker, float x) {
        float delta = x - this.touchX;
        if (marker == this.startMarker) {
            this.startPos = clampOffset((int) (this.startDragMarkerPos + delta));
            this.endPos = clampOffset((int) (this.endDragMarkerPos + delta));
        } else {
            this.endPos = clampOffset((int) (this.endDragMarkerPos + delta));
            if (this.endPos < this.startPos) {
                this.endPos = this.startPos;
            }
        }
        updateDisplay();
    }

    @Override
    public final void markerTouchEnd(MarkerView marker) {
        this.dragging = false;
        if (marker == this.startMarker) {
            scrollToStartMarker();
        } else {
            scrollToEndMarker();
        }
    }

    @Override
    public final void markerLeft(MarkerView marker, int step) {
        this.markerDragging = true;
        if (marker == this.startMarker) {
            int oldStartPos = this.startPos;
            // The end moves by the start's actual change, so when the start clamps at 0 the end
            // moves less: start 5 with step 10 goes to 0 and the end moves 5.
            this.startPos = clampOffset(this.startPos - step);
            this.endPos = clampOffset(this.endPos - (oldStartPos - this.startPos));
            scrollToStartMarker();
        }
        if (marker == this.endMarker) {
            // When both markers coincide, stepping the end left drags the start with it so the end
            // stays at or after the start.
            if (this.endPos == this.startPos) {
                this.startPos = clampOffset(this.startPos - step);
                this.endPos = this.startPos;
            } else {
                this.endPos = clampOffset(this.endPos - step);
            }
            scrollToEndMarker();
        }
        updateDisplay();
    }

    @Override
    public final void markerRight(MarkerView marker, int step) {
        this.markerDragging = true;
        if (marker == this.startMarker) {
            int oldStartPos = this.startPos;
            // The start is capped at maxOffset before the end is shifted by the distance the start
            // really moved; the end is then capped as well.
            this.startPos += step;
            if (this.startPos > this.maxOffset) {
                this.startPos = this.maxOffset;
            }
            this.endPos = (this.startPos - oldStartPos) + this.endPos;
            if (this.endPos > this.maxOffset) {
                this.endPos = this.maxOffset;
            }
            scrollToStartMarker();
        }
        if (marker == this.endMarker) {
            this.endPos += step;
            if (this.endPos > this.maxOffset) {
                this.endPos = this.maxOffset;
            }
            scrollToEndMarker();
        }
        updateDisplay();
    }

    @Override
    public final void markerKeyUp() {
        this.markerDragging = false;
        // Ends key stepping so the next draw can resume eased scrolling.
        updateDisplay();
    }

    @Override
    public final void markerFocus(MarkerView marker) {
        this.markerDragging = false;
        if (marker == this.startMarker) {
            // Centres the focused marker, then posts UpdateRunnable after 100 ms.
            setCursorOffset(this.startPos - this.markerWidth/2);
        } else {
            setCursorOffset(this.endPos - this.markerWidth/2);
        }
        this.handler.postDelayed(new UpdateRunnable(this), 100);
    }

    /**
     * Synchronized because it is entered from gestures, draws and playback paths that share the
     * scroll and marker fields.
     */
    final synchronized void updateDisplay() {
        int startX;
        int endX = 0;
        if (this.playing) {
            // Track position is player time plus playOffset; the cursor follows it and playback
            // pauses once it passes playEnd.
            int now = this.mediaPlayer.getCurrentPosition() + this.playOffset;
            int playbackX = this.waveform.millisecsToPixels(now);
            this.waveform.setPlayback(playbackX);
            setCursorOffset(playbackX - this.markerWidth/2);
            if (now >= this.playEnd) {
                pausePlayback();
            }
        }
        if (!this.dragging) {
            int offsetDelta;
            if (this.flingVelocity != 0) {
                // Fling step: velocity 1200 scrolls 40 px this call and leaves 1120; once the
                // magnitude is 80 or less it drops to 0.
                offsetDelta = this.flingVelocity / 30;
                if (this.flingVelocity > 80) {
                    this.flingVelocity -= 80;
                } else if (this.flingVelocity < -80) {
                    this.flingVelocity += 80;
                } else {
                    this.flingVelocity = 0;
                }
                this.scrollOffset += offsetDelta;
                // Hitting either end of the range stops the fling at once.
                if (this.scrollOffset + this.markerWidth/2 > this.maxOffset) {
                    this.scrollOffset = this.maxOffset - this.markerWidth/2;
                    this.flingVelocity = 0;
                }
                if (this.scrollOffset < 0) {
                    this.scrollOffset = 0;
                    this.flingVelocity = 0;
                }
                this.targetOffset = this.scrollOffset;
            } else {
                offsetDelta = this.targetOffset - this.scrollOffset;
                // Eases toward the target by a tenth of the gap when it exceeds 10, otherwise by 1
                // px: a gap of 55 moves 5, a gap of 7 moves 1.
                int rawOffset = offsetDelta > 10 ? offsetDelta / 10 : offsetDelta > 0 ? 1 : offsetDelta < -10 ? offsetDelta / 10 : offsetDelta < 0 ? -1 : 0;
                this.scrollOffset += rawOffset;
            }
        }
        this.waveform.setParameters(this.startPos, this.endPos, this.scrollOffset);
        this.waveform.invalidate();

        // Accessibility descriptions read out each marker's time.
        this.startMarker.setContentDescription(getResources().getText(R.string.start_marker) + " " + formatTime(this.startPos));
        this.endMarker.setContentDescription(getResources().getText(R.string.end_marker) + " " + formatTime(this.endPos));

        // The start marker sits startMarkerOffset left of its position; once fully off the left
        // edge it is made transparent and pinned at x 0, and it is re-shown through a posted
        // runnable when it returns.
        int rawStartX = (this.startPos - this.scrollOffset) - this.startMarkerOffset;
        if (rawStartX + this.startMarker.getWidth() < 0) {
            if (this.startMarkerVisible) {
                this.startMarker.setAlpha(0);
                this.startMarkerVisible = false;
            }
            startX = 0;
        } else {
            startX = rawStartX;
            if (!this.startMarkerVisible) {
                this.handler.postDelayed(new ShowLeftHandleRunnable(this), 0);
            }
        }
        // The end marker is placed so it extends endMarkerOffset past its position; while hidden
        // its x stays 0.
        int rawEndX = (this.endPos - this.scrollOffset) - this.endMarker.getWidth() + this.endMarkerOffset;
        if (rawEndX + this.endMarker.getWidth() < 0) {
            if (this.endMarkerVisible) {
                this.endMarker.setAlpha(0);
                this.endMarkerVisible = false;
            }
        } else {
            if (!this.endMarkerVisible) {
                this.handler.postDelayed(new ShowRightHandleRunnable(this), 0);
            }
            endX = rawEndX;
        }
        // -2 is WRAP_CONTENT; the start marker hangs from the top margin and the end marker sits
        // above the waveform's bottom margin.
        this.startMarker.setLayoutParams(new AbsoluteLayout.LayoutParams(-2, -2, startX, this.startMarkerTopMargin));
        this.endMarker.setLayoutParams(new AbsoluteLayout.LayoutParams(-2, -2, endX, this.waveform.getMeasuredHeight() - this.endMarker.getHeight() - this.endMarkerBottomMargin));
    }

    private void updatePlayButton() {
        if (playing) {
            this.playButton.setImageResource(R.drawable.pause);
            this.playButton.setContentDescription(getResources().getText(R.string.st_stop));
        } else {
            this.playButton.setImageResource(R.drawable.play);
            this.playButton.setContentDescription(getResources().getText(R.string.st_play));
        }
    }

    private int clampOffset(int offset) {
        // Keeps a pixel position between 0 and maxOffset inclusive.
        if (offset < 0) {
            offset = 0;
        } else if (offset > this.maxOffset) {
            offset = this.maxOffset;
        }
        return offset;
    }

    private void scrollToStartMarker() {
        // Both scroll helpers centre the view on a marker by subtracting half the view width.
        scrollToOffset(this.startPos - markerWidth/2);
    }

    private void scrollToEndMarker() {
        scrollToOffset(this.endPos - markerWidth/2);
    }

    private void scrollToOffset(int newOffset) {
        setCursorOffset(newOffset);
        updateDisplay();
    }

    private void setCursorOffset(int curOffset) {
        // Ignored while a finger is down so the drag keeps control. The clamp keeps the centre at
        // or before maxOffset and the target at or above 0; when maxOffset is less than half the
        // width, the target ends up 0.
        if (!this.dragging) {
            this.targetOffset = curOffset;
            if (this.targetOffset + markerWidth/2 > this.maxOffset) {
                this.targetOffset = this.maxOffset - markerWidth/2;
            }
            if (this.targetOffset < 0) {
                this.targetOffset = 0;
            }
        }
    }

    private String formatTime(int pixels) {
        // Returns an empty string until the waveform has loaded, so content descriptions carry no
        // time before then.
        if (this.waveform == null || !this.waveform.loaded) {
            return "";
        }
        double time = this.waveform.pixelsToSeconds(pixels);
        int seconds = (int) time;
        // Rounds to hundredths: 12.345 s gives 35 and "12.35", 7.05 s gives "7.05", and 3.996 s
        // rounds to 100, which carries into the seconds for "4.00".
        int hundredths = (int) ((time - seconds) * 100.0d + 0.5d);
        if (hundredths >= 100) {
            seconds++;
            hundredths -= 100;
            if (hundredths < 10) {
                hundredths *= 10;
            }
        }
        return hundredths < 10 ? seconds + ".0" + hundredths : seconds + "." + hundredths;
    }

    final synchronized void pausePlayback() {
        // Pauses only an active player, but always resets the waveform cursor, the flag and the
        // button.
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
        }
        this.waveform.setPlayback(-1);
        this.playing = false;
        updatePlayButton();
    }

    final synchronized void playFrom(int startPoint) {
        // Acts as a toggle: a call while playing only pauses.
        if (this.playing) {
            pausePlayback();
        } else if (this.mediaPlayer != null && startPoint != -1) {
            try {
                this.playStart = this.waveform.pixelsToMillisecs(startPoint);
                // Chooses the stop point: a start before the start marker plays up to it, one
                // after the end marker plays to the end of the track, and one inside the selection
                // plays to the end marker.
                if (startPoint < this.startPos) {
                    this.playEnd = this.waveform.pixelsToMillisecs(this.startPos);
                } else if (startPoint > this.endPos) {
                    this.playEnd = this.waveform.pixelsToMillisecs(this.maxOffset);
                } else {
                    this.playEnd = this.waveform.pixelsToMillisecs(this.endPos);
                }
                this.playOffset = 0;
                // Maps the millisecond bounds back to waveform frames to find byte offsets in the
                // sound file.
                int startFrame = this.waveform.secondsToPixels(this.playStart * 0.001d);
                int endFrame = this.waveform.secondsToPixels(this.playEnd * 0.001d);
                int startByte = this.soundFile.getSeekableFrameOffset(startFrame);
                int endByte = this.soundFile.getSeekableFrameOffset(endFrame);
                // Plays just the byte range only when subset playback is allowed and both offsets
                // were found; playOffset then equals playStart so no seek is needed.
                if (this.subsetPlayAllowed && startByte >= 0 && endByte >= 0) {
                    try {
                        this.mediaPlayer.reset();
                        this.mediaPlayer.setAudioStreamType(3);
                        this.mediaPlayer.setDataSource(new FileInputStream(this.tempFile.getAbsolutePath()).getFD(), startByte, endByte - startByte);
                        this.mediaPlayer.prepare();
                        this.playOffset = this.playStart;
                    } catch (Exception e) {
                        // On failure, loads the whole file and falls back to seeking.
                        System.out.println("Exception trying to play file subset");
                        this.mediaPlayer.reset();
                        this.mediaPlayer.setAudioStreamType(3);
                        this.mediaPlayer.setDataSource(this.tempFile.getAbsolutePath());
                        this.mediaPlayer.prepare();
                        this.playOffset = 0;
                    }
                }
                this.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
                this.playing = true;
                // A whole-file source starts at time 0, so the player must seek to playStart.
                if (this.playOffset == 0) {
                    this.mediaPlayer.seekTo(this.playStart);
                }
                this.mediaPlayer.start();
                updateDisplay();
                updatePlayButton();
            } catch (Exception e) {
                showError(e, R.string.play_error);
            }
        }
    }

    private void showError(Exception err, int msg) {

        CharSequence title;
        CharSequence readMsg = getResources().getText(msg);
        Log.e("", "Error: " + readMsg);
        ByteArrayOutputStream stack = new ByteArrayOutputStream();
        err.printStackTrace(new PrintWriter(stack, true));
        Log.e("", stack.toString());
        title = getResources().getText(R.string.alert_title_failure);
        setResult(RESULT_CANCELED, new Intent());
        new AlertDialog.Builder(this, R.style.Theme_MovieMaker_AlertDialog)
                .setTitle(title).setMessage(readMsg)
                .setPositiveButton(R.string.alert_ok_button, new FinishClickListener(this)).setCancelable(false)
                .show();
    }

    @Override
    public void onBackPressed() {
        // 0 is RESULT_CANCELED.
        this.setResult(0);
        super.onBackPressed();
        if (this.editing) {
            this.mediaPlayer.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the main screen asked to exit, this screen closes on resume instead of resuming.
        if (ActMain.exitRequested) {
            finish();
        } else {
            if (adView != null) {
                adView.resume();
            }
            paused = false;
            MyApplication.currentScreen = 6;
        }
    }

    @Override
    protected void onPause() {
        if (adView != null) {
            adView.pause();
        }

        super.onPause();
        // Marks the activity paused so the next play tap in onClick rebuilds the preview through
        // the isClickNext path.
        if (previewPlayer != null && previewPlayer.isPlaying()) {
            previewPlayer.pause();
            audioPlaying = false;
            playIcon.setImageResource(R.drawable.ic_play_arrow_black_24dp);
            paused = true;
        }
    }

    /**
     * With isClickNext true, resets the seek bar to the whole track, replaces the preview player
     * and starts the new track. With false, toggles the preview of the selected range. Either way
     * a progress runnable is posted after one second.
     */
    public final void selectSong(final int index, final boolean isClickNext) {
        currentIndex = index;

        // An index past the end is pulled back to the last song.
        if (this.currentIndex > (this.songs.size() - 1)) {
            this.currentIndex = this.songs.size() - 1;
        }
        currentSong = (MusicInfo) this.songs.get(this.currentIndex);
        currentPath = currentSong.path;
        songNameText.setText(currentSong.title);

        if (isClickNext) {

            paused = false;
            // The seek bar range and selection are reset to the full track duration for the newly
            // chosen song.
            rangeSeekBar.setRangeValues(0, Integer.parseInt(String.valueOf(currentSong.duration)));
            rangeSeekBar.setSelectedMinValue(0);
            rangeSeekBar.setSelectedMaxValue(Integer.parseInt(String.valueOf(currentSong.duration)));
            rangeSeekBar.setOnRangeSeekBarChangeListener(new SongEditCallback(this, this));

            // The old preview player is fully stopped and released before a new one is created
            // below.
            if (previewPlayer != null) {
                audioPlaying = false;
                playIcon.setImageResource(R.drawable.ic_play_arrow_black_24dp);

                previewPlayer.stop();
                previewPlayer.reset();
                previewPlayer.release();
                previewPlayer = null;
            }
        }

        if (!isClickNext) {
            if (!audioPlaying) {
                {
                    if (previewPlayer == null) {

                        int selectionStartMS = rangeSeekBar.getSelectedMinValue();
                        int selectionEndMS = rangeSeekBar.getSelectedMaxValue();
                        // Compares whole seconds, so 1500..2400 ms plays (2 - 1 = 1) while
                        // 1200..1900 ms shows the toast (1 - 1 = 0).
                        if (((selectionEndMS / 1000) - (selectionStartMS / 1000)) > 0) {

                            try {
                                playIcon.setImageResource(R.drawable.ic_media_pause_dark);
                                previewPlayer = new MediaPlayer();
                                previewPlayer.setDataSource(currentSong.path);
                                previewPlayer.prepare();

                                previewPlayer.setOnPreparedListener(new PlayerPreparedListener2(this, this));
                                // Playback starts from the seek bar's lower bound.
                                previewPlayer.seekTo(((Integer) rangeSeekBar.getSelectedMinValue()).intValue());
                            } catch (IOException e) {
                                playIcon.setImageResource(R.drawable.ic_media_play_dark);
                                previewPlayer.release();
                                previewPlayer = null;
                                return;
                            }
                            audioPlaying = true;
                        } else {
                            Toast.makeText(this, "max > min, can't play", 0).show();
                        }
                    } else {
                        // Resuming also seeks back to the range start rather than continuing from
                        // the pause point.
                        audioPlaying = true;
                        playIcon.setImageResource(R.drawable.ic_media_pause_dark);
                        previewPlayer.start();
                        previewPlayer.seekTo(((Integer) rangeSeekBar.getSelectedMinValue()).intValue());
                    }
                }
            } else {
                // A second tap while previewing pauses the preview and restores the play icon.
                audioPlaying = false;
                playIcon.clearAnimation();
                if (previewPlayer != null) {
                    previewPlayer.pause();
                    playIcon.setVisibility(View.VISIBLE);
                    playIcon.setImageResource(R.drawable.ic_media_play_dark);
                }
            }
        } else {
            try {
                // Next, previous and resume-after-pause build a fresh player for the current
                // track, and PlayerStartListener is attached to it.
                previewPlayer = new MediaPlayer();
                previewPlayer.setDataSource(currentSong.path);
                previewPlayer.prepare();
                previewPlayer.setOnPreparedListener(new PlayerStartListener(this, this));
                playIcon.setImageResource(R.drawable.ic_media_pause_dark);
            } catch (IOException e) {
                previewPlayer.release();
                previewPlayer = null;
                return;
            }
            audioPlaying = true;
        }

        // Recreates the handler if it is missing so the progress runnable can still be posted.
        if (handler == null) {
            handler = new Handler();
        }
        handler.postDelayed(new PlaybackProgressRunnable(this, this), 1000);
    }

    static RangeSeekBar getRangeSeekBar(ActEditSong activity) {
        return activity.rangeSeekBar;
    }

    static MediaPlayer getPreviewPlayer(ActEditSong activity) {
        return activity.previewPlayer;
    }


    @Override
    public void onClick(View view) {
        // Next and previous stop at the list ends and always reload the track with isClickNext
        // true.
        switch (view.getId()) {
            case R.id.iv_play:
                if (hasSongs()) {
                    if (paused) {
                        selectSong(this.currentIndex, true);
                    } else {
                        selectSong(this.currentIndex, false);
                    }
                }
                break;
            case R.id.iv_next:
                Log.e("jdoe", "tsssssssssss");
                if (hasSongs()) {
                    if (this.currentIndex < this.songs.size() - 1) {
                        this.currentIndex++;
                    }
                    selectSong(this.currentIndex, true);
                }
                break;
            case R.id.iv_previous:

                if (hasSongs()) {
                    if (this.currentIndex > 0) {
                        this.currentIndex--;
                    }
                    selectSong(currentIndex, true);
                }

                break;

            case R.id.tv_add_music:

                // With no songs, the add action just closes the screen.
                if (!hasSongs()) {
                    finish();
                    return;
                }

                // Paths containing ".flac" are refused with a toast.
                if (((MusicInfo) this.songs.get(this.currentIndex)).path.contains(".flac")) {
                    Toast.makeText(getApplicationContext(), "not_support_this_file", Toast.LENGTH_LONG).show();
                } else {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }
                    // Exports the selection under the base name "temp", which exportClip turns
                    // into temp1.mp3.
                    exportClip("temp");
                }


                break;

            default:
                break;
        }
    }

    private boolean hasSongs() {

        return this.songs != null && songs.size() > 0;
    }

    private void exportClip(String outFileName) {

        // The appended "1" makes "temp" into temp1.mp3 in the ffmpeg output directory; an existing
        // file of that name is deleted first.
        outFileName += "1";
        FFmpegPaths.outputDir.mkdirs();
        File outputFile = new File(FFmpegPaths.outputDir, outFileName + ".mp3");
        if (outputFile.exists()) {
            FFmpegPaths.deleteFile(outputFile);
        }
        outputPath = outputFile.getAbsolutePath();
        int selectionStartMS = (Integer) this.rangeSeekBar.getSelectedMinValue();
        int selectionEndMS = (Integer) this.rangeSeekBar.getSelectedMaxValue();
        // MS to seconds
        int startTime = selectionStartMS / 1000;
        this.clipSeconds = (selectionEndMS - selectionStartMS) / 1000;

        String inputPath = ((MusicInfo)songs.get(currentIndex)).path;

        // A selection shorter than one whole second gives clipSeconds 0 and only a "failed" toast.
        if (this.clipSeconds > 0) {
            String[] command;
            if (inputPath.toLowerCase().contains(".mp3") && !this.noTranscode) {
                // MP3 input is cut by stream copy of the audio; with -ss after -i, ffmpeg applies
                // the offset to the output.
                command = new String[]{"-i", inputPath, "-ss", "" + startTime, "-t", String.valueOf(this.clipSeconds), "-map", "0:a", "-c", "copy", outputPath};
            } else {
                // Other inputs have no codec option, so ffmpeg picks the encoder from the .mp3
                // output name.
                command = new String[]{"-i", inputPath, "-ss", null, null, null, null};
                command[3] = "" + startTime;
                command[4] = "-t";
                command[5] = String.valueOf(this.clipSeconds);
                command[6] = outputPath;
            }
            // The dialog cannot be dismissed by the user; it stays up until the ffmpeg callback
            // closes it, or the runner refuses the job below.
            progressDialog = new ProgressDialog(this);
            this.progressDialog.setProgressStyle(0);
            this.progressDialog.setTitle(" ");
            this.progressDialog.setIndeterminate(true);
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
            try {
                // FfmpegCallback receives the job's outcome; if the runner throws instead, the
                // dialog is dismissed here.
                this.ffmpegRunner.execute(command, new FfmpegCallback(this));
            } catch (Exception e) {
                this.progressDialog.dismiss();
                Toast.makeText(this, getString(R.string.cancel_dialog), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "failed", Toast.LENGTH_SHORT).show();
        }
    }
}
