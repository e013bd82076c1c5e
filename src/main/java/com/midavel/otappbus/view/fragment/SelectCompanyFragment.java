/*
 * Lets an agent choose one of the companies saved with the local agent record, fetches that
 * company's spare parts from the remote API, and opens the next step in the same activity.
 * onCreateView reads the agent and the TYPE argument: with more than one company, a spinner's
 * selection sets the shared company field; with exactly one, that company is taken and the search
 * starts at once. searchSparePart builds two hashed keys from agent, company, device and fixed
 * status values and enqueues the request. A successful, non-empty reply is kept in spareResponse
 * and handed with the company to the warehouse or the spare-part fragment, depending on the type.
 * A 405 status instead clears stored agent data and saved login and returns to login.
 */
package com.midavel.otappbus.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.midavel.otappbus.R;
import com.midavel.otappbus.service.activity.LoginActivity;
import com.midavel.otappbus.service.db.DBHelper;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.model.AccessRoles;
import com.midavel.otappbus.service.model.Agent;
import com.midavel.otappbus.service.model.Company;
import com.midavel.otappbus.service.model.SpareResponse;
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

/**
 * This class represents Select Company UI.
 */
public class SelectCompanyFragment extends Fragment {

    /**
     * Message shown when the device is offline; it is filled from resources when the views are
     * bound.
     */
    @BindString(R.string.no_internet_connection)
    String sNoInternet;

    /**
     * Both buttons are plain TextViews; their clicks reach onSubmit and onBack through the click
     * bindings.
     */
    @BindView(R.id.textViewSubmit)
    TextView textViewSubmit;
    @BindView(R.id.textViewBack)
    TextView textViewBack;

    //XML References

    @BindView(R.id.spinnerCompany)
    Spinner spinnerCompany;
    /**
     * Replaced by the agent's list in onCreateView; spinner positions index straight into it, so
     * the adapter and this field must refer to the same list.
     */
    private ArrayList<Company> companyArrayList = new ArrayList<>();
    private String sAppVersion = AppConstants.Status.APP_VERSION_API;
    /**
     * Set from the TYPE argument; compared with STOCK_IN to choose the screen opened after a
     * successful search.
     */
    private String sType = "";
    /**
     * Hashed request key, rebuilt on every search and sent with the request.
     */
    private String sApiKey;
    /**
     * Nothing in this class changes the location, so every hash and request carries "0.0" for
     * latitude and longitude.
     */
    private String sLatitude = "0.0";
    private String sLongitude = "0.0";
    private String sIMEI;
    private String sIP;
    /**
     * Refreshed from AppConstants on each search, mixed into both hashes and sent as a string.
     */
    private int AuthKey;
    /**
     * Last successful spare-parts reply, passed on to the next fragment.
     */
    private SpareResponse spareResponse;
    private AccessRoles accessRoles;
    /**
     * Null until a spinner selection or the single-company path sets it; searchSparePart reads its
     * id.
     */
    private Company company;

