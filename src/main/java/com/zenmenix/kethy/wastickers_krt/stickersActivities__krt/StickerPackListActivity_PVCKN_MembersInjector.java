package com.zenmenix.kethy.wastickers_krt.stickersActivities__krt;

import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager;

/**
 * Sets the injected field of an existing StickerPackListActivity_PVCKN; the component calls it.
 */
public final class StickerPackListActivity_PVCKN_MembersInjector {
  private StickerPackListActivity_PVCKN_MembersInjector() {
  }

  public static void injectPrefenrencHoyMyPreferenceManager(StickerPackListActivity_PVCKN instance,
      AK__WMyPreferenceManager prefenrencHoyMyPreferenceManager) {
    instance.prefenrencHoyMyPreferenceManager = prefenrencHoyMyPreferenceManager;
  }
}
