/*
 * Wires PassengerListActivity to its layout. It finds nine required views and attaches debounced
 * click listeners that call onBack and onPrint. It also loads one color and many strings from
 * resources into the activity's fields. The two clickable views are kept in this binding so unbind
 * can detach their listeners. unbind nulls the view fields but leaves the color and string fields
 * as they are.
 */
package com.midavel.otappbus.service.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midavel.otappbus.R;

public class PassengerListActivity_ViewBinding implements Unbinder {
    /**
     * Set until unbind and null afterwards, which is how a repeated unbind is detected.
     */
    private PassengerListActivity target;

    /**
     * Hold the back image and the print text so their listeners can still be removed after the
     * activity's own fields are cleared.
     */
    private View view7f08014a;
    private View view7f080350;

    /**
     * Searches the whole window's decor view, so the activity's content must already be set.
     */
    public PassengerListActivity_ViewBinding(PassengerListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PassengerListActivity_ViewBinding(final PassengerListActivity target, View source) {
        this.target = target;

        View view;
        // The view is found once, cast to its field type, and then given a listener. The message
        // names both the field and the method, so a missing view reports which binding needed it.
        view = Utils.findRequiredView(source, R.id.imageViewBack, "field 'imageViewBack' and method 'onBack'");
        target.imageViewBack = Utils.castView(view, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
        view7f08014a = view;
        // The debouncing listener drops extra clicks that arrive in quick succession, so a fast
        // double tap calls onBack only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        target.relativeLayoutPages = Utils.findRequiredViewAsType(source, R.id.relativeLayoutPages, "field 'relativeLayoutPages'", RelativeLayout.class);
        target.listViewStatement = Utils.findRequiredViewAsType(source, R.id.listViewStatement, "field 'listViewStatement'", ListView.class);
        target.textViewTotalCollection = Utils.findRequiredViewAsType(source, R.id.textViewTotalCollection, "field 'textViewTotalCollection'", TextView.class);
        view = Utils.findRequiredView(source, R.id.textViewPrint, "field 'textViewPrint' and method 'onPrint'");
        target.textViewPrint = Utils.castView(view, R.id.textViewPrint, "field 'textViewPrint'", TextView.class);
        view7f080350 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPrint();
            }
        });
        target.textViewRoute = Utils.findRequiredViewAsType(source, R.id.textViewRoute, "field 'textViewRoute'", TextView.class);
        target.recyclerViewPages = Utils.findRequiredViewAsType(source, R.id.recyclerViewPages, "field 'recyclerViewPages'", RecyclerView.class);
        target.textViewScreenTitle = Utils.findRequiredViewAsType(source, R.id.textViewScreenTitle, "field 'textViewScreenTitle'", TextView.class);
        target.spinnerPlateNo = Utils.findRequiredViewAsType(source, R.id.spinnerPlateNo, "field 'spinnerPlateNo'", Spinner.class);

        // Resources come from the source view's context. With the one-argument constructor, that
        // is the activity's own context.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
        target.passenger_list = res.getString(R.string.passenger_list);
        target.sTravelDate = res.getString(R.string.traveldate);
        target.boarding = res.getString(R.string.boarding);
        target.dropping = res.getString(R.string.dropping);
        target.select_bus_name = res.getString(R.string.select_bus_from_list);
        target.sNoInternet = res.getString(R.string.no_internet_connection);
        target.total_amount_colon = res.getString(R.string.total_amount_colon);
        target.sVoltageError = res.getString(R.string.voltage_error);
        target.sIsPrinterOperation = res.getString(R.string.isprinter_operation);
        target.sNoPaper = res.getString(R.string.noPaper);
        target.sLowPower = res.getString(R.string.low_power);
        target.sNoReaction = res.getString(R.string.no_reaction);
        target.sGetFail = res.getString(R.string.get_fail);
        target.sBusNameL = res.getString(R.string.Bus_Name);
        target.sBusNoL = res.getString(R.string.plate_no);
        target.single_fare = res.getString(R.string.Single_fare);
        target.total_fare = res.getString(R.string.total_fare_colon);
        target.Passenger_Details = res.getString(R.string.Passenger_Details);
        target.Phone_No = res.getString(R.string.Phone_No);
        target.from = res.getString(R.string.from);
        target.to = res.getString(R.string.To);
        target.date = res.getString(R.string.Travel_date);
        target.route = res.getString(R.string.route);
        target.agent_name = res.getString(R.string.agent_name);
        target.Sub_route = res.getString(R.string.Sub_route);
        target.Fare = res.getString(R.string.Fare);
        // Loads the same string resource as total_amount_colon above, so both fields hold
        // identical text.
        target.TotalAmountL = res.getString(R.string.total_amount_colon);
        target.Passenger_List = res.getString(R.string.Passenger_List);
    }

    @Override
    public void unbind() {
        PassengerListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageViewBack = null;
        target.relativeLayoutPages = null;
        target.listViewStatement = null;
        target.textViewTotalCollection = null;
        target.textViewPrint = null;
        target.textViewRoute = null;
        target.recyclerViewPages = null;
        target.textViewScreenTitle = null;
        target.spinnerPlateNo = null;

        // Listeners are removed through the stored views because the activity's view fields are
        // already null at this point.
        view7f08014a.setOnClickListener(null);
        view7f08014a = null;
        view7f080350.setOnClickListener(null);
        view7f080350 = null;
    }
}
