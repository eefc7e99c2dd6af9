package com.zenmenix.kethy.krt__sdownloader;

import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager;

/**
 * Sets the injected field of an existing KRT__CropActivityProfileK; the component calls it.
 */
public final class KRT__CropActivityProfileK_MembersInjector {
  private KRT__CropActivityProfileK_MembersInjector() {
  }

  public static void injectPrefenrencHoyMyPreferenceManager(KRT__CropActivityProfileK instance,
      AK__WMyPreferenceManager prefenrencHoyMyPreferenceManager) {
    instance.prefenrencHoyMyPreferenceManager = prefenrencHoyMyPreferenceManager;
  }
}
