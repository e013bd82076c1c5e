/*
 * Connects CargoTicketDetailsActivity to its layout. The constructor finds eleven text views under
 * a root view and assigns them to the activity's fields, routes clicks on the home text to back(),
 * and copies the loading string. unbind clears those fields and the click listener, and may be
 * called once.
 */
package com.midavel.otappbus.service.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midavel.otappbus.R;

public class CargoTicketDetailsActivity_ViewBinding implements Unbinder {
    private CargoTicketDetailsActivity target;

    /**
     * Remembered so unbind can remove the home click listener.
     */
    private View view7f080333;

    public CargoTicketDetailsActivity_ViewBinding(CargoTicketDetailsActivity target) {
        // The decor view is used as the root so the whole window's hierarchy is searched.
        this(target, target.getWindow().getDecorView());
    }

    public CargoTicketDetailsActivity_ViewBinding(final CargoTicketDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or is not a TextView, naming the field in the
        // message.
        target.txtBusName = Utils.findRequiredViewAsType(source, R.id.textViewBusName, "field 'txtBusName'", TextView.class);
        target.txtTicketNo = Utils.findRequiredViewAsType(source, R.id.textViewTicketNo, "field 'txtTicketNo'", TextView.class);
        target.txtDate = Utils.findRequiredViewAsType(source, R.id.textViewDate, "field 'txtDate'", TextView.class);
        target.txtDepartureTime = Utils.findRequiredViewAsType(source, R.id.textViewDepartureTime, "field 'txtDepartureTime'", TextView.class);
        target.txtFrom = Utils.findRequiredViewAsType(source, R.id.textViewFrom, "field 'txtFrom'", TextView.class);
        target.txtTo = Utils.findRequiredViewAsType(source, R.id.textViewTo, "field 'txtTo'", TextView.class);
        target.txtCargoName = Utils.findRequiredViewAsType(source, R.id.textViewCargoName, "field 'txtCargoName'", TextView.class);
        target.txtAmount = Utils.findRequiredViewAsType(source, R.id.textViewAmount, "field 'txtAmount'", TextView.class);
        target.txtNumberOfCargo = Utils.findRequiredViewAsType(source, R.id.textViewNumberOfCargo, "field 'txtNumberOfCargo'", TextView.class);
        target.txtCargoWeight = Utils.findRequiredViewAsType(source, R.id.textViewCargoWeight, "field 'txtCargoWeight'", TextView.class);
        // The home view is both a field and a click source, so it is fetched untyped first and
        // then cast for the field.
        view = Utils.findRequiredView(source, R.id.textViewHome, "field 'txtBackToHome' and method 'back'");
        target.txtBackToHome = Utils.castView(view, R.id.textViewHome, "field 'txtBackToHome'", TextView.class);
        view7f080333 = view;
        // Debouncing ignores a click that lands while another is still being processed, so a
        // double tap does not run back() twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        Context context = source.getContext();
        Resources res = context.getResources();
        // Only the string is bound here; progressDialog is left untouched.
        target.loading = res.getString(R.string.Loading);
    }

    @Override
    public void unbind() {
        CargoTicketDetailsActivity target = this.target;
        // Nulling target first makes a repeated unbind fail at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtBusName = null;
        target.txtTicketNo = null;
        target.txtDate = null;
        target.txtDepartureTime = null;
        target.txtFrom = null;
        target.txtTo = null;
        target.txtCargoName = null;
        target.txtAmount = null;
        target.txtNumberOfCargo = null;
        target.txtCargoWeight = null;
        target.txtBackToHome = null;

        view7f080333.setOnClickListener(null);
        view7f080333 = null;
    }
}
