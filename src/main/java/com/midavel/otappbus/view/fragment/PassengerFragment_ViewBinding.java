/*
 * Connects the views of a passenger search layout to the fields of a PassengerFragment, and sends
 * their clicks and check changes to its handler methods. The constructor finds each view by ID in
 * the given source view and stores it on the target. It then attaches the listeners and loads six
 * strings from resources. unbind reverses this work. It relies on the listener-bearing views that
 * the constructor cached, and it may run only once.
 */
package com.midavel.otappbus.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midavel.otappbus.R;

public class PassengerFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the bindings. unbind sets it to null, and that null value also
   * marks that the bindings are already cleared.
   */
  private PassengerFragment target;

  /**
   * These views are kept only so that unbind can detach the listeners attached to them. The other
   * bound views need no cleanup beyond clearing the target's fields.
   */
  private View buttonSearchView;
  private View textViewDateView;
  private View textViewReturnDateView;
  private View radioButtonOneWayView;
  private View radioButtonReturnView;

  public PassengerFragment_ViewBinding(final PassengerFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is absent from source, and the quoted description goes
    // into that error message. A layout missing any of these IDs therefore fails here, not later
    // through a null field.
    view = Utils.findRequiredView(source, R.id.buttonSearch, "field 'buttonSearch' and method 'onClick'");
    target.buttonSearch = Utils.castView(view, R.id.buttonSearch, "field 'buttonSearch'", Button.class);
    buttonSearchView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // dispatched, so a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.linearLayoutPassengersView = Utils.findRequiredViewAsType(source, R.id.linearLayoutPassengersView, "field 'linearLayoutPassengersView'", LinearLayout.class);
    target.relativeLayoutBook = Utils.findRequiredViewAsType(source, R.id.relativeLayoutBook, "field 'relativeLayoutBook'", RelativeLayout.class);
    target.linearLayoutErrorPassenger = Utils.findRequiredViewAsType(source, R.id.linearLayoutErrorPassenger, "field 'linearLayoutErrorPassenger'", LinearLayout.class);
    target.linearLayoutReturn = Utils.findRequiredViewAsType(source, R.id.linearLayoutReturn, "field 'linearLayoutReturn'", LinearLayout.class);
    // The date text view acts as a button: tapping it calls onSelectDate instead of editing text.
    // The return-date view below follows the same pattern.
    view = Utils.findRequiredView(source, R.id.textViewDate, "field 'textViewDate' and method 'onSelectDate'");
    target.textViewDate = Utils.castView(view, R.id.textViewDate, "field 'textViewDate'", TextView.class);
    textViewDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewReturnDate, "field 'textViewReturnDate' and method 'onSelectReturnDate'");
    target.textViewReturnDate = Utils.castView(view, R.id.textViewReturnDate, "field 'textViewReturnDate'", TextView.class);
    textViewReturnDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectReturnDate();
      }
    });
    target.actFrom = Utils.findRequiredViewAsType(source, R.id.actFrom, "field 'actFrom'", AutoCompleteTextView.class);
    target.actTo = Utils.findRequiredViewAsType(source, R.id.actTo, "field 'actTo'", AutoCompleteTextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.radioGroupJourney = Utils.findRequiredViewAsType(source, R.id.radioGroupJourney, "field 'radioGroupJourney'", RadioGroup.class);
    // Both radio buttons feed the same onRadioButtonCheckChanged. The handler receives the button
    // and its new checked state so it can tell the two apart, and it runs for unchecking as well
    // as checking.
    view = Utils.findRequiredView(source, R.id.radioButtonOneWay, "field 'radioButtonOneWay' and method 'onRadioButtonCheckChanged'");
    target.radioButtonOneWay = Utils.castView(view, R.id.radioButtonOneWay, "field 'radioButtonOneWay'", RadioButton.class);
    radioButtonOneWayView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onRadioButtonCheckChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.radioButtonReturn, "field 'radioButtonReturn' and method 'onRadioButtonCheckChanged'");
    target.radioButtonReturn = Utils.castView(view, R.id.radioButtonReturn, "field 'radioButtonReturn'", RadioButton.class);
    radioButtonReturnView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onRadioButtonCheckChanged(buttonView, isChecked);
      }
    });
    target.cardViewError = Utils.findRequiredViewAsType(source, R.id.cardViewError, "field 'cardViewError'", CardView.class);

    // These strings are resolved once, here, from the source view's context. sInvalidTo and
    // sInvalidFrom both receive the same message.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.sInvalidTo = res.getString(R.string.please_enter_station_name);
    target.sInvalidFrom = res.getString(R.string.please_enter_station_name);
    target.sOnlyAlphabets = res.getString(R.string.only_alphabets_are_allowed);
    target.sSelectStationError = res.getString(R.string.please_select_station_form_list);
    target.sLoading = res.getString(R.string.Loading);
    target.sNoInternet = res.getString(R.string.no_internet_connection);
  }

  @Override
  public void unbind() {
    PassengerFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the fragment from keeping references to views after they are
    // released.
    target.buttonSearch = null;
    target.linearLayoutPassengersView = null;
    target.relativeLayoutBook = null;
    target.linearLayoutErrorPassenger = null;
    target.linearLayoutReturn = null;
    target.textViewDate = null;
    target.textViewReturnDate = null;
    target.actFrom = null;
    target.actTo = null;
    target.scrollView = null;
    target.radioGroupJourney = null;
    target.radioButtonOneWay = null;
    target.radioButtonReturn = null;
    target.cardViewError = null;

    // The anonymous listeners capture target. Detaching them stops the views from holding the
    // fragment, and then the cached views are dropped as well.
    buttonSearchView.setOnClickListener(null);
    buttonSearchView = null;
    textViewDateView.setOnClickListener(null);
    textViewDateView = null;
    textViewReturnDateView.setOnClickListener(null);
    textViewReturnDateView = null;
    ((CompoundButton) radioButtonOneWayView).setOnCheckedChangeListener(null);
    radioButtonOneWayView = null;
    ((CompoundButton) radioButtonReturnView).setOnCheckedChangeListener(null);
    radioButtonReturnView = null;
  }
}
