/*
 * Wraps Audience Network start-up in a static companion call; calls made once the SDK reports
 * itself initialized do nothing.
 */
package com.zenmenix.staatus.pvckn__Utilitys

import android.content.Context
import com.facebook.ads.AudienceNetworkAds

class AudienceNetworkInitializeHelper__AK {
    companion object {
        /** Starts the Audience Network SDK once per process. */
        fun initialize(context: Context) {
            if (!AudienceNetworkAds.isInitialized(context)) {
                AudienceNetworkAds.initialize(context)
            }
        }
    }
}
