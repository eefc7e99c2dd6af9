package com.melterio.wactivity__ak;

import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager;

/**
 * Sets the injected field of an existing NV_LibraryActivity_VGSD; the component calls it.
 */
public final class NV_LibraryActivity_VGSD_MembersInjector {
  private NV_LibraryActivity_VGSD_MembersInjector() {
  }

  public static void injectPrefenrencHoyMyPreferenceManager(NV_LibraryActivity_VGSD instance,
      AK__WMyPreferenceManager prefenrencHoyMyPreferenceManager) {
    instance.prefenrencHoyMyPreferenceManager = prefenrencHoyMyPreferenceManager;
  }
}
