/*
 * Feeds a RecyclerView grid with the images of the folder currently chosen in the application
 * singleton. Every count and bind re-reads app.selectedFolder, so changing that field and calling
 * notifyDataSetChanged switches the grid. Each cell shows a Glide-loaded thumbnail and a badge
 * with how often the image was picked. A cell's tap goes to AddImageClickListener, which reports
 * back through listener.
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

public final class FolderAdapter extends RecyclerView.Adapter {
    public ViewCallback listener;
    private com.bumptech.glide.RequestManager glide;
    MyApplication app = MyApplication.getInstance();
    private LayoutInflater inflater;

    public FolderAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.glide = Glide.with(context);
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.app.getImagesByFolder(this.app.selectedFolder).size();
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FolderViewHolder viewHolder = (FolderViewHolder) holder;
        ImageItem imageItem = (ImageItem) this.app.getImagesByFolder(this.app.selectedFolder).get(position);

        viewHolder.textView.setSelected(true);
        // A count of 0 leaves the badge empty; 3 is padded to "03" and 12 stays "12".
        viewHolder.textView.setText(imageItem.selectedCount == 0 ? "" : String.format("%02d", new Object[]{Integer.valueOf(imageItem.selectedCount)}));

        this.glide.load(imageItem.imagePath).into(viewHolder.imageView);

        // The badge background is 0, which is fully transparent, for unselected images, and a
        // fixed color otherwise, so the background appears together with the text.
        viewHolder.textView.setBackgroundColor(imageItem.selectedCount == 0 ? 0 : 1342177280);

        // A new listener is built on every bind so it carries this cell's current item and
        // position.
        viewHolder.clickableView.setOnClickListener(new AddImageClickListener(this, viewHolder, imageItem, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderViewHolder(this, this.inflater.inflate(R.layout.items_by_folder, parent, false));
    }
}
