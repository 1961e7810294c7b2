/*
 * Drives the photo-ordering activity under Robolectric with four photos in the application's
 * shared selection list, named 0 to 3 so the joined paths spell the current order. Static flags on
 * MyApplication are cleared before each test, and start rebuilds the activity and idles briefly so
 * the grid can lay out. Drags are built from raw touch events on the grid, with long idle gaps so
 * the long-press and drag handling can fire. Navigation is checked by clicking a dialog button and
 * reading which activity was started next.
 */
package com.gardavia.photoslide.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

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
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ActEditImaTest {
    private List<ImageItem> images;
    private ActEditIma activity;
    private RecyclerView grid;
    private Intent started;

    @Before
    public void setUp() {
        // These are static fields and are not reset with the activity, so each test begins with
        // them false.
        MyApplication.framesEnabled = MyApplication.startFrameDone = MyApplication.endFrameDone = MyApplication.imagesChanged = false;
        images = MyApplication.getInstance().selectedImages;
        for (int i = 0; i < 4; i++) {
            images.add(new ImageItem());
            // Single-digit paths let order() read as a string such as 0123.
            images.get(i).imagePath = "" + i;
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

    private String order() {
        String order = "";
        for (ImageItem image : images) order += image.imagePath;
        return order;
    }

    private View row(int position, int id) {
        return grid.getChildAt(position).findViewById(id);
    }

    private void touch(int action, float x, float y) {
        // The 10 px offset puts the touch inside the item rather than on its edge.
        grid.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x + 10, y + 10, 0));
        // Moves get 100 ms and other actions a full second; the second after the press is longer
        // than the platform's long-press timeout, so the drag starts.
        idle(action == 2 ? 100 : 1000);
    }

    /** Long-presses the photo at from and drags it onto the place of the photo at to (0 down, 1 up, 2 move). */
    private void drag(int from, int to) {
        View a = grid.getChildAt(from), b = grid.getChildAt(to);
        // Toward a later item the drop point is 5 px right of and 5 px below the target's top-left
        // corner, toward an earlier one 5 px left of it; touch then adds its 10 px.
        float x = b.getLeft() - 5 * Integer.signum(from - to), y = b.getTop() + (from < to ? 5 : 0);
        touch(0, a.getLeft(), a.getTop());
        // Several moves at one point, each followed by 100 ms, give the grid repeated chances to
        // act on the held position before release.
        for (int i = 0; i < 4; i++) touch(2, x, y);
        touch(1, x, y);
    }

    private Class<?> next() {
        started = shadowOf(activity).getNextStartedActivity();
        return shadowOf(started).getIntentClass();
    }

    private Class<?> button(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle(10);
        return next();
    }

    @Test
    public void draggingAPhotoToAnotherRowMovesIt() {
        drag(0, 3);
        // Moving photo 0 to the last place shifts the others up, so 0123 becomes 1230, and the
        // earliest changed index is 0.
        assertEquals("1230", order());
        assertEquals(0, MyApplication.getInstance().minChangedPosition);
        assertTrue(MyApplication.imagesChanged);
    }

    @Test
    public void theEndsStayWhileTitleFramesAreOn() {
        MyApplication.framesEnabled = MyApplication.startFrameDone = MyApplication.endFrameDone = true;
        // With title frames on, the first and last places are fixed, so dragging onto either end
        // leaves the order unchanged.
        drag(2, 0);
        drag(2, 3);
        assertEquals("0123", order());
    }

    @Test
    public void removingStopsAtThreePhotos() {
        // Removing one of four leaves three, and at three the remove buttons are hidden.
        row(1, R.id.ivRemove).performClick();
        idle(10);
        assertEquals("023", order());
        assertEquals(View.GONE, row(1, R.id.ivRemove).getVisibility());
    }

    @Test
    public void theEditButtonOrATapOpensThePhotoEditor() {
        row(1, R.id.ivEdit).performClick();
        assertEquals(ActEditorIma.class, next());
        // editPosition records the row whose edit button or tap opened the editor.
        assertEquals(1, MyApplication.editPosition);
        row(2, R.id.clickableView).performClick();
        assertEquals(ActEditorIma.class, next());
        assertEquals(2, MyApplication.editPosition);
    }

    @Test
    public void nextOffersTheTitleFramesOrThePreview() {
        MyApplication.isEditMode = true;
        shadowOf(activity).clickMenuItem(R.id.menu_next);
        // The positive button opens the title frames, clears isEditMode and keeps this activity;
        // the negative button goes to the preview and finishes it.
        assertEquals(ActTitleNew.class, button(AlertDialog.BUTTON_POSITIVE));
        assertTrue(!MyApplication.isEditMode && !activity.isFinishing());
        shadowOf(activity).clickMenuItem(R.id.menu_next);
        assertEquals(ActPre.class, button(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backGoesToSelectionUnlessPreviewChanged() {
        MyApplication.imagesChanged = true;
        activity.onBackPressed();
        assertEquals(ActSelectionIma.class, button(AlertDialog.BUTTON_POSITIVE));
        ActSelectionIma selection = Robolectric.buildActivity(ActSelectionIma.class, started).setup().get();
        // The selection screen shows 4, the number of photos still in the shared list.
        assertEquals("4", selection.countText.getText().toString());
        MyApplication.imagesChanged = false;
        start(true);
        activity.onBackPressed();
        assertEquals(ActSelectionIma.class, button(AlertDialog.BUTTON_POSITIVE));
        MyApplication.imagesChanged = true;
        // From the preview with changes made, back goes to the preview instead; in the two earlier
        // cases, changes without preview and preview without changes, it went to selection.
        start(true);
        activity.onBackPressed();
        assertEquals(ActPre.class, button(AlertDialog.BUTTON_POSITIVE));
    }
}
