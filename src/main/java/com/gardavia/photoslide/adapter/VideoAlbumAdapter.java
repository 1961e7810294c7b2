/*
 * Shows a list of VideoItem objects as rows, each with a thumbnail, title, length and date. The
 * holder built in onCreateViewHolder is the click listener for its row and passes its current
 * adapter position to play. play then puts the whole list and the position into an intent for
 * ActPlayVideo. The list is held by reference, so the item count and every bind read whatever it
 * holds at that moment.
 */
package com.gardavia.photoslide.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.exemple.editor.videostars.R;
import com.gardavia.photoslide.activity.ActPlayVideo;
import com.gardavia.photoslide.model.VideoItem;
import com.google.android.gms.ads.InterstitialAd;
import com.videolib.libffmpeg.FFmpegPaths;

import java.util.ArrayList;
import java.util.Date;

/**
 * Rows of the album: thumbnail, title, length and date of each video; a tap plays it.
 */
public final class VideoAlbumAdapter extends RecyclerView.Adapter {
    private final Activity activity;
    /**
     * The list is raw, and each element is cast to VideoItem when bound. It must hold Serializable
     * items because the whole list is put into the player intent.
     */
    private final ArrayList videoList;
    /**
     * The ad is supplied by the caller; play only shows it when it has already loaded and never
     * loads it itself.
     */
    private final InterstitialAd interstitialAd;

    public VideoAlbumAdapter(Activity activity, ArrayList videoList, InterstitialAd interstitialAd) {
        this.activity = activity;
        this.videoList = videoList;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public final int getItemCount() {
        return this.videoList.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row view is inflated with the activity's LayoutInflater and not attached here; the
        // RecyclerView adds it.
        return new VideoViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.video_album_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoViewHolder viewHolder = (VideoViewHolder) holder;
        VideoItem videoItem = (VideoItem) this.videoList.get(position);
        viewHolder.titleText.setText(videoItem.title);
        // VideoItem.duration is passed unchanged to FFmpegPaths.formatTime for the length label.
        viewHolder.durationText.setText(FFmpegPaths.formatTime(videoItem.duration));
        // dateTaken is used as milliseconds since the epoch and shown in the device's short date
        // format.
        viewHolder.dateText.setText(DateFormat.getDateFormat(this.activity).format(new Date(videoItem.dateTaken)));
        // Glide loads the thumbnail straight from the video file path, tied to the activity's
        // lifecycle.
        Glide.with(this.activity).load(videoItem.path).into(viewHolder.thumbImage);
    }

    /**
     * Shows the interstitial if one is loaded (nothing waits for it to close) and opens the player
     * on this video, with the whole list for next and previous.
     */
    final void play(int position) {
        if (this.interstitialAd.isLoaded())
            this.interstitialAd.show();
        Intent intent = new Intent(this.activity, ActPlayVideo.class);
        // An ArrayList matches the Serializable overload of putExtra, so the player receives a
        // copy of the whole list, not a reference.
        intent.putExtra("videos", this.videoList);
        // The position tells the player which entry of that list to start on.
        intent.putExtra("position", position);
        this.activity.startActivity(intent);
    }

    final class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView thumbImage;
        final TextView titleText;
        final TextView durationText;
        final TextView dateText;

        VideoViewHolder(View itemView) {
            super(itemView);
            this.thumbImage = itemView.findViewById(R.id.ivThumb);
            this.titleText = itemView.findViewById(R.id.tvTitle);
            this.durationText = itemView.findViewById(R.id.tvDuration);
            this.dateText = itemView.findViewById(R.id.tvDate);
            // The listener is set once per created view rather than on each bind, so every tap
            // asks getAdapterPosition for the row's position at that moment.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            play(getAdapterPosition());
        }
    }
}
