// Stand-in for Google Mobile Ads: an ad request, which no ad ever answers here.
package com.google.android.gms.ads;

public class AdRequest {
    /** The error code that every request here ends with: no ad to fill it. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
