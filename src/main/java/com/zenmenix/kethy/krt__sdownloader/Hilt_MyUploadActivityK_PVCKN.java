package com.zenmenix.kethy.krt__sdownloader;

import com.zenmenix.kethy.helpk_vgsd.KRT_HiltActivityK;

/**
 * Hilt's base of MyUploadActivityK_PVCKN, written by hand (no Hilt processor runs).
 */
public abstract class Hilt_MyUploadActivityK_PVCKN extends KRT_HiltActivityK {
  @Override
  protected void inject(Object component) {
    ((MyUploadActivityK_PVCKN_GeneratedInjector) component).injectMyUploadActivityK_PVCKN((MyUploadActivityK_PVCKN) this);
  }
}
