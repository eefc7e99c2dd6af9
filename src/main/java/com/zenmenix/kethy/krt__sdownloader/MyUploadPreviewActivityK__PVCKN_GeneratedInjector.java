package com.zenmenix.kethy.krt__sdownloader;

/**
 * Injects the members of a given MyUploadPreviewActivityK__PVCKN; implemented by the activity component.
 */
public interface MyUploadPreviewActivityK__PVCKN_GeneratedInjector {
  void injectMyUploadPreviewActivityK__PVCKN(MyUploadPreviewActivityK__PVCKN myUploadPreviewActivityK__PVCKN);
}
