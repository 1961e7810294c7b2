/*
 * Keeps a selected sub-range inside an absolute range. valueToX and xToValue map values to
 * positions along the padded track and back, so drawing and touch use one scale. A press picks the
 * thumb nearer the finger and keeps that choice in draggingMin until the finger lifts or the
 * gesture is cancelled. Each move sets that thumb through the same clamping setters an outside
 * caller uses, so the selected minimum never passes the maximum. setRangeValues resets the
 * selection to the whole range, so selected values must be set after it.
 */
package com.gardavia.photoslide.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two thumbs that select a part of a range; values are whole milliseconds. The track
 * runs between the left and right padding, and a touch drags the nearer thumb.
 */
public class RangeSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int absoluteMin = 0;
    private int absoluteMax = 100;
    private int selectedMin = 0;
    private int selectedMax = 100;
    /**
     * Which thumb the current gesture moves: true for the minimum, false for the maximum, null
     * between gestures, so a move with no press before it changes nothing.
     */
    private Boolean draggingMin;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRangeValues(int min, int max) {
        absoluteMin = min;
        absoluteMax = max;
        selectedMin = min;
        selectedMax = max;
        invalidate();
    }

    public void setSelectedMinValue(int value) {
        // Clamps into absoluteMin..selectedMax; with range 0..100 and a selected max of 60, a
        // value of 80 becomes 60 and -5 becomes 0.
        selectedMin = Math.max(absoluteMin, Math.min(value, selectedMax));
        invalidate();
    }

    public void setSelectedMaxValue(int value) {
        // Clamps into selectedMin..absoluteMax, so the maximum thumb can never cross to the left
        // of the minimum.
        selectedMax = Math.min(absoluteMax, Math.max(value, selectedMin));
        invalidate();
    }

    public Integer getSelectedMinValue() {
        return selectedMin;
    }

    public Integer getSelectedMaxValue() {
        return selectedMax;
    }

    public void setOnRangeSeekBarChangeListener(SelectionListener listener) {
    }

    private float valueToX(int value) {
        int span = absoluteMax - absoluteMin;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // A range of zero or less puts every value at the left padding instead of dividing by
        // zero; with width 220, padding 10 each side and range 0..100, value 25 gives 10 + 200 *
        // 25 / 100 = 60.
        return getPaddingLeft() + (span <= 0 ? 0 : width * (value - absoluteMin) / span);
    }

    private int xToValue(float x) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float fraction = width <= 0 ? 0 : (x - getPaddingLeft()) / width;
        // Inverse of valueToX: the fraction is clamped to 0..1, so touches in the padding or
        // outside the view snap to the ends, then scaled and rounded to a whole value; with the
        // numbers above, x = 70 gives fraction 0.3 and value 30.
        return absoluteMin + Math.round(Math.max(0, Math.min(1, fraction)) * (absoluteMax - absoluteMin));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 40 dp of height, turned into pixels by the screen density; the width comes from
        // the parent's spec.
        int height = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Ties go to the minimum thumb, so when both thumbs sit on the same spot the press
                // drags the minimum.
                draggingMin = Math.abs(x - valueToX(selectedMin)) <= Math.abs(x - valueToX(selectedMax));
                // Keeps a scrolling parent from taking the gesture over while a thumb is dragged.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the thumb jumps to the finger at once
            case MotionEvent.ACTION_MOVE:
                if (draggingMin == null) break;
                if (draggingMin) {
                    setSelectedMinValue(xToValue(x));
                } else {
                    setSelectedMaxValue(xToValue(x));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                draggingMin = null;
                break;
            default:
                break;
        }
        // Returns true even for actions it ignores, so the view keeps getting the rest of the
        // gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        // The thumb radius is 60% of half the height, and lines are half as thick as that radius.
        float radius = cy * 0.6f;
        paint.setStrokeWidth(radius / 2);
        paint.setColor(Color.LTGRAY);
        // Drawn in order: the grey full track, then the selected segment over it, then both thumbs
        // last so they cover the segment's ends.
        canvas.drawLine(getPaddingLeft(), cy, getWidth() - getPaddingRight(), cy, paint);
        paint.setColor(0xFFE91E63);
        canvas.drawLine(valueToX(selectedMin), cy, valueToX(selectedMax), cy, paint);
        paint.setColor(0xFF3F51B5);
        canvas.drawCircle(valueToX(selectedMin), cy, radius, paint);
        canvas.drawCircle(valueToX(selectedMax), cy, radius, paint);
    }
}
