/*
 * Connects a PassengerTicketDetailsFragment to its inflated layout. The constructor looks up each
 * required view under source by id, casts it to the field's type and stores it on the fragment. It
 * also routes taps on the sender-copy text to the fragment's back() and copies two string
 * resources into fields. unbind() reverses this by clearing every view field and detaching the one
 * click listener, and after that the binding can't be used again. Bind once after the layout is
 * inflated and unbind once when that view goes away, because a second unbind() throws.
 */
package com.midavel.otappbus.view.fragment;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midavel.otappbus.R;

public class PassengerTicketDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); a null value marks the binding as already
   * cleared, which is what unbind() checks.
   */
  private PassengerTicketDetailsFragment target;

  /**
   * Kept only so unbind() can remove the listener set on this view; that listener captures target,
   * so while it stays attached the view keeps the fragment reachable.
   */
  private View view7f080389;

  /**
   * If any of these ids is absent from source, or resolves to a view of another class, the Utils
   * lookups throw and the quoted description names the field (and method) involved. The layout
   * must therefore contain every id bound below.
   */
  public PassengerTicketDetailsFragment_ViewBinding(
      final PassengerTicketDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.textViewBusName = Utils.findRequiredViewAsType(source, R.id.textViewBusName, "field 'textViewBusName'", TextView.class);
    target.textViewBookingId = Utils.findRequiredViewAsType(source, R.id.textViewBookingId, "field 'textViewBookingId'", TextView.class);
    target.textViewReturnBookingId = Utils.findRequiredViewAsType(source, R.id.textViewReturnBookingId, "field 'textViewReturnBookingId'", TextView.class);
    // This view backs both a field and a click handler, so it is fetched untyped first and then
    // cast; the description names both the field and back() for the error message.
    view = Utils.findRequiredView(source, R.id.textViewSenderCopy, "field 'textViewSenderCopy' and method 'back'");
    target.textViewSenderCopy = Utils.castView(view, R.id.textViewSenderCopy, "field 'textViewSenderCopy'", TextView.class);
    view7f080389 = view;
    // The debouncing listener drops a tap that arrives before the previous one has been
    // dispatched, so a quick double tap calls back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
    target.textViewTicketNo = Utils.findRequiredViewAsType(source, R.id.textViewTicketNo, "field 'textViewTicketNo'", TextView.class);
    target.textViewDate = Utils.findRequiredViewAsType(source, R.id.textViewDate, "field 'textViewDate'", TextView.class);
    target.textViewDepartureTime = Utils.findRequiredViewAsType(source, R.id.textViewDepartureTime, "field 'textViewDepartureTime'", TextView.class);
    target.textViewFrom = Utils.findRequiredViewAsType(source, R.id.textViewFrom, "field 'textViewFrom'", TextView.class);
    target.textViewTo = Utils.findRequiredViewAsType(source, R.id.textViewTo, "field 'textViewTo'", TextView.class);
    target.textViewSingleFare = Utils.findRequiredViewAsType(source, R.id.textViewSingleFare, "field 'textViewSingleFare'", TextView.class);
    target.textViewAmount = Utils.findRequiredViewAsType(source, R.id.textViewAmount, "field 'textViewAmount'", TextView.class);
    target.textViewTotalSeats = Utils.findRequiredViewAsType(source, R.id.textViewTotalSeats, "field 'textViewTotalSeats'", TextView.class);
    target.listViewPassengerDetails = Utils.findRequiredViewAsType(source, R.id.listViewPassengerDetails, "field 'listViewPassengerDetails'", ListView.class);
    // The return-trip card and all the Return fields below are required lookups too, so the layout
    // has to include them even when a ticket has no return leg.
    target.cardViewReturn = Utils.findRequiredViewAsType(source, R.id.cardViewReturn, "field 'cardViewReturn'", CardView.class);
    target.textViewReturnBusName = Utils.findRequiredViewAsType(source, R.id.textViewReturnBusName, "field 'textViewReturnBusName'", TextView.class);
    target.textViewReturnTicketNo = Utils.findRequiredViewAsType(source, R.id.textViewReturnTicketNo, "field 'textViewReturnTicketNo'", TextView.class);
    target.textViewReturnDate = Utils.findRequiredViewAsType(source, R.id.textViewReturnDate, "field 'textViewReturnDate'", TextView.class);
    target.textViewReturnDepartureTime = Utils.findRequiredViewAsType(source, R.id.textViewReturnDepartureTime, "field 'textViewReturnDepartureTime'", TextView.class);
    target.textViewReturnFrom = Utils.findRequiredViewAsType(source, R.id.textViewReturnFrom, "field 'textViewReturnFrom'", TextView.class);
    target.textViewReturnTo = Utils.findRequiredViewAsType(source, R.id.textViewReturnTo, "field 'textViewReturnTo'", TextView.class);
    target.textViewReturnSingleFare = Utils.findRequiredViewAsType(source, R.id.textViewReturnSingleFare, "field 'textViewReturnSingleFare'", TextView.class);
    target.textViewReturnAmount = Utils.findRequiredViewAsType(source, R.id.textViewReturnAmount, "field 'textViewReturnAmount'", TextView.class);
    target.textViewReturnTotalSeats = Utils.findRequiredViewAsType(source, R.id.textViewReturnTotalSeats, "field 'textViewReturnTotalSeats'", TextView.class);
    target.listViewReturnPassengerDetails = Utils.findRequiredViewAsType(source, R.id.listViewReturnPassengerDetails, "field 'listViewReturnPassengerDetails'", ListView.class);
    target.textViewBoardingPoint = Utils.findRequiredViewAsType(source, R.id.textViewBoardingPoint, "field 'textViewBoardingPoint'", TextView.class);
    target.textViewDropping = Utils.findRequiredViewAsType(source, R.id.textViewDropping, "field 'textViewDropping'", TextView.class);
    target.textViewReturnBoardingPoint = Utils.findRequiredViewAsType(source, R.id.textViewReturnBoardingPoint, "field 'textViewReturnBoardingPoint'", TextView.class);
    target.textViewReturnDropping = Utils.findRequiredViewAsType(source, R.id.textViewReturnDropping, "field 'textViewReturnDropping'", TextView.class);
    target.linearlayoutVia = Utils.findRequiredViewAsType(source, R.id.linearlayoutVia, "field 'linearlayoutVia'", LinearLayout.class);
    target.textViewVia = Utils.findRequiredViewAsType(source, R.id.textViewVia, "field 'textViewVia'", TextView.class);
    target.textViewMessage = Utils.findRequiredViewAsType(source, R.id.textViewMessage, "field 'textViewMessage'", TextView.class);
    target.linearlayoutReturnVia = Utils.findRequiredViewAsType(source, R.id.linearlayoutReturnVia, "field 'linearlayoutReturnVia'", LinearLayout.class);
    target.textViewReturnVia = Utils.findRequiredViewAsType(source, R.id.textViewReturnVia, "field 'textViewReturnVia'", TextView.class);
    target.textViewMessageReturn = Utils.findRequiredViewAsType(source, R.id.textViewMessageReturn, "field 'textViewMessageReturn'", TextView.class);

    // The strings are resolved once, with the source view's context, so they reflect the
    // configuration at bind time; a later locale change reaches them only when the view is bound
    // again.
    Resources res = source.getContext().getResources();
    target.sVia = res.getString(R.string.via);
    target.Congratulations_Your_ticket_has_been_booked_successfully = res.getString(R.string.Congratulations_Your_ticket_has_been_booked_successfully);
  }

  @Override
  public void unbind() {
    PassengerTicketDetailsFragment target = this.target;
    // target is nulled by the first call, so a repeated unbind() ends up here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the destroyed view tree be collected while the fragment object
    // lives on. Fragment code that reads these fields after unbind() gets null. The two string
    // fields are left as they are.
    target.textViewBusName = null;
    target.textViewBookingId = null;
    target.textViewReturnBookingId = null;
    target.textViewSenderCopy = null;
    target.textViewTicketNo = null;
    target.textViewDate = null;
    target.textViewDepartureTime = null;
    target.textViewFrom = null;
    target.textViewTo = null;
    target.textViewSingleFare = null;
    target.textViewAmount = null;
    target.textViewTotalSeats = null;
    target.listViewPassengerDetails = null;
    target.cardViewReturn = null;
    target.textViewReturnBusName = null;
    target.textViewReturnTicketNo = null;
    target.textViewReturnDate = null;
    target.textViewReturnDepartureTime = null;
    target.textViewReturnFrom = null;
    target.textViewReturnTo = null;
    target.textViewReturnSingleFare = null;
    target.textViewReturnAmount = null;
    target.textViewReturnTotalSeats = null;
    target.listViewReturnPassengerDetails = null;
    target.textViewBoardingPoint = null;
    target.textViewDropping = null;
    target.textViewReturnBoardingPoint = null;
    target.textViewReturnDropping = null;
    target.linearlayoutVia = null;
    target.textViewVia = null;
    target.textViewMessage = null;
    target.linearlayoutReturnVia = null;
    target.textViewReturnVia = null;
    target.textViewMessageReturn = null;

    // Detaches back() from the sender-copy view; this stored reference is the only handle the
    // binding still has to that view.
    view7f080389.setOnClickListener(null);
    view7f080389 = null;
  }
}
