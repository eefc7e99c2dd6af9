package com.zenmenix.kethy.krt__sdownloader;

import com.zenmenix.kethy.helpk_vgsd.KRT_HiltActivityK;

/**
 * Hilt's base of KRT__TagCategoryActivityK, written by hand (no Hilt processor runs).
 */
public abstract class Hilt_KRT__TagCategoryActivityK extends KRT_HiltActivityK {
  @Override
  protected void inject(Object component) {
    ((KRT__TagCategoryActivityK_GeneratedInjector) component).injectKRT__TagCategoryActivityK((KRT__TagCategoryActivityK) this);
  }
}
