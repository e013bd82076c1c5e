/*
 * Binds stock-out items to a RecyclerView and lets the user pick items and set a selling price for
 * each. Each row shows the unit number, the ward and a "currency unitPrice - sellingPrice" label.
 * Checking a row's box marks the item selected and, if the item is editable, opens a full-screen
 * price dialog. Tapping the row opens the same dialog and marks the item selected on submit. The
 * adapter holds the caller's list and changes its items in place (selected, editable, selling
 * price), so the caller sees the picks through that same list. The editable flag gates the dialog:
 * bind turns it off while setting the checkbox and on again afterwards, and a submit turns it off
 * until the next rebind.
 */
package com.midavel.otappbus.view.adapter.Stock;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midavel.otappbus.R;
import com.midavel.otappbus.service.db.DBHelper;
import com.midavel.otappbus.service.model.AccessRoles;
import com.midavel.otappbus.service.model.Agent;
import com.midavel.otappbus.service.model.AvailableStockOut;
import com.midavel.otappbus.view.callback.StockCallback;

import java.util.ArrayList;

public class StockAdapter extends RecyclerView.Adapter<StockAdapter.StockViewHolder> {

    private Context context;
    private ArrayList<AvailableStockOut> availableStockOutArrayList;
    private StockCallback stockCallback;
    DBHelper dbHelper;
    private Agent agent;
    AccessRoles accessRoles;

    public StockAdapter(Context context, ArrayList<AvailableStockOut> availableStockOutArrayList, StockCallback stockCallback)
    {
        this.context = context;
        this.availableStockOutArrayList = availableStockOutArrayList;
        this.stockCallback = stockCallback;
        // Agent info and access roles are loaded once here, and every label and dialog takes its
        // default currency from that one snapshot.
        DBHelper helper = new DBHelper(context);
        agent=helper.getAgentInfo();
        accessRoles=helper.getAllAccessRoles();

    }

