package com.zenmenix.kethy.glideRulesk_ak;

import android.app.ActivityManager;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Tells whether the device has the memory for full-quality (ARGB_8888) images. Java, so that
 * Glide's processor, which runs before kotlinc, can see it.
 */
@Singleton
public class VGSD_PerformanceCheckerK {
  private final ActivityManager activityManager;

  @Inject
  public VGSD_PerformanceCheckerK(ActivityManager activityManager) {
    this.activityManager = activityManager;
  }

  /** Not a low-RAM device and at least 128 MB of heap per app. */
  public boolean isHighPerformingDevice() {
    return !activityManager.isLowRamDevice() && activityManager.getMemoryClass() >= 128;
  }
}
