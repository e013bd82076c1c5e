/*
 * Connects a fragment to its inflated layout: the constructor finds each required view under the
 * source view by id, stores it in a field of the fragment, and hooks four of those views to
 * fragment methods through debouncing click listeners. It then copies string resources into string
 * fields of the same fragment. unbind reverses the view part by nulling the view fields and
 * removing the four listeners. It works only once per binding and throws if called again, so the
 * fragment's view fields are usable only between construction and unbind.
 */
package com.midavel.otappbus.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midavel.otappbus.R;

/**
 * Holds the fragment as target until unbind; a null target marks the binding as already cleared.
 */
public class CargoFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; each later unbind call then throws instead of clearing twice.
   */
  private CargoFragment target;

  /**
   * Holds textViewDate's raw View so unbind can remove the click listener set on it.
   */
  private View view2131297534;

  /**
   * Holds textViewRetry's raw View so unbind can remove its listener.
   */
  private View view2131297192;

  /**
   * Holds buttonSubmit's raw View so unbind can remove its listener.
   */
  private View view2131297148;

  /**
   * Holds textViewRefresh's raw View so unbind can remove its listener.
   */
  private View view2131297469;

  /**
   * source is the root of the inflated layout; every lookup below is a required one, so a missing
   * id or a view of the wrong class stops binding with an error that quotes the description
   * string, rather than leaving a null field.
   */
  public CargoFragment_ViewBinding(final CargoFragment target, View source) {
    this.target = target;

    // Reused temporary for the four views that also get a click handler, so the same View can be
    // both cast into a field and kept for unbind.
    View view;
    target.cardViewErrorCargo = Utils.findRequiredViewAsType(source, R.id.cardViewErrorCargo, "field 'cardViewErrorCargo'", CardView.class);
    target.linearLayoutCargo = Utils.findRequiredViewAsType(source, R.id.linearLayoutCargo, "field 'linearLayoutCargo'", LinearLayout.class);
    target.linearLayoutCargoTicket = Utils.findRequiredViewAsType(source, R.id.linearLayoutCargoTicket, "field 'linearLayoutCargoTicket'", LinearLayout.class);
    // Found as a plain View first, then cast separately, because the uncast View is also stored in
    // view2131297469 for unbind.
    view = Utils.findRequiredView(source, R.id.textViewRefresh, "field 'textViewRefresh' and method 'onRefresh'");
    target.textViewRefresh = Utils.castView(view, R.id.textViewRefresh, "field 'textViewRefresh'", TextView.class);
    view2131297469 = view;
    // Repeated taps that arrive before the debounce window ends are dropped, so one quick double
    // tap does not call onRefresh twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the final constructor parameter, not this.target, so the call does not
        // depend on the binding's field; unbind removes this listener instead.
        target.onRefresh();
      }
    });
    target.spinnerRoute = Utils.findRequiredViewAsType(source, R.id.spinnerRoute, "field 'spinnerRoute'", Spinner.class);
    target.spinnerSubRoute = Utils.findRequiredViewAsType(source, R.id.spinnerSubRoute, "field 'spinnerSubRoute'", Spinner.class);
    target.actFrom = Utils.findRequiredViewAsType(source, R.id.actFrom, "field 'actFrom'", AutoCompleteTextView.class);
    target.actTo = Utils.findRequiredViewAsType(source, R.id.actTo, "field 'actTo'", AutoCompleteTextView.class);
    // Same pattern as textViewRefresh: the raw View goes to view2131297534 and taps run
    // onSelectDate.
    view = Utils.findRequiredView(source, R.id.textViewDate, "field 'textViewDate' and method 'onSelectDate'");
    target.textViewDate = Utils.castView(view, R.id.textViewDate, "field 'textViewDate'", TextView.class);
    view2131297534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectDate();
      }
    });
    target.textViewCurrency = Utils.findRequiredViewAsType(source, R.id.textViewCurrency, "field 'textViewCurrency'", TextView.class);
    target.textViewError1 = Utils.findRequiredViewAsType(source, R.id.textViewError1, "field 'textViewError1'", TextView.class);
    // Same pattern: the raw View is kept in view2131297192 and taps run onRetry.
    view = Utils.findRequiredView(source, R.id.textViewRetry, "field 'textViewRetry' and method 'onRetry'");
    target.textViewRetry = Utils.castView(view, R.id.textViewRetry, "field 'textViewRetry'", TextView.class);
    view2131297192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetry();
      }
    });
    target.textViewError2 = Utils.findRequiredViewAsType(source, R.id.textViewError2, "field 'textViewError2'", TextView.class);
    target.editTextItemName = Utils.findRequiredViewAsType(source, R.id.editTextItemName, "field 'editTextItemName'", EditText.class);
    target.editTextItemValue = Utils.findRequiredViewAsType(source, R.id.editTextItemValue, "field 'editTextItemValue'", EditText.class);
    target.editTextItemWeight = Utils.findRequiredViewAsType(source, R.id.editTextItemWeight, "field 'editTextItemWeight'", EditText.class);
    target.editTextItemSize = Utils.findRequiredViewAsType(source, R.id.editTextItemSize, "field 'editTextItemSize'", EditText.class);
    target.editTextSenderName = Utils.findRequiredViewAsType(source, R.id.editTextSenderName, "field 'editTextSenderName'", EditText.class);
    target.spinnerSenderCode = Utils.findRequiredViewAsType(source, R.id.spinnerSenderCode, "field 'spinnerSenderCode'", Spinner.class);
    target.editTextSenderPhoneNumber = Utils.findRequiredViewAsType(source, R.id.editTextSenderPhoneNumber, "field 'editTextSenderPhoneNumber'", EditText.class);
    target.editTextReceiverName = Utils.findRequiredViewAsType(source, R.id.editTextReceiverName, "field 'editTextReceiverName'", EditText.class);
    target.spinnerReceiverCode = Utils.findRequiredViewAsType(source, R.id.spinnerReceiverCode, "field 'spinnerReceiverCode'", Spinner.class);
    target.editTextReceiverPhoneNumber = Utils.findRequiredViewAsType(source, R.id.editTextReceiverPhoneNumber, "field 'editTextReceiverPhoneNumber'", EditText.class);
    target.editTextAmount = Utils.findRequiredViewAsType(source, R.id.editTextAmount, "field 'editTextAmount'", EditText.class);
    // Same pattern: the raw View is kept in view2131297148 and taps run onSubmit, debounced so a
    // double tap submits once.
    view = Utils.findRequiredView(source, R.id.buttonSubmit, "field 'buttonSubmit' and method 'onSubmit'");
    target.buttonSubmit = Utils.castView(view, R.id.buttonSubmit, "field 'buttonSubmit'", Button.class);
    view2131297148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);

    // Strings are read through the source view's context, so they follow that context's
    // configuration, such as locale, at bind time; they are plain copies and do not change until a
    // new binding is made.
    Context context = source.getContext();
    Resources res = context.getResources();
    // sInvalidTo and sInvalidFrom are loaded from the same resource, so both fields hold identical
    // text.
    target.sInvalidTo = res.getString(R.string.please_enter_station_name);
    target.sInvalidFrom = res.getString(R.string.please_enter_station_name);
    target.sOnlyAlphabets = res.getString(R.string.only_alphabets_are_allowed);
    target.sSelectStationError = res.getString(R.string.please_select_station_form_list);
    target.sNoInternet = res.getString(R.string.no_internet_connection);
    target.sInvalidAmount = res.getString(R.string.please_enter_amount);
    target.sInvalidReceiverPhoneNumber = res.getString(R.string.please_enter_receiver_phone_number);
    target.sInvalidReceiverName = res.getString(R.string.please_enter_receiver_name);
    target.sInvalidSenderPhoneNumber = res.getString(R.string.please_enter_sender_phone_number);
    target.sInvalidSenderName = res.getString(R.string.please_enter_sender_name);
    target.sInvalidWeight = res.getString(R.string.please_enter_weight);
    target.sInvalidValue = res.getString(R.string.please_enter_value);
    target.sInvalidItemName = res.getString(R.string.please_enter_item_name);
    // The field name is spelled sSpeicalCharacter; any code that reads it must use that spelling.
    target.sSpeicalCharacter = res.getString(R.string.special_character_not_allowed);
    target.sSelectDate = res.getString(R.string.select_date);
    target.sValidTransactionPassword = res.getString(R.string.please_enter_valid_transction_password);
    // From here down, more string fields are filled the same way; none of them is cleared in
    // unbind, so they keep their values after the views are released.
    target.sVoltageError = res.getString(R.string.voltage_error);
    target.sIsPrinterOperation = res.getString(R.string.isprinter_operation);
    target.sNoPaper = res.getString(R.string.noPaper);
    target.sLowPower = res.getString(R.string.low_power);
    target.sNoReaction = res.getString(R.string.no_reaction);
    target.sGetFail = res.getString(R.string.get_fail);
    target.sLoading = res.getString(R.string.Loading);
    target.cargo_receipt = res.getString(R.string.cargo_receipt);
    target.print_end_message = res.getString(R.string.print_end_message);
    target.TicketBookedSuccessfully = res.getString(R.string.TicketBookedSuccessfully);
    target.sPrinting = res.getString(R.string.printing);
    target.sCargoBusName = res.getString(R.string.cargo_bus_name_colon);
    target.sCargoBusNo = res.getString(R.string.cargo_bus_no_colon);
    target.sTicketNoL = res.getString(R.string.ticket_no_colon);
    target.sJourneyRoute = res.getString(R.string.journey_route_colon);
    target.sTravelDate = res.getString(R.string.shipping_date);
    target.sDepartureTime = res.getString(R.string.departuretime);
    target.sNumbeOfCargo = res.getString(R.string.number_of_cargo_colon);
    target.sPaidAmount = res.getString(R.string.paid_amount_colon);
    target.Number_of_cargo = res.getString(R.string.Number_of_cargo);
    target.Paid_amount = res.getString(R.string.Paid_amount);
    target.Sender_details = res.getString(R.string.Sender_details);
    target.Sender_name = res.getString(R.string.Sender_name);
    target.Total_Seats_Amount = res.getString(R.string.Total_Seats_Amount);
    // Set the same way as the lines above, by reading one string resource into one fragment field.
    target.Total_Cargo_Amount=res.getString(R.string.Total_Cargo_Amount);
    target.Grand_Total_Amount=res.getString(R.string.Grand_Total_Amount);
    target.Booking_date = res.getString(R.string.Booking_date);
    target.cargo = res.getString(R.string.cargo);
    target.Sender_Phone_No = res.getString(R.string.Sender_Phone_No);
    target.Receiver_Phone_No = res.getString(R.string.Receiver_Phone_No);
    target.cargo_name=res.getString(R.string.cargo_name);
    target.cargo_weight=res.getString(R.string.cargo_weight);
    target.agent_name=res.getString(R.string.agent_name);
    target.cargo_value=res.getString(R.string.cargo_value);
  }

  /**
   * Runs at most once; the second call finds target null and throws IllegalStateException instead
   * of touching views again.
   */
  @Override
  public void unbind() {
    // Takes a local copy so the fields can be cleared after this.target is nulled.
    CargoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any clearing, so a nested or repeated unbind during clearing also throws.
    this.target = null;

    // Only view fields are nulled, and the string fields are left set, so fragment code that runs
    // after unbind must not touch these views.
    target.cardViewErrorCargo = null;
    target.linearLayoutCargo = null;
    target.linearLayoutCargoTicket = null;
    target.textViewRefresh = null;
    target.spinnerRoute = null;
    target.spinnerSubRoute = null;
    target.actFrom = null;
    target.actTo = null;
    target.textViewDate = null;
    target.textViewCurrency = null;
    target.textViewError1 = null;
    target.textViewRetry = null;
    target.textViewError2 = null;
    target.editTextItemName = null;
    target.editTextItemValue = null;
    target.editTextItemWeight = null;
    target.editTextItemSize = null;
    target.editTextSenderName = null;
    target.spinnerSenderCode = null;
    target.editTextSenderPhoneNumber = null;
    target.editTextReceiverName = null;
    target.spinnerReceiverCode = null;
    target.editTextReceiverPhoneNumber = null;
    target.editTextAmount = null;
    target.buttonSubmit = null;
    target.scrollView = null;

    // The anonymous listeners capture the fragment, so removing them stops the views from keeping
    // it reachable; each saved View is then nulled so this binding does not hold the view tree
    // either.
    view2131297469.setOnClickListener(null);
    view2131297469 = null;
    view2131297534.setOnClickListener(null);
    view2131297534 = null;
    view2131297192.setOnClickListener(null);
    view2131297192 = null;
    view2131297148.setOnClickListener(null);
    view2131297148 = null;
  }
}
