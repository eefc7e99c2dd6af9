package com.melterio.wactivity__ak;

import com.zenmenix.kethy.helpk_vgsd.KRT_HiltActivityK;

/**
 * Hilt's base of NV_VideoEditorActivity__KRT, written by hand (no Hilt processor runs).
 */
public abstract class Hilt_NV_VideoEditorActivity__KRT extends KRT_HiltActivityK {
  @Override
  protected void inject(Object component) {
    ((NV_VideoEditorActivity__KRT_GeneratedInjector) component).injectNV_VideoEditorActivity__KRT((NV_VideoEditorActivity__KRT) this);
  }
}
