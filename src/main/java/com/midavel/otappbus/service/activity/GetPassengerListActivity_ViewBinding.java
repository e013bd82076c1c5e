/*
 * Binds GetPassengerListActivity's views, click handlers and strings from a view tree, and clears
 * the view bindings again on unbind. The constructor resolves each required view under source and
 * stores it on the activity, and it keeps the back, date and search views in its own fields so
 * that unbind can remove their listeners. Error texts and labels are then read from the resources
 * of source's context into the activity's fields. unbind may run only once, because the second
 * call finds the target already null and throws.
 */
package com.midavel.otappbus.service.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midavel.otappbus.R;

public class GetPassengerListActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and that null is what the guard in unbind checks.
   */
  private GetPassengerListActivity target;

  private View imageViewBackView;

  private View textViewDateView;

  private View buttonSearchView;

  /**
   * Uses the window's decor view as the root, so this must run after the activity's layout is set,
   * or the required views are not found.
   */
  public GetPassengerListActivity_ViewBinding(GetPassengerListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GetPassengerListActivity_ViewBinding(final GetPassengerListActivity target, View source) {
    this.target = target;

    View view;
    target.textViewScreenTitle = Utils.findRequiredViewAsType(source, R.id.textViewScreenTitle, "field 'textViewScreenTitle'", TextView.class);
    // A missing id makes findRequiredView throw, with a message naming the field and the onBack
    // method.
    view = Utils.findRequiredView(source, R.id.imageViewBack, "field 'imageViewBack' and method 'onBack'");
    target.imageViewBack = Utils.castView(view, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    imageViewBackView = view;
    // Repeated quick taps are dropped by the debouncing listener, so onBack runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // The two station fields and the bus number field have no click handlers, so they are looked
    // up by type only.
    target.actFrom = Utils.findRequiredViewAsType(source, R.id.actFrom, "field 'actFrom'", AutoCompleteTextView.class);
    target.actTo = Utils.findRequiredViewAsType(source, R.id.actTo, "field 'actTo'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.textViewDate, "field 'textViewDate' and method 'onSelectDate'");
    target.textViewDate = Utils.castView(view, R.id.textViewDate, "field 'textViewDate'", TextView.class);
    textViewDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonSearch, "field 'buttonSearch' and method 'onClick'");
    target.buttonSearch = Utils.castView(view, R.id.buttonSearch, "field 'buttonSearch'", Button.class);
    buttonSearchView = view;
    // Search clicks go to the activity's onClick, which takes no view argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.actBusNo = Utils.findRequiredViewAsType(source, R.id.actBusNo, "field 'actBusNo'", AutoCompleteTextView.class);

    // Resources come from source's context, so the texts match that context's locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.passenger_list = res.getString(R.string.passenger_list);
    // From and To both get the same station-name error text, and only the field names differ.
    target.sInvalidFrom = res.getString(R.string.please_enter_station_name);
    target.sInvalidTo = res.getString(R.string.please_enter_station_name);
    target.sSelectStationError = res.getString(R.string.please_select_station_form_list);
    target.sInvalidBusNo = res.getString(R.string.please_enter_bus_number);
    target.sSelectBusError = res.getString(R.string.Please_select_bus_from_list);
    // sLoading reads the capitalised Loading resource, which is a separate resource from loading.
    target.sLoading = res.getString(R.string.Loading);
    target.no_bus_found = res.getString(R.string.no_bus_found);
    target.sNoInternet = res.getString(R.string.no_internet_connection);
    target.sOnlyAlphabets = res.getString(R.string.only_alphabets_are_allowed);
  }

  @Override
  public void unbind() {
    GetPassengerListActivity target = this.target;
    // A second unbind throws here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled, and the string fields keep their values after unbind.
    target.textViewScreenTitle = null;
    target.imageViewBack = null;
    target.actFrom = null;
    target.actTo = null;
    target.textViewDate = null;
    target.buttonSearch = null;
    target.actBusNo = null;

    // Listeners are removed before the references are dropped, so the views keep no link back to
    // the activity.
    imageViewBackView.setOnClickListener(null);
    imageViewBackView = null;
    textViewDateView.setOnClickListener(null);
    textViewDateView = null;
    buttonSearchView.setOnClickListener(null);
    buttonSearchView = null;
  }
}
