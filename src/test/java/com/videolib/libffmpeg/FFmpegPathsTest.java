package com.videolib.libffmpeg;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FFmpegPathsTest {
    @Test
    public void formatTimeIsMinutesAndSeconds() {
        assertEquals("00:00", FFmpegPaths.formatTime(0));
        assertEquals("00:59", FFmpegPaths.formatTime(59999));
        assertEquals("01:05", FFmpegPaths.formatTime(65000));
        assertEquals("61:01", FFmpegPaths.formatTime(3661000L));
    }

    @Test
    public void getFileNameIsLastSegment() {
        assertEquals("audio.mp3", FFmpegPaths.getFileName("/sdcard/Movies/audio.mp3"));
        assertEquals("audio.mp3", FFmpegPaths.getFileName("audio.mp3"));
    }
}
