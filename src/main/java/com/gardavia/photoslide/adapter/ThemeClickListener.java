/*
 * Applies a frame tapped in ThemeAdapter. It tells the preview activity to use the frame, then
 * replaces the FFmpeg frame file with a PNG of the frame scaled to MyApplication.videoWidth by
 * videoHeight. Finally it recycles the bitmap and refreshes the list. A tap on the frame already
 * selected, or with id -1, does nothing.
 */
package com.gardavia.photoslide.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.exemple.editor.videostars.R;
import com.videolib.libffmpeg.FFmpegPaths;
import com.gardavia.photoslide.MyApplication;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

final class ThemeClickListener implements View.OnClickListener {

    final ThemeAdapter adapter;
    final int frameId;
    final int position;

    ThemeClickListener(ThemeAdapter themeAdapter, int frameId, int position) {
        this.adapter = themeAdapter;
        this.frameId = frameId;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (this.frameId != this.adapter.activity.app.selectedFrameId && this.frameId != -1) {
            this.adapter.activity.setFrame(this.frameId);
            // The existing frame file is deleted before the bitmap is decoded and written.
            FFmpegPaths.deleteFile(FFmpegPaths.frameFile);
            // Writes the chosen frame, scaled to the video size, as a PNG to the frame file
            Bitmap scaledFrame = Bitmap.createScaledBitmap(this.position == 0 ? BitmapFactory.decodeResource(this.adapter.activity.getResources(), R.drawable.ic_trans) : BitmapFactory.decodeResource(this.adapter.activity.getResources(), this.frameId), MyApplication.videoWidth, MyApplication.videoHeight, false);
            FileOutputStream fileOutputStream = null;
            try {
                // On failure the stream stays null and no file is written.
                fileOutputStream = new FileOutputStream(FFmpegPaths.frameFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            if (fileOutputStream != null) {
                // PNG is lossless, so the quality value 100 has no effect on the output.
                scaledFrame.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                try {
                    fileOutputStream.flush();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                try {
                    fileOutputStream.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
            // The scaled bitmap is used only for the file, so it is recycled right after writing
            // to free its pixel memory.
            scaledFrame.recycle();
            System.gc();
            // The refresh lets ThemeAdapter re-check every cell against app.selectedFrameId.
            this.adapter.notifyDataSetChanged();
        }
    }
}
