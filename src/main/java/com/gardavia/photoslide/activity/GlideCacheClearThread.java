/*
 * Thread that wipes Glide's disk cache; Glide requires clearDiskCache to run off the main thread,
 * so callers must start this thread rather than call run directly.
 */
package com.gardavia.photoslide.activity;

import android.content.Context;

import com.bumptech.glide.Glide;

public final class GlideCacheClearThread extends Thread {
    final ActPre activity;

    public GlideCacheClearThread(ActPre activity) {
        this.activity = activity;
    }

    @Override public final void run() {
        Glide.get((Context) activity).clearDiskCache();
    }
}
