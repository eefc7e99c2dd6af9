/*
 * Declares the view holder for native_single_gad_vd_pvckn, whose only exposed view is a
 * FrameLayout named nativeAdContainer. Inflation goes through ViewDataBinding.inflateInternal, and
 * wrapping an existing view goes through ViewDataBinding.bind, both keyed by
 * R.layout.native_single_gad_vd_pvckn. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.zenmenix.staatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenmenix.staatus.R;

/**
 * Holds the views of native_single_gad_vd_pvckn, written by hand in the generated form (no data
 * binding processor runs). Each field is set once in the constructor and never reassigned.
 */
public abstract class NativeSingleGadVdPvcknBinding extends ViewDataBinding {
  /**
   * Set once by the subclass constructor; NativeSingleGadVdPvcknBindingImpl passes the layout's
   * root view here.
   */
  @NonNull
  public final FrameLayout nativeAdContainer;

  protected NativeSingleGadVdPvcknBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout nativeAdContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nativeAdContainer = nativeAdContainer;
  }

  @NonNull
  public static NativeSingleGadVdPvcknBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Follows LayoutInflater rules: attachToRoot true adds the new tree to root, while false only
    // uses root to build layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NativeSingleGadVdPvcknBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NativeSingleGadVdPvcknBinding>inflateInternal(inflater, R.layout.native_single_gad_vd_pvckn, root, attachToRoot, component);
  }

  @NonNull
  public static NativeSingleGadVdPvcknBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NativeSingleGadVdPvcknBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned root gets layout parameters only when the caller
    // adds it to a container.
    return ViewDataBinding.<NativeSingleGadVdPvcknBinding>inflateInternal(inflater, R.layout.native_single_gad_vd_pvckn, null, false, component);
  }

  public static NativeSingleGadVdPvcknBinding bind(@NonNull View view) {
    // Delegates with the default component, which stays null unless the app has set one through
    // DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NativeSingleGadVdPvcknBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of native_single_gad_vd_pvckn for this cast to succeed.
    return (NativeSingleGadVdPvcknBinding)bind(component, view, R.layout.native_single_gad_vd_pvckn);
  }
}
