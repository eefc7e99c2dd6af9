package com.melterio.wactivity__ak;

import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager;

/**
 * Sets the injected field of an existing NV_VideoEditorActivity__KRT; the component calls it.
 */
public final class NV_VideoEditorActivity__KRT_MembersInjector {
  private NV_VideoEditorActivity__KRT_MembersInjector() {
  }

  public static void injectPrefenrencHoyMyPreferenceManager(NV_VideoEditorActivity__KRT instance,
      AK__WMyPreferenceManager prefenrencHoyMyPreferenceManager) {
    instance.prefenrencHoyMyPreferenceManager = prefenrencHoyMyPreferenceManager;
  }
}
