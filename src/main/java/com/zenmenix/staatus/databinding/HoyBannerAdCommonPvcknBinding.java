/*
 * Exposes the single LinearLayout of the hoy_banner_ad_common_pvckn layout as bannerContainer, and
 * offers static factories that either inflate that layout or wrap a root that is already inflated.
 * Each inflate or bind overload without a component argument forwards
 * DataBindingUtil.getDefaultComponent() to its deprecated counterpart. Those counterparts hand the
 * layout id to ViewDataBinding, and the data binding mapper then builds the concrete subclass.
 */
package com.zenmenix.staatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenmenix.staatus.R;

/**
 * Holds the views of hoy_banner_ad_common_pvckn, written by hand in the generated form (no data
 * binding processor runs). Each field is set once in the constructor and never reassigned.
 */
public abstract class HoyBannerAdCommonPvcknBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bannerContainer;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the subclass in this
   * package passes 0.
   */
  protected HoyBannerAdCommonPvcknBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bannerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerContainer = bannerContainer;
  }

  @NonNull
  public static HoyBannerAdCommonPvcknBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HoyBannerAdCommonPvcknBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is false, the inflater still uses root to build
    // layout params for the new view but leaves the view unattached.
    return ViewDataBinding.<HoyBannerAdCommonPvcknBinding>inflateInternal(inflater, R.layout.hoy_banner_ad_common_pvckn, root, attachToRoot, component);
  }

  @NonNull
  public static HoyBannerAdCommonPvcknBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HoyBannerAdCommonPvcknBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the layout_ attributes on the layout's root element are not applied when
    // it is inflated.
    return ViewDataBinding.<HoyBannerAdCommonPvcknBinding>inflateInternal(inflater, R.layout.hoy_banner_ad_common_pvckn, null, false, component);
  }

  public static HoyBannerAdCommonPvcknBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HoyBannerAdCommonPvcknBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of hoy_banner_ad_common_pvckn for this cast to succeed.
    return (HoyBannerAdCommonPvcknBinding)bind(component, view, R.layout.hoy_banner_ad_common_pvckn);
  }
}
