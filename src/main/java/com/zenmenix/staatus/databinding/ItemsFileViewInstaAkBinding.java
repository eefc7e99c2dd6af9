/*
 * Exposes three views of the items_file_view_insta_ak layout, the RelativeLayout rlMain and the
 * ImageViews ivPlay and pc, and offers static factories that inflate that layout or wrap an
 * existing root. Overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent() to their deprecated counterparts. Those counterparts pass
 * the layout id to ViewDataBinding, so the data binding mapper constructs the concrete subclass.
 */
package com.zenmenix.staatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenmenix.staatus.R;

/**
 * Holds the views of items_file_view_insta_ak, written by hand in the generated form (no data
 * binding processor runs). Each field is set once in the constructor and never reassigned.
 */
public abstract class ItemsFileViewInstaAkBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView pc;

  @NonNull
  public final RelativeLayout rlMain;

  /**
   * ivPlay and pc share a type, so swapping them when calling this constructor would compile and
   * run yet bind each field to the other image.
   */
  protected ItemsFileViewInstaAkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPlay, ImageView pc, RelativeLayout rlMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlay = ivPlay;
    this.pc = pc;
    this.rlMain = rlMain;
  }

  @NonNull
  public static ItemsFileViewInstaAkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemsFileViewInstaAkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null the inflater uses it for layout params, and attachToRoot decides only
    // whether the new view is also added to it.
    return ViewDataBinding.<ItemsFileViewInstaAkBinding>inflateInternal(inflater, R.layout.items_file_view_insta_ak, root, attachToRoot, component);
  }

  @NonNull
  public static ItemsFileViewInstaAkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemsFileViewInstaAkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemsFileViewInstaAkBinding>inflateInternal(inflater, R.layout.items_file_view_insta_ak, null, false, component);
  }

  public static ItemsFileViewInstaAkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemsFileViewInstaAkBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of items_file_view_insta_ak for this cast to succeed.
    return (ItemsFileViewInstaAkBinding)bind(component, view, R.layout.items_file_view_insta_ak);
  }
}
