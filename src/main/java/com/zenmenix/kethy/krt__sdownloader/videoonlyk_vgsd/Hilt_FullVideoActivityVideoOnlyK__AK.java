package com.zenmenix.kethy.krt__sdownloader.videoonlyk_vgsd;

import com.zenmenix.kethy.helpk_vgsd.KRT_HiltActivityK;

/**
 * Hilt's base of FullVideoActivityVideoOnlyK__AK, written by hand (no Hilt processor runs).
 */
public abstract class Hilt_FullVideoActivityVideoOnlyK__AK extends KRT_HiltActivityK {
  @Override
  protected void inject(Object component) {
    ((FullVideoActivityVideoOnlyK__AK_GeneratedInjector) component).injectFullVideoActivityVideoOnlyK__AK((FullVideoActivityVideoOnlyK__AK) this);
  }
}
