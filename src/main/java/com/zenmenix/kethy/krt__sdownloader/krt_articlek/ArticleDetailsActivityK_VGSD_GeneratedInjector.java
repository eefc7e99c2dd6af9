package com.zenmenix.kethy.krt__sdownloader.krt_articlek;

/**
 * Injects the members of a given ArticleDetailsActivityK_VGSD; implemented by the activity component.
 */
public interface ArticleDetailsActivityK_VGSD_GeneratedInjector {
  void injectArticleDetailsActivityK_VGSD(ArticleDetailsActivityK_VGSD articleDetailsActivityK_VGSD);
}
