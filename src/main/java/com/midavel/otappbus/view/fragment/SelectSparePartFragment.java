/*
 * Fills an autocomplete box with the parts of the SPARE argument, records the suggestion the user
 * taps, and on submit copies every selection into a new bundle for the next step. The TYPE
 * argument decides the branch. Stock in also gets the warehouse's first row and column and opens
 * in the stock container. Any other type is passed on and opens in the stock-out container. Each
 * next step is added above this one with a back-stack entry.
 */
package com.midavel.otappbus.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midavel.otappbus.R;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.model.Company;
import com.midavel.otappbus.service.model.RoomRow;
import com.midavel.otappbus.service.model.SpareInfo;
import com.midavel.otappbus.service.model.SpareResponse;
import com.midavel.otappbus.service.model.Ward;
import com.midavel.otappbus.service.model.Warehouse;

/**
 * Picks one spare part of the spare response; stock in goes on to the quantity step, stock out to
 * the part details.
 */
public class SelectSparePartFragment extends Fragment {

    @BindView(R.id.textViewSubmit)
    TextView textViewSubmit;
    @BindView(R.id.textViewBack)
    TextView textViewBack;
    @BindView(R.id.actSparePart)
    AutoCompleteTextView actSparePart;

    /**
     * Compared with STOCK_IN on submit; any other value, null included, takes the stock-out
     * branch.
     */
    private String sType = "";
    private Company company;
    private SpareResponse spareResponse;
    private Ward selectedWard;
    private Warehouse selectedWarehouse;
    /**
     * Set only by tapping a suggestion; typing alone never changes it.
     */
    private SpareInfo spareInfo;

    public SelectSparePartFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_spare_part, container, false);
        ButterKnife.bind(this, view);

        sType = getArguments().getString(AppConstants.IntentKeys.TYPE);
        company = getArguments().getParcelable("COMPANY");
        spareResponse = getArguments().getParcelable("SPARE");
        selectedWard = getArguments().getParcelable("WARD");
        selectedWarehouse = getArguments().getParcelable("WAREHOUSE");

        // The adapter shows each part by its toString, and onSubmit relies on that text to check
        // the box.
        actSparePart.setAdapter(new ArrayAdapter<SpareInfo>(getActivity(), R.layout.spinner_left, spareResponse.getSpareInfoArrayList()));
        actSparePart.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Read from the adapter because the position refers to the filtered suggestion
                // list, not the full part list.
                spareInfo = (SpareInfo) actSparePart.getAdapter().getItem(position);
            }
        });

        return view;
    }

    @OnClick(R.id.textViewSubmit)
    void onSubmit() {
        // Rejects when nothing was tapped or the text was edited after the tap; picking "Filter A"
        // and then typing "Filter AB" fails because toString no longer matches.
        if (spareInfo == null || !spareInfo.toString().equals(actSparePart.getText().toString())) {
            Toast.makeText(getActivity(), "Please Select Part", Toast.LENGTH_SHORT).show();
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putParcelable("COMPANY", company);
        bundle.putParcelable("SPARE", spareResponse);
        bundle.putParcelable("WARD", selectedWard);
        bundle.putParcelable("WAREHOUSE", selectedWarehouse);
        bundle.putParcelable("SPARE_INFO", spareInfo);

        Fragment fragment;
        int iContainer;
        // The constant is on the left, so a null type gives false instead of throwing.
        if (AppConstants.Status.STOCK_IN.equals(sType)) {
            // This chain has no row and column step, so the warehouse's first slot is used.
            RoomRow selectedRow = selectedWarehouse.getRoomRowsArrayList().get(0);
            bundle.putParcelable("ROW", selectedRow);
            bundle.putParcelable("COLUMN", selectedRow.getColumnArrayList().get(0));
            fragment = new SelectQuantityFragment();
            iContainer = R.id.frameLayoutStock;
        } else {
            // Only the stock-out branch passes the type on.
            bundle.putString(AppConstants.IntentKeys.TYPE, sType);
            fragment = new StockInfoFragment();
            iContainer = R.id.frameLayoutStockOut;
        }
        fragment.setArguments(bundle);

        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        // The new step is added over this one with a back-stack entry, so system Back returns here
        // with the chosen part kept.
        fragmentTransaction.add(iContainer, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @OnClick(R.id.textViewBack)
    void onBack() {
        getActivity().finish();
    }
}
