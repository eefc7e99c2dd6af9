package com.zenmenix.kethy.krt__sdownloader;

/**
 * Injects the members of a given KRT_AllPreviewActivityK; implemented by the activity component.
 */
public interface KRT_AllPreviewActivityK_GeneratedInjector {
  void injectKRT_AllPreviewActivityK(KRT_AllPreviewActivityK kRT_AllPreviewActivityK);
}
