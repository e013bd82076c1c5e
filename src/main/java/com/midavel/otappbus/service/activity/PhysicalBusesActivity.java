/*
 * Lists the physical buses passed in by the launching intent. When the user taps a bus that has
 * plate numbers, it opens PassengerListActivity for that bus and the travel date. ButterKnife
 * binds the views, strings and color in onCreate before any of them are used, and the logged-in
 * agent is read from the local DBHelper. getPassengersList builds two hashed keys from the agent,
 * owner, date and bus ids and calls the passenger-details service through Retrofit. On success it
 * stores the route, passengers and total and opens the same next screen; status 405 clears the
 * stored agent, buses and login credentials and returns to LoginActivity. A shared AppConstants
 * progress dialog is shown before the request and closed when a body arrives, through
 * onResponseError, or in onPause.
 */
package com.midavel.otappbus.service.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.midavel.otappbus.R;
import com.midavel.otappbus.service.db.DBHelper;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.model.AccessRoles;
import com.midavel.otappbus.service.model.AvailableBus;
import com.midavel.otappbus.service.model.Passenger;
import com.midavel.otappbus.service.model.PassengerListDetails;
import com.midavel.otappbus.service.model.PhysicalBus;
import com.midavel.otappbus.service.model.TotalSum;
import com.midavel.otappbus.service.repository.Async.Impl.OtappApiInstance;
import com.midavel.otappbus.service.repository.Async.Interface.OtappApiService;
import com.midavel.otappbus.view.adapter.PhysicalBusAdapter;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhysicalBusesActivity extends AppCompatActivity {

    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;
    /**
     * Travel date from the intent's "DATE" extra. It is used as the request date and forwarded to
     * the next screen.
     */
    String sDate = "";
    ArrayList<PhysicalBus> busArrayList = new ArrayList<>();
    @BindView(R.id.listViewStatement)
    ListView listViewStatement;
    @BindString(R.string.select_bus_from_list)
    String select_bus_name;
    @BindView(R.id.textViewScreenTitle)
    TextView textViewScreenTitle;
    @BindColor(R.color.colorPrimary)
    int colorPrimary;
    private String sAppVersion = AppConstants.Status.APP_VERSION_API;
    private String sIMEI;

    private String sIP;
    private int AuthKey;
    /**
     * Latitude and longitude stay at "0.0" and go into both the API key hash and the request
     * unchanged.
     */
    private String sLatitude = "0.0";
    private String sLongitude = "0.0";

    private String sApiKey;
    private ProgressDialog progressDialog;

    private ArrayList<Passenger> passengerArrayList = new ArrayList<>();
    private AccessRoles agent;
    private DBHelper dbHelper;
    /**
     * sTotalAmount ends up holding the last entry of the response's totals list.
     */
    private String sTotalAmount = "0", sAgentId = "0", sRoute;
    PhysicalBus physicalBus;
    @BindView(R.id.textViewRoute)
    TextView textViewRoute;

    @BindString(R.string.no_internet_connection)
    String sNoInternet;

    @BindString(R.string.no_bookings_found)
    String no_bookings_found;

    private ArrayList<TotalSum> totalSums;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_physical_buses);
        ButterKnife.bind(this);
        imageViewBack.setVisibility(View.VISIBLE);
        textViewScreenTitle.setText(select_bus_name);
        textViewScreenTitle.setTextColor(colorPrimary);

        // Kept as a field because the 405 branch later deletes agents and standing buses through
        // it.
        dbHelper = new DBHelper(this);
        agent = dbHelper.getAllAccessRoles();
        sAgentId = agent.getsAgentId();

        // The same list backs the adapter and the position lookup in OnItemSelected, so row
        // positions and list indexes match.
        busArrayList = getIntent().getExtras().getParcelableArrayList(AppConstants.IntentKeys.BUSES_LIST);
        sDate = getIntent().getExtras().getString("DATE");
        textViewRoute.setText(AppConstants.Formats.getUserDate(sDate));
        PhysicalBusAdapter busAdapter = new PhysicalBusAdapter(this, busArrayList);
        listViewStatement.setAdapter(busAdapter);

    }

    @OnItemClick(R.id.listViewStatement)
    void OnItemSelected(int position) {
        // position indexes busArrayList directly. For example, tapping the third row gives
        // position 2 and busArrayList.get(2). A bus is opened only when its plate list is non-null
        // and non-empty; both a null and an empty list show the no-bookings toast.
        physicalBus =  busArrayList.get(position);
        if(physicalBus.getPlateNoArrayList() != null){
            if(physicalBus.getPlateNoArrayList().size() == 0){
            Toast.makeText(this,no_bookings_found+"",Toast.LENGTH_SHORT).show();
        }
        else{
                onSuccessStatement();
        }
    }else{
            Toast.makeText(this,no_bookings_found+"",Toast.LENGTH_SHORT).show();
        }
    }

    private void getPassengersList() {
        // Starts as null and is replaced only when hashing succeeds. Its current value is passed
        // to the request either way.
        String shsshash = null;
        // Without connectivity nothing is sent, and the no-internet message goes through
        // onResponseError.
        if (AppConstants.isConnected(this)) {
            sIMEI = AppConstants.getIMEI(this);
            sIP = AppConstants.getLocalIpAddress();
            // One AuthKey value is used as a hash input, as the first argument of calculateHash,
            // and as the text sent in the request, so all three uses must come from this single
            // fetch.
            AuthKey = AppConstants.getAuthKey();
            showProgress();
            try {
                // Request hash: agent id, owner id, date, bus id and AuthKey are concatenated with
                // a salt. The result is hashed with SHA-512, then MD5, and then passed to
                // calculateHash together with AuthKey.
                shsshash = AppConstants.SHA.calculateHash(AuthKey, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(agent.getsAgentId() + AppConstants.Status.OWNER_ID
                        + sDate + physicalBus.getsLbId() + AuthKey + "YOUR_HASH_SALT")));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            try {
                // The API key puts the owner id before the agent id and adds the IMEI, location,
                // IP and the FROM, PLATFORM and LANGUAGE constants. The field order differs from
                // the request hash above.
                sApiKey = AppConstants.SHA.calculateHash(AuthKey, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(AppConstants.Status.OWNER_ID + agent.getsAgentId()
                        + sDate + physicalBus.getsLbId()
                        + sIMEI + sLatitude + sLongitude + sIP + AuthKey + AppConstants.Status.FROM + AppConstants.Status.PLATFORM + AppConstants.Status.LANGUAGE + "YOUR_API_KEY_SALT")));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            Call<PassengerListDetails> call = OtappApiInstance.getRetrofitInstance().create(OtappApiService.class).getPassengerDetails(shsshash,AppConstants.Status.OWNER_ID,sAgentId
                    ,physicalBus.getsLbId(),sDate,
                    String.valueOf(AuthKey),sIMEI,sLatitude,sLongitude,sIP,sApiKey,sAppVersion,
                    AppConstants.Status.ACTIVE, AppConstants.Status.PLATFORM, AppConstants.Status.FROM,AppConstants.Status.LANGUAGE, "" );
            Log.d("Log", "URL : " + call.request().url());
            // enqueue runs the call off the main thread, and Retrofit delivers these callbacks
            // back on the Android main thread, so the toasts and startActivity below are allowed.
            call.enqueue(new Callback<PassengerListDetails>() {
                @Override
                public void onResponse(Call<PassengerListDetails> call, Response<PassengerListDetails> response) {
                    // A response with no body goes to onResponseError, which also hides the
                    // progress dialog. The return stops the code below from dereferencing the null
                    // body.
                    if (response.body() == null) {
                        onResponseError(response.message());
                        return;
                    }
                    hideProgress();
                    if (response.body().getStatus() == AppConstants.Status.SUCCESS) {
                        sRoute = response.body().getRoute();
                        passengerArrayList = response.body().getPassengerDetails();
                       totalSums = response.body().getTotalSums();
                        // Each pass overwrites sTotalAmount, so only the last TotalSum is kept. An
                        // empty list leaves the earlier value, initially "0".
                        for (int i = 0; i < totalSums.size(); i++) {
                            sTotalAmount = totalSums.get(i).getTotalSum();
                        }
                        onSuccessStatement();
                    } else if (response.body().getStatus() == 405) {
                        Toast.makeText(PhysicalBusesActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();

                        dbHelper.deleteAllAgents();
                        dbHelper.deleteAllStandingBuses();

                        AppConstants.Preferences.setStringPreferences(getApplicationContext(), AppConstants.Keys.LOGIN_USERNAME, null);
                        AppConstants.Preferences.setStringPreferences(getApplicationContext(), AppConstants.Keys.LOGIN_PASSWORD, null);
                        // CLEAR_TOP with NEW_TASK removes any activities above an existing
                        // LoginActivity instance, so the user lands on a fresh login screen.
                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<PassengerListDetails> call, Throwable t) {
                    // Prefixing "" turns a null message into the text "null" instead of passing
                    // null to makeText.
                    Toast.makeText(PhysicalBusesActivity.this, ""+t.getMessage(), Toast.LENGTH_SHORT).show();

                }
            });
        } else {
            onResponseError(sNoInternet);
        }
    }



    @OnClick(R.id.imageViewBack)
    void onBack() {
        finish();
    }


    /**
     * Hides the progress dialog before the toast, so every error path that comes through here also
     * ends the loading state.
     */
    public void onResponseError(String message) {
        hideProgress();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private void onSuccessStatement() {
        // The bus is sent twice: as an AvailableBus built from its id and name under the BUS key,
        // and as the raw PhysicalBus under "PHYSICAL_BUS". The route and date go along with it.
        // sRoute is null unless a successful passenger request has set it.
        AvailableBus bus = new AvailableBus(physicalBus.getsLbId(), physicalBus.getsLbName());
        Intent intent = new Intent(this,PassengerListActivity.class);
        intent.putExtra(AppConstants.IntentKeys.BUS,bus);
        intent.putExtra("PHYSICAL_BUS",physicalBus);
        intent.putExtra("ROUTE",sRoute);
        intent.putExtra("DATE",sDate);
        startActivity(intent);
    }



    @Override
    public void onPause() {
        super.onPause();
        // Closing here keeps the shared dialog from outliving the activity's visible state.
        AppConstants.closeProgressDialog();
    }

    private void showProgress() {
        // Checks first so a second dialog is not stacked on one already showing.
        if (!AppConstants.isProgressDialogShowing())
            AppConstants.showProgressDialog(this);
    }

    private void hideProgress() {
        AppConstants.closeProgressDialog();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
