/*
 * Holds final, typed references to the views of the activity_full_view_insta_krt layout: a close
 * image, three floating action buttons, a footer row, a row for slider dots and a ViewPager. It
 * also has static factories that produce an instance. The inflate overloads build a new view tree
 * through ViewDataBinding.inflateInternal. The bind overloads wrap a tree that was already
 * inflated from the same layout. Each overload without a component argument forwards to its
 * sibling with DataBindingUtil's default component. No variables or observers appear here, so
 * after construction the object only exposes views.
 */
package com.zenmenix.staatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenmenix.staatus.R;

public abstract class ActivityFullViewInstaKrtBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout SliderDots;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final FloatingActionButton imDownload;

  @NonNull
  public final FloatingActionButton imRepost;

  @NonNull
  public final FloatingActionButton imShare;

  @NonNull
  public final LinearLayout lnrFooter;

  @NonNull
  public final ViewPager vpView;

  /**
   * A subclass passes in views it has already found in the inflated tree, and every field is
   * assigned exactly once. _localFieldCount tells the base class how many observed fields that
   * subclass will report.
   */
  protected ActivityFullViewInstaKrtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout SliderDots, ImageView imClose, FloatingActionButton imDownload,
      FloatingActionButton imRepost, FloatingActionButton imShare, LinearLayout lnrFooter,
      ViewPager vpView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.SliderDots = SliderDots;
    this.imClose = imClose;
    this.imDownload = imDownload;
    this.imRepost = imRepost;
    this.imShare = imShare;
    this.lnrFooter = lnrFooter;
    this.vpView = vpView;
  }

  @NonNull
  public static ActivityFullViewInstaKrtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFullViewInstaKrtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root only supplies layout parameters unless attachToRoot is true, in which case the inflated
    // views are also added as its children.
    return ViewDataBinding.<ActivityFullViewInstaKrtBinding>inflateInternal(inflater, R.layout.activity_full_view_insta_krt, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFullViewInstaKrtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFullViewInstaKrtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view is detached and
    // carries no parent layout parameters.
    return ViewDataBinding.<ActivityFullViewInstaKrtBinding>inflateInternal(inflater, R.layout.activity_full_view_insta_krt, null, false, component);
  }

  public static ActivityFullViewInstaKrtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFullViewInstaKrtBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a tree inflated from
    // activity_full_view_insta_krt, because the lookup is keyed by that layout id.
    return (ActivityFullViewInstaKrtBinding)bind(component, view, R.layout.activity_full_view_insta_krt);
  }
}
