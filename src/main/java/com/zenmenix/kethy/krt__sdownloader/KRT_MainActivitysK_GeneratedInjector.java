package com.zenmenix.kethy.krt__sdownloader;

/**
 * Injects the members of a given KRT_MainActivitysK; implemented by the activity component.
 */
public interface KRT_MainActivitysK_GeneratedInjector {
  void injectKRT_MainActivitysK(KRT_MainActivitysK kRT_MainActivitysK);
}
