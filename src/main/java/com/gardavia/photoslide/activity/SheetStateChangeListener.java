/*
 * Keeps the selection sheet's arrow icon in line with the sheet state: the up arrow while the
 * sheet is collapsed or anchored, and the down icon in every other state.
 */
package com.gardavia.photoslide.activity;

import com.exemple.editor.videostars.R;
import com.gardavia.photoslide.view.SheetState;
import com.gardavia.photoslide.view.SheetStateCallback;

final class SheetStateChangeListener implements SheetStateCallback {
    final ActSelectionIma owner;
    final ActSelectionIma activity;

    SheetStateChangeListener(ActSelectionIma actSelectionIma, ActSelectionIma actSelectionIma2) {
        this.owner = actSelectionIma;
        this.activity = actSelectionIma2;
    }

    @Override
    public final void onStateChanged(SheetState sheetState) {
        // Any state other than these two, such as expanded, falls through to the down icon.
        if (sheetState == SheetState.COLLAPSED || sheetState == SheetState.ANCHORED) {
            this.activity.arrowIcon.setImageResource(R.drawable.ic_arrow_drop_up_black_24dp);
        } else {
            this.activity.arrowIcon.setImageResource(R.drawable.ic_down);
        }
    }
}
