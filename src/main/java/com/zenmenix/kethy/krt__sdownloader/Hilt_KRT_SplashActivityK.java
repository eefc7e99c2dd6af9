package com.zenmenix.kethy.krt__sdownloader;

import com.zenmenix.kethy.helpk_vgsd.KRT_HiltActivityK;

/**
 * Hilt's base of KRT_SplashActivityK, written by hand (no Hilt processor runs).
 */
public abstract class Hilt_KRT_SplashActivityK extends KRT_HiltActivityK {
  @Override
  protected void inject(Object component) {
    ((KRT_SplashActivityK_GeneratedInjector) component).injectKRT_SplashActivityK((KRT_SplashActivityK) this);
  }
}
