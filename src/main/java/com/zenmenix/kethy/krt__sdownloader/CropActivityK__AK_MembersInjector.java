package com.zenmenix.kethy.krt__sdownloader;

import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager;

/**
 * Sets the injected field of an existing CropActivityK__AK; the component calls it.
 */
public final class CropActivityK__AK_MembersInjector {
  private CropActivityK__AK_MembersInjector() {
  }

  public static void injectPrefenrencHoyMyPreferenceManager(CropActivityK__AK instance,
      AK__WMyPreferenceManager prefenrencHoyMyPreferenceManager) {
    instance.prefenrencHoyMyPreferenceManager = prefenrencHoyMyPreferenceManager;
  }
}
