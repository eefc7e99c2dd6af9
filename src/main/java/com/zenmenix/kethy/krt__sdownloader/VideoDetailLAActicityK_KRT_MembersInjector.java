/*
 * Injects AK__WMyPreferenceManager into VideoDetailLAActicityK_KRT. create or the constructor
 * captures a Provider. injectMembers obtains a value from it and calls the static setter to store
 * it on the instance. The setter can also be called alone when the value is already at hand.
 */
package com.zenmenix.kethy.krt__sdownloader;

import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoDetailLAActicityK_KRT_MembersInjector implements MembersInjector<VideoDetailLAActicityK_KRT> {
  /**
   * Asked for a value only inside injectMembers, once per call.
   */
  private final Provider<AK__WMyPreferenceManager> prefenrencHoyMyPreferenceManagerProvider;

  public VideoDetailLAActicityK_KRT_MembersInjector(
      Provider<AK__WMyPreferenceManager> prefenrencHoyMyPreferenceManagerProvider) {
    this.prefenrencHoyMyPreferenceManagerProvider = prefenrencHoyMyPreferenceManagerProvider;
  }

  public static MembersInjector<VideoDetailLAActicityK_KRT> create(
      Provider<AK__WMyPreferenceManager> prefenrencHoyMyPreferenceManagerProvider) {
    return new VideoDetailLAActicityK_KRT_MembersInjector(prefenrencHoyMyPreferenceManagerProvider);
  }

  @Override
  public void injectMembers(VideoDetailLAActicityK_KRT instance) {
    injectPrefenrencHoyMyPreferenceManager(instance, prefenrencHoyMyPreferenceManagerProvider.get());
  }

  public static void injectPrefenrencHoyMyPreferenceManager(VideoDetailLAActicityK_KRT instance,
      AK__WMyPreferenceManager prefenrencHoyMyPreferenceManager) {
    // Writes whatever is passed, including null, and replaces any earlier value. A null instance
    // throws NullPointerException.
    instance.prefenrencHoyMyPreferenceManager = prefenrencHoyMyPreferenceManager;
  }
}
