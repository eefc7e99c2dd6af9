package com.zenmenix.kethy.krt__sdownloader.videoonlyk_vgsd;

import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager;

/**
 * Sets the injected field of an existing FullVideoActivityVideoOnlyK__AK; the component calls it.
 */
public final class FullVideoActivityVideoOnlyK__AK_MembersInjector {
  private FullVideoActivityVideoOnlyK__AK_MembersInjector() {
  }

  public static void injectPrefenrencHoyMyPreferenceManager(FullVideoActivityVideoOnlyK__AK instance,
      AK__WMyPreferenceManager prefenrencHoyMyPreferenceManager) {
    instance.prefenrencHoyMyPreferenceManager = prefenrencHoyMyPreferenceManager;
  }
}
