/*
 * Declares the typed view handles and the view-model slot for the privacy policy layout. It also
 * offers static entry points that either inflate that layout or attach to a view already inflated
 * from it. Every inflate and bind overload ends in ViewDataBinding with
 * R.layout.activity_privacy_policy, and the shorter ones supply DataBindingUtil's default
 * component first. Subclasses provide setViewModel, which fills the mViewModel that getViewModel
 * returns.
 */
package com.midavel.otappbus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.midavel.otappbus.R;
import com.midavel.otappbus.viewmodel.PrivacyPolicyViewModel;

public abstract class ActivityPrivacyPolicyBinding extends ViewDataBinding {

  /**
   * Marked bindable so the library can treat it as an observable property; it stays null until a
   * subclass's setViewModel assigns it.
   */
  @Bindable
  protected PrivacyPolicyViewModel mViewModel;

  public final View toolBar;

  public final View toolBarC;

  public final WebView webView;

  /**
   * Views arrive by position in the order toolBar, toolBarC, webView; toolBar and toolBarC are
   * both plain View, so swapping them still compiles but crosses the fields.
   */
  protected ActivityPrivacyPolicyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View toolBar, View toolBarC, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBar = toolBar;
    this.toolBarC = toolBarC;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable PrivacyPolicyViewModel viewModel);

  @Nullable
  public PrivacyPolicyViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPrivacyPolicyBinding>inflateInternal(inflater, R.layout.activity_privacy_policy, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout parameters are not
    // resolved against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPrivacyPolicyBinding>inflateInternal(inflater, R.layout.activity_privacy_policy, null, false, component);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrivacyPolicyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPrivacyPolicyBinding)bind(component, view, R.layout.activity_privacy_policy);
  }
}
