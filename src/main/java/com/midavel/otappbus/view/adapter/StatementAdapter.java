/*
 * Renders statement entries as rows of date, ticket number and ticket fare. Each value is taken
 * from StatementInfo as stored, without formatting.
 */
package com.midavel.otappbus.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midavel.otappbus.R;
import com.midavel.otappbus.service.model.StatementInfo;

import java.util.ArrayList;

public class StatementAdapter extends BaseAdapter {
    private Context context;
    /**
     * Only the reference is kept, so the caller must notify the list view after changing this
     * list.
     */
    private ArrayList<StatementInfo> statementArrayList;


    public StatementAdapter(Context context, ArrayList<StatementInfo> statementArrayList) {
        this.context = context;

        this.statementArrayList = statementArrayList;
    }

    @Override
    public int getCount() {
        return statementArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return statementArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated for every position, and the recycled convertView is ignored.
        View rowView = LayoutInflater.from(context).inflate(R.layout.layout_statement_adapter, parent, false);
        TextView textViewDate = rowView.findViewById(R.id.textViewDate);
        TextView textViewTicketNo = rowView.findViewById(R.id.textViewTicketNo);
        TextView textViewTicketFare = rowView.findViewById(R.id.textViewFare);


        StatementInfo statementInfo = statementArrayList.get(position);
        // The three values are set exactly as their getters return them, with no parsing or
        // currency handling.
        textViewDate.setText(statementInfo.getsStatementDate());
        textViewTicketNo.setText(statementInfo.getsTicketNo());
        textViewTicketFare.setText(statementInfo.getsTicketFare());
        return rowView;
    }
}
