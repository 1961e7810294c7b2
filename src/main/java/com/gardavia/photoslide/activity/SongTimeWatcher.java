/*
 * Turns edits in the start and end time fields into marker positions. Only the focused field is
 * applied, so text set by code into an unfocused field does not feed back into the markers.
 */
package com.gardavia.photoslide.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class SongTimeWatcher implements TextWatcher {
    SongTimeWatcher(ActEditSong song) {
        this.song = song;
    }
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (song.startText.hasFocus()) {
            try {
                // The text is seconds, possibly fractional such as "12.5", converted to pixels.
                // Partial input such as "." or "-" throws NumberFormatException and is ignored
                // until it parses.
                int startPos = song.waveform.secondsToPixels(Double.parseDouble(song.startText.getText().toString()));
                song.startPos = startPos;
                song.updateDisplay();
            } catch (NumberFormatException e) {
            }
        }
        if (song.endText.hasFocus()) {
            try {
                // Same rule as the start field: seconds to pixels, and unparsable text leaves
                // endPos unchanged.
                int endPos = song.waveform.secondsToPixels(Double.parseDouble(song.endText.getText().toString()));
                song.endPos = endPos;
                song.updateDisplay();
            } catch (NumberFormatException e2) {
            }
        }
    }

    final ActEditSong song;

}
