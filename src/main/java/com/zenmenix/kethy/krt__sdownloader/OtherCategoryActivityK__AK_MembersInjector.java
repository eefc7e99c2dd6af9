/*
 * Injects an AK__WMyPreferenceManager into OtherCategoryActivityK__AK. The injector stores a
 * Provider given to create or the constructor. Each injectMembers call pulls one value from it and
 * routes it through the static setter, which other code can also call directly with a value it
 * already has.
 */
package com.zenmenix.kethy.krt__sdownloader;

import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OtherCategoryActivityK__AK_MembersInjector implements MembersInjector<OtherCategoryActivityK__AK> {
  private final Provider<AK__WMyPreferenceManager> prefenrencHoyMyPreferenceManagerProvider;

  public OtherCategoryActivityK__AK_MembersInjector(
      Provider<AK__WMyPreferenceManager> prefenrencHoyMyPreferenceManagerProvider) {
    this.prefenrencHoyMyPreferenceManagerProvider = prefenrencHoyMyPreferenceManagerProvider;
  }

  public static MembersInjector<OtherCategoryActivityK__AK> create(
      Provider<AK__WMyPreferenceManager> prefenrencHoyMyPreferenceManagerProvider) {
    return new OtherCategoryActivityK__AK_MembersInjector(prefenrencHoyMyPreferenceManagerProvider);
  }

  @Override
  public void injectMembers(OtherCategoryActivityK__AK instance) {
    // If get() throws, the setter never runs and the field keeps its earlier value.
    injectPrefenrencHoyMyPreferenceManager(instance, prefenrencHoyMyPreferenceManagerProvider.get());
  }

  public static void injectPrefenrencHoyMyPreferenceManager(
      OtherCategoryActivityK__AK instance,
      AK__WMyPreferenceManager prefenrencHoyMyPreferenceManager) {
    instance.prefenrencHoyMyPreferenceManager = prefenrencHoyMyPreferenceManager;
  }
}
