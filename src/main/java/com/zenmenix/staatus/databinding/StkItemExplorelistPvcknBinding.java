/*
 * Binds the stk_item_explorelist_pvckn layout. Each static inflate or bind call hands that layout
 * id to ViewDataBinding, which inflates the layout (or takes an already inflated view), builds the
 * binding for it and returns it cast to this type. The overloads without a component argument
 * forward to the deprecated ones with DataBindingUtil.getDefaultComponent(), so both paths end in
 * the same ViewDataBinding call. The concrete subclass passes the three views found in the layout
 * to the protected constructor, and callers reach them through the public fields.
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
import androidx.recyclerview.widget.RecyclerView;

import com.zenmenix.staatus.R;

/**
 * Holds the views of stk_item_explorelist_pvckn, written by hand in the generated form (no data
 * binding processor runs). Each field is set once in the constructor and never reassigned.
 */
public abstract class StkItemExplorelistPvcknBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvStickers;

  @NonNull
  public final TextView txtPackName;

  @NonNull
  public final TextView txtPublisher;

  /**
   * _localFieldCount is the number of observable fields the binding tracks, and the subclass
   * passes 0. The two labels share the TextView type, so swapping txtPackName and txtPublisher
   * would still compile but show each text in the other's view.
   */
  protected StkItemExplorelistPvcknBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvStickers, TextView txtPackName, TextView txtPublisher) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvStickers = rvStickers;
    this.txtPackName = txtPackName;
    this.txtPublisher = txtPublisher;
  }

  /**
   * A RecyclerView adapter passes its parent with attachToRoot false, since the list attaches item
   * views itself; the parent still supplies the layout params.
   */
  @NonNull
  public static StkItemExplorelistPvcknBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StkItemExplorelistPvcknBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StkItemExplorelistPvcknBinding>inflateInternal(inflater, R.layout.stk_item_explorelist_pvckn, root, attachToRoot, component);
  }

  @NonNull
  public static StkItemExplorelistPvcknBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StkItemExplorelistPvcknBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StkItemExplorelistPvcknBinding>inflateInternal(inflater, R.layout.stk_item_explorelist_pvckn, null, false, component);
  }

  public static StkItemExplorelistPvcknBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StkItemExplorelistPvcknBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of stk_item_explorelist_pvckn for this cast to succeed.
    return (StkItemExplorelistPvcknBinding)bind(component, view, R.layout.stk_item_explorelist_pvckn);
  }
}
