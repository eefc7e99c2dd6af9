package com.zenmenix.kethy.krt__sdownloader;

import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager;

/**
 * Sets the injected field of an existing FullVideoActivityK__KRT; the component calls it.
 */
public final class FullVideoActivityK__KRT_MembersInjector {
  private FullVideoActivityK__KRT_MembersInjector() {
  }

  public static void injectPrefenrencHoyMyPreferenceManager(FullVideoActivityK__KRT instance,
      AK__WMyPreferenceManager prefenrencHoyMyPreferenceManager) {
    instance.prefenrencHoyMyPreferenceManager = prefenrencHoyMyPreferenceManager;
  }
}
