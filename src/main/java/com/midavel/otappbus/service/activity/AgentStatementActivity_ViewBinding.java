/*
 * Binds an AgentStatementActivity to its layout. The constructor looks up the back arrow, title,
 * statement list, page list and the total-collection and print labels, and routes taps on the
 * three clickable ones to onBack, onViewTotalCollection and onPrint through debounced listeners.
 * It then loads label strings, from printer status messages to fare and total captions, into the
 * activity's fields. unbind nulls the view fields and detaches those listeners, using the activity
 * reference kept since construction, and it can be called only once.
 */
package com.midavel.otappbus.service.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midavel.otappbus.R;

public class AgentStatementActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; unbind nulls it and checks that null to refuse a second
   * call.
   */
  private AgentStatementActivity target;

  /**
   * Kept so unbind can remove the listeners from the same three views the constructor registered
   * on.
   */
  private View imageViewBackView;
  private View textViewTotalCollectionView;
  private View textViewPrintView;

  /**
   * Resolves views under the window's decor view, so the content view must be set beforehand or a
   * required lookup throws.
   */
  public AgentStatementActivity_ViewBinding(AgentStatementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: an absent id or a view of the wrong class throws an exception whose
   * message quotes the field and, for clickable views, the handler method.
   */
  public AgentStatementActivity_ViewBinding(final AgentStatementActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imageViewBack, "field 'imageViewBack' and method 'onBack'");
    target.imageViewBack = Utils.castView(view, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    imageViewBackView = view;
    // Repeat taps that arrive before the listener re-arms on the main thread are ignored, so
    // onBack fires once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.textViewScreenTitle = Utils.findRequiredViewAsType(source, R.id.textViewScreenTitle, "field 'textViewScreenTitle'", TextView.class);
    target.relativeLayoutPages = Utils.findRequiredViewAsType(source, R.id.relativeLayoutPages, "field 'relativeLayoutPages'", RelativeLayout.class);
    target.listViewStatement = Utils.findRequiredViewAsType(source, R.id.listViewStatement, "field 'listViewStatement'", ListView.class);
    view = Utils.findRequiredView(source, R.id.textViewTotalCollection, "field 'textViewTotalCollection' and method 'onViewTotalCollection'");
    target.textViewTotalCollection = Utils.castView(view, R.id.textViewTotalCollection, "field 'textViewTotalCollection'", TextView.class);
    textViewTotalCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewTotalCollection();
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewPrint, "field 'textViewPrint' and method 'onPrint'");
    target.textViewPrint = Utils.castView(view, R.id.textViewPrint, "field 'textViewPrint'", TextView.class);
    textViewPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrint();
      }
    });
    // recyclerViewPages is cast to the AndroidX RecyclerView, while listViewStatement is a
    // framework ListView, and each cast checks its own class.
    target.recyclerViewPages = Utils.findRequiredViewAsType(source, R.id.recyclerViewPages, "field 'recyclerViewPages'", RecyclerView.class);
    // All captions are fetched through the source view's context at bind time and kept as strings.
    // Similar-looking fields still read distinct resources; for example, Total_Cargo_Amount and
    // Total_Cargo_Amt use separate ids.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.printing = res.getString(R.string.printing);
    target.sVoltageError = res.getString(R.string.voltage_error);
    target.sIsPrinterOperation = res.getString(R.string.isprinter_operation);
    target.sNoPaper = res.getString(R.string.noPaper);
    target.sLowPower = res.getString(R.string.low_power);
    target.sNoReaction = res.getString(R.string.no_reaction);
    target.sGetFail = res.getString(R.string.get_fail);
    target.cargo_receipt = res.getString(R.string.cargo_receipt);
    target.print_end_message = res.getString(R.string.print_end_message);
    target.sBusNameL = res.getString(R.string.Bus_Name);
    target.sBusNoL = res.getString(R.string.Bus_No);
    target.single_fare = res.getString(R.string.Single_fare);
    target.total_fare = res.getString(R.string.total_fare_colon);
    target.Passenger_Details = res.getString(R.string.Passenger_Details);
    target.Phone_No = res.getString(R.string.Phone_No);
    target.from = res.getString(R.string.from);
    target.to = res.getString(R.string.To);
    target.date = res.getString(R.string.date);
    target.route = res.getString(R.string.route);
    target.agent_name = res.getString(R.string.agent_name);
    target.Sub_route = res.getString(R.string.Sub_route);
    target.Fare = res.getString(R.string.Fare);
    target.TotalAmountL = res.getString(R.string.total_amount_colon);
    target.sCargoBusName = res.getString(R.string.cargo_bus_name_colon);
    target.sCargoBusNo = res.getString(R.string.cargo_bus_no_colon);
    target.sTicketNoL = res.getString(R.string.ticket_no_colon);
    target.sJourneyRoute = res.getString(R.string.journey_route_colon);
    target.sTravelDate = res.getString(R.string.traveldate);
    target.sDepartureTimeLabel = res.getString(R.string.departuretime);
    target.passenger_name = res.getString(R.string.passenger_name);
    target.cargo_name = res.getString(R.string.cargo_name);
    target.cargo_weight = res.getString(R.string.cargo_weight);
    target.amount = res.getString(R.string.amount);
    target.Booking_date = res.getString(R.string.Booking_date);
    target.Total_Cargo_Amount = res.getString(R.string.Total_Cargo_Amount);
    target.Total_Seats_Amount = res.getString(R.string.Total_Seats_Amount);
    target.Grand_Total_Amount = res.getString(R.string.Grand_Total_Amount);
    target.Total_Cargo_Amt = res.getString(R.string.Total_Cargo_Amt);
    target.Total_Seats_Amt = res.getString(R.string.Total_Seats_Amt);
    target.Grand_Total_Amt = res.getString(R.string.Grand_Total_Amt);
    target.agent_statement = res.getString(R.string.agent_statement);
    target.Collection_of = res.getString(R.string.Collection_of);
    target.Ticket_Amount = res.getString(R.string.Ticket_Amount);
    target.Cargo_Amount = res.getString(R.string.Cargo_Amount);
    target.Grand_Total = res.getString(R.string.Grand_Total);
  }

  /**
   * Reads target into a local and nulls the field first, so a repeat call throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    AgentStatementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the seven view fields are released; the caption strings stay set on the activity.
    target.imageViewBack = null;
    target.textViewScreenTitle = null;
    target.relativeLayoutPages = null;
    target.listViewStatement = null;
    target.textViewTotalCollection = null;
    target.textViewPrint = null;
    target.recyclerViewPages = null;

    // Each listener that captured the activity is removed before its view reference is nulled, so
    // neither the view nor this binding keeps reaching the activity.
    imageViewBackView.setOnClickListener(null);
    imageViewBackView = null;
    textViewTotalCollectionView.setOnClickListener(null);
    textViewTotalCollectionView = null;
    textViewPrintView.setOnClickListener(null);
    textViewPrintView = null;
  }
}