    @NonNull
    @Override
    public StockViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(context).inflate(R.layout.layout_stock_out_adapter,parent,false);
        return new StockViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull StockViewHolder holder, int position) {

        AvailableStockOut availableStockOut = availableStockOutArrayList.get(position);
        Log.d("Log","Position : "+position+availableStockOut.isSelected());
        holder.textViewUNO.setText(availableStockOut.getsUNo());
        holder.textViewLocation.setText(availableStockOut.getsWard());
        // A missing or empty selling price falls back to the unit price and is written back into
        // the item. The null check has to come first, because calling equals on null would throw.
        // Example: unit price "250" and selling price "" give a selling price of "250" and the
        // label "<currency> 250 - 250".
        if (availableStockOut.getsSellingPrice()==null)
            availableStockOut.setsSellingPrice(availableStockOut.getsUnitPrice());
        if (availableStockOut.getsSellingPrice().equals(""))
            availableStockOut.setsSellingPrice(availableStockOut.getsUnitPrice());
        holder.textViewUnitPrice.setText(accessRoles.getsDefaultCurrency()+" " + availableStockOut.getsUnitPrice()+" - "+availableStockOut.getsSellingPrice());

        // setChecked runs the checked listener when the state changes. Editing is turned off
        // until the reset below, so that listener does not open the price dialog during a bind.
        availableStockOut.setEditable(false);
        if (availableStockOut.isSelected())
        {
            holder.checkBox.setChecked(true);
        }
        else
            holder.checkBox.setChecked(false);
        // This is the same object as availableStockOut. Every bind ends with the item editable, so
        // the false set by a dialog submit lasts only until the rebind that the submit's
        // notifyDataSetChanged triggers.
        availableStockOutArrayList.get(position).setEditable(true);

    }

    @Override
    public int getItemCount() {
        return availableStockOutArrayList.size();
    }

    public class StockViewHolder extends RecyclerView.ViewHolder {
        private CheckBox checkBox;
        private TextView textViewUNO;
        private TextView textViewLocation;
        private TextView textViewUnitPrice;

        public StockViewHolder(View itemView) {
            super(itemView);
            // Keeps this holder out of the recycle pool, so RecyclerView creates fresh holders
            // instead of reusing this one for other rows.
            setIsRecyclable(false);
            checkBox=itemView.findViewById(R.id.checkbox);
            textViewUNO=itemView.findViewById(R.id.textViewUNO);
            textViewLocation=itemView.findViewById(R.id.textViewLocation);
            textViewUnitPrice=itemView.findViewById(R.id.textViewUnitPrice);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // -1 is RecyclerView.NO_POSITION, returned when the holder has no current
                    // adapter position, for example while a data change is pending. Clicks in that
                    // state are dropped.
                    if (getAdapterPosition() !=-1)
                    {
                        // Only editable items open the dialog. Because bind sets editable back to
                        // true, that is normally every bound row.
                        if (availableStockOutArrayList.get(getAdapterPosition()).isEditable())
                        {
                            final Dialog dialogSpareParts = new Dialog(context, R.style.AppTheme);
                            dialogSpareParts.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            dialogSpareParts.getWindow().setGravity(Gravity.CENTER);
                            // The title feature is requested before setContentView, as Android
                            // requires for window features.
                            dialogSpareParts.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialogSpareParts.setCancelable(false);
                            dialogSpareParts.setContentView(R.layout.layout_stock_out_price);
                            TextView textViewSubmit = dialogSpareParts.findViewById(R.id.textViewSubmit);
                            TextView textViewBack = dialogSpareParts.findViewById(R.id.textViewBack);
                            TextView textViewAmount = dialogSpareParts.findViewById(R.id.textViewAmount);
                            TextView textViewCurrency = dialogSpareParts.findViewById(R.id.textViewCurrency);
                            EditText editTextAmount = dialogSpareParts.findViewById(R.id.editTextAmount);
                            // Shows the unit price as the total; for example, currency "USD" and
                            // unit price "40" give "Total : USD40". The input is prefilled with
                            // the current selling price, which bind has already defaulted to the
                            // unit price.
                            textViewAmount.setText("Total : "+accessRoles.getsDefaultCurrency()+availableStockOutArrayList.get(getAdapterPosition()).getsUnitPrice());
                            textViewCurrency.setText(accessRoles.getsDefaultCurrency());
                            editTextAmount.setText(availableStockOutArrayList.get(getAdapterPosition()).getsSellingPrice());

                            textViewBack.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Back closes the dialog and leaves the item unchanged.
                                    dialogSpareParts.cancel();
                                }
                            });
                            textViewSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Any non-empty text is stored as the selling price exactly as
                                    // typed. Empty text shows a toast and keeps the dialog open.
                                    if (!editTextAmount.getText().toString().equals(""))
                                    {
                                        availableStockOutArrayList.get(getAdapterPosition()).setsSellingPrice(editTextAmount.getText().toString());
                                        availableStockOutArrayList.get(getAdapterPosition()).setEditable(false);
                                        // A row tap has not touched the checkbox, so selection is
                                        // set here. The rebind from notifyDataSetChanged then
                                        // checks the box with editing off, so no second dialog
                                        // opens.
                                        availableStockOutArrayList.get(getAdapterPosition()).setSelected(true);
                                        dialogSpareParts.cancel();
                                        notifyDataSetChanged();
                                    }
                                    else
                                        Toast.makeText(context, "Please Enter Amount", Toast.LENGTH_SHORT).show();

                                }
                            });

                            dialogSpareParts.show();
                        }
                    }
                }
            });
            // The item's selected flag follows every change, checked or unchecked, before any
            // dialog is considered. Unchecking never opens the dialog.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (getAdapterPosition()!=-1) {
                        Log.d("Log", "Position : " + getAdapterPosition() + b);
                        availableStockOutArrayList.get(getAdapterPosition()).setSelected(b);
                        if (b) {
                            if (availableStockOutArrayList.get(getAdapterPosition()).isEditable()) {
                                final Dialog dialogSpareParts = new Dialog(context, R.style.AppTheme);
                                dialogSpareParts.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                dialogSpareParts.getWindow().setGravity(Gravity.CENTER);
                                dialogSpareParts.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialogSpareParts.setCancelable(false);
                                dialogSpareParts.setContentView(R.layout.layout_stock_out_price);
                                TextView textViewSubmit = dialogSpareParts.findViewById(R.id.textViewSubmit);
                                TextView textViewBack = dialogSpareParts.findViewById(R.id.textViewBack);
                                TextView textViewAmount = dialogSpareParts.findViewById(R.id.textViewAmount);
                                TextView textViewCurrency = dialogSpareParts.findViewById(R.id.textViewCurrency);
                                EditText editTextAmount = dialogSpareParts.findViewById(R.id.editTextAmount);
                                textViewAmount.setText("Total : " + accessRoles.getsDefaultCurrency() + availableStockOutArrayList.get(getAdapterPosition()).getsUnitPrice());
                                textViewCurrency.setText(accessRoles.getsDefaultCurrency());
                                editTextAmount.setText(availableStockOutArrayList.get(getAdapterPosition()).getsSellingPrice());

                                textViewBack.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Cancelling here leaves the item selected with its
                                        // earlier selling price, since selection was set before
                                        // the dialog opened.
                                        dialogSpareParts.cancel();
                                    }
                                });
                                textViewSubmit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Selected is already true from the listener, so only the
                                        // price and the editable flag change before the rebind.
                                        if (!editTextAmount.getText().toString().equals("")) {
                                            availableStockOutArrayList.get(getAdapterPosition()).setsSellingPrice(editTextAmount.getText().toString());
                                            availableStockOutArrayList.get(getAdapterPosition()).setEditable(false);
                                            dialogSpareParts.cancel();
                                            notifyDataSetChanged();
                                        } else
                                            Toast.makeText(context, "Please Enter Amount", Toast.LENGTH_SHORT).show();

                                    }
                                });

                                dialogSpareParts.show();
                            }
                        }
                    }
                }
            });
        }
    }
}
