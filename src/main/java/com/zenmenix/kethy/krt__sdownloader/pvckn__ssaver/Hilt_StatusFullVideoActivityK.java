package com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver;

import com.zenmenix.kethy.helpk_vgsd.KRT_HiltActivityK;

/**
 * Hilt's base of StatusFullVideoActivityK, written by hand (no Hilt processor runs).
 */
public abstract class Hilt_StatusFullVideoActivityK extends KRT_HiltActivityK {
  @Override
  protected void inject(Object component) {
    ((StatusFullVideoActivityK_GeneratedInjector) component).injectStatusFullVideoActivityK((StatusFullVideoActivityK) this);
  }
}
