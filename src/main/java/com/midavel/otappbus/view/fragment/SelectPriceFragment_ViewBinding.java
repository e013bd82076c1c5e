/*
 * Connects SelectPriceFragment to its layout: each required view is found by id in the source view
 * and cast to TextView or EditText, the submit and back text views get debounced click listeners
 * that call the fragment's onSubmit and onBack, and ten strings are read from resources into its
 * fields. unbind() may run only once; it nulls every view field and removes both click listeners,
 * but leaves the string fields set.
 */
package com.midavel.otappbus.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midavel.otappbus.R;

public class SelectPriceFragment_ViewBinding implements Unbinder {
    private SelectPriceFragment target;

    /**
     * Each stored clickable view lets unbind remove its listener later; the matching target field
     * is nulled separately.
     */
    private View view7f080392;

    private View view7f080306;

    /**
     * Must run after the layout is inflated, with source as its root, so that every id below
     * resolves.
     */
    public SelectPriceFragment_ViewBinding(final SelectPriceFragment target, View source) {
        this.target = target;

        View view;
        // A missing id makes findRequiredView fail at once, naming the field and method in its
        // message, instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.textViewSubmit, "field 'textViewSubmit' and method 'onSubmit'");
        // castView reuses the view already found and checks that it is a TextView.
        target.textViewSubmit = Utils.castView(view, R.id.textViewSubmit, "field 'textViewSubmit'", TextView.class);
        view7f080392 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Each debounced tap calls onSubmit once; repeat taps in quick succession are
                // ignored.
                target.onSubmit();
            }
        });
        view = Utils.findRequiredView(source, R.id.textViewBack, "field 'textViewBack' and method 'onBack'");
        target.textViewBack = Utils.castView(view, R.id.textViewBack, "field 'textViewBack'", TextView.class);
        view7f080306 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        // Sixteen more views follow, bound without click handlers: thirteen TextViews and three
        // EditTexts.
        target.textViewCompanyName = Utils.findRequiredViewAsType(source, R.id.textViewCompanyName, "field 'textViewCompanyName'", TextView.class);
        target.textViewWard = Utils.findRequiredViewAsType(source, R.id.textViewWard, "field 'textViewWard'", TextView.class);
        target.textViewWarehouse = Utils.findRequiredViewAsType(source, R.id.textViewWarehouse, "field 'textViewWarehouse'", TextView.class);
        target.textViewCommonName = Utils.findRequiredViewAsType(source, R.id.textViewCommonName, "field 'textViewCommonName'", TextView.class);
        target.textViewEnglishName = Utils.findRequiredViewAsType(source, R.id.textViewEnglishName, "field 'textViewEnglishName'", TextView.class);
        target.textViewOriginalName = Utils.findRequiredViewAsType(source, R.id.textViewOriginalName, "field 'textViewOriginalName'", TextView.class);
        target.textViewGroupName = Utils.findRequiredViewAsType(source, R.id.textViewGroupName, "field 'textViewGroupName'", TextView.class);
        target.textViewEquipmentCode = Utils.findRequiredViewAsType(source, R.id.textViewEquipmentCode, "field 'textViewEquipmentCode'", TextView.class);
        target.textViewPartNumber = Utils.findRequiredViewAsType(source, R.id.textViewPartNumber, "field 'textViewPartNumber'", TextView.class);
        target.textViewSpareType = Utils.findRequiredViewAsType(source, R.id.textViewSpareType, "field 'textViewSpareType'", TextView.class);
        target.textViewRow = Utils.findRequiredViewAsType(source, R.id.textViewRow, "field 'textViewRow'", TextView.class);
        target.textViewColumn = Utils.findRequiredViewAsType(source, R.id.textViewColumn, "field 'textViewColumn'", TextView.class);
        target.textViewQuantity = Utils.findRequiredViewAsType(source, R.id.textViewQuantity, "field 'textViewQuantity'", TextView.class);
        // These three are the only bound views of an editable type.
        target.editTextUnitPrice = Utils.findRequiredViewAsType(source, R.id.editTextUnitPrice, "field 'editTextUnitPrice'", EditText.class);
        target.editTextSalesMargin = Utils.findRequiredViewAsType(source, R.id.editTextSalesMargin, "field 'editTextSalesMargin'", EditText.class);
        target.editTextRemark = Utils.findRequiredViewAsType(source, R.id.editTextRemark, "field 'editTextRemark'", EditText.class);

        // Strings come from the source view's context, so they match its configuration at bind
        // time.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.sPleaseEnterQuantity = res.getString(R.string.Please_Enter_Quantity);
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
        SelectPriceFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields drops the fragment's references to the layout's views.
        target.textViewSubmit = null;
        target.textViewBack = null;
        target.textViewCompanyName = null;
        target.textViewWard = null;
        target.textViewWarehouse = null;
        target.textViewCommonName = null;
        target.textViewEnglishName = null;
        target.textViewOriginalName = null;
        target.textViewGroupName = null;
        target.textViewEquipmentCode = null;
        target.textViewPartNumber = null;
        target.textViewSpareType = null;
        target.textViewRow = null;
        target.textViewColumn = null;
        target.textViewQuantity = null;
        target.editTextUnitPrice = null;
        target.editTextSalesMargin = null;
        target.editTextRemark = null;

        // Listeners are removed from the stored views before those references are dropped.
        view7f080392.setOnClickListener(null);
        view7f080392 = null;
        view7f080306.setOnClickListener(null);
        view7f080306 = null;
    }
}
