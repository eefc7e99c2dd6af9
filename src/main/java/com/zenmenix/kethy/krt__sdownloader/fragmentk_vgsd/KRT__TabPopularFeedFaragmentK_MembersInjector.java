package com.zenmenix.kethy.krt__sdownloader.fragmentk_vgsd;

import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager;

/**
 * Sets the injected field of an existing KRT__TabPopularFeedFaragmentK; the component calls it.
 */
public final class KRT__TabPopularFeedFaragmentK_MembersInjector {
  private KRT__TabPopularFeedFaragmentK_MembersInjector() {
  }

  public static void injectPrefenrencHoyMyPreferenceManager(KRT__TabPopularFeedFaragmentK instance,
      AK__WMyPreferenceManager prefenrencHoyMyPreferenceManager) {
    instance.prefenrencHoyMyPreferenceManager = prefenrencHoyMyPreferenceManager;
  }
}
