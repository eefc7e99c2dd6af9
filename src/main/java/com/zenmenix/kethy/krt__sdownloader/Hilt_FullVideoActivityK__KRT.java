package com.zenmenix.kethy.krt__sdownloader;

import com.zenmenix.kethy.helpk_vgsd.KRT_HiltActivityK;

/**
 * Hilt's base of FullVideoActivityK__KRT, written by hand (no Hilt processor runs).
 */
public abstract class Hilt_FullVideoActivityK__KRT extends KRT_HiltActivityK {
  @Override
  protected void inject(Object component) {
    ((FullVideoActivityK__KRT_GeneratedInjector) component).injectFullVideoActivityK__KRT((FullVideoActivityK__KRT) this);
  }
}
