package com.zenmenix.kethy.krt__sdownloader;

/**
 * Hilt's base of MyUploadPreviewActivityK__PVCKN, written by hand (no Hilt processor runs).
 */
public abstract class Hilt_MyUploadPreviewActivityK__PVCKN extends AK_PostPreviewBaseK {
  @Override
  protected void inject(Object component) {
    ((MyUploadPreviewActivityK__PVCKN_GeneratedInjector) component).injectMyUploadPreviewActivityK__PVCKN((MyUploadPreviewActivityK__PVCKN) this);
  }
}
