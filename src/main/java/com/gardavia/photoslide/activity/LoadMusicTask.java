/*
 * Loads the device's songs in the background behind a progress dialog, then fills the song list on
 * the UI thread. The background step picks the first song as current, or stores the marker path
 * "record" when none are found. onPostExecute branches on that marker: a real path sets up and
 * loads the list and rebuilds the options menu, while an empty list shows a long toast.
 */
package com.gardavia.photoslide.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.gardavia.photoslide.model.MusicInfo;

public final class LoadMusicTask extends AsyncTask<Void, Void, Void> {
    ProgressDialog progressDialog;
    final ActEditSong song;

    public LoadMusicTask(ActEditSong actEditSong) {
        this.song = actEditSong;
    }

    @Override
    protected final Void doInBackground(Void[] voidArr) {
        this.song.songs = ActEditSong.loadSongs(this.song);
        // Fields set here are read in onPostExecute, which AsyncTask runs only after this method
        // returns.
        if (this.song.songs.size() > 0) {
            this.song.currentSong = (MusicInfo) this.song.songs.get(0);
            this.song.currentPath = this.song.currentSong.path;
        } else {
            this.song.currentPath = "record";
        }
        return null;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        this.progressDialog = new ProgressDialog(this.song);
        this.progressDialog.setTitle("Please wait");
        this.progressDialog.setMessage("Loading music...");
        this.progressDialog.show();
    }

    @Override
    protected final void onPostExecute(Void voidR) {
        super.onPostExecute(voidR);
        this.progressDialog.dismiss();
        if (!this.song.currentPath.equals("record")) {
            ActEditSong.setupSongList(this.song);
            ActEditSong.loadCurrentSong(this.song);
            this.song.supportInvalidateOptionsMenu();
        } else if (this.song.songs.size() == 0) {
            Toast.makeText(this.song.getApplicationContext(), "No Music found in device\nPlease add music in sdCard", Toast.LENGTH_LONG).show();
        }
    }
}
