package com.zenmenix.kethy.wastickers_krt.stickersActivities__krt;

import com.zenmenix.kethy.helpk_vgsd.KRT_HiltActivityK;

/**
 * Hilt's base of StickerPackListActivity_PVCKN, written by hand (no Hilt processor runs).
 */
public abstract class Hilt_StickerPackListActivity_PVCKN extends KRT_HiltActivityK {
  @Override
  protected void inject(Object component) {
    ((StickerPackListActivity_PVCKN_GeneratedInjector) component).injectStickerPackListActivity_PVCKN((StickerPackListActivity_PVCKN) this);
  }
}
