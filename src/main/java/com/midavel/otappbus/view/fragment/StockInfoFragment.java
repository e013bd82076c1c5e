/*
 * Shows a read-only summary of one spare part and lets the user ask the server how much of it is
 * in stock. The company, part and related objects come in through the fragment arguments, and the
 * shared layout's price, margin, quantity, ward, warehouse, row and column views are hidden.
 * Tapping Submit builds two hashed request keys from agent, device and part data and sends an
 * asynchronous Retrofit call. On success it opens StockOutItemActivity with the part, the company
 * and the returned stock-out response. Status 405 clears the stored agent data and saved login,
 * then returns to LoginActivity, and a shared progress dialog covers the call until a reply
 * arrives, it fails, or the fragment pauses.
 */
package com.midavel.otappbus.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.midavel.otappbus.R;
import com.midavel.otappbus.service.activity.LoginActivity;
import com.midavel.otappbus.service.activity.Stock.StockOutItemActivity;
import com.midavel.otappbus.service.db.DBHelper;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.model.AccessRoles;
import com.midavel.otappbus.service.model.Agent;
import com.midavel.otappbus.service.model.AvailableStockOutResponse;
import com.midavel.otappbus.service.model.Company;
import com.midavel.otappbus.service.model.SpareInfo;
import com.midavel.otappbus.service.model.SpareResponse;
import com.midavel.otappbus.service.model.StockResponse;
import com.midavel.otappbus.service.model.Ward;
import com.midavel.otappbus.service.model.Warehouse;
import com.midavel.otappbus.service.repository.Async.Impl.OtappApiInstance;
import com.midavel.otappbus.service.repository.Async.Interface.OtappApiService;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StockInfoFragment extends Fragment {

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

    @BindView(R.id.textView)
    TextView textView;

    @BindView(R.id.textViewRow)
    TextView textViewRow;

    @BindView(R.id.textViewColumn)
    TextView textViewColumn;

    @BindView(R.id.textViewQuantity)
    TextView textViewQuantity;

    @BindView(R.id.textViewUnitPrice)
    TextView textViewUnitPrice;

    @BindView(R.id.editTextUnitPrice)
    EditText editTextUnitPrice;

    @BindView(R.id.editTextSalesMargin)
    EditText editTextSalesMargin;

    @BindView(R.id.linearLayoutSalesMargin)
    LinearLayout linearLayoutSalesMargin;

    /**
     * The app version is sent as a plain parameter with each stock request and is not part of
     * either hash.
     */
    private String sAppVersion = AppConstants.Status.APP_VERSION_API;

    /**
     * Latitude and longitude keep "0.0" because nothing here changes them, so that constant text
     * goes into both the api key hash and the request; the other three are refilled on every
     * submit.
     */
    private String sIMEI,sIP,sApiKey,sLatitude = "0.0", sLongitude = "0.0";
    /**
     * The auth key is fetched again on each submit and used both as a hash input and as a request
     * parameter, so both must come from the same read.
     */
    private int AuthKey;

    private String sType = "";

    private Company company;
    private SpareResponse spareResponse;

    private Ward selectedWard;
    private Warehouse selectedWarehouse;

    private AccessRoles accessRoles;
    private AvailableStockOutResponse availableStockOutResponse;

    private StockResponse stockResponse;

    @BindString(R.string.no_internet_connection)
    String sNoInternet;

    private SpareInfo spareInfo;
    private ArrayList<SpareInfo> spareInfoArrayList;

    /**
     * The list starts empty only until onCreateView replaces it with the list held by the spare
     * response.
     */
    public StockInfoFragment() {
        spareInfoArrayList = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The layout is shared with entry screens, which is why most of its input and location
        // views are hidden below.
        View view = inflater.inflate(R.layout.layout_part_amount,container,false);
        // Binding must happen before any bound view or sNoInternet is touched, since the generated
        // binding fills all of them.
        ButterKnife.bind(this,view);

        DBHelper dbHelper = new DBHelper(getActivity());

        // The agent stored in the local database supplies the access roles whose agent id feeds
        // both request keys.
        Agent agent = dbHelper.getAgentInfo();

        // The arguments must be present and carry COMPANY, SPARE and SPARE_INFO, because those
        // objects are dereferenced below with no null check.
        sType = getArguments().getString(AppConstants.IntentKeys.TYPE);

        accessRoles = agent.getAccessRoles();

        company = getArguments().getParcelable("COMPANY");
        spareResponse = getArguments().getParcelable("SPARE");
        spareInfo = getArguments().getParcelable("SPARE_INFO");
        selectedWard = getArguments().getParcelable("WARD");
        selectedWarehouse = getArguments().getParcelable("WAREHOUSE");

        spareInfoArrayList = spareResponse.getSpareInfoArrayList();

        // Hiding these views leaves a display-only card, so the user cannot enter price, margin or
        // quantity here.
        textView.setText("Part Details");
        textViewRow.setVisibility(View.GONE);
        textViewColumn.setVisibility(View.GONE);

        linearLayoutSalesMargin.setVisibility(View.GONE);

        editTextUnitPrice.setVisibility(View.GONE);

        textViewUnitPrice.setVisibility(View.GONE);

        textViewWard.setVisibility(View.GONE);
        textViewWarehouse.setVisibility(View.GONE);

        textViewQuantity.setVisibility(View.GONE);


        // company
        textViewCompanyName.setText(textViewCompanyName.getText().toString() + " : " + company.getsCompanyName());

        textViewCommonName.setText(textViewCommonName.getText().toString() + " : " + spareInfo.getsCommonName());
        textViewEnglishName.setText(textViewEnglishName.getText().toString() + " : " + spareInfo.getsEnglishName());
        // The row labelled as the original name shows the part's invoice name.
        textViewOriginalName.setText(textViewOriginalName.getText().toString() + " : " + spareInfo.getsInvoiceName());
        textViewGroupName.setText(textViewGroupName.getText().toString() + " : " + spareInfo.getsGroupName());
        textViewEquipmentCode.setText(textViewEquipmentCode.getText().toString() + " : " + spareInfo.getsEquipmentCode());

        textViewPartNumber.setText(textViewPartNumber.getText().toString() + " : " + spareInfo.getsPartNo());
        textViewSpareType.setText(textViewSpareType.getText().toString() + " : " + spareInfo.getsSpareType());

        return view;
    }

    /**
     * Runs on each Submit tap; when there is no connection it only shows the no-internet message
     * and sends nothing.
     */
    private void GetAvailableStock() {

        sIMEI = AppConstants.getIMEI(getActivity());

        sIP = AppConstants.getLocalIpAddress();

        AuthKey = AppConstants.getAuthKey();

        if (AppConstants.isConnected(getActivity())) {

            showProgress();

            String uKey = null;

            // Concatenating the int auth key turns it into its decimal text, so a key of 42 adds
            // "42" between the agent id and the salt.
            String uKeySource = accessRoles.getsAgentId() + AuthKey + "UKEY_SALT_PLACEHOLDER";

            // keys are SHA-512, then MD5, then hashed with the auth key
            try {
                // Each key is built in the same three steps: SHA-512 of the source, MD5 of that
                // digest, then calculateHash with the auth key. Changing any input, or its order
                // in the source string, gives a different key.
                String uKeyMD5 = AppConstants.SHA.MD5(AppConstants.SHA.SHA512(uKeySource));
                uKey = AppConstants.SHA.calculateHash(AuthKey,uKeyMD5);


                // The api key source joins, in this fixed order, the part id, company id, agent
                // id, the platform constants, device id, coordinates, IP, owner id, auth key and
                // salt.
                String apiKeySource = spareInfo.getsId() + company.getsCompanyId() + accessRoles.getsAgentId() + AppConstants.Status.FROM + AppConstants.Status.PLATFORM + AppConstants.Status.LANGUAGE
                        + sIMEI + sLatitude + sLongitude + sIP + AppConstants.Status.OWNER_ID + AuthKey + "API_KEY_SALT_PLACEHOLDER";

                String apiKeyMD5 = AppConstants.SHA.MD5(AppConstants.SHA.SHA512(apiKeySource));
                sApiKey = AppConstants.SHA.calculateHash(AuthKey, apiKeyMD5);

            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }


            // Arguments are positional and must follow the order of getAvailableStocks in the
            // service interface.
            Call<AvailableStockOutResponse> loadBusList = OtappApiInstance.getRetrofitInstance().create(OtappApiService.class).getAvailableStocks(uKey,
                    AppConstants.Status.OWNER_ID,
                    accessRoles.getsAgentId(),
                    String.valueOf(AuthKey),
                    sIMEI,
                    sLatitude,
                    sLongitude,
                    sIP,
                    sApiKey,
                    sAppVersion,
                    AppConstants.Status.FROM,
                    spareInfo.getsId(),
                    AppConstants.Status.PLATFORM,
                    AppConstants.Status.LANGUAGE,
                    company.getsCompanyId()
            );

            Log.d("Log","Get Stock URL : " + loadBusList.request().url());
            Log.d("Log","Owner Id : " + AppConstants.Status.OWNER_ID);
            Log.d("Log","Agent Id : " + accessRoles.getsAgentId());
            Log.d("Log","IMEI : " + sIMEI );
            Log.d("Log","Latitude : " + sLatitude );
            Log.d("Log","Longitude : " + sLongitude );
            Log.d("Log","IP : " + sIP );
            Log.d("Log","AppVersion : " + sAppVersion );
            Log.d("Log","sIsFrom : " + AppConstants.Status.FROM);
            Log.d("Log","SID : " + spareInfo.getsId());
            Log.d("Log","Company Id : " + company.getsCompanyId());

            // Retrofit runs the call off the main thread and delivers both callbacks on the
            // Android main thread, so they can touch views and show toasts.
            loadBusList.enqueue(new Callback<AvailableStockOutResponse>() {
                @Override
                public void onResponse(Call<AvailableStockOutResponse> call, Response<AvailableStockOutResponse> response) {
                    // A reply after the screen was left is dropped.
                    if (!isAdded()) {
                        return;
                    }
                    // A missing body, for example on a non-success HTTP reply, shows the HTTP
                    // message and stops before any status check.
                    if (response.body() == null) {
                        hideProgress();
                        onResponseError(response.message());
                        return;
                    }

                    try {
                        // The body is turned back into JSON only for logging; a failure here shows
                        // a toast but the status handling below still runs.
                        JSONObject json = new JSONObject(new Gson().toJson(response.body()));
                        Log.d("Log", "Response : " + json);
                    } catch (JSONException e) {
                        Toast.makeText(getActivity(),e.getMessage(),Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                    // The response is stored before the next call because onSuccessAvailableStock
                    // reads it from the field.
                    if (response.body().getStatus() == AppConstants.Status.SUCCESS) {
                        availableStockOutResponse = response.body();

                        onSuccessAvailableStock();

                    } else if (response.body().getStatus() == 405) {

                        Toast.makeText(getActivity(), "" + response.body().getsMessage(), Toast.LENGTH_SHORT).show();

                        DBHelper dbHelper = new DBHelper(getActivity());

                        dbHelper.deleteAllAgents();
                        dbHelper.deleteAllStandingBuses();

                        AppConstants.Preferences.setStringPreferences(getActivity(), AppConstants.Keys.LOGIN_USERNAME, null);
                        AppConstants.Preferences.setStringPreferences(getActivity(), AppConstants.Keys.LOGIN_PASSWORD, null);

                        Intent intent3 = new Intent(getActivity(), LoginActivity.class);
                        intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent3);

                    } else {
                        onResponseError(response.body().getsMessage());
                    }

                    // Reached after all three status branches, so the dialog closes whatever the
                    // status.
                    hideProgress();
                }

                @Override
                public void onFailure(Call<AvailableStockOutResponse> call, Throwable t) {
                    // The same isAdded guard applies to network and conversion failures, so a late
                    // failure shows no toast.
                    if (!isAdded()) {
                        return;
                    }

                    hideProgress();

                    Toast.makeText(getActivity(), "Error " + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            onResponseError(sNoInternet);
        }
    }

    private void onResponseError(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The extra keys STOCK, COMPANY, STOCK_OUT and STOCK_RESPONSE are the names
     * StockOutItemActivity reads.
     */
    private void onSuccessAvailableStock() {

        Intent intent = new Intent(getActivity(), StockOutItemActivity.class);

        intent.putExtra("STOCK",spareInfo);
        intent.putExtra("COMPANY", company);
        intent.putExtra("STOCK_OUT",availableStockOutResponse);
        intent.putExtra("STOCK_RESPONSE",stockResponse);

        startActivity(intent);
    }


    @OnClick(R.id.textViewSubmit)
    void onSubmit() {
        GetAvailableStock();
    }

    @OnClick(R.id.textViewBack)
    void onBack() {
        // This finishes the whole host activity rather than just removing the fragment.
        getActivity().finish();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Closing here keeps the dialog from staying on screen after the user leaves.
        AppConstants.closeProgressDialog(getActivity());
    }

    private void showProgress() {
        // The check keeps repeated submits from opening a second dialog over the first.
        if (!AppConstants.isProgressDialogShowing()) {
            AppConstants.showProgressDialog(getActivity());
        }
    }

    private void hideProgress() {
        AppConstants.closeProgressDialog(getActivity());
    }
}
