package com.zenmenix.goblins.wmain__ak.main_asr;

import android.app.Application;

import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Base of the app's Application: turns on the Logger and Timber output the screens write to.
 * The preference manager is injected by the Hilt component (MyApplication_MembersInjector).
 */
public class MyApplication extends Application {
    @Inject
    public AK__WMyPreferenceManager prefenrencHoyMyPreferenceManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Both keep their outputs in static lists, which outlive one Application under tests.
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
        Timber.uprootAll();
        Timber.plant(new Timber.DebugTree());
        // The start-up providers of Facebook and Firebase are not merged into this build: the login screen needs both started.
        FacebookSdk.sdkInitialize(this);
        FirebaseApp.initializeApp(this);
    }
}
