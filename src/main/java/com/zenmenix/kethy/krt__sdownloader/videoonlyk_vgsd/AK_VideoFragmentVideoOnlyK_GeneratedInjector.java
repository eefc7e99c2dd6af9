package com.zenmenix.kethy.krt__sdownloader.videoonlyk_vgsd;

/**
 * Injects the members of a given AK_VideoFragmentVideoOnlyK; implemented by the fragment component.
 */
public interface AK_VideoFragmentVideoOnlyK_GeneratedInjector {
  void injectAK_VideoFragmentVideoOnlyK(AK_VideoFragmentVideoOnlyK aK_VideoFragmentVideoOnlyK);
}
