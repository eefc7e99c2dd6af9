package com.zenmenix.kethy.helpk_vgsd;

import androidx.annotation.CallSuper;

import com.zenmenix.goblins.wmain__ak.main_asr.MyApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Written by hand in place of Hilt's generated base of AppControllerK_KRT (no Hilt processor runs).
 * Owns the singleton component, built on first use, and injects the Application before its
 * onCreate body runs.
 */
public abstract class Hilt_AppControllerK_KRT extends MyApplication implements GeneratedComponentManagerHolder {
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      () -> DaggerAppControllerK_KRT_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_AppControllerK_KRT.this))
          .build());

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Safe cast: AppControllerK_KRT is the only subclass.
    ((AppControllerK_KRT_GeneratedInjector) generatedComponent()).injectAppControllerK_KRT(UnsafeCasts.<AppControllerK_KRT>unsafeCast(this));
    super.onCreate();
  }
}
