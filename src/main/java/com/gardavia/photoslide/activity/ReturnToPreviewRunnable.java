/*
 * Issues the launch through ActivityLauncher before finish(). The title activity serves as the
 * context for both the intent and the launcher.
 */
package com.gardavia.photoslide.activity;

import android.content.Intent;

import com.gardavia.photoslide.util.ActivityLauncher;

/**
 * Launches the preview activity and closes the title screen.
 */
final class ReturnToPreviewRunnable implements Runnable {
    final ActTitleNew activity;

    ReturnToPreviewRunnable(ActTitleNew actTitleNew) {
        this.activity = actTitleNew;
    }

    @Override
    public final void run() {
        ActivityLauncher.launch(this.activity, new Intent(this.activity, ActPre.class));
        this.activity.finish();
    }
}
