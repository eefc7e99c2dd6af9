package com.zenmenix.kethy.krt__sdownloader;

import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager;

/**
 * Sets the injected field of an existing AboutUsActivityK_AK; the component calls it.
 */
public final class AboutUsActivityK_AK_MembersInjector {
  private AboutUsActivityK_AK_MembersInjector() {
  }

  public static void injectPrefenrencHoyMyPreferenceManager(AboutUsActivityK_AK instance,
      AK__WMyPreferenceManager prefenrencHoyMyPreferenceManager) {
    instance.prefenrencHoyMyPreferenceManager = prefenrencHoyMyPreferenceManager;
  }
}
