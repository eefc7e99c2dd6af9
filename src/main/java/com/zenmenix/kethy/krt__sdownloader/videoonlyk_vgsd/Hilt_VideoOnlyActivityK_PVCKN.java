package com.zenmenix.kethy.krt__sdownloader.videoonlyk_vgsd;

import com.zenmenix.kethy.helpk_vgsd.KRT_HiltActivityK;

/**
 * Hilt's base of VideoOnlyActivityK_PVCKN, written by hand (no Hilt processor runs).
 */
public abstract class Hilt_VideoOnlyActivityK_PVCKN extends KRT_HiltActivityK {
  @Override
  protected void inject(Object component) {
    ((VideoOnlyActivityK_PVCKN_GeneratedInjector) component).injectVideoOnlyActivityK_PVCKN((VideoOnlyActivityK_PVCKN) this);
  }
}
