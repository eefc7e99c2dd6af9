/*
 * Dagger factory for SharedPreferences: get() takes a Context from its provider and passes it,
 * with the stored HoyAppModule, to mySharedPreference, calling the module on every request with no
 * caching here.
 */
package com.zenmenix.goblins.krt_utils;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HoyAppModule_MySharedPreferenceFactory implements Factory<SharedPreferences> {
  private final HoyAppModule module;

  private final Provider<Context> contextProvider;

  public HoyAppModule_MySharedPreferenceFactory(HoyAppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return mySharedPreference(module, contextProvider.get());
  }

  public static HoyAppModule_MySharedPreferenceFactory create(HoyAppModule module,
      Provider<Context> contextProvider) {
    return new HoyAppModule_MySharedPreferenceFactory(module, contextProvider);
  }

  /**
   * Static form for callers that already hold a Context; a null return from the module becomes a
   * NullPointerException.
   */
  public static SharedPreferences mySharedPreference(HoyAppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.mySharedPreference(context));
  }
}
