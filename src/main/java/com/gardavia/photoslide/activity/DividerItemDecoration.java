/*
 * RecyclerView decoration that paints one divider drawable under every attached child, across the
 * list's width minus its left and right padding.
 */
package com.gardavia.photoslide.activity;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

// Draws the divider below each child of the list
public final class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;
    final ActPre activity;

    public DividerItemDecoration(ActPre activity, Drawable drawable) {
        this.activity = activity;
        this.divider = drawable;
    }

    /**
     * onDrawOver runs after the children have drawn, so each divider sits on top of any item
     * content it overlaps.
     */
    @Override
    public final void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: a child with bottom 200 and bottomMargin 8, with a divider of intrinsic
            // height 2, gets bounds from top 208 to bottom 210.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + this.divider.getIntrinsicHeight();
            this.divider.setBounds(left, top, right, bottom);
            this.divider.draw(c);
        }
    }
}
