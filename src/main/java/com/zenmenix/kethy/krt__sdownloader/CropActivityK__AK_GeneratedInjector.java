package com.zenmenix.kethy.krt__sdownloader;

/**
 * Injects the members of a given CropActivityK__AK; implemented by the activity component.
 */
public interface CropActivityK__AK_GeneratedInjector {
  void injectCropActivityK__AK(CropActivityK__AK cropActivityK__AK);
}
