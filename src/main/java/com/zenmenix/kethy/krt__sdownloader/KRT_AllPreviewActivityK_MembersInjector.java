package com.zenmenix.kethy.krt__sdownloader;

import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager;

/**
 * Sets the injected field of an existing KRT_AllPreviewActivityK; the component calls it.
 */
public final class KRT_AllPreviewActivityK_MembersInjector {
  private KRT_AllPreviewActivityK_MembersInjector() {
  }

  public static void injectPrefenrencHoyMyPreferenceManager(KRT_AllPreviewActivityK instance,
      AK__WMyPreferenceManager prefenrencHoyMyPreferenceManager) {
    instance.prefenrencHoyMyPreferenceManager = prefenrencHoyMyPreferenceManager;
  }
}
