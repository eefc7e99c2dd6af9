// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served): an ad never fills.
package com.google.android.gms.ads;

/** The image or video of a native ad. */
public interface MediaContent {
}
