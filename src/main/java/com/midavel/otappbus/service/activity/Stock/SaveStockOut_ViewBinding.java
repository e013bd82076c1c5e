/*
 * Connects the SaveStockOut screen to its layout with ButterKnife. The constructor looks up each
 * required view by id, casts it into the activity's fields, and attaches debounced click handlers
 * that forward to OnBack and onSubmit. It also reads the loading, network and printer message
 * strings once from resources. unbind reverses only the view part: it detaches both listeners and
 * nulls the view fields, while the string fields keep their values. Bind after the content view is
 * set, and call unbind no more than once.
 */
package com.midavel.otappbus.service.activity.Stock;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midavel.otappbus.R;

public class SaveStockOut_ViewBinding implements Unbinder {
	/**
	 * Non-null while bound; unbind sets it to null, which is how a second unbind call is detected.
	 */
	private SaveStockOut target;

	/**
	 * Kept apart from target.imageViewBack because unbind nulls the target's fields before it
	 * removes listeners, and it still needs this view to do so.
	 */
	private View viewImageViewBack;

	private View viewButtonSubmit;

	public SaveStockOut_ViewBinding(SaveStockOut target) {
		// Searches the window's decor view, so setContentView must already have run; otherwise the
		// first lookup throws IllegalStateException naming the missing field.
		this(target, target.getWindow().getDecorView());
	}

	public SaveStockOut_ViewBinding(final SaveStockOut target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws IllegalStateException if the id is absent under source, and puts
		// the description string in the message. castView then throws if the view is not an
		// ImageView.
		view = Utils.findRequiredView(source, R.id.imageViewBack, "field 'imageViewBack' and method 'OnBack'");
		target.imageViewBack = Utils.castView(view, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
		viewImageViewBack = view;
		// The debouncing listener drops a click that follows another before clicks are re-enabled
		// on the main thread, so a quick double tap calls OnBack once. It captures target, which
		// keeps the activity referenced until unbind removes the listener.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.OnBack();
			}
		});
		target.listViewItems = Utils.findRequiredViewAsType(source, R.id.listViewItems, "field 'listViewItems'", ListView.class);
		view = Utils.findRequiredView(source, R.id.buttonSubmit, "field 'buttonSubmit' and method 'onSubmit'");
		target.buttonSubmit = Utils.castView(view, R.id.buttonSubmit, "field 'buttonSubmit'", TextView.class);
		viewButtonSubmit = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onSubmit();
			}
		});
		target.actBusNo = Utils.findRequiredViewAsType(source, R.id.actBusNo, "field 'actBusNo'", AutoCompleteTextView.class);
		target.editTextDriverName = Utils.findRequiredViewAsType(source, R.id.editTextDriverName, "field 'editTextDriverName'", EditText.class);
		target.editTextTotalAmount = Utils.findRequiredViewAsType(source, R.id.editTextTotalAmount, "field 'editTextTotalAmount'", EditText.class);
		target.editTextRemark = Utils.findRequiredViewAsType(source, R.id.editTextRemark, "field 'editTextRemark'", EditText.class);
		target.textViewSpareName = Utils.findRequiredViewAsType(source, R.id.textViewSpareName, "field 'textViewSpareName'", TextView.class);
		target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);
		target.mainChildLayout = Utils.findRequiredViewAsType(source, R.id.mainChildLayout, "field 'mainChildLayout'", LinearLayout.class);
		target.spinnerRoom = Utils.findRequiredViewAsType(source, R.id.spinnerRoom, "field 'spinnerRoom'", Spinner.class);

		// Strings come from the source view's context, so they follow that context's
		// configuration. They are resolved once here, not on each use.
		Context context = source.getContext();
		Resources res = context.getResources();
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
		SaveStockOut target = this.target;
		// Detaching target first means a repeat call fails at this check instead of touching
		// already-cleared fields.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.imageViewBack = null;
		target.listViewItems = null;
		target.buttonSubmit = null;
		target.actBusNo = null;
		target.editTextDriverName = null;
		target.editTextTotalAmount = null;
		target.editTextRemark = null;
		target.textViewSpareName = null;
		target.parentLayout = null;
		target.mainChildLayout = null;
		target.spinnerRoom = null;

		viewImageViewBack.setOnClickListener(null);
		viewImageViewBack = null;
		viewButtonSubmit.setOnClickListener(null);
		viewButtonSubmit = null;
	}
}
