/*
 * Opens the video album screen with EXTRA_FROM_VIDEO set to true. It then finishes the current
 * activity, so pressing back does not return to it.
 */
package com.gardavia.photoslide.activity;

import android.content.Intent;

final class OpenAlbumRunnable implements Runnable {
    final ActPro owner;
    final ActPro activity;

    OpenAlbumRunnable(ActPro actPro, ActPro actPro2) {
        this.owner = actPro;
        this.activity = actPro2;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(this.activity, ActAlbumVideo.class);
        intent.putExtra("EXTRA_FROM_VIDEO", true);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
