/*
 * Exposes the message TextView of the hoy_layout_dialog_vgsd layout, and offers static factories
 * that inflate that layout or wrap an existing root. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent() to their deprecated counterparts. Those counterparts
 * give the layout id to ViewDataBinding's inflateInternal or bind, so the data binding mapper
 * picks the concrete subclass.
 */
package com.zenmenix.staatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenmenix.staatus.R;

/**
 * Holds the views of hoy_layout_dialog_vgsd, written by hand in the generated form (no data
 * binding processor runs). Each field is set once in the constructor and never reassigned.
 */
public abstract class HoyLayoutDialogVgsdBinding extends ViewDataBinding {
  @NonNull
  public final TextView message;

  /**
   * The subclass passes 0 for _localFieldCount because it watches no observable fields.
   */
  protected HoyLayoutDialogVgsdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.message = message;
  }

  @NonNull
  public static HoyLayoutDialogVgsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HoyLayoutDialogVgsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root, yet the call still returns this
    // layout's binding rather than anything for the parent.
    return ViewDataBinding.<HoyLayoutDialogVgsdBinding>inflateInternal(inflater, R.layout.hoy_layout_dialog_vgsd, root, attachToRoot, component);
  }

  @NonNull
  public static HoyLayoutDialogVgsdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HoyLayoutDialogVgsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HoyLayoutDialogVgsdBinding>inflateInternal(inflater, R.layout.hoy_layout_dialog_vgsd, null, false, component);
  }

  public static HoyLayoutDialogVgsdBinding bind(@NonNull View view) {
    // Uses the default component, which stays null unless one has been set through
    // DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HoyLayoutDialogVgsdBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of hoy_layout_dialog_vgsd for this cast to succeed.
    return (HoyLayoutDialogVgsdBinding)bind(component, view, R.layout.hoy_layout_dialog_vgsd);
  }
}
