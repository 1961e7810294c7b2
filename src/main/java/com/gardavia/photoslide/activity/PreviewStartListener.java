/*
 * Prepared-listener that starts the preview activity's player field, not the player passed to
 * onPrepared.
 */
package com.gardavia.photoslide.activity;

import android.media.MediaPlayer;

public final class PreviewStartListener implements MediaPlayer.OnPreparedListener {
    final ActPre activity;
    public PreviewStartListener(ActPre activity) { this.activity = activity; }
    @Override public final void onPrepared(MediaPlayer player) {
        activity.player.start();
    }
}
