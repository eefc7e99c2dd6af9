/*
 * Populates UserPostActivityK_AK's prefenrencHoyMyPreferenceManager field using Dagger's
 * MembersInjector. The Provider given to create is stored. injectMembers draws one value from it
 * per call and forwards it, together with the target, to the static setter that performs the
 * write.
 */
package com.zenmenix.kethy.krt__sdownloader;

import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserPostActivityK_AK_MembersInjector implements MembersInjector<UserPostActivityK_AK> {
  /**
   * Never reassigned after construction.
   */
  private final Provider<AK__WMyPreferenceManager> prefenrencHoyMyPreferenceManagerProvider;

  public UserPostActivityK_AK_MembersInjector(
      Provider<AK__WMyPreferenceManager> prefenrencHoyMyPreferenceManagerProvider) {
    this.prefenrencHoyMyPreferenceManagerProvider = prefenrencHoyMyPreferenceManagerProvider;
  }

  public static MembersInjector<UserPostActivityK_AK> create(
      Provider<AK__WMyPreferenceManager> prefenrencHoyMyPreferenceManagerProvider) {
    return new UserPostActivityK_AK_MembersInjector(prefenrencHoyMyPreferenceManagerProvider);
  }

  @Override
  public void injectMembers(UserPostActivityK_AK instance) {
    // Fetching comes before assignment, so a failing Provider leaves the activity untouched.
    injectPrefenrencHoyMyPreferenceManager(instance, prefenrencHoyMyPreferenceManagerProvider.get());
  }

  public static void injectPrefenrencHoyMyPreferenceManager(UserPostActivityK_AK instance,
      AK__WMyPreferenceManager prefenrencHoyMyPreferenceManager) {
    instance.prefenrencHoyMyPreferenceManager = prefenrencHoyMyPreferenceManager;
  }
}
