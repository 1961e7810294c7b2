package com.gardavia.photoslide.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.exemple.editor.videostars.R;
import com.slideshow.data.model.Music;
import com.gardavia.photoslide.MyApplication;
import com.gardavia.photoslide.activity.ActPre;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists Music values in enum order. The custom track is listed only while app.customMusic is set.
 */
public final class MusicAdapter extends android.support.v7.widget.RecyclerView.Adapter{
    public MusicAdapter(ActPre activity) {
        this.activity = activity;
        this.app = MyApplication.getInstance();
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
    public final void onBindViewHolder(RecyclerView.ViewHolder viewholder, int i)
    {
        MusicViewHolder musicviewholder = (MusicViewHolder)viewholder;
        Music audio = (Music)musics.get(i);
        musicviewholder.nameText.setSelected(true);
        String s;
        ImageView imageview;
        boolean flag;
        // 1000 marks the user's own track
        if(audio.number == 1000)
            s = app.customMusic.title;
        else
            s = (new StringBuilder()).append(activity.getString(R.string.melody_str)).append(" ").append(audio.number).toString();
        musicviewholder.nameText.setText(s);
        TextView textview = musicviewholder.nameText;
        textview.setVisibility(0);
        imageview = musicviewholder.selectCheckBox;
        // Before any explicit selection, the match is by label against app.currentMusic.title, so
        // currentMusic must then be non-null.
        if(app.selectedMusic != null)
            if(audio == app.selectedMusic)
                flag = true;
            else
                flag = false;
        else
        if(s.equals(app.currentMusic.title))
            flag = true;
        else
            flag = false;
        // Only the matching row shows its select icon. All others are GONE (8).
        if(flag)
            musicviewholder.selectCheckBox.setVisibility(0);
        else
            musicviewholder.selectCheckBox.setVisibility(8);
        // The select icon is passed to the listener so it can be shown right away on tap.
        musicviewholder.clickArea.setOnClickListener(new MusicClickListener(this, imageview, i));
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i)
    {
        return new MusicViewHolder(this, inflater.inflate(R.layout.music_items, viewgroup, false));
    }

    ActPre activity;
    MyApplication app;
    ArrayList musics;
    private LayoutInflater inflater;

    public static boolean hasSelection = false;
}
