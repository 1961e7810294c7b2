/*
 * Moves the player back one video and starts it by its path.
 */
package com.gardavia.photoslide.activity;

import android.view.View;

import com.gardavia.photoslide.model.VideoItem;

final class PreviousVideoClickListener implements View.OnClickListener {
    final ActPlayVideo player;

    PreviousVideoClickListener(ActPlayVideo player) {
        this.player = player;
    }

    @Override
    public final void onClick(View view) {
        // At or below firstIndex it wraps to the last video, videoCount - 1; for example, with
        // firstIndex 0 and videoCount 4, index 0 goes to 3.
        if (this.player.currentIndex > this.player.firstIndex) {
            this.player.currentIndex = this.player.currentIndex - 1;
        } else {
            this.player.currentIndex = this.player.videoCount - 1;
        }
        this.player.videoView.setVideoPath(((VideoItem) this.player.videos.get(this.player.currentIndex)).path);
    }
}
