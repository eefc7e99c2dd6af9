package com.zenmenix.kethy.vgsd__utils;

import android.content.Context;

import com.zenmenix.goblins.krt_utils.PVCKN_WConnectionDetector;

/**
 * The screens' network check: isConnectingToInternet() is true while Wi-Fi or mobile data is
 * connected. Java, so Kotlin callers can use it both as a call and as the isConnectingToInternet
 * property. The check itself is the one PVCKN_WConnectionDetector already does.
 */
public class ConnectionDetectorK_KRT extends PVCKN_WConnectionDetector {

    public ConnectionDetectorK_KRT(Context context) {
        super(context);
    }
}
