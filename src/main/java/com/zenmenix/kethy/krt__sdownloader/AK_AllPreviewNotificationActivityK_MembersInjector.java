package com.zenmenix.kethy.krt__sdownloader;

import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager;

/**
 * Sets the injected field of an existing AK_AllPreviewNotificationActivityK; the component calls it.
 */
public final class AK_AllPreviewNotificationActivityK_MembersInjector {
  private AK_AllPreviewNotificationActivityK_MembersInjector() {
  }

  public static void injectPrefenrencHoyMyPreferenceManager(AK_AllPreviewNotificationActivityK instance,
      AK__WMyPreferenceManager prefenrencHoyMyPreferenceManager) {
    instance.prefenrencHoyMyPreferenceManager = prefenrencHoyMyPreferenceManager;
  }
}
