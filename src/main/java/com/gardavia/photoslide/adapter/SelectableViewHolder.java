/*
 * Holds the views of one row in the folder-path list: a select checkbox, an image, a label and the
 * tap target. Each is found once by id in the inflated view, so the owning PathAdapter can rebind
 * recycled rows cheaply.
 */
package com.gardavia.photoslide.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.exemple.editor.videostars.R;

public final class SelectableViewHolder extends RecyclerView.ViewHolder {
    View clickableView;
    CheckBox checkBox;
    ImageView imageView;
    TextView textView;
    final PathAdapter owner;
    View itemView;

    public SelectableViewHolder(PathAdapter pathAdapter, View itemView) {
        super(itemView);
        this.owner = pathAdapter;
        this.itemView = itemView;
        this.checkBox = (CheckBox) itemView.findViewById(R.id.cbSelect);
        this.imageView = (ImageView) itemView.findViewById(R.id.imageView1);
        this.textView = (TextView) itemView.findViewById(R.id.textView1);
        this.clickableView = itemView.findViewById(R.id.clickableView);
    }
}
