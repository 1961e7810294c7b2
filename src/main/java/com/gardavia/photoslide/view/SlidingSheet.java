/*
 * Shows or hides its second child as the state changes and reports every change to the registered
 * callback, including changes set from code. Clicks on the first child switch between expanded and
 * collapsed. The layout must hold at least two children when inflation finishes.
 */
package com.gardavia.photoslide.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A bottom sheet: its first child is the header, a tap on it opens or closes the second child.
 */
public class SlidingSheet extends LinearLayout implements View.OnClickListener {
    private SheetStateCallback callback;
    private SheetState state = SheetState.COLLAPSED;

    public SlidingSheet(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getChildAt(0).setOnClickListener(this);
        getChildAt(1).setVisibility(GONE);
    }

    public void setSheetStateCallback(SheetStateCallback callback) {
        this.callback = callback;
    }

    public void setState(SheetState state) {
        this.state = state;
        // Any state other than COLLAPSED, ANCHORED included, shows the content.
        getChildAt(1).setVisibility(state == SheetState.COLLAPSED ? GONE : VISIBLE);
        if (callback != null) {
            callback.onStateChanged(state);
        }
    }

    @Override
    public void onClick(View view) {
        // From ANCHORED a tap goes to EXPANDED, just as it does from COLLAPSED.
        setState(state == SheetState.EXPANDED ? SheetState.COLLAPSED : SheetState.EXPANDED);
    }
}
