/*
 * Runnable that reloads the preview's music and then starts its ticker, in that order.
 */
package com.gardavia.photoslide.activity;

final class PreRefreshTask implements Runnable {
    final ActPre activity;
    PreRefreshTask(ActPre activity) { this.activity = activity; }
    @Override public final void run() {
        activity.loadMusic();
        activity.ticker.start();
    }
}
