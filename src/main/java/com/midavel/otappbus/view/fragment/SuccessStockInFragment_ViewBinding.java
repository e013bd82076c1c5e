/*
 * Connects SuccessStockInFragment to its inflated layout. The constructor finds each bound
 * TextView by id, attaches click listeners that forward to onSubmit and onBack, and loads the
 * bound strings from resources. unbind reverses this by nulling the view fields and detaching both
 * listeners, and it may run only once. The fragment's fields are package-private, so this class in
 * the same package assigns them directly.
 */
package com.midavel.otappbus.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midavel.otappbus.R;

public class SuccessStockInFragment_ViewBinding implements Unbinder
{
    /**
     * Set to null in unbind; a null value marks the binding as already released.
     */
    private SuccessStockInFragment target;

    /**
     * Holds the textViewSubmit view so unbind can detach its click listener.
     */
    private View view2131231634;

    /**
     * Holds the textViewBack view for the same reason.
     */
    private View view2131231494;

    /**
     * source must be the root of the fragment's inflated layout; a missing id makes
     * findRequiredView throw an IllegalStateException whose message is built from the description
     * string.
     */
    public SuccessStockInFragment_ViewBinding(final SuccessStockInFragment target, View source)
    {
        this.target = target;

        View view;
        // One lookup serves both the field cast and the listener, so the field and the click
        // handler always refer to the same view.
        view = Utils.findRequiredView(source, R.id.textViewSubmit, "field 'textViewSubmit' and method 'onSubmit'");
        target.textViewSubmit = Utils.castView(view, R.id.textViewSubmit, "field 'textViewSubmit'", TextView.class);
        view2131231634 = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // first, so a quick double tap does not run onSubmit and its fragment transaction twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onSubmit();
            }
        });
        view = Utils.findRequiredView(source, R.id.textViewBack, "field 'textViewBack' and method 'onBack'");
        target.textViewBack = Utils.castView(view, R.id.textViewBack, "field 'textViewBack'", TextView.class);
        view2131231494 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onBack();
            }
        });
        // findRequiredViewAsType finds and casts in one step, throwing an IllegalStateException if
        // the view is absent or not a TextView.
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
        target.textViewUnitPrice = Utils.findRequiredViewAsType(source, R.id.textViewUnitPrice, "field 'textViewUnitPrice'", TextView.class);
        target.textViewSalesMargin = Utils.findRequiredViewAsType(source, R.id.textViewSalesMargin, "field 'textViewSalesMargin'", TextView.class);
        target.textViewFinalPrice = Utils.findRequiredViewAsType(source, R.id.textViewFinalPrice, "field 'textViewFinalPrice'", TextView.class);

        // The strings are read once from the source view's context, so they reflect the
        // configuration in force when the view was inflated.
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
    public void unbind()
    {
        // The local copy lets the method keep clearing the fragment's fields after the binding is
        // marked released; a second call hits the null check and throws.
        SuccessStockInFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view fields are nulled; the string fields stay set because they hold no
        // reference into the view tree.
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
        target.textViewUnitPrice = null;
        target.textViewSalesMargin = null;
        target.textViewFinalPrice = null;

        // Removing the listeners drops the anonymous classes that capture target, so the detached
        // views no longer keep the fragment reachable.
        view2131231634.setOnClickListener(null);
        view2131231634 = null;
        view2131231494.setOnClickListener(null);
        view2131231494 = null;
    }
}
