/*
 * Static factory for the API interface, built on one of two client helpers with a base URL from
 * UrlsK__AK. The two dynamic variants swallow FileNotFoundException from client setup and return
 * null, so callers must null-check. getAPIServiceSpl uses another client class with the fixed URL
 * and declares no exception.
 */
package com.zenmenix.kethy.retrofitk_vgsd;

import android.content.Context;

import java.io.FileNotFoundException;

public class ApiUtilsK__VGSD {

    /**
     * Private constructor: the class is used only through its static methods.
     */
    private ApiUtilsK__VGSD() {
    }

    public static AK__ApiInterfaceK getAPIService(Context ct) {

        try {
            return ApiClientK_AK.getClient(ct, UrlsK__AK.url_api_utilsDynamic(ct)).create(AK__ApiInterfaceK.class);
        } catch (FileNotFoundException e) {
        }
        return null;
    }

    public static AK__ApiInterfaceK getAPIServiceStoryMaker(Context ct) {

        try {
            return ApiClientK_AK.getClient(ct, UrlsK__AK.url_api_utilsDynamicSM(ct)).create(AK__ApiInterfaceK.class);
        } catch (FileNotFoundException e) {
        }
        return null;
    }

    public static AK__ApiInterfaceK getAPIServiceSpl(Context ct) {

            // Unlike the methods above, it has no try block, because this getClient declares no
            // checked exception here.
            return ApiClientSplK_KRT.getClient(ct, UrlsK__AK.url_api_utils(ct)).create(AK__ApiInterfaceK.class);

    }
}
