/*
 * Shows the preview activity's durations array as a list of checkable rows. Each row is labelled
 * with its value to one decimal place, followed by the seconds string, and gets a click listener
 * that carries that value.
 */
package com.gardavia.photoslide.activity;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.exemple.editor.videostars.R;

final class DurationAdapter extends RecyclerView.Adapter {
    final ActPre activity;

    // Constructor used by ActPre; the byte argument is not used.
    DurationAdapter(final ActPre act, final byte unused) {
        this(act);
    }

    private DurationAdapter(final ActPre act) {
        activity = act;
    }

    @Override
    public final int getItemCount() {
        return activity.durations.length;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final DurationViewHolder vh = (DurationViewHolder) holder;
        final float dur = this.activity.durations[position];
        vh.label.setText(String.format("%.1f " + this.activity.getString(R.string.st_second), Float.valueOf(dur)));
        // This is an exact float comparison: a row is checked only when its value equals the one
        // stored in secondsPerImage, which DurationClickListener copies directly from a row.
        vh.label.setChecked(dur == this.activity.secondsPerImage);
        vh.label.setOnClickListener(new DurationClickListener(this, dur));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new DurationViewHolder(this, this.activity.inflater.inflate(R.layout.item_list_dur, parent, false));
    }
}
