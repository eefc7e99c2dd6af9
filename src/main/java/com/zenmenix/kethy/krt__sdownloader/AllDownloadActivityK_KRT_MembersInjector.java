package com.zenmenix.kethy.krt__sdownloader;

import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager;

/**
 * Sets the injected field of an existing AllDownloadActivityK_KRT; the component calls it.
 */
public final class AllDownloadActivityK_KRT_MembersInjector {
  private AllDownloadActivityK_KRT_MembersInjector() {
  }

  public static void injectPrefenrencHoyMyPreferenceManager(AllDownloadActivityK_KRT instance,
      AK__WMyPreferenceManager prefenrencHoyMyPreferenceManager) {
    instance.prefenrencHoyMyPreferenceManager = prefenrencHoyMyPreferenceManager;
  }
}
