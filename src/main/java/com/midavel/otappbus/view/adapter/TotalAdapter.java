/*
 * Lays out a flat list of strings as titled groups. Positions 0, 6, 12 and so on appear as titles
 * with their table row, and the positions in between appear as plain items. The grouping depends
 * only on position, so the caller must put each title followed by exactly five items.
 */
package com.midavel.otappbus.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TableRow;
import android.widget.TextView;

import com.midavel.otappbus.R;

import java.util.ArrayList;

public class TotalAdapter extends BaseAdapter {
    private Context context;
    /**
     * Strings in display order, where each title is followed by its five items.
     */
    private ArrayList<String> arrayList;

    public TotalAdapter(Context context, ArrayList<String> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = LayoutInflater.from(context).inflate(R.layout.adapter_total, parent, false);
        TextView textViewTitle = rowView.findViewById(R.id.textViewTitle);
        TextView textViewItem = rowView.findViewById(R.id.textViewItem);
        TableRow tableRow = rowView.findViewById(R.id.tableRow);
        String s = arrayList.get(position);

        // Every sixth entry starts a new group and is shown as its title
        if (position % 6 == 0) {
            textViewTitle.setVisibility(View.VISIBLE);
            tableRow.setVisibility(View.VISIBLE);
            // GONE takes the unused view out of the layout, so a title row takes no space for the
            // item text.
            textViewItem.setVisibility(View.GONE);
            textViewTitle.setText(s);
        } else {
            // Item rows hide both the title and the table row, leaving only the item text visible.
            textViewTitle.setVisibility(View.GONE);
            tableRow.setVisibility(View.GONE);
            textViewItem.setVisibility(View.VISIBLE);
            textViewItem.setText(s);
        }
        return rowView;
    }
}
