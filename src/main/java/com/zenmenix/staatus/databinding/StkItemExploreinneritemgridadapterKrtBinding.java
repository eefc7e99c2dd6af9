/*
 * Declares the view holder for stk_item_exploreinneritemgridadapter_krt, whose exposed view is the
 * ImageView imgSticker. The inflate overloads reach ViewDataBinding.inflateInternal, and the bind
 * overloads reach ViewDataBinding.bind, all keyed by
 * R.layout.stk_item_exploreinneritemgridadapter_krt. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), so in practice each public call funnels into one of two
 * library entry points with this layout id.
 */
package com.zenmenix.staatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenmenix.staatus.R;

/**
 * Holds the views of stk_item_exploreinneritemgridadapter_krt, written by hand in the generated
 * form (no data binding processor runs). Each field is set once in the constructor and never
 * reassigned.
 */
public abstract class StkItemExploreinneritemgridadapterKrtBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 by StkItemExploreinneritemgridadapterKrtBindingImpl and never null once
   * constructed.
   */
  @NonNull
  public final ImageView imgSticker;

  /**
   * The base class receives _localFieldCount unchanged; 0 in the shown subclass means no fields
   * are observed.
   */
  protected StkItemExploreinneritemgridadapterKrtBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgSticker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgSticker = imgSticker;
  }

  @NonNull
  public static StkItemExploreinneritemgridadapterKrtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false only uses root to build layout
    // parameters for the new root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StkItemExploreinneritemgridadapterKrtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StkItemExploreinneritemgridadapterKrtBinding>inflateInternal(inflater, R.layout.stk_item_exploreinneritemgridadapter_krt, root, attachToRoot, component);
  }

  @NonNull
  public static StkItemExploreinneritemgridadapterKrtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StkItemExploreinneritemgridadapterKrtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, leaving the caller to add the returned
    // root.
    return ViewDataBinding.<StkItemExploreinneritemgridadapterKrtBinding>inflateInternal(inflater, R.layout.stk_item_exploreinneritemgridadapter_krt, null, false, component);
  }

  public static StkItemExploreinneritemgridadapterKrtBinding bind(@NonNull View view) {
    // Delegates with the default component, which is null unless the app has set one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StkItemExploreinneritemgridadapterKrtBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of stk_item_exploreinneritemgridadapter_krt for this cast to succeed.
    return (StkItemExploreinneritemgridadapterKrtBinding)bind(component, view, R.layout.stk_item_exploreinneritemgridadapter_krt);
  }
}
