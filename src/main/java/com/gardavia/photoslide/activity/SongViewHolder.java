/*
 * Holds one song row's title and duration views and attaches a single click listener when the row
 * is created, so rebinding a recycled row to another song needs no new listener; the listener
 * reads the position at click time.
 */
package com.gardavia.photoslide.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.exemple.editor.videostars.R;

public final class SongViewHolder extends RecyclerView.ViewHolder {
    final SongAdapter adapter;
    final SongAdapter listAdapter;
    TextView timeView;
    TextView titleView;

    public SongViewHolder(SongAdapter songAdapter, SongAdapter songAdapter2, View view) {
        super(view);
        this.adapter = songAdapter;
        this.listAdapter = songAdapter2;
        this.titleView = (TextView) view.findViewById(R.id.tv_name_song);
        this.timeView = (TextView) view.findViewById(R.id.tv_time);
        view.setOnClickListener(new SongClickListener(this, songAdapter));
    }
}
