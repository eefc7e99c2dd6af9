package com.zenmenix.kethy.krt__sdownloader.fragmentk_vgsd;

import com.zenmenix.kethy.helpk_vgsd.KRT_HiltFragmentK;

/**
 * Hilt's base of StatusFragmentK_VGSD, written by hand (no Hilt processor runs).
 */
public abstract class Hilt_StatusFragmentK_VGSD extends KRT_HiltFragmentK {
  @Override
  protected void inject(Object component) {
    ((StatusFragmentK_VGSD_GeneratedInjector) component).injectStatusFragmentK_VGSD((StatusFragmentK_VGSD) this);
  }
}
