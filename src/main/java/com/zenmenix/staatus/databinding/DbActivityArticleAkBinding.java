/*
 * Declares the binding for the article screen layout: an included app bar binding, a ViewPager and
 * a bindable article view model variable. Subclasses store the model through setArticleModel, and
 * getArticleModel returns the last stored value, null until one is set. The static inflate and
 * bind overloads create or attach an instance through the data binding library, the non-deprecated
 * ones supplying the default component.
 */
package com.zenmenix.staatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.zenmenix.kethy.krt__sdownloader.ak__viewmodelk.ArticleViewModelK__AK;
import com.zenmenix.staatus.R;

/**
 * Holds the views of db_activity_article_ak, written by hand in the generated form (no data
 * binding processor runs). Each field is set once in the constructor and never reassigned.
 */
public abstract class DbActivityArticleAkBinding extends ViewDataBinding {
  /**
   * Binding of the included app bar, not a view; its views are reached through its own fields.
   */
  @NonNull
  public final AppBarArticleBinding includedLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Written by setArticleModel in the subclass; marked bindable for the data binding library.
   */
  @Bindable
  protected ArticleViewModelK__AK mArticleModel;

  protected DbActivityArticleAkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarArticleBinding includedLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedLayout = includedLayout;
    this.viewPager = viewPager;
  }

  /**
   * setVariable in the subclass routes the articleModel id here.
   */
  public abstract void setArticleModel(@Nullable ArticleViewModelK__AK articleModel);

  @Nullable
  public ArticleViewModelK__AK getArticleModel() {
    return mArticleModel;
  }

  @NonNull
  public static DbActivityArticleAkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DbActivityArticleAkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DbActivityArticleAkBinding>inflateInternal(inflater, R.layout.db_activity_article_ak, root, attachToRoot, component);
  }

  @NonNull
  public static DbActivityArticleAkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DbActivityArticleAkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: no parent and attachToRoot false.
    return ViewDataBinding.<DbActivityArticleAkBinding>inflateInternal(inflater, R.layout.db_activity_article_ak, null, false, component);
  }

  public static DbActivityArticleAkBinding bind(@NonNull View view) {
    // Wraps an existing view with DataBindingUtil's default component instead of inflating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DbActivityArticleAkBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of db_activity_article_ak for this cast to succeed.
    return (DbActivityArticleAkBinding)bind(component, view, R.layout.db_activity_article_ak);
  }
}
