/*
 * Shows a read-only summary of a chosen company, ward, warehouse, spare part, row and column, then
 * collects a quantity and passes all of it on to SelectPriceFragment. onCreateView reads seven
 * parcelables from the fragment arguments under fixed string keys and appends each value after the
 * label text the layout already holds. onSubmit rejects an empty quantity with a toast; otherwise
 * onPrice packs the same seven objects under the same keys, plus the quantity, and stacks the
 * price fragment on top of this one.
 */
package com.midavel.otappbus.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midavel.otappbus.R;
import com.midavel.otappbus.service.db.DBHelper;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.model.AccessRoles;
import com.midavel.otappbus.service.model.Company;
import com.midavel.otappbus.service.model.RoomColumn;
import com.midavel.otappbus.service.model.RoomRow;
import com.midavel.otappbus.service.model.SpareInfo;
import com.midavel.otappbus.service.model.SpareResponse;
import com.midavel.otappbus.service.model.Ward;
import com.midavel.otappbus.service.model.Warehouse;

import java.util.ArrayList;

public class SelectQuantityFragment extends Fragment {

    @BindView(R.id.textViewSubmit)
    TextView textViewSubmit;

    @BindView(R.id.textViewBack)
    TextView textViewBack;

    private String sIP,sAppVersion = AppConstants.Status.APP_VERSION_API,sIMEI;
    private AccessRoles accessRoles;
    private String sApiKey;
    private int AuthKey;

    private Company company;
    private Ward selectedWard;
    private SpareInfo spareInfo;
    private Warehouse selectedWarehouse;
    private SpareResponse spareResponse;
    private RoomRow selectedRow;
    private RoomColumn selectedColumn;

    @BindView(R.id.textViewCompanyName)
    TextView textViewCompanyName;

    @BindView(R.id.textViewWard)
    TextView textViewWard;

    @BindView(R.id.textViewWarehouse)
    TextView textViewWarehouse;

    @BindView(R.id.textViewCommonName)
    TextView textViewCommonName;

    @BindView(R.id.textViewEnglishName)
    TextView textViewEnglishName;

    @BindView(R.id.textViewOriginalName)
    TextView textViewOriginalName;

    @BindView(R.id.textViewGroupName)
    TextView textViewGroupName;

    @BindView(R.id.textViewEquipmentCode)
    TextView textViewEquipmentCode;

    @BindView(R.id.textViewPartNumber)
    TextView textViewPartNumber;

    @BindView(R.id.textViewSpareType)
    TextView textViewSpareType;

    @BindView(R.id.textViewRow)
    TextView textViewRow;

    @BindView(R.id.textViewColumn)
    TextView textViewColumn;

