package com.gardavia.photoslide.view;

/**
 * Receives the touches, keys and focus of a {@link MarkerView}.
 */
public interface MarkerListener {
    void markerTouchStart(float x);

    void markerTouchMove(MarkerView marker, float x);

    void markerTouchEnd(MarkerView marker);

    void markerLeft(MarkerView marker, int step);

    void markerRight(MarkerView marker, int step);

    void markerKeyUp();

    void markerFocus(MarkerView marker);
}
