/*
 * Moves the player to the next video and starts it by its path.
 */
package com.gardavia.photoslide.activity;

import android.view.View;

import com.gardavia.photoslide.model.VideoItem;

final class NextVideoClickListener implements View.OnClickListener {
    final ActPlayVideo player;

    NextVideoClickListener(ActPlayVideo player) {
        this.player = player;
    }

    @Override
    public final void onClick(View view) {
        // At the last index, videoCount - 1, it wraps to firstIndex; for example, with videoCount
        // 4 and firstIndex 0, index 3 goes to 0.
        if (this.player.currentIndex != this.player.videoCount - 1) {
            this.player.currentIndex = this.player.currentIndex + 1;
        } else {
            this.player.currentIndex = this.player.firstIndex;
        }
        this.player.videoView.setVideoPath(((VideoItem) this.player.videos.get(this.player.currentIndex)).path);
    }
}
