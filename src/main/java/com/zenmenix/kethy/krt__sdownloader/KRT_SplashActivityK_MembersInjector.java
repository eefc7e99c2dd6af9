package com.zenmenix.kethy.krt__sdownloader;

import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager;

/**
 * Sets the injected field of an existing KRT_SplashActivityK; the component calls it.
 */
public final class KRT_SplashActivityK_MembersInjector {
  private KRT_SplashActivityK_MembersInjector() {
  }

  public static void injectPrefenrencHoyMyPreferenceManager(KRT_SplashActivityK instance,
      AK__WMyPreferenceManager prefenrencHoyMyPreferenceManager) {
    instance.prefenrencHoyMyPreferenceManager = prefenrencHoyMyPreferenceManager;
  }
}
