package com.zenmenix.kethy.krt__sdownloader;

/**
 * Hilt's base of AK_AllPreviewNotificationActivityK, written by hand (no Hilt processor runs).
 */
public abstract class Hilt_AK_AllPreviewNotificationActivityK extends AK_PostPreviewBaseK {
  @Override
  protected void inject(Object component) {
    ((AK_AllPreviewNotificationActivityK_GeneratedInjector) component).injectAK_AllPreviewNotificationActivityK((AK_AllPreviewNotificationActivityK) this);
  }
}
