package com.zenmenix.kethy.krt__sdownloader.krt_articlek;

import com.zenmenix.kethy.helpk_vgsd.KRT_HiltActivityK;

/**
 * Hilt's base of ArticleDetailsActivityK_VGSD, written by hand (no Hilt processor runs).
 */
public abstract class Hilt_ArticleDetailsActivityK_VGSD extends KRT_HiltActivityK {
  @Override
  protected void inject(Object component) {
    ((ArticleDetailsActivityK_VGSD_GeneratedInjector) component).injectArticleDetailsActivityK_VGSD((ArticleDetailsActivityK_VGSD) this);
  }
}
