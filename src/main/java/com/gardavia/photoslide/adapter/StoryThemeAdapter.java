/*
 * Lists frame choices for either the start or the end of a story, depending on isStart; the items
 * are drawable resource ids. When MyApplication.isStartFirst is set, the second slot shows the
 * first selected photo in the start list, or the last one in the end list, instead of its
 * drawable. A cell is checked and tinted in the theme color when its id matches app.startFrameId
 * or app.endFrameId. Taps go to StoryThemeClickListener, which updates those ids and the owning
 * fragment.
 */
package com.gardavia.photoslide.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.exemple.editor.videostars.R;
import com.gardavia.photoslide.MyApplication;
import com.gardavia.photoslide.model.ImageItem;

import java.util.ArrayList;

public final class StoryThemeAdapter extends RecyclerView.Adapter {

    Fragment fragment;
    ArrayList items;
    boolean isStart;
    MyApplication app;
    private Context context;
    private com.bumptech.glide.RequestManager glide;

    public StoryThemeAdapter(ArrayList arrayList, Fragment activityFrom, boolean isStart) {
        this.items = arrayList;
        this.context = activityFrom.getActivity();
        this.isStart = isStart;
        this.fragment = activityFrom;
        this.app = MyApplication.getInstance();
        this.glide = Glide.with(this.context);
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StoryThemeViewHolder viewHolder = (StoryThemeViewHolder) holder;
        // Only position 1 can show a photo; every other position loads its drawable id through
        // Glide.
        if (position == 1) {
            new StringBuilder().append("MyApplication.isStartFirst ").append(MyApplication.isStartFirst).append(" b ").append(this.isStart).append(" pos ").append(position);
            if (this.isStart) {
                if (MyApplication.isStartFirst) {
                    // This path reads index 0, so at least one image must be selected.
                    viewHolder.thumb.setImageURI(Uri.parse(((ImageItem) this.app.selectedImages.get(0)).imagePath));
                } else {
                    this.glide.load((Integer) this.items.get(position)).into(viewHolder.thumb);
                }
            } else if (MyApplication.isStartFirst) {
                // The end list uses the last selected image, at index size minus 1.
                viewHolder.thumb.setImageURI(Uri.parse(((ImageItem) this.app.selectedImages.get(this.app.selectedImages.size() - 1)).imagePath));
            } else {
                this.glide.load((Integer) this.items.get(position)).into(viewHolder.thumb);
            }
        } else {
            this.glide.load((Integer) this.items.get(position)).into(viewHolder.thumb);
        }
        // Visibility 4 is View.INVISIBLE, so the name keeps its space in the layout but is not
        // drawn.
        viewHolder.themeName.setVisibility(4);
        if (this.isStart) {
            // The check compares the item's id with the stored frame id. For slot 1 under
            // isStartFirst the click listener stores 0, so that slot shows as checked only if its
            // own item value is also 0.
            viewHolder.checkBox.setChecked(((Integer) this.items.get(position)).intValue() == this.app.startFrameId);
        } else {
            viewHolder.checkBox.setChecked(((Integer) this.items.get(position)).intValue() == this.app.endFrameId);
        }
        if (viewHolder.checkBox.isChecked()) {
            viewHolder.itemParent.setBackgroundColor(this.context.getResources().getColor(R.color.app_theme_color));
        } else {
            viewHolder.itemParent.setBackgroundColor(this.context.getResources().getColor(R.color.transparent));
        }
        // The listener captures only the position; it reads the item and the fragment from the
        // adapter when tapped.
        viewHolder.clickableView.setOnClickListener(new StoryThemeClickListener(this, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StoryThemeViewHolder(this, LayoutInflater.from(this.context).inflate(R.layout.lay_story_theme_item, parent, false));
    }
}
