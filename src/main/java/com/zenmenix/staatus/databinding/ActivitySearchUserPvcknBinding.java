/*
 * Exposes the views of the activity_search_user_pvckn layout: a search field with its container
 * and icon, a results RecyclerView, a no-result text, an ad container, and the bindings of two
 * included layouts (a header and a banner ad). The static inflate and bind factories choose
 * between a new tree and an existing one. The overloads without a component pass DataBindingUtil's
 * default component to the deprecated ones, which call inflateInternal or bind with this layout
 * id.
 */
package com.zenmenix.staatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmenix.staatus.R;

public abstract class ActivitySearchUserPvcknBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout RLEdittextLayout;

  @NonNull
  public final RelativeLayout adLAyout;

  /**
   * A nested binding for the included banner ad layout. The subclass places it inside adLAyout and
   * forwards invalidation and the lifecycle owner to it.
   */
  @NonNull
  public final HoyBannerAdCommonPvcknBinding adViewL;

  @NonNull
  public final EditText etSearchText;

  /**
   * A nested binding for the included header layout, kept in step by the subclass in the same way
   * as adViewL.
   */
  @NonNull
  public final LayoutHeaderPvcknBinding head;

  @NonNull
  public final ImageView imSearch;

  @NonNull
  public final RecyclerView rvUserSearchLis;

  @NonNull
  public final TextView tvNoResult;

  /**
   * Eight final references, each assigned once. The subclass passes 2 as the local field count,
   * one for each nested binding.
   */
  protected ActivitySearchUserPvcknBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout RLEdittextLayout, RelativeLayout adLAyout,
      HoyBannerAdCommonPvcknBinding adViewL, EditText etSearchText, LayoutHeaderPvcknBinding head,
      ImageView imSearch, RecyclerView rvUserSearchLis, TextView tvNoResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.RLEdittextLayout = RLEdittextLayout;
    this.adLAyout = adLAyout;
    this.adViewL = adViewL;
    this.etSearchText = etSearchText;
    this.head = head;
    this.imSearch = imSearch;
    this.rvUserSearchLis = rvUserSearchLis;
    this.tvNoResult = tvNoResult;
  }

  @NonNull
  public static ActivitySearchUserPvcknBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchUserPvcknBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gains the inflated tree as a child only when attachToRoot is true. Otherwise it just
    // shapes the layout parameters.
    return ViewDataBinding.<ActivitySearchUserPvcknBinding>inflateInternal(inflater, R.layout.activity_search_user_pvckn, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchUserPvcknBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchUserPvcknBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller receives a detached root view.
    return ViewDataBinding.<ActivitySearchUserPvcknBinding>inflateInternal(inflater, R.layout.activity_search_user_pvckn, null, false, component);
  }

  public static ActivitySearchUserPvcknBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchUserPvcknBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for the root of a tree inflated from activity_search_user_pvckn, because the
    // lookup is keyed by that layout id.
    return (ActivitySearchUserPvcknBinding)bind(component, view, R.layout.activity_search_user_pvckn);
  }
}
