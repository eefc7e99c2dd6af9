/*
 * Declares one void method that takes the QuitActivityK_KRT instance to inject.
 */
package com.zenmenix.kethy.krt__sdownloader;

public interface QuitActivityK_KRT_GeneratedInjector {
  void injectQuitActivityK_KRT(QuitActivityK_KRT quitActivityK_KRT);
}
