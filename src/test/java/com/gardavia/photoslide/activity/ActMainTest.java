/*
 * Robolectric tests of the home screen. `start` grants storage permissions and builds the screen.
 * `click` presses a button, idles the looper and returns the next started intent. `back` presses
 * back, checks that the exit dialog is showing, then presses one of its buttons. The tests cover
 * the create and my-videos buttons and both exit answers; the static `exitRequested` flag is reset
 * after each test.
 */
package com.gardavia.photoslide.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.exemple.editor.videostars.R;
import com.gardavia.photoslide.MyApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActMainTest {
    private ActMain start() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        return Robolectric.buildActivity(ActMain.class).setup().get();
    }

    private Intent click(ActMain main, int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Each started intent is taken off the shadow's queue, so each call sees only what the
        // last click started.
        return shadowOf(main).getNextStartedActivity();
    }

    private void back(ActMain main, int button) {
        main.onBackPressed();
        assertTrue(main.exitDialog.isShowing());
        main.exitDialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void clearExit() {
        // The static flag outlives each test, so it is reset to keep an exit choice from closing
        // screens in later tests.
        ActMain.exitRequested = false;
    }

    @Test
    public void createOpensSelectionAsNewVideo() {
        // Set to true first so the test can show that create clears it.
        MyApplication.isEditMode = true;
        ActMain main = start();
        Intent next = click(main, R.id.btnCreateVideo);
        assertEquals(ActSelectionIma.class.getName(), next.getComponent().getClassName());
        assertFalse(MyApplication.isEditMode);
        // Create also clears the current music before opening selection.
        assertNull(MyApplication.getInstance().currentMusic);
    }

    @Test
    public void myVideosOpensAlbum() {
        Intent next = click(start(), R.id.btnViewVideo);
        assertEquals(ActAlbumVideo.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void backThenNoStays() {
        ActMain main = start();
        back(main, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(main.exitDialog.isShowing());
        assertFalse(main.isFinishing());
        // Answering No leaves the exit flag unset.
        assertFalse(ActMain.exitRequested);
    }

    @Test
    public void backThenYesExitsAndResumedAlbumCloses() {
        ActMain main = start();
        back(main, DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
        // A freshly built album screen finishes at once, using the exit state that Yes left
        // behind.
        assertTrue(Robolectric.buildActivity(ActAlbumVideo.class).setup().get().isFinishing());
    }
}
