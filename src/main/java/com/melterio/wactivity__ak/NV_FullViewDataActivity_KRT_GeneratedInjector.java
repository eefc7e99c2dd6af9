package com.melterio.wactivity__ak;

/**
 * Injects the members of a given NV_FullViewDataActivity_KRT; implemented by the activity component.
 */
public interface NV_FullViewDataActivity_KRT_GeneratedInjector {
  void injectNV_FullViewDataActivity_KRT(NV_FullViewDataActivity_KRT nV_FullViewDataActivity_KRT);
}
