package com.zenmenix.kethy.krt__sdownloader;

/**
 * Injects the members of a given AK_AllPreviewNotificationActivityK; implemented by the activity component.
 */
public interface AK_AllPreviewNotificationActivityK_GeneratedInjector {
  void injectAK_AllPreviewNotificationActivityK(AK_AllPreviewNotificationActivityK aK_AllPreviewNotificationActivityK);
}
