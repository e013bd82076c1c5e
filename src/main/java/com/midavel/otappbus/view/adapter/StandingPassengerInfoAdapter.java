/*
 * Shows standing passengers as read-only rows of name and gender. It reuses the passenger-info
 * layout, whose second text view is the seat-number field.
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
 * This adapter set standing passenger detail
 */

public class StandingPassengerInfoAdapter extends BaseAdapter {
    Context context;
    /**
     * Only the reference is kept, so later changes by the caller appear after the list view is
     * notified.
     */
    ArrayList<StandingPassenger> standingPassengerArrayList;

    public StandingPassengerInfoAdapter(Context context, ArrayList<StandingPassenger> standingPassengerArrayList) {
        this.context = context;
        this.standingPassengerArrayList = standingPassengerArrayList;
    }

    @Override
    public int getCount() {
        return standingPassengerArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return standingPassengerArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A new row is inflated on each call, and the recycled view passed in is ignored.
        View vi = LayoutInflater.from(context).inflate(R.layout.layout_passenget_info, parent, false);
        TextView textViewName = vi.findViewById(R.id.textViewPersonName);
        TextView textViewSeatNo = vi.findViewById(R.id.textViewPersonSeatNo);
        StandingPassenger standingPassenger = standingPassengerArrayList.get(position);

        String sName = standingPassenger.getsName();
        String sGender = standingPassenger.getsGender();
        textViewName.setText(sName);
        // The text view that other adapters use for the seat number shows the gender here. The row
        // therefore reads the name followed by the stored gender text.
        textViewSeatNo.setText(sGender);


        return vi;
    }
}
