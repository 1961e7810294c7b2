/*
 * Builds the folder picker from the folder list that MyApplication.loadFolders returns, sorting it
 * once in the constructor. The current choice is kept in MyApplication.selectedFolder rather than
 * in the adapter, and every bind compares each row's folder against it. Each row gets the folder
 * name, a check state, a Glide thumbnail of the folder's cover image, and a click listener that is
 * given the folder and that same cover item.
 */
package com.gardavia.photoslide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.exemple.editor.videostars.R;
import com.gardavia.photoslide.MyApplication;
import com.gardavia.photoslide.model.ImageItem;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Lists the photo folders by name, ignoring case, each with its first photo; the selected folder
 * is checked. The first folder is selected at start.
 */
public final class PathAdapter extends RecyclerView.Adapter {
    public ViewCallback listener;
    /**
     * The application singleton holds the folder selection and the per-folder image lists that
     * this adapter reads and writes.
     */
    MyApplication app = MyApplication.getInstance();
    private ArrayList<String> folders;
    private com.bumptech.glide.RequestManager glide;
    private LayoutInflater inflater;

    public PathAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.glide = Glide.with(context);
        // The list from the application object is sorted in place, so the positions used in
        // binding follow the sorted order.
        this.folders = this.app.loadFolders();
        Collections.sort(this.folders, new CaseInsensitiveComparator(this));
        // With no folders the existing selection is left untouched, so nothing is selected by
        // default.
        if (!this.folders.isEmpty()) {
            this.app.selectedFolder = this.folders.get(0);
        }
    }

    @Override
    public final int getItemCount() {
        return this.folders.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectableViewHolder viewHolder = (SelectableViewHolder) holder;
        String folder = this.folders.get(position);
        // Index 0 of the folder's image list is used both as the thumbnail and as the item handed
        // to the click listener.
        ImageItem cover = this.app.getImagesByFolder(folder).get(0);
        viewHolder.textView.setText(folder);
        // The check mark is worked out only at bind time, so rows show a new selection only after
        // they are bound again.
        viewHolder.checkBox.setChecked(folder.equals(this.app.selectedFolder));
        this.glide.load(cover.imagePath).into(viewHolder.imageView);
        viewHolder.clickableView.setOnClickListener(new SelectPathClickListener(this, folder, cover));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView add the row itself; the parent is
        // still used to apply the layout params.
        return new SelectableViewHolder(this, this.inflater.inflate(R.layout.items_path, parent, false));
    }
}
