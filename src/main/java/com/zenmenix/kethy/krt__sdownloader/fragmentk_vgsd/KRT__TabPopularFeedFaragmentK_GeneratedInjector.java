package com.zenmenix.kethy.krt__sdownloader.fragmentk_vgsd;

/**
 * Injects the members of a given KRT__TabPopularFeedFaragmentK; implemented by the fragment component.
 */
public interface KRT__TabPopularFeedFaragmentK_GeneratedInjector {
  void injectKRT__TabPopularFeedFaragmentK(KRT__TabPopularFeedFaragmentK kRT__TabPopularFeedFaragmentK);
}
