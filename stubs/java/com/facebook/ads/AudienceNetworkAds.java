// Stand-in for the Facebook Audience Network SDK (audience-network-sdk, not served): an ad never fills.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private static boolean initialized;

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    /** There is nothing to start; it only records that the app asked. */
    public static void initialize(Context context) {
        initialized = true;
    }
}
