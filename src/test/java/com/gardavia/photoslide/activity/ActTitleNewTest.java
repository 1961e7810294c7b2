/*
 * Tests the title-frame screen, whose two pager pages (StartFrameFrag, EndFrameFrag) pick a frame
 * and add coloured text for the video's first and last pictures. Each test starts with three 40x40
 * solid photos in the shared selection and with the static frame flags reset to false. Helpers
 * open the activity, write text through the text tool, press Done and wait for the preview to
 * start. Time only moves through idle, which advances the main looper by 200 ms, so every action
 * is followed by it.
 */
package com.gardavia.photoslide.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.exemple.editor.videostars.R;
import com.gardavia.photoslide.MyApplication;
import com.gardavia.photoslide.model.ImageItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActTitleNewTest {
    private final int[] photoColors = {Color.RED, Color.GREEN, Color.YELLOW};
    private final ArrayList<String> photos = new ArrayList<>();
    private MyApplication app;
    private ActTitleNew act;

    @Before
    public void setUp() throws Exception {
        // These flags are static, so they are cleared here to keep one test's frame state from
        // reaching the next.
        MyApplication.framesEnabled = MyApplication.isStartFirst = MyApplication.startFrameDone = MyApplication.endFrameDone = false;
        app = MyApplication.getInstance();
        for (int color : photoColors) {
            Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            // Temp files give each photo a distinct, real PNG path.
            File file = File.createTempFile("photo", ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            photos.add(file.getPath());
        }
        pick();
    }

    /**
     * Appends to whatever the selection already holds, so a second call adds the same three paths
     * again.
     */
    private void pick() {
        for (String photo : photos) {
            ImageItem item = new ImageItem();
            item.imagePath = photo;
            app.selectedImages.add(item);
        }
    }

    private void start() {
        act = Robolectric.buildActivity(ActTitleNew.class).setup().get();
        idle();
    }

    private void idle() {
        // idleFor advances the looper clock by 200 ms, running posted and delayed tasks that fall
        // due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private void click(View view) {
        view.performClick();
        idle();
    }

    private View frameItem(View page, int position) {
        RecyclerView list = page.findViewById(R.id.frameList);
        // findViewHolderForAdapterPosition returns null until the list has laid out that position,
        // so this relies on an earlier idle.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.clickableView);
    }

    /** Writes a text with the text tool of the page shown, taps it and touches the colour bar at x (0..1). */
    private TextView write(View page, String text, float x) {
        click(act.findViewById(R.id.imgEditText));
        TextView input = page.findViewById(R.id.textInput);
        input.setText(text);
        // 6 is EditorInfo.IME_ACTION_DONE, as if Done were pressed on the keyboard.
        input.onEditorAction(6);
        idle();
        ViewGroup overlay = page.findViewById(R.id.textOverlay);
        // The text just added is the overlay's last child.
        TextView written = (TextView) overlay.getChildAt(overlay.getChildCount() - 1);
        click(written);
        View bar = page.findViewById(R.id.colorBar);
        // Only an ACTION_DOWN at height 5 is sent. The tests expect x = 5/7 to give blue and x = 1
        // to give white.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() * x, 5, 0));
        return written;
    }

    private AlertDialog done() {
        shadowOf(act).clickMenuItem(R.id.action_done);
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Creates the preview from the dialog of Done and waits until it opens. */
    private void createPreview() throws Exception {
        ((AlertDialog) done()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Polls for up to 300 rounds of a 50 ms sleep plus 200 ms of looper time. peek leaves the
        // intent in place so the assertion below can still take it.
        for (int i = 0; i < 300 && shadowOf(act).peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(ActPre.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    private static Bitmap decode(ImageItem item) throws Exception {
        try (FileInputStream in = new FileInputStream(item.imagePath)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    private static boolean near(int p, int color) {
        // Sums the absolute red, green and blue differences and ignores alpha. For example,
        // 0xFF20603A against 0xFF1E5F3A gives 2+1+0 = 3, which counts as near.
        return Math.abs(Color.red(p) - Color.red(color)) + Math.abs(Color.green(p) - Color.green(color)) + Math.abs(Color.blue(p) - Color.blue(color)) < 30;
    }

    private static int count(Bitmap bitmap, int color) {
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                n += near(bitmap.getPixel(x, y), color) ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    public void tabsMoveThePagerAndShowTheFrames() {
        start();
        click(act.findViewById(R.id.imgEditText));
        // The text tool on the first tab shows the start page's input.
        assertEquals(View.VISIBLE, StartFrameFrag.getInstance().startInput.getVisibility());
        act.tabLayout.getTabAt(1).select();
        idle();
        assertEquals(1, act.viewPager.getCurrentItem());
        assertEquals(1, act.selectedTab);
        // Selecting the second tab must move the pager, record the tab and switch the bottom icons
        // from text to gallery.
        assertEquals(View.VISIBLE, EndFrameFrag.panel.getVisibility());
        assertEquals(View.VISIBLE, EndFrameFrag.getInstance().getView().findViewById(R.id.frameList).getVisibility());
        assertTrue(act.findViewById(R.id.imgEditGallery).isSelected());
        assertFalse(act.findViewById(R.id.imgEditText).isSelected());
    }

    @Test
    public void textIsAddedSelectedAndRestyled() {
        start();
        View page = StartFrameFrag.getInstance().getView();
        click(act.findViewById(R.id.imgEditText));
        ((TextView) page.findViewById(R.id.textInput)).onEditorAction(6);
        // An empty input is refused with this toast before any text is added.
        assertEquals("Please add some text", ShadowToast.getTextOfLatestToast());
        TextView text = write(page, "Hello", 5f / 7);
        // Tapping the new text makes it the page's selected text, so the colour touch applies to
        // it.
        assertSame(text, StartFrameFrag.getInstance().selectedText);
        assertEquals(Color.BLUE, text.getCurrentTextColor());
        assertEquals(View.VISIBLE, page.findViewById(R.id.textEditor).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.styleLabel).getVisibility());
        RecyclerView fonts = page.findViewById(R.id.fontList);
        Typeface before = text.getTypeface();
        click(fonts.findViewHolderForAdapterPosition(2).itemView);
        // Font row 2 must give a different Typeface object from the one before.
        assertNotSame(before, text.getTypeface());
    }

    @Test
    public void doneCreatesBothFramesAndOpensThePreviewWithThem() throws Exception {
        start();
        View startPage = StartFrameFrag.getInstance().getView();
        click(frameItem(startPage, 1));
        // Frame row 1 on the start page selects title_start_2.
        assertEquals(R.drawable.title_start_2, app.startFrameId);
        write(startPage, "My trip", 5f / 7);
        act.tabLayout.getTabAt(1).select();
        idle();
        write(EndFrameFrag.getInstance().getView(), "The end", 1f);
        createPreview();
        assertTrue(MyApplication.startFrameDone && MyApplication.endFrameDone && MyApplication.framesEnabled);
        ArrayList<ImageItem> story = app.selectedImages;
        // The three photos plus one start and one end frame picture.
        assertEquals(5, story.size());
        Bitmap first = decode(story.get(0)), last = decode(story.get(4));
        // The first item is the file named by frameFile(true), drawn at the video width.
        assertEquals(new File(ActTitleNew.frameFile(true).getPath()), new File(story.get(0).imagePath));
        assertEquals(MyApplication.videoWidth, first.getWidth());
        // The corner pixels show each frame's background colour within near's tolerance.
        assertTrue(near(first.getPixel(1, 1), 0xFF1E5F3A));
        assertTrue(near(last.getPixel(1, 1), 0xFF5F3A1E));
        // More than 50 blue pixels on the first picture and 50 white on the last show the texts
        // were drawn in the colours picked.
        assertTrue(count(first, Color.BLUE) > 50);
        assertTrue(count(last, Color.WHITE) > 50);
    }

    @Test
    public void aSecondStoryKeepsItsFirstAndLastPhotos() throws Exception {
        start();
        createPreview();
        // Reopens the picker between stories; pick then adds the same photos again.
        Robolectric.buildActivity(ActSelectionIma.class).setup();
        pick();
        start();
        createPreview();
        ArrayList<String> story = new ArrayList<>();
        for (ImageItem item : app.selectedImages) story.add(item.imagePath);
        ArrayList<String> expected = new ArrayList<>(photos);
        expected.add(0, ActTitleNew.frameFile(true).getAbsolutePath());
        expected.add(ActTitleNew.frameFile(false).getAbsolutePath());
        // The second story must be exactly start frame, the three photos, then end frame. No frame
        // from the first story may remain and no photo may be replaced.
        assertEquals(expected, story);
    }

    @Test
    public void resetGoesToTheEndTabWithoutCreating() {
        start();
        AlertDialog dialog = done();
        // The neutral button is the reset choice.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, act.selectedTab);
        assertEquals(1, act.viewPager.getCurrentItem());
        assertEquals(1, act.tabLayout.getSelectedTabPosition());
        assertFalse(MyApplication.startFrameDone);
        assertNull(shadowOf(act).peekNextStartedActivity());
        // On the end tab, the Done dialog hides its neutral button.
        assertEquals(View.GONE, done().getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
    }

    @Test
    public void secondItemIsTheFirstOrLastPhotoWhenTheFramesUsePhotos() {
        // With isStartFirst set, frame row 1 on each page uses a photo rather than a drawable, so
        // both frame ids stay 0.
        MyApplication.isStartFirst = true;
        start();
        click(frameItem(StartFrameFrag.getInstance().getView(), 1));
        act.tabLayout.getTabAt(1).select();
        idle();
        click(frameItem(EndFrameFrag.getInstance().getView(), 1));
        assertEquals(0, app.startFrameId);
        assertEquals(0, app.endFrameId);
        Bitmap start = ((BitmapDrawable) StartFrameFrag.getInstance().previewImage.getDrawable()).getBitmap();
        Bitmap end = ((BitmapDrawable) EndFrameFrag.getInstance().previewImage.getDrawable()).getBitmap();
        // The start preview shows the first photo (red) and the end preview the last one (yellow),
        // compared exactly.
        assertEquals(photoColors[0], start.getPixel(1, 1));
        assertEquals(photoColors[2], end.getPixel(1, 1));
    }
}
