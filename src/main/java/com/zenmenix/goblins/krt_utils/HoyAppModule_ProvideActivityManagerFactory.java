/*
 * Dagger factory for ActivityManager: each get() fetches a Context from its provider and asks the
 * stored HoyAppModule's provideActivityManager for the service, so the Context provider decides
 * which Context is used.
 */
package com.zenmenix.goblins.krt_utils;

import android.app.ActivityManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HoyAppModule_ProvideActivityManagerFactory implements Factory<ActivityManager> {
  private final HoyAppModule module;

  private final Provider<Context> contextProvider;

  public HoyAppModule_ProvideActivityManagerFactory(HoyAppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ActivityManager get() {
    return provideActivityManager(module, contextProvider.get());
  }

  public static HoyAppModule_ProvideActivityManagerFactory create(HoyAppModule module,
      Provider<Context> contextProvider) {
    return new HoyAppModule_ProvideActivityManagerFactory(module, contextProvider);
  }

  /**
   * Rejects a null ActivityManager from the module with a NullPointerException, so a missing
   * service fails at injection rather than at first use.
   */
  public static ActivityManager provideActivityManager(HoyAppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideActivityManager(context));
  }
}
