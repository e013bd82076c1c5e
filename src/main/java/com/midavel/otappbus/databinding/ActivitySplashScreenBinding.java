/*
 * Exposes the splash layout's logo ImageView, AllianceLoader and RelativeLayout as final fields,
 * and keeps a SplashViewModel reference for subclasses to fill. Static methods inflate
 * R.layout.activity_splash_screen or bind an existing view. Convenience overloads add
 * DataBindingUtil's default component and delegate, while the deprecated ones pass a caller-chosen
 * component straight to ViewDataBinding. The result of the library's bind is cast to this type.
 */
package com.midavel.otappbus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.agrawalsuneet.dotsloader.loaders.AllianceLoader;
import com.midavel.otappbus.R;
import com.midavel.otappbus.viewmodel.SplashViewModel;

public abstract class ActivitySplashScreenBinding extends ViewDataBinding {

  /**
   * Written by the subclass's setViewModel and read by getViewModel; null until then.
   */
  @Bindable
  protected SplashViewModel mViewModel;

  public final ImageView imageViewLogo;

  public final AllianceLoader loaderImage;

  public final RelativeLayout relativeLayout;

  /**
   * Views are taken by position as imageViewLogo, loaderImage, relativeLayout; each has a distinct
   * type, so a misordered call fails to compile rather than crossing fields.
   */
  protected ActivitySplashScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageViewLogo, AllianceLoader loaderImage, RelativeLayout relativeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewLogo = imageViewLogo;
    this.loaderImage = loaderImage;
    this.relativeLayout = relativeLayout;
  }

  public abstract void setViewModel(@Nullable SplashViewModel viewModel);

  @Nullable
  public SplashViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySplashScreenBinding>inflateInternal(inflater, R.layout.activity_splash_screen, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned binding's root stays detached
    // until the caller adds it somewhere.
    return ViewDataBinding.<ActivitySplashScreenBinding>inflateInternal(inflater, R.layout.activity_splash_screen, null, false, component);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashScreenBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySplashScreenBinding)bind(component, view, R.layout.activity_splash_screen);
  }
}
