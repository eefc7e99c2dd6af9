package com.zenmenix.kethy.krt__sdownloader;

/**
 * Injects the members of a given KRT_SplashActivityK; implemented by the activity component.
 */
public interface KRT_SplashActivityK_GeneratedInjector {
  void injectKRT_SplashActivityK(KRT_SplashActivityK kRT_SplashActivityK);
}
