package com.zenmenix.kethy.krt__sdownloader.videoonlyk_vgsd;

import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager;

/**
 * Sets the injected field of an existing VideoOnlyActivityK_PVCKN; the component calls it.
 */
public final class VideoOnlyActivityK_PVCKN_MembersInjector {
  private VideoOnlyActivityK_PVCKN_MembersInjector() {
  }

  public static void injectPrefenrencHoyMyPreferenceManager(VideoOnlyActivityK_PVCKN instance,
      AK__WMyPreferenceManager prefenrencHoyMyPreferenceManager) {
    instance.prefenrencHoyMyPreferenceManager = prefenrencHoyMyPreferenceManager;
  }
}
