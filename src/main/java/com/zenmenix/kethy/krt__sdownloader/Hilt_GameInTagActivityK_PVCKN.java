package com.zenmenix.kethy.krt__sdownloader;

import com.zenmenix.kethy.helpk_vgsd.KRT_HiltActivityK;

/**
 * Hilt's base of GameInTagActivityK_PVCKN, written by hand (no Hilt processor runs).
 */
public abstract class Hilt_GameInTagActivityK_PVCKN extends KRT_HiltActivityK {
  @Override
  protected void inject(Object component) {
    ((GameInTagActivityK_PVCKN_GeneratedInjector) component).injectGameInTagActivityK_PVCKN((GameInTagActivityK_PVCKN) this);
  }
}
