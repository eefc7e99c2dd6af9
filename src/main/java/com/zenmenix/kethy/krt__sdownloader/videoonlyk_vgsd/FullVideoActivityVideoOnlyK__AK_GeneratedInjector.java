package com.zenmenix.kethy.krt__sdownloader.videoonlyk_vgsd;

/**
 * Injects the members of a given FullVideoActivityVideoOnlyK__AK; implemented by the activity component.
 */
public interface FullVideoActivityVideoOnlyK__AK_GeneratedInjector {
  void injectFullVideoActivityVideoOnlyK__AK(FullVideoActivityVideoOnlyK__AK fullVideoActivityVideoOnlyK__AK);
}
