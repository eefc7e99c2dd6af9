package com.zenmenix.kethy.krt__sdownloader;

/**
 * Injects the members of a given KRT__CropActivityProfileK; implemented by the activity component.
 */
public interface KRT__CropActivityProfileK_GeneratedInjector {
  void injectKRT__CropActivityProfileK(KRT__CropActivityProfileK kRT__CropActivityProfileK);
}
