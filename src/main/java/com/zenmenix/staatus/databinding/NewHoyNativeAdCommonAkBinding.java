/*
 * Declares the view holder for new_hoy_native_ad_common_ak, exposing one FrameLayout,
 * nativeAdContainer. The four inflate overloads reach ViewDataBinding.inflateInternal, and the two
 * bind overloads reach ViewDataBinding.bind, each with R.layout.new_hoy_native_ad_common_ak. The
 * forms that take no component supply DataBindingUtil.getDefaultComponent(), so callers normally
 * use those.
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
 * Holds the views of new_hoy_native_ad_common_ak, written by hand in the generated form (no data
 * binding processor runs). Each field is set once in the constructor and never reassigned.
 */
public abstract class NewHoyNativeAdCommonAkBinding extends ViewDataBinding {
  /**
   * NewHoyNativeAdCommonAkBindingImpl fills this with the root of the layout, not with a child
   * view.
   */
  @NonNull
  public final FrameLayout nativeAdContainer;

  /**
   * _localFieldCount is forwarded unchanged; the shown subclass passes 0 because the layout
   * observes nothing.
   */
  protected NewHoyNativeAdCommonAkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout nativeAdContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nativeAdContainer = nativeAdContainer;
  }

  @NonNull
  public static NewHoyNativeAdCommonAkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root or root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewHoyNativeAdCommonAkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewHoyNativeAdCommonAkBinding>inflateInternal(inflater, R.layout.new_hoy_native_ad_common_ak, root, attachToRoot, component);
  }

  @NonNull
  public static NewHoyNativeAdCommonAkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewHoyNativeAdCommonAkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the returned root has no parent until the caller adds it.
    return ViewDataBinding.<NewHoyNativeAdCommonAkBinding>inflateInternal(inflater, R.layout.new_hoy_native_ad_common_ak, null, false, component);
  }

  public static NewHoyNativeAdCommonAkBinding bind(@NonNull View view) {
    // Binds an already inflated view; the default component is null unless set through
    // DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewHoyNativeAdCommonAkBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of new_hoy_native_ad_common_ak for this cast to succeed.
    return (NewHoyNativeAdCommonAkBinding)bind(component, view, R.layout.new_hoy_native_ad_common_ak);
  }
}
