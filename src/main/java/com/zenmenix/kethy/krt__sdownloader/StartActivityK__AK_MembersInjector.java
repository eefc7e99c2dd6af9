/*
 * Supplies StartActivityK__AK's prefenrencHoyMyPreferenceManager field. create builds an injector
 * around a Provider. injectMembers calls the Provider and hands the result to the static setter.
 * The setter is the only place the field is written, and it needs no injector instance.
 */
package com.zenmenix.kethy.krt__sdownloader;

import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartActivityK__AK_MembersInjector implements MembersInjector<StartActivityK__AK> {
  /**
   * get() is called on each injectMembers, not at construction, so building the injector does not
   * create the dependency.
   */
  private final Provider<AK__WMyPreferenceManager> prefenrencHoyMyPreferenceManagerProvider;

  public StartActivityK__AK_MembersInjector(
      Provider<AK__WMyPreferenceManager> prefenrencHoyMyPreferenceManagerProvider) {
    this.prefenrencHoyMyPreferenceManagerProvider = prefenrencHoyMyPreferenceManagerProvider;
  }

  public static MembersInjector<StartActivityK__AK> create(
      Provider<AK__WMyPreferenceManager> prefenrencHoyMyPreferenceManagerProvider) {
    return new StartActivityK__AK_MembersInjector(prefenrencHoyMyPreferenceManagerProvider);
  }

  @Override
  public void injectMembers(StartActivityK__AK instance) {
    injectPrefenrencHoyMyPreferenceManager(instance, prefenrencHoyMyPreferenceManagerProvider.get());
  }

  public static void injectPrefenrencHoyMyPreferenceManager(StartActivityK__AK instance,
      AK__WMyPreferenceManager prefenrencHoyMyPreferenceManager) {
    // Same-package field access, so the target field must stay non-private.
    instance.prefenrencHoyMyPreferenceManager = prefenrencHoyMyPreferenceManager;
  }
}
