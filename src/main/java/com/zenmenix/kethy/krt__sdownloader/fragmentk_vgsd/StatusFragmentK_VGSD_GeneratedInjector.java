package com.zenmenix.kethy.krt__sdownloader.fragmentk_vgsd;

/**
 * Injects the members of a given StatusFragmentK_VGSD; implemented by the fragment component.
 */
public interface StatusFragmentK_VGSD_GeneratedInjector {
  void injectStatusFragmentK_VGSD(StatusFragmentK_VGSD statusFragmentK_VGSD);
}
