package com.melterio.wactivity__ak;

/**
 * Injects the members of a given NV_VideoEditorActivity__KRT; implemented by the activity component.
 */
public interface NV_VideoEditorActivity__KRT_GeneratedInjector {
  void injectNV_VideoEditorActivity__KRT(NV_VideoEditorActivity__KRT nV_VideoEditorActivity__KRT);
}
