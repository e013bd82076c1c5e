/*
 * Connects an AddExpensesActivity to its inflated layout. The constructor looks up each required
 * view by id and casts it into the matching field of the activity. It attaches debounced click
 * handlers that forward to the activity's upload, date, browse, refresh and submit methods, and
 * then fills the activity's message string fields from resources. unbind undoes the view part by
 * nulling those fields and removing the listeners, and it works only once per binding, using the
 * activity and clickable views the constructor kept.
 */
package com.midavel.otappbus.service.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midavel.otappbus.R;

/**
 * Implements Unbinder, so whoever created the binding can release it later through unbind without
 * knowing this concrete type.
 */
public class AddExpensesActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null and then uses that null to
   * detect a second call.
   */
  private AddExpensesActivity target;

  /**
   * These are kept apart from the activity's fields so unbind can still detach the listeners after
   * it has nulled those fields; the submit button has no activity field, so btnSubmitView is its
   * only reference.
   */
  private View relativeLayoutUploadView;
  private View textViewDateView;
  private View textViewUploadView;
  private View imageViewRefreshView;
  private View btnSubmitView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set;
   * otherwise the first required lookup finds nothing and throws.
   */
  public AddExpensesActivity_ViewBinding(AddExpensesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException naming the quoted field or method if the id
   * is absent under source, and castView throws if the view has a different class. A layout
   * missing any of these ids therefore fails here, not later with a null field.
   */
  public AddExpensesActivity_ViewBinding(final AddExpensesActivity target, View source) {
    this.target = target;

    View view;
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);
    target.mainChildLayout = Utils.findRequiredViewAsType(source, R.id.mainChildLayout, "field 'mainChildLayout'", RelativeLayout.class);
    target.spinnerBusCompany = Utils.findRequiredViewAsType(source, R.id.spinnerBusCompany, "field 'spinnerBusCompany'", Spinner.class);
    // Clickable views are found once and then cast, so the same View object becomes the activity
    // field and carries the listener.
    view = Utils.findRequiredView(source, R.id.relativeLayoutUpload, "field 'relativeLayoutUpload' and method 'onUpload'");
    target.relativeLayoutUpload = Utils.castView(view, R.id.relativeLayoutUpload, "field 'relativeLayoutUpload'", RelativeLayout.class);
    relativeLayoutUploadView = view;
    // The debouncing listener ignores further clicks that arrive before it re-arms on the main
    // thread, so a quick double tap calls onUpload only once.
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
    target.textViewBankName = Utils.findRequiredViewAsType(source, R.id.textViewBankName, "field 'textViewBankName'", TextView.class);
    target.editTextBankName = Utils.findRequiredViewAsType(source, R.id.editTextBankName, "field 'editTextBankName'", EditText.class);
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
    target.textViewAvailableBuses = Utils.findRequiredViewAsType(source, R.id.textViewAvailableBuses, "field 'textViewAvailableBuses'", TextView.class);
    target.textViewUploadLink = Utils.findRequiredViewAsType(source, R.id.textViewUploadLink, "field 'textViewUploadLink'", TextView.class);
    // The field name and the layout id differ here: the lookup uses relativeLayoutAvailable, so
    // the layout must keep that id.
    target.relativeLayoutAvailableBuses = Utils.findRequiredViewAsType(source, R.id.relativeLayoutAvailable, "field 'relativeLayoutAvailableBuses'", RelativeLayout.class);
    target.spinnerSelectBus = Utils.findRequiredViewAsType(source, R.id.spinnerSelectBus, "field 'spinnerSelectBus'", Spinner.class);
    target.linearLayoutBus = Utils.findRequiredViewAsType(source, R.id.linearLayoutBus, "field 'linearLayoutBus'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imageViewRefresh, "field 'imageViewRefresh' and method 'onRefresh'");
    target.imageViewRefresh = Utils.castView(view, R.id.imageViewRefresh, "field 'imageViewRefresh'", ImageView.class);
    imageViewRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefresh();
      }
    });
    // The same applies to editTextNoOfLiter and editTextPlateNo, which fill editTextLiter and
    // editTextPlatNo. The quoted description names the field, so an error message points at the
    // field rather than the id.
    target.editTextLiter = Utils.findRequiredViewAsType(source, R.id.editTextNoOfLiter, "field 'editTextLiter'", EditText.class);
    target.editTextKM = Utils.findRequiredViewAsType(source, R.id.editTextKM, "field 'editTextKM'", EditText.class);
    target.editTextPlatNo = Utils.findRequiredViewAsType(source, R.id.editTextPlateNo, "field 'editTextPlatNo'", EditText.class);
    // Only a click handler is bound here, because the activity declares no field for this button;
    // the description therefore names just the method.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onSubmitClick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
    // Strings are read through the source view's context, so they take the locale and
    // configuration active at bind time. They are stored in the activity as fixed String values.
    Context context = source.getContext();
    Resources res = context.getResources();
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
    target.sEnterBankName = res.getString(R.string.Enter_Bank_name);
    target.sLoading = res.getString(R.string.Loading);
    target.sVoltageError = res.getString(R.string.voltage_error);
    target.sIsPrinterOperation = res.getString(R.string.isprinter_operation);
    target.sNoPaper = res.getString(R.string.noPaper);
    target.sLowPower = res.getString(R.string.low_power);
    target.sNoReaction = res.getString(R.string.no_reaction);
    target.sGetFail = res.getString(R.string.get_fail);
    target.sPrinting = res.getString(R.string.printing);
    target.sSelectStation = res.getString(R.string.please_select_station_form_list);
  }

  /**
   * The activity reference is copied to a local and the field is nulled before any other work. A
   * repeat call then hits the null check and throws instead of touching released views.
   */
  @Override
  public void unbind() {
    AddExpensesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; the string fields set in the constructor stay in place after
    // unbind.
    target.parentLayout = null;
    target.mainChildLayout = null;
    target.spinnerBusCompany = null;
    target.relativeLayoutUpload = null;
    target.actWard = null;
    target.actExpenses = null;
    target.textViewDate = null;
    target.textViewCurrency = null;
    target.textViewBankName = null;
    target.editTextBankName = null;
    target.editTextItemValue = null;
    target.editTextRemark = null;
    target.textViewUpload = null;
    target.textViewAvailableBuses = null;
    target.textViewUploadLink = null;
    target.relativeLayoutAvailableBuses = null;
    target.spinnerSelectBus = null;
    target.linearLayoutBus = null;
    target.imageViewRefresh = null;
    target.editTextLiter = null;
    target.editTextKM = null;
    target.editTextPlatNo = null;

    // Removing each listener drops the anonymous handler that captured the activity, so the view
    // no longer reaches it. The field is then nulled so this binding releases the view as well.
    relativeLayoutUploadView.setOnClickListener(null);
    relativeLayoutUploadView = null;
    textViewDateView.setOnClickListener(null);
    textViewDateView = null;
    textViewUploadView.setOnClickListener(null);
    textViewUploadView = null;
    imageViewRefreshView.setOnClickListener(null);
    imageViewRefreshView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
