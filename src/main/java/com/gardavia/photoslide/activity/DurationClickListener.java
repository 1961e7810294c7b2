/*
 * Applies a tapped per-image duration. It stores the value on the activity and the app, resizes
 * the seek bar, rewrites the end-time label, redraws the rows so the check mark moves, and resets
 * playback.
 */
package com.gardavia.photoslide.activity;

import android.view.View;

import com.gardavia.photoslide.MyApplication;

final class DurationClickListener implements View.OnClickListener {
    final DurationAdapter adapter;
    final float duration;

    DurationClickListener(DurationAdapter durationAdapter, float f) {
        this.adapter = durationAdapter;
        this.duration = f;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.activity.secondsPerImage = this.duration;
        this.adapter.activity.app.setDuration(this.adapter.activity.secondsPerImage);
        // With n images the range is n-1 gaps of itemWidth+21 plus one itemWidth; for example, n=3
        // and itemWidth 100 give 242+100 = 342.
        int size = (this.adapter.activity.imagePaths.size() - 1) * (MyApplication.itemWidth + 21);
        this.adapter.activity.seekBar.setMax(size + MyApplication.itemWidth);
        // The total in seconds is truncated to an int and shown as mm:ss, so 90 is shown as 01:30.
        int i = (int) ((((float) this.adapter.activity.imagePaths.size()) * this.adapter.activity.secondsPerImage) - (21.0f * MyApplication.secondsUnit));
        if (this.adapter.activity.endTimeText != null) {
            this.adapter.activity.endTimeText.setText(String.format("%02d:%02d", new Object[]{Integer.valueOf(i / 60), Integer.valueOf(i % 60)}));
        }
        this.adapter.notifyDataSetChanged();
        this.adapter.activity.ticker.reset();
    }
}
