/*
 * Collects a unit price, sales margin and remark for a spare part picked in earlier steps. It
 * sends them, with the chosen company, ward, warehouse, row, column and quantity, to the stock-in
 * API, and on success stacks a summary fragment. onCreateView reads each selection from the
 * fragment arguments and shows it under its label. The submit click checks the price and calls
 * saveStockItems, which builds two hashed keys, enqueues the Retrofit call and reacts to the reply
 * status. A progress dialog opens before the call and closes on every reply, on failure and on
 * pause.
 */
package com.midavel.otappbus.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midavel.otappbus.R;
import com.midavel.otappbus.service.activity.LoginActivity;
import com.midavel.otappbus.service.db.DBHelper;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.model.AccessRoles;
import com.midavel.otappbus.service.model.Company;
import com.midavel.otappbus.service.model.RoomColumn;
import com.midavel.otappbus.service.model.RoomRow;
import com.midavel.otappbus.service.model.SpareInfo;
import com.midavel.otappbus.service.model.StockInResponse;
import com.midavel.otappbus.service.model.Ward;
import com.midavel.otappbus.service.model.Warehouse;
import com.midavel.otappbus.service.repository.Async.Impl.OtappApiInstance;
import com.midavel.otappbus.service.repository.Async.Interface.OtappApiService;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Last stock-in step: unit price, sales margin and remark for the chosen slot and quantity, then
 * Stock-In and the success summary.
 */
public class SelectPriceFragment extends Fragment {

    @BindView(R.id.textViewSubmit)
    TextView textViewSubmit;
    @BindView(R.id.textViewBack)
    TextView textViewBack;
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
    @BindView(R.id.textViewQuantity)
    TextView textViewQuantity;
    @BindView(R.id.editTextUnitPrice)
    EditText editTextUnitPrice;
    @BindView(R.id.editTextSalesMargin)
    EditText editTextSalesMargin;
    @BindView(R.id.editTextRemark)
    EditText editTextRemark;

    @BindString(R.string.Please_Enter_Quantity)
    String sPleaseEnterQuantity;
    @BindString(R.string.Loading)
    String sLoading;
    @BindString(R.string.no_internet_connection)
    String sNoInternet;
    @BindString(R.string.voltage_error)
    String sVoltageError;
    @BindString(R.string.isprinter_operation)
    String sIsPrinterOperation;
    @BindString(R.string.noPaper)
    String sNoPaper;
    @BindString(R.string.low_power)
    String sLowPower;
    @BindString(R.string.no_reaction)
    String sNoReaction;
    @BindString(R.string.get_fail)
    String sGetFail;
    @BindString(R.string.printing)
    String sPrinting;

