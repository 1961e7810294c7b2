package com.videolib.libffmpeg;

import android.media.MediaMetadataRetriever;
import android.os.Environment;

import java.io.File;

/**
 * The app's folders and file helpers. init() sets the folders; the application calls it.
 */
public final class FFmpegPaths {
    /** Finished videos, in shared storage so the media library lists them. */
    public static File outputDir;
    /** Working folder; hidden, so the media library skips the frames kept in it. */
    public static File directory;
    public static File tempDir;
    public static File tempAudioDir;
    /** The chosen frame at video size, drawn over every picture. */
    public static File frameFile;

    public static void init() {
        outputDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "Slideshows");
        directory = new File(Environment.getExternalStorageDirectory(), ".slideshow");
        tempDir = new File(directory, "temp");
        tempAudioDir = new File(directory, "audio");
        frameFile = new File(directory, "frame.png");
    }

    /** Folder of the pictures rendered for a theme. */
    public static File getThemeDir(String themeName) {
        return new File(new File(directory, "frames"), themeName);
    }

    /** Deletes a file, or a folder with all it holds; a missing file is no error. */
    public static boolean deleteFile(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    /** Deletes the rendered pictures of every theme; music copies and title frames stay. */
    public static void deleteTempFiles() {
        deleteFile(new File(directory, "frames"));
    }

    public static void deleteThemeFiles(String themeName) {
        deleteFile(getThemeDir(themeName));
    }

    /** Milliseconds as mm:ss. */
    public static String formatTime(long ms) {
        long seconds = ms / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String getFileName(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** Length of a media file in milliseconds, 0 when it cannot be read. */
    public static int getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
            }
        }
    }
}
