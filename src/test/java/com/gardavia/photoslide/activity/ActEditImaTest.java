package com.gardavia.photoslide.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.exemple.editor.videostars.R;
import com.gardavia.photoslide.MyApplication;
import com.gardavia.photoslide.model.ImageItem;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ActEditImaTest {
    private final ImageItem[] items = new ImageItem[4];
    private ActEditIma activity;
    private RecyclerView grid;

    @Before
    public void setUp() {
        MyApplication.framesEnabled = MyApplication.startFrameDone = MyApplication.endFrameDone = MyApplication.imagesChanged = false;
        for (int i = 0; i < 4; i++) {
            items[i] = new ImageItem();
            items[i].imagePath = "/sdcard/p" + i + ".jpg";
            items[i].selectedCount = 1;
            MyApplication.getInstance().selectedImages.add(items[i]);
        }
        start(false);
    }

    private void start(boolean fromPreview) {
        activity = Robolectric.buildActivity(ActEditIma.class, new Intent().putExtra("ISFROMPREVIEW", fromPreview)).setup().get();
        grid = activity.findViewById(R.id.rvSelected);
        idle(10);
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private View row(int position, int id) {
        View view = grid.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? view : view.findViewById(id);
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Long-presses the photo at from and drags it onto the place of the photo at to. */
    private void drag(int from, int to) {
        View a = row(from, 0), b = row(to, 0);
        float dx = b.getLeft() - a.getLeft() - 5 * Integer.signum(from - to), dy = b.getTop() - a.getTop();
        touch(MotionEvent.ACTION_DOWN, a.getLeft() + 10, a.getTop() + 10);
        idle(1000);
        for (int i = 0; i < 4; i++) {
            touch(MotionEvent.ACTION_MOVE, a.getLeft() + 10 + dx, a.getTop() + 10 + dy);
            idle(100);
        }
        touch(MotionEvent.ACTION_UP, a.getLeft() + 10 + dx, a.getTop() + 10 + dy);
        idle(1000);
    }

    private List<ImageItem> order(int... i) {
        return Arrays.asList(items[i[0]], items[i[1]], items[i[2]], items[i[3]]);
    }

    private String clickButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void draggingTheThirdPhotoFirstReordersIt() {
        drag(2, 0);
        assertEquals(order(2, 0, 1, 3), MyApplication.getInstance().selectedImages);
        assertEquals(0, MyApplication.getInstance().minChangedPosition);
        assertTrue(MyApplication.imagesChanged);
    }

    @Test
    public void theEndsStayWhileTitleFramesAreOn() {
        MyApplication.framesEnabled = MyApplication.startFrameDone = MyApplication.endFrameDone = true;
        drag(2, 0);
        drag(3, 1);
        assertEquals(order(0, 2, 1, 3), MyApplication.getInstance().selectedImages);
    }

    @Test
    public void removingStopsAtThreePhotos() {
        row(1, R.id.ivRemove).performClick();
        idle(10);
        assertEquals(Arrays.asList(items[0], items[2], items[3]), MyApplication.getInstance().selectedImages);
        assertEquals(0, items[1].selectedCount);
        assertEquals(View.GONE, row(1, R.id.ivRemove).getVisibility());
    }

    @Test
    public void theEditButtonOrATapOpensThePhotoEditor() {
        row(1, R.id.ivEdit).performClick();
        assertEquals(1, MyApplication.editPosition);
        assertEquals(ActEditorIma.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        row(2, R.id.clickableView).performClick();
        assertEquals(2, MyApplication.editPosition);
        assertEquals(ActEditorIma.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nextOffersTheTitleFramesOrThePreview() {
        MyApplication.isEditMode = true;
        shadowOf(activity).clickMenuItem(R.id.menu_next);
        assertEquals(ActTitleNew.class.getName(), clickButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(!MyApplication.isEditMode && !activity.isFinishing());
        shadowOf(activity).clickMenuItem(R.id.menu_next);
        assertEquals(ActPre.class.getName(), clickButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backFromASelectionReopensItWithThePhotosKept() {
        MyApplication.imagesChanged = true;
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ActSelectionIma selection = Robolectric.buildActivity(ActSelectionIma.class, intent).setup().get();
        assertEquals("4", selection.countText.getText().toString());
    }

    @Test
    public void backFromThePreviewSavesChangesOnly() {
        start(true);
        activity.onBackPressed();
        assertEquals(ActSelectionIma.class.getName(), clickButton(DialogInterface.BUTTON_POSITIVE));
        start(true);
        MyApplication.imagesChanged = true;
        activity.onBackPressed();
        assertEquals(ActPre.class.getName(), clickButton(DialogInterface.BUTTON_POSITIVE));
    }
}
