package com.zenmenix.kethy.retrofitk_vgsd;

import android.content.Context;

import retrofit2.Retrofit;

/**
 * Retrofit for the fixed settings ("splash") API base URL; same converters and adapters as
 * ApiClientK_AK, kept as its own instance so the two base URLs don't evict each other.
 */
public class ApiClientSplK_KRT {

    private static Retrofit retrofit;

    private ApiClientSplK_KRT() {
    }

    public static synchronized Retrofit getClient(Context context, String baseUrl) {
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = ApiClientK_AK.build(baseUrl);
        }
        return retrofit;
    }
}
