package com.gardavia.photoslide.activity;

import com.gardavia.photoslide.view.SelectionListener;

/**
 * Selection listener that only holds the two editor references.
 */
final class SongEditCallback implements SelectionListener {
    SongEditCallback(ActEditSong firstSong, ActEditSong secondSong) {
        this.firstSong = firstSong;
        this.secondSong = secondSong;
    }


    private final ActEditSong firstSong;
    private final ActEditSong secondSong;

}
