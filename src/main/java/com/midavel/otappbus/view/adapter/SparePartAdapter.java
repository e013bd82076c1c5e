/*
 * An ArrayAdapter over SpareInfo items that draws rows with ArrayAdapter's standard text-view
 * layout. It also offers a Filter whose published results can replace the list used for counting
 * and item lookups.
 */
package com.midavel.otappbus.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.midavel.otappbus.service.model.SpareInfo;

import java.util.ArrayList;

public class SparePartAdapter extends ArrayAdapter<SpareInfo> implements Filterable {


    /**
     * getCount and getItem read this list, not the one held by the superclass. publishResults may
     * swap this field for a filtered list, while the superclass keeps the list given at
     * construction.
     */
    ArrayList<SpareInfo> spareInfoArrayList;

    public SparePartAdapter(Context context, int textViewResourceId,
                            ArrayList<SpareInfo> spareInfos) {
        super(context, textViewResourceId, spareInfos);
        this.spareInfoArrayList = spareInfos;

    }

    public int getCount() {
        return spareInfoArrayList.size();
    }

    public SpareInfo getItem(int position) {
        return spareInfoArrayList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // ArrayAdapter builds the row from getItem, which is overridden to read
        // spareInfoArrayList, and shows that item's text in the view given by textViewResourceId.
        return super.getView(position, convertView, parent);
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // A non-empty result replaces the shown list and redraws the rows. An empty result
                // only invalidates the data set and leaves spareInfoArrayList unchanged.
                if (results.count > 0) {
                    spareInfoArrayList = (ArrayList<SpareInfo>) results.values;
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }


            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                ArrayList<SpareInfo> filteredList = new ArrayList<>();
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                filterResults.count = filteredList.size();
                return filterResults;
            }


        };
    }
}
