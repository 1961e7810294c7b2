/*
 * Builds filter preview bitmaps off the UI thread: the static list shared with the editor is
 * cleared, the source bitmap goes in at index 0, and each filtered copy is appended after it. The
 * adapter is notified after every bitmap, so previews appear one at a time rather than all at the
 * end.
 */
package com.gardavia.photoslide.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.gardavia.photoslide.util.FilterCreator;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public final class FilterBitmapTask extends AsyncTask<Bitmap, Void, Void> {
    final ActEditorIma editor;

    public FilterBitmapTask(ActEditorIma actEditorIma) {
        this.editor = actEditorIma;
    }

    @Override
    protected final Void doInBackground(Bitmap[] bitmapArr) {
        int i = 0;
        ActEditorIma.filterBitmaps.clear();
        Bitmap source = bitmapArr[0];
        ActEditorIma.filterBitmaps.add(source);
        // Filters 1 to 11 are applied to the source bitmap, one preview each
        while (true) {
            int current = i;
            int next = current + 1;
            i = next;
            // With i starting at 0, next runs 1 to 12 and the loop stops at 12, so the list ends
            // with 12 bitmaps.
            if (next >= 12) {
                return null;
            }
            GPUImageFilter filter = FilterCreator.createFilter(this.editor, i);
            GPUImage gpuImage = new GPUImage(editor);
            gpuImage.setFilter(filter);
            gpuImage.setImage(source);
            ActEditorIma.filterBitmaps.add(gpuImage.getBitmapWithFilterApplied());
            // Releases the image held by this GPUImage before the next pass builds a new one.
            gpuImage.deleteImage();
            publishProgress(new Void[0]);
        }
    }

    @Override
    protected final void onProgressUpdate(Void[] voidArr) {
        super.onProgressUpdate(voidArr);
        this.editor.filterAdapter.notifyDataSetChanged();
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
