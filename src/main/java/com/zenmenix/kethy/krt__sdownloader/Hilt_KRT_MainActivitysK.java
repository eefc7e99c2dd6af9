package com.zenmenix.kethy.krt__sdownloader;

import com.zenmenix.kethy.helpk_vgsd.KRT_HiltActivityK;

/**
 * Hilt's base of KRT_MainActivitysK, written by hand (no Hilt processor runs).
 */
public abstract class Hilt_KRT_MainActivitysK extends KRT_HiltActivityK {
  @Override
  protected void inject(Object component) {
    ((KRT_MainActivitysK_GeneratedInjector) component).injectKRT_MainActivitysK((KRT_MainActivitysK) this);
  }
}
