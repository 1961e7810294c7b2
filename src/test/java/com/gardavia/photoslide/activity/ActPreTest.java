/*
 * Robolectric tests, with native graphics, of the preview screen that plays generated slideshow
 * frames. `startWithThreePhotos` writes three solid 64x48 PNGs, adds them as the selected images,
 * builds the screen and renders. `render` runs the creator service from the intent the screen
 * started, waits for the frames and the ticker, then clears the started-service record. The tests
 * cover the playback clock, theme and frame choices, durations, the music dialog, naming the
 * video, and leaving the screen.
 */
package com.gardavia.photoslide.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.exemple.editor.videostars.R;
import com.gardavia.photoslide.MyApplication;
import com.gardavia.photoslide.model.ImageItem;
import com.gardavia.photoslide.model.MusicInfo;
import com.gardavia.photoslide.service.SerCreatorIma;
import com.slideshow.data.model.Theme;
import com.videolib.libffmpeg.FFmpegPaths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static com.gardavia.photoslide.activity.ActProTest.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActPreTest {
    private MyApplication app;
    private ActPre act;

    @Before
    public void startWithThreePhotos() throws Exception {
        app = MyApplication.getInstance();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Every music track is reported as 4000 ms long.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
        // One opaque red, one green and one blue photo.
        for (int colour : new int[]{0xFFFF0000, 0xFF00FF00, 0xFF0000FF}) {
            Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            photo.eraseColor(colour);
            ImageItem item = new ImageItem();
            item.imagePath = new File(app.getCacheDir(), colour + ".png").getPath();
            try (FileOutputStream out = new FileOutputStream(item.imagePath)) {
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            app.selectedImages.add(item);
        }
        act = Robolectric.buildActivity(ActPre.class).setup().get();
        render();
    }

    /** Runs the creator service as the screen started it; waits for its frames and the ticker. */
    private void render() {
        // The service is created and given one start command with flags 0 and start id 1, from the
        // same intent the screen sent.
        Robolectric.buildService(SerCreatorIma.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // Render is done only when the images are marked ready and the ticker runs again.
        waitFor(() -> MyApplication.imagesReady && !act.ticker.stopped);
        // Clearing the record means a later getNextStartedService sees only services started
        // afterwards.
        shadowOf(app).clearStartedServices();
    }

    private static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // Scrolling makes the row's holder exist; the second idle lets layout bind it before the
        // lookup.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    @Test
    public void showsRenderedFramesTheClockAdvancesAndATapPauses() {
        // After 1.5 s of ticking, progress has advanced, the seek bar follows it and the clock
        // reads 00:01.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(act.progress > 10);
        assertEquals(act.progress, act.seekBar.getProgress());
        assertEquals("00:01", text(R.id.timeText));
        assertEquals(View.GONE, act.loaderView.getVisibility());
        waitFor(() -> act.previewImage.getDrawable() instanceof BitmapDrawable);
        // Tapping the preview pauses it, so progress stays put over the next second.
        act.findViewById(R.id.flPreview).performClick();
        int stoppedAt = act.progress;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(stoppedAt, act.progress);
    }

    @Test
    public void secondThemeAndFirstFrameChangeTheFrames() {
        // The frame at index itemWidth + 10 is compared before and after the theme change.
        int mid = MyApplication.itemWidth + 10;
        Bitmap before = BitmapFactory.decodeFile(app.generatedImages.get(mid));
        act.findViewById(R.id.btnTheme).performClick();
        RecyclerView list = act.findViewById(R.id.rvThemes);
        // Theme row 1 selects Theme.values()[1], and rendering again must change that frame.
        row(list, 1).findViewById(R.id.clickableView).performClick();
        assertEquals(Theme.values()[1], app.selectedTheme);
        render();
        assertFalse(before.sameAs(BitmapFactory.decodeFile(app.generatedImages.get(mid))));

        act.findViewById(R.id.btnFrame).performClick();
        // The same rvThemes list now shows frames; row 1 selects frame1.
        row(list, 1).findViewById(R.id.clickableView).performClick();
        assertEquals(R.drawable.frame1, app.selectedFrameId);
        assertNotNull(((ImageView) act.findViewById(R.id.frameImage)).getDrawable());
        render();
        // After re-rendering, the frame's colour covers pixel (1, 1) of the first generated image.
        assertEquals(0xFFE53935, BitmapFactory.decodeFile(app.generatedImages.get(0)).getPixel(1, 1));
    }

    @Test
    public void aFrameIsChosenWhenItsFileCannotBeWritten() {
        // With the output directory deleted, the frame file cannot be written, yet the frame is
        // still selected.
        FFmpegPaths.deleteFile(FFmpegPaths.directory);
        act.findViewById(R.id.btnFrame).performClick();
        row(act.findViewById(R.id.rvThemes), 1).findViewById(R.id.clickableView).performClick();
        assertEquals(R.drawable.frame1, app.selectedFrameId);
        assertFalse(FFmpegPaths.frameFile.exists());
    }

    @Test
    public void threeSecondsSetTheEndTimeAndKeepTheTimingRule() {
        act.findViewById(R.id.btnDuration).performClick();
        RecyclerView list = act.findViewById(R.id.rvDuration);
        // Row 4 of the duration list is the 3.0 s choice.
        CheckedTextView three = (CheckedTextView) row(list, 4);
        assertEquals("3.0 sec", three.getText().toString());
        three.performClick();
        float unit = MyApplication.secondsUnit;
        // End time is 3 photos × 3.0 s minus 21 units; for example, if itemWidth were 30, unit = 3
        // / 51 ≈ 0.0588 and end = (int) (9 - 1.235) = 7, shown as 00:07.
        int end = (int) (3 * 3.0f - 21 * unit);
        assertEquals(String.format("%02d:%02d", end / 60, end % 60), text(R.id.endTimeText));
        // The timing rule: one photo's itemWidth plus 21 units equals the chosen 3.0 s.
        assertEquals(3.0f, (MyApplication.itemWidth + 21) * unit, 1e-4f);
        // The seek bar's maximum, in units, covers the same span as the end time.
        assertEquals(3 * 3.0f - 21 * unit, act.seekBar.getMax() * unit, 1e-3f);
        assertTrue(((CheckedTextView) row(list, 4)).isChecked());
    }

    private AlertDialog openMusic() {
        act.findViewById(R.id.btnMusic).performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void melodyTwoAndTheOwnSongBecomeTheMusic() {
        AlertDialog dialog = openMusic();
        RecyclerView list = dialog.findViewById(R.id.rvMusic);
        // Three entries are listed at first.
        assertEquals(3, list.getAdapter().getItemCount());
        // Only row 0 shows a checkbox at first.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.cbSelect).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.cbSelect).getVisibility());
        // Row 1 is chosen and applied; its title becomes the current music, its file has content
        // and no preview player remains.
        row(list, 1).findViewById(R.id.clickableView).performClick();
        dialog.findViewById(R.id.btnApply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Melody 2", app.currentMusic.title);
        assertEquals("Melody 2", text(R.id.musicText));
        assertTrue(new File(app.currentMusic.path).length() > 0);
        assertNull(act.player);

        MusicInfo own = new MusicInfo();
        own.title = "Own song";
        own.path = app.currentMusic.path;
        // The added song appears as a fourth row, at position 3.
        app.addMusic(own);
        dialog = openMusic();
        list = dialog.findViewById(R.id.rvMusic);
        assertEquals("Own song", ((TextView) row(list, 3).findViewById(R.id.tvMusicName)).getText());
        dialog.findViewById(R.id.btnAddMusic).performClick();
        // Add music opens an editor for result code 101; a RESULT_OK reply makes the added song
        // current and restarts the ticker.
        ShadowActivity.IntentForResult editor = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(101, editor.requestCode);
        shadowOf(act).receiveResult(editor.intent, Activity.RESULT_OK, null);
        waitFor(() -> !act.ticker.stopped);
        assertSame(own, app.currentMusic);
        assertEquals("Own song", text(R.id.musicText));
    }

    private void nameVideo(String name) {
        act.findViewById(R.id.btnDone).performClick();
        // The naming dialog's text field is filled and its positive button pressed.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tripStartsTheVideoEmptyAndUsedNamesAreRefused() throws Exception {
        FFmpegPaths.outputDir.mkdirs();
        new File(FFmpegPaths.outputDir, "old.mp4").createNewFile();
        // An empty name is refused with a toast.
        nameVideo("");
        assertEquals(act.getString(R.string.please_enter_story_name_), ShadowToast.getTextOfLatestToast());
        // "old" matches old.mp4 in the output directory, so it is refused and no service starts.
        nameVideo("old");
        assertEquals(act.getString(R.string.video_name_already_exist_), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());
        nameVideo("trip");
        Intent service = shadowOf(app).getNextStartedService();
        // The accepted name and the selected theme's name are passed to the started service, and
        // the progress screen opens.
        assertEquals("trip", service.getStringExtra("video_name"));
        assertEquals(app.getSelectedThemeName(), service.getStringExtra("selected_theme"));
        assertEquals(ActPro.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backDiscardsAndEditReturnsToTheArranging() {
        // Confirming back discards the history and finishes the screen.
        app.historyList.add("step");
        act.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.historyList.isEmpty());
        assertTrue(act.isFinishing());
        // Edit still opens the arranging screen, flagged as coming from the preview.
        act.findViewById(R.id.btnEdit).performClick();
        Intent edit = shadowOf(act).getNextStartedActivity();
        assertEquals(ActEditIma.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getBooleanExtra("ISFROMPREVIEW", false));
    }
}
