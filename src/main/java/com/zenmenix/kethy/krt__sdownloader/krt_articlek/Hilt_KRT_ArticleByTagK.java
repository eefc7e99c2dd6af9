package com.zenmenix.kethy.krt__sdownloader.krt_articlek;

import com.zenmenix.kethy.helpk_vgsd.KRT_HiltActivityK;

/**
 * Hilt's base of KRT_ArticleByTagK, written by hand (no Hilt processor runs).
 */
public abstract class Hilt_KRT_ArticleByTagK extends KRT_HiltActivityK {
  @Override
  protected void inject(Object component) {
    ((KRT_ArticleByTagK_GeneratedInjector) component).injectKRT_ArticleByTagK((KRT_ArticleByTagK) this);
  }
}
