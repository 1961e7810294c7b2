package com.gardavia.photoslide.activity;
import android.graphics.*; import android.os.Looper; import android.view.View;
import org.junit.Test; import org.junit.runner.RunWith; import org.robolectric.*; import org.robolectric.annotation.GraphicsMode;
import java.io.*; import static org.robolectric.Shadows.shadowOf;
@RunWith(RobolectricTestRunner.class) @GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SongShotTmpTest extends ActEditSongTest {
    @Test public void shot() throws Exception {
        twoSongs();
        ActEditSong a = Robolectric.buildActivity(ActEditSong.class).setup().get();
        for (int i = 0; i < 100 && a.songAdapter == null; i++) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle(); }
        a.findViewById(com.exemple.editor.videostars.R.id.iv_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View root = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("/tmp/b-song/shot.png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }
}
