/*
 * Declares the view holder for progress_loading_krt, exposing its ProgressBar. Inflate overloads
 * go through ViewDataBinding.inflateInternal, and bind overloads go through ViewDataBinding.bind,
 * all with R.layout.progress_loading_krt, so the library returns the matching subclass. Overloads
 * without a component fill in DataBindingUtil.getDefaultComponent().
 */
package com.zenmenix.staatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenmenix.staatus.R;

/**
 * Holds the views of progress_loading_krt, written by hand in the generated form (no data binding
 * processor runs). Each field is set once in the constructor and never reassigned.
 */
public abstract class ProgressLoadingKrtBinding extends ViewDataBinding {
  /**
   * Non-null after construction; in ProgressLoadingKrtBindingImpl it comes from slot 1 of the
   * mapped views.
   */
  @NonNull
  public final ProgressBar progressBar;

  protected ProgressLoadingKrtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
  }

  @NonNull
  public static ProgressLoadingKrtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false only takes root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProgressLoadingKrtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProgressLoadingKrtBinding>inflateInternal(inflater, R.layout.progress_loading_krt, root, attachToRoot, component);
  }

  @NonNull
  public static ProgressLoadingKrtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProgressLoadingKrtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the result is detached and must be added by the caller.
    return ViewDataBinding.<ProgressLoadingKrtBinding>inflateInternal(inflater, R.layout.progress_loading_krt, null, false, component);
  }

  public static ProgressLoadingKrtBinding bind(@NonNull View view) {
    // Wraps an existing view rather than inflating, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProgressLoadingKrtBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of progress_loading_krt for this cast to succeed.
    return (ProgressLoadingKrtBinding)bind(component, view, R.layout.progress_loading_krt);
  }
}
