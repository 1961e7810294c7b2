/*
 * Turns touch, D-pad and focus events into MarkerListener calls. It passes itself to the listener,
 * so one listener can tell several markers apart. Touches report getRawX, a screen coordinate that
 * does not shift when the listener moves the view. A counter goes up on each key press and returns
 * to zero on key release, which gives the listener a growing step.
 */
package com.gardavia.photoslide.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A trim handle over the waveform: passes its drags, arrow keys and focus to its listener.
 */
public class MarkerView extends ImageView {
    private MarkerListener listener;
    private int keyRepeat;

    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Being focusable lets the marker receive D-pad keys and the focus that onFocusChanged
        // reports.
        setFocusable(true);
    }

    public void setListener(MarkerListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener, touches get the plain ImageView handling.
        if (listener == null) return super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Taking focus on touch reports the marker through markerFocus before the drag
                // starts.
                requestFocus();
                listener.markerTouchStart(event.getRawX());
                break;
            case MotionEvent.ACTION_MOVE:
                listener.markerTouchMove(this, event.getRawX());
                break;
            case MotionEvent.ACTION_UP:
                listener.markerTouchEnd(this);
                break;
            default:
                break;
        }
        // Consuming every event, the down included, keeps the move and up events of the gesture
        // coming to this view.
        return true;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        if (gainFocus && listener != null) {
            listener.markerFocus(this);
        }
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The step grows while the key is held: 1, 2, 3 ... pixels.
        keyRepeat++;
        if (listener != null && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            listener.markerLeft(this, keyRepeat);
            return true;
        }
        if (listener != null && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            listener.markerRight(this, keyRepeat);
            return true;
        }
        // Keys other than left and right go to the default handling, but they still raise the
        // counter.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Any key release resets the step and notifies the listener, not only left or right.
        keyRepeat = 0;
        if (listener != null) {
            listener.markerKeyUp();
        }
        return super.onKeyUp(keyCode, event);
    }
}
