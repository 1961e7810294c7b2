/*
 * Robolectric tests, with native graphics, of the single-photo editor reached from the arranging
 * screen. `setUp` writes a 640x480 blue PNG and fills the app's selected images with a second item
 * sharing that path and then the same photo item twice. `open` builds the arranging screen, taps a
 * row and starts the editor from the intent that tap produced. The other helpers add a caption
 * through the text button and the keyboard's done key, colour it red from the colour bar, and
 * measure "Hello" in a given asset font. The tests check caption colour and font, refusal of blank
 * text, saving into only the tapped position, and choosing a filter preview.
 */
package com.gardavia.photoslide.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.exemple.editor.videostars.R;
import com.gardavia.photoslide.MyApplication;
import com.gardavia.photoslide.model.ImageItem;
import com.gardavia.photoslide.util.FontNames;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.videolib.libffmpeg.FFmpegPaths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActEditorImaTest {
    /**
     * The shared application whose selectedImages, minChangedPosition and imagesChanged the
     * screens read and change.
     */
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
    /**
     * This same item object is placed at positions 1 and 2.
     */
    private final ImageItem photo = new ImageItem();

    /** Arranging holds [another photo, photo, photo]: the same item twice, as adding it twice does. */
    @Before
    public void setUp() throws Exception {
        File file = new File(FFmpegPaths.directory, "photo.png");
        // The directory is created so the PNG can be written into it.
        file.getParentFile().mkdirs();
        Bitmap blue = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            blue.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        photo.imagePath = file.getPath();
        // The count of 2 matches the two places this item holds; saving one position is expected
        // to lower it to 1.
        photo.selectedCount = 2;
        ImageItem other = new ImageItem();
        other.imagePath = photo.imagePath;
        app.selectedImages.add(other);
        app.selectedImages.add(photo);
        app.selectedImages.add(photo);
        // Cleared so the save test can show that saving sets it.
        MyApplication.imagesChanged = false;
    }

    private static void click(View view) {
        view.performClick();
        // Idling for 1 s also runs delayed posts that the click schedules.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Opens the photo at a position with a tap on it in the arranging screen. */
    private static ActEditorIma open(int position) {
        ActEditIma arrange = Robolectric.buildActivity(ActEditIma.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = arrange.findViewById(R.id.rvSelected);
        // The tap makes the arranging screen start the editor; the intent is captured here rather
        // than launched.
        click(list.getChildAt(position).findViewById(R.id.clickableView));
        Intent intent = shadowOf(arrange).getNextStartedActivity();
        // The editor is built from the captured intent, so it gets the same extras the arranging
        // screen put in.
        ActEditorIma editor = Robolectric.buildActivity(ActEditorIma.class, intent).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        return editor;
    }

    /** Types a caption and presses the keyboard's done key; returns the caption made, or null. */
    private static TextView caption(ActEditorIma editor, String text) {
        click(editor.findViewById(R.id.textButton));
        editor.textInput.setText(text);
        editor.textInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The newest caption is the overlay's last child.
        return (TextView) editor.overlayLayout.getChildAt(editor.overlayLayout.getChildCount() - 1);
    }

    /** Selects the caption and touches the red of the colour bar. */
    private static void red(ActEditorIma editor, TextView caption) {
        // The caption is selected first, so the colour bar changes that caption.
        click(caption);
        ColorSeekBar bar = editor.findViewById(R.id.colorSeekBar);
        // A touch at one seventh of the bar's width is where
        // captionIsColouredAndTakesTheChosenFont expects Color.RED.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 7f, 5, 0));
    }

    private static float width(ActEditorIma editor, TextView caption, int font) {
        // A copy of the caption's paint keeps its size and settings and swaps only the typeface,
        // so width differences come from the font alone.
        Paint paint = new Paint(caption.getPaint());
        paint.setTypeface(Typeface.createFromAsset(editor.getAssets(), "fonts/" + FontNames.fileNames[font]));
        return paint.measureText("Hello");
    }

    @Test
    public void captionIsColouredAndTakesTheChosenFont() {
        ActEditorIma editor = open(1);
        TextView hello = caption(editor, "Hello");
        assertEquals("Hello", hello.getText().toString());
        red(editor, hello);
        // The second font row is chosen, which should apply font index 1.
        click(((RecyclerView) editor.findViewById(R.id.rvFonts)).getChildAt(1));
        assertEquals(Color.RED, hello.getCurrentTextColor());
        assertEquals(width(editor, hello, 1), hello.getPaint().measureText("Hello"), 0.01);
        // The width must differ from font 0's width by more than 1 pixel, proving the font really
        // changed.
        assertNotEquals(width(editor, hello, 0), hello.getPaint().measureText("Hello"), 1);
    }

    @Test
    public void emptyCaptionIsRefused() {
        ActEditorIma editor = open(1);
        caption(editor, "  ");
        // Blank text adds no overlay child and shows this toast instead.
        assertEquals(0, editor.overlayLayout.getChildCount());
        assertEquals(editor.getString(R.string.please_add_some_text), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void doneSavesThePictureWithItsCaptionInPlaceOfThePhoto() {
        ActEditorIma editor = open(1);
        red(editor, caption(editor, "Hello"));
        shadowOf(editor).clickMenuItem(R.id.action_done);
        assertTrue(editor.isFinishing());
        ImageItem item = app.selectedImages.get(1);
        // Position 1 gets a new item and file, while the shared photo keeps its original path.
        assertNotSame(photo, item);
        assertEquals(new File(FFmpegPaths.directory, "photo.png").getPath(), photo.imagePath);
        assertNotEquals(photo.imagePath, item.imagePath);
        Bitmap saved = BitmapFactory.decodeFile(item.imagePath);
        assertEquals(640, saved.getWidth());
        int red = 0;
        // Counts clearly red pixels (red above 160, blue below 96) on the blue photo; more than
        // 500 means the red caption was drawn into the saved image.
        for (int x = 0; x < 640; x++) {
            for (int y = 0; y < 480; y++) {
                int c = saved.getPixel(x, y);
                red += Color.red(c) > 160 && Color.blue(c) < 96 ? 1 : 0;
            }
        }
        assertTrue(red > 500);
        // Position 2 still holds the original item, and position 0 keeps its path.
        assertSame(photo, app.selectedImages.get(2));
        assertEquals(photo.imagePath, app.selectedImages.get(0).imagePath);
        // Replacing one of the photo's two uses lowers its count from 2 to 1.
        assertEquals(1, photo.selectedCount);
        assertEquals(1, app.minChangedPosition);
        assertTrue(MyApplication.imagesChanged);
    }

    /** GPUImage needs OpenGL ES, which is missing here: only the original is built, the rest is put in as a phone makes it. */
    @Test
    public void tapOnABuiltFilterPreviewShowsItAndDoneSavesIt() throws Exception {
        // The static list outlives each activity, so it is emptied before the editor builds into
        // it.
        ActEditorIma.filterBitmaps.clear();
        ActEditorIma editor = open(1);
        // Polls up to 1000 × 10 ms = 10 s for the first preview to be built in the background.
        for (int i = 0; i < 1000 && ActEditorIma.filterBitmaps.isEmpty(); i++) {
            Thread.sleep(10);
        }
        // Index 0 is the unfiltered original at the full 640 px width.
        assertEquals(640, ActEditorIma.filterBitmaps.get(0).getWidth());
        Bitmap filtered = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        filtered.eraseColor(Color.GREEN);
        // A green bitmap at index 1 is what the test comment calls putting the rest in as a phone
        // makes it.
        ActEditorIma.filterBitmaps.add(filtered);
        RecyclerView list = editor.findViewById(R.id.bottomMenuLayout);
        click(list.getChildAt(2));
        // Tapping row 2, which has no built bitmap, leaves the selection at 0.
        assertEquals(0, editor.filterAdapter.selectedIndex);
        click(list.getChildAt(1));
        assertEquals(1, editor.filterAdapter.selectedIndex);
        // The preview shows the very bitmap object at index 1.
        assertSame(filtered, ((BitmapDrawable) editor.previewImage.getDrawable()).getBitmap());
        shadowOf(editor).clickMenuItem(R.id.action_done);
        // The centre pixel of the saved file must be green, so Done saved the filtered bitmap.
        int c = BitmapFactory.decodeFile(app.selectedImages.get(1).imagePath).getPixel(320, 240);
        assertTrue(Color.green(c) > 200 && Color.blue(c) < 60);
    }
}
