// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served): an ad never fills.
package com.google.android.gms.ads.rewarded;

/** A loaded rewarded ad; the stand-in never produces one. */
public abstract class RewardedAd {
}
