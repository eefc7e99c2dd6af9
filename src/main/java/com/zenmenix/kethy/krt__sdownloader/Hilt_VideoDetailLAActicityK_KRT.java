package com.zenmenix.kethy.krt__sdownloader;

import com.zenmenix.kethy.helpk_vgsd.KRT_HiltActivityK;

/**
 * Hilt's base of VideoDetailLAActicityK_KRT, written by hand (no Hilt processor runs).
 */
public abstract class Hilt_VideoDetailLAActicityK_KRT extends KRT_HiltActivityK {
  @Override
  protected void inject(Object component) {
    ((VideoDetailLAActicityK_KRT_GeneratedInjector) component).injectVideoDetailLAActicityK_KRT((VideoDetailLAActicityK_KRT) this);
  }
}
