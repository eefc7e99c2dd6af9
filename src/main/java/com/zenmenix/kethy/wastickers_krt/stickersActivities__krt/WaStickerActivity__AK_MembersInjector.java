package com.zenmenix.kethy.wastickers_krt.stickersActivities__krt;

import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager;

/**
 * Sets the injected field of an existing WaStickerActivity__AK; the component calls it.
 */
public final class WaStickerActivity__AK_MembersInjector {
  private WaStickerActivity__AK_MembersInjector() {
  }

  public static void injectPrefenrencHoyMyPreferenceManager(WaStickerActivity__AK instance,
      AK__WMyPreferenceManager prefenrencHoyMyPreferenceManager) {
    instance.prefenrencHoyMyPreferenceManager = prefenrencHoyMyPreferenceManager;
  }
}
