/*
 * Shows the passengers of held reservations as read-only rows in a list view, one PrintDetails
 * entry per row. Each row gets a freshly inflated passenger-info layout that shows the passenger's
 * name and the seat id cut down to the part after its last hyphen.
 */
package com.midavel.otappbus.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midavel.otappbus.R;
import com.midavel.otappbus.service.model.PrintDetails;

import java.util.ArrayList;

/**
 * This adapter add seat which contains reserved hold
 */

public class ReserveHoldPassengerAdapter extends BaseAdapter {

    private Context context;
    /**
     * Only the reference is stored, so changes the caller makes to this list appear once the list
     * view is notified.
     */
    private ArrayList<PrintDetails> passengerDetailsArrayList;

    public ReserveHoldPassengerAdapter(Context context, ArrayList<PrintDetails> passengerDetailsArrayList) {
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
        // A new row is inflated on every call, and the recycled view passed in is never reused.
        View vi = LayoutInflater.from(context).inflate(R.layout.layout_passenget_info, parent, false);
        TextView textViewName = vi.findViewById(R.id.textViewPersonName);
        TextView textViewSeatNo = vi.findViewById(R.id.textViewPersonSeatNo);
        PrintDetails printDetails = passengerDetailsArrayList.get(position);

        String sName = printDetails.getsName();
        String sSeatNo = printDetails.getsSeatId();
        // A seat id with hyphens keeps only its last segment. For example, "B-3-14" splits into B,
        // 3 and 14 and shows "14". An id without a hyphen is shown whole.
        if (sSeatNo.contains("-")) {
            String[] seatNo = sSeatNo.split("-");
            sSeatNo = seatNo[seatNo.length - 1];
        }
        textViewName.setText(sName);
        textViewSeatNo.setText(sSeatNo);


        return vi;
    }
}
