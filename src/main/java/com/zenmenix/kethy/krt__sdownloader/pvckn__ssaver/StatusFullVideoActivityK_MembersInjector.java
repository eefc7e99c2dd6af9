/*
 * Gives a StatusFullVideoActivityK its preference manager through Dagger's MembersInjector. create
 * wraps a Provider; each injectMembers call asks that Provider for an instance and passes it to
 * the static helper, which writes it straight into the activity's field. That field must not be
 * private for the helper to assign it.
 */
package com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver;

import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StatusFullVideoActivityK_MembersInjector implements MembersInjector<StatusFullVideoActivityK> {
  private final Provider<AK__WMyPreferenceManager> prefenrencHoyMyPreferenceManagerProvider;

  public StatusFullVideoActivityK_MembersInjector(
      Provider<AK__WMyPreferenceManager> prefenrencHoyMyPreferenceManagerProvider) {
    this.prefenrencHoyMyPreferenceManagerProvider = prefenrencHoyMyPreferenceManagerProvider;
  }

  public static MembersInjector<StatusFullVideoActivityK> create(
      Provider<AK__WMyPreferenceManager> prefenrencHoyMyPreferenceManagerProvider) {
    return new StatusFullVideoActivityK_MembersInjector(prefenrencHoyMyPreferenceManagerProvider);
  }

  @Override
  public void injectMembers(StatusFullVideoActivityK instance) {
    // Provider.get runs on every injection, so whether activities share one manager depends on the
    // Provider's scope.
    injectPrefenrencHoyMyPreferenceManager(instance, prefenrencHoyMyPreferenceManagerProvider.get());
  }

  public static void injectPrefenrencHoyMyPreferenceManager(StatusFullVideoActivityK instance,
      AK__WMyPreferenceManager prefenrencHoyMyPreferenceManager) {
    // Plain assignment with no check, so a null argument is stored as is.
    instance.prefenrencHoyMyPreferenceManager = prefenrencHoyMyPreferenceManager;
  }
}
