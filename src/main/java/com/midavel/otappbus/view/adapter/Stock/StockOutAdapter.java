/*
 * Feeds a list view with stock-out items, showing each item's unit number, ward and stock room,
 * with the checkbox set from the item's selected flag. No listeners are attached, so the adapter
 * reads items but never changes them.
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
import com.midavel.otappbus.service.model.AvailableStockOut;
import com.midavel.otappbus.view.callback.StockCallback;

import java.util.ArrayList;

public class StockOutAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<AvailableStockOut> availableStockOutArrayList;
    private StockCallback stockCallback;

    /**
     * Holds the caller's list by reference, so later changes to it show up on the next getView.
     */
    public StockOutAdapter(Context context, ArrayList<AvailableStockOut> availableStockOutArrayList, StockCallback stockCallback) {
        this.context = context;
        this.availableStockOutArrayList = availableStockOutArrayList;
        this.stockCallback = stockCallback;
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
        // Ids are list positions, so they shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not reused.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_stock_out_adapter, parent, false);
        CheckBox checkBox = v.findViewById(R.id.checkbox);
        TextView textViewUNO = v.findViewById(R.id.textViewUNO);
        TextView textViewLocation = v.findViewById(R.id.textViewLocation);
        TextView textViewUnitPrice = v.findViewById(R.id.textViewUnitPrice);

        AvailableStockOut availableStockOut = availableStockOutArrayList.get(position);
        textViewUNO.setText(availableStockOut.getsUNo());
        textViewLocation.setText(availableStockOut.getsWard());
        // The label named for unit price shows the stock room in this adapter.
        textViewUnitPrice.setText(availableStockOut.getsStockRoom());
        // The item's flag goes to the checkbox's checked state.
        if (availableStockOut.isSelected())
            checkBox.setChecked(true);
        else
            checkBox.setChecked(false);

        return v;
    }
}
