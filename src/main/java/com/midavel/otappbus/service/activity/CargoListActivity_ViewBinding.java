/*
 * Connects CargoListActivity to its layout and resources. The constructor looks up eight views
 * under a root view and stores them in the activity's fields. It also attaches click handlers to
 * the back image and the print text, and copies one colour and a set of string resources into
 * fields. unbind reverses the view part by clearing those fields and both click listeners, and it
 * may run only once for each binding object.
 */
package com.midavel.otappbus.service.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midavel.otappbus.R;

public class CargoListActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, which sets it to null and then treats null as the already-unbound
     * marker.
     */
    private CargoListActivity target;

    /**
     * Kept so unbind can detach the back-button click listener.
     */
    private View view7f08014a;

    /**
     * Kept so unbind can detach the print click listener.
     */
    private View view7f080350;

    /**
     * Uses the window's decor view as the lookup root, so any view in the activity's content can
     * be found.
     */
    public CargoListActivity_ViewBinding(CargoListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CargoListActivity_ViewBinding(final CargoListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing under source; the quoted text names the
        // field and handler in that error.
        view = Utils.findRequiredView(source, R.id.imageViewBack, "field 'imageViewBack' and method 'onBack'");
        target.imageViewBack = Utils.castView(view, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
        view7f08014a = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a double tap does not run onBack twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        // findRequiredViewAsType both looks up and casts, failing if the view found has a
        // different type.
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
        // Resources come from the source view's context, so strings follow that context's
        // configuration at bind time; they are copied once and never refreshed afterwards.
        Context context = source.getContext();
        Resources res = context.getResources();
        // ContextCompat resolves the colour against the context's theme where the platform
        // supports it.
        target.colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
        target.printing = res.getString(R.string.printing);
        target.sVoltageError = res.getString(R.string.voltage_error);
        target.sIsPrinterOperation = res.getString(R.string.isprinter_operation);
        target.sNoPaper = res.getString(R.string.noPaper);
        target.sLowPower = res.getString(R.string.low_power);
        target.sNoReaction = res.getString(R.string.no_reaction);
        target.sGetFail = res.getString(R.string.get_fail);
        target.cargo_list = res.getString(R.string.cargo_list);
        target.sBusNameL = res.getString(R.string.Bus_Name);
        target.sBusNoL = res.getString(R.string.Bus_No);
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
        target.TotalAmountL = res.getString(R.string.total_amount_colon);
        target.sCargoBusName = res.getString(R.string.cargo_bus_name_colon);
        target.sCargoBusNo = res.getString(R.string.cargo_bus_no_colon);
        target.sTicketNoL = res.getString(R.string.ticket_no_colon);
        target.sJourneyRoute = res.getString(R.string.journey_route_colon);
        target.sTravelDate = res.getString(R.string.traveldate);
        target.sDepartureTimeLabel = res.getString(R.string.departuretime);
        target.passenger_name = res.getString(R.string.passenger_name);
        target.cargo_name = res.getString(R.string.cargo_name);
        target.cargo_weight = res.getString(R.string.cargo_weight);
        target.amount = res.getString(R.string.amount);
        target.Cargo_List = res.getString(R.string.Cargo_List);
    }

    @Override
    public void unbind() {
        CargoListActivity target = this.target;
        // A second unbind finds target already null and fails here.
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

        // Removing the listeners drops the anonymous classes' references to the old activity.
        view7f08014a.setOnClickListener(null);
        view7f08014a = null;
        view7f080350.setOnClickListener(null);
        view7f080350 = null;
    }
}
