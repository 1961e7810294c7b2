package com.gardavia.photoslide.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.gardavia.photoslide.MyApplication;
import com.gardavia.photoslide.adapter.SelectedImageAdapter;

/**
 * Lets the selected images be reordered by dragging in any of the four directions, with swiping
 * turned off.
 */
final class ImageDragCallback extends ItemTouchHelper.Callback {
    ImageDragCallback(ActEditIma ima) {
        super();
        this.ima = ima;
    }
    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) {
        // Always accepts the move, so the actual reordering and its checks happen in onMoved.
        return true;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
    }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int i) {
        // Once the drag ends, the whole list is redrawn so every row shows its final position.
        if (i == ItemTouchHelper.ACTION_STATE_IDLE) {
            ima.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.DOWN | ItemTouchHelper.UP | ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public final void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int i, RecyclerView.ViewHolder viewHolder1, int i1, int i2, int i3) {
        // The first and last items may be fixed in place and must not take part in a move.
        if (MyApplication.framesEnabled && ActEditIma.isStartPinned() && i == 0 || MyApplication.framesEnabled && ActEditIma.isEndPinned() && i == ima.application.selectedImages.size() - 1) {
            // Leaves the list untouched when the dragged item starts at a pinned end.
            return;
        }
        // The same rule applies to the target, so nothing can be dropped onto a pinned end.
        if (MyApplication.framesEnabled && ActEditIma.isStartPinned() && i1 == 0 || MyApplication.framesEnabled && ActEditIma.isEndPinned() && i1 == ima.application.selectedImages.size() - 1) {
            return;
        }

        SelectedImageAdapter adapter = ima.adapter;
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = viewHolder1.getAdapterPosition();
        // The list move and the move notice share the adapter lock, keeping the list and the display
        // in step.
        synchronized (adapter) {
            adapter.app.selectedImages.add(toPosition, adapter.app.selectedImages.remove(fromPosition));
            adapter.notifyItemMoved(fromPosition, toPosition);
        }

        // Keeps the lowest position touched by any move, e.g. a move from 5 to 2 after one from 4
        // to 3 leaves it at 2.
        ima.application.minChangedPosition = Math.min(ima.application.minChangedPosition, Math.min(i, i1));
        MyApplication.imagesChanged = true;
    }

    final ActEditIma ima;

}
