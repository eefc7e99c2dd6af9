package com.zenmenix.kethy.krt__sdownloader;

/**
 * Injects the members of a given FullVideoActivityK__KRT; implemented by the activity component.
 */
public interface FullVideoActivityK__KRT_GeneratedInjector {
  void injectFullVideoActivityK__KRT(FullVideoActivityK__KRT fullVideoActivityK__KRT);
}
