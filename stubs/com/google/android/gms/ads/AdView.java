// Stand-in for Google Mobile Ads' banner AdView (the ads SDK is not served here): an empty view
// whose loads never fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdLoader.failLater(listener);
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
