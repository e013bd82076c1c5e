/*
 * Wires an AddIncomeActivity to its layout. The constructor resolves each required view id into a
 * typed field of the activity and registers debounced click handlers that call onUpload,
 * onSelectDate, onBrowse and onSubmitClick. It then copies the message strings, including the
 * printer status texts, from resources into the activity. unbind later clears those view fields
 * and listeners, relying on the activity reference and the four clickable views the constructor
 * stored, and it can succeed only once.
 */
package com.midavel.otappbus.service.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midavel.otappbus.R;

public class AddIncomeActivity_ViewBinding implements Unbinder {
  /**
   * Null only after unbind; that null is the guard against unbinding twice.
   */
  private AddIncomeActivity target;

  /**
   * These four references exist so unbind can detach the listeners. buttonSubmitView is the submit
   * button's sole reference, because the activity declares no field for it.
   */
  private View relativeLayoutUploadView;
  private View textViewDateView;
  private View textViewUploadView;
  private View buttonSubmitView;

  /**
   * Searches from the window's decor view, so setContentView must already have run or the first
   * required lookup throws.
   */
  public AddIncomeActivity_ViewBinding(AddIncomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of another class aborts construction with an exception whose message
   * includes the quoted description, for example "field 'actWard'" when actWard is absent.
   */
  public AddIncomeActivity_ViewBinding(final AddIncomeActivity target, View source) {
    this.target = target;

    View view;
    target.spinnerBusCompany = Utils.findRequiredViewAsType(source, R.id.spinnerBusCompany, "field 'spinnerBusCompany'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.relativeLayoutUpload, "field 'relativeLayoutUpload' and method 'onUpload'");
    target.relativeLayoutUpload = Utils.castView(view, R.id.relativeLayoutUpload, "field 'relativeLayoutUpload'", RelativeLayout.class);
    relativeLayoutUploadView = view;
    // Debounced: a second tap before the listener re-arms on the main thread is dropped, so
    // onUpload runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpload();
      }
    });
    target.actWard = Utils.findRequiredViewAsType(source, R.id.actWard, "field 'actWard'", AutoCompleteTextView.class);
    target.actExpenses = Utils.findRequiredViewAsType(source, R.id.actExpenses, "field 'actExpenses'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.textViewDate, "field 'textViewDate' and method 'onSelectDate'");
    target.textViewDate = Utils.castView(view, R.id.textViewDate, "field 'textViewDate'", TextView.class);
    textViewDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectDate();
      }
    });
    target.textViewCurrency = Utils.findRequiredViewAsType(source, R.id.textViewCurrency, "field 'textViewCurrency'", TextView.class);
    target.editTextItemValue = Utils.findRequiredViewAsType(source, R.id.editTextItemValue, "field 'editTextItemValue'", EditText.class);
    target.editTextRemark = Utils.findRequiredViewAsType(source, R.id.editTextRemark, "field 'editTextRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.textViewUpload, "field 'textViewUpload' and method 'onBrowse'");
    target.textViewUpload = Utils.castView(view, R.id.textViewUpload, "field 'textViewUpload'", TextView.class);
    textViewUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBrowse();
      }
    });
    target.textViewUploadLink = Utils.findRequiredViewAsType(source, R.id.textViewUploadLink, "field 'textViewUploadLink'", TextView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);
    target.mainChildLayout = Utils.findRequiredViewAsType(source, R.id.mainChildLayout, "field 'mainChildLayout'", RelativeLayout.class);
    // The submit button, id buttonSubmit here, is bound only for its click and has no field in the
    // activity.
    view = Utils.findRequiredView(source, R.id.buttonSubmit, "method 'onSubmitClick'");
    buttonSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
    // Every string is resolved through the source view's context at bind time and stored as a
    // plain value in the activity; later changes to resources do not reach these fields.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.sLoading = res.getString(R.string.Loading);
    target.sVoltageError = res.getString(R.string.voltage_error);
    target.sIsPrinterOperation = res.getString(R.string.isprinter_operation);
    target.sNoPaper = res.getString(R.string.noPaper);
    target.sLowPower = res.getString(R.string.low_power);
    target.sNoReaction = res.getString(R.string.no_reaction);
    target.sGetFail = res.getString(R.string.get_fail);
    target.sPrinting = res.getString(R.string.printing);
    target.sNoItemFoundForThisWard = res.getString(R.string.No_items_found_for_this_ward);
    target.sSelectFromStation = res.getString(R.string.Select_From_Station_from_list);
    target.sSelectToStation = res.getString(R.string.Select_To_Station_from_list);
    target.sNoBusFound = res.getString(R.string.No_Bus_Found);
    target.sNoInternet = res.getString(R.string.no_internet_connection);
    target.sEnterAmount = res.getString(R.string.Enter_Amount);
    target.sEnterKm = res.getString(R.string.Enter_noof_KMs);
    target.sEnterLiters = res.getString(R.string.Enter_no_of_Litres);
    target.sPleaseSelectBusFromList = res.getString(R.string.select_bus_from_list);
    target.sPleaseChooseExpenseFromList = res.getString(R.string.Please_choose_expense_from_list);
    target.sPleaseChooseWardFromList = res.getString(R.string.Please_choose_ward_from_list);
    target.sPleaseSelectItem = res.getString(R.string.Please_select_item);
    target.sCameraNotSupported = res.getString(R.string.Camera_not_supported);
    target.sInvalidFileFormat = res.getString(R.string.Invalid_file_format);
    target.sFileShouldbeLessThan10MB = res.getString(R.string.File_Should_be_less_than_10MB);
    target.sUserCancelledImageUpload = res.getString(R.string.User_cancelled_image_to_upload);
    target.sSorryFailedToSelectImage = res.getString(R.string.Sorry_Failed_to_select_image);
    target.sPleaseSelectWard = res.getString(R.string.Please_select_ward);
    target.sPleaseSelectFileFromFileManager = res.getString(R.string.Please_select_file_from_file_manager);
  }

  /**
   * Copying target to a local and nulling the field first makes a second call fail with
   * IllegalStateException rather than repeat the teardown.
   */
  @Override
  public void unbind() {
    AddIncomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // View fields are nulled here, but the string fields filled in the constructor are left set.
    target.spinnerBusCompany = null;
    target.relativeLayoutUpload = null;
    target.actWard = null;
    target.actExpenses = null;
    target.textViewDate = null;
    target.textViewCurrency = null;
    target.editTextItemValue = null;
    target.editTextRemark = null;
    target.textViewUpload = null;
    target.textViewUploadLink = null;
    target.parentLayout = null;
    target.mainChildLayout = null;

    // Detaching each listener removes the handler that holds the activity, and the view reference
    // is then dropped from this binding.
    relativeLayoutUploadView.setOnClickListener(null);
    relativeLayoutUploadView = null;
    textViewDateView.setOnClickListener(null);
    textViewDateView = null;
    textViewUploadView.setOnClickListener(null);
    textViewUploadView = null;
    buttonSubmitView.setOnClickListener(null);
    buttonSubmitView = null;
  }
}
