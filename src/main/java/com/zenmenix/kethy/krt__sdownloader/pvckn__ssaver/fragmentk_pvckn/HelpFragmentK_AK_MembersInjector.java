/*
 * Gives a HelpFragmentK_AK its preference manager through Dagger's MembersInjector. create wraps a
 * Provider; each injectMembers call asks that Provider for an instance and passes it to the static
 * helper, which writes it straight into the fragment's field. That field must not be private for
 * the helper to assign it.
 */
package com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.fragmentk_pvckn;

import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HelpFragmentK_AK_MembersInjector implements MembersInjector<HelpFragmentK_AK> {
  private final Provider<AK__WMyPreferenceManager> prefenrencHoyMyPreferenceManagerProvider;

  public HelpFragmentK_AK_MembersInjector(
      Provider<AK__WMyPreferenceManager> prefenrencHoyMyPreferenceManagerProvider) {
    this.prefenrencHoyMyPreferenceManagerProvider = prefenrencHoyMyPreferenceManagerProvider;
  }

  public static MembersInjector<HelpFragmentK_AK> create(
      Provider<AK__WMyPreferenceManager> prefenrencHoyMyPreferenceManagerProvider) {
    return new HelpFragmentK_AK_MembersInjector(prefenrencHoyMyPreferenceManagerProvider);
  }

  @Override
  public void injectMembers(HelpFragmentK_AK instance) {
    // Provider.get runs on every injection, so whether fragments share one manager depends on the
    // Provider's scope.
    injectPrefenrencHoyMyPreferenceManager(instance, prefenrencHoyMyPreferenceManagerProvider.get());
  }

  public static void injectPrefenrencHoyMyPreferenceManager(HelpFragmentK_AK instance,
      AK__WMyPreferenceManager prefenrencHoyMyPreferenceManager) {
    // Plain assignment with no check, so a null argument is stored as is.
    instance.prefenrencHoyMyPreferenceManager = prefenrencHoyMyPreferenceManager;
  }
}
