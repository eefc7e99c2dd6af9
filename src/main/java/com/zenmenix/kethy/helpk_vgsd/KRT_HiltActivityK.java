package com.zenmenix.kethy.helpk_vgsd;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * What Hilt's generated Hilt_X activity bases share, written by hand (no Hilt processor runs):
 * the activity component, and injection as soon as the activity has a context, that is at the
 * start of onCreate before the subclass's body, as hilt-android 2.42 does. Each Hilt_X names its
 * X_GeneratedInjector in inject().
 */
public abstract class KRT_HiltActivityK extends AppCompatActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  protected KRT_HiltActivityK() {
    super();
    addOnContextAvailableListener(context -> {
      if (!injected) {
        injected = true;
        inject(generatedComponent());
      }
    });
  }

  /** Casts the activity component to this activity's X_GeneratedInjector and injects it. */
  protected abstract void inject(Object component);

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