    @BindView(R.id.editTextStock)
    EditText editTextStock;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_part_quantity, container, false);
        ButterKnife.bind(this, view);

        // Access roles are read from the local database each time the view is created, not once
        // per fragment instance.
        accessRoles = new DBHelper(getActivity()).getAgentInfo().getAccessRoles();

        // getArguments() must be non-null and carry every key below. A missing key makes
        // getParcelable return null, and the getter calls further down then throw
        // NullPointerException.
        company = getArguments().getParcelable("COMPANY");
        spareResponse = getArguments().getParcelable("SPARE");
        selectedWard = getArguments().getParcelable("WARD");
        selectedWarehouse = getArguments().getParcelable("WAREHOUSE");
        spareInfo = getArguments().getParcelable("SPARE_INFO");
        selectedRow = getArguments().getParcelable("ROW");
        selectedColumn = getArguments().getParcelable("COLUMN");

        // Replaces the empty list from the field initializer with the reference the selected
        // warehouse returns.
        roomRowArrayList = selectedWarehouse.getRoomRowsArrayList();

        // Appends to whatever text the inflated label has, so a label "Company" and the name
        // "Acme" give "Company : Acme". The view is inflated fresh on each onCreateView, so a
        // recreated view starts from the bare label and the suffix is not added twice.
        textViewCompanyName.setText(textViewCompanyName.getText().toString() + " : " + company.getsCompanyName());
        textViewWard.setText(textViewWard.getText().toString() + " : " + selectedWard.getsWardName());
        textViewWarehouse.setText(textViewWarehouse.getText().toString() + " : " + selectedWarehouse.getsWareName());
        textViewCommonName.setText(textViewCommonName.getText().toString() + " : " + spareInfo.getsCommonName());
        textViewEnglishName.setText(textViewEnglishName.getText().toString() + " : " + spareInfo.getsEnglishName());
        // The "original name" row shows the spare's invoice name.
        textViewOriginalName.setText(textViewOriginalName.getText().toString() + " : " + spareInfo.getsInvoiceName());
        textViewGroupName.setText(textViewGroupName.getText().toString() + " : " + spareInfo.getsGroupName());
        textViewEquipmentCode.setText(textViewEquipmentCode.getText().toString() + " : " + spareInfo.getsEquipmentCode());
        textViewPartNumber.setText(textViewPartNumber.getText().toString() + " : " + spareInfo.getsPartNo());
        textViewSpareType.setText(textViewSpareType.getText().toString() + " : " + spareInfo.getsSpareType());
        textViewRow.setText(textViewRow.getText().toString() + " : " + selectedRow.getsRowName());
        textViewColumn.setText(textViewColumn.getText().toString() + " : " + selectedColumn.getsColName());

        return view;
    }

    @BindString(R.string.Please_Enter_Quantity)
    String sPleaseEnterQuantity;
    /**
     * Coordinates default to the string "0.0". sQuantity starts empty and onSubmit overwrites it
     * before onPrice reads it.
     */
    private String sLatitude = "0.0", sLongitude = "0.0", sQuantity = "";

    @OnClick(R.id.textViewSubmit)
    void onSubmit() {
        // The value is stored before the check because onPrice reads the field, not the EditText.
        // The check matches only the exact empty string, so input such as "  " passes and is
        // forwarded unchanged.
        sQuantity = editTextStock.getText().toString();
        if (editTextStock.getText().toString().equals("")) {
            Toast.makeText(getActivity(), sPleaseEnterQuantity, Toast.LENGTH_SHORT).show();
        } else {
            onPrice();
        }
    }

    private ArrayList<SpareInfo> spareInfoArrayList = new ArrayList<>();
    private ArrayList<RoomRow> roomRowArrayList = new ArrayList<>();
    private ArrayList<RoomColumn> roomColumnArrayList = new ArrayList<>();

    private void onPrice() {
        // Keys mirror the ones onCreateView reads, so the next fragment can read them under the
        // same names. The quantity travels as the raw text the user typed, not parsed as a number.
        Bundle data = new Bundle();
        data.putParcelable("COMPANY", company);
        data.putParcelable("SPARE", spareResponse);
        data.putParcelable("WARD", selectedWard);
        data.putParcelable("WAREHOUSE", selectedWarehouse);
        data.putParcelable("SPARE_INFO", spareInfo);
        data.putParcelable("ROW", selectedRow);
        data.putParcelable("COLUMN", selectedColumn);
        data.putString("QUANTITY", sQuantity);

        SelectPriceFragment selectPriceFragment = new SelectPriceFragment();
        selectPriceFragment.setArguments(data);
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        // add, not replace, keeps this fragment alive under the price fragment.
        // addToBackStack(null) lets Back pop the price fragment and show this screen again with
        // the entered quantity still present.
        fragmentTransaction.add(R.id.frameLayoutStock, selectPriceFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @OnClick(R.id.textViewBack)
    void onBack() {
        // Finishes the whole hosting activity instead of popping the fragment back stack.
        getActivity().finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any progress dialog opened through AppConstants so it does not stay on screen
        // after the fragment loses focus.
        hideProgress();
    }

    private void showProgress() {
        // Opens a dialog only when none is showing, so repeated calls do not stack dialogs.
        if (!AppConstants.isProgressDialogShowing()) {
            AppConstants.showProgressDialog(getActivity());
        }
    }

    private void hideProgress() {
        AppConstants.closeProgressDialog();
    }
}
