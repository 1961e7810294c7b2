/*
 * Starts a new slideshow from the album screen: clears the global edit-mode flag and the chosen
 * music before opening image selection, so the next screen starts without either value left from
 * an earlier edit.
 */
package com.gardavia.photoslide.activity;

import android.content.Intent;
import android.view.View;

import com.gardavia.photoslide.MyApplication;
import com.gardavia.photoslide.model.MusicInfo;
import com.gardavia.photoslide.util.ActivityLauncher;

final class OpenSelectionListener implements View.OnClickListener {
    final ActAlbumVideo albumVideo;

    OpenSelectionListener(ActAlbumVideo actAlbumVideo) {
        this.albumVideo = actAlbumVideo;
    }

    @Override
    public final void onClick(View view) {
        MyApplication.isEditMode = false;
        MyApplication.getInstance().setMusic((MusicInfo) null);
        ActivityLauncher.launch(view, new Intent(this.albumVideo, ActSelectionIma.class));
    }
}
