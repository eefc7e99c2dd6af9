/*
 * Exposes the views of the activity_insta_feed_main_ak layout: two RecyclerViews, a progress bar,
 * a swipe-to-refresh container and the binding of an included header layout. Static inflate and
 * bind factories create instances. Calls without a component argument pass DataBindingUtil's
 * default component to the deprecated overloads, which do the work. Inflation goes through
 * ViewDataBinding.inflateInternal with this layout id, and the concrete subclass assigns the
 * fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenmenix.staatus.R;

public abstract class ActivityInstaFeedMainAkBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView RVTimelineList;

  @NonNull
  public final RecyclerView RVUserList;

  /**
   * This field is a nested binding object for the included header layout, not a plain view. The
   * subclass forwards invalidation, pending checks, rebinding and the lifecycle owner to it.
   */
  @NonNull
  public final LayoutHeaderPvcknBinding head;

  @NonNull
  public final ProgressBar prLoadingBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * All five references are final and set once here. The local field count comes from the
   * subclass, which observes head as its single field.
   */
  protected ActivityInstaFeedMainAkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView RVTimelineList, RecyclerView RVUserList, LayoutHeaderPvcknBinding head,
      ProgressBar prLoadingBar, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.RVTimelineList = RVTimelineList;
    this.RVUserList = RVUserList;
    this.head = head;
    this.prLoadingBar = prLoadingBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static ActivityInstaFeedMainAkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInstaFeedMainAkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. With it false, root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityInstaFeedMainAkBinding>inflateInternal(inflater, R.layout.activity_insta_feed_main_ak, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInstaFeedMainAkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInstaFeedMainAkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached tree, which the caller must attach
    // itself.
    return ViewDataBinding.<ActivityInstaFeedMainAkBinding>inflateInternal(inflater, R.layout.activity_insta_feed_main_ak, null, false, component);
  }

  public static ActivityInstaFeedMainAkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInstaFeedMainAkBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only for a view inflated from activity_insta_feed_main_ak, since the lookup uses that
    // layout id before the cast.
    return (ActivityInstaFeedMainAkBinding)bind(component, view, R.layout.activity_insta_feed_main_ak);
  }
}
