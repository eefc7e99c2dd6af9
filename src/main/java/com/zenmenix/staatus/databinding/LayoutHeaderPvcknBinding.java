/*
 * Declares the typed view holder for layout_header_pvckn, exposing an ImageView and a TextView as
 * final fields. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.layout_header_pvckn, and every bind overload ends in ViewDataBinding.bind with the same
 * id, so the library picks the concrete subclass from that layout id. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.zenmenix.staatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenmenix.staatus.R;

/**
 * Holds the views of layout_header_pvckn, written by hand in the generated form (no data binding
 * processor runs). Each field is set once in the constructor and never reassigned.
 */
public abstract class LayoutHeaderPvcknBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imBack;

  @NonNull
  public final TextView tvTitle;

  /**
   * Subclasses pass views already located in the inflated tree, and _localFieldCount sizes the
   * base class's table of observed fields.
   */
  protected LayoutHeaderPvcknBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imBack, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imBack = imBack;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutHeaderPvcknBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component; attachToRoot true adds the
    // new tree to root, false only borrows root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHeaderPvcknBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHeaderPvcknBinding>inflateInternal(inflater, R.layout.layout_header_pvckn, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHeaderPvcknBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHeaderPvcknBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutHeaderPvcknBinding>inflateInternal(inflater, R.layout.layout_header_pvckn, null, false, component);
  }

  public static LayoutHeaderPvcknBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated instead of creating one, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHeaderPvcknBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of layout_header_pvckn for this cast to succeed.
    return (LayoutHeaderPvcknBinding)bind(component, view, R.layout.layout_header_pvckn);
  }
}
