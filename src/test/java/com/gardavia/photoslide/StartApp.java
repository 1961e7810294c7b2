/*
 * Looks up the launch intent that the package manager reports for the app, builds that activity
 * through Robolectric and takes it through setup. After the main looper runs queued work, the
 * window's decor view is drawn into a bitmap of its own size and written out as a PNG. The view
 * tree is then walked depth first, and the text of each visible TextView that is not empty is
 * printed.
 */
package com.gardavia.photoslide;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher does (the MAIN/LAUNCHER activity of the manifest) under
 * Robolectric, saves a screenshot of the first screen to target/start-screen.png and prints the
 * texts it shows. Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        // The class comes from the launch intent's component, so the test follows whichever
        // activity the manifest marks as launcher; asSubclass fails at once if that class is not
        // an Activity.
        Class<? extends Activity> first = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(first, launch).setup().get();
        // Runs the posted tasks so layout and deferred UI work finish before the screenshot.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // createBitmap throws for a zero width or height, so the decor view must be laid out by
        // this point.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        // Creates the target folder if it is absent; if that fails, opening the stream throws.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + first.getName() + ", screenshot " + png.getAbsolutePath());
        printTexts(root);
    }

    private static void printTexts(View view) {
        // A view that is invisible or gone hides its whole subtree, even children that are visible
        // themselves.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
