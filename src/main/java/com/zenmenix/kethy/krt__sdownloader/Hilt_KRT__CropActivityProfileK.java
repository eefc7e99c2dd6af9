package com.zenmenix.kethy.krt__sdownloader;

import com.zenmenix.kethy.helpk_vgsd.KRT_HiltActivityK;

/**
 * Hilt's base of KRT__CropActivityProfileK, written by hand (no Hilt processor runs).
 */
public abstract class Hilt_KRT__CropActivityProfileK extends KRT_HiltActivityK {
  @Override
  protected void inject(Object component) {
    ((KRT__CropActivityProfileK_GeneratedInjector) component).injectKRT__CropActivityProfileK((KRT__CropActivityProfileK) this);
  }
}
