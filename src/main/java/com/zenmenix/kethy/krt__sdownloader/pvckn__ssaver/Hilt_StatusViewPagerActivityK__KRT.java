package com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver;

import com.zenmenix.kethy.helpk_vgsd.KRT_HiltActivityK;

/**
 * Hilt's base of StatusViewPagerActivityK__KRT, written by hand (no Hilt processor runs).
 */
public abstract class Hilt_StatusViewPagerActivityK__KRT extends KRT_HiltActivityK {
  @Override
  protected void inject(Object component) {
    ((StatusViewPagerActivityK__KRT_GeneratedInjector) component).injectStatusViewPagerActivityK__KRT((StatusViewPagerActivityK__KRT) this);
  }
}
