/*
 * Declares the standing-passenger fragment layout's 38 view handles as public final fields,
 * together with a StandingPassengerViewModel slot. Static factories inflate
 * R.layout.layout_fragment_standing_passenger or bind an already inflated view of it. The
 * constructor copies each view argument into its field once, so the handles never change for a
 * binding's lifetime. Convenience overloads supply DataBindingUtil's default component and forward
 * to the deprecated ones, which call ViewDataBinding. setViewModel is left to subclasses, while
 * getViewModel returns whatever they stored.
 */
package com.midavel.otappbus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.midavel.otappbus.R;
import com.midavel.otappbus.viewmodel.StandingPassengerViewModel;

public abstract class LayoutFragmentStandingPassengerBinding extends ViewDataBinding {

  /**
   * Marked bindable for the library's property notifications; it holds null until a subclass's
   * setViewModel assigns a view model.
   */
  @Bindable
  protected StandingPassengerViewModel mViewModel;

  public final LinearLayout LinearLayoutStanding;

  public final LinearLayout LinearLayoutStandingDetails;

  /**
   * actFrom, actPhysicalBusName and actTo have the same type and sit side by side in the
   * constructor, so only argument position keeps them apart.
   */
  public final AutoCompleteTextView actFrom;

  public final AutoCompleteTextView actPhysicalBusName;

  public final AutoCompleteTextView actTo;

  public final Button buttonCancel;

  public final Button buttonSubmit;

  public final CardView cardViewDefinedRoute;

  /**
   * cardViewErrorStanding and cardViewErrorStandingBus differ only by a suffix and are adjacent in
   * the constructor, which makes them the easiest pair to cross.
   */
  public final CardView cardViewErrorStanding;

  public final CardView cardViewErrorStandingBus;

  public final CardView cardViewNotSync;

  public final CardView cardViewUnDefinedRoute;

  public final CheckBox checkBoxUndefinedRoute;

  public final EditText editTextCount;

  public final EditText editTextFare;

  public final EditText editTextMobile;

  public final EditText editTextName;

  public final ImageView imageViewErrorStanding;

  public final ImageView imageViewNotSync;

  public final LinearLayout linearLayoutDefinedRoute;

  public final LinearLayout linearLayoutRoute;

  public final LinearLayout linearLayoutUnDefinedRoute;

  public final ListView listViewPassengers;

  public final ListView listViewRoute;

  /**
   * radioButtonDefined and radioButtonUndefined are fields separate from radioGroup, so code can
   * reach each button directly as well as through the group.
   */
  public final RadioButton radioButtonDefined;

  public final RadioButton radioButtonUndefined;

  public final RadioGroup radioGroup;

  public final ScrollView scrollView;

  public final Spinner spinnerBus;

  public final Spinner spinnerCountryCode;

  /**
   * The eight TextView fields, textViewDate through texyViewError, form the longest same-typed run
   * in the constructor.
   */
  public final TextView textViewDate;

  public final TextView textViewDefinedLabel;

  public final TextView textViewNotSynced;

  public final TextView textViewRefresh;

  public final TextView textViewRetry;

  public final TextView textViewSync;

  public final TextView textViewTicketCount;

  public final TextView texyViewError;

