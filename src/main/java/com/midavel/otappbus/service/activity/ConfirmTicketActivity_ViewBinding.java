/*
 * Connects ConfirmTicketActivity to its layout and resources. It finds the four views, casts them
 * to their field types, attaches debounced click handlers that call textViewSubmit and onBack, and
 * copies each bound string resource into the activity's fields. The two clickable views are kept
 * so that unbind can detach their listeners. unbind clears the view references and listeners once
 * and refuses a second call; the string fields keep their values.
 */
package com.midavel.otappbus.service.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midavel.otappbus.R;

/**
 * Holds the target only between construction and unbind, and a null target marks the binding as
 * already cleared.
 */
public class ConfirmTicketActivity_ViewBinding implements Unbinder {
  private ConfirmTicketActivity target;

  /**
   * Kept only so unbind can remove the listener set on the submit view.
   */
  private View view7f080392;

  /**
   * Kept only so unbind can remove the listener set on the back view.
   */
  private View view7f08014a;

  /**
   * Activity form: binds against the window's decor view, so setContentView must have run first or
   * the required lookups fail.
   */
  public ConfirmTicketActivity_ViewBinding(ConfirmTicketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmTicketActivity_ViewBinding(final ConfirmTicketActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming this field and method, when the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.textViewSubmit, "field 'textViewSubmit' and method 'textViewSubmit'");
    // castView throws when the view found is not a TextView.
    target.textViewSubmit = Utils.castView(view, R.id.textViewSubmit, "field 'textViewSubmit'", TextView.class);
    view7f080392 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled and
    // the main loop runs again, so a quick double tap submits one lookup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textViewSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewBack, "field 'imageViewBack' and method 'onBack'");
    target.imageViewBack = Utils.castView(view, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    view7f08014a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // Views without handlers use findRequiredViewAsType, which does the lookup and the cast in one
    // step.
    target.textViewScreenTitle = Utils.findRequiredViewAsType(source, R.id.textViewScreenTitle, "field 'textViewScreenTitle'", TextView.class);
    target.editTextTP = Utils.findRequiredViewAsType(source, R.id.editTextTP, "field 'editTextTP'", EditText.class);
    // Strings come from the source view's context resources, so they follow its current
    // configuration. R.string.printing and R.string.cargo_bus_no_colon each fill two fields.
    Resources res = source.getContext().getResources();
    target.sLoading = res.getString(R.string.Loading);
    target.sNoInternet = res.getString(R.string.no_internet_connection);
    target.sTicketNoError = res.getString(R.string._enter_ticket_number);
    target.sPrinting = res.getString(R.string.printing);
    target.sCargoBusName = res.getString(R.string.cargo_bus_name_colon);
    target.sCargoBusNo = res.getString(R.string.cargo_bus_no_colon);
    target.sTicketNoL = res.getString(R.string.ticket_no_colon);
    target.sJourneyRoute = res.getString(R.string.journey_route_colon);
    target.sTravelDate = res.getString(R.string.traveldate);
    target.sReportingTime = res.getString(R.string.reporting_time);
    target.sDepartureTimeLabel = res.getString(R.string.departuretime);
    target.sArrivalTimeLabel = res.getString(R.string.arrival_date_time);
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
    target.Duplicate_Copy = res.getString(R.string.Duplicate_Copy);
    target.cargo_value = res.getString(R.string.cargo_value);
    target.cargo_receipt = res.getString(R.string.cargo_receipt);
    target.bus_no = res.getString(R.string.cargo_bus_no_colon);
    target.print_end_message = res.getString(R.string.print_end_message);
    target.Number_of_passengers = res.getString(R.string.Number_of_passengers);
    target.printing = res.getString(R.string.printing);
    target.sVoltageError = res.getString(R.string.voltage_error);
    target.sIsPrinterOperation = res.getString(R.string.isprinter_operation);
    target.sNoPaper = res.getString(R.string.noPaper);
    target.sLowPower = res.getString(R.string.low_power);
    target.sNoReaction = res.getString(R.string.no_reaction);
    target.sGetFail = res.getString(R.string.get_fail);
    target.sPrinDuplicateTicket = res.getString(R.string.confirm_ticket);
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

  @Override
  public void unbind() {
    ConfirmTicketActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared here; the string fields keep their values.
    target.textViewSubmit = null;
    target.imageViewBack = null;
    target.textViewScreenTitle = null;
    target.editTextTP = null;

    // Listeners are removed from the stored views so they no longer call back into the activity.
    view7f080392.setOnClickListener(null);
    view7f080392 = null;
    view7f08014a.setOnClickListener(null);
    view7f08014a = null;
  }
}
