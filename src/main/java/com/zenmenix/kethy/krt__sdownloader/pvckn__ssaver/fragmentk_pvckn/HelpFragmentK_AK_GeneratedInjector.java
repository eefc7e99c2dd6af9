/*
 * Declares the one method an injector uses to fill the dependencies of a HelpFragmentK_AK.
 */
package com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.fragmentk_pvckn;

public interface HelpFragmentK_AK_GeneratedInjector {
  void injectHelpFragmentK_AK(HelpFragmentK_AK helpFragmentK_AK);
}
