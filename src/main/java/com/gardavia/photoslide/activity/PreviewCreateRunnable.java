/*
 * Saves the start title frame and then the end frame on a background thread, marking each one as
 * done in the application. It then lets the activity react and clears the preview before closing
 * the progress dialog.
 */
package com.gardavia.photoslide.activity;

import android.app.ProgressDialog;

import com.videolib.libffmpeg.FFmpegPaths;
import com.gardavia.photoslide.MyApplication;

final class PreviewCreateRunnable implements Runnable {
    final PreviewCreateClickListener owner;
    final ProgressDialog dialog;

    PreviewCreateRunnable(PreviewCreateClickListener previewCreateClickListener, ProgressDialog progressDialog) {
        this.owner = previewCreateClickListener;
        this.dialog = progressDialog;
    }

    @Override
    public final void run() {
        // The output directory is created before either save runs; mkdirs does nothing if it
        // already exists.
        FFmpegPaths.directory.mkdirs();
        long currentTimeMillis = System.currentTimeMillis();
        // Timing messages are built but never logged.
        StringBuilder sb = new StringBuilder("NewTitle save start frame ");
        sb.append(currentTimeMillis);
        // For each frame, the rebuild flag is cleared before save() and the done flag is set after
        // it, start frame first.
        StartFrameFrag.rebuildNeeded = false;
        StartFrameFrag.getInstance().save();
        MyApplication.startFrameDone = true;
        StringBuilder sb2 = new StringBuilder("NewTitle save start frame ");
        sb2.append(System.currentTimeMillis() - currentTimeMillis);
        EndFrameFrag.rebuildNeeded = false;
        EndFrameFrag.getInstance().save();
        MyApplication.endFrameDone = true;
        StringBuilder sb3 = new StringBuilder("NewTitle save end frame ");
        sb3.append(System.currentTimeMillis() - currentTimeMillis);
        // onFramesSaved runs on this worker thread, not on the main thread.
        this.owner.activity.onFramesSaved();
        StringBuilder sb4 = new StringBuilder("NewTitle save dismiss ");
        sb4.append(System.currentTimeMillis() - currentTimeMillis);
        ActTitleNew.clearPreview();
        this.dialog.dismiss();
    }
}
