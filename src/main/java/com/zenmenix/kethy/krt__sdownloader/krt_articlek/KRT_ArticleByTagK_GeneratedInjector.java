package com.zenmenix.kethy.krt__sdownloader.krt_articlek;

/**
 * Injects the members of a given KRT_ArticleByTagK; implemented by the activity component.
 */
public interface KRT_ArticleByTagK_GeneratedInjector {
  void injectKRT_ArticleByTagK(KRT_ArticleByTagK kRT_ArticleByTagK);
}
