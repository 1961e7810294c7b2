/*
 * Feeds the song-picker list: each row shows a song's title and formatted duration from the
 * current list, and a search filter rebuilds that list from a private copy of all songs. Rows are
 * bound from the filtered list, so positions reported by clicks refer to it. Taps reach the
 * activity's selectSong through each view holder's listener.
 */
package com.gardavia.photoslide.activity;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.exemple.editor.videostars.R;
import com.gardavia.photoslide.model.MusicInfo;
import com.gardavia.photoslide.util.PermissionUtil;
import com.gardavia.photoslide.util.SongSelectionCallback;

import java.util.ArrayList;
import java.util.Locale;

public final class SongAdapter extends RecyclerView.Adapter<SongViewHolder> {
    final ActEditSong activity;
    private SongSelectionCallback callback;
    /**
     * Marks row 0 as selected when the adapter is built; nothing in this class changes it
     * afterwards.
     */
    SparseBooleanArray selectedItems = new SparseBooleanArray();
    ArrayList<MusicInfo> allSongs = new ArrayList();
    final ActEditSong owner;
    /**
     * The list passed in is used and mutated in place by filter, so whoever holds it sees the
     * filtered contents.
     */
    ArrayList<MusicInfo> songs;

    public SongAdapter(ActEditSong actEditSong, ActEditSong actEditSong2, ArrayList<MusicInfo> arrayList, SongSelectionCallback songSelectionCallback) {
        this.activity = actEditSong;
        this.owner = actEditSong2;
        this.songs = arrayList;
        // Copies the full list once, so clearing "songs" in filter never loses songs; later
        // changes to the activity's songs are not seen here.
        this.allSongs.addAll(actEditSong.songs);
        this.selectedItems.put(0, true);
        this.callback = songSelectionCallback;
    }

    // Shows only the songs whose name contains the given text; an empty text shows all songs.
    void filter(String text) {
        // Both query and titles are lowercased, so matching ignores case; for example "Rock"
        // becomes "rock" and matches a title "Soft rock mix".
        String query = text.toLowerCase(Locale.getDefault());
        this.songs.clear();
        if (query.length() == 0) {
            this.songs.addAll(this.allSongs);
        } else {
            for (MusicInfo musicInfo : this.allSongs) {
                if (musicInfo.title.toLowerCase(Locale.getDefault()).contains(query)) {
                    this.songs.add(musicInfo);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public final SongViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The adapter is passed as both holder arguments; the row is inflated without attaching to
        // the parent, as RecyclerView requires.
        return new SongViewHolder(this, this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.music_list_items, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(SongViewHolder songViewHolder, int i) {
        songViewHolder.titleView.setText(((MusicInfo) this.songs.get(i)).title);
        songViewHolder.timeView.setText(PermissionUtil.formatTime(((MusicInfo) this.songs.get(i)).duration));
    }

    @Override
    public final int getItemCount() {
        return this.songs.size();
    }
}
