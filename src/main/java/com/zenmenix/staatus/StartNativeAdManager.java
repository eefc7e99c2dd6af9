package com.zenmenix.staatus;

import android.app.Activity;
import android.widget.FrameLayout;

import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager;
import com.zenmenix.goblins.winterfaces__pvckn.PVCKN__WNativeAdListener;
import com.zenmenix.goblins.wmain__ak.WAdsGlobalClassEveryTime_KRT;

/** Puts the start hub's medium native ad (the stored native ad unit) into its ad frame. */
public class StartNativeAdManager {
    public static void showAds(Activity activity, FrameLayout container) {
        new WAdsGlobalClassEveryTime_KRT().showAndLoadGoogleNative(activity,
                new AK__WMyPreferenceManager(activity).nadId(), container, false, 2,
                new PVCKN__WNativeAdListener() {
                });
    }
}
