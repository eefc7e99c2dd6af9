/*
 * Declares one void method that takes the VideoDetailPOActivityK_PVCKN instance to inject.
 */
package com.zenmenix.kethy.krt__sdownloader;

public interface VideoDetailPOActivityK_PVCKN_GeneratedInjector {
  void injectVideoDetailPOActivityK_PVCKN(
      VideoDetailPOActivityK_PVCKN videoDetailPOActivityK_PVCKN);
}
