package com.melterio.wactivity__ak;

import com.zenmenix.kethy.helpk_vgsd.KRT_HiltActivityK;

/**
 * Hilt's base of NV_FullViewDataActivity_KRT, written by hand (no Hilt processor runs).
 */
public abstract class Hilt_NV_FullViewDataActivity_KRT extends KRT_HiltActivityK {
  @Override
  protected void inject(Object component) {
    ((NV_FullViewDataActivity_KRT_GeneratedInjector) component).injectNV_FullViewDataActivity_KRT((NV_FullViewDataActivity_KRT) this);
  }
}
