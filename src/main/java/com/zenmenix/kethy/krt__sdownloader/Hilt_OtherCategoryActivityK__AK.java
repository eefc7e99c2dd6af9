package com.zenmenix.kethy.krt__sdownloader;

import com.zenmenix.kethy.helpk_vgsd.KRT_HiltActivityK;

/**
 * Hilt's base of OtherCategoryActivityK__AK, written by hand (no Hilt processor runs).
 */
public abstract class Hilt_OtherCategoryActivityK__AK extends KRT_HiltActivityK {
  @Override
  protected void inject(Object component) {
    ((OtherCategoryActivityK__AK_GeneratedInjector) component).injectOtherCategoryActivityK__AK((OtherCategoryActivityK__AK) this);
  }
}
