package com.zenmenix.kethy.krt__sdownloader;

import com.zenmenix.kethy.helpk_vgsd.KRT_HiltActivityK;

/**
 * Hilt's base of AboutUsActivityK_AK, written by hand (no Hilt processor runs).
 */
public abstract class Hilt_AboutUsActivityK_AK extends KRT_HiltActivityK {
  @Override
  protected void inject(Object component) {
    ((AboutUsActivityK_AK_GeneratedInjector) component).injectAboutUsActivityK_AK((AboutUsActivityK_AK) this);
  }
}
