package com.zenmenix.kethy.krt__sdownloader;

import com.zenmenix.kethy.helpk_vgsd.KRT_HiltActivityK;

/**
 * Hilt's base of CropActivityK__AK, written by hand (no Hilt processor runs).
 */
public abstract class Hilt_CropActivityK__AK extends KRT_HiltActivityK {
  @Override
  protected void inject(Object component) {
    ((CropActivityK__AK_GeneratedInjector) component).injectCropActivityK__AK((CropActivityK__AK) this);
  }
}
