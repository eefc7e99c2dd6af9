/*
 * Exposes the views of the activity_story_feed_detail_krt layout: a tab strip in its container, a
 * ViewPager, a banner container and the binding of an included header. It also provides the usual
 * static factories. inflate creates a new tree and bind wraps one already inflated from this
 * layout, both through ViewDataBinding using this layout id. The overloads without a component
 * pass DataBindingUtil's default component.
 */
package com.zenmenix.staatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenmenix.staatus.R;

public abstract class ActivityStoryFeedDetailKrtBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout RLTab;

  @NonNull
  public final LinearLayout bannerContainer;

  /**
   * A nested binding object for the included header layout rather than a single view.
   */
  @NonNull
  public final LayoutHeaderPvcknBinding head;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager viewpager;

  /**
   * A subclass supplies every view, including the header binding. Each field is final and set only
   * here.
   */
  protected ActivityStoryFeedDetailKrtBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout RLTab, LinearLayout bannerContainer,
      LayoutHeaderPvcknBinding head, TabLayout tabs, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.RLTab = RLTab;
    this.bannerContainer = bannerContainer;
    this.head = head;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ActivityStoryFeedDetailKrtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStoryFeedDetailKrtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the tree joins root as a child or only takes layout parameters
    // from it.
    return ViewDataBinding.<ActivityStoryFeedDetailKrtBinding>inflateInternal(inflater, R.layout.activity_story_feed_detail_krt, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStoryFeedDetailKrtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStoryFeedDetailKrtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attaching, so the returned tree stands alone until the caller adds
    // it.
    return ViewDataBinding.<ActivityStoryFeedDetailKrtBinding>inflateInternal(inflater, R.layout.activity_story_feed_detail_krt, null, false, component);
  }

  public static ActivityStoryFeedDetailKrtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStoryFeedDetailKrtBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of a tree inflated from activity_story_feed_detail_krt,
    // because the lookup uses that layout id.
    return (ActivityStoryFeedDetailKrtBinding)bind(component, view, R.layout.activity_story_feed_detail_krt);
  }
}
