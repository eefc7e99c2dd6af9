package com.zenmenix.kethy.retrofitk_vgsd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.GsonBuilder;

import java.io.FileNotFoundException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit for the app's API at the (decrypted, stored) dynamic base URL. The instance is kept and
 * rebuilt only when the base URL changes, e.g. after the splash stores a new "baseAPI".
 * Scalars comes first so that Call/Observable of String get the raw (encrypted) body.
 */
public class ApiClientK_AK {

    private static Retrofit retrofit;

    private ApiClientK_AK() {
    }

    public static synchronized Retrofit getClient(Context context, String baseUrl) throws FileNotFoundException {
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = build(baseUrl);
        }
        return retrofit;
    }

    static Retrofit build(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                // Callbacks of enqueue() on the main thread, as on a device (where Retrofit finds Android itself).
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
