/*
 * SelectionListener that stores two song editor references and overrides no methods in this class.
 */
package com.gardavia.photoslide.activity;

import com.gardavia.photoslide.view.SelectionListener;

final class SongEditCallback implements SelectionListener {
    SongEditCallback(ActEditSong song, ActEditSong owner) {
        this.song = song;
        this.owner = owner;
    }


    private final ActEditSong song;
    private final ActEditSong owner;

}
