/*
 * Shows page-number buttons in a RecyclerView. The selected page is drawn as a red circle with
 * white text, and every other page as a white circle with black text. A tap passes the tapped
 * PageInfo to the PageChangeListener. The adapter does not change the selection itself, so the
 * highlight moves only if the listener updates the isSelected flags and refreshes the adapter.
 */
package com.midavel.otappbus.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midavel.otappbus.R;
import com.midavel.otappbus.service.model.PageInfo;
import com.midavel.otappbus.view.callback.PageChangeListener;

import java.util.ArrayList;

public class PageAdapter extends RecyclerView.Adapter<PageAdapter.PageViewHolder> {
    private Context context;
    private ArrayList<PageInfo> pageInfoArrayList;
    private PageChangeListener pageChangeListener;

    public PageAdapter(Context context, ArrayList<PageInfo> pageInfoArrayList, PageChangeListener pageChangeListener) {
        this.context = context;
        this.pageInfoArrayList = pageInfoArrayList;
        this.pageChangeListener = pageChangeListener;
    }

    @Override
    public PageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.layout_page_adapter, parent, false);
        return new PageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PageViewHolder holder, int position) {
        PageInfo pageInfo = pageInfoArrayList.get(position);
        holder.textViewPage.setText(pageInfo.getsPageNo());
        // Both branches set the background and the text color, so a recycled holder never keeps
        // the previous page's highlight.
        if (pageInfo.isSelected()) {
            holder.textViewPage.setBackgroundResource(R.drawable.circle_red);
            holder.textViewPage.setTextColor(Color.WHITE);
        } else {
            holder.textViewPage.setTextColor(Color.BLACK);
            holder.textViewPage.setBackgroundResource(R.drawable.circle_white);

        }
    }

    @Override
    public int getItemCount() {
        return pageInfoArrayList.size();
    }

    /**
     * This is an inner, non-static class so that the click handler can read the adapter's list.
     * The listener is attached once per holder rather than on every bind.
     */
    public class PageViewHolder extends RecyclerView.ViewHolder {
        TextView textViewPage;

        public PageViewHolder(View view) {
            super(view);
            textViewPage = (TextView) view.findViewById(R.id.textViewPage);
            textViewPage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) while the holder
                    // has no valid adapter position, and indexing the list with it would throw.
                    if (getAdapterPosition() != -1) {
                        PageInfo pageInfo = pageInfoArrayList.get(getAdapterPosition());
                        pageChangeListener.onPageChanged(pageInfo);
                    }
                }
            });
        }
    }
}
