package com.zenmenix.kethy.krt__sdownloader;

import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager;

/**
 * Sets the injected field of an existing GameInTagActivityK_PVCKN; the component calls it.
 */
public final class GameInTagActivityK_PVCKN_MembersInjector {
  private GameInTagActivityK_PVCKN_MembersInjector() {
  }

  public static void injectPrefenrencHoyMyPreferenceManager(GameInTagActivityK_PVCKN instance,
      AK__WMyPreferenceManager prefenrencHoyMyPreferenceManager) {
    instance.prefenrencHoyMyPreferenceManager = prefenrencHoyMyPreferenceManager;
  }
}
