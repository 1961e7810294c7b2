package com.slideshow.data.model;

import com.exemple.editor.videostars.R;

/**
 * Bundled melodies in list order; the last entry (number 1000) stands for the user's own track.
 */
public enum Music {
    Music1(1, R.raw.melody1),
    Music2(2, R.raw.melody2),
    Music3(3, R.raw.melody3),
    Custom(1000, 0);

    public final int number;
    private final int rawRes;

    Music(int number, int rawRes) {
        this.number = number;
        this.rawRes = rawRes;
    }

    public int getRawRes() {
        return rawRes;
    }
}
