package com.zenmenix.kethy.krt__sdownloader.fragmentk_vgsd;

import com.zenmenix.kethy.helpk_vgsd.KRT_HiltFragmentK;

/**
 * Hilt's base of KRT__TabPopularFeedFaragmentK, written by hand (no Hilt processor runs).
 */
public abstract class Hilt_KRT__TabPopularFeedFaragmentK extends KRT_HiltFragmentK {
  @Override
  protected void inject(Object component) {
    ((KRT__TabPopularFeedFaragmentK_GeneratedInjector) component).injectKRT__TabPopularFeedFaragmentK((KRT__TabPopularFeedFaragmentK) this);
  }
}
