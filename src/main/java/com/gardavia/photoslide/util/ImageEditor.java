package com.gardavia.photoslide.util;

import android.app.Activity;
import android.content.Intent;

import com.gardavia.photoslide.activity.ActEditorIma;

/**
 * Opens the photo editor on one image; the editor puts its result at MyApplication.editPosition.
 */
public final class ImageEditor {
    public static final String EXTRA_PATH = "image_path";
    final String imagePath;

    private ImageEditor(String imagePath) {
        this.imagePath = imagePath;
    }

    public static ImageEditor from(String imagePath) {
        return new ImageEditor(imagePath);
    }

    public void start(Activity activity) {
        activity.startActivity(new Intent(activity, ActEditorIma.class).putExtra(EXTRA_PATH, imagePath));
    }
}
