package com.melterio.wactivity__ak;

import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager;

/**
 * Sets the injected field of an existing NV_FullViewDataActivity_KRT; the component calls it.
 */
public final class NV_FullViewDataActivity_KRT_MembersInjector {
  private NV_FullViewDataActivity_KRT_MembersInjector() {
  }

  public static void injectPrefenrencHoyMyPreferenceManager(NV_FullViewDataActivity_KRT instance,
      AK__WMyPreferenceManager prefenrencHoyMyPreferenceManager) {
    instance.prefenrencHoyMyPreferenceManager = prefenrencHoyMyPreferenceManager;
  }
}
