/*
 * Exposes the post image and user name views of the item_timeline_krt layout as imPostImage and
 * tvUserName, and offers static factories that inflate that layout or wrap an existing root.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent() to their
 * deprecated counterparts. Those counterparts give the layout id to ViewDataBinding, so the data
 * binding mapper constructs the concrete subclass.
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
 * Holds the views of item_timeline_krt, written by hand in the generated form (no data binding
 * processor runs). Each field is set once in the constructor and never reassigned.
 */
public abstract class ItemTimelineKrtBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imPostImage;

  @NonNull
  public final TextView tvUserName;

  /**
   * The parameters come in the order imPostImage then tvUserName, while their id slots run the
   * other way, so the subclass passes bindings[2] first and bindings[1] second.
   */
  protected ItemTimelineKrtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imPostImage, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imPostImage = imPostImage;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static ItemTimelineKrtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTimelineKrtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTimelineKrtBinding>inflateInternal(inflater, R.layout.item_timeline_krt, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTimelineKrtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTimelineKrtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false, so the layout_
    // attributes on the layout's root element are not applied when it is inflated.
    return ViewDataBinding.<ItemTimelineKrtBinding>inflateInternal(inflater, R.layout.item_timeline_krt, null, false, component);
  }

  public static ItemTimelineKrtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTimelineKrtBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_timeline_krt for this cast to succeed.
    return (ItemTimelineKrtBinding)bind(component, view, R.layout.item_timeline_krt);
  }
}
