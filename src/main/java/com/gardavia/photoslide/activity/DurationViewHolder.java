/*
 * Holds one duration row. Its CheckedTextView is found by the platform id android.R.id.text1, so
 * the row layout must contain a view with that id.
 */
package com.gardavia.photoslide.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;

public final class DurationViewHolder extends RecyclerView.ViewHolder {
    final DurationAdapter adapter;
    CheckedTextView label;

    public DurationViewHolder(DurationAdapter durationAdapter, View view) {
        super(view);
        adapter = durationAdapter;
        label = (CheckedTextView) view.findViewById(android.R.id.text1);
    }
}
