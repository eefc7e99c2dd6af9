package com.zenmenix.kethy.krt__sdownloader;

import com.zenmenix.kethy.helpk_vgsd.KRT_HiltActivityK;

/**
 * Hilt's base of UserPostActivityK_AK, written by hand (no Hilt processor runs).
 */
public abstract class Hilt_UserPostActivityK_AK extends KRT_HiltActivityK {
  @Override
  protected void inject(Object component) {
    ((UserPostActivityK_AK_GeneratedInjector) component).injectUserPostActivityK_AK((UserPostActivityK_AK) this);
  }
}
