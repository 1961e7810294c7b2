package com.gardavia.photoslide.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.exemple.editor.videostars.R;
import com.gardavia.photoslide.FakeMediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActSelectionImaTest {
    private ActSelectionIma activity;

    @Before
    public void setUp() {
        FakeMediaStore store = FakeMediaStore.install();
        String[] paths = {"Camera/c1", "beach/b1", "Camera/c2", "beach/b2", "Camera/c3"};
        for (int i = 0; i < paths.length; i++) {
            store.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data", "/" + paths[i],
                    "bucket_display_name", paths[i].split("/")[0], "datetaken", 9 - i);
        }
        activity = Robolectric.buildActivity(ActSelectionIma.class).setup().get();
        click(null);
    }

    private View view(int list, int position, int id) {
        RecyclerView recyclerView = activity.findViewById(list);
        return recyclerView.getChildAt(position).findViewById(id);
    }

    private String text(int list, int position) {
        return ((TextView) (list == 0 ? activity.countText : view(list, position, R.id.textView1))).getText().toString();
    }

    private int count(int list) {
        return ((RecyclerView) activity.findViewById(list)).getChildCount();
    }

    private void click(View view) {
        if (view != null) view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a photo of the folder; a drawable stands for a loaded thumbnail. */
    private void tap(int position, boolean loaded) {
        ((ImageView) view(R.id.rvFolderImages, position, R.id.imageView1)).setImageDrawable(loaded ? new ColorDrawable(-1) : null);
        click(view(R.id.rvFolderImages, position, R.id.clickableView));
    }

    @Test
    public void listsFoldersIgnoringCaseAndShowsThePhotosOfThePickedOne() {
        assertEquals("beach Camera 2", text(R.id.rvFolders, 0) + " " + text(R.id.rvFolders, 1) + " " + count(R.id.rvFolders));
        assertTrue(((Checkable) view(R.id.rvFolders, 0, R.id.cbSelect)).isChecked());
        assertEquals(2, count(R.id.rvFolderImages));
        click(view(R.id.rvFolders, 1, R.id.clickableView));
        assertTrue(((Checkable) view(R.id.rvFolders, 1, R.id.cbSelect)).isChecked());
        assertTrue(!((Checkable) view(R.id.rvFolders, 0, R.id.cbSelect)).isChecked());
        assertEquals(3, count(R.id.rvFolderImages));
        tap(2, true);
        assertEquals("/Camera/c3", activity.application.selectedImages.get(0).imagePath);
    }

    @Test
    public void addsAgainAndAgainAndTheTrayRemovesDownToThree() {
        tap(0, false);
        assertEquals("Image currpted or not support.", ShadowToast.getTextOfLatestToast());
        assertEquals("0", text(0, 0));
        tap(0, true);
        tap(0, true);
        assertEquals("02 2", text(R.id.rvFolderImages, 0) + " " + text(0, 0));
        tap(1, true);
        tap(1, true);
        View header = ((ViewGroup) activity.findViewById(R.id.sheet)).getChildAt(0);
        click(header);
        assertEquals(R.drawable.ic_down, shadowOf(activity.arrowIcon.getDrawable()).getCreatedFromResId());
        assertEquals(4, count(R.id.rvSelected));
        click(view(R.id.rvSelected, 0, R.id.ivRemove));
        assertEquals("01 3 3", text(R.id.rvFolderImages, 0) + " " + text(0, 0) + " " + count(R.id.rvSelected));
        assertEquals(View.GONE, view(R.id.rvSelected, 1, R.id.ivRemove).getVisibility());
        click(header);
        assertEquals(R.drawable.ic_arrow_drop_up_black_24dp, shadowOf(activity.arrowIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void doneOpensArrangingWithTheChosenPhotosInOrderOnceThreeAreChosen() {
        tap(1, true);
        tap(0, true);
        shadowOf(activity).clickMenuItem(R.id.menu_done);
        assertEquals(activity.getString(R.string.sel_at_least_3), ShadowToast.getTextOfLatestToast());
        tap(1, true);
        shadowOf(activity).clickMenuItem(R.id.menu_done);
        assertEquals(ActEditIma.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        String order = "";
        for (int i = 0; i < 3; i++) order += activity.application.selectedImages.get(i).imagePath;
        assertEquals("/beach/b2/beach/b1/beach/b2", order);
    }
}
