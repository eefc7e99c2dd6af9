package com.melterio.wactivity__ak;

/**
 * Injects the members of a given AK_NV_SaveVideoFileActivity; implemented by the activity component.
 */
public interface AK_NV_SaveVideoFileActivity_GeneratedInjector {
  void injectAK_NV_SaveVideoFileActivity(AK_NV_SaveVideoFileActivity aK_NV_SaveVideoFileActivity);
}
