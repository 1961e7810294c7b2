/*
 * Robolectric tests of the song-trimming screen, backed by a fake media store that holds real 10 s
 * tones made by running ffmpeg on the host. `twoSongs` installs the store, makes every media
 * player report 10000 ms and adds two songs. The helpers open the screen, read the visible rows,
 * click and then idle the main looper, and drag the range-bar thumbs by turning milliseconds into
 * pixels. The tests cover listing and filtering, stepping and previewing, exporting the cut part,
 * refusals, and the exact export command with its retry. That last test swaps in a logging script
 * through the `ffmpeg.binary` property, which `realFfmpeg` clears after every test.
 */
package com.gardavia.photoslide.activity;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.exemple.editor.videostars.R;
import com.gardavia.photoslide.FakeMediaStore;
import com.gardavia.photoslide.MyApplication;
import com.slideshow.data.model.Music;
import com.videolib.libffmpeg.FFmpegPaths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.gardavia.photoslide.activity.ActProTest.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActEditSongTest {
    /**
     * Content URI under which every test song is registered in the fake store.
     */
    private static final Uri AUDIO = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    private FakeMediaStore store;
    private File dir;
    private ActEditSong act;

    @Before
    public void twoSongs() throws Exception {
        store = FakeMediaStore.install();
        dir = Files.createTempDirectory("songs").toFile();
        // Every player source reports 10000 ms, so the preview player agrees with the 10 s length
        // of the generated tones.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        song("Morning Bells", "a.mp3");
        song("Evening Rain", "b.mp3");
    }

    @After
    public void realFfmpeg() {
        // Drops the script path set by exportCommandAndOneRetryPerTry so it cannot reach later
        // tests.
        System.clearProperty("ffmpeg.binary");
    }

    /** A 10 s tone in the media library. */
    private String song(String title, String name) throws Exception {
        String path = new File(dir, name).getPath();
        // Writes a real 10 s 440 Hz sine at 64 kbit/s; ffmpeg picks the container from the file
        // extension, so the same call makes the mp3, flac and wav songs.
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=10", "-b:a", "64k", path);
        // The duration column of 10000 ms is what the rows show as 0:10.
        store.add(AUDIO, "_data", path, "title", title, "_display_name", name, "duration", 10000, "is_music", 1);
        // The metadata retriever is also told the file lasts 10000 ms, matching the store row.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
        return path;
    }

    private static String run(String... command) throws Exception {
        // stderr is merged into stdout, so reading the one stream to its end drains all output
        // before waitFor and the process cannot stall on a full pipe.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes()).trim();
        // The command's own output is the assertion message, so a failing ffmpeg or ffprobe run
        // shows its log; the trimmed output is returned for ffprobe's duration.
        assertEquals(out, 0, process.waitFor());
        return out;
    }

    private void open() {
        act = Robolectric.buildActivity(ActEditSong.class).setup().get();
        // Waits until either the song adapter exists or a toast appears, so this also works for
        // the empty-library case, where only a toast is shown.
        waitFor(() -> act.songAdapter != null || ShadowToast.shownToastCount() > 0);
    }

    private List<String> rows() {
        // Idling first lets pending adapter and layout work finish before the children are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = act.findViewById(R.id.rvMusicList);
        List<String> rows = new ArrayList<>();
        // Only attached children are read, each as "title time".
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(text(row, R.id.tv_name_song) + " " + text(row, R.id.tv_time));
        }
        return rows;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        act.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Child index equals adapter position here because all rows fit and the list is not scrolled.
     */
    private void tapRow(int position) {
        ((RecyclerView) act.findViewById(R.id.rvMusicList)).getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags a thumb of the range bar (a 10 s song) from one time to another, in ms. */
    private void drag(int fromMs, int toMs) {
        View bar = act.findViewById(R.id.rangeSeekbar);
        // A thumb at t ms sits at paddingLeft + width * t / 10000; for example, with width 1000
        // and padding 20, 2000 ms is at x = 220.
        float width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        float from = bar.getPaddingLeft() + width * fromMs / 10000, to = bar.getPaddingLeft() + width * toMs / 10000;
        // Down at the start time, move and up at the target time, 10 ms apart at a fixed y of 10.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, to, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, to, 10, 0));
    }

    @Test
    public void listsTheSongsAndTypingFiltersThem() {
        open();
        // Evening Rain comes first although it was added second.
        assertEquals(Arrays.asList("Evening Rain 0:10", "Morning Bells 0:10"), rows());
        Toolbar toolbar = act.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        search.setIconified(false);
        // Upper-case "BELL" still keeps "Morning Bells", so the filter ignores case.
        search.setQuery("BELL", false);
        assertEquals(Arrays.asList("Morning Bells 0:10"), rows());
        search.setQuery("", false);
        assertEquals(2, rows().size());
    }

    @Test
    public void pickStepAndPlayThePartUntilItsEnd() {
        open();
        // Row 1 is Morning Bells; tapping it selects the song and starts its preview.
        tapRow(1);
        assertEquals("Morning Bells", act.songNameText.getText().toString());
        assertTrue(act.previewPlayer.isPlaying());
        click(R.id.iv_previous);
        // From row 1, two presses end on row 0, so previous does not wrap from the first song to
        // the last.
        click(R.id.iv_previous);
        assertEquals("Evening Rain", act.songNameText.getText().toString());
        click(R.id.iv_next);
        assertEquals("Morning Bells", act.songNameText.getText().toString());
        assertTrue(act.previewPlayer.isPlaying());

        drag(0, 2000);
        // The left thumb moves to 2 s and the right thumb from 10 s to 3 s, leaving a 1 s part.
        drag(10000, 3000);
        click(R.id.iv_play);
        // The first play press pauses the running preview; the second restarts it at the part
        // start, 2000 ms ± 50.
        assertFalse(act.previewPlayer.isPlaying());
        click(R.id.iv_play);
        assertTrue(act.previewPlayer.isPlaying());
        assertEquals(2000, act.previewPlayer.getCurrentPosition(), 50);
        // 1.5 s is past the 1 s part, by which point the player has been released and the playing
        // flag cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull(act.previewPlayer);
        assertFalse(act.audioPlaying);
    }

    @Test
    public void addMusicCutsThePartAndReturnsItAsTheCustomTrack() throws Exception {
        open();
        drag(0, 2000);
        // The part runs from 2 s to 5 s, so the expected cut is 3 s.
        drag(10000, 5000);
        click(R.id.tv_add_music);
        // The export runs off the main thread, so the test polls until the screen finishes.
        waitFor(act::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        MyApplication app = MyApplication.getInstance();
        assertEquals(new File(FFmpegPaths.outputDir, "audio.mp3").getPath(), app.customMusic.path);
        assertEquals("audio.mp3", app.customMusic.title);
        assertEquals(Music.Custom, app.selectedMusic);
        // ffprobe reads the real duration of the written file; 3.0 ± 0.1 confirms the 5 - 2 s cut.
        String seconds = run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", app.customMusic.path);
        assertEquals(3.0, Double.parseDouble(seconds), 0.1);
    }

    @Test
    public void refusesFlacPartsUnderASecondAndAnEmptyLibrary() throws Exception {
        // Zither sorts last, so it is row 2, which is tapped next.
        song("Zither", "z.flac");
        open();
        tapRow(2);
        click(R.id.tv_add_music);
        // The FLAC part is refused with this raw toast text.
        assertEquals("not_support_this_file", ShadowToast.getTextOfLatestToast());
        click(R.id.iv_previous);
        drag(0, 1500);
        // Previous moves to Morning Bells, and the part is 1.5 to 2.2 s, only 0.7 s long, which
        // gives "failed" while the screen stays open.
        drag(10000, 2200);
        click(R.id.tv_add_music);
        assertEquals("failed", ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());

        // With the store emptied, a reopened screen shows the no-music toast, and add-music then
        // closes it with RESULT_CANCELED.
        store.delete(AUDIO, null, null);
        ShadowToast.reset();
        open();
        assertEquals("No Music found in device\nPlease add music in sdCard", ShadowToast.getTextOfLatestToast());
        click(R.id.tv_add_music);
        assertTrue(act.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(act).getResultCode());
    }

    /** ffmpeg is a script that logs the app's arguments, from -i on, and fails: each export runs twice, then gives up. */
    @Test
    public void exportCommandAndOneRetryPerTry() throws Exception {
        // The wav song becomes row 2 and is used for the second export.
        String wav = song("Zither", "z.wav");
        File log = new File(dir, "args.txt"), script = new File(dir, "ffmpeg.sh");
        // The script appends each argument list to the log with everything before " -i " stripped,
        // then exits 1 so every run fails.
        Files.writeString(script.toPath(), "#!/bin/sh\necho \"$*\" | sed 's/^.* -i /-i /' >> " + log + "\nexit 1\n");
        script.setExecutable(true);
        System.setProperty("ffmpeg.binary", script.getPath());
        open();
        drag(0, 2000);
        drag(10000, 5000);
        click(R.id.tv_add_music);
        // This toast marks that an export has given up.
        String toast = act.getString(R.string.cancel_dialog);
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        String out = new File(FFmpegPaths.outputDir, "temp1.mp3").getPath();
        // With no row tapped, the cut comes from b.mp3, Evening Rain in row 0: start 2 s, length 3
        // s, audio stream copied without re-encoding.
        String mp3 = "-i " + new File(dir, "b.mp3") + " -ss 2 -t 3 -map 0:a -c copy " + out;
        // Two identical lines: one try and one retry.
        assertEquals(Arrays.asList(mp3, mp3), Files.readAllLines(log.toPath()));
        assertFalse(act.isFinishing());

        ShadowToast.reset();
        tapRow(2);
        drag(0, 2000);
        drag(10000, 5000);
        click(R.id.tv_add_music);
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        // The wav cut has no -map or -c copy, so ffmpeg encodes it into the mp3 output; the log
        // now holds four lines.
        String other = "-i " + wav + " -ss 2 -t 3 " + out;
        assertEquals(Arrays.asList(mp3, mp3, other, other), Files.readAllLines(log.toPath()));
    }
}
