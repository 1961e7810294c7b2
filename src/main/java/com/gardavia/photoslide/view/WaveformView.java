/*
 * Hands its touch gestures and each redraw to a single WaveformListener, which does the actual
 * scrolling and drawing work. Every event goes to a GestureDetector first. When the detector
 * reports a fling, only waveformFling is called for that event; otherwise down, move and up reach
 * the listener with the touch x. setParameters stores the visible start, end and offset in public
 * fields that callers read back.
 */
package com.gardavia.photoslide.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.audio.wave.SoundFile;

/**
 * The song editor's waveform strip. It draws and converts positions only once a decoded sound file
 * is loaded; the editor never loads one, so every conversion gives 0 and nothing is drawn.
 */
public class WaveformView extends View {
    public int[] cache;
    public float density = 1.0f;
    public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean loaded;
    public int startPos;
    public int endPos;
    public int offset;
    private WaveformListener listener;
    private final GestureDetector flingDetector;

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(false);
        flingDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // Only the horizontal velocity is passed on; vertical velocity is dropped.
                if (listener != null) listener.waveformFling(vx);
                return true;
            }
        });
    }

    public void setListener(WaveformListener listener) {
        this.listener = listener;
    }

    /** The stand-in SoundFile holds no frames, so the view stays unloaded. */
    public void setSoundFile(SoundFile soundFile) {
    }

    public int maxPos() {
        return 0;
    }

    public boolean canZoomIn() {
        return loaded;
    }

    public boolean canZoomOut() {
        return loaded;
    }

    public void zoomIn() {
    }

    public void zoomOut() {
    }

    /**
     * Only stores the values; it does not ask for a redraw.
     */
    public void setParameters(int start, int end, int offset) {
        this.startPos = start;
        this.endPos = end;
        this.offset = offset;
    }

    public void setPlayback(int pos) {
    }

    public int pixelsToMillisecs(int pixels) {
        return 0;
    }

    public int millisecsToPixels(int msecs) {
        return 0;
    }

    public int secondsToPixels(double seconds) {
        return 0;
    }

    public double pixelsToSeconds(int pixels) {
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no listener every event is swallowed. When the detector consumes an event, as it
        // does with the up event that ends a fling, the switch is skipped and waveformTouchEnd is
        // not called for that gesture.
        if (listener == null || flingDetector.onTouchEvent(event)) return true;
        // ACTION_CANCEL falls to default, so the listener gets no end call for a cancelled
        // gesture.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                listener.waveformTouchStart(event.getX());
                break;
            case MotionEvent.ACTION_MOVE:
                listener.waveformTouchMove(event.getX());
                break;
            case MotionEvent.ACTION_UP:
                listener.waveformTouchEnd();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The view paints nothing itself; each draw pass only notifies the listener.
        if (listener != null) listener.waveformDraw();
    }
}
