package com.melterio.wactivity__ak;

import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager;

/**
 * Sets the injected field of an existing WNV_AlbumdataActivity_AK; the component calls it.
 */
public final class WNV_AlbumdataActivity_AK_MembersInjector {
  private WNV_AlbumdataActivity_AK_MembersInjector() {
  }

  public static void injectPrefenrencHoyMyPreferenceManager(WNV_AlbumdataActivity_AK instance,
      AK__WMyPreferenceManager prefenrencHoyMyPreferenceManager) {
    instance.prefenrencHoyMyPreferenceManager = prefenrencHoyMyPreferenceManager;
  }
}
