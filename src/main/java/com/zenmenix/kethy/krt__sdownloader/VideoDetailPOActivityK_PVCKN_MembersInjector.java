/*
 * Sets VideoDetailPOActivityK_PVCKN's prefenrencHoyMyPreferenceManager field through Dagger's
 * MembersInjector. The injector keeps the Provider given to create. injectMembers resolves one
 * value from that Provider and passes it to the static setter, which assigns it directly.
 */
package com.zenmenix.kethy.krt__sdownloader;

import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoDetailPOActivityK_PVCKN_MembersInjector implements MembersInjector<VideoDetailPOActivityK_PVCKN> {
  /**
   * Kept for the injector's lifetime. Each injectMembers call invokes get() once.
   */
  private final Provider<AK__WMyPreferenceManager> prefenrencHoyMyPreferenceManagerProvider;

  public VideoDetailPOActivityK_PVCKN_MembersInjector(
      Provider<AK__WMyPreferenceManager> prefenrencHoyMyPreferenceManagerProvider) {
    this.prefenrencHoyMyPreferenceManagerProvider = prefenrencHoyMyPreferenceManagerProvider;
  }

  public static MembersInjector<VideoDetailPOActivityK_PVCKN> create(
      Provider<AK__WMyPreferenceManager> prefenrencHoyMyPreferenceManagerProvider) {
    return new VideoDetailPOActivityK_PVCKN_MembersInjector(prefenrencHoyMyPreferenceManagerProvider);
  }

  @Override
  public void injectMembers(VideoDetailPOActivityK_PVCKN instance) {
    injectPrefenrencHoyMyPreferenceManager(instance, prefenrencHoyMyPreferenceManagerProvider.get());
  }

  public static void injectPrefenrencHoyMyPreferenceManager(VideoDetailPOActivityK_PVCKN instance,
      AK__WMyPreferenceManager prefenrencHoyMyPreferenceManager) {
    // Direct assignment needs a non-private field in this package. Any previous value is
    // overwritten.
    instance.prefenrencHoyMyPreferenceManager = prefenrencHoyMyPreferenceManager;
  }
}
