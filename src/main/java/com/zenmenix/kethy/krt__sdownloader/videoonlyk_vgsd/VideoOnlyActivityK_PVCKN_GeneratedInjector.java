package com.zenmenix.kethy.krt__sdownloader.videoonlyk_vgsd;

/**
 * Injects the members of a given VideoOnlyActivityK_PVCKN; implemented by the activity component.
 */
public interface VideoOnlyActivityK_PVCKN_GeneratedInjector {
  void injectVideoOnlyActivityK_PVCKN(VideoOnlyActivityK_PVCKN videoOnlyActivityK_PVCKN);
}
