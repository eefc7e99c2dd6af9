// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served): an ad never fills.
package com.google.android.gms.ads;

/** A banner's size. */
public final class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
