/*
 * Maps a 0-100 percent onto the first quarter of the progress bar; 60 percent gives
 * (int)(25*60/100) = 15.
 */
package com.gardavia.photoslide.activity;

final class ProgressFirstHalfRunnable implements Runnable {
    final ActPro activity;
    final float percent;

    ProgressFirstHalfRunnable(ActPro actPro, float percent) {
        this.activity = actPro;
        this.percent = percent;
    }

    @Override
    public final void run() {
        this.activity.progressBar.setProgress((int) ((25.0f * this.percent) / 100.0f));
    }
}
