/*
 * Exercises the photo picker against a fake media store holding five rows in two buckets, whose
 * paths point at no real files. Helpers read rows of the folder list, the folder's photos and the
 * selected tray by child index. shown packs a row's text, the count label and the three lists'
 * child counts into one string, such as "beach 0 220", that each test compares. Clicks go through
 * click, which idles the main looper so adapter updates land before the next check.
 */
package com.gardavia.photoslide.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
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
import com.videolib.libffmpeg.FFmpegPaths;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActSelectionImaTest {
    private ActivityController<ActSelectionIma> controller;
    private ActSelectionIma activity;

    @Before
    public void setUp() {
        FakeMediaStore store = FakeMediaStore.install();
        String[] paths = {"Camera/c1", "beach/b1", "Camera/c2", "beach/b2", "Camera/c3"};
        // datetaken falls from 9 to 5, so c1 is the newest Camera photo and b1 the newest beach
        // one.
        for (int i = 0; i < 5; i++) {
            store.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data", paths[i],
                    "bucket_display_name", paths[i].split("/")[0], "datetaken", 9 - i);
        }
        controller = Robolectric.buildActivity(ActSelectionIma.class).setup();
        activity = controller.get();
    }

    /**
     * getChildAt uses the index among laid-out children, which matches the adapter position only
     * while the list is unscrolled.
     */
    private View view(int list, int position, int id) {
        return ((RecyclerView) activity.findViewById(list)).getChildAt(position).findViewById(id);
    }

    /** The text of a row, then the count shown and the number of rows of each list. */
    private String shown(int list, int position) {
        return ((TextView) view(list, position, R.id.textView1)).getText() + " " + activity.countText.getText()
                + " " + count(R.id.rvFolders) + count(R.id.rvFolderImages) + count(R.id.rvSelected);
    }

    private int count(int list) {
        return ((ViewGroup) activity.findViewById(list)).getChildCount();
    }

    private boolean checked(int position) {
        return ((Checkable) view(R.id.rvFolders, position, R.id.cbSelect)).isChecked();
    }

    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a photo of the folder; a drawable stands for a loaded thumbnail. */
    private void tap(int position, boolean loaded) {
        ((ImageView) view(R.id.rvFolderImages, position, R.id.imageView1)).setImageDrawable(loaded ? new ColorDrawable(-1) : null);
        click(view(R.id.rvFolderImages, position, R.id.clickableView));
    }

    private int arrow() {
        return shadowOf(activity.arrowIcon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void foldersSortIgnoringCaseAndShowTheirPhotos() {
        // beach comes before Camera although 'C' sorts before 'b' in plain string order, so
        // folders sort ignoring case. 220 means two folders, two beach photos and an empty tray.
        assertEquals("beach 0 220", shown(R.id.rvFolders, 0));
        assertTrue(checked(0));
        click(view(R.id.rvFolders, 1, R.id.clickableView));
        // Camera shows three photos. Position 2 being c3 means photos list newest first by
        // datetaken.
        assertEquals("Camera 0 230", shown(R.id.rvFolders, 1));
        assertTrue(checked(1) && !checked(0));
        tap(2, true);
        assertEquals("Camera/c3", activity.application.selectedImages.get(0).imagePath);
    }

    @Test
    public void photosAddAgainAndTheTrayRemovesDownToThree() {
        // With no thumbnail drawable the tap only gives a toast and selects nothing.
        tap(0, false);
        assertEquals("Image currpted or not support.", ShadowToast.getTextOfLatestToast());
        tap(0, true);
        tap(0, true);
        // The row label 02 counts how often this photo sits in the selection. The tray list has no
        // children while the sheet is closed.
        assertEquals("02 2 220", shown(R.id.rvFolderImages, 0));
        tap(1, true);
        tap(1, true);
        View header = ((ViewGroup) activity.findViewById(R.id.sheet)).getChildAt(0);
        click(header);
        assertEquals(R.drawable.ic_down, arrow());
        // Opening the sheet lays out all four tray items.
        assertEquals("02 4 224", shown(R.id.rvFolderImages, 0));
        click(view(R.id.rvSelected, 0, R.id.ivRemove));
        // Removing the first tray item, one of the two b1 copies, drops the row label to 01 and
        // the total to 3.
        assertEquals("01 3 223", shown(R.id.rvFolderImages, 0));
        // With three items left, the tray hides the remove button.
        assertEquals(View.GONE, view(R.id.rvSelected, 1, R.id.ivRemove).getVisibility());
        click(header);
        assertEquals(R.drawable.ic_arrow_drop_up_black_24dp, arrow());
    }

    @Test
    public void doneOpensArrangingWithThePhotosInOrder() {
        tap(1, true);
        tap(0, true);
        tap(1, true);
        shadowOf(activity).clickMenuItem(R.id.menu_done);
        assertEquals(ActEditIma.class, shadowOf(shadowOf(activity).getNextStartedActivity()).getIntentClass());
        assertTrue(activity.isFinishing());
        String order = "";
        for (int i = 0; i < 3; i++) order += activity.application.selectedImages.get(i).imagePath;
        // The selection keeps tap order, including the repeated b2.
        assertEquals("beach/b2beach/b1beach/b2", order);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotoEditedFromTheTrayLosesItsBadge() throws Exception {
        tap(0, true);
        tap(1, true);
        // The folder's paths hold no pictures: the editor is given a real one to open.
        File picture = new File(FFmpegPaths.directory, "picture.png");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Only the tray's first item is pointed at the real picture; the folder rows still name b1
        // and b2.
        activity.application.selectedImages.get(0).imagePath = picture.getPath();
        click(((ViewGroup) activity.findViewById(R.id.sheet)).getChildAt(0));
        click(view(R.id.rvSelected, 0, R.id.clickableView));
        // Pausing here and resuming after the editor's Done mimics leaving the picker and coming
        // back.
        controller.pause();
        ActEditorIma editor = Robolectric.buildActivity(ActEditorIma.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(editor).clickMenuItem(R.id.action_done);
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        // After the edit, row 0 (b1) shows no label while row 1 (b2) keeps 01, and the tray still
        // holds two items.
        assertEquals(" 2 222", shown(R.id.rvFolderImages, 0));
        assertEquals("01 2 222", shown(R.id.rvFolderImages, 1));
    }
}
