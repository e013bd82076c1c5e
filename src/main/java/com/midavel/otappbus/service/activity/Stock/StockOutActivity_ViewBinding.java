/*
 * Connects StockOutActivity's layout to the activity through ButterKnife. The constructor binds
 * the quantity-type, company, ward and storage-location spinners, the part-name auto-completes,
 * price, margin and stock fields, and the layout containers. It routes debounced submit and back
 * clicks to onSubmit and onBack, then loads user-facing messages from resources. unbind clears the
 * view fields and both listeners but leaves the strings in place. Binding needs the content view
 * already set; unbind is single-use.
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

public class StockOutActivity_ViewBinding implements Unbinder {
	/**
	 * Becomes null after unbind; that null is the signal that rejects a second unbind.
	 */
	private StockOutActivity target;

	/**
	 * Separate reference to the submit view, needed because unbind nulls target.buttonSubmit
	 * before it detaches the listener.
	 */
	private View viewButtonSubmit;

	private View viewImageViewBack;

	public StockOutActivity_ViewBinding(StockOutActivity target) {
		// The decor view holds the inflated content only after setContentView, so constructing
		// earlier makes the first required lookup throw.
		this(target, target.getWindow().getDecorView());
	}

	public StockOutActivity_ViewBinding(final StockOutActivity target, View source) {
		this.target = target;

		View view;
		// The failure message for a missing or mistyped view uses the quoted field name,
		// sSpinnerQuantityType, not the layout id spinnerQuantityType.
		target.sSpinnerQuantityType = Utils.findRequiredViewAsType(source, R.id.spinnerQuantityType, "field 'sSpinnerQuantityType'", Spinner.class);
		target.spinnerBusCompany = Utils.findRequiredViewAsType(source, R.id.spinnerBusCompany, "field 'spinnerBusCompany'", Spinner.class);
		target.spinnerWard = Utils.findRequiredViewAsType(source, R.id.spinnerWard, "field 'spinnerWard'", Spinner.class);
		target.actSearchInput = Utils.findRequiredViewAsType(source, R.id.actSearchInput, "field 'actSearchInput'", AutoCompleteTextView.class);
		target.actCommonName = Utils.findRequiredViewAsType(source, R.id.actCommonName, "field 'actCommonName'", AutoCompleteTextView.class);
		target.actInvoiceName = Utils.findRequiredViewAsType(source, R.id.actInvoiceName, "field 'actInvoiceName'", AutoCompleteTextView.class);
		target.actPartNo = Utils.findRequiredViewAsType(source, R.id.actPartNo, "field 'actPartNo'", AutoCompleteTextView.class);
		target.spinnerRoom = Utils.findRequiredViewAsType(source, R.id.spinnerRoom, "field 'spinnerRoom'", Spinner.class);
		target.spinnerRow = Utils.findRequiredViewAsType(source, R.id.spinnerRow, "field 'spinnerRow'", Spinner.class);
		target.spinnerColumn = Utils.findRequiredViewAsType(source, R.id.spinnerColumn, "field 'spinnerColumn'", Spinner.class);
		// Bound from the layout id editTextUnitPriceUSD although the field is named
		// editTextTextUnitPrice; keep both sides in step when renaming.
		target.editTextTextUnitPrice = Utils.findRequiredViewAsType(source, R.id.editTextUnitPriceUSD, "field 'editTextTextUnitPrice'", EditText.class);
		target.editTextSalesMargin = Utils.findRequiredViewAsType(source, R.id.editTextSalesMargin, "field 'editTextSalesMargin'", EditText.class);
		target.editTextStock = Utils.findRequiredViewAsType(source, R.id.editTextStock, "field 'editTextStock'", EditText.class);

		// The raw view is kept in viewButtonSubmit as well as cast into buttonSubmit, so the
		// listener can be removed later without the target field.
		view = Utils.findRequiredView(source, R.id.buttonSubmit, "field 'buttonSubmit' and method 'onSubmit'");
		target.buttonSubmit = Utils.castView(view, R.id.buttonSubmit, "field 'buttonSubmit'", Button.class);
		viewButtonSubmit = view;
		// The debouncing listener ignores a click that comes before the previous one has been
		// re-enabled on the main thread, so rapid taps call onSubmit once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onSubmit();
			}
		});

		target.actEnglishName = Utils.findRequiredViewAsType(source, R.id.actEnglishName, "field 'actEnglishName'", AutoCompleteTextView.class);
		target.actChineseName = Utils.findRequiredViewAsType(source, R.id.actChineseName, "field 'actChineseName'", AutoCompleteTextView.class);
		target.actGroupName = Utils.findRequiredViewAsType(source, R.id.actGroupName, "field 'actGroupName'", AutoCompleteTextView.class);
		target.actEquipmentCode = Utils.findRequiredViewAsType(source, R.id.actEquipmentCode, "field 'actEquipmentCode'", AutoCompleteTextView.class);
		target.actPartType = Utils.findRequiredViewAsType(source, R.id.actPartType, "field 'actPartType'", AutoCompleteTextView.class);
		target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);
		// castView throws if this id is not a RelativeLayout in the layout, so changing the
		// container type there needs a matching change here.
		target.mainChildLayout = Utils.findRequiredViewAsType(source, R.id.mainChildLayout, "field 'mainChildLayout'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.imageViewBack, "field 'imageViewBack' and method 'onBack'");
		target.imageViewBack = Utils.castView(view, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
		viewImageViewBack = view;
		// This anonymous listener holds the final target, so the activity stays referenced through
		// the back image until unbind detaches it.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onBack();
			}
		});

		target.textViewScreenTitle = Utils.findRequiredViewAsType(source, R.id.textViewScreenTitle, "field 'textViewScreenTitle'", TextView.class);

		Context context = source.getContext();
		// Messages are taken from the source view's resources at bind time and stay fixed on the
		// activity afterwards.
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
		StockOutActivity target = this.target;
		// Rejects a repeated unbind with IllegalStateException, since this.target is nulled on the
		// first pass.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.sSpinnerQuantityType = null;
		target.spinnerBusCompany = null;
		target.spinnerWard = null;
		target.actSearchInput = null;
		target.actCommonName = null;
		target.actInvoiceName = null;
		target.actPartNo = null;
		target.spinnerRoom = null;
		target.spinnerRow = null;
		target.spinnerColumn = null;
		target.editTextTextUnitPrice = null;
		target.editTextSalesMargin = null;
		target.editTextStock = null;
		target.buttonSubmit = null;
		target.actEnglishName = null;
		target.actChineseName = null;
		target.actGroupName = null;
		target.actEquipmentCode = null;
		target.actPartType = null;
		target.parentLayout = null;
		target.mainChildLayout = null;
		target.imageViewBack = null;
		target.textViewScreenTitle = null;

		// Listeners are removed through the saved views, because the matching target fields were
		// already nulled above.
		viewButtonSubmit.setOnClickListener(null);
		viewButtonSubmit = null;
		viewImageViewBack.setOnClickListener(null);
		viewImageViewBack = null;
	}
}
