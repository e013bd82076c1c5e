/*
 * Connects StockInActivity to its layout with ButterKnife. The constructor resolves each required
 * spinner, auto-complete, text, button and layout view by id into the activity's fields. It wires
 * debounced clicks on the submit button and back image to onSubmit and onBack, and reads prompt,
 * printer-status and network messages from resources. unbind nulls every view field and detaches
 * both click listeners, leaving the message strings set. The activity's content view must exist
 * before binding, and unbind may run only once.
 */
package com.midavel.otappbus.service.activity.Stock;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midavel.otappbus.R;

public class StockInActivity_ViewBinding implements Unbinder {
	/**
	 * Holds the bound activity; unbind swaps it to null before anything else so a repeat call
	 * fails fast.
	 */
	private StockInActivity target;

	/**
	 * Held separately so unbind can still clear the listener after target.buttonSubmit has been
	 * set to null.
	 */
	private View viewButtonSubmit;

	private View viewImageViewBack;

	public StockInActivity_ViewBinding(StockInActivity target) {
		// Uses the decor view as the lookup root, so every id below must already be inflated into
		// the window by setContentView.
		this(target, target.getWindow().getDecorView());
	}

	public StockInActivity_ViewBinding(final StockInActivity target, View source) {
		this.target = target;

		View view;
		// Each lookup throws IllegalStateException if the id is missing or the view is not of the
		// given class. Fields assigned before a failure stay set, because nothing rolls them back.
		target.spinnerBusCompany = Utils.findRequiredViewAsType(source, R.id.spinnerBusCompany, "field 'spinnerBusCompany'", Spinner.class);
		target.spinnerWard = Utils.findRequiredViewAsType(source, R.id.spinnerWard, "field 'spinnerWard'", Spinner.class);
		target.actSearchInput = Utils.findRequiredViewAsType(source, R.id.actSearchInput, "field 'actSearchInput'", AutoCompleteTextView.class);
		target.actCommonName = Utils.findRequiredViewAsType(source, R.id.actCommonName, "field 'actCommonName'", AutoCompleteTextView.class);
		target.actInvoiceName = Utils.findRequiredViewAsType(source, R.id.actInvoiceName, "field 'actInvoiceName'", AutoCompleteTextView.class);
		target.actEnglishName = Utils.findRequiredViewAsType(source, R.id.actEnglishName, "field 'actEnglishName'", AutoCompleteTextView.class);
		target.actChineseName = Utils.findRequiredViewAsType(source, R.id.actChineseName, "field 'actChineseName'", AutoCompleteTextView.class);
		target.actGroupName = Utils.findRequiredViewAsType(source, R.id.actGroupName, "field 'actGroupName'", AutoCompleteTextView.class);
		target.actEquipmentCode = Utils.findRequiredViewAsType(source, R.id.actEquipmentCode, "field 'actEquipmentCode'", AutoCompleteTextView.class);
		target.actPartType = Utils.findRequiredViewAsType(source, R.id.actPartType, "field 'actPartType'", AutoCompleteTextView.class);
		target.textViewCurrency = Utils.findRequiredViewAsType(source, R.id.textViewCurrency, "field 'textViewCurrency'", TextView.class);
		target.actPartNo = Utils.findRequiredViewAsType(source, R.id.actPartNo, "field 'actPartNo'", AutoCompleteTextView.class);
		target.spinnerRoom = Utils.findRequiredViewAsType(source, R.id.spinnerRoom, "field 'spinnerRoom'", Spinner.class);
		target.spinnerRow = Utils.findRequiredViewAsType(source, R.id.spinnerRow, "field 'spinnerRow'", Spinner.class);
		target.spinnerColumn = Utils.findRequiredViewAsType(source, R.id.spinnerColumn, "field 'spinnerColumn'", Spinner.class);
		// The field name differs from the layout id editTextUnitPriceUSD. Renaming either side
		// must be mirrored here, and error messages will name the field, not the id.
		target.editTextTextUnitPrice = Utils.findRequiredViewAsType(source, R.id.editTextUnitPriceUSD, "field 'editTextTextUnitPrice'", EditText.class);
		target.editTextSalesMargin = Utils.findRequiredViewAsType(source, R.id.editTextSalesMargin, "field 'editTextSalesMargin'", EditText.class);
		target.editTextStock = Utils.findRequiredViewAsType(source, R.id.editTextStock, "field 'editTextStock'", EditText.class);
		target.editTextRemark = Utils.findRequiredViewAsType(source, R.id.editTextRemark, "field 'editTextRemark'", EditText.class);

		// Split into findRequiredView and castView rather than findRequiredViewAsType, because the
		// untyped view is also kept in viewButtonSubmit for unbinding.
		view = Utils.findRequiredView(source, R.id.buttonSubmit, "field 'buttonSubmit' and method 'onSubmit'");
		target.buttonSubmit = Utils.castView(view, R.id.buttonSubmit, "field 'buttonSubmit'", Button.class);
		viewButtonSubmit = view;
		// Debounced: a click arriving before the previous one has been re-enabled on the main
		// thread is ignored, so onSubmit is not run twice by a double tap.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onSubmit();
			}
		});

		target.sSpinnerQuantityType = Utils.findRequiredViewAsType(source, R.id.spinnerQuantityType, "field 'sSpinnerQuantityType'", Spinner.class);
		target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);
		// Cast as RelativeLayout, so the layout's mainChildLayout element must be a RelativeLayout
		// or castView throws.
		target.mainChildLayout = Utils.findRequiredViewAsType(source, R.id.mainChildLayout, "field 'mainChildLayout'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.imageViewBack, "field 'imageViewBack' and method 'onBack'");
		target.imageViewBack = Utils.castView(view, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
		viewImageViewBack = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onBack();
			}
		});

		target.textViewScreenTitle = Utils.findRequiredViewAsType(source, R.id.textViewScreenTitle, "field 'textViewScreenTitle'", TextView.class);

		Context context = source.getContext();
		// Message strings are resolved once from the view's context and stored on the activity.
		// Later configuration changes only show up after a fresh bind.
		Resources res = context.getResources();
		target.sPleaseEnterQuantity = res.getString(R.string.Please_Enter_Quantity);
		target.sPleaseSelectStock = res.getString(R.string.Please_Select_Stock);
		target.sLoading = res.getString(R.string.Loading);
		target.sNoInternet = res.getString(R.string.no_internet_connection);
		target.sVoltageError = res.getString(R.string.voltage_error);
		target.sIsPrinterOperation = res.getString(R.string.isprinter_operation);
		target.sNoPaper = res.getString(R.string.noPaper);
		target.sLowPower = res.getString(R.string.low_power);
		target.sNoReaction = res.getString(R.string.no_reaction);
		target.sGetFail = res.getString(R.string.get_fail);
		target.sPrinting = res.getString(R.string.printing);
	}

	@Override
	public void unbind() {
		StockInActivity target = this.target;
		// Throws on a second unbind; clearing this.target first makes any later call hit this
		// check.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.spinnerBusCompany = null;
		target.spinnerWard = null;
		target.actSearchInput = null;
		target.actCommonName = null;
		target.actInvoiceName = null;
		target.actEnglishName = null;
		target.actChineseName = null;
		target.actGroupName = null;
		target.actEquipmentCode = null;
		target.actPartType = null;
		target.textViewCurrency = null;
		target.actPartNo = null;
		target.spinnerRoom = null;
		target.spinnerRow = null;
		target.spinnerColumn = null;
		target.editTextTextUnitPrice = null;
		target.editTextSalesMargin = null;
		target.editTextStock = null;
		target.editTextRemark = null;
		target.buttonSubmit = null;
		target.sSpinnerQuantityType = null;
		target.parentLayout = null;
		target.mainChildLayout = null;
		target.imageViewBack = null;
		target.textViewScreenTitle = null;

		// The anonymous listeners capture the final target parameter. Until they are detached
		// here, the button and back image keep the activity reachable even though this.target is
		// already null.
		viewButtonSubmit.setOnClickListener(null);
		viewButtonSubmit = null;
		viewImageViewBack.setOnClickListener(null);
		viewImageViewBack = null;
	}
}
