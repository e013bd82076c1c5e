/*
 * Abstract binding for activity_passenger_bus: it holds the root frameLayout passed by a subclass
 * and the PassengerBusViewModel variable, whose setter the subclass supplies and which
 * getViewModel returns, null until set.
 */
package com.midavel.otappbus.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.midavel.otappbus.viewmodel.PassengerBusViewModel;

/**
 * Typed handle on activity_passenger_bus: the root frameLayout, plus the view model the layout
 * declares.
 */
public abstract class ActivityPassengerBusBinding extends ViewDataBinding {

  @Bindable
  protected PassengerBusViewModel mViewModel;

  public final FrameLayout frameLayout;

  protected ActivityPassengerBusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
  }

  public abstract void setViewModel(@Nullable PassengerBusViewModel viewModel);

  @Nullable
  public PassengerBusViewModel getViewModel() {
    return mViewModel;
  }
}
