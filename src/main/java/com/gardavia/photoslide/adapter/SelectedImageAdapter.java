/*
 * Lists the images the user has picked, taken from the application singleton's selectedImages, as
 * thumbnails with remove and edit controls. Binding decides whether removal is allowed from the
 * item count and the static MyApplication.isStartFirst flag. It attaches three listeners per cell:
 * PositionClickListener for removal, and editor launchers on both the edit button and the cell
 * body. The processing flag is false from construction, and while it is true both edit listeners
 * refuse taps.
 */
package com.gardavia.photoslide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.exemple.editor.videostars.R;
import com.gardavia.photoslide.MyApplication;
import com.gardavia.photoslide.activity.ActEditIma;
import com.gardavia.photoslide.model.ImageItem;

import java.util.ArrayList;

public final class SelectedImageAdapter extends RecyclerView.Adapter {
    final int itemType;
    final int addType;
    public ViewCallback listener;
    public MyApplication app;
    boolean processing;
    Context context;
    ArrayList images;
    private com.bumptech.glide.RequestManager glide;
    private LayoutInflater inflater;

    public SelectedImageAdapter(Context context) {
        this.addType = 1;
        this.itemType = 0;
        this.processing = false;
        this.context = context;
        this.app = MyApplication.getInstance();
        this.inflater = LayoutInflater.from(context);
        this.glide = Glide.with(context);
        // images refers to the list held in app.selectedImages at construction, while getItemCount
        // reads the app field directly each time.
        this.images = this.app.selectedImages;
    }

    @Override
    public final int getItemCount() {
        return this.app.selectedImages.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectedImageViewHolder viewHolder = (SelectedImageViewHolder) holder;
        viewHolder.itemView.setVisibility(View.VISIBLE);
        // A position past the end of images binds an empty ImageItem instead of throwing, which
        // covers a count from the app field that is larger than this stored list.
        ImageItem imageItem = images.size() > position ? (ImageItem) images.get(position) : new ImageItem();
        this.glide.load(imageItem.imagePath).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).into(viewHolder.thumb);

        // With isStartFirst, the first and last images can never be removed, and middle images
        // only when more than 4 are selected. With 5 items positions 1 to 3 show the button; with
        // 4 items none do. Visibility 8 is View.GONE.
        if (MyApplication.isStartFirst) {
            if (position == 0 || position == getItemCount() - 1) {
                viewHolder.removeButton.setVisibility(8);
            } else {
                if (getItemCount() <= 4) {
                    viewHolder.removeButton.setVisibility(8);
                } else {
                    viewHolder.removeButton.setVisibility(View.VISIBLE);
                }
            }
        } else if (getItemCount() <= 3) {
            // Without isStartFirst, removal needs at least 4 selected images: with 3 every remove
            // button is hidden, and with 4 all are shown.
            viewHolder.removeButton.setVisibility(8);
        } else {
            viewHolder.removeButton.setVisibility(View.VISIBLE);
        }

        // The edit button is only ever switched on here, never hidden, so otherwise its visibility
        // comes from the layout or from the recycled view's earlier state.
        if (ActEditIma.isEditable) {
            viewHolder.editButton.setVisibility(View.VISIBLE);
        }
        // Listeners are rebuilt on each bind so they capture the current position; after a removal
        // the whole adapter is refreshed to keep these positions in step.
        viewHolder.removeButton.setOnClickListener(new PositionClickListener(this, viewHolder, position, imageItem));
        viewHolder.editButton.setOnClickListener(new EditClickListener(this, viewHolder, position));
        viewHolder.clickableView.setOnClickListener(new ImageEditClickListener(this, viewHolder, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = this.inflater.inflate(R.layout.grid_selected_item, parent, false);
        SelectedImageViewHolder viewHolder = new SelectedImageViewHolder(this, inflate);
        if (getItemViewType(viewType) == 1) {
            inflate.setVisibility(View.INVISIBLE);
        } else {
            inflate.setVisibility(View.VISIBLE);
        }
        return viewHolder;
    }
}
