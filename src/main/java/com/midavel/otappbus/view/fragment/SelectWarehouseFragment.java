/*
 * Lets the user pick a ward and then one of that ward's warehouses, and passes the choice on to a
 * spare-part selection screen. onCreateView reads a Company and a SpareResponse from the fragment
 * arguments and fills the ward spinner from the response. Each ward selection refills the
 * warehouse spinner from that ward's own list. The two selection fields feed onSparePart, which
 * bundles them with the incoming arguments into a new SelectSparePartFragment stacked in the same
 * container.
 */
package com.midavel.otappbus.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midavel.otappbus.R;
import com.midavel.otappbus.service.db.DBHelper;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.model.AccessRoles;
import com.midavel.otappbus.service.model.Company;
import com.midavel.otappbus.service.model.SpareResponse;
import com.midavel.otappbus.service.model.Ward;
import com.midavel.otappbus.service.model.Warehouse;

import java.util.ArrayList;

public class SelectWarehouseFragment extends Fragment {
  @BindView(R.id.spinnerWard)
  Spinner spinnerWard;
  @BindView(R.id.spinnerWarehouse)
  Spinner spinnerWarehouse;
  @BindView(R.id.textViewSubmit)
  TextView textViewSubmit;
  @BindView(R.id.textViewBack)
  TextView textViewBack;

  private int AuthKey;
  private String sAppVersion = AppConstants.Status.APP_VERSION_API;
  private String sIMEI;
  private String sIP;
  private String sLatitude = "0.0";
  private String sLongitude = "0.0";
  private String sApiKey;
  private AccessRoles accessRoles;
  private Company company;
  private SpareResponse spareResponse;
  private Ward selectedWard;
  private Warehouse selectedWarehouse;
  private ArrayList<Ward> wardArrayList = new ArrayList<>();
  private ArrayList<Warehouse> warehouseArrayList = new ArrayList<>();

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.layout_select_warehouse, container, false);
    ButterKnife.bind(this, view);

    accessRoles = new DBHelper(getActivity()).getAgentInfo().getAccessRoles();
    // If the arguments or the "SPARE" entry are missing, this chain fails with a
    // NullPointerException before any view is returned.
    company = getArguments().getParcelable("COMPANY");
    spareResponse = getArguments().getParcelable("SPARE");
    wardArrayList = spareResponse.getWardArrayList();
    ArrayAdapter<Ward> adapterWard = new ArrayAdapter<Ward>(getActivity(), R.layout.spinner_left, wardArrayList);
    spinnerWard.setAdapter(adapterWard);
    spinnerWard.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A Spinner reports its initial selection at position 0 once laid out with a non-empty
        // adapter, so selectedWard is set without user action. With an empty ward list, neither
        // selection field is ever set.
        selectedWard = wardArrayList.get(position);
        // The previous warehouse belongs to the old ward, so it is cleared until the new warehouse
        // spinner reports its own first item.
        selectedWarehouse = null;
        warehouseArrayList = new ArrayList<>();
        warehouseArrayList = selectedWard.getWarehouseArrayList();
        ArrayAdapter<Warehouse> adapterWarehouse = new ArrayAdapter<Warehouse>(getActivity(), R.layout.spinner_left, warehouseArrayList);
        spinnerWarehouse.setAdapter(adapterWarehouse);
      }

      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {

      }
    });
    spinnerWarehouse.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the current ward's list, which the ward listener keeps in
        // warehouseArrayList, so the index and the adapter agree.
        selectedWarehouse = warehouseArrayList.get(position);
      }

      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {

      }
    });

    return view;
  }

  @OnClick(R.id.textViewSubmit)
  void onSubmit() {
    onSparePart();
  }

  private void onSparePart() {
    // Forwards the incoming company and spare response unchanged, marks the flow as stock-in, and
    // adds the chosen ward and warehouse; either is null if nothing was selected.
    Bundle bundle = new Bundle();
    bundle.putParcelable("COMPANY", company);
    bundle.putParcelable("SPARE", spareResponse);
    bundle.putString(AppConstants.IntentKeys.TYPE, AppConstants.Status.STOCK_IN);
    bundle.putParcelable("WARD", selectedWard);
    bundle.putParcelable("WAREHOUSE", selectedWarehouse);
    SelectSparePartFragment selectSparePartFragment = new SelectSparePartFragment();
    selectSparePartFragment.setArguments(bundle);

    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    // Using add rather than replace keeps this fragment under the new one, and the back-stack
    // entry lets popping the stack reveal this screen again.
    fragmentTransaction.add(R.id.frameLayoutStock, selectSparePartFragment);
    fragmentTransaction.addToBackStack(null);
    fragmentTransaction.commit();
  }

  @OnClick(R.id.textViewBack)
  void onBack() {
    // Back closes the whole hosting activity rather than popping a fragment.
    getActivity().finish();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Dismisses the shared progress dialog whenever this fragment leaves the foreground.
    AppConstants.closeProgressDialog();
  }

  private void showProgress() {
    if (!AppConstants.isProgressDialogShowing()) {
      AppConstants.showProgressDialog(getActivity());
    }
  }

  private void hideProgress() {
    AppConstants.closeProgressDialog();
  }
}
