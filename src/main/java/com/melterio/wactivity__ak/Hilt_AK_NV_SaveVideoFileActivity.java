package com.melterio.wactivity__ak;

import com.zenmenix.kethy.helpk_vgsd.KRT_HiltActivityK;

/**
 * Hilt's base of AK_NV_SaveVideoFileActivity, written by hand (no Hilt processor runs).
 */
public abstract class Hilt_AK_NV_SaveVideoFileActivity extends KRT_HiltActivityK {
  @Override
  protected void inject(Object component) {
    ((AK_NV_SaveVideoFileActivity_GeneratedInjector) component).injectAK_NV_SaveVideoFileActivity((AK_NV_SaveVideoFileActivity) this);
  }
}
