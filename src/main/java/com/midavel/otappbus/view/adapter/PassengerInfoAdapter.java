/*
 * Supplies one row per passenger, with the name and seat number, to an AdapterView list backed by
 * the given ArrayList. Each row is inflated fresh from layout_passenget_info.
 */
package com.midavel.otappbus.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midavel.otappbus.R;
import com.midavel.otappbus.service.model.PassengerDetails;

import java.util.ArrayList;

public class PassengerInfoAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<PassengerDetails> passengerDetailsArrayList;

    public PassengerInfoAdapter(Context context, ArrayList<PassengerDetails> passengerDetailsArrayList) {
        this.context = context;
        this.passengerDetailsArrayList = passengerDetailsArrayList;
    }

    @Override
    public int getCount() {
        return passengerDetailsArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return passengerDetailsArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the passenger.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused; every call inflates a new row.
        convertView = LayoutInflater.from(context).inflate(R.layout.layout_passenget_info, parent, false);
        TextView textViewPersonName = convertView.findViewById(R.id.textViewPersonName);
        TextView textViewPersonSeatNo = convertView.findViewById(R.id.textViewPersonSeatNo);

        PassengerDetails passengerDetails = passengerDetailsArrayList.get(position);
        String sName = passengerDetails.getsName();
        String sSeatNo = passengerDetails.getsSeatId();
        // A seat id with dashes shows only its last segment, e.g. "3-12" shows "12"; an id without
        // a dash is shown as is.
        if (sSeatNo.contains("-")) {
            String[] sSeatId = sSeatNo.split("-");
            sSeatNo = sSeatId[sSeatId.length - 1];
        }

        textViewPersonName.setText(sName);
        textViewPersonSeatNo.setText(sSeatNo);

        return convertView;
    }
}
