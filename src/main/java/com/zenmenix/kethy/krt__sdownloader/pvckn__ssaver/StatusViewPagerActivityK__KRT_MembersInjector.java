/*
 * Gives a StatusViewPagerActivityK__KRT its preference manager through Dagger's MembersInjector.
 * create wraps a Provider; each injectMembers call asks that Provider for an instance and hands it
 * to the static helper, which assigns it directly to the activity's field. That field must not be
 * private for the helper to reach it.
 */
package com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver;

import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StatusViewPagerActivityK__KRT_MembersInjector implements MembersInjector<StatusViewPagerActivityK__KRT> {
  private final Provider<AK__WMyPreferenceManager> prefenrencHoyMyPreferenceManagerProvider;

  public StatusViewPagerActivityK__KRT_MembersInjector(
      Provider<AK__WMyPreferenceManager> prefenrencHoyMyPreferenceManagerProvider) {
    this.prefenrencHoyMyPreferenceManagerProvider = prefenrencHoyMyPreferenceManagerProvider;
  }

  public static MembersInjector<StatusViewPagerActivityK__KRT> create(
      Provider<AK__WMyPreferenceManager> prefenrencHoyMyPreferenceManagerProvider) {
    return new StatusViewPagerActivityK__KRT_MembersInjector(prefenrencHoyMyPreferenceManagerProvider);
  }

  @Override
  public void injectMembers(StatusViewPagerActivityK__KRT instance) {
    // Provider.get runs on every injection, so whether activities share one manager depends on the
    // Provider's scope.
    injectPrefenrencHoyMyPreferenceManager(instance, prefenrencHoyMyPreferenceManagerProvider.get());
  }

  public static void injectPrefenrencHoyMyPreferenceManager(StatusViewPagerActivityK__KRT instance,
      AK__WMyPreferenceManager prefenrencHoyMyPreferenceManager) {
    // Plain assignment with no check, so a null argument is stored as is.
    instance.prefenrencHoyMyPreferenceManager = prefenrencHoyMyPreferenceManager;
  }
}
