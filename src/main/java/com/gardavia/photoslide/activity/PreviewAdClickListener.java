/*
 * Click handler that shows the preview's gift interstitial only when it exists and has finished
 * loading; otherwise the click does nothing.
 */
package com.gardavia.photoslide.activity;

import android.view.View;

final class PreviewAdClickListener implements View.OnClickListener {
    final ActPre activity;
    PreviewAdClickListener(ActPre activity) { this.activity = activity; }
    @Override public final void onClick(View v) {
        if (activity.giftAd == null) return;
        if (activity.giftAd.isLoaded()) {
            activity.giftAd.show();
        }
    }
}
