package com.zenmenix.kethy.krt__sdownloader.krt_articlek;

import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager;

/**
 * Sets the injected field of an existing ArticleDetailsActivityK_VGSD; the component calls it.
 */
public final class ArticleDetailsActivityK_VGSD_MembersInjector {
  private ArticleDetailsActivityK_VGSD_MembersInjector() {
  }

  public static void injectPrefenrencHoyMyPreferenceManager(ArticleDetailsActivityK_VGSD instance,
      AK__WMyPreferenceManager prefenrencHoyMyPreferenceManager) {
    instance.prefenrencHoyMyPreferenceManager = prefenrencHoyMyPreferenceManager;
  }
}
