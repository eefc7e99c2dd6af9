package com.zenmenix.kethy.krt__sdownloader.utils_krt;

import android.content.Context;

import com.zenmenix.goblins.krt_utils.PVCKN_WConnectionDetector;

/**
 * Online check of the upload and comment screens. Java so that Kotlin callers can use both
 * {@code cd.isConnectingToInternet} and {@code cd.isConnectingToInternet()}; the check itself is
 * the one PVCKN_WConnectionDetector already does.
 */
public class ConnectionDetectorK__AK extends PVCKN_WConnectionDetector {

    public ConnectionDetectorK__AK(Context context) {
        super(context);
    }
}
