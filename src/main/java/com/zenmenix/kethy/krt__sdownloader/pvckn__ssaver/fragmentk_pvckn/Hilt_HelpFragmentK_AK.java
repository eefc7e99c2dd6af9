package com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.fragmentk_pvckn;

import com.zenmenix.kethy.helpk_vgsd.KRT_HiltFragmentK;

/**
 * Hilt's base of HelpFragmentK_AK, written by hand (no Hilt processor runs).
 */
public abstract class Hilt_HelpFragmentK_AK extends KRT_HiltFragmentK {
  @Override
  protected void inject(Object component) {
    ((HelpFragmentK_AK_GeneratedInjector) component).injectHelpFragmentK_AK((HelpFragmentK_AK) this);
  }
}
