package com.zenmenix.kethy.krt__sdownloader;

import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager;

/**
 * Sets the injected field of an existing MyUploadActivityK_PVCKN; the component calls it.
 */
public final class MyUploadActivityK_PVCKN_MembersInjector {
  private MyUploadActivityK_PVCKN_MembersInjector() {
  }

  public static void injectPrefenrencHoyMyPreferenceManager(MyUploadActivityK_PVCKN instance,
      AK__WMyPreferenceManager prefenrencHoyMyPreferenceManager) {
    instance.prefenrencHoyMyPreferenceManager = prefenrencHoyMyPreferenceManager;
  }
}
