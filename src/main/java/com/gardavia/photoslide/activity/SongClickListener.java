/*
 * Forwards a row tap to the song activity's selectSong with the row's current adapter position,
 * which is RecyclerView.NO_POSITION (-1) while the data is being updated.
 */
package com.gardavia.photoslide.activity;

import android.view.View;

final class SongClickListener implements View.OnClickListener{
    final SongAdapter adapter;
    final SongViewHolder holder;

    SongClickListener(SongViewHolder holder2, SongAdapter adapter2) {
        this.holder = holder2;
        this.adapter = adapter2;
    }

    @Override
    public final void onClick(View view) {
        this.holder.adapter.activity.selectSong(this.holder.getAdapterPosition(), true);
    }
}
