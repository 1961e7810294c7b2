/*
 * Maps a 0-100 percent onto the 25-100 range of the progress bar; 40 percent gives (int)(75*40/100
 * + 25) = 55.
 */
package com.gardavia.photoslide.activity;

final class ProgressSecondHalfRunnable implements Runnable {
    final ActPro activity;
    final float percent;

    ProgressSecondHalfRunnable(ActPro actPro, float percent) {
        this.activity = actPro;
        this.percent = percent;
    }

    @Override
    public final void run() {
        this.activity.progressBar.setProgress((int) (((75.0f * this.percent) / 100.0f) + 25.0f));
    }
}
