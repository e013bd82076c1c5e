/*
 * Shows the passenger list as rows, one per Passenger. Each row has a labelled sub-route, seat,
 * phone, agent and fare, plus one multi-line block of booking details. Every call builds its row
 * from scratch out of the list held by reference.
 */
package com.midavel.otappbus.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midavel.otappbus.R;
import com.midavel.otappbus.service.model.Passenger;

import java.util.ArrayList;

public class PassengerAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Passenger> passengerArrayList;

    public PassengerAdapter(Context context, ArrayList<Passenger> passengerArrayList) {
        this.context=context;
        this.passengerArrayList=passengerArrayList;
    }

    @Override
    public int getCount() {
        return passengerArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return passengerArrayList.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new row is inflated for each position, so no view state carries over between rows.
        View convertView= LayoutInflater.from(context).inflate(R.layout.layout_passenger_list_adapter, viewGroup, false);

        TextView subRouteText = (TextView) convertView.findViewById(R.id.textViewSubRoute);
        TextView seatNoText = (TextView) convertView.findViewById(R.id.textViewSeatNo);
        TextView nameText = (TextView) convertView.findViewById(R.id.textViewName);
        TextView mobileText = (TextView) convertView.findViewById(R.id.textViewMobile);
        TextView agentText = (TextView) convertView.findViewById(R.id.textViewAgent);
        TextView amountText = (TextView) convertView.findViewById(R.id.textViewAmount);

        Passenger passenger=passengerArrayList.get(position);
        subRouteText.setText(context.getResources().getString(R.string.sub_route)+" : "+passenger.getsSubRoute());
        seatNoText.setText(context.getResources().getString(R.string.seat)+" : "+passenger.getsSeatNo());
        // The stored phone value is shown after a "+" prefix, so a value that already begins with
        // "+" would appear with two.
        mobileText.setText(context.getResources().getString(R.string.Phone_No)+" +"+passenger.getsPhone());
        // Builds four lines joined with "\n": booking id, passenger name, boarding point and
        // dropping point, each written as "label : value".
        nameText.setText(context.getResources().getString(R.string.booking_id)+" : "+passenger.getBk_id()+"\n"+context.getResources().getString(R.string.Passenger)+" : "+passenger.getsPassengerName()+"\n"+context.getResources().getString(R.string.boarding)+" : "+passenger.getsBoarding()+"\n"+context.getResources().getString(R.string.dropping)+" : "+passenger.getsDropping());
        agentText.setText(context.getResources().getString(R.string.Agent)+" "+passenger.getsAgent());
        // The fare text is set without a label.
        amountText.setText(passenger.getsTotalFare());

        return convertView;
    }
}
