/*
 * Declares the binding for the story list fragment layout, exposing its RecyclerView and TextView
 * as the final fields rvFileList and tvNoResult. The inflate overloads create the layout and its
 * binding, optionally in a parent, and bind wraps a view already inflated; the non-deprecated
 * forms supply DataBindingUtil's default component.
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
 * Holds the views of fragment_story_vgsd, written by hand in the generated form (no data binding
 * processor runs). Each field is set once in the constructor and never reassigned.
 */
public abstract class FragmentStoryVgsdBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvFileList;

  @NonNull
  public final TextView tvNoResult;

  /**
   * The subclass passes both views already cast from the inflated layout, in this order.
   */
  protected FragmentStoryVgsdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvFileList, TextView tvNoResult) {
    // Sets the root and local field count in the library base before storing the views.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvFileList = rvFileList;
    this.tvNoResult = tvNoResult;
  }

  @NonNull
  public static FragmentStoryVgsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStoryVgsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStoryVgsdBinding>inflateInternal(inflater, R.layout.fragment_story_vgsd, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStoryVgsdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStoryVgsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, returning a root the caller attaches itself.
    return ViewDataBinding.<FragmentStoryVgsdBinding>inflateInternal(inflater, R.layout.fragment_story_vgsd, null, false, component);
  }

  public static FragmentStoryVgsdBinding bind(@NonNull View view) {
    // Same as the two-argument bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStoryVgsdBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_story_vgsd for this cast to succeed.
    return (FragmentStoryVgsdBinding)bind(component, view, R.layout.fragment_story_vgsd);
  }
}
