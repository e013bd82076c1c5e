/*
 * Binds a StandingPassengerFragment to its inflated layout using ButterKnife. The constructor
 * finds each required view under the given source view and stores it in a fragment field. It
 * attaches listeners that pass clicks, check changes and list item clicks on to fragment methods,
 * and it copies a long set of string resources into fragment fields. The six views that get
 * listeners are also kept in this object's own fields so that unbind can detach those listeners
 * later. unbind clears the view fields and listeners but leaves the string fields set, and a
 * second call to it throws.
 */
package com.midavel.otappbus.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midavel.otappbus.R;

/**
 * Implements ButterKnife's Unbinder, so whoever holds this binding can drop the fragment's view
 * references and listeners when its views are torn down.
 */
public class StandingPassengerFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bindings; unbind sets it to null, and that null is how a repeated
   * unbind call is detected.
   */
  private StandingPassengerFragment target;

  /**
   * Holds the retry text view so unbind can remove its click listener even after the fragment's
   * own field has been cleared; each view7f field below pairs with one listener-bearing view in
   * the same way.
   */
  private View view7f080356;

  /**
   * Holds the undefined-route check box, whose check-change listener is removed in unbind.
   */
  private View view7f080090;

  /**
   * Holds the route list view, whose item click listener is removed in unbind.
   */
  private View view7f0801ce;

  /**
   * Holds the date text view, whose click listener is removed in unbind.
   */
  private View view7f08031f;

  /**
   * Holds the submit button, whose click listener is removed in unbind.
   */
  private View view7f08007c;

  /**
   * Holds the cancel button, whose click listener is removed in unbind.
   */
  private View view7f080079;

  /**
   * Each lookup throws if the id is absent under source or the view has the wrong type, and the
   * quoted description names the field in the message; lookups run in the listed order, so a
   * failure partway leaves the earlier fields set.
   */
  public StandingPassengerFragment_ViewBinding(final StandingPassengerFragment target, View source) {
    this.target = target;

    target.cardViewErrorStanding = Utils.findRequiredViewAsType(source, R.id.cardViewErrorStanding, "field 'cardViewErrorStanding'", CardView.class);
    target.spinnerBus = Utils.findRequiredViewAsType(source, R.id.spinnerBus, "field 'spinnerBus'", Spinner.class);
    target.cardViewNotSync = Utils.findRequiredViewAsType(source, R.id.cardViewNotSync, "field 'cardViewNotSync'", CardView.class);
    target.linearLayoutStanding = Utils.findRequiredViewAsType(source, R.id.LinearLayoutStanding, "field 'linearLayoutStanding'", LinearLayout.class);
    target.cardViewErrorStandingBus = Utils.findRequiredViewAsType(source, R.id.cardViewErrorStandingBus, "field 'cardViewErrorStandingBus'", CardView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.radioButtonDefined = Utils.findRequiredViewAsType(source, R.id.radioButtonDefined, "field 'radioButtonDefined'", RadioButton.class);
    target.radioButtonUndefined = Utils.findRequiredViewAsType(source, R.id.radioButtonUndefined, "field 'radioButtonUndefined'", RadioButton.class);
    // One local is reused for every view that needs both a field and a listener: it is found as a
    // plain View, cast into the fragment field, saved in a view7f field and then given its
    // listener.
    View view;
    view = Utils.findRequiredView(source, R.id.textViewRetry, "field 'textViewRetry' and method 'onRetry'");
    target.textViewRetry = Utils.castView(view, R.id.textViewRetry, "field 'textViewRetry'", TextView.class);
    view7f080356 = view;
    // A debouncing listener ignores further debounced clicks until the main thread has handled the
    // current one, so a rapid double tap on retry makes only one onRetry call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRetry();
      }
    });
    target.imageViewErrorStanding = Utils.findRequiredViewAsType(source, R.id.imageViewErrorStanding, "field 'imageViewErrorStanding'", ImageView.class);
    target.textViewNotSynced = Utils.findRequiredViewAsType(source, R.id.textViewNotSynced, "field 'textViewNotSynced'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkBoxUndefinedRoute, "field 'checkBoxUndefinedRoute' and method 'onCheckChanged'");
    target.checkBoxUndefinedRoute = Utils.castView(view, R.id.checkBoxUndefinedRoute, "field 'checkBoxUndefinedRoute'", CheckBox.class);
    view7f080090 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckChanged(buttonView,isChecked);
      }
    });
    target.cardViewDefinedRoute = Utils.findRequiredViewAsType(source, R.id.cardViewDefinedRoute, "field 'cardViewDefinedRoute'", CardView.class);
    target.cardViewUnDefinedRoute = Utils.findRequiredViewAsType(source, R.id.cardViewUnDefinedRoute, "field 'cardViewUnDefinedRoute'", CardView.class);
    view = Utils.findRequiredView(source, R.id.listViewRoute, "field 'listViewRoute' and method 'OnItemSelected'");
    target.listViewRoute = Utils.castView(view, R.id.listViewRoute, "field 'listViewRoute'", ListView.class);
    view7f0801ce = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position,
          long id) {
        target.OnItemSelected(position);
      }
    });
    target.linearLayoutRoute = Utils.findRequiredViewAsType(source, R.id.linearLayoutRoute, "field 'linearLayoutRoute'", LinearLayout.class);
    target.LinearLayoutStandingDetails = Utils.findRequiredViewAsType(source, R.id.LinearLayoutStandingDetails, "field 'LinearLayoutStandingDetails'", LinearLayout.class);
    target.actPhysicalBusName = Utils.findRequiredViewAsType(source, R.id.actPhysicalBusName, "field 'actPhysicalBusName'", AutoCompleteTextView.class);
    target.actFrom = Utils.findRequiredViewAsType(source, R.id.actFrom, "field 'actFrom'", AutoCompleteTextView.class);
    target.actTo = Utils.findRequiredViewAsType(source, R.id.actTo, "field 'actTo'", AutoCompleteTextView.class);
    target.editTextCount = Utils.findRequiredViewAsType(source, R.id.editTextCount, "field 'editTextCount'", EditText.class);
    target.editTextName = Utils.findRequiredViewAsType(source, R.id.editTextName, "field 'editTextName'", EditText.class);
    target.editTextFare = Utils.findRequiredViewAsType(source, R.id.editTextFare, "field 'editTextFare'", EditText.class);
    view = Utils.findRequiredView(source, R.id.textViewDate, "field 'textViewDate' and method 'onSelectDate'");
    target.textViewDate = Utils.castView(view, R.id.textViewDate, "field 'textViewDate'", TextView.class);
    view7f08031f = view;
    // Tapping the date text view calls onSelectDate; clicks are debounced in the same way as
    // retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSelectDate();
      }
    });
    target.texyViewError = Utils.findRequiredViewAsType(source, R.id.texyViewError, "field 'texyViewError'", TextView.class);
    target.spinnerCountryCode = Utils.findRequiredViewAsType(source, R.id.spinnerCountryCode, "field 'spinnerCountryCode'", Spinner.class);
    target.editTextMobile = Utils.findRequiredViewAsType(source, R.id.editTextMobile, "field 'editTextMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.buttonSubmit, "field 'buttonSubmit' and method 'onSubmit'");
    target.buttonSubmit = Utils.castView(view, R.id.buttonSubmit, "field 'buttonSubmit'", Button.class);
    view7f08007c = view;
    // Submit is debounced, so a quick double tap does not run onSubmit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonCancel, "field 'buttonCancel' and method 'onCancel'");
    target.buttonCancel = Utils.castView(view, R.id.buttonCancel, "field 'buttonCancel'", Button.class);
    view7f080079 = view;
    // Cancel is debounced as well; because the debounce state is shared, a cancel tap in the same
    // main-thread pass as a submit tap is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCancel();
      }
    });
    target.textViewDefinedLabel = Utils.findRequiredViewAsType(source, R.id.textViewDefinedLabel, "field 'textViewDefinedLabel'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.linearLayoutUnDefinedRoute = Utils.findRequiredViewAsType(source, R.id.linearLayoutUnDefinedRoute, "field 'linearLayoutUnDefinedRoute'", LinearLayout.class);
    target.listViewPassengers = Utils.findRequiredViewAsType(source, R.id.listViewPassengers, "field 'listViewPassengers'", ListView.class);
    target.textViewTicketCount = Utils.findRequiredViewAsType(source, R.id.textViewTicketCount, "field 'textViewTicketCount'", TextView.class);

    // Strings are read once, at bind time, from the source view's context, so they follow the
    // configuration in effect then; a later locale change is not picked up until a new binding is
    // made.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.sLoading = res.getString(R.string.Loading);
    target.sNoInternet = res.getString(R.string.no_internet_connection);
    target.InvalidTransactionPassword = res.getString(R.string.Please_Enter_Valid_Transaction_Password);
    target.TicketBookedSuccessfully = res.getString(R.string.TicketBookedSuccessfully);
    target.Standing_Tickets_are_not_synced = res.getString(R.string.Standing_Tickets_are_not_synced);
    target.Standing_Ticket_is_not_synced = res.getString(R.string.Standing_Ticket_is_not_synced);
    target.sValidTransactionPassword = res.getString(R.string.please_enter_valid_transction_password);
    target.sVoltageError = res.getString(R.string.voltage_error);
    target.sIsPrinterOperation = res.getString(R.string.isprinter_operation);
    target.sNoPaper = res.getString(R.string.noPaper);
    target.sLowPower = res.getString(R.string.low_power);
    target.sNoReaction = res.getString(R.string.no_reaction);
    target.sGetFail = res.getString(R.string.get_fail);
    target.onlyAlphabetsAllowed = res.getString(R.string.only_alphabets_are_allowed);
    target.loading = res.getString(R.string.loading);
    target.single_fare = res.getString(R.string.Single_fare);
    target.total_fare = res.getString(R.string.total_fare_colon);
    target.Passenger_Details = res.getString(R.string.Passenger_Details);
    target.Phone_No = res.getString(R.string.Phone_No);
    target.from = res.getString(R.string.from);
    target.to = res.getString(R.string.To);
    // sInvalidTo and sInvalidFrom both read the same resource, so the two fields always hold the
    // same message.
    target.sInvalidTo = res.getString(R.string.please_enter_station_name);
    target.sInvalidFrom = res.getString(R.string.please_enter_station_name);
    target.sInvalidFare = res.getString(R.string.please_enter_fare);
    target.sInvalidCount = res.getString(R.string.enter_passenger_count);
    target.sInvalidMobile = res.getString(R.string.please_enter_mobile_number);
    target.sInvalidDate = res.getString(R.string.Please_Select_Date);
    target.sPrinting = res.getString(R.string.printing);
    target.sCargoBusName = res.getString(R.string.Bus_Name);
    target.sCargoBusNo = res.getString(R.string.Bus_No);
    target.booking_id = res.getString(R.string.booking_id);
    target.sTicketNoL = res.getString(R.string.ticket_no_colon);
    target.sJourneyRoute = res.getString(R.string.journey_route_colon);
    target.sTravelDate = res.getString(R.string.traveldate_print);
    target.sDepartureTimeLabel = res.getString(R.string.departuretime);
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
    target.print_end_message = res.getString(R.string.print_end_message);
    target.Number_of_passengers = res.getString(R.string.Number_of_passengers);
    target.Seat_Numbers = res.getString(R.string.Seat_Numbers);
    target.tra_verification_id = res.getString(R.string.tra_verification_id);
    target.name = res.getString(R.string.name);
    target.company_address = res.getString(R.string.company_address);
    target.company_tin = res.getString(R.string.company_tin);
    target.bus_company = res.getString(R.string.bus_company);
    target.company_phone = res.getString(R.string.company_phone);
    target.ticketSynchSuccessfully = res.getString(R.string.ticket_synch_successfully);
    target.syncTicketPleaseWait = res.getString(R.string.it_may_take_time_synch_ticket_please_wait);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before being cleared so the rest of the method can still
    // reach the fragment after this.target is nulled.
    StandingPassengerFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound view field on the fragment is nulled so the fragment does not hold on to views
    // from a destroyed layout; the string fields set in the constructor are left as they are.
    target.cardViewErrorStanding = null;
    target.spinnerBus = null;
    target.cardViewNotSync = null;
    target.linearLayoutStanding = null;
    target.cardViewErrorStandingBus = null;
    target.radioGroup = null;
    target.radioButtonDefined = null;
    target.radioButtonUndefined = null;
    target.textViewRetry = null;
    target.imageViewErrorStanding = null;
    target.textViewNotSynced = null;
    target.checkBoxUndefinedRoute = null;
    target.cardViewDefinedRoute = null;
    target.cardViewUnDefinedRoute = null;
    target.listViewRoute = null;
    target.linearLayoutRoute = null;
    target.LinearLayoutStandingDetails = null;
    target.actPhysicalBusName = null;
    target.actFrom = null;
    target.actTo = null;
    target.editTextCount = null;
    target.editTextName = null;
    target.editTextFare = null;
    target.textViewDate = null;
    target.texyViewError = null;
    target.spinnerCountryCode = null;
    target.editTextMobile = null;
    target.buttonSubmit = null;
    target.buttonCancel = null;
    target.textViewDefinedLabel = null;
    target.scrollView = null;
    target.linearLayoutUnDefinedRoute = null;
    target.listViewPassengers = null;
    target.textViewTicketCount = null;

    // Listeners are removed through the saved view7f fields because the fragment's own fields were
    // nulled above; removing them drops the anonymous listeners, each of which holds a reference
    // to the fragment.
    view7f080356.setOnClickListener(null);
    view7f080356 = null;
    ((CompoundButton) view7f080090).setOnCheckedChangeListener(null);
    view7f080090 = null;
    ((AdapterView<?>) view7f0801ce).setOnItemClickListener(null);
    view7f0801ce = null;
    view7f08031f.setOnClickListener(null);
    view7f08031f = null;
    view7f08007c.setOnClickListener(null);
    view7f08007c = null;
    view7f080079.setOnClickListener(null);
    view7f080079 = null;
  }
}
