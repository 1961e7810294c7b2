// Stand-in for Google Mobile Ads' AdListener (the ads SDK is not served here): the callbacks the
// app overrides, each a no-op.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
