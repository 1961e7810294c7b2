/*
 * Lists the Music values as selectable rows for ActPre, reading and showing the shared selection
 * stored in MyApplication. Bundled tracks are labelled with the melody string plus their number.
 * The entry whose number is 1000 takes the custom track's title. Exactly the rows that match the
 * selection show their select icon. Taps go to MusicClickListener, which changes the selection and
 * refreshes the whole list.
 */
package com.gardavia.photoslide.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.exemple.editor.videostars.R;
import com.slideshow.data.model.Music;
import com.gardavia.photoslide.MyApplication;
import com.gardavia.photoslide.activity.ActPre;

import java.util.ArrayList;
import java.util.Arrays;

public final class MusicAdapter extends android.support.v7.widget.RecyclerView.Adapter{
    public MusicAdapter(ActPre activity) {
        this.activity = activity;
        this.app = MyApplication.getInstance();
        // The values are copied into an ArrayList, which can have entries removed, in the enum's
        // declaration order. The row position is an index into this list.
        this.musics = new ArrayList(Arrays.asList(Music.values()));
        // without a custom track the last entry is dropped
        if(app.customMusic == null)
            musics.remove(musics.size() - 1);
        this.inflater = LayoutInflater.from(activity);
    }

    public final int getItemCount()
    {
        return musics.size();
    }

    @SuppressLint("ResourceAsColor")
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        MusicViewHolder viewHolder = (MusicViewHolder)holder;
        Music audio = (Music)musics.get(position);
        viewHolder.nameText.setSelected(true);
        String title;
        boolean selected;
        // 1000 marks the user's own track
        if(audio.number == 1000)
            title = app.customMusic.title;
        else
            title = activity.getString(R.string.melody_str) + " " + audio.number;
        viewHolder.nameText.setText(title);
        viewHolder.nameText.setVisibility(View.VISIBLE);
        // Before any explicit selection, the match is by label against app.currentMusic.title, so
        // currentMusic must then be non-null.
        if(app.selectedMusic != null)
            if(audio == app.selectedMusic)
                selected = true;
            else
                selected = false;
        else
        if(title.equals(app.currentMusic.title))
            selected = true;
        else
            selected = false;
        // Only the matching row shows its select icon. All others are GONE.
        if(selected)
            viewHolder.selectIcon.setVisibility(View.VISIBLE);
        else
            viewHolder.selectIcon.setVisibility(View.GONE);
        // The listener keeps the position and icon from this bind, so a recycled row gets a fresh
        // listener each time it is bound.
        viewHolder.clickArea.setOnClickListener(new MusicClickListener(this, viewHolder.selectIcon, position));
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new MusicViewHolder(this, inflater.inflate(R.layout.music_items, parent, false));
    }

    ActPre activity;
    MyApplication app;
    ArrayList musics;
    private LayoutInflater inflater;

    public static boolean hasSelection = false;
}
