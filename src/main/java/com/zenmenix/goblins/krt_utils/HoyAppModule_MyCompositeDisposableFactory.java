/*
 * Dagger factory that gets a CompositeDisposable from HoyAppModule.myCompositeDisposable each time
 * get() runs; it holds only the module, since that method takes no inputs.
 */
package com.zenmenix.goblins.krt_utils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

public final class HoyAppModule_MyCompositeDisposableFactory implements Factory<CompositeDisposable> {
  private final HoyAppModule module;

  public HoyAppModule_MyCompositeDisposableFactory(HoyAppModule module) {
    this.module = module;
  }

  @Override
  public CompositeDisposable get() {
    return myCompositeDisposable(module);
  }

  public static HoyAppModule_MyCompositeDisposableFactory create(HoyAppModule module) {
    return new HoyAppModule_MyCompositeDisposableFactory(module);
  }

  /**
   * A null result from the module fails here with a NullPointerException instead of being
   * injected.
   */
  public static CompositeDisposable myCompositeDisposable(HoyAppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.myCompositeDisposable());
  }
}
