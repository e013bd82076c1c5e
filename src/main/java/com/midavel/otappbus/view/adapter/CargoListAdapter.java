/*
 * Shows cargo bookings as list rows, one per Cargo entry. Each row has a labelled sub-route,
 * ticket number, passenger, cargo name, agent, fare and weight. The labels come from string
 * resources and are joined to the model values with a space or " : ".
 */
package com.midavel.otappbus.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midavel.otappbus.R;
import com.midavel.otappbus.service.model.Cargo;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class CargoListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Cargo> cargoArrayList;

    public CargoListAdapter(Context context, ArrayList<Cargo> cargoArrayList) {
        this.context=context;
        this.cargoArrayList=cargoArrayList;
    }

    @Override
    public int getCount() {
        return cargoArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return cargoArrayList.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new row is inflated for every position, and the passed-in view is not reused.
        View  convertView= LayoutInflater.from(context).inflate(R.layout.layout_cargo_list_adapter, viewGroup, false);

        TextView tvSubRoute = (TextView) convertView.findViewById(R.id.textViewSubRoute);
        TextView tvTicket = (TextView) convertView.findViewById(R.id.textViewTicketNo);
        // tvJournydate, tvDOJ and tvDOB receive the passenger, cargo name and agent lines set
        // below.
        TextView tvJournydate = (TextView) convertView.findViewById(R.id.textViewPassenger);
        TextView tvDOJ = (TextView) convertView.findViewById(R.id.textViewCargoName);
        TextView tvDOB = (TextView) convertView.findViewById(R.id.textViewAgent);
        TextView tvAmount = (TextView) convertView.findViewById(R.id.textViewAmount);
        TextView tvCargoWeight = (TextView) convertView.findViewById(R.id.textViewWeight);

        Cargo cargo=cargoArrayList.get(position);

        tvSubRoute.setText(context.getResources().getString(R.string.Sub_route)+" "+cargo.getsSubRoute());
        tvTicket.setText(context.getResources().getString(R.string.Ticket_number)+" "+cargo.getsTicketNo());
        tvJournydate.setText(context.getResources().getString(R.string.Passenger)+" : "+cargo.getsPassengerName());
        tvDOJ.setText(context.getResources().getString(R.string.Cargo)+" : "+cargo.getsCargoName());
        // No separator is added, so the Agent string resource sits directly against the agent
        // value.
        tvDOB.setText(context.getResources().getString(R.string.Agent)+cargo.getsAgent());
        // The fare is shown as stored, without a label.
        tvAmount.setText(cargo.getsTotalFare());
        DecimalFormat decim = new DecimalFormat("#,###,###.##");
        // An empty weight is written back into the Cargo object as "0.00", so the model itself
        // changes and later binds of this row also see "0.00". For example, a weight of "" is
        // shown as the weight label followed by " : 0.00".
        if(cargo.getsCargoWeight().equals(""))
        {
            cargo.setsCargoWeight("0.00");
        }
        tvCargoWeight.setText(context.getResources().getString(R.string.weight)+" : "+cargo.getsCargoWeight());

        return convertView;
    }
}
