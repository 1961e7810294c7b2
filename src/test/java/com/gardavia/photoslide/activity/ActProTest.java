/*
 * Drives the whole creation flow under Robolectric. The setup fills the shared MyApplication
 * selection with three photos and opens the preview. It names the video "trip", then builds the
 * progress activity and the image-creating service from the intents the preview recorded. The
 * tests poll with waitFor, which pumps the main looper, until encoding finishes or a cancel is
 * confirmed. SerCreatorImaTest reuses waitFor for its own polling.
 */
package com.gardavia.photoslide.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.exemple.editor.videostars.R;
import com.gardavia.photoslide.FakeMediaStore;
import com.gardavia.photoslide.MyApplication;
import com.gardavia.photoslide.model.ImageItem;
import com.gardavia.photoslide.service.SerCreatorIma;
import com.slideshow.data.model.Theme;
import com.videolib.libffmpeg.FFmpegPaths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.IntStream;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActProTest {
    private MyApplication app;
    private ActPro pro;
    private File trip;

    /**
     * Polls up to 3000 times, idling the main looper and sleeping 10 ms between checks, so a
     * condition gets about 30 seconds. The final assertTrue fails the test if the condition still
     * does not hold.
     */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    /** Three photos, the second theme and melody 1 in the preview; the video is named "trip". */
    @Before
    public void nameTrip() throws Exception {
        app = MyApplication.getInstance();
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        FakeMediaStore.install();
        // Every media source reports a 4000 ms duration and no preparation delay, so music
        // prepares at once without real audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
        MyApplication.videoWidth = 64;
        MyApplication.videoHeight = 48;
        for (int colour : new int[]{0xFFFF0000, 0xFF00FF00, 0xFF0000FF}) {
            Bitmap photo = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
            photo.eraseColor(colour);
            ImageItem item = new ImageItem();
            item.imagePath = new File(app.getCacheDir(), colour + ".png").getPath();
            try (FileOutputStream out = new FileOutputStream(item.imagePath)) {
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            app.selectedImages.add(item);
        }
        app.selectedTheme = Theme.values()[1];
        ActPre pre = Robolectric.buildActivity(ActPre.class).setup().get();
        // Waits for the preview's ticker to start, so the melody is in place for the assertion
        // below.
        waitFor(() -> !pre.ticker.stopped);
        assertEquals("Melody 1", app.currentMusic.title);
        // Clearing earlier services makes getNextStartedService below return the one started by
        // Done.
        shadowOf(app).clearStartedServices();
        pre.findViewById(R.id.btnDone).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText("trip");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric launches neither of these on its own. Each is built from the intent recorded
        // by the previous step, and startCommand (flags 0, start id 1) begins the work.
        pro = Robolectric.buildActivity(ActPro.class, shadowOf(pre).getNextStartedActivity()).setup().get();
        Robolectric.buildService(SerCreatorIma.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        trip = new File(FFmpegPaths.outputDir, "trip.mp4");
    }

    @Test
    public void tripIsEncodedWithMusicAndOpensInTheAlbum() throws Exception {
        int[] seen = new int[101];
        // The lambda records every progress value it polls. The pre-increment is always positive,
        // so only isFinishing decides when the wait ends.
        waitFor(() -> ++seen[pro.progressBar.getProgress()] > 0 && pro.isFinishing());
        assertEquals(100, pro.progressBar.getProgress());
        // Some progress from 1 to 24 must have been seen, so progress has to rise in steps rather
        // than jump to 100.
        assertTrue(IntStream.range(1, 25).anyMatch(i -> seen[i] > 0));
        // Needs ffprobe on the host's PATH. With csv=p=0 it prints lines such as "video,<seconds>"
        // and "audio,<seconds>".
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_type,duration",
                "-of", "csv=p=0", trip.getPath()).start();
        String streams = new String(probe.getInputStream().readAllBytes());
        Matcher video = Pattern.compile("video,([\\d.]+)").matcher(streams);
        assertTrue(streams, video.find() && streams.contains("audio,"));
        float unit = MyApplication.secondsUnit;
        // Each photo gives itemWidth frames and each of the two gaps 21 more, so 3 photos make
        // 3*itemWidth+42 = 3*(itemWidth+21)-21 frames. That count times secondsUnit must match the
        // duration within 0.01 s.
        assertEquals(3 * (MyApplication.itemWidth + 21) * unit - 21 * unit, Float.parseFloat(video.group(1)), 0.01f);

        ActAlbumVideo album = Robolectric.buildActivity(ActAlbumVideo.class, shadowOf(pro).getNextStartedActivity()).setup().get();
        RecyclerView list = album.findViewById(R.id.rvVideoAlbum);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("trip", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvTitle)).getText());
    }

    @Test
    public void cancellingHalfwayLeavesNoVideoAndCloses() throws Exception {
        // At 12 percent the encoding is under way but unfinished, so Close interrupts a partly
        // written video.
        waitFor(() -> pro.progressBar.getProgress() >= 12);
        pro.findViewById(R.id.btnClose).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !SerCreatorIma.running);
        assertTrue(pro.isFinishing());
        assertFalse(trip.exists());
        assertNull(shadowOf(pro).getNextStartedActivity());
    }
}
