/*
 * Connects SelectReturnBusFragment's fields to views found under a given root and attaches
 * debounced click handlers that call its back, date and change-date methods. It also fills the
 * fragment's string fields from resources. unbind nulls the view fields and removes the three
 * listeners, so the fragment keeps no views after its layout is gone. unbind may be called only
 * once; a second call throws.
 */
package com.midavel.otappbus.view.fragment;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midavel.otappbus.R;

/**
 * Binds the return-bus list screen: its views, the date, change-date and back clicks, and its
 * strings.
 */
public class SelectReturnBusFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes this field the already-unbound flag.
   */
  private SelectReturnBusFragment target;

  /**
   * Clickable views are kept here as well, so unbind can still remove their listeners after the
   * target's fields are nulled.
   */
  private View viewImageViewBack;

  private View viewTextViewDate;

  private View viewTextViewChangeDate;

  public SelectReturnBusFragment_ViewBinding(final SelectReturnBusFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that message.
    target.linearLayoutError = Utils.findRequiredViewAsType(source, R.id.linearLayoutError, "field 'linearLayoutError'", LinearLayout.class);
    target.recyclerViewBusRoute = Utils.findRequiredViewAsType(source, R.id.recyclerViewBusRoutes, "field 'recyclerViewBusRoute'", RecyclerView.class);
    // Views that also get a click method are found as plain Views first, so the same instance can
    // be kept for unbinding and then cast.
    view = Utils.findRequiredView(source, R.id.imageViewBack, "field 'imageViewBack' and method 'OnBack'");
    target.imageViewBack = Utils.castView(view, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    viewImageViewBack = view;
    // DebouncingOnClickListener drops clicks that arrive straight after an accepted one, so a fast
    // double tap calls OnBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnBack();
      }
    });
    target.textViewRoute = Utils.findRequiredViewAsType(source, R.id.textViewRoute, "field 'textViewRoute'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textViewDate, "field 'textViewDate' and method 'OnDate'");
    target.textViewDate = Utils.castView(view, R.id.textViewDate, "field 'textViewDate'", TextView.class);
    viewTextViewDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnDate();
      }
    });
    target.textViewDetails = Utils.findRequiredViewAsType(source, R.id.textViewDetails, "field 'textViewDetails'", TextView.class);
    target.textViewBusRoute = Utils.findRequiredViewAsType(source, R.id.textViewBusRoute, "field 'textViewBusRoute'", TextView.class);
    target.textViewSeatType = Utils.findRequiredViewAsType(source, R.id.textViewSeatType, "field 'textViewSeatType'", TextView.class);
    target.textViewFare = Utils.findRequiredViewAsType(source, R.id.textViewFare, "field 'textViewFare'", TextView.class);
    target.textViewSeats = Utils.findRequiredViewAsType(source, R.id.textViewSeats, "field 'textViewSeats'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textViewChangeDate, "field 'textViewChangeDate' and method 'OnChangeDate'");
    target.textViewChangeDate = Utils.castView(view, R.id.textViewChangeDate, "field 'textViewChangeDate'", TextView.class);
    viewTextViewChangeDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnChangeDate();
      }
    });

    // Strings are read once, at bind time, from the root's context, so they follow the locale
    // active then.
    Resources res = source.getContext().getResources();
    target.sNoInternet = res.getString(R.string.no_internet_connection);
    target.sLoading = res.getString(R.string.Loading);
    target.sSeatLabel = res.getString(R.string.seat);
    target.sVia = res.getString(R.string.via);
    target.sDateLabel = res.getString(R.string.Travel_date);
    // Both invalid-station messages use the same resource.
    target.sInvalidFrom = res.getString(R.string.please_enter_station_name);
    target.sInvalidTo = res.getString(R.string.please_enter_station_name);
    target.sOnlyAlphabets = res.getString(R.string.only_alphabets_are_allowed);
    target.sSelectStationError = res.getString(R.string.please_select_station_form_list);
  }

  @Override
  public void unbind() {
    SelectReturnBusFragment target = this.target;
    // Guards against a second unbind after the bindings are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call trips the guard above.
    this.target = null;

    target.linearLayoutError = null;
    target.recyclerViewBusRoute = null;
    target.imageViewBack = null;
    target.textViewRoute = null;
    target.textViewDate = null;
    target.textViewDetails = null;
    target.textViewBusRoute = null;
    target.textViewSeatType = null;
    target.textViewFare = null;
    target.textViewSeats = null;
    target.textViewChangeDate = null;

    // Removing the listeners drops the anonymous classes, and with them their reference to the
    // target.
    viewImageViewBack.setOnClickListener(null);
    viewImageViewBack = null;
    viewTextViewDate.setOnClickListener(null);
    viewTextViewDate = null;
    viewTextViewChangeDate.setOnClickListener(null);
    viewTextViewChangeDate = null;
  }
}
