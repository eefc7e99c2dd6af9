package com.zenmenix.kethy.krt__sdownloader;

/**
 * Injects the members of a given AboutUsActivityK_AK; implemented by the activity component.
 */
public interface AboutUsActivityK_AK_GeneratedInjector {
  void injectAboutUsActivityK_AK(AboutUsActivityK_AK aboutUsActivityK_AK);
}
