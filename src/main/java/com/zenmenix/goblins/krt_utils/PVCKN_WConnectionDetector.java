/*
 * Reports whether a Wi-Fi or mobile network is connected, reading the system ConnectivityManager
 * through the Context given at construction.
 */
package com.zenmenix.goblins.krt_utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class PVCKN_WConnectionDetector {
    private Context _context;

    public PVCKN_WConnectionDetector(Context context) {
        this._context = context;
    }

    /**
     * Walks every listed network and returns true at the first connected one whose type name is
     * WIFI or MOBILE, ignoring case; other types are skipped, and an empty list gives false.
     */
    public boolean isConnectingToInternet() {

      ConnectivityManager wifi = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] networkInfo = wifi.getAllNetworkInfo();
        for (NetworkInfo info : networkInfo) {
            if (info.getTypeName().equalsIgnoreCase("WIFI")) {
                for (int i = 0; i < networkInfo.length; i++) {
                    if (info.isConnected()) {
                        return true;
                    }
                }
            }
            if (info.getTypeName().equalsIgnoreCase("MOBILE")) {
                if (info.isConnected()) {
                    return true;
                }
            }
        }
        return false;
    }


}
