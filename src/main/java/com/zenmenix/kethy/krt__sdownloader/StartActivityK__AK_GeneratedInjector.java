/*
 * Declares one void method that takes the StartActivityK__AK instance to inject.
 */
package com.zenmenix.kethy.krt__sdownloader;

public interface StartActivityK__AK_GeneratedInjector {
  void injectStartActivityK__AK(StartActivityK__AK startActivityK__AK);
}
