/*
 * Shows sub-routes as rows that give the from and to stations and the first fare with its
 * currency. On each getView call ButterKnife binds the row's views onto the adapter's own fields,
 * and each call also creates a new database helper to read the agent's access roles.
 */
package com.midavel.otappbus.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midavel.otappbus.R;
import com.midavel.otappbus.service.db.DBHelper;
import com.midavel.otappbus.service.model.AccessRoles;
import com.midavel.otappbus.service.model.DefineSubRoute;
import com.midavel.otappbus.service.model.Fare;

import java.util.ArrayList;

/**
 * This Adapter set bus detail
 */

public class RouteAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<DefineSubRoute> routesArrayList;
    /**
     * Set by ButterKnife.bind in getView. Both fields point at the row built most recently, so
     * they hold the right views only until the next getView call.
     */
    @BindView(R.id.textViewBusName)
    TextView textViewBusName;
    @BindView(R.id.textViewBusTime)
    TextView textViewBusTime;

    public RouteAdapter(Context context, ArrayList<DefineSubRoute> routesArrayList) {
        this.context = context;
        this.routesArrayList = routesArrayList;
    }

    @Override
    public int getCount() {
        return routesArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return routesArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View vi = LayoutInflater.from(context).inflate(R.layout.layout_bus_adapter, parent, false);
        // Must run before the text views are written to. Until it runs, the fields are null or
        // still point at the previous row.
        ButterKnife.bind(this, vi);
        DBHelper dbHelper = new DBHelper(context);
        AccessRoles accessRoles = dbHelper.getAgentInfo().getAccessRoles();
        if (accessRoles != null) {
            accessRoles.getsAgentCurrency();
        }
        DefineSubRoute defineSubSubRoute = routesArrayList.get(position);
        String fromStation = defineSubSubRoute.getsFromStation();
        String toStation = defineSubSubRoute.getsToStation();

        // The route label is "from - to", so stations A and B give "A - B".
        textViewBusName.setText(fromStation + " - " + toStation);

        String fare = context.getResources().getString(R.string.Fare);
        // Only the first fare entry is shown, cast to Fare, so each sub-route needs at least one
        // fare entry. For a fare of "10" in "EUR" the row reads the localized fare label followed
        // by " 10 EUR".
        textViewBusTime.setText(fare + " " + ((Fare) defineSubSubRoute.getFaresArrayList().get(0)).getsFare() + " " + ((Fare) defineSubSubRoute.getFaresArrayList().get(0)).getsCurrency());
        return vi;
    }

}
