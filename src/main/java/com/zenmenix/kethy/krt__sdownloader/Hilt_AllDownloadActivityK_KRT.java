package com.zenmenix.kethy.krt__sdownloader;

import com.zenmenix.kethy.helpk_vgsd.KRT_HiltActivityK;

/**
 * Hilt's base of AllDownloadActivityK_KRT, written by hand (no Hilt processor runs).
 */
public abstract class Hilt_AllDownloadActivityK_KRT extends KRT_HiltActivityK {
  @Override
  protected void inject(Object component) {
    ((AllDownloadActivityK_KRT_GeneratedInjector) component).injectAllDownloadActivityK_KRT((AllDownloadActivityK_KRT) this);
  }
}
