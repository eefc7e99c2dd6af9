/*
 * Declares the one method an injector uses to fill the dependencies of a
 * StatusViewPagerActivityK__KRT.
 */
package com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver;

public interface StatusViewPagerActivityK__KRT_GeneratedInjector {
  void injectStatusViewPagerActivityK__KRT(
      StatusViewPagerActivityK__KRT statusViewPagerActivityK__KRT);
}
