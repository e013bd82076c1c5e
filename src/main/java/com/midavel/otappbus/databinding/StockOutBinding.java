/*
 * Declares the typed binding for the stock_out layout: it exposes the layout's frame, title bar
 * and tool bar views and holds a StockOutViewModel variable, while the concrete subclass fills
 * these in and performs the binding. Callers either inflate R.layout.stock_out through an inflate
 * overload or wrap an already inflated view with bind. The overloads without a component argument
 * pass DataBindingUtil's default component to the deprecated ones, which do the work.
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
import com.midavel.otappbus.viewmodel.StockOutViewModel;

public abstract class StockOutBinding extends ViewDataBinding {
  public final FrameLayout frameLayoutStockOut;

  public final View titleBar;

  public final View toolBar;

  @Bindable
  protected StockOutViewModel mViewModel;

  protected StockOutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayoutStockOut, View titleBar, View toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayoutStockOut = frameLayoutStockOut;
    this.titleBar = titleBar;
    this.toolBar = toolBar;
  }

  public abstract void setViewModel(@Nullable StockOutViewModel viewModel);

  @Nullable
  public StockOutViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static StockOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StockOutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.stock_out under the given parent and returns the binding
    // created for that layout.
    return ViewDataBinding.<StockOutBinding>inflateInternal(inflater, R.layout.stock_out, root, attachToRoot, component);
  }

  @NonNull
  public static StockOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StockOutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the returned root view is detached and its layout params are not
    // taken from any container.
    return ViewDataBinding.<StockOutBinding>inflateInternal(inflater, R.layout.stock_out, null, false, component);
  }

  public static StockOutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StockOutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from stock_out, the layout id passed to
    // bind.
    return (StockOutBinding)bind(component, view, R.layout.stock_out);
  }
}
