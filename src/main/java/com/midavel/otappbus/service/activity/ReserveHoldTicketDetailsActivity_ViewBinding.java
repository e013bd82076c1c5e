/*
 * Wires a ReserveHoldTicketDetailsActivity to its layout. It looks up every view the activity
 * shows for an outbound and a return trip and stores each in the matching activity field. It hooks
 * the two clickable text views to activity methods and copies a long set of string resources into
 * activity fields. All of this happens once, in the two-argument constructor, which the
 * one-argument form reaches by passing the window's decor view. unbind reverses only the view
 * part: it nulls the view fields and detaches the two click listeners, and it works only once.
 */
package com.midavel.otappbus.service.activity;

import android.content.Context;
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

public class ReserveHoldTicketDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set by the constructor and cleared by unbind, whose null check uses it
   * to refuse a second call.
   */
  private ReserveHoldTicketDetailsActivity target;

  /**
   * Kept only so unbind can remove the pay listener; it holds the same view as target.textViewPay,
   * which unbind has already nulled by the time it gets here.
   */
  private View view7f08034a;

  /**
   * Same role as view7f08034a, for the receiver-copy view.
   */
  private View view7f080353;

  /**
   * Searches the whole window, so it finds the views only if the activity has already set its
   * content view; otherwise the required lookups below fail.
   */
  public ReserveHoldTicketDetailsActivity_ViewBinding(ReserveHoldTicketDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root under which each id is looked up; binding into a different view hierarchy
   * means passing that root here instead of the decor view.
   */
  public ReserveHoldTicketDetailsActivity_ViewBinding(final ReserveHoldTicketDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is what ButterKnife's error names when the id is missing or the view
    // is not a TextView, so a layout without textViewPay makes this constructor throw instead of
    // leaving a null field.
    view = Utils.findRequiredView(source, R.id.textViewPay, "field 'textViewPay' and method 'textViewPay'");
    target.textViewPay = Utils.castView(view, R.id.textViewPay, "field 'textViewPay'", TextView.class);
    view7f08034a = view;
    // The debouncing listener drops a second click that arrives while one is still being handled,
    // so a fast double tap calls textViewPay once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textViewPay();
      }
    });
    // Bound the same way as textViewPay: required lookup, cast, kept reference, and a debounced
    // click that calls the like-named method.
    view = Utils.findRequiredView(source, R.id.textViewReceiverCopy, "field 'textViewReceiverCopy' and method 'textViewReceiverCopy'");
    target.textViewReceiverCopy = Utils.castView(view, R.id.textViewReceiverCopy, "field 'textViewReceiverCopy'", TextView.class);
    view7f080353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textViewReceiverCopy();
      }
    });
    // The remaining views have no click handler and are only looked up and cast; every one is
    // required, return-trip views included, so the layout must contain all of them or binding
    // throws.
    target.textViewBusName = Utils.findRequiredViewAsType(source, R.id.textViewBusName, "field 'textViewBusName'", TextView.class);
    target.textViewBookingId = Utils.findRequiredViewAsType(source, R.id.textViewBookingId, "field 'textViewBookingId'", TextView.class);
    target.textViewReturnBookingId = Utils.findRequiredViewAsType(source, R.id.textViewReturnBookingId, "field 'textViewReturnBookingId'", TextView.class);
    target.textViewTicketNo = Utils.findRequiredViewAsType(source, R.id.textViewTicketNo, "field 'textViewTicketNo'", TextView.class);
    target.textViewDate = Utils.findRequiredViewAsType(source, R.id.textViewDate, "field 'textViewDate'", TextView.class);
    target.textViewDepartureTime = Utils.findRequiredViewAsType(source, R.id.textViewDepartureTime, "field 'textViewDepartureTime'", TextView.class);
    target.textViewFrom = Utils.findRequiredViewAsType(source, R.id.textViewFrom, "field 'textViewFrom'", TextView.class);
    target.textViewTo = Utils.findRequiredViewAsType(source, R.id.textViewTo, "field 'textViewTo'", TextView.class);
    target.textViewSingleFare = Utils.findRequiredViewAsType(source, R.id.textViewSingleFare, "field 'textViewSingleFare'", TextView.class);
    target.textViewAmount = Utils.findRequiredViewAsType(source, R.id.textViewAmount, "field 'textViewAmount'", TextView.class);
    target.textViewTotalSeats = Utils.findRequiredViewAsType(source, R.id.textViewTotalSeats, "field 'textViewTotalSeats'", TextView.class);
    // Only the ListView reference is bound here; filling it with passenger rows is left to the
    // activity.
    target.listViewPassengerDetails = Utils.findRequiredViewAsType(source, R.id.listViewPassengerDetails, "field 'listViewPassengerDetails'", ListView.class);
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
    target.textViewMessageReturn = Utils.findRequiredViewAsType(source, R.id.textViewMessageReturn, "field 'textViewMessageReturn'", TextView.class);
    target.linearlayoutReturnVia = Utils.findRequiredViewAsType(source, R.id.linearlayoutReturnVia, "field 'linearlayoutReturnVia'", LinearLayout.class);
    target.textViewReturnVia = Utils.findRequiredViewAsType(source, R.id.textViewReturnVia, "field 'textViewReturnVia'", TextView.class);
    // Strings are read from the source view's context, so they follow the locale active at bind
    // time; a later locale change does not update these already-copied fields.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Each line copies one resource into one plain string field; unbind does not touch these
    // fields, so they keep their values after unbinding.
    target.sValidTransactionPassword = res.getString(R.string.please_enter_valid_transction_password);
    target.sVoltageError = res.getString(R.string.voltage_error);
    target.sIsPrinterOperation = res.getString(R.string.isprinter_operation);
    target.sNoPaper = res.getString(R.string.noPaper);
    target.sLowPower = res.getString(R.string.low_power);
    target.sNoReaction = res.getString(R.string.no_reaction);
    target.sGetFail = res.getString(R.string.get_fail);
    target.sEnterTransctionPssword = res.getString(R.string.enter_transaction_password);
    target.onlyAlphabetsAllowed = res.getString(R.string.only_alphabets_are_allowed);
    target.loading = res.getString(R.string.loading);
    target.sEnterValidMobileNumber = res.getString(R.string.enter_valid_phone_number);
    target.sValidAge = res.getString(R.string.enter_valid_age);
    target.sValidEmailId = res.getString(R.string.enter_valid_email_id);
    // The same no_internet_connection resource is also copied into sNoInternet further down, so
    // the two fields hold identical text.
    target.sNoInternetConnection = res.getString(R.string.no_internet_connection);
    target.sEnterPassengerName = res.getString(R.string.enter_passenger_name);
    target.enter_passenger_passport_number = res.getString(R.string.enter_passenger_passport_number);
    // Reads R.string.Loading, a different resource from the lowercase loading read above, because
    // resource names are case-sensitive.
    target.sLoading = res.getString(R.string.Loading);
    target.sNoInternet = res.getString(R.string.no_internet_connection);
    target.sTicketNoError = res.getString(R.string._enter_ticket_number);
    target.sPrinting = res.getString(R.string.printing);
    target.sCargoBusName = res.getString(R.string.cargo_bus_name_colon);
    target.sCargoBusNo = res.getString(R.string.cargo_bus_no_colon);
    target.sTicketNoL = res.getString(R.string.ticket_no_colon);
    target.sJourneyRoute = res.getString(R.string.journey_route_colon);
    target.sTravelDate = res.getString(R.string.traveldate_print);
    target.sReportingTime = res.getString(R.string.reporting_time);
    target.sDepartureTimeLabel = res.getString(R.string.departuretime);
    target.sArrivalTimeLabel = res.getString(R.string.arrival);
    target.sNumbeOfCargo = res.getString(R.string.number_of_cargo_colon);
    target.sPaidAmountLabel = res.getString(R.string.paid_amount_colon);
    target.Number_of_cargo = res.getString(R.string.Number_of_cargo);
    target.Paid_amount = res.getString(R.string.Paid_amount);
    target.Sender_details = res.getString(R.string.Sender_details);
    target.Sender_name = res.getString(R.string.Sender_name);
    target.Total_Seats_Amount = res.getString(R.string.Total_Seats_Amount);
    target.Total_Cargo_Amount = res.getString(R.string.Total_Cargo_Amount);
    target.Grand_Total_Amount = res.getString(R.string.Grand_Total_Amount);
    target.Booking_date = res.getString(R.string.Booking_date);
    target.cargo = res.getString(R.string.cargo);
    target.Sender_Phone_No = res.getString(R.string.Sender_Phone_No);
    target.Receiver_Phone_No = res.getString(R.string.Receiver_Phone_No);
    target.cargo_name = res.getString(R.string.cargo_name);
    target.cargo_weight = res.getString(R.string.cargo_weight);
    target.agent_name = res.getString(R.string.agent_name);
    target.agent_phone = res.getString(R.string.agent_phone);
    target.confirmed_time = res.getString(R.string.confirmed_time);
    target.booked_agent_name = res.getString(R.string.booked_agent_name);
    target.sBusNameL = res.getString(R.string.Bus_Name);
    target.sBusNoL = res.getString(R.string.Bus_No);
    target.single_fare = res.getString(R.string.Single_fare);
    target.total_fare = res.getString(R.string.total_fare_colon);
    target.Passenger_Details = res.getString(R.string.Passenger_Details);
    target.Phone_No = res.getString(R.string.Phone_No);
    target.from = res.getString(R.string.from);
    target.to = res.getString(R.string.To);
    target.Seat_Numbers = res.getString(R.string.Seat_Numbers);
    target.name = res.getString(R.string.name);
    target.cargo_value = res.getString(R.string.cargo_value);
    target.cargo_receipt = res.getString(R.string.cargo_receipt);
    // bus_no receives the same cargo_bus_no_colon text as sCargoBusNo.
    target.bus_no = res.getString(R.string.cargo_bus_no_colon);
    target.print_end_message = res.getString(R.string.print_end_message);
    target.Number_of_passengers = res.getString(R.string.Number_of_passengers);
    // printing and sPrinting both receive R.string.printing.
    target.printing = res.getString(R.string.printing);
    target.sPrinDuplicateTicket = res.getString(R.string.Print_Duplicate_Ticket);
    target.booking_id = res.getString(R.string.booking_id);
    target.bus_company = res.getString(R.string.bus_company);
    target.company_phone = res.getString(R.string.company_phone);
    target.bus_amenities = res.getString(R.string.bus_amenities);
    target.company_address = res.getString(R.string.company_address);
    target.company_tin = res.getString(R.string.company_tin);
    target.boarding_point = res.getString(R.string.boarding_point);
    target.dropping_point = res.getString(R.string.dropping_point);
    target.tra_verification_id = res.getString(R.string.tra_verification_id);
    target.sVia = res.getString(R.string.via);
  }

  /**
   * Releases the view references taken by the constructor, so the activity's fields no longer
   * point at its views.
   */
  @Override
  public void unbind() {
    ReserveHoldTicketDetailsActivity target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Works through the local copy, because this.target was cleared just above.
    target.textViewPay = null;
    target.textViewReceiverCopy = null;
    target.textViewBusName = null;
    target.textViewBookingId = null;
    target.textViewReturnBookingId = null;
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
    target.textViewMessageReturn = null;
    target.linearlayoutReturnVia = null;
    target.textViewReturnVia = null;

    // Removing the listeners drops the anonymous classes' hold on target, which they captured from
    // the constructor parameter; nulling the fields leaves this binding holding no views.
    view7f08034a.setOnClickListener(null);
    view7f08034a = null;
    view7f080353.setOnClickListener(null);
    view7f080353 = null;
  }
}
