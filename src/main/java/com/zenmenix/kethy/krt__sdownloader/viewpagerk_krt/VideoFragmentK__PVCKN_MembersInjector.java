/*
 * Sets the preference-manager field of a VideoFragmentK__PVCKN from a Dagger Provider. create
 * wraps the provider in a new injector. Each injectMembers call asks the provider for a value and
 * hands it to the static setter, which writes the field directly. Because of that direct write,
 * the field must stay visible to this package.
 */
package com.zenmenix.kethy.krt__sdownloader.viewpagerk_krt;

import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VideoFragmentK__PVCKN_MembersInjector implements MembersInjector<VideoFragmentK__PVCKN> {
  // The provider itself is kept, not a value, so every injection calls get again; whether that
  // returns a shared instance depends on how the provider is bound.
  private final Provider<AK__WMyPreferenceManager> prefenrencHoyMyPreferenceManagerProvider;

  public VideoFragmentK__PVCKN_MembersInjector(
      Provider<AK__WMyPreferenceManager> prefenrencHoyMyPreferenceManagerProvider) {
    this.prefenrencHoyMyPreferenceManagerProvider = prefenrencHoyMyPreferenceManagerProvider;
  }

  public static MembersInjector<VideoFragmentK__PVCKN> create(
      Provider<AK__WMyPreferenceManager> prefenrencHoyMyPreferenceManagerProvider) {
    return new VideoFragmentK__PVCKN_MembersInjector(prefenrencHoyMyPreferenceManagerProvider);
  }

  @Override
  public void injectMembers(VideoFragmentK__PVCKN instance) {
    injectPrefenrencHoyMyPreferenceManager(instance, prefenrencHoyMyPreferenceManagerProvider.get());
  }

  // Public and static, so a caller that already holds a preference manager can inject it without
  // going through a provider.
  public static void injectPrefenrencHoyMyPreferenceManager(VideoFragmentK__PVCKN instance,
      AK__WMyPreferenceManager prefenrencHoyMyPreferenceManager) {
    instance.prefenrencHoyMyPreferenceManager = prefenrencHoyMyPreferenceManager;
  }
}
