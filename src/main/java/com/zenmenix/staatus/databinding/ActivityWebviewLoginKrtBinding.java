/*
 * Declares the binding for the web view login layout, exposing its WebView as a final field. The
 * static inflate overloads and bind turn a LayoutInflater or an existing root view into an
 * instance through the data binding library; the non-deprecated ones supply DataBindingUtil's
 * default component and pass through to the deprecated ones, which call inflateInternal or bind.
 */
package com.zenmenix.staatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenmenix.staatus.R;

/**
 * Holds the views of activity_webview_login_krt, written by hand in the generated form (no data
 * binding processor runs). Each field is set once in the constructor and never reassigned.
 */
public abstract class ActivityWebviewLoginKrtBinding extends ViewDataBinding {
  @NonNull
  public final WebView webView;

  protected ActivityWebviewLoginKrtBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  @NonNull
  public static ActivityWebviewLoginKrtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebviewLoginKrtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the binding the library creates for it.
    return ViewDataBinding.<ActivityWebviewLoginKrtBinding>inflateInternal(inflater, R.layout.activity_webview_login_krt, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebviewLoginKrtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebviewLoginKrtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller places the returned root view
    // itself.
    return ViewDataBinding.<ActivityWebviewLoginKrtBinding>inflateInternal(inflater, R.layout.activity_webview_login_krt, null, false, component);
  }

  public static ActivityWebviewLoginKrtBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebviewLoginKrtBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_webview_login_krt for this cast to succeed.
    return (ActivityWebviewLoginKrtBinding)bind(component, view, R.layout.activity_webview_login_krt);
  }
}
