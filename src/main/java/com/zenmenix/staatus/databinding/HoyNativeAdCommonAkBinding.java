/*
 * Exposes the FrameLayout of the hoy_native_ad_common_ak layout as nativeAdContainer, and offers
 * static factories that inflate that layout or wrap a root that is already inflated. Overloads
 * without a component argument forward DataBindingUtil.getDefaultComponent() to their deprecated
 * counterparts. Those counterparts pass the layout id to ViewDataBinding, so the data binding
 * mapper constructs the concrete subclass.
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
 * Holds the views of hoy_native_ad_common_ak, written by hand in the generated form (no data
 * binding processor runs). Each field is set once in the constructor and never reassigned.
 */
public abstract class HoyNativeAdCommonAkBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout nativeAdContainer;

  /**
   * The container is assigned before the subclass constructor continues, so the subclass can clear
   * its tag right after this call returns.
   */
  protected HoyNativeAdCommonAkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout nativeAdContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nativeAdContainer = nativeAdContainer;
  }

  @NonNull
  public static HoyNativeAdCommonAkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HoyNativeAdCommonAkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HoyNativeAdCommonAkBinding>inflateInternal(inflater, R.layout.hoy_native_ad_common_ak, root, attachToRoot, component);
  }

  @NonNull
  public static HoyNativeAdCommonAkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HoyNativeAdCommonAkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload with a null parent and attachToRoot false.
    return ViewDataBinding.<HoyNativeAdCommonAkBinding>inflateInternal(inflater, R.layout.hoy_native_ad_common_ak, null, false, component);
  }

  public static HoyNativeAdCommonAkBinding bind(@NonNull View view) {
    // The default component is read at call time, so a component set later through DataBindingUtil
    // affects only the bindings created after that point.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HoyNativeAdCommonAkBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of hoy_native_ad_common_ak for this cast to succeed.
    return (HoyNativeAdCommonAkBinding)bind(component, view, R.layout.hoy_native_ad_common_ak);
  }
}
