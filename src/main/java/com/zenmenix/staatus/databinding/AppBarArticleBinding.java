/*
 * Declares the binding for the app bar layout of the article screen, exposing its TabLayout as a
 * final field. inflate builds the layout and its binding, optionally inside a parent, while bind
 * wraps a view already inflated; the non-deprecated overloads fill in DataBindingUtil's default
 * component and forward to the deprecated ones.
 */
package com.zenmenix.staatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.zenmenix.staatus.R;

/**
 * Holds the views of app_bar_article, written by hand in the generated form (no data binding
 * processor runs). Each field is set once in the constructor and never reassigned.
 */
public abstract class AppBarArticleBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout viewpagertab;

  /**
   * The subclass passes the local field count and the tab view it cast from the inflated layout.
   */
  protected AppBarArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout viewpagertab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewpagertab = viewpagertab;
  }

  @NonNull
  public static AppBarArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppBarArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is typed as AppBarArticleBinding through the generic parameter of
    // inflateInternal.
    return ViewDataBinding.<AppBarArticleBinding>inflateInternal(inflater, R.layout.app_bar_article, root, attachToRoot, component);
  }

  @NonNull
  public static AppBarArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppBarArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root detached for the caller to add.
    return ViewDataBinding.<AppBarArticleBinding>inflateInternal(inflater, R.layout.app_bar_article, null, false, component);
  }

  public static AppBarArticleBinding bind(@NonNull View view) {
    // Same as the two-argument bind with DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppBarArticleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of app_bar_article for this cast to succeed.
    return (AppBarArticleBinding)bind(component, view, R.layout.app_bar_article);
  }
}
