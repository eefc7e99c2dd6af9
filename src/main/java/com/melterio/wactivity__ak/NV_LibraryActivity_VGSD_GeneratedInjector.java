package com.melterio.wactivity__ak;

/**
 * Injects the members of a given NV_LibraryActivity_VGSD; implemented by the activity component.
 */
public interface NV_LibraryActivity_VGSD_GeneratedInjector {
  void injectNV_LibraryActivity_VGSD(NV_LibraryActivity_VGSD nV_LibraryActivity_VGSD);
}
