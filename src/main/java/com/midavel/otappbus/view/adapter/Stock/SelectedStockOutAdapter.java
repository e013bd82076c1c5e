/*
 * Lists stock-out items in a BaseAdapter for a list view, showing each item's unit number, ward
 * and selling price prefixed by the default currency read from the local database. It uses the
 * same row layout as the other stock adapters, but hides the checkbox, so rows only display data.
 */
package com.midavel.otappbus.view.adapter.Stock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.midavel.otappbus.R;
import com.midavel.otappbus.service.db.DBHelper;
import com.midavel.otappbus.service.model.AccessRoles;
import com.midavel.otappbus.service.model.Agent;
import com.midavel.otappbus.service.model.AvailableStockOut;

import java.util.ArrayList;

public class SelectedStockOutAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<AvailableStockOut> availableStockOutArrayList;
    DBHelper dbHelper;
    Agent agent;

    public SelectedStockOutAdapter(Context context, ArrayList<AvailableStockOut> availableStockOutArrayList) {
        this.context = context;
        this.availableStockOutArrayList = availableStockOutArrayList;
        dbHelper = new DBHelper(context);
        agent=dbHelper.getAgentInfo();
    }

    @Override
    public int getCount() {
        return availableStockOutArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return availableStockOutArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply list positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so each row starts
        // from the layout's defaults.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_stock_out_adapter, parent, false);
        CheckBox checkBox = v.findViewById(R.id.checkbox);
        TextView textViewUNO = v.findViewById(R.id.textViewUNO);
        TextView textViewLocation = v.findViewById(R.id.textViewLocation);
        TextView textViewUnitPrice = v.findViewById(R.id.textViewUnitPrice);
        // Access roles are queried through a new DBHelper for each row rendered, and the currency
        // prefix comes from that result.
        AccessRoles accessRoles=new DBHelper(context).getAllAccessRoles();

        AvailableStockOut availableStockOut = availableStockOutArrayList.get(position);
        checkBox.setVisibility(View.INVISIBLE);
        textViewUNO.setText(availableStockOut.getsUNo());
        textViewLocation.setText(availableStockOut.getsWard());
        textViewUnitPrice.setText(accessRoles.getsDefaultCurrency()+" " + availableStockOut.getsSellingPrice());
        // setSelected changes the view's selected state rather than its checked state.
        if (availableStockOut.isSelected()) {
            checkBox.setSelected(true);
        } else
            checkBox.setSelected(false);
        return v;
    }
}
