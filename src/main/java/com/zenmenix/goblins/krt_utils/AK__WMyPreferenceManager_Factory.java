/*
 * Dagger factory that builds a new AK__WMyPreferenceManager from the Context its provider
 * supplies; get() asks the provider on every call and caches nothing.
 */
package com.zenmenix.goblins.krt_utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AK__WMyPreferenceManager_Factory implements Factory<AK__WMyPreferenceManager> {
  private final Provider<Context> mcontextProvider;

  public AK__WMyPreferenceManager_Factory(Provider<Context> mcontextProvider) {
    this.mcontextProvider = mcontextProvider;
  }

  @Override
  public AK__WMyPreferenceManager get() {
    return newInstance(mcontextProvider.get());
  }

  public static AK__WMyPreferenceManager_Factory create(Provider<Context> mcontextProvider) {
    return new AK__WMyPreferenceManager_Factory(mcontextProvider);
  }

  /**
   * Static path for callers that already hold the Context, so no provider is involved.
   */
  public static AK__WMyPreferenceManager newInstance(Context mcontext) {
    return new AK__WMyPreferenceManager(mcontext);
  }
}
