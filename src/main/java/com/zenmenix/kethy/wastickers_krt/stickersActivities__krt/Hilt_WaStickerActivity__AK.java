package com.zenmenix.kethy.wastickers_krt.stickersActivities__krt;

import com.zenmenix.kethy.helpk_vgsd.KRT_HiltActivityK;

/**
 * Hilt's base of WaStickerActivity__AK, written by hand (no Hilt processor runs).
 */
public abstract class Hilt_WaStickerActivity__AK extends KRT_HiltActivityK {
  @Override
  protected void inject(Object component) {
    ((WaStickerActivity__AK_GeneratedInjector) component).injectWaStickerActivity__AK((WaStickerActivity__AK) this);
  }
}
