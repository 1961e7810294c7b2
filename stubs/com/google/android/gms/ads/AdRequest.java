// Stand-in for Google Mobile Ads' AdRequest (the ads SDK is not served here).
package com.google.android.gms.ads;

public final class AdRequest {
    /** The code every load reports: no ad is ever served by this stand-in. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
