package com.zenmenix.kethy.krt__sdownloader.videoonlyk_vgsd;

import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager;

/**
 * Sets the injected field of an existing AK_VideoFragmentVideoOnlyK; the component calls it.
 */
public final class AK_VideoFragmentVideoOnlyK_MembersInjector {
  private AK_VideoFragmentVideoOnlyK_MembersInjector() {
  }

  public static void injectPrefenrencHoyMyPreferenceManager(AK_VideoFragmentVideoOnlyK instance,
      AK__WMyPreferenceManager prefenrencHoyMyPreferenceManager) {
    instance.prefenrencHoyMyPreferenceManager = prefenrencHoyMyPreferenceManager;
  }
}
