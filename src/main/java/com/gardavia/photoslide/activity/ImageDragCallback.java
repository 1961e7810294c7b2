/*
 * Adds drag-to-reorder to the image editor's selected-image list. onMove accepts every target, and
 * onMoved does the reordering unless a pinned first or last slot is involved while frames are
 * enabled. Each real move reorders the shared selectedImages list, lowers minChangedPosition and
 * sets imagesChanged. When the drag ends, the whole adapter is refreshed.
 */
package com.gardavia.photoslide.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.gardavia.photoslide.MyApplication;
import com.gardavia.photoslide.adapter.SelectedImageAdapter;

final class ImageDragCallback extends ItemTouchHelper.Callback {
    ImageDragCallback(ActEditIma activity) {
        super();
        this.activity = activity;
    }
    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return true;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            // After the per-step notifyItemMoved calls made during the drag, every row is rebound
            // once the drag returns to idle.
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Only dragging is enabled, in all four directions; no swipe flags are given, so onSwiped
        // never has work to do.
        return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.DOWN | ItemTouchHelper.UP | ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public final void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
        // The first and last items may be fixed in place and must not take part in a move.
        if (MyApplication.framesEnabled && ActEditIma.isStartPinned() && fromPos == 0 || MyApplication.framesEnabled && ActEditIma.isEndPinned() && fromPos == activity.application.selectedImages.size() - 1) {
            return;
        }
        // Dropping onto a pinned slot is refused too, because inserting there would shift the
        // pinned image out of its place.
        if (MyApplication.framesEnabled && ActEditIma.isStartPinned() && toPos == 0 || MyApplication.framesEnabled && ActEditIma.isEndPinned() && toPos == activity.application.selectedImages.size() - 1) {
            return;
        }

        SelectedImageAdapter adapter = activity.adapter;
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        // The list move and the move notice share the adapter lock, keeping the list and the display
        // in step.
        synchronized (adapter) {
            // Remove-then-insert moves one item, e.g. [A,B,C] from 0 to 2: removing A gives [B,C],
            // and inserting at 2 gives [B,C,A].
            adapter.app.selectedImages.add(toPosition, adapter.app.selectedImages.remove(fromPosition));
            adapter.notifyItemMoved(fromPosition, toPosition);
        }

        // Keeps the lowest index touched by any move, e.g. after moves 5→3 and then 4→2 it holds 2
        // (if it started higher).
        activity.application.minChangedPosition = Math.min(activity.application.minChangedPosition, Math.min(fromPos, toPos));
        MyApplication.imagesChanged = true;
    }

    final ActEditIma activity;

}
