/*
 * Supplies one row per physical bus to an AdapterView list: bus name, seats available out of
 * total, and departure date and time. The bus-number view is always hidden, and each row is
 * inflated fresh from layout_adapter_physical_bus.
 */
package com.midavel.otappbus.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midavel.otappbus.R;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.model.PhysicalBus;

import java.util.ArrayList;

public class PhysicalBusAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<PhysicalBus> physicalBusArrayList;

    public PhysicalBusAdapter(Context context, ArrayList<PhysicalBus> physicalBusArrayList) {
        this.context = context;
        this.physicalBusArrayList = physicalBusArrayList;
    }

    @Override
    public int getCount() {
        return physicalBusArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return physicalBusArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused; every call inflates a new row.
        convertView = LayoutInflater.from(context).inflate(R.layout.layout_adapter_physical_bus, parent, false);
        TextView textViewBusName = convertView.findViewById(R.id.textViewBusName);
        TextView textViewBusNo = convertView.findViewById(R.id.textViewBusNo);
        TextView textViewTime = convertView.findViewById(R.id.textViewTime);
        TextView textViewSeats = convertView.findViewById(R.id.textViewSeats);

        PhysicalBus physicalBus = physicalBusArrayList.get(position);
        textViewBusName.setText(physicalBus.getsLbName());
        textViewBusNo.setVisibility(View.GONE);
        // Shows available over total, e.g. 12 and 40 become "12/40" followed by the localized
        // seats label.
        textViewSeats.setText(physicalBus.getsAvailableSeats() + "/" + physicalBus.getsTotalSeats() + " " + context.getResources().getString(R.string.seats));
        // The departure value must be at least 11 characters long. The first ten go to getUserDate
        // as the date, character 10 is skipped as a separator, and the rest is shown as the time;
        // a shorter value throws StringIndexOutOfBoundsException.
        textViewTime.setText(context.getResources().getString(R.string.Departure_time) + " : " +
                AppConstants.Formats.getUserDate(physicalBus.getsDepartureTime().substring(0, 10)) + " " +
                physicalBus.getsDepartureTime().substring(11, physicalBus.getsDepartureTime().length()));

        return convertView;
    }
}