  /**
   * Arguments are matched purely by position. The parameter list runs in ASCII order of the field
   * names, capitals first, which is why LinearLayoutStanding and LinearLayoutStandingDetails come
   * before actFrom and texyViewError comes last. A new view must be inserted at its sorted place
   * here and wherever this constructor is called. Runs of one type, such as the five CardViews,
   * four EditTexts or eight TextViews, will accept a misplaced argument without a compile error.
   */
  protected LayoutFragmentStandingPassengerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout LinearLayoutStanding, LinearLayout LinearLayoutStandingDetails,
      AutoCompleteTextView actFrom, AutoCompleteTextView actPhysicalBusName,
      AutoCompleteTextView actTo, Button buttonCancel, Button buttonSubmit,
      CardView cardViewDefinedRoute, CardView cardViewErrorStanding, CardView cardViewErrorStandingBus,
      CardView cardViewNotSync, CardView cardViewUnDefinedRoute, CheckBox checkBoxUndefinedRoute,
      EditText editTextCount, EditText editTextFare, EditText editTextMobile, EditText editTextName,
      ImageView imageViewErrorStanding, ImageView imageViewNotSync, LinearLayout linearLayoutDefinedRoute,
      LinearLayout linearLayoutRoute, LinearLayout linearLayoutUnDefinedRoute, ListView listViewPassengers,
      ListView listViewRoute, RadioButton radioButtonDefined, RadioButton radioButtonUndefined,
      RadioGroup radioGroup, ScrollView scrollView, Spinner spinnerBus, Spinner spinnerCountryCode,
      TextView textViewDate, TextView textViewDefinedLabel, TextView textViewNotSynced,
      TextView textViewRefresh, TextView textViewRetry, TextView textViewSync,
      TextView textViewTicketCount, TextView texyViewError) {
    // _localFieldCount is passed on unchanged; it is the number of observable slots the subclass
    // will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.LinearLayoutStanding = LinearLayoutStanding;
    this.LinearLayoutStandingDetails = LinearLayoutStandingDetails;
    this.actFrom = actFrom;
    this.actPhysicalBusName = actPhysicalBusName;
    this.actTo = actTo;
    this.buttonCancel = buttonCancel;
    this.buttonSubmit = buttonSubmit;
    this.cardViewDefinedRoute = cardViewDefinedRoute;
    this.cardViewErrorStanding = cardViewErrorStanding;
    this.cardViewErrorStandingBus = cardViewErrorStandingBus;
    this.cardViewNotSync = cardViewNotSync;
    this.cardViewUnDefinedRoute = cardViewUnDefinedRoute;
    this.checkBoxUndefinedRoute = checkBoxUndefinedRoute;
    this.editTextCount = editTextCount;
    this.editTextFare = editTextFare;
    this.editTextMobile = editTextMobile;
    this.editTextName = editTextName;
    this.imageViewErrorStanding = imageViewErrorStanding;
    this.imageViewNotSync = imageViewNotSync;
    this.linearLayoutDefinedRoute = linearLayoutDefinedRoute;
    this.linearLayoutRoute = linearLayoutRoute;
    this.linearLayoutUnDefinedRoute = linearLayoutUnDefinedRoute;
    this.listViewPassengers = listViewPassengers;
    this.listViewRoute = listViewRoute;
    this.radioButtonDefined = radioButtonDefined;
    this.radioButtonUndefined = radioButtonUndefined;
    this.radioGroup = radioGroup;
    this.scrollView = scrollView;
    this.spinnerBus = spinnerBus;
    this.spinnerCountryCode = spinnerCountryCode;
    this.textViewDate = textViewDate;
    this.textViewDefinedLabel = textViewDefinedLabel;
    this.textViewNotSynced = textViewNotSynced;
    this.textViewRefresh = textViewRefresh;
    this.textViewRetry = textViewRetry;
    this.textViewSync = textViewSync;
    this.textViewTicketCount = textViewTicketCount;
    this.texyViewError = texyViewError;
  }

  public abstract void setViewModel(@Nullable StandingPassengerViewModel viewModel);

  /**
   * Returns the stored reference without checking it, so callers must handle null until a subclass
   * sets a view model.
   */
  @Nullable
  public StandingPassengerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutFragmentStandingPassengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component; the four-argument form then inflates the layout into root,
    // attaching only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFragmentStandingPassengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutFragmentStandingPassengerBinding>inflateInternal(inflater, R.layout.layout_fragment_standing_passenger, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFragmentStandingPassengerBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument form, which inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFragmentStandingPassengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutFragmentStandingPassengerBinding>inflateInternal(inflater, R.layout.layout_fragment_standing_passenger, null, false, component);
  }

  @NonNull
  public static LayoutFragmentStandingPassengerBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFragmentStandingPassengerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library's bind returns the base ViewDataBinding type, so the result is narrowed here.
    return (LayoutFragmentStandingPassengerBinding)bind(component, view, R.layout.layout_fragment_standing_passenger);
  }
}
