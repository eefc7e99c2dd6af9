// Stand-in for the Facebook Audience Network SDK (audience-network-sdk, not served): an ad never fills.
package com.facebook.ads;

/** A full-screen ad; the stand-in never has one to show. */
public class InterstitialAd {
}
