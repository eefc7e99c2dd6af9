package com.melterio.wactivity__ak;

/**
 * Injects the members of a given WNV_AlbumdataActivity_AK; implemented by the activity component.
 */
public interface WNV_AlbumdataActivity_AK_GeneratedInjector {
  void injectWNV_AlbumdataActivity_AK(WNV_AlbumdataActivity_AK wNV_AlbumdataActivity_AK);
}
