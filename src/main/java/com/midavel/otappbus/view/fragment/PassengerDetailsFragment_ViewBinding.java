/*
 * Connects a PassengerDetailsFragment to its inflated layout and resource strings. The constructor
 * looks up each required child view under the given root, casts it to the declared widget type and
 * stores it in a field of the fragment. It also attaches click handlers that forward to the
 * fragment's onBack and onBookTicket methods, and copies a set of localized strings from the root
 * view's resources into fragment fields. The binding holds the fragment and the two clickable
 * views until unbind, which must be called once after binding. unbind clears those view fields and
 * listeners so the fragment no longer points at the layout.
 */
package com.midavel.otappbus.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midavel.otappbus.R;

/**
 * Each instance serves a single fragment and layout pair: construction performs all lookups and
 * assignments, and unbind undoes the view part exactly once.
 */
public class PassengerDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private PassengerDetailsFragment target;

  /**
   * Kept only so unbind can remove the back-button click listener; without it the listener could
   * not be detached once the fragment's field is nulled.
   */
  private View view7f080097;

  /**
   * Holds the book-ticket view for the same reason, so unbind can clear its listener.
   */
  private View view7f0800a6;

  /**
   * source must be the root whose subtree contains every listed id; any id that is absent or of
   * the wrong widget class makes the constructor throw partway through, leaving the fragment only
   * partly bound.
   */
  public PassengerDetailsFragment_ViewBinding(final PassengerDetailsFragment target,
      View source) {
    this.target = target;

    // Reused for the two views that need both a field and a click listener, since each must be
    // kept in a local before casting and storing.
    View view;
    // findRequiredView throws when the id is not found, and the description string is placed in
    // the error message so the missing field and method can be identified.
    view = Utils.findRequiredView(source, R.id.imageViewBack, "field 'imageViewBack' and method 'onBack'");
    // castView checks the found view against ImageView and throws with the field description on
    // mismatch, so a layout that uses another widget under this id fails here instead of at first
    // use.
    target.imageViewBack = Utils.castView(view, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    // The uncast reference is saved so the listener can be cleared later even after the fragment
    // field is set to null.
    view7f080097 = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself, so a
    // quick double tap calls onBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Captures the constructor's final target parameter rather than this.target, so the
        // handler keeps calling the fragment even after unbind sets the binding's field to null.
        target.onBack();
      }
    });
    // findRequiredViewAsType combines the lookup and the cast; for example a layout without this
    // id throws a message naming field 'listViewPassengers'.
    target.listViewPassengers = Utils.findRequiredViewAsType(source, R.id.listViewPassengers, "field 'listViewPassengers'", ListView.class);
    // Same lookup, cast and listener pattern as the back button, here forwarding taps to
    // onBookTicket.
    view =
        Utils.findRequiredView(source, R.id.textViewBookTicket, "field 'textViewBookTicket' and method 'onBookTicket'");
    target.textViewBookTicket = Utils.castView(view, R.id.textViewBookTicket, "field 'textViewBookTicket'", TextView.class);
    // Saved for unbind, which removes this listener before dropping the reference.
    view7f0800a6 = view;
    // Debounced like the back button, so a rapid double tap on the book-ticket view produces a
    // single onBookTicket call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBookTicket();
      }
    });
    // From here on each view is only stored on the fragment with no listener; the fragment code is
    // what reads or changes them.
    target.textViewScreenTitle = Utils.findRequiredViewAsType(source, R.id.textViewScreenTitle, "field 'textViewScreenTitle'", TextView.class);
    target.textViewDetails = Utils.findRequiredViewAsType(source, R.id.textViewDetails, "field 'textViewDetails'", TextView.class);
    target.textViewBus = Utils.findRequiredViewAsType(source, R.id.textViewBus, "field 'textViewBus'", TextView.class);
    target.textViewBusRoute = Utils.findRequiredViewAsType(source, R.id.textViewBusRoute, "field 'textViewBusRoute'", TextView.class);
    // Bound as a Spinner; the cast fails if the layout declares any class that is not a Spinner or
    // a subclass of it.
    target.spinnerCountryCode = Utils.findRequiredViewAsType(source, R.id.spinnerCountryCode, "field 'spinnerCountryCode'", Spinner.class);
    target.editTextPassengersPhoneNumber = Utils.findRequiredViewAsType(source, R.id.editTextPassengersPhoneNumber, "field 'editTextPassengersPhoneNumber'", EditText.class);
    target.editTextPassengersEmail = Utils.findRequiredViewAsType(source, R.id.editTextPassengersEmail, "field 'editTextPassengersEmail'", EditText.class);
    // Return-trip widgets are bound unconditionally, so the layout must contain them even when no
    // return journey is shown.
    target.linearLayoutReturn = Utils.findRequiredViewAsType(source, R.id.linearLayoutReturn, "field 'linearLayoutReturn'", LinearLayout.class);
    target.textViewReturnBusRoute = Utils.findRequiredViewAsType(source, R.id.textViewReturnBusRoute, "field 'textViewReturnBusRoute'", TextView.class);
    target.textViewReturnDetails = Utils.findRequiredViewAsType(source, R.id.textViewReturnDetails, "field 'textViewReturnDetails'", TextView.class);
    target.textViewReturnBus = Utils.findRequiredViewAsType(source, R.id.textViewReturnBus, "field 'textViewReturnBus'", TextView.class);
    target.textViewReturnTravelDate = Utils.findRequiredViewAsType(source, R.id.textViewReturnTravelDate, "field 'textViewReturnTravelDate'", TextView.class);
    // Six numbered passenger blocks follow, each with a container, seat labels, name, age and
    // passport inputs and two radio groups; all six must exist in the layout regardless of how
    // many passengers are booked.
    target.linearLayoutPassenger1 = Utils.findRequiredViewAsType(source, R.id.linearLayoutPassenger1, "field 'linearLayoutPassenger1'", LinearLayout.class);
    target.textViewSeatDetails1 = Utils.findRequiredViewAsType(source, R.id.textViewSeatDetails1, "field 'textViewSeatDetails1'", TextView.class);
    target.textViewSeatNo1 = Utils.findRequiredViewAsType(source, R.id.textViewSeatNo1, "field 'textViewSeatNo1'", TextView.class);
    // The six return seat labels are bound together here rather than inside each numbered
    // passenger block, so their order differs from the one-way seat labels.
    target.textViewReturnSeatNo1 = Utils.findRequiredViewAsType(source, R.id.textViewReturnSeatNo1, "field 'textViewReturnSeatNo1'", TextView.class);
    target.textViewReturnSeatNo2 = Utils.findRequiredViewAsType(source, R.id.textViewReturnSeatNo2, "field 'textViewReturnSeatNo2'", TextView.class);
    target.textViewReturnSeatNo3 = Utils.findRequiredViewAsType(source, R.id.textViewReturnSeatNo3, "field 'textViewReturnSeatNo3'", TextView.class);
    target.textViewReturnSeatNo4 = Utils.findRequiredViewAsType(source, R.id.textViewReturnSeatNo4, "field 'textViewReturnSeatNo4'", TextView.class);
    target.textViewReturnSeatNo5 = Utils.findRequiredViewAsType(source, R.id.textViewReturnSeatNo5, "field 'textViewReturnSeatNo5'", TextView.class);
    target.textViewReturnSeatNo6 = Utils.findRequiredViewAsType(source, R.id.textViewReturnSeatNo6, "field 'textViewReturnSeatNo6'", TextView.class);
    // A name field without a number is bound alongside the numbered ones; it is a separate view
    // from editTextPassengersName1.
    target.editTextPassengersName = Utils.findRequiredViewAsType(source, R.id.editTextPassengersName, "field 'editTextPassengersName'", EditText.class);
    target.editTextPassengersName1 = Utils.findRequiredViewAsType(source, R.id.editTextPassengersName1, "field 'editTextPassengersName1'", EditText.class);
    target.editTextPassengersAge1 = Utils.findRequiredViewAsType(source, R.id.editTextPassengersAge1, "field 'editTextPassengersAge1'", EditText.class);
    target.editTextPassportNumber1 = Utils.findRequiredViewAsType(source, R.id.editTextPassportNumber1, "field 'editTextPassportNumber1'", EditText.class);
    target.radioGroupGender1 = Utils.findRequiredViewAsType(source, R.id.radioGroupGender1, "field 'radioGroupGender1'", RadioGroup.class);
    target.radioGroupType1 = Utils.findRequiredViewAsType(source, R.id.radioGroupType1, "field 'radioGroupType1'", RadioGroup.class);
    // Passenger block two repeats the same seven lookups as block one with ids suffixed 2; blocks
    // three to six follow the same pattern.
    target.linearLayoutPassenger2 = Utils.findRequiredViewAsType(source, R.id.linearLayoutPassenger2, "field 'linearLayoutPassenger2'", LinearLayout.class);
    target.textViewSeatDetails2 = Utils.findRequiredViewAsType(source, R.id.textViewSeatDetails2, "field 'textViewSeatDetails2'", TextView.class);
    target.textViewSeatNo2 = Utils.findRequiredViewAsType(source, R.id.textViewSeatNo2, "field 'textViewSeatNo2'", TextView.class);
    target.editTextPassengersName2 = Utils.findRequiredViewAsType(source, R.id.editTextPassengersName2, "field 'editTextPassengersName2'", EditText.class);
    target.editTextPassengersAge2 = Utils.findRequiredViewAsType(source, R.id.editTextPassengersAge2, "field 'editTextPassengersAge2'", EditText.class);
    target.editTextPassportNumber2 = Utils.findRequiredViewAsType(source, R.id.editTextPassportNumber2, "field 'editTextPassportNumber2'", EditText.class);
    target.radioGroupGender2 = Utils.findRequiredViewAsType(source, R.id.radioGroupGender2, "field 'radioGroupGender2'", RadioGroup.class);
    target.radioGroupType2 = Utils.findRequiredViewAsType(source, R.id.radioGroupType2, "field 'radioGroupType2'", RadioGroup.class);
    target.linearLayoutPassenger3 = Utils.findRequiredViewAsType(source, R.id.linearLayoutPassenger3, "field 'linearLayoutPassenger3'", LinearLayout.class);
    target.textViewSeatDetails3 = Utils.findRequiredViewAsType(source, R.id.textViewSeatDetails3, "field 'textViewSeatDetails3'", TextView.class);
    target.textViewSeatNo3 = Utils.findRequiredViewAsType(source, R.id.textViewSeatNo3, "field 'textViewSeatNo3'", TextView.class);
    target.editTextPassengersName3 = Utils.findRequiredViewAsType(source, R.id.editTextPassengersName3, "field 'editTextPassengersName3'", EditText.class);
    target.editTextPassengersAge3 = Utils.findRequiredViewAsType(source, R.id.editTextPassengersAge3, "field 'editTextPassengersAge3'", EditText.class);
    target.editTextPassportNumber3 = Utils.findRequiredViewAsType(source, R.id.editTextPassportNumber3, "field 'editTextPassportNumber3'", EditText.class);
    target.radioGroupGender3 = Utils.findRequiredViewAsType(source, R.id.radioGroupGender3, "field 'radioGroupGender3'", RadioGroup.class);
    target.radioGroupType3 = Utils.findRequiredViewAsType(source, R.id.radioGroupType3, "field 'radioGroupType3'", RadioGroup.class);
    target.linearLayoutPassenger4 = Utils.findRequiredViewAsType(source, R.id.linearLayoutPassenger4, "field 'linearLayoutPassenger4'", LinearLayout.class);
    target.textViewSeatDetails4 = Utils.findRequiredViewAsType(source, R.id.textViewSeatDetails4, "field 'textViewSeatDetails4'", TextView.class);
    target.textViewSeatNo4 = Utils.findRequiredViewAsType(source, R.id.textViewSeatNo4, "field 'textViewSeatNo4'", TextView.class);
    target.editTextPassengersName4 = Utils.findRequiredViewAsType(source, R.id.editTextPassengersName4, "field 'editTextPassengersName4'", EditText.class);
    target.editTextPassengersAge4 = Utils.findRequiredViewAsType(source, R.id.editTextPassengersAge4, "field 'editTextPassengersAge4'", EditText.class);
    target.editTextPassportNumber4 = Utils.findRequiredViewAsType(source, R.id.editTextPassportNumber4, "field 'editTextPassportNumber4'", EditText.class);
    target.radioGroupGender4 = Utils.findRequiredViewAsType(source, R.id.radioGroupGender4, "field 'radioGroupGender4'", RadioGroup.class);
    target.radioGroupType4 = Utils.findRequiredViewAsType(source, R.id.radioGroupType4, "field 'radioGroupType4'", RadioGroup.class);
    target.linearLayoutPassenger5 = Utils.findRequiredViewAsType(source, R.id.linearLayoutPassenger5, "field 'linearLayoutPassenger5'", LinearLayout.class);
    target.textViewSeatDetails5 = Utils.findRequiredViewAsType(source, R.id.textViewSeatDetails5, "field 'textViewSeatDetails5'", TextView.class);
    target.textViewSeatNo5 = Utils.findRequiredViewAsType(source, R.id.textViewSeatNo5, "field 'textViewSeatNo5'", TextView.class);
    target.editTextPassengersName5 = Utils.findRequiredViewAsType(source, R.id.editTextPassengersName5, "field 'editTextPassengersName5'", EditText.class);
    target.editTextPassengersAge5 = Utils.findRequiredViewAsType(source, R.id.editTextPassengersAge5, "field 'editTextPassengersAge5'", EditText.class);
    target.editTextPassportNumber5 = Utils.findRequiredViewAsType(source, R.id.editTextPassportNumber5, "field 'editTextPassportNumber5'", EditText.class);
    target.radioGroupGender5 = Utils.findRequiredViewAsType(source, R.id.radioGroupGender5, "field 'radioGroupGender5'", RadioGroup.class);
    target.radioGroupType5 = Utils.findRequiredViewAsType(source, R.id.radioGroupType5, "field 'radioGroupType5'", RadioGroup.class);
    // The sixth block is the last numbered one; adding a seventh passenger would need new fields,
    // lookups here and matching null assignments in unbind.
    target.linearLayoutPassenger6 = Utils.findRequiredViewAsType(source, R.id.linearLayoutPassenger6, "field 'linearLayoutPassenger6'", LinearLayout.class);
    target.textViewSeatDetails6 = Utils.findRequiredViewAsType(source, R.id.textViewSeatDetails6, "field 'textViewSeatDetails6'", TextView.class);
    target.textViewSeatNo6 = Utils.findRequiredViewAsType(source, R.id.textViewSeatNo6, "field 'textViewSeatNo6'", TextView.class);
    target.editTextPassengersName6 = Utils.findRequiredViewAsType(source, R.id.editTextPassengersName6, "field 'editTextPassengersName6'", EditText.class);
    target.editTextPassengersAge6 = Utils.findRequiredViewAsType(source, R.id.editTextPassengersAge6, "field 'editTextPassengersAge6'", EditText.class);
    target.editTextPassportNumber6 = Utils.findRequiredViewAsType(source, R.id.editTextPassportNumber6, "field 'editTextPassportNumber6'", EditText.class);
    target.radioGroupGender6 = Utils.findRequiredViewAsType(source, R.id.radioGroupGender6, "field 'radioGroupGender6'", RadioGroup.class);
    target.radioGroupType6 = Utils.findRequiredViewAsType(source, R.id.radioGroupType6, "field 'radioGroupType6'", RadioGroup.class);
    // Bound as a LinearLayout, so the cast throws if the layout declares another container class
    // under this id.
    target.linearLayoutPD = Utils.findRequiredViewAsType(source, R.id.linearLayoutPD, "field 'linearLayoutPD'", LinearLayout.class);
    // The field name and the id differ: textViewDate receives the view with id textViewTravelDate,
    // so renaming either side must keep this mapping.
    target.textViewDate = Utils.findRequiredViewAsType(source, R.id.textViewTravelDate, "field 'textViewDate'", TextView.class);
    // Strings are read through the root view's context, so they resolve for the configuration,
    // such as the locale, in effect at bind time and are not refreshed if it later changes.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Each getString call throws if the resource id has no value; the texts are copied into plain
    // String fields once here.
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
    target.sNoInternetConnection = res.getString(R.string.no_internet_connection);
    target.sEnterPassengerName = res.getString(R.string.enter_passenger_name);
    // Several fields keep the resource's lowercase underscore name instead of the s-prefixed
    // style; assignments still go one field to one resource.
    target.enter_passenger_passport_number = res.getString(R.string.enter_passenger_passport_number);
    target.sTicketNoL = res.getString(R.string.ticket_no_colon);
    target.booking_id = res.getString(R.string.booking_id);
    target.sTravelDate = res.getString(R.string.traveldate_print);
    target.sTravelTime = res.getString(R.string.departure_time);
    target.sReportingTime = res.getString(R.string.report);
    target.sArrivalDateTime = res.getString(R.string.arrival);
    target.agent_name = res.getString(R.string.agent_name);
    target.agent_phone = res.getString(R.string.agent_phone);
    target.sBusNameL = res.getString(R.string.Bus_Name);
    target.Bus_No = res.getString(R.string.Bus_No);
    target.single_fare = res.getString(R.string.Single_fare);
    target.total_fare = res.getString(R.string.total_fare_colon);
    target.from = res.getString(R.string.from);
    target.to = res.getString(R.string.To);
    target.boarding = res.getString(R.string.boarding);
    target.dropping = res.getString(R.string.dropping);
    target.boarding_point = res.getString(R.string.boarding_point);
    target.dropping_point = res.getString(R.string.dropping_point);
    target.departure_bus = res.getString(R.string.departure_bus);
    target.return_bus = res.getString(R.string.return_bus);
    // These strings are read into fields like the rest; nothing in this class uses them, and the
    // fragment decides where each one appears.
    target.print_end_message = res.getString(R.string.print_end_message);
    target.Number_of_passengers = res.getString(R.string.Number_of_passengers);
    target.Passenger_Details = res.getString(R.string.Passenger_Details);
    target.Seat_Numbers = res.getString(R.string.Seat_Numbers);
    target.seat_no = res.getString(R.string.seat_No);
    target.seat_no_print = res.getString(R.string.seat_No_print);
    target.name = res.getString(R.string.name);
    target.bus_company = res.getString(R.string.bus_company);
    target.company_phone = res.getString(R.string.company_phone);
    target.bus_amenities = res.getString(R.string.bus_amenities);
    target.company_address = res.getString(R.string.company_address);
    target.company_tin = res.getString(R.string.company_tin);
    target.tra_verification_id = res.getString(R.string.tra_verification_id);
    target.end_of_legal_receipt = res.getString(R.string.end_of_legal_receipt);
    target.sVia = res.getString(R.string.via);
    target.and = res.getString(R.string.and);
    target.please_try_again = res.getString(R.string.please_try_again);
    target.enter_fare_error = res.getString(R.string.enter_fare_error);
    target.oneway_seats = res.getString(R.string.oneway_seats);
    target.return_seats = res.getString(R.string.return_seats);
    target.enter_fare_between = res.getString(R.string.enter_fare_between);
    // The field sDateLabel takes R.string.Travel_date while sTravelDate above takes
    // R.string.traveldate_print, so the two fields hold different resources.
    target.sDateLabel = res.getString(R.string.Travel_date);
    target.SINGLE = res.getString(R.string.single);
    target.enter = res.getString(R.string.enter);
    target.RETURN = res.getString(R.string.Return);
    target.SEATS = res.getString(R.string.seats);
    target.Phone_No = res.getString(R.string.Phone_No);
  }

  /**
   * Must be called at most once per binding; the string fields set in the constructor are not
   * cleared here and keep their values on the fragment.
   */
  @Override
  public void unbind() {
    // Read into a local first because the binding's own field is cleared before the fragment's
    // fields are reset.
    PassengerDetailsFragment target = this.target;
    // A second unbind, or one after the field is already null, fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that a later call is caught by the check above, even if a
    // reset below were to throw.
    this.target = null;

    // Every view field set in the constructor is reset to null, in the same order, so the fragment
    // stops holding views from a layout it no longer shows.
    target.imageViewBack = null;
    target.listViewPassengers = null;
    target.textViewBookTicket = null;
    target.textViewScreenTitle = null;
    target.textViewDetails = null;
    target.textViewBus = null;
    target.textViewBusRoute = null;
    target.spinnerCountryCode = null;
    target.editTextPassengersPhoneNumber = null;
    target.editTextPassengersEmail = null;
    target.linearLayoutReturn = null;
    target.textViewReturnBusRoute = null;
    target.textViewReturnDetails = null;
    target.textViewReturnBus = null;
    target.textViewReturnTravelDate = null;
    target.linearLayoutPassenger1 = null;
    target.textViewSeatDetails1 = null;
    target.textViewSeatNo1 = null;
    target.textViewReturnSeatNo1 = null;
    target.textViewReturnSeatNo2 = null;
    target.textViewReturnSeatNo3 = null;
    target.textViewReturnSeatNo4 = null;
    target.textViewReturnSeatNo5 = null;
    target.textViewReturnSeatNo6 = null;
    target.editTextPassengersName = null;
    target.editTextPassengersName1 = null;
    target.editTextPassengersAge1 = null;
    target.editTextPassportNumber1 = null;
    target.radioGroupGender1 = null;
    target.radioGroupType1 = null;
    target.linearLayoutPassenger2 = null;
    target.textViewSeatDetails2 = null;
    target.textViewSeatNo2 = null;
    target.editTextPassengersName2 = null;
    target.editTextPassengersAge2 = null;
    target.editTextPassportNumber2 = null;
    target.radioGroupGender2 = null;
    target.radioGroupType2 = null;
    target.linearLayoutPassenger3 = null;
    target.textViewSeatDetails3 = null;
    target.textViewSeatNo3 = null;
    target.editTextPassengersName3 = null;
    target.editTextPassengersAge3 = null;
    target.editTextPassportNumber3 = null;
    target.radioGroupGender3 = null;
    target.radioGroupType3 = null;
    target.linearLayoutPassenger4 = null;
    target.textViewSeatDetails4 = null;
    target.textViewSeatNo4 = null;
    target.editTextPassengersName4 = null;
    target.editTextPassengersAge4 = null;
    target.editTextPassportNumber4 = null;
    target.radioGroupGender4 = null;
    target.radioGroupType4 = null;
    target.linearLayoutPassenger5 = null;
    target.textViewSeatDetails5 = null;
    target.textViewSeatNo5 = null;
    target.editTextPassengersName5 = null;
    target.editTextPassengersAge5 = null;
    target.editTextPassportNumber5 = null;
    target.radioGroupGender5 = null;
    target.radioGroupType5 = null;
    target.linearLayoutPassenger6 = null;
    target.textViewSeatDetails6 = null;
    target.textViewSeatNo6 = null;
    target.editTextPassengersName6 = null;
    target.editTextPassengersAge6 = null;
    target.editTextPassportNumber6 = null;
    target.radioGroupGender6 = null;
    target.radioGroupType6 = null;
    target.linearLayoutPD = null;
    target.textViewDate = null;

    // The listener is removed from the saved view because the fragment's imageViewBack field was
    // already nulled above.
    view7f080097.setOnClickListener(null);
    view7f080097 = null;
    // Same for the book-ticket view; after this the binding holds no references to the layout or
    // the fragment.
    view7f0800a6.setOnClickListener(null);
    view7f0800a6 = null;
  }
}
