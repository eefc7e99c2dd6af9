// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served): an ad never fills.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    private LoadAdError(int code, String message) {
        super(code, message);
    }

    /** The one answer this stand-in gives to every load. */
    public static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.");
    }
}
