/*
 * Fills MyUploadPreviewActivityK__PVCKN's prefenrencHoyMyPreferenceManager field through Dagger's
 * MembersInjector contract. create wraps a Provider in a new injector. injectMembers asks that
 * Provider for a value and passes it to the static setter, which writes the field.
 */
package com.zenmenix.kethy.krt__sdownloader;

import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyUploadPreviewActivityK__PVCKN_MembersInjector implements MembersInjector<MyUploadPreviewActivityK__PVCKN> {
  /**
   * Read once per injectMembers call. Whether each call yields a new or shared object depends on
   * how the Provider is bound.
   */
  private final Provider<AK__WMyPreferenceManager> prefenrencHoyMyPreferenceManagerProvider;

  public MyUploadPreviewActivityK__PVCKN_MembersInjector(
      Provider<AK__WMyPreferenceManager> prefenrencHoyMyPreferenceManagerProvider) {
    this.prefenrencHoyMyPreferenceManagerProvider = prefenrencHoyMyPreferenceManagerProvider;
  }

  public static MembersInjector<MyUploadPreviewActivityK__PVCKN> create(
      Provider<AK__WMyPreferenceManager> prefenrencHoyMyPreferenceManagerProvider) {
    return new MyUploadPreviewActivityK__PVCKN_MembersInjector(prefenrencHoyMyPreferenceManagerProvider);
  }

  @Override
  public void injectMembers(MyUploadPreviewActivityK__PVCKN instance) {
    injectPrefenrencHoyMyPreferenceManager(instance, prefenrencHoyMyPreferenceManagerProvider.get());
  }

  public static void injectPrefenrencHoyMyPreferenceManager(
      MyUploadPreviewActivityK__PVCKN instance,
      AK__WMyPreferenceManager prefenrencHoyMyPreferenceManager) {
    // Plain field write, so the field must not be private. A null instance throws
    // NullPointerException here.
    instance.prefenrencHoyMyPreferenceManager = prefenrencHoyMyPreferenceManager;
  }
}
