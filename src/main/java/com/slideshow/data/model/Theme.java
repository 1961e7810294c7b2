package com.slideshow.data.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.exemple.editor.videostars.R;

/**
 * The story themes: each draws the transition from one photo to the next; toString() is the name.
 */
public enum Theme {
    /** The next photo fades in over the current one. */
    Fade(R.drawable.theme_fade) {
        @Override
        public void drawTransition(Canvas canvas, Bitmap from, Bitmap to, float t) {
            canvas.drawBitmap(from, 0, 0, null);
            Paint paint = new Paint();
            paint.setAlpha((int) (255 * t));
            canvas.drawBitmap(to, 0, 0, paint);
        }
    },
    /** The next photo slides in from the right and pushes the current one out. */
    Slide(R.drawable.theme_slide) {
        @Override
        public void drawTransition(Canvas canvas, Bitmap from, Bitmap to, float t) {
            int x = Math.round(canvas.getWidth() * t);
            canvas.drawBitmap(from, -x, 0, null);
            canvas.drawBitmap(to, canvas.getWidth() - x, 0, null);
        }
    },
    /** The next photo grows from the centre over the current one. */
    Zoom(R.drawable.theme_zoom) {
        @Override
        public void drawTransition(Canvas canvas, Bitmap from, Bitmap to, float t) {
            float w = canvas.getWidth() * t / 2, h = canvas.getHeight() * t / 2;
            float cx = canvas.getWidth() / 2f, cy = canvas.getHeight() / 2f;
            canvas.drawBitmap(from, 0, 0, null);
            canvas.drawBitmap(to, null, new RectF(cx - w, cy - h, cx + w, cy + h), null);
        }
    };

    private final int thumbnailRes;

    Theme(int thumbnailRes) {
        this.thumbnailRes = thumbnailRes;
    }

    public int getThumbnailRes() {
        return thumbnailRes;
    }

    /** Draws the step t (0 = only from, 1 = only to) between two photos of the canvas size. */
    public abstract void drawTransition(Canvas canvas, Bitmap from, Bitmap to, float t);
}
