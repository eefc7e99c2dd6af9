package com.zenmenix.kethy.krt__sdownloader.viewpagerk_krt;

import com.zenmenix.kethy.helpk_vgsd.KRT_HiltFragmentK;

/**
 * Hilt's base of VideoFragmentK__PVCKN, written by hand (no Hilt processor runs).
 */
public abstract class Hilt_VideoFragmentK__PVCKN extends KRT_HiltFragmentK {
  @Override
  protected void inject(Object component) {
    ((VideoFragmentK__PVCKN_GeneratedInjector) component).injectVideoFragmentK__PVCKN((VideoFragmentK__PVCKN) this);
  }
}
