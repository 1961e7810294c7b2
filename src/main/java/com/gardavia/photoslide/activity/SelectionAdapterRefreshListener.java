/*
 * A view callback for the image selection screen that ignores the clicked view and redraws the
 * whole list adapter after any item click.
 */
package com.gardavia.photoslide.activity;

import android.view.View;

import com.gardavia.photoslide.adapter.ViewCallback;

final class SelectionAdapterRefreshListener implements ViewCallback {
    final ActSelectionIma activity;

    SelectionAdapterRefreshListener(ActSelectionIma actSelectionIma) {
        this.activity = actSelectionIma;
    }

    @Override
    public final void onItemClicked(View view) {
        this.activity.listAdapter.notifyDataSetChanged();
    }
}