    /**
     * Fixed version plus a zero position; the same strings go into both the hashed key and the
     * request parameters.
     */
    private String sAppVersion = AppConstants.Status.APP_VERSION_API, sLatitude = "0.0", sLongitude = "0.0";
    /**
     * Device id and local IP are refreshed on each submit; sQuantity arrives as a string argument
     * and is sent and hashed as typed, never parsed here.
     */
    private String sIMEI, sIP, sApiKey, sQuantity = "";
    /**
     * Fetched fresh per submit from AppConstants.getAuthKey; it goes into both hashes and is also
     * sent as text.
     */
    private int AuthKey;
    /**
     * Roles of the agent stored in the local database; its agent id feeds both hashes and the
     * request.
     */
    private AccessRoles accessRoles;
    private Company company;
    /**
     * Earlier selections read from the arguments; their ids and names are used without null
     * checks, so each argument key must be present.
     */
    private Ward selectedWard;
    private Warehouse selectedWarehouse;
    private SpareInfo spareInfo;
    private RoomRow selectedRow;
    private RoomColumn selectedColumn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_part_amount, container, false);
        ButterKnife.bind(this, view);

        // A saved agent must exist, since its roles are read straight away on every view creation.
        accessRoles = new DBHelper(getActivity()).getAgentInfo().getAccessRoles();

        // The same keys that SelectSparePartFragment puts into its bundle, plus QUANTITY holding
        // the typed count.
        company = getArguments().getParcelable("COMPANY");
        selectedWard = getArguments().getParcelable("WARD");
        selectedWarehouse = getArguments().getParcelable("WAREHOUSE");
        spareInfo = getArguments().getParcelable("SPARE_INFO");
        selectedRow = getArguments().getParcelable("ROW");
        selectedColumn = getArguments().getParcelable("COLUMN");
        sQuantity = getArguments().getString("QUANTITY");

        // Each label keeps its layout text and gains " : value", so a label "Ward" with ward name
        // "North" shows "Ward : North". The view is inflated fresh on each call, so the suffix is
        // appended only once.
        textViewCompanyName.setText(textViewCompanyName.getText().toString() + " : " + company.getsCompanyName());
        textViewWard.setText(textViewWard.getText().toString() + " : " + selectedWard.getsWardName());
        textViewWarehouse.setText(textViewWarehouse.getText().toString() + " : " + selectedWarehouse.getsWareName());
        textViewCommonName.setText(textViewCommonName.getText().toString() + " : " + spareInfo.getsCommonName());
        textViewEnglishName.setText(textViewEnglishName.getText().toString() + " : " + spareInfo.getsEnglishName());
        textViewOriginalName.setText(textViewOriginalName.getText().toString() + " : " + spareInfo.getsInvoiceName());
        textViewGroupName.setText(textViewGroupName.getText().toString() + " : " + spareInfo.getsGroupName());
        textViewEquipmentCode.setText(textViewEquipmentCode.getText().toString() + " : " + spareInfo.getsEquipmentCode());
        textViewPartNumber.setText(textViewPartNumber.getText().toString() + " : " + spareInfo.getsPartNo());
        textViewSpareType.setText(textViewSpareType.getText().toString() + " : " + spareInfo.getsSpareType());
        textViewRow.setText(textViewRow.getText().toString() + " : " + selectedRow.getsRowName());
        textViewColumn.setText(textViewColumn.getText().toString() + " : " + selectedColumn.getsColName());
        textViewQuantity.setText(textViewQuantity.getText().toString() + " : " + sQuantity);

        return view;
    }

    @OnClick(R.id.textViewSubmit)
    void onSubmit() {
        // Only an empty price is rejected here; margin and remark may be left blank.
        if (editTextUnitPrice.getText().toString().equals("")) {
            Toast.makeText(getActivity(), "Enter Price", Toast.LENGTH_SHORT).show();
        } else {
            saveStockItems();
        }
    }

    @OnClick(R.id.textViewBack)
    void onBack() {
        // Back finishes the whole host activity, so every stacked step closes with it, not just
        // this one.
        getActivity().finish();
    }

    private void saveStockItems() {
        // Device values are read before the connectivity check so the hashes and the call below
        // use the same values.
        sIMEI = AppConstants.getIMEI(getActivity());
        sIP = AppConstants.getLocalIpAddress();
        AuthKey = AppConstants.getAuthKey();
        // Offline returns before the dialog is shown, so there is nothing to close.
        if (!AppConstants.isConnected(getActivity())) {
            Toast.makeText(getActivity(), sNoInternet, Toast.LENGTH_SHORT).show();
            return;
        }
        showProgress();

        // Price and margin are parsed as whole numbers and later sent as decimal strings, e.g.
        // "250" becomes 250 and then "250". A blank margin becomes 0.
        int dUnitPrice = Integer.parseInt(editTextUnitPrice.getText().toString());
        int dSalesMargin = editTextSalesMargin.getText().toString().equals("") ? 0 : Integer.parseInt(editTextSalesMargin.getText().toString());
        String sRemark = editTextRemark.getText().toString();

        String sKey = null;
        try {
            // sKey runs the agent id, AuthKey and a fixed suffix through SHA-512, then MD5, then
            // calculateHash keyed by AuthKey.
            sKey = AppConstants.SHA.calculateHash(AuthKey, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(accessRoles.getsAgentId() + AuthKey + "YOUR_U_KEY_SALT")));
            // The request values are joined with no separators in this fixed order, followed by
            // AuthKey and a suffix. The order differs from the call's parameter order below,
            // because the two are built separately. sAppVersion is sent but is not part of this
            // string.
            String sApi = spareInfo.getsId() + company.getsCompanyId() + sQuantity + dUnitPrice + dSalesMargin + selectedWard.getsWardId() + selectedWarehouse.getsWareId() + selectedRow.getsRowId()
                    + selectedColumn.getsColId() + sRemark + accessRoles.getsAgentId() + AppConstants.Status.FROM + AppConstants.Status.PLATFORM + AppConstants.Status.LANGUAGE + sIMEI + sLatitude + sLongitude + sIP + AppConstants.Status.OWNER_ID + AuthKey + "YOUR_API_KEY_SALT";
            sApiKey = AppConstants.SHA.calculateHash(AuthKey, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(sApi)));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Numbers go out as strings; the argument order follows OtappApiService.saveStock.
        Call<StockInResponse> stockInCall = OtappApiInstance.getRetrofitInstance().create(OtappApiService.class).saveStock(sKey, accessRoles.getsAgentId(), String.valueOf(AuthKey), AppConstants.Status.OWNER_ID, sIMEI,
                sLatitude, sLongitude, sIP, AppConstants.Status.FROM, company.getsCompanyId(), spareInfo.getsId(), selectedWarehouse.getsWareId(), selectedWard.getsWardId(),
                dSalesMargin + "", dUnitPrice + "", selectedRow.getsRowId(), sRemark, selectedColumn.getsColId(), sAppVersion, sQuantity, AppConstants.Status.PLATFORM, AppConstants.Status.LANGUAGE,
                sApiKey);
        // request() exposes the built URL before enqueueing, for the debug log.
        Log.d("Log", "Stock In URL : " + stockInCall.request().url());

        stockInCall.enqueue(new Callback<StockInResponse>() {
            @Override
            public void onResponse(Call<StockInResponse> call, Response<StockInResponse> response) {
                // Retrofit leaves body null when the reply cannot be read as a success, e.g. on a
                // 500 code, so only the HTTP code is shown.
                if (response.body() == null) {
                    Toast.makeText(getActivity(), "Error " + response.code(), Toast.LENGTH_SHORT).show();
                } else if (response.body().getStatus().equals("200")) {
                    Toast.makeText(getActivity(), "Stock-In Successfully Saved", Toast.LENGTH_SHORT).show();
                    onSuccessStockIn(response.body());
                } else if (response.body().getStatus().equals("405")) {
                    Toast.makeText(getActivity(), "" + response.body().getsMessage(), Toast.LENGTH_SHORT).show();

                    DBHelper dbHelper = new DBHelper(getActivity());
                    dbHelper.deleteAllAgents();
                    dbHelper.deleteAllStandingBuses();

                    AppConstants.Preferences.setStringPreferences(getActivity(), AppConstants.Keys.LOGIN_USERNAME, null);
                    AppConstants.Preferences.setStringPreferences(getActivity(), AppConstants.Keys.LOGIN_PASSWORD, null);

                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    // CLEAR_TOP removes any activities above an existing LoginActivity; NEW_TASK
                    // lets it start from this context in its own task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), response.body().getsMessage(), Toast.LENGTH_SHORT).show();
                }
                // Reached after every status branch, so the dialog closes whatever the server
                // answered.
                hideProgress();
            }

            @Override
            public void onFailure(Call<StockInResponse> call, Throwable t) {
                hideProgress();
                Toast.makeText(getActivity(), "Error " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Hands on every argument plus the Stock-In reply under "STOCK_IN".
     */
    private void onSuccessStockIn(StockInResponse stockInResponse) {
        // Copying the arguments carries all earlier selections into the summary without changing
        // this fragment's own bundle.
        Bundle bundle = new Bundle(getArguments());
        bundle.putParcelable("STOCK_IN", stockInResponse);

        SuccessStockInFragment fragment = new SuccessStockInFragment();
        fragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        // The summary is added over this step rather than replacing it; the back-stack entry lets
        // system Back remove it again.
        fragmentTransaction.add(R.id.frameLayoutStock, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any dialog when the screen leaves the foreground, e.g. when the reply is still
        // pending after the user switched away.
        hideProgress();
    }

    private void showProgress() {
        // The check keeps a second dialog from opening over one already shown.
        if (!AppConstants.isProgressDialogShowing()) {
            AppConstants.showProgressDialog(getActivity());
        }
    }

    private void hideProgress() {
        AppConstants.closeProgressDialog();
    }
}
