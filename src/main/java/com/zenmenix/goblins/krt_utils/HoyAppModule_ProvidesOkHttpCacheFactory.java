/*
 * Dagger factory for the OkHttp Cache: get() fetches a Context from its provider and passes it to
 * HoyAppModule.providesOkHttpCache, with no reuse of earlier results inside this factory.
 */
package com.zenmenix.goblins.krt_utils;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class HoyAppModule_ProvidesOkHttpCacheFactory implements Factory<Cache> {
  private final HoyAppModule module;

  private final Provider<Context> contextProvider;

  public HoyAppModule_ProvidesOkHttpCacheFactory(HoyAppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    return providesOkHttpCache(module, contextProvider.get());
  }

  public static HoyAppModule_ProvidesOkHttpCacheFactory create(HoyAppModule module,
      Provider<Context> contextProvider) {
    return new HoyAppModule_ProvidesOkHttpCacheFactory(module, contextProvider);
  }

  /**
   * The module must return a non-null Cache; a null one raises a NullPointerException here.
   */
  public static Cache providesOkHttpCache(HoyAppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesOkHttpCache(context));
  }
}
