package com.zenmenix.kethy.krt__sdownloader.utils_krt;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Online check. Java so that Kotlin callers can use both {@code cd.isConnectingToInternet} and
 * {@code cd.isConnectingToInternet()}.
 */
public class ConnectionDetectorK__AK {

    private final Context context;

    public ConnectionDetectorK__AK(Context context) {
        this.context = context;
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
