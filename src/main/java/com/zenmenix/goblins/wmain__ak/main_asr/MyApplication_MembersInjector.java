/*
 * Dagger members injector that fills MyApplication's prefenrencHoyMyPreferenceManager field with
 * an AK__WMyPreferenceManager taken from a provider; injectMembers must run on an instance before
 * that field is read.
 */
package com.zenmenix.goblins.wmain__ak.main_asr;

import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyApplication_MembersInjector implements MembersInjector<MyApplication> {
  private final Provider<AK__WMyPreferenceManager> prefenrencHoyMyPreferenceManagerProvider;

  public MyApplication_MembersInjector(
      Provider<AK__WMyPreferenceManager> prefenrencHoyMyPreferenceManagerProvider) {
    this.prefenrencHoyMyPreferenceManagerProvider = prefenrencHoyMyPreferenceManagerProvider;
  }

  public static MembersInjector<MyApplication> create(
      Provider<AK__WMyPreferenceManager> prefenrencHoyMyPreferenceManagerProvider) {
    return new MyApplication_MembersInjector(prefenrencHoyMyPreferenceManagerProvider);
  }

  @Override
  public void injectMembers(MyApplication instance) {
    injectPrefenrencHoyMyPreferenceManager(instance, prefenrencHoyMyPreferenceManagerProvider.get());
  }

  /**
   * Assigns the field directly, so the field must be visible from this package; the static form
   * lets a caller supply the manager itself without a provider.
   */
  public static void injectPrefenrencHoyMyPreferenceManager(
      MyApplication instance, AK__WMyPreferenceManager prefenrencHoyMyPreferenceManager) {
    instance.prefenrencHoyMyPreferenceManager = prefenrencHoyMyPreferenceManager;
  }
}
