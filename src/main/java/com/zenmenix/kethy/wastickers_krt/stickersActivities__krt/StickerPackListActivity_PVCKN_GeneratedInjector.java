package com.zenmenix.kethy.wastickers_krt.stickersActivities__krt;

/**
 * Injects the members of a given StickerPackListActivity_PVCKN; implemented by the activity component.
 */
public interface StickerPackListActivity_PVCKN_GeneratedInjector {
  void injectStickerPackListActivity_PVCKN(StickerPackListActivity_PVCKN stickerPackListActivity_PVCKN);
}
