package com.melterio.wactivity__ak;

import com.zenmenix.kethy.helpk_vgsd.KRT_HiltActivityK;

/**
 * Hilt's base of NV_LibraryActivity_VGSD, written by hand (no Hilt processor runs).
 */
public abstract class Hilt_NV_LibraryActivity_VGSD extends KRT_HiltActivityK {
  @Override
  protected void inject(Object component) {
    ((NV_LibraryActivity_VGSD_GeneratedInjector) component).injectNV_LibraryActivity_VGSD((NV_LibraryActivity_VGSD) this);
  }
}