    public SelectCompanyFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.layout_company, container, false);
        // The creator must supply arguments holding a TYPE entry, or this call fails.
        sType = getArguments().getString(AppConstants.IntentKeys.TYPE);
        // Binding must come before the spinner is used below.
        ButterKnife.bind(this, view);
        // The agent saved in the local database supplies both the company list and the roles whose
        // agent id goes into every hash and request.
        Agent agent = new DBHelper(getActivity()).getAgentInfo();

        accessRoles = agent.getAccessRoles();
        companyArrayList = agent.getCompanyArrayList();

        // More than one company: the user chooses, and nothing is fetched until Submit.
        if (companyArrayList.size() > 1) {
            //Initialize Company
            ArrayAdapter<Company> arrayAdapter = new ArrayAdapter<Company>(getActivity(), R.layout.spinner_left, companyArrayList);
            spinnerCompany.setAdapter(arrayAdapter);
            spinnerCompany.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The position maps straight into companyArrayList because the adapter wraps
                    // that same list.
                    company = companyArrayList.get(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } else if (companyArrayList != null) {
            // Size is not above one but not zero, so exactly one company: it is picked
            // automatically and searched right away, without the spinner.
            if (companyArrayList.size() != 0) {
                company = companyArrayList.get(0);
                searchSparePart();
            } else {
                //Initialize Company
                ArrayAdapter<Company> arrayAdapter = new ArrayAdapter<Company>(getActivity(), R.layout.spinner_left, companyArrayList);
                // An empty list still gets an adapter, leaving the spinner with no items.
                spinnerCompany.setAdapter(arrayAdapter);
                spinnerCompany.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        company = companyArrayList.get(position);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        }

        return view;
    }

    @OnClick(R.id.textViewSubmit)
    void onSubmit() {
        // Searches the chosen company's spare parts; a successful search opens the next screen for
        // the type.
        searchSparePart();
    }

    @OnClick(R.id.textViewBack)
    void onBack() {
        // Finishes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closing the shared dialog here keeps it from staying on screen when the user leaves
        // during a request.
        AppConstants.closeProgressDialog();
    }

    private void showProgress() {
        // The dialog is held in AppConstants; the check keeps a second one from opening while a
        // search is running.
        if (!AppConstants.isProgressDialogShowing()) {
            AppConstants.showProgressDialog(getActivity());
        }
    }

    private void hideProgress() {
        AppConstants.closeProgressDialog();
    }

    /**
     * Needs company and accessRoles to be set. Offline it only shows a toast; online it builds the
     * keys, sends the request and handles the reply in the callback.
     */
    private void searchSparePart() {
        // Device identity, IP and auth key are read again on every search, so each request uses
        // current values.
        sIMEI = AppConstants.getIMEI(getActivity());
        sIP = AppConstants.getLocalIpAddress();
        AuthKey = AppConstants.getAuthKey();
        if (AppConstants.isConnected(getActivity())) {
            showProgress();

            String sUKey = null;
            // Plain concatenation in a fixed order: company id, agent id, FROM, PLATFORM,
            // LANGUAGE, IMEI, latitude, longitude, IP, OWNER_ID, AuthKey, then a constant suffix;
            // changing any part or its order changes the key sent.
            String sApi = company.getsCompanyId() + accessRoles.getsAgentId() + AppConstants.Status.FROM + AppConstants.Status.PLATFORM + AppConstants.Status.LANGUAGE + sIMEI + sLatitude + sLongitude + sIP + AppConstants.Status.OWNER_ID + AuthKey + "YOUR_API_KEY_SALT";
            try {
                // Each key goes through SHA512, then MD5, then calculateHash with AuthKey; the
                // user key is built only from the agent id, AuthKey and a constant suffix.
                sUKey = AppConstants.SHA.calculateHash(AuthKey, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(accessRoles.getsAgentId() + AuthKey + "YOUR_U_KEY_SALT")));
                sApiKey = AppConstants.SHA.calculateHash(AuthKey, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(sApi)));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // The argument order must match the service method's parameters; the raw fields travel
            // alongside the two keys.
            Call<SpareResponse> spareCall = OtappApiInstance.getRetrofitInstance().create(OtappApiService.class).getSpareParts(sUKey, AppConstants.Status.OWNER_ID, accessRoles.getsAgentId(), String.valueOf(AuthKey), sIMEI, sLatitude, sLongitude, sIP, company.getsCompanyId(), sApiKey, sAppVersion, AppConstants.Status.PLATFORM, AppConstants.Status.LANGUAGE, AppConstants.Status.FROM);
            // request() only reads the built request for logging; it does not send it.
            Log.d("Log", "Get Spare URL : " + spareCall.request().url());
            Log.d("Log", "Owner Id : " + AppConstants.Status.OWNER_ID);
            Log.d("Log", "Agent Id : " + accessRoles.getsAgentId());
            Log.d("Log", "IMEI : " + sIMEI);
            Log.d("Log", "Latitude : " + sLatitude);
            Log.d("Log", "Longitude : " + sLongitude);
            Log.d("Log", "IP : " + sIP);
            Log.d("Log", "Company Id : " + company.getsCompanyId());
            Log.d("Log", "AppVersion : " + sAppVersion);
            Log.d("Log", "From : " + AppConstants.Status.FROM);

            // enqueue sends the call in the background, and Retrofit on Android delivers its
            // callbacks on the main thread, so the UI calls inside are allowed.
            spareCall.enqueue(new Callback<SpareResponse>() {
                @Override
                public void onResponse(Call<SpareResponse> call, Response<SpareResponse> response) {
                    // A reply after the screen was left or its state saved is dropped.
                    if (!isAdded() || isStateSaved()) {
                        return;
                    }
                    // No parsed body, for example after an HTTP error code: hide the progress
                    // dialog and show the HTTP status message.
                    if (response.body() == null) {
                        hideProgress();
                        Toast.makeText(getActivity(), "" + response.message(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    try {
                        // The body is turned into JSON with Gson only so it can be logged; a parse
                        // failure shows a toast and still continues to the status check.
                        JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                        Log.d("Log", "Response : " + jsonObject);
                    } catch (JSONException e) {
                        Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                    // Both the SUCCESS constant and 0 count as success, and the reply must list at
                    // least one spare before the next screen opens.
                    if (response.body().getStatus() == AppConstants.Status.SUCCESS || response.body().getStatus() == 0) {
                        spareResponse = response.body();
                        if (spareResponse.getSpareInfoArrayList().size() != 0) {
                            // STOCK_IN goes to warehouse selection; any other type goes to
                            // spare-part selection as stock-out.
                            if (sType.equals(AppConstants.Status.STOCK_IN)) {
                                onWarehouse();
                            } else {
                                onSparePart();
                            }
                        } else {
                            Toast.makeText(getActivity(), "No Spares Found...", Toast.LENGTH_SHORT).show();
                        }

                    } else if (response.body().getStatus() == 405) {
                        // Status 405 ends the session: stored agents and standing buses are
                        // deleted and the saved username and password cleared before login opens.
                        Toast.makeText(getActivity(), "" + response.body().getsMessage(), Toast.LENGTH_SHORT).show();
                        // deleting db data
                        DBHelper dbHelper = new DBHelper(getActivity());
                        dbHelper.deleteAllAgents();
                        dbHelper.deleteAllStandingBuses();

                        AppConstants.Preferences.setStringPreferences(getActivity(), AppConstants.Keys.LOGIN_USERNAME, null);
                        AppConstants.Preferences.setStringPreferences(getActivity(), AppConstants.Keys.LOGIN_PASSWORD, null);
                        Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                        // CLEAR_TOP removes the activities above an existing login instance in the
                        // task.
                        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(loginIntent);
                    } else {
                        Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                    // Runs after every status branch, including 405 and an empty spare list.
                    hideProgress();
                }

                @Override
                public void onFailure(Call<SpareResponse> call, Throwable t) {
                    // Once the fragment is detached the callback stops, because the toast needs
                    // getActivity().
                    if (!isAdded()) {
                        return;
                    }
                    hideProgress();
                    Toast.makeText(getActivity(), "Error " + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else
            Toast.makeText(getActivity(), sNoInternet, Toast.LENGTH_SHORT).show();

    }

    /**
     * Stock-out path: the next fragment receives company, reply, type STOCK_OUT and null ward and
     * warehouse entries.
     */
    private void onSparePart() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("COMPANY", company);
        bundle.putParcelable("SPARE", spareResponse);
        bundle.putString(AppConstants.IntentKeys.TYPE, AppConstants.Status.STOCK_OUT);
        bundle.putParcelable("WARD", null);
        bundle.putParcelable("WAREHOUSE", null);

        SelectSparePartFragment fragment = new SelectSparePartFragment();
        fragment.setArguments(bundle);

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // add rather than replace keeps this fragment under the new one, and the back-stack entry
        // lets Back return to it.
        fragmentTransaction.add(R.id.frameLayoutStockOut, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Stock-in path: only company and reply are passed, and the fragment goes into
     * frameLayoutStock, a different container from the stock-out path.
     */
    private void onWarehouse() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("COMPANY", company);
        bundle.putParcelable("SPARE", spareResponse);

        SelectWarehouseFragment fragment = new SelectWarehouseFragment();
        fragment.setArguments(bundle);

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.frameLayoutStock, fragment);
        fragmentTransaction.addToBackStack(null);
        // commit() schedules the transaction for later on the main thread; it would throw after
        // state is saved, which the onResponse guard rules out.
        fragmentTransaction.commit();
    }
}
