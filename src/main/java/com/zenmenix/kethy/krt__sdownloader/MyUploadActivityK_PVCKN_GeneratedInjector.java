package com.zenmenix.kethy.krt__sdownloader;

/**
 * Injects the members of a given MyUploadActivityK_PVCKN; implemented by the activity component.
 */
public interface MyUploadActivityK_PVCKN_GeneratedInjector {
  void injectMyUploadActivityK_PVCKN(MyUploadActivityK_PVCKN myUploadActivityK_PVCKN);
}
