/*
 * Clips the image to a rounded rectangle inset by half the border width, then strokes the border
 * along that same outline so the stroke stays inside the view. The border is 3 dp wide, and the
 * corner radius is twice that width.
 */
package com.gardavia.photoslide.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image with rounded corners and a border; a border colour of 0 shows no border.
 */
public class RoundedImageView extends ImageView {
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setBorderColor(int color) {
        border.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = border.getStrokeWidth() / 2, radius = 4 * half;
        bounds.set(half, half, getWidth() - half, getHeight() - half);
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        // The picture is drawn inside the clip, and restore removes the clip before the border is
        // stroked so the stroke is not cut by it.
        super.onDraw(canvas);
        canvas.restore();
        canvas.drawRoundRect(bounds, radius, radius, border);
    }
}
