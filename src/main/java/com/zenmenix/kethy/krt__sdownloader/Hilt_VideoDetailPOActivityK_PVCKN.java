package com.zenmenix.kethy.krt__sdownloader;

import com.zenmenix.kethy.helpk_vgsd.KRT_HiltActivityK;

/**
 * Hilt's base of VideoDetailPOActivityK_PVCKN, written by hand (no Hilt processor runs).
 */
public abstract class Hilt_VideoDetailPOActivityK_PVCKN extends KRT_HiltActivityK {
  @Override
  protected void inject(Object component) {
    ((VideoDetailPOActivityK_PVCKN_GeneratedInjector) component).injectVideoDetailPOActivityK_PVCKN((VideoDetailPOActivityK_PVCKN) this);
  }
}
