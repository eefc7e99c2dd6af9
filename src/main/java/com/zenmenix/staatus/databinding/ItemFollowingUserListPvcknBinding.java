/*
 * Exposes the circular profile image and the name text of the item_following_user_list_pvckn
 * layout as ivProfile and tvName, and offers static factories that inflate that layout or wrap an
 * existing root. Each overload without a component argument forwards
 * DataBindingUtil.getDefaultComponent() to its deprecated counterpart. That counterpart hands the
 * layout id to ViewDataBinding, so the data binding mapper returns the concrete subclass.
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

import com.zenmenix.staatus.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of item_following_user_list_pvckn, written by hand in the generated form (no
 * data binding processor runs). Each field is set once in the constructor and never reassigned.
 */
public abstract class ItemFollowingUserListPvcknBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView ivProfile;

  @NonNull
  public final TextView tvName;

  /**
   * The subclass supplies both views already cast from its bindings array, ivProfile from slot 1
   * and tvName from slot 2, and passes 0 for _localFieldCount.
   */
  protected ItemFollowingUserListPvcknBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView ivProfile, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivProfile = ivProfile;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemFollowingUserListPvcknBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFollowingUserListPvcknBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the new view keeps the layout params built from root but is not
    // added to it.
    return ViewDataBinding.<ItemFollowingUserListPvcknBinding>inflateInternal(inflater, R.layout.item_following_user_list_pvckn, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFollowingUserListPvcknBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFollowingUserListPvcknBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFollowingUserListPvcknBinding>inflateInternal(inflater, R.layout.item_following_user_list_pvckn, null, false, component);
  }

  public static ItemFollowingUserListPvcknBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFollowingUserListPvcknBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_following_user_list_pvckn for this cast to succeed.
    return (ItemFollowingUserListPvcknBinding)bind(component, view, R.layout.item_following_user_list_pvckn);
  }
}
