package com.zenmenix.kethy.krt__sdownloader;

/**
 * Injects the members of a given AllDownloadActivityK_KRT; implemented by the activity component.
 */
public interface AllDownloadActivityK_KRT_GeneratedInjector {
  void injectAllDownloadActivityK_KRT(AllDownloadActivityK_KRT allDownloadActivityK_KRT);
}
