// Stand-in for the audio decoder com.audio.wave.SoundFile (not served here). The song editor never
// loads one; it only names the type and asks for seekable frame offsets.
package com.audio.wave;

public class SoundFile {
    /** -1: no frame is seekable, so playback never uses a file subset. */
    public int getSeekableFrameOffset(int frame) {
        return -1;
    }
}
