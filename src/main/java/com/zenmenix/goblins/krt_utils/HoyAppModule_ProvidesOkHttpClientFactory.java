/*
 * Dagger factory that returns HoyAppModule.providesOkHttpClient on each get(), with no inputs
 * beyond the stored module and no caching of the client.
 */
package com.zenmenix.goblins.krt_utils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class HoyAppModule_ProvidesOkHttpClientFactory implements Factory<OkHttpClient> {
  private final HoyAppModule module;

  public HoyAppModule_ProvidesOkHttpClientFactory(HoyAppModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return providesOkHttpClient(module);
  }

  public static HoyAppModule_ProvidesOkHttpClientFactory create(HoyAppModule module) {
    return new HoyAppModule_ProvidesOkHttpClientFactory(module);
  }

  /**
   * A null client from the module is rejected with a NullPointerException.
   */
  public static OkHttpClient providesOkHttpClient(HoyAppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesOkHttpClient());
  }
}
