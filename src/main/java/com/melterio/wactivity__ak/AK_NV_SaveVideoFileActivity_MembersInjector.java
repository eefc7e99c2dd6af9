package com.melterio.wactivity__ak;

import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager;

/**
 * Sets the injected field of an existing AK_NV_SaveVideoFileActivity; the component calls it.
 */
public final class AK_NV_SaveVideoFileActivity_MembersInjector {
  private AK_NV_SaveVideoFileActivity_MembersInjector() {
  }

  public static void injectPrefenrencHoyMyPreferenceManager(AK_NV_SaveVideoFileActivity instance,
      AK__WMyPreferenceManager prefenrencHoyMyPreferenceManager) {
    instance.prefenrencHoyMyPreferenceManager = prefenrencHoyMyPreferenceManager;
  }
}
