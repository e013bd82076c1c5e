/*
 * Binds GetCargoListActivity's views, click handlers and strings from a view tree, and clears the
 * view bindings again on unbind. The constructor looks up each required view under source, stores
 * it on the activity's fields, keeps the three clickable views in its own fields so unbind can
 * later detach their listeners, and then fills the activity's string fields from the resources of
 * source's context. unbind may run only once, and a second call throws.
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

public class GetCargoListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the bindings are already cleared.
   */
  private GetCargoListActivity target;

  private View imageViewBackView;

  private View textViewDateView;

  private View buttonSearchView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set, or
   * the required lookups fail.
   */
  public GetCargoListActivity_ViewBinding(GetCargoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GetCargoListActivity_ViewBinding(final GetCargoListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.imageViewBack, "field 'imageViewBack' and method 'onBack'");
    target.imageViewBack = Utils.castView(view, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    imageViewBackView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewDate, "field 'textViewDate' and method 'onSelectDate'");
    target.textViewDate = Utils.castView(view, R.id.textViewDate, "field 'textViewDate'", TextView.class);
    textViewDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectDate();
      }
    });
    // Views without a click handler are bound by type alone and need no field in this class.
    target.actBusNo = Utils.findRequiredViewAsType(source, R.id.actBusNo, "field 'actBusNo'", AutoCompleteTextView.class);
    target.textViewScreenTitle = Utils.findRequiredViewAsType(source, R.id.textViewScreenTitle, "field 'textViewScreenTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buttonSearch, "field 'buttonSearch' and method 'onClick'");
    target.buttonSearch = Utils.castView(view, R.id.buttonSearch, "field 'buttonSearch'", Button.class);
    buttonSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });

    // Strings are resolved through source's context, so they follow that context's locale and
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.cargo_list = res.getString(R.string.cargo_list);
    target.sInvalidFrom = res.getString(R.string.please_enter_bus_number);
    target.selectDate = res.getString(R.string.select_date);
    target.noInternetConnection = res.getString(R.string.no_internet_connection);
    target.validBus = res.getString(R.string.valid_bus);
    target.selectBusFromList = res.getString(R.string.select_bus_from_list);
    target.loading = res.getString(R.string.loading);
  }

  @Override
  public void unbind() {
    GetCargoListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind hits the guard above.
    this.target = null;

    target.imageViewBack = null;
    target.textViewDate = null;
    target.actBusNo = null;
    target.textViewScreenTitle = null;
    target.buttonSearch = null;

    // Detaching the listeners stops the views from holding the anonymous listeners, which
    // reference the activity.
    imageViewBackView.setOnClickListener(null);
    imageViewBackView = null;
    textViewDateView.setOnClickListener(null);
    textViewDateView = null;
    buttonSearchView.setOnClickListener(null);
    buttonSearchView = null;
  }
}
