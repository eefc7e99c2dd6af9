package com.zenmenix.kethy.krt__sdownloader;

import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager;

/**
 * Sets the injected field of an existing KRT_MainActivitysK; the component calls it.
 */
public final class KRT_MainActivitysK_MembersInjector {
  private KRT_MainActivitysK_MembersInjector() {
  }

  public static void injectPrefenrencHoyMyPreferenceManager(KRT_MainActivitysK instance,
      AK__WMyPreferenceManager prefenrencHoyMyPreferenceManager) {
    instance.prefenrencHoyMyPreferenceManager = prefenrencHoyMyPreferenceManager;
  }
}
