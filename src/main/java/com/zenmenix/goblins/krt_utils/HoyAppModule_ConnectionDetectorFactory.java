/*
 * Dagger factory for PVCKN_WConnectionDetector: get() pulls a Context from its provider and hands
 * it, with the stored HoyAppModule, to the module's connectionDetector method, calling that method
 * anew each time.
 */
package com.zenmenix.goblins.krt_utils;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HoyAppModule_ConnectionDetectorFactory implements Factory<PVCKN_WConnectionDetector> {
  private final HoyAppModule module;

  private final Provider<Context> contextProvider;

  public HoyAppModule_ConnectionDetectorFactory(HoyAppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PVCKN_WConnectionDetector get() {
    return connectionDetector(module, contextProvider.get());
  }

  public static HoyAppModule_ConnectionDetectorFactory create(HoyAppModule module,
      Provider<Context> contextProvider) {
    return new HoyAppModule_ConnectionDetectorFactory(module, contextProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module method returns null, so a
   * null detector is never handed out.
   */
  public static PVCKN_WConnectionDetector connectionDetector(HoyAppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.connectionDetector(context));
  }
}
