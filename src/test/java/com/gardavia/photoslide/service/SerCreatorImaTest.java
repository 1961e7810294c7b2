/*
 * Runs the image-rendering service directly, without the preview or progress screens, on two solid
 * 20x10 photos and a 40x30 video. render starts the service with a theme name, polls with
 * ActProTest.waitFor until it stops running, then checks imagesReady. picture decodes one
 * generated image by its tick index in app.generatedImages.
 */
package com.gardavia.photoslide.service;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.gardavia.photoslide.MyApplication;
import com.gardavia.photoslide.model.ImageItem;
import com.slideshow.data.model.Theme;
import com.videolib.libffmpeg.FFmpegPaths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static com.gardavia.photoslide.activity.ActProTest.waitFor;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SerCreatorImaTest {
    private MyApplication app;

    private static void save(Bitmap bitmap, String path) throws Exception {
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** A red photo then a blue one, each 20x10, on a 40x30 video. */
    @Before
    public void twoPhotos() throws Exception {
        app = MyApplication.getInstance();
        MyApplication.videoWidth = 40;
        MyApplication.videoHeight = 30;
        for (int colour : new int[]{Color.RED, Color.BLUE}) {
            Bitmap photo = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
            photo.eraseColor(colour);
            ImageItem item = new ImageItem();
            item.imagePath = app.getCacheDir() + "/" + colour + ".png";
            save(photo, item.imagePath);
            app.selectedImages.add(item);
        }
    }

    private void render(Theme theme) throws Exception {
        // Cleared first, so the assertion after the wait proves this run set it.
        MyApplication.imagesReady = false;
        Robolectric.buildService(SerCreatorIma.class, new Intent().putExtra("selected_theme", theme.toString())).create().startCommand(0, 1);
        waitFor(() -> !SerCreatorIma.running);
        assertTrue(MyApplication.imagesReady);
    }

    private Bitmap picture(int tick) {
        return BitmapFactory.decodeFile(app.generatedImages.get(tick));
    }

    @Test
    public void rendersEveryTickScaledWithTheFrameOnTop() throws Exception {
        Bitmap frame = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        frame.setPixel(0, 0, Color.WHITE);
        FFmpegPaths.frameFile.getParentFile().mkdirs();
        save(frame, FFmpegPaths.frameFile.getPath());
        app.selectedFrameId = 1;
        render(Theme.values()[0]);
        // Two photos of itemWidth ticks each, plus 21 transition ticks between them.
        assertEquals(2 * MyApplication.itemWidth + 21, app.generatedImages.size());
        Bitmap first = picture(0);
        assertEquals(40, first.getWidth());
        assertEquals(Color.WHITE, first.getPixel(0, 0));
        // The 20x10 photo is stretched over the whole 40x30 picture, so the far corner is red. The
        // frame is transparent except its one white pixel, which covers (0,0).
        assertEquals(Color.RED, first.getPixel(39, 29));
        // Tick itemWidth-1 is the last one showing only the first photo; the final tick shows only
        // the second photo.
        assertEquals(Color.RED, picture(MyApplication.itemWidth - 1).getPixel(20, 15));
        assertEquals(Color.BLUE, picture(app.generatedImages.size() - 1).getPixel(20, 15));
        // Rendering writes pictures only, so the output folder must be missing or empty.
        assertFalse(FFmpegPaths.outputDir.exists() && FFmpegPaths.outputDir.list().length > 0);
    }

    /** Halfway, each theme shows parts or a blend of both photos, and no two themes look alike. */
    @Test
    public void eachThemeDrawsItsTransitionBetweenThePhotos() throws Exception {
        Bitmap[] middles = new Bitmap[Theme.values().length];
        for (Theme theme : Theme.values()) {
            render(theme);
            // Ticks itemWidth to itemWidth+20 form the transition, so itemWidth+10 is its middle.
            Bitmap middle = middles[theme.ordinal()] = picture(MyApplication.itemWidth + 10);
            boolean notRed = false, notBlue = false;
            for (int x = 0; x < 40; x++) {
                for (int y = 0; y < 30; y++) {
                    int c = middle.getPixel(x, y);
                    // Green near 0 and red plus blue near 255 allow pure red, pure blue or a mix
                    // such as (128, 0, 127), each within 8.
                    assertTrue(theme + " " + x + "," + y, Color.green(c) < 8 && Math.abs(Color.red(c) + Color.blue(c) - 255) < 8);
                    notRed |= c != Color.RED;
                    notBlue |= c != Color.BLUE;
                }
            }
            assertTrue(theme.toString(), notRed && notBlue);
            // sameAs compares pixels, so each theme's middle must differ from that of every
            // earlier theme.
            for (int i = 0; i < theme.ordinal(); i++) assertFalse(middle.sameAs(middles[i]));
        }
    }
}
