package com.zenmenix;

import android.app.Activity;
import android.widget.FrameLayout;

import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager;
import com.zenmenix.goblins.winterfaces__pvckn.PVCKN__WNativeAdListener;
import com.zenmenix.goblins.wmain__ak.WAdsGlobalClassEveryTime_KRT;

/** Puts a small native ad (the stored native ad unit) into a screen's ad frame. */
public class NativeAdManager {
    public static void showAds(Activity activity, FrameLayout container) {
        new WAdsGlobalClassEveryTime_KRT().showAndLoadGoogleNative(activity,
                new AK__WMyPreferenceManager(activity).nadId(), container, false, 1,
                new PVCKN__WNativeAdListener() {
                });
    }
}
