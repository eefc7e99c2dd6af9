package com.zenmenix.kethy.krt__sdownloader;

import com.zenmenix.kethy.helpk_vgsd.KRT_HiltActivityK;

/**
 * Hilt's base of QuitActivityK_KRT, written by hand (no Hilt processor runs).
 */
public abstract class Hilt_QuitActivityK_KRT extends KRT_HiltActivityK {
  @Override
  protected void inject(Object component) {
    ((QuitActivityK_KRT_GeneratedInjector) component).injectQuitActivityK_KRT((QuitActivityK_KRT) this);
  }
}
