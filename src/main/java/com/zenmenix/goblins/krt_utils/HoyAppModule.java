/*
 * Supplies app-wide objects to Hilt's singleton component. The OkHttpClient and the Cache are
 * @Singleton, so one of each is shared. The unscoped providers build a fresh object for each
 * injection, so each CompositeDisposable that is injected is separate, and clearing one leaves the
 * others alone.
 */
package com.zenmenix.goblins.krt_utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;
import io.reactivex.disposables.CompositeDisposable;
import okhttp3.Cache;
import okhttp3.OkHttpClient;

/** Application-wide objects handed out by the Hilt component (see the HoyAppModule_* factories). */
@Module
@InstallIn(SingletonComponent.class)
public class HoyAppModule {

    @Provides
    @Singleton
    public OkHttpClient providesOkHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(1, TimeUnit.MINUTES)
                .build();
    }

    @Provides
    public ActivityManager provideActivityManager(@ApplicationContext Context context) {
        return (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    /** A 10 MiB HTTP cache in the app's cache folder. */
    @Provides
    @Singleton
    public Cache providesOkHttpCache(@ApplicationContext Context context) {
        // The long literal keeps the size arithmetic, 10485760 bytes, in long.
        return new Cache(new File(context.getCacheDir(), "http-cache"), 10L * 1024 * 1024);
    }

    @Provides
    public SharedPreferences mySharedPreference(@ApplicationContext Context context) {
        // Reads the same file as AK__WMyPreferenceManager, so an injected SharedPreferences sees
        // its ad-id and link keys.
        return context.getSharedPreferences(AK__WMyPreferenceManager.PREF_NAME, Context.MODE_PRIVATE);
    }

    @Provides
    public PVCKN_WConnectionDetector connectionDetector(@ApplicationContext Context context) {
        return new PVCKN_WConnectionDetector(context);
    }

    @Provides
    public CompositeDisposable myCompositeDisposable() {
        return new CompositeDisposable();
    }
}
