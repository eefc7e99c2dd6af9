package com.zenmenix.kethy.krt__sdownloader.krt_articlek;

import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager;

/**
 * Sets the injected field of an existing KRT_ArticleByTagK; the component calls it.
 */
public final class KRT_ArticleByTagK_MembersInjector {
  private KRT_ArticleByTagK_MembersInjector() {
  }

  public static void injectPrefenrencHoyMyPreferenceManager(KRT_ArticleByTagK instance,
      AK__WMyPreferenceManager prefenrencHoyMyPreferenceManager) {
    instance.prefenrencHoyMyPreferenceManager = prefenrencHoyMyPreferenceManager;
  }
}
