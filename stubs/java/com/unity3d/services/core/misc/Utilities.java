// Stand-in for the Unity Ads SDK's Utilities helper (unity-ads, not served); the app only uses runOnUiThread.
package com.unity3d.services.core.misc;

import android.os.Handler;
import android.os.Looper;

public class Utilities {
    /** Posts the task to the main thread. */
    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
