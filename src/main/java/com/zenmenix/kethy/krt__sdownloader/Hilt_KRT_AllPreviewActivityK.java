package com.zenmenix.kethy.krt__sdownloader;

/**
 * Hilt's base of KRT_AllPreviewActivityK, written by hand (no Hilt processor runs).
 */
public abstract class Hilt_KRT_AllPreviewActivityK extends AK_PostPreviewBaseK {
  @Override
  protected void inject(Object component) {
    ((KRT_AllPreviewActivityK_GeneratedInjector) component).injectKRT_AllPreviewActivityK((KRT_AllPreviewActivityK) this);
  }
}
