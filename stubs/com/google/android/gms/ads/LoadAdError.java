// Stand-in for the Google Mobile Ads SDK, which is not served here: ads are not rebuilt (see README).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
