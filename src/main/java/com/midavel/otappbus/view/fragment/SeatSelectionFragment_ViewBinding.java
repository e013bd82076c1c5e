/*
 * Binds a SeatSelectionFragment to its inflated layout. The constructor fills the fragment's view
 * fields from source by id and attaches debounced click handlers for book, back, lower deck and
 * upper deck. It then copies two colors and several strings from resources into fields. unbind()
 * clears the view fields and all four listeners and may run only once. Every id must exist in the
 * layout, or construction throws.
 */
package com.midavel.otappbus.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midavel.otappbus.R;

public class SeatSelectionFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() relies on the null to reject a second
   * call.
   */
  private SeatSelectionFragment target;

  /**
   * Each of these four views holds one click listener set in the constructor; unbind() uses them
   * to remove those listeners, which capture target.
   */
  private View view7f08030a;

  private View view7f08014a;

  private View view7f080339;

  private View view7f0803a4;

  public SeatSelectionFragment_ViewBinding(final SeatSelectionFragment target, View source) {
    this.target = target;

    View view;
    target.textViewArrivingTime = Utils.findRequiredViewAsType(source, R.id.textViewArrivingTime, "field 'textViewArrivingTime'", TextView.class);
    target.textViewTotalFare = Utils.findRequiredViewAsType(source, R.id.textViewTotalFare, "field 'textViewTotalFare'", TextView.class);
    target.textViewDepartureTime = Utils.findRequiredViewAsType(source, R.id.textViewDepartureTime, "field 'textViewDepartureTime'", TextView.class);
    target.textViewSeatDetails = Utils.findRequiredViewAsType(source, R.id.textViewSeatDetails, "field 'textViewSeatDetails'", TextView.class);
    target.textViewBusName = Utils.findRequiredViewAsType(source, R.id.textViewBusName, "field 'textViewBusName'", TextView.class);
    target.textViewDetails = Utils.findRequiredViewAsType(source, R.id.textViewDetails, "field 'textViewDetails'", TextView.class);
    target.textViewJourneyTime = Utils.findRequiredViewAsType(source, R.id.textViewJourneyTime, "field 'textViewJourneyTime'", TextView.class);
    target.textViewBusRoute = Utils.findRequiredViewAsType(source, R.id.textViewBusRoute, "field 'textViewBusRoute'", TextView.class);
    target.textViewBusType = Utils.findRequiredViewAsType(source, R.id.textViewBusType, "field 'textViewBusType'", TextView.class);
    // Views that carry a handler are looked up untyped, cast, stored both on the fragment and
    // here, and then given a debouncing listener, so a rapid double tap calls the handler only
    // once.
    view = Utils.findRequiredView(source, R.id.textViewBook, "field 'textViewBook' and method 'onBook'");
    target.textViewBook = Utils.castView(view, R.id.textViewBook, "field 'textViewBook'", TextView.class);
    view7f08030a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBook();
      }
    });
    // The field name and the id differ here: textViewDate is filled from the view whose id is
    // textViewTravelDate.
    target.textViewDate = Utils.findRequiredViewAsType(source, R.id.textViewTravelDate, "field 'textViewDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageViewBack, "field 'imageViewBack' and method 'onBack'");
    target.imageViewBack = Utils.castView(view, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    view7f08014a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBack();
      }
    });
    target.recyclerViewSeats = Utils.findRequiredViewAsType(source, R.id.recyclerViewSeats, "field 'recyclerViewSeats'", RecyclerView.class);
    target.recyclerViewUpperSeats = Utils.findRequiredViewAsType(source, R.id.recyclerViewUpperSeats, "field 'recyclerViewUpperSeats'", RecyclerView.class);
    target.linearLayoutSeatsOptions = Utils.findRequiredViewAsType(source, R.id.linearLayoutSeatsOptions, "field 'linearLayoutSeatsOptions'", LinearLayout.class);
    // Lower and upper each have their own handler, onLower() and onUpper(), wired the same way as
    // the book button above.
    view = Utils.findRequiredView(source, R.id.textViewLower, "field 'textViewLower' and method 'onLower'");
    target.textViewLower = Utils.castView(view, R.id.textViewLower, "field 'textViewLower'", TextView.class);
    view7f080339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLower();
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewUpper, "field 'textViewUpper' and method 'onUpper'");
    target.textViewUpper = Utils.castView(view, R.id.textViewUpper, "field 'textViewUpper'", TextView.class);
    view7f0803a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onUpper();
      }
    });
    target.textViewBus = Utils.findRequiredViewAsType(source, R.id.textViewBus, "field 'textViewBus'", TextView.class);

    // The colors go through ContextCompat.getColor so the resource is resolved with the view's
    // context and theme. Like the strings, they are read once at bind time and don't follow later
    // configuration changes.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
    target.colorDivider = ContextCompat.getColor(context, R.color.colorDivider);
    target.sLoading = res.getString(R.string.Loading);
    target.sFare = res.getString(R.string.Fare);
    target.sNoInternet = res.getString(R.string.no_internet_connection);
    target.sSelectBus = res.getString(R.string.please_select_seats);
    target.something_went_wrong = res.getString(R.string.something_went_wrong_try_again);
    target.sDateLabel = res.getString(R.string.Travel_date);
    target.sVia = res.getString(R.string.via);
  }

  @Override
  public void unbind() {
    SeatSelectionFragment target = this.target;
    // A second unbind() throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled; the colors and strings copied in the constructor stay on the
    // fragment.
    target.textViewArrivingTime = null;
    target.textViewTotalFare = null;
    target.textViewDepartureTime = null;
    target.textViewSeatDetails = null;
    target.textViewBusName = null;
    target.textViewDetails = null;
    target.textViewJourneyTime = null;
    target.textViewBusRoute = null;
    target.textViewBusType = null;
    target.textViewBook = null;
    target.textViewDate = null;
    target.imageViewBack = null;
    target.recyclerViewSeats = null;
    target.recyclerViewUpperSeats = null;
    target.linearLayoutSeatsOptions = null;
    target.textViewLower = null;
    target.textViewUpper = null;
    target.textViewBus = null;

    // Each listener is removed before its reference is dropped, so none of the four views keeps
    // the fragment reachable after unbind().
    view7f08030a.setOnClickListener(null);
    view7f08030a = null;
    view7f08014a.setOnClickListener(null);
    view7f08014a = null;
    view7f080339.setOnClickListener(null);
    view7f080339 = null;
    view7f0803a4.setOnClickListener(null);
    view7f0803a4 = null;
  }
}
