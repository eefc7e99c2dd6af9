/*
 * Either onAttach overload builds the wrapped context once, keeps it for the fragment's life, then
 * injects under the injected flag. getContext and onGetLayoutInflater hand out wrapped contexts
 * tied to this fragment. The component manager is built lazily on first use behind a lock.
 */
package com.zenmenix.kethy.helpk_vgsd;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * What Hilt's generated Hilt_X fragment bases share, written by hand (no Hilt processor runs):
 * the fragment component, injection in onAttach, and the fragment's context and inflater wrapped
 * in Hilt's FragmentContextWrapper, as hilt-android 2.42 does. Each Hilt_X names its
 * X_GeneratedInjector in inject().
 */
public abstract class KRT_HiltFragmentK extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before inject(Object) runs, so injection happens only once: AndroidX's onAttach(Context)
   * calls onAttach(Activity) for an activity host, so one attach reaches both paths.
   */
  private boolean injected = false;

  /** Casts the fragment component to this fragment's X_GeneratedInjector and injects it. */
  protected abstract void inject(Object component);

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  @SuppressWarnings("deprecation")
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes on a first attach or a reattach to the same activity; if the saved wrapper's activity
    // differs from the new one, the check fails.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Reads super.getContext() so the overridden getContext, which calls back here, is not
      // entered again.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  private void inject() {
    if (!injected) {
      injected = true;
      inject(generatedComponent());
    }
  }

  @Override
  public Context getContext() {
    // Before attach or after detach there is no host context, so null is returned and no wrapper
    // is built on it.
    if (super.getContext() == null) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater see a context tied to this fragment.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile field lets threads that skip the lock see a fully built
    // manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
