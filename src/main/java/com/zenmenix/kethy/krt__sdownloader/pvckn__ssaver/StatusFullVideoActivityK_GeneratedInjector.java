/*
 * Declares the one method an injector uses to fill the dependencies of a StatusFullVideoActivityK.
 */
package com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver;

public interface StatusFullVideoActivityK_GeneratedInjector {
  void injectStatusFullVideoActivityK(StatusFullVideoActivityK statusFullVideoActivityK);
}
