package com.zenmenix.kethy.krt__sdownloader;

import com.zenmenix.kethy.helpk_vgsd.KRT_HiltActivityK;

/**
 * Hilt's base of StartActivityK__AK, written by hand (no Hilt processor runs).
 */
public abstract class Hilt_StartActivityK__AK extends KRT_HiltActivityK {
  @Override
  protected void inject(Object component) {
    ((StartActivityK__AK_GeneratedInjector) component).injectStartActivityK__AK((StartActivityK__AK) this);
  }
}
