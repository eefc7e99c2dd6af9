package com.zenmenix.kethy.helpk_vgsd;

/**
 * Fills the fields of the running Application; implemented by the singleton component.
 */
public interface AppControllerK_KRT_GeneratedInjector {
  void injectAppControllerK_KRT(AppControllerK_KRT appControllerK_KRT);
}
