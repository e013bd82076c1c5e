/*
 * Holds typed handles for the stock-in layout's FrameLayout and two plain views, plus a
 * StockInViewModel slot. Static factories either inflate R.layout.activity_save_stock_in or wrap a
 * view already built from it. The three-argument and one-argument inflate forms, and bind(View),
 * add DataBindingUtil's default component and forward to the deprecated overloads, which call
 * ViewDataBinding directly. setViewModel is left to subclasses; getViewModel reads back
 * mViewModel.
 */
package com.midavel.otappbus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.midavel.otappbus.R;
import com.midavel.otappbus.viewmodel.StockInViewModel;

public abstract class ActivitySaveStockInBinding extends ViewDataBinding {

  /**
   * Null until a subclass stores a view model; it is bindable so the property can be observed
   * through the library.
   */
  @Bindable
  protected StockInViewModel mViewModel;

  public final FrameLayout frameLayoutStock;

  public final View titleBar;

  public final View toolBar;

  /**
   * Parameters follow the sort order of the field names: frameLayoutStock, titleBar, toolBar. The
   * last two share the View type, so a positional mix-up compiles silently.
   */
  protected ActivitySaveStockInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayoutStock, View titleBar, View toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayoutStock = frameLayoutStock;
    this.titleBar = titleBar;
    this.toolBar = toolBar;
  }

  public abstract void setViewModel(@Nullable StockInViewModel viewModel);

  @Nullable
  public StockInViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySaveStockInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true and a non-null root, the inflated hierarchy is added to root as it is
   * created.
   */
  @NonNull
  @Deprecated
  public static ActivitySaveStockInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySaveStockInBinding>inflateInternal(inflater, R.layout.activity_save_stock_in, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySaveStockInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySaveStockInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySaveStockInBinding>inflateInternal(inflater, R.layout.activity_save_stock_in, null, false, component);
  }

  @NonNull
  public static ActivitySaveStockInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySaveStockInBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySaveStockInBinding)bind(component, view, R.layout.activity_save_stock_in);
  }
}
