/*
 * Shows the available units of one spare part in a RecyclerView and, on submit, gathers the units
 * marked selected and opens SaveStockOut with them. The incoming intent has to carry STOCK and
 * STOCK_OUT for this screen, and COMPANY for the next one, because all of its extras are copied
 * forward. The list of units is shared with StockAdapter, and the selection is read back from
 * those same objects.
 */
package com.midavel.otappbus.service.activity.Stock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midavel.otappbus.R;
import com.midavel.otappbus.service.model.AvailableStockOut;
import com.midavel.otappbus.service.model.AvailableStockOutResponse;
import com.midavel.otappbus.service.model.SpareInfo;
import com.midavel.otappbus.view.adapter.Stock.StockAdapter;

import java.util.ArrayList;

/**
 * Lists the available units of one spare part (Avail-Stock); the user ticks the units to issue and
 * sets their selling prices, then goes on to SaveStockOut.
 */
public class StockOutItemActivity extends AppCompatActivity {

    /**
     * The same list instance is passed to StockAdapter; onSubmit reads isSelected from these
     * objects, so selection has to be recorded on these instances.
     */
    private ArrayList<AvailableStockOut> availableStockOutArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_out_item);

        SpareInfo spareInfo = getIntent().getParcelableExtra("STOCK");
        // Without a STOCK_OUT extra the next line throws, because availableStockOutResponse would
        // be null.
        AvailableStockOutResponse availableStockOutResponse = getIntent().getParcelableExtra("STOCK_OUT");
        availableStockOutArrayList = availableStockOutResponse.getAvailableStockOutArrayList();

        ImageView imageViewBack = findViewById(R.id.imageViewBack);
        imageViewBack.setVisibility(View.VISIBLE);
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.textViewScreenTitle)).setText("STOCK OUT");
        ((TextView) findViewById(R.id.textViewSpareName)).setText(spareInfo.getsCommonName() + " - " + spareInfo.getsPartNo());

        RecyclerView recyclerViewStock = findViewById(R.id.recyclerViewStock);
        recyclerViewStock.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the list itself, not a copy, which is what lets onSubmit see changes
        // made through the rows.
        recyclerViewStock.setAdapter(new StockAdapter(this, availableStockOutArrayList, null));

        findViewById(R.id.buttonSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSubmit();
            }
        });
    }

    /**
     * Keeps the list order, e.g. with units A, B, C where A and C are selected, SaveStockOut
     * receives [A, C].
     */
    private void onSubmit() {
        ArrayList<AvailableStockOut> selectedArrayList = new ArrayList<>();
        for (AvailableStockOut availableStockOut : availableStockOutArrayList) {
            if (availableStockOut.isSelected()) {
                selectedArrayList.add(availableStockOut);
            }
        }

        // With nothing selected, the user stays on this screen and sees the Please_Select_Stock
        // message.
        if (selectedArrayList.size() == 0) {
            Toast.makeText(this, R.string.Please_Select_Stock, Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(this, SaveStockOut.class);
            // Copies every incoming extra, including COMPANY, which SaveStockOut reads and this
            // screen never uses.
            intent.putExtras(getIntent());
            // Added after putExtras, so it overrides any SELECTED_STOCK already present in the
            // incoming intent.
            intent.putParcelableArrayListExtra("SELECTED_STOCK", selectedArrayList);
            startActivity(intent);
        }
    }
}
