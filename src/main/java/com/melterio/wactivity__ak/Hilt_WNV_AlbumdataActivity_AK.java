package com.melterio.wactivity__ak;

import com.zenmenix.kethy.helpk_vgsd.KRT_HiltActivityK;

/**
 * Hilt's base of WNV_AlbumdataActivity_AK, written by hand (no Hilt processor runs).
 */
public abstract class Hilt_WNV_AlbumdataActivity_AK extends KRT_HiltActivityK {
  @Override
  protected void inject(Object component) {
    ((WNV_AlbumdataActivity_AK_GeneratedInjector) component).injectWNV_AlbumdataActivity_AK((WNV_AlbumdataActivity_AK) this);
  }
}
