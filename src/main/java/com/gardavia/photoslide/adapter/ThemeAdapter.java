/*
 * Shows a fixed list of frame overlays for the preview screen, each drawn over a common background
 * image. The checkbox is visible only on the frame matching app.selectedFrameId. Position 0 is the
 * transparent choice and counts as selected while the stored id is 0. Taps go to
 * ThemeClickListener, which applies the frame and writes the frame file.
 */
package com.gardavia.photoslide.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.exemple.editor.videostars.R;
import com.gardavia.photoslide.MyApplication;
import com.gardavia.photoslide.activity.ActPre;

public final class ThemeAdapter extends RecyclerView.Adapter {

    int selectedIndex = 0;
    ActPre activity;
    /**
     * The array order defines the positions, and index 0 must stay the transparent entry because
     * both binding and ThemeClickListener treat position 0 specially.
     */
    private int[] frameIds = {R.drawable.ic_trans, R.drawable.frame1, R.drawable.frame2, R.drawable.frame3, R.drawable.frame4, R.drawable.frame5, R.drawable.frame6,R.drawable.frame7, R.drawable.frame8, R.drawable.frame9, R.drawable.frame10, R.drawable.frame11, R.drawable.frame14, R.drawable.frame15 };
    private com.bumptech.glide.RequestManager glide;
    private LayoutInflater inflater;
    private MyApplication app;

    public ThemeAdapter(ActPre preActivity) {
        this.activity = preActivity;
        this.app = MyApplication.getInstance();
        this.inflater = LayoutInflater.from(preActivity);
        this.glide = Glide.with(this.activity);
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.frameIds.length;
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThemeViewHolder viewHolder = (ThemeViewHolder) holder;
        int frameId = this.frameIds[position];

        viewHolder.thumb.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(this.app).load(frameId).into(viewHolder.thumb);
        Glide.with(this.app).load(R.drawable.img_bg_frame).into(viewHolder.background);
        // A stored id of 0 checks the first cell.
        if (this.activity.app.selectedFrameId == 0 && position == 0) {
            viewHolder.checkBox.setChecked(true);
        } else {
            viewHolder.checkBox.setChecked(frameId == this.activity.app.selectedFrameId);
            // Whenever a non-zero frame id is stored, every bind that reaches this branch calls
            // setFrame with it again, so the activity is given the current frame each time such a
            // cell is drawn.
            if (this.app.selectedFrameId != 0) {
                this.activity.setFrame(this.app.selectedFrameId);
            }
        }
        // Unchecked cells hide the checkbox with GONE, so only the selected frame shows a mark and
        // takes space for it.
        if (viewHolder.checkBox.isChecked()) {
            viewHolder.checkBox.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkBox.setVisibility(View.GONE);
        }

        // The listener captures both the resource id and the position, because the click handler
        // treats position 0 separately.
        viewHolder.clickableView.setOnClickListener(new ThemeClickListener(this, frameId, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThemeViewHolder(this, inflater.inflate(R.layout.item_theme_mov, parent, false));
    }
}
