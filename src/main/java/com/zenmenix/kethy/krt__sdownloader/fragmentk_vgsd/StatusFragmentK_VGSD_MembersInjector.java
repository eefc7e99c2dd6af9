package com.zenmenix.kethy.krt__sdownloader.fragmentk_vgsd;

import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager;

/**
 * Sets the injected field of an existing StatusFragmentK_VGSD; the component calls it.
 */
public final class StatusFragmentK_VGSD_MembersInjector {
  private StatusFragmentK_VGSD_MembersInjector() {
  }

  public static void injectPrefenrencHoyMyPreferenceManager(StatusFragmentK_VGSD instance,
      AK__WMyPreferenceManager prefenrencHoyMyPreferenceManager) {
    instance.prefenrencHoyMyPreferenceManager = prefenrencHoyMyPreferenceManager;
  }
}
