package com.zenmenix.kethy.krt__sdownloader;

import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager;

/**
 * Sets the injected field of an existing KRT__TagCategoryActivityK; the component calls it.
 */
public final class KRT__TagCategoryActivityK_MembersInjector {
  private KRT__TagCategoryActivityK_MembersInjector() {
  }

  public static void injectPrefenrencHoyMyPreferenceManager(KRT__TagCategoryActivityK instance,
      AK__WMyPreferenceManager prefenrencHoyMyPreferenceManager) {
    instance.prefenrencHoyMyPreferenceManager = prefenrencHoyMyPreferenceManager;
  }
}
