/*
 * Supplies API base URLs. Each is a stored string decrypted by AESHelperK_AK with the key from
 * InitK_PVCKN. Loading the class loads native-lib and calls BASE_URL and BASE_URLDebug to fill Url
 * and UrlDebug, so a missing library makes class initialisation fail. The Dynamic variants prefer
 * a value saved in shared preferences under baseAPI or baseAPIstatusmaker; baseAPI falls back to a
 * built-in default.
 */
package com.zenmenix.kethy.retrofitk_vgsd;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenmenix.kethy.vgsd__utils.AESHelperK_AK;
import com.zenmenix.kethy.vgsd__utils.CommonK__AK;
import com.zenmenix.kethy.vgsd__utils.InitK_PVCKN;

public class UrlsK__AK {

    static {
        // Must run before the field initialisers below call native methods; static blocks and
        // initialisers run in text order.
        System.loadLibrary("native-lib");
    }

    /**
     * Evaluated once at class load; every later call to url_api_utils reuses this value.
     */
    static String Url = BASE_URL();
    static String UrlDebug = BASE_URLDebug();

    public static native String BASE_URL();

    public static native String BASE_URLDebug();

    public static native String Pinnig();

    public static String url_api_utils(Context ct) {
        return getOriginalURL(Url, ct);
    }

    public static String url_api_utilsSM(Context ct) {
        return getOriginalURL("t3ZJ9Y0t2c9Z9z/EPYVe4j0mAzHaQIyfOK574L2YrBM=]XV/sF0DtZCcwmbpy8opl6A==]iHtw2aFu3QoHJRCgT8+gVzMsJ3NE5eWfJyVTnHcUP1YY8jUoSyfofTp/NKdKcoVO", ct);
    }

    public static String url_api_utilsDynamic(Context ct) {
        SharedPreferences sp = ct.getSharedPreferences(CommonK__AK.pref_name, Context.MODE_PRIVATE);

        return getOriginalURL(
                sp.getString("baseAPI", "ofcH19NJpqBokJVEfMKyub9U2733OIcM40XTjFWOhsQ=]XfobCFCX3LnOJDfOyhoNqg==]Rxd1butDCeicY0rWrAQkvWi4F4kW9wjhNvHXEcjcmlw="),
                ct
        );
    }

    public static String url_api_utilsDynamicSM(Context ct) {
        SharedPreferences sp = ct.getSharedPreferences(CommonK__AK.pref_name, Context.MODE_PRIVATE);

        return getOriginalURL(
                sp.getString("baseAPIstatusmaker", ""),
                ct
        );
    }

    /**
     * Ignores its Context and returns the native Pinnig value as it is, without decryption.
     */
    public static String url_Pinnig(Context ct) {
        return Pinnig();
    }


    /**
     * Every URL accessor except url_Pinnig goes through here. A new InitK_PVCKN is built on each
     * call to get the key, and a null result is passed straight on to getClient as the base URL.
     */
    private static String getOriginalURL(String url, Context c) {
        String originalString = null;

        try {
            originalString = AESHelperK_AK.decrypt(new InitK_PVCKN(c).k(), url);
        } catch (Exception e) {
            // Decryption failure yields null
        }

        return originalString;
    }
}
