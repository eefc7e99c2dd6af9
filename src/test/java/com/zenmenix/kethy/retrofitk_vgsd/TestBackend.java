package com.zenmenix.kethy.retrofitk_vgsd;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.util.ReflectionHelpers;

import server.BackendServer;

/** One backend replacement per test JVM: UrlsK__AK reads the native base URL once. */
public final class TestBackend {
    private static BackendServer server;

    public static synchronized BackendServer get() throws Exception {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("staatus.BASE_URL", BackendServer.encrypt(server.baseUrl()));
        }
        return server;
    }

    /** Robolectric's network entries have no type name; the app's connection check wants WIFI or MOBILE. */
    public static void online(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            ReflectionHelpers.setField(info, "mTypeName", "WIFI");
        }
    }
}
