/*
 * Receives the creation broadcasts for the progress screen. It fills the progress bar, stores the
 * File_path extra as filePath and calls onCreationFinished.
 */
package com.gardavia.photoslide.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

final class VideoFinishedReceiver extends BroadcastReceiver {
    final ActPro owner;
    final ActPro activity;

    VideoFinishedReceiver(ActPro actPro, ActPro actPro2) {
        this.owner = actPro;
        this.activity = actPro2;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Both the hash case and the default branch lead to the same steps: a matching hash with a
        // different string falls through into default. Every action, not only Finish_create, is
        // therefore handled the same way.
        switch (action.hashCode()) {
            case -1423800824:
                if (action.equals("Finish_create")) {
                    if (intent != null) {
                        Log.d("slideshow", "start video");
                        this.activity.progressBar.setProgress(100);
                        this.activity.filePath = intent.getStringExtra("File_path");
                        this.activity.onCreationFinished();
                        return;
                    }
                    return;
                }
            default:
                if (intent != null) {
                    Log.d("slideshow", "start video");
                    this.activity.progressBar.setProgress(100);
                    this.activity.filePath = intent.getStringExtra("File_path");
                    this.activity.onCreationFinished();
                    return;
                }
        }
    }
}
