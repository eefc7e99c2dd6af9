package com.zenmenix.kethy.krt__sdownloader;

/**
 * Injects the members of a given GameInTagActivityK_PVCKN; implemented by the activity component.
 */
public interface GameInTagActivityK_PVCKN_GeneratedInjector {
  void injectGameInTagActivityK_PVCKN(GameInTagActivityK_PVCKN gameInTagActivityK_PVCKN);
}
