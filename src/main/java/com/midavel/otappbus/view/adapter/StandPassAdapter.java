/*
 * Shows standing passengers as read-only rows of name and seat number, one StandingPassenger per
 * row. Seat numbers that contain hyphens are cut down to their last segment before display.
 */
package com.midavel.otappbus.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midavel.otappbus.R;
import com.midavel.otappbus.service.model.StandingPassenger;

import java.util.ArrayList;

/**
 * This adapter add seat which contains standing passengers
 */

public class StandPassAdapter extends BaseAdapter {
    private Context context;
    /**
     * Only the reference is kept, so entries the caller adds show up after the list view is
     * notified.
     */
    private ArrayList<StandingPassenger> passengerDetailsArrayList;

    public StandPassAdapter(Context context, ArrayList<StandingPassenger> passengerDetailsArrayList) {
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
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A fresh passenger-info row is inflated on each call, and the recycled view argument is
        // ignored.
        View vi = LayoutInflater.from(context).inflate(R.layout.layout_passenget_info, parent, false);
        TextView textViewName = vi.findViewById(R.id.textViewPersonName);
        TextView textViewSeatNo = vi.findViewById(R.id.textViewPersonSeatNo);
        StandingPassenger standingPassenger = passengerDetailsArrayList.get(position);

        String sName = standingPassenger.getsName();
        String sSeatNo = standingPassenger.getsSeatNo();
        // For example, "S-2-7" shows "7", while "12" has no hyphen and is shown unchanged.
        if (sSeatNo.contains("-")) {
            String[] seatNo = sSeatNo.split("-");
            sSeatNo = seatNo[seatNo.length - 1];
        }
        textViewName.setText(sName);
        textViewSeatNo.setText(sSeatNo);


        return vi;
    }
}
