package com.zenmenix.kethy.krt__sdownloader.videoonlyk_vgsd;

import com.zenmenix.kethy.helpk_vgsd.KRT_HiltFragmentK;

/**
 * Hilt's base of AK_VideoFragmentVideoOnlyK, written by hand (no Hilt processor runs).
 */
public abstract class Hilt_AK_VideoFragmentVideoOnlyK extends KRT_HiltFragmentK {
  @Override
  protected void inject(Object component) {
    ((AK_VideoFragmentVideoOnlyK_GeneratedInjector) component).injectAK_VideoFragmentVideoOnlyK((AK_VideoFragmentVideoOnlyK) this);
  }
}
