package com.gardavia.photoslide.view;

/**
 * Receives the touches and redraws of a {@link WaveformView}.
 */
public interface WaveformListener {
    void waveformDraw();

    void waveformTouchStart(float x);

    void waveformTouchMove(float x);

    void waveformTouchEnd();

    void waveformFling(float vx);
}
