package com.gardavia.photoslide;

import android.app.Application;
import android.database.Cursor;
import android.provider.MediaStore;

import com.gardavia.photoslide.model.ImageItem;
import com.gardavia.photoslide.model.MusicInfo;
import com.slideshow.data.model.Music;
import com.slideshow.data.model.Theme;
import com.videolib.libffmpeg.FFmpegPaths;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The state the screens share: the photos, their order, the music, the theme and the timing.
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    /** Number of the screen last shown. */
    public static int currentScreen;
    public static boolean isEditMode;
    public static boolean imagesChanged;
    public static boolean framesEnabled;
    public static boolean isStartFirst;
    public static boolean startFrameDone;
    public static boolean endFrameDone;
    public static boolean historyCleared;
    /** True once every picture of the selected theme is rendered. */
    public static boolean imagesReady;
    /** Index of the photo the editor replaces. */
    public static int editPosition;
    /** Still ticks per photo; each photo but the last adds 21 transition ticks. */
    public static int itemWidth = 9;
    /** Seconds per tick. */
    public static float secondsUnit = 0.1f;
    public static int videoWidth = 480;
    public static int videoHeight = 480;

    /** The slideshow in order; a photo may appear more than once. */
    public final ArrayList<ImageItem> selectedImages = new ArrayList<ImageItem>();
    /** Paths of the rendered pictures, in tick order. */
    public final List<String> generatedImages = Collections.synchronizedList(new ArrayList<String>());
    public final ArrayList<String> historyList = new ArrayList<String>();
    /** Photos of the media library by folder name, loaded once so each keeps its count. */
    public final HashMap<String, ArrayList<ImageItem>> folders = new HashMap<String, ArrayList<ImageItem>>();
    public String selectedFolder;
    /** Lowest position changed since the pictures were rendered. */
    public int minChangedPosition = Integer.MAX_VALUE;
    public int selectedFrameId;
    public int startFrameId;
    public int endFrameId;
    public Theme selectedTheme;
    public Music selectedMusic;
    public MusicInfo currentMusic;
    /** The user's own cut track. */
    public MusicInfo customMusic;
    public boolean firstThemeLoad = true;
    public boolean musicChanged;
    public boolean playing;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        FFmpegPaths.init();
        String name = getSharedPreferences("theme", MODE_PRIVATE).getString("current_theme", null);
        selectedTheme = Theme.values()[0];
        for (Theme theme : Theme.values()) {
            if (theme.toString().equals(name)) selectedTheme = theme;
        }
    }

    public String getSelectedThemeName() {
        return selectedTheme.toString();
    }

    /** Sets the music; null clears it, so the next preview starts again with the first melody. */
    public void setMusic(MusicInfo music) {
        currentMusic = music;
        if (music == null) {
            selectedMusic = null;
            firstThemeLoad = true;
        }
    }

    public void addMusic(MusicInfo music) {
        customMusic = music;
    }

    /** Seconds per photo: the tick length changes, the ticks per photo stay. */
    public void setDuration(float seconds) {
        secondsUnit = seconds / (itemWidth + 21);
    }

    /** Reads the photos of the media library into folders, once, and returns the folder names. */
    public ArrayList<String> loadFolders() {
        if (folders.isEmpty()) {
            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[] {"_data", "bucket_display_name"}, null, null, "datetaken DESC");
            while (cursor != null && cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.imagePath = cursor.getString(0);
                if (!folders.containsKey(cursor.getString(1))) folders.put(cursor.getString(1), new ArrayList<ImageItem>());
                folders.get(cursor.getString(1)).add(item);
            }
            if (cursor != null) cursor.close();
        }
        return new ArrayList<String>(folders.keySet());
    }

    public ArrayList<ImageItem> getImagesByFolder(String folder) {
        ArrayList<ImageItem> images = folders.get(folder);
        return images != null ? images : new ArrayList<ImageItem>();
    }

    public void removeSelectedImage(int position) {
        selectedImages.remove(position).selectedCount--;
    }
}
