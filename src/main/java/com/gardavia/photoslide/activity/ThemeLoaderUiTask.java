/*
 * Runnable that ThemeMusicLoader posts to the UI thread to load the preview's music and then start
 * its ticker.
 */
package com.gardavia.photoslide.activity;

final class ThemeLoaderUiTask implements Runnable {
    final ThemeMusicLoader loader;

    ThemeLoaderUiTask(ThemeMusicLoader loader) {
        this.loader = loader;
    }

    @Override public final void run() {
        loader.activity.loadMusic();
        loader.activity.ticker.start();
    }
}
