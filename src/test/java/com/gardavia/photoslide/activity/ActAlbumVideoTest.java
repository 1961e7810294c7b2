/*
 * Tests the video album and player activities under Robolectric, against a FakeMediaStore
 * installed fresh in each setup with both storage permissions granted. Test clips are real files
 * made by an external ffmpeg process in the output folder and listed in the fake library with a
 * title, duration and timestamp. The player checks feed a shadow MediaPlayer to the prepared and
 * completion listeners by hand and move the position with seekTo and looper time. Further tests
 * cover the empty album, back navigation, wrap-around between clips and the rating prompt's launch
 * rule.
 */
package com.gardavia.photoslide.activity;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.format.DateFormat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.exemple.editor.videostars.R;
import com.gardavia.photoslide.FakeMediaStore;
import com.gardavia.photoslide.MyApplication;
import com.gardavia.photoslide.model.VideoItem;
import com.videolib.libffmpeg.FFmpegPaths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActAlbumVideoTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private FakeMediaStore store;

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // A new, empty provider for each test, so rows added in one test are not seen in the next.
        store = FakeMediaStore.install();
    }

    /** A tiny mp4 in the output folder, listed in the media library. */
    private String video(String name, int seconds, long date) throws Exception {
        // Relies on FFmpegPaths.init having set outputDir; mkdirs creates the folder on disk.
        FFmpegPaths.outputDir.mkdirs();
        String path = new File(FFmpegPaths.outputDir, name + ".mp4").getPath();
        // Needs an ffmpeg executable on the PATH; it writes a blue 32x32 clip of the given length,
        // and waitFor blocks until the process ends.
        new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "color=c=blue:s=32x32:d=" + seconds,
                "-pix_fmt", "yuv420p", path).inheritIO().start().waitFor();
        // Duration is stored in milliseconds and datetaken as epoch milliseconds, the value the
        // album is expected to sort by and show.
        store.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data", path, "title", name,
                "duration", seconds * 1000, "datetaken", date);
        return path;
    }

    private ActAlbumVideo album(Intent intent) {
        ActAlbumVideo album = Robolectric.buildActivity(ActAlbumVideo.class, intent).setup().get();
        // Idles the main looper so work the activity posted during setup runs before any
        // assertion.
        shadowOf(getMainLooper()).idle();
        return album;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        // Idles after the click so anything the handler posted, such as starting an activity or
        // showing a dialog, has happened before the next check.
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private ActPlayVideo player(Intent intent) {
        // Unlike album, this does not idle the looper; the tests advance time themselves when they
        // need it.
        return Robolectric.buildActivity(ActPlayVideo.class, intent).setup().get();
    }

    @Test
    public void listsVideosNewestFirstAndPlaysTheTappedOne() throws Exception {
        // The older clip is 2 s and the newer 1 s, so the duration column tells them apart; the
        // larger timestamp must be listed first.
        String older = video("older", 2, 1600000000000L);
        video("newer", 1, 1700000000000L);
        RecyclerView list = album(null).findViewById(R.id.rvVideoAlbum);
        assertEquals(2, list.getChildCount());
        assertEquals("newer", text(list.getChildAt(0), R.id.tvTitle));
        // 1 s, that is 1000 ms, shows as 00:01.
        assertEquals("00:01", text(list.getChildAt(0), R.id.tvDuration));
        // Compared with the platform's short date format for the current locale rather than with a
        // fixed string.
        assertEquals(DateFormat.getDateFormat(app).format(new Date(1700000000000L)), text(list.getChildAt(0), R.id.tvDate));
        assertEquals("older", text(list.getChildAt(1), R.id.tvTitle));
        click(list.getChildAt(1));
        // The intent started by the tapped row is replayed into a real ActPlayVideo.
        ActPlayVideo player = player(shadowOf(app).getNextStartedActivity());
        assertEquals(older, shadowOf(player.videoView).getVideoPath());

        // Robolectric's VideoView neither prepares nor plays: its listeners get a shadow MediaPlayer
        // of the clip's length, and seekTo stands for the playing time.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(older), new ShadowMediaPlayer.MediaInfo(2000, 0));
        // The 2000 ms registered above lets prepare succeed on this shadow player and report that
        // length.
        MediaPlayer clip = new MediaPlayer();
        clip.setDataSource(older);
        clip.prepare();
        ShadowVideoView view = shadowOf(player.videoView);
        // Calling the prepared listener by hand is what makes the player read the 2000 ms length,
        // shown as 00:02.
        view.getOnPreparedListener().onPrepared(clip);
        assertEquals("00:02", player.durationText.getText().toString());
        assertEquals(View.VISIBLE, player.overlay.getVisibility());
        click(player.findViewById(R.id.videoFrame));
        // The first tap on the frame starts playback.
        assertEquals(ShadowVideoView.START, view.getCurrentVideoState());
        player.videoView.seekTo(1500);
        // 600 ms of looper time lets the player's posted progress update run; 1500 ms shows as
        // 00:01 because partial seconds are dropped, while the seek bar holds the raw
        // milliseconds.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("00:01", player.currentTimeText.getText().toString());
        assertEquals(1500, player.seekBar.getProgress());
        assertEquals(View.INVISIBLE, player.overlay.getVisibility());
        click(player.findViewById(R.id.videoFrame));
        assertEquals(ShadowVideoView.PAUSE, view.getCurrentVideoState());
        assertEquals(View.VISIBLE, player.overlay.getVisibility());
        // A third tap resumes playback before completion is fired.
        click(player.findViewById(R.id.videoFrame));
        view.getOnCompletionListener().onCompletion(clip);
        // The checks below expect the time text to stay at the full length after completion, even
        // though the position is set back to 0.
        player.videoView.seekTo(0);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("00:02", player.currentTimeText.getText().toString());
        assertEquals("00:02", player.durationText.getText().toString());
        assertEquals(View.VISIBLE, player.overlay.getVisibility());
        // The older clip is the second of two, so next wraps around to the newer one at the top.
        click(player.findViewById(R.id.btnNext));
        assertTrue(view.getVideoPath().endsWith("newer.mp4"));
    }

    @Test
    public void emptyAlbumShowsTheEmptyViewThatStartsANewVideo() {
        // Set first so the test can see that opening a new video clears it.
        MyApplication.isEditMode = true;
        View empty = album(null).findViewById(R.id.list_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        click(empty);
        assertEquals(ActSelectionIma.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(MyApplication.isEditMode);
    }

    @Test
    public void backFromAnAlbumOpenedAfterMakingAVideoOpensAFreshHome() {
        // Opened without the extra, back starts no other activity.
        album(null).onBackPressed();
        assertNull(shadowOf(app).getNextStartedActivity());
        ActAlbumVideo album = album(new Intent(app, ActAlbumVideo.class).putExtra("EXTRA_FROM_VIDEO", true));
        album.onBackPressed();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(ActMain.class.getName(), home.getComponent().getClassName());
        // The home screen replaces the whole task, so the album and everything under it are
        // cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertTrue(album.isFinishing());
    }

    @Test
    public void nextAndPreviousWrapAtBothEnds() {
        ArrayList<VideoItem> videos = new ArrayList<>();
        for (String path : new String[] {"a", "b", "c"}) {
            VideoItem item = new VideoItem();
            item.path = path;
            videos.add(item);
        }
        // Starting at a (position 0): previous wraps to c, then b; next gives c, wraps to a, then
        // b, which spells cbcab.
        ActPlayVideo player = player(new Intent(app, ActPlayVideo.class).putExtra("videos", videos).putExtra("position", 0));
        String seen = "";
        for (int id : new int[] {R.id.btnPrevious, R.id.btnPrevious, R.id.btnNext, R.id.btnNext, R.id.btnNext}) {
            click(player.findViewById(id));
            seen += shadowOf(player.videoView).getVideoPath();
        }
        assertEquals("cbcab", seen);
    }

    /**
     * Each call builds a new album, which counts as one more launch, and returns the latest dialog
     * ever shown, which may be one left from an earlier call.
     */
    private AlertDialog prompt() {
        album(null);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void ratingPromptFollowsItsRuleAndEachButtonDoesWhatItSays() {
        // The first two launches show no prompt; the third does.
        assertNull(prompt());
        assertNull(prompt());
        AlertDialog third = prompt();
        click(third.getButton(DialogInterface.BUTTON_NEUTRAL));
        // After the neutral button the next launch shows no new dialog, so the latest one is still
        // the third.
        assertSame(third, prompt());
        // A day after the (new) first launch it asks again.
        app.getSharedPreferences("RateThisApp", 0).edit().putLong("rta_install_date", 1L).apply();
        AlertDialog later = prompt();
        assertNotSame(third, later);
        click(later.getButton(DialogInterface.BUTTON_NEGATIVE));
        // After the negative button no new prompt appears and nothing is started.
        assertSame(later, prompt());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Clears the opt-out flag so the prompt can appear again.
        app.getSharedPreferences("RateThisApp", 0).edit().putBoolean("rta_opt_out", false).apply();
        click(prompt().getButton(DialogInterface.BUTTON_POSITIVE));
        // The positive button opens the app's store page and then sets the opt-out flag so the
        // prompt stops.
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                shadowOf(app).getNextStartedActivity().getDataString());
        assertTrue(app.getSharedPreferences("RateThisApp", 0).getBoolean("rta_opt_out", false));
    }
}
