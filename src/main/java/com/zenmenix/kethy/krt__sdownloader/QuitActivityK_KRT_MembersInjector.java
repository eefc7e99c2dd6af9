/*
 * Gives QuitActivityK_KRT its AK__WMyPreferenceManager via Dagger's MembersInjector. The Provider
 * passed to create is held for the injector's life. injectMembers fetches a value from it and
 * delegates the assignment to the static setter.
 */
package com.zenmenix.kethy.krt__sdownloader;

import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuitActivityK_KRT_MembersInjector implements MembersInjector<QuitActivityK_KRT> {
  /**
   * Final and set only in the constructor, so every injectMembers call on this injector uses the
   * same Provider.
   */
  private final Provider<AK__WMyPreferenceManager> prefenrencHoyMyPreferenceManagerProvider;

  public QuitActivityK_KRT_MembersInjector(
      Provider<AK__WMyPreferenceManager> prefenrencHoyMyPreferenceManagerProvider) {
    this.prefenrencHoyMyPreferenceManagerProvider = prefenrencHoyMyPreferenceManagerProvider;
  }

  public static MembersInjector<QuitActivityK_KRT> create(
      Provider<AK__WMyPreferenceManager> prefenrencHoyMyPreferenceManagerProvider) {
    return new QuitActivityK_KRT_MembersInjector(prefenrencHoyMyPreferenceManagerProvider);
  }

  @Override
  public void injectMembers(QuitActivityK_KRT instance) {
    injectPrefenrencHoyMyPreferenceManager(instance, prefenrencHoyMyPreferenceManagerProvider.get());
  }

  public static void injectPrefenrencHoyMyPreferenceManager(QuitActivityK_KRT instance,
      AK__WMyPreferenceManager prefenrencHoyMyPreferenceManager) {
    // Overwrites any value already in the field. A null instance throws NullPointerException.
    instance.prefenrencHoyMyPreferenceManager = prefenrencHoyMyPreferenceManager;
  }
}
