/*
 * Declares the one method that takes a VideoFragmentK__PVCKN and injects its members.
 */
package com.zenmenix.kethy.krt__sdownloader.viewpagerk_krt;

public interface VideoFragmentK__PVCKN_GeneratedInjector {
  void injectVideoFragmentK__PVCKN(VideoFragmentK__PVCKN videoFragmentK__PVCKN);
}
