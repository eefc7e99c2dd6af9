package com.zenmenix.kethy.wastickers_krt.stickersActivities__krt;

/**
 * Injects the members of a given WaStickerActivity__AK; implemented by the activity component.
 */
public interface WaStickerActivity__AK_GeneratedInjector {
  void injectWaStickerActivity__AK(WaStickerActivity__AK waStickerActivity__AK);
}
