/*
 * Lets an agent either open the passenger list for one of their buses on a chosen date, or search
 * buses running between two stations on that date. onCreate reads the logged-in agent's access
 * roles from the local database, fills the bus and station autocomplete fields, and sets the date
 * text to today. The search button first runs isValidInfo; when a bus is properly chosen,
 * getPassengersList fetches passengers and onSuccessStatement opens PassengerListActivity,
 * otherwise getBuses searches by the two stations and opens PhysicalBusesActivity. Both requests
 * send hashed keys built from AuthKey, the agent id, the date text and device data, with
 * coordinates that stay "0.0" until a location callback replaces them.
 */
package com.midavel.otappbus.service.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.midavel.otappbus.R;
import com.midavel.otappbus.service.callback.GetLocationResponse;
import com.midavel.otappbus.service.db.DBHelper;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.helper.AppLocationManager;
import com.midavel.otappbus.service.model.AccessRoles;
import com.midavel.otappbus.service.model.AvailableBus;
import com.midavel.otappbus.service.model.Bus;
import com.midavel.otappbus.service.model.Passenger;
import com.midavel.otappbus.service.model.PassengerListDetails;
import com.midavel.otappbus.service.model.PhysicalBus;
import com.midavel.otappbus.service.model.PhysicalBusResponse;
import com.midavel.otappbus.service.model.PlateNo;
import com.midavel.otappbus.service.model.Station;
import com.midavel.otappbus.service.model.TotalSum;
import com.midavel.otappbus.service.repository.Async.Impl.OtappApiInstance;
import com.midavel.otappbus.service.repository.Async.Interface.OtappApiService;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements LocationListener and GetLocationResponse so that location callbacks can overwrite
 * sLatitude and sLongitude, which both requests send and fold into their keys.
 */
public class GetPassengerListActivity extends AppCompatActivity implements LocationListener, GetLocationResponse {

    /**
     * Both station adapters are built over the same stationArrayList, so the From and To fields
     * suggest the same stations.
     */
    private ArrayAdapter<Station> fromArrayAdapter;

    private ArrayAdapter<Station> toArrayAdapter;
    @BindView(R.id.textViewScreenTitle)
    TextView textViewScreenTitle;

    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;

    @BindView(R.id.actFrom)
    AutoCompleteTextView actFrom;

    @BindView(R.id.actTo)
    AutoCompleteTextView actTo;

    @BindView(R.id.textViewDate)
    TextView textViewDate;

    @BindView(R.id.buttonSearch)
    Button buttonSearch;

    @BindView(R.id.actBusNo)
    AutoCompleteTextView actBusNo;
    private AppLocationManager appLocationManager;

    private LocationManager locationManager;

    /**
     * Reset to the current time each time the date dialog opens, so the picker always starts on
     * today rather than on the last picked date.
     */
    private Calendar calendar;

    /**
     * The text this format produces in textViewDate is read back verbatim as sDate, so it is
     * exactly what both requests send and hash as the date.
     */
    private SimpleDateFormat simpleDateFormat;

    private DBHelper dbHelper;

    /**
     * Access roles of the logged-in agent, loaded once in onCreate; they supply the agent id and
     * the list of buses offered in actBusNo.
     */
    private AccessRoles agent;
    private ArrayList<Bus> busArrayList = new ArrayList<>();

    private Bus bus;

    private String sIMEI;

    private String sIP;

    /**
     * Folded into every key hash and also sent in plain text as String.valueOf(AuthKey) with each
     * request.
     */
    private int AuthKey;

    private String sAppVersion = AppConstants.Status.APP_VERSION_API;

    /**
     * Stays "0.0", as does sLongitude, until onLocationChanged or setLocationResponse replaces it,
     * and this text goes into the request and its key.
     */
    private String sLatitude = "0.0";

    private String sLongitude = "0.0";

    private String sBusNo;

    /**
     * Kept in a field so isValidInfo can remove the previous watcher before adding a new one;
     * without that, each failed search would attach another watcher.
     */
    private TextWatcher busNoWatcher;

    private ProgressDialog progressDialog;

    /**
     * Set to true by getPassengersList and to false by getBuses, marking which request started
     * last.
     */
    private boolean isPassengerList = false;

    @BindString(R.string.passenger_list)
    String passenger_list;

    private ArrayList<Passenger> passengerArrayList;

    /**
     * Overwritten by each successful passenger-list response; when the totals list comes back
     * empty it keeps its earlier value, or "0" on the first search.
     */
    private String sTotalAmount = "0";

    private String sTotalCargoAmount = "0";

    private String sTotalTicketAmount = "0";

    private DatePickerDialog datePickerDialog;

    private String sDate;


    /**
     * Replaced in onCreate by the agent's own bus list before the bus adapter is built.
     */
    ArrayList<AvailableBus> availableBusArrayList = new ArrayList<>();
    private ArrayAdapter<AvailableBus> agentNameArrayAdapter;


    private ArrayList<TotalSum> totalSums;


    private String sAgentId;

    /**
     * Written by getPassengersList; getBuses declares a local variable with the same name that
     * shadows this field.
     */
    private String sApiKey;

    /**
     * The bus last picked from the actBusNo dropdown; isValidInfo requires the typed text to equal
     * its toString(), and getPassengersList reads its LbId.
     */
    AvailableBus availableBus;

    private ArrayList<Station> stationArrayList = new ArrayList<>();

    /**
     * Set only when a station is picked from the dropdown, and not cleared when the text is
     * edited, so onClick compares its name with the field text to detect later edits.
     */
    private Station stationFrom = null;

    private Station stationTo = null;

    private String sFrom;

    private String sTo;

    private String sRoute;

    @BindString(R.string.please_enter_station_name)
    String sInvalidFrom;

    /**
     * Bound to the same string resource as sInvalidFrom, so both station fields show the same
     * error text.
     */
    @BindString(R.string.please_enter_station_name)
    String sInvalidTo;

    @BindString(R.string.please_select_station_form_list)
    String sSelectStationError;

    @BindString(R.string.please_enter_bus_number)
    String sInvalidBusNo;

    @BindString(R.string.Please_select_bus_from_list)
    String sSelectBusError;

    @BindString(R.string.Loading)
    String sLoading;

    @BindString(R.string.no_bus_found)
    String no_bus_found;

    @BindString(R.string.no_internet_connection)
    String sNoInternet;

    private String sLanguage = AppConstants.Status.LANGUAGE;

    @BindString(R.string.only_alphabets_are_allowed)
    String sOnlyAlphabets;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_passenger_list);
        // Binding must come before any use of a bound view, and it also fills the @BindString
        // fields, such as passenger_list used just below.
        ButterKnife.bind(this);

        imageViewBack.setVisibility(View.VISIBLE);

        textViewScreenTitle.setText(passenger_list);

        dbHelper = new DBHelper(this);

        // Everything below that reads agent, such as the agent id and the bus list, depends on
        // this database read.
        agent = dbHelper.getAllAccessRoles();

        sIMEI = AppConstants.getIMEI(this);

        sIP = AppConstants.getLocalIpAddress();

        AuthKey = AppConstants.getAuthKey();

        stationArrayList = AppConstants.getStations(this);

        fromArrayAdapter = new ArrayAdapter<Station>(this, android.R.layout.simple_list_item_1, stationArrayList);
        actFrom.setAdapter(fromArrayAdapter);

        toArrayAdapter = new ArrayAdapter<Station>(this, android.R.layout.simple_list_item_1, stationArrayList);
        actTo.setAdapter(toArrayAdapter);


        calendar = Calendar.getInstance();

        simpleDateFormat = new SimpleDateFormat(AppConstants.Formats.DATE_FORMAT);

        textViewDate.setText(simpleDateFormat.format(calendar.getTime()));

        sAgentId = agent.getsAgentId();

        // Reassigned before the adapter is created so that the dropdown shows the agent's buses.
        availableBusArrayList = agent.getAvailableBusArrayList();

        agentNameArrayAdapter = new ArrayAdapter<AvailableBus>(this, R.layout.layout_spinner, availableBusArrayList);
        actBusNo.setAdapter(agentNameArrayAdapter);

        actBusNo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a bus clears both station fields, and picking a station clears the bus
                // field, so at most one search mode has input when Search is pressed.
                availableBus = (AvailableBus) actBusNo.getAdapter().getItem(position);

                actFrom.setText("");
                actTo.setText("");
            }
        });

        actFrom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no stations loaded, the click is ignored and stationFrom keeps its previous
                // value.
                if (stationArrayList == null || stationArrayList.size() == 0) {
                    return;
                }
                stationFrom = (Station) actFrom.getAdapter().getItem(position);

                // Moving focus to the To field lets the user continue the route without tapping.
                actTo.requestFocus();

                actBusNo.setText("");
            }
        });

        actTo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (stationArrayList == null || stationArrayList.size() == 0) {
                    return;
                }
                stationTo = (Station) actTo.getAdapter().getItem(position);
                textViewDate.requestFocus();
                actBusNo.setText("");
            }
        });

    }

    @OnClick(R.id.imageViewBack)
    void onBack() {
        finish();
    }

    @OnClick(R.id.buttonSearch)
    void onClick() {
        // The passenger list wins whenever a bus is validly chosen; for example, with the bus
        // field empty and both stations picked, isValidInfo returns false and marks the bus field,
        // the line below clears that mark, and getBuses runs.
        if (isValidInfo() && agent != null) {
            getPassengersList();
        }
        else {
            sFrom = actFrom.getText().toString().trim();
            sTo = actTo.getText().toString().trim();
            if(stationFrom !=null && stationTo!=null){
                actBusNo.setError(null);
                // Both fields must still read exactly the names of the picked stations; if
                // "Arusha" was picked and then edited to "Arush", that field gets an error and no
                // request is made.
                if (sTo.equals(stationTo.getsName()) && stationFrom.getsName().equals(sFrom)) {
                    // getBuses calls showProgress again, but showProgress skips the call when a
                    // dialog is already showing, so only one dialog appears.
                    showProgress();
                    getBuses();
                }
                else {
                    if (!sTo.equals(stationTo.getsName())) {
                        actTo.requestFocus();
                        actTo.setError(sInvalidTo);
                    } else {
                        actTo.setError(null);
                    }
                    if (!sFrom.equals(stationFrom.getsName())) {
                        actFrom.requestFocus();
                        actFrom.setError(sInvalidFrom);
                    } else {
                        actFrom.setError(null);
                    }
                }

            }
            else {
                // Reached when either station was typed instead of picked from the list, since
                // both objects are set only by a dropdown pick.
                Toast.makeText(this, sSelectStationError, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("Log", "Language : " + Locale.getDefault().getDisplayLanguage());

        // getDisplayLanguage() names the language in the default locale's own language, so any
        // non-English default locale fails this check and the system language settings open again
        // on every resume.
        if (!Locale.getDefault().getDisplayLanguage().equals("English")) {
            Toast.makeText(this, "This app supports only english language, Please select english language", Toast.LENGTH_SHORT).show();
            // Changes only this process's default locale; the device language changes only if the
            // user switches it in the settings screen opened next.
            Locale.setDefault(Locale.ENGLISH);
            final Intent intent = new Intent(Settings.ACTION_LOCALE_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @OnClick(R.id.textViewDate)
    void onSelectDate() {
        showDatePickerDialog();
    }

    public void showDatePickerDialog() {
        simpleDateFormat = new SimpleDateFormat(AppConstants.Formats.DATE_FORMAT);

        final Calendar newDate = Calendar.getInstance();
        calendar = Calendar.getInstance();

        // Dismissing an open dialog first keeps two date dialogs from stacking when the date is
        // tapped twice.
        if (datePickerDialog != null && datePickerDialog.isShowing()) {
            datePickerDialog.dismiss();
        }


        datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // The picker's month is zero-based, like Calendar's, so it is passed
                        // through unchanged.
                        newDate.set(year, month, dayOfMonth);
                        textViewDate.setText(simpleDateFormat.format(newDate.getTime()));
                        // This local variable shadows the sDate field and is not stored; the
                        // requests take the date from textViewDate instead.
                        String sDate = String.valueOf(newDate.getTime());

                    }
                }, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        // Earliest selectable date: 1 January 2019
        Calendar calendar1 = Calendar.getInstance();
        calendar1.set(Calendar.YEAR, 2019);
        calendar1.set(Calendar.MONTH, 0);
        calendar1.set(Calendar.DAY_OF_MONTH, 1);

        // setMinDate takes epoch milliseconds; only a lower bound is set, so future dates stay
        // selectable.
        datePickerDialog.getDatePicker().setMinDate(calendar1.getTime().getTime());

        if (!datePickerDialog.isShowing()) {
            datePickerDialog.show();
        }
    }

    private void getBuses() {
        if (AppConstants.isConnected(this)) {

            isPassengerList = false;

            showProgress();

            // The date comes from the text view, so it uses DATE_FORMAT whether it was picked or
            // left at today.
            sDate = textViewDate.getText().toString().trim();

            // Station ids default to "0" when a station object is null, though onClick calls this
            // only after both were picked.
            String sFromId = "0";
            String sToId = "0";

            String sAuthKey = null;
            String sApiKey = null;

            if (stationFrom != null) {
                sFromId = stationFrom.getsStationId();
            }
            if (stationTo != null) {
                sToId = stationTo.getsStationId();
            }

            try {

                // The key is SHA512 over the agent id, owner id, AuthKey and a fixed suffix, then
                // MD5 of that hash, then calculateHash with AuthKey; the empty-string joins force
                // string concatenation, and changing the order changes the key.
                sAuthKey = AppConstants.SHA.calculateHash(AuthKey, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(agent.getsAgentId() + "" + AppConstants.Status.OWNER_ID + "" + AuthKey + "YOUR_SEARCH_AUTH_SALT")));

                // Covers every value sent in the request, in a fixed order; a change to any of
                // them, including the coordinates or the date text, yields a different key.
                sApiKey = AppConstants.SHA.calculateHash(AuthKey, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(AppConstants.Status.OWNER_ID + "" + agent.getsAgentId() + "" + sFromId + "" + sToId + "" + sDate + "" + AppConstants.Status.FROM + "" + AppConstants.Status.PLATFORM + "" + AppConstants.Status.LANGUAGE + "" + sIMEI + "" + sLatitude + "" + sLongitude + "" + sIP + "" + AuthKey + "YOUR_SEARCH_API_SALT")));

            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            sAppVersion = AppConstants.Status.APP_VERSION_API;

            // Arguments are positional, so their order must match the parameters of searchPCBuses.
            Call<PhysicalBusResponse> getPassengerBuses = OtappApiInstance.getRetrofitInstance()
                    .create(OtappApiService.class).searchPCBuses(sAuthKey, agent.getsAgentId(), sFromId, sToId, sDate, sIMEI, sLatitude, sLongitude, sIP, AppConstants.Status.OWNER_ID, String.valueOf(AuthKey), sAppVersion, sApiKey, AppConstants.Status.PLATFORM, AppConstants.Status.FROM, AppConstants.Status.LANGUAGE);

            Log.d("Log", "Passenger Buses URL : " + getPassengerBuses.request().url());
            Log.d("Log", "sAgentId : " + agent.getsAgentId());
            Log.d("Log", "sFromId : " + sFromId);
            Log.d("Log", "sToId : " + sToId);
            Log.d("Log", "sDate : " + sDate);
            Log.d("Log", "sIMEI : " + sIMEI);
            Log.d("Log", "sLatitude : " + sLatitude);
            Log.d("Log", "sLongitude : " + sLongitude);
            Log.d("Log", "sIP : " + sIP);
            Log.d("Log", "OWNER_ID : " + AppConstants.Status.OWNER_ID);
            Log.d("Log", "sAppVersion : " + sAppVersion);
            Log.d("Log", "FROM : " + AppConstants.Status.FROM);

            getPassengerBuses.enqueue(new Callback<PhysicalBusResponse>() {
                @Override
                public void onResponse(Call<PhysicalBusResponse> call, Response<PhysicalBusResponse> response) {
                    hideProgress();

                    // Retrofit returns a null body for an unsuccessful HTTP response, so the toast
                    // shows the HTTP status message.
                    if (response.body() == null) {
                        Toast.makeText(getApplicationContext(), "" + response.message(), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (response.body().getStatus() == AppConstants.Status.SUCCESS) {


                        // This local list shadows the busArrayList field, which stays unchanged.
                        ArrayList<PhysicalBus> busArrayList = response.body().getPhysicalBusArrayList();

                        Gson gson = new Gson();

                        // The body is turned into JSON only to log it; a JSON error shows a toast
                        // but the handling below still runs.
                        try {
                            String sJson = gson.toJson(response.body());

                            JSONObject jsonObject = new JSONObject(sJson);

                            Log.d("Log", "Response :-- " + jsonObject);
                        } catch (JSONException e) {
                            Toast.makeText(GetPassengerListActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }

                        // An empty result stays on this screen, keeping the station fields filled
                        // so the user can try another date.
                        if (busArrayList.size() == 0) {
                            Toast.makeText(GetPassengerListActivity.this, no_bus_found, Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // The station fields are cleared before opening the results, so returning
                        // here starts a fresh search.
                        actFrom.setText("");
                        actTo.setText("");

                        Intent intent = new Intent(GetPassengerListActivity.this, PhysicalBusesActivity.class);
                        intent.putParcelableArrayListExtra(AppConstants.IntentKeys.BUSES_LIST, busArrayList);
                        intent.putExtra("DATE",sDate);
                        startActivity(intent);

                    }
                    // 405: clear the stored login and go back to the login screen
                    else if (response.body().getStatus() == 405) {
                        Toast.makeText(GetPassengerListActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        dbHelper.deleteAllAgents();
                        dbHelper.deleteAllStandingBuses();
                        AppConstants.Preferences.setStringPreferences(getApplicationContext(), AppConstants.Keys.LOGIN_USERNAME, null);
                        AppConstants.Preferences.setStringPreferences(getApplicationContext(), AppConstants.Keys.LOGIN_PASSWORD, null);
                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                    else {
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<PhysicalBusResponse> call, Throwable t) {
                    // A network failure only closes the progress dialog and shows no message.
                    hideProgress();
                }
            });
        } else {
            // onResponseError also hides any progress dialog before showing the no-connection
            // toast.
            onResponseError(sNoInternet);
        }
    }

    private void getPassengersList() {
        if (AppConstants.isConnected(this)) {

            isPassengerList = true;

            showProgress();

            sDate = textViewDate.getText().toString().trim();

            String sAuthKey = null;

            try {

                // Unlike the bus search key, this one includes the date and the bus's LbId;
                // availableBus is non-null here because isValidInfo has already checked it.
                sAuthKey = AppConstants.SHA.calculateHash(AuthKey, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(agent.getsAgentId() + "" + AppConstants.Status.OWNER_ID + "" + sDate + "" + availableBus.getsLbId() + "" + AuthKey + "" + "YOUR_PASSENGER_AUTH_SALT")));

            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            try {

                // Assigns the sApiKey field, not a local, so the value stays after this call.
                sApiKey = AppConstants.SHA.calculateHash(AuthKey, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(AppConstants.Status.OWNER_ID + "" + agent.getsAgentId() + "" + sDate + "" + availableBus.getsLbId() + "" + sIMEI + "" + sLatitude + "" + sLongitude + "" + sIP + "" + AuthKey + "" + AppConstants.Status.FROM + "" + AppConstants.Status.PLATFORM + "" + AppConstants.Status.LANGUAGE + "" + "YOUR_PASSENGER_API_SALT")));

            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }


            // The final argument is sent as an empty string.
            Call<PassengerListDetails> getPassengerList = OtappApiInstance.getRetrofitInstance()
                    .create(OtappApiService.class).getPassengerDetails(sAuthKey, AppConstants.Status.OWNER_ID, sAgentId, availableBus.getsLbId(), sDate, String.valueOf(AuthKey), sIMEI, sLatitude, sLongitude, sIP, sApiKey, sAppVersion, AppConstants.Status.ACTIVE, AppConstants.Status.PLATFORM, AppConstants.Status.FROM,sLanguage,"");

            Log.d("Log", "URL : " + getPassengerList.request().url());
            Log.d("Log", "OWNER_ID : " + AppConstants.Status.OWNER_ID);
            Log.d("Log", "sAgentId : " + sAgentId);
            Log.d("Log", "LB ID : " + availableBus.getsLbId());
            Log.d("Log", "sDate : " + sDate);
            Log.d("Log", "sIMEI : " + sIMEI);
            Log.d("Log", "sLatitude : " + sLatitude);
            Log.d("Log", "sLongitude : " + sLongitude);
            Log.d("Log", "sIP : " + sIP);
            Log.d("Log", "sAppVersion : " + sAppVersion);
            Log.d("Log", "ACTIVE : " + AppConstants.Status.ACTIVE);
            Log.d("Log", "FROM : " + AppConstants.Status.FROM);

            getPassengerList.enqueue(new Callback<PassengerListDetails>() {
                @Override
                public void onResponse(Call<PassengerListDetails> call, Response<PassengerListDetails> response) {
                    hideProgress();

                    Gson gson = new Gson();

                    // Logging comes before the null check; for a null body Gson produces the text
                    // null, which JSONObject rejects, so a JSON error toast appears before the
                    // message toast below.
                    try {
                        JSONObject jsonObject = new JSONObject(gson.toJson(response.body()));
                        Log.d("Log", "Response : " + jsonObject);
                    } catch (JSONException e) {
                        Toast.makeText(GetPassengerListActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                    if (response.body() == null) {
                        Toast.makeText(getApplicationContext(), "" + response.message(), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (response.body().getStatus() == AppConstants.Status.SUCCESS) {
                        sRoute = response.body().getRoute();
                        passengerArrayList = response.body().getPassengerDetails();

                          totalSums = response.body().getTotalSums();

                        // Only the last entry is kept; totals of "100" then "250" leave
                        // sTotalAmount as "250".
                        for (int i = 0; i < totalSums.size(); i++) {
                            sTotalAmount = totalSums.get(i).getTotalSum();
                        }

                        onSuccessStatement();

                    }
                    // 405: clear the stored login and go back to the login screen
                    else if (response.body().getStatus() == 405) {
                        Toast.makeText(GetPassengerListActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        dbHelper.deleteAllAgents();
                        dbHelper.deleteAllStandingBuses();
                        AppConstants.Preferences.setStringPreferences(getApplicationContext(), AppConstants.Keys.LOGIN_USERNAME, null);
                        AppConstants.Preferences.setStringPreferences(getApplicationContext(), AppConstants.Keys.LOGIN_PASSWORD, null);
                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                    else {
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<PassengerListDetails> call, Throwable t) {
                    hideProgress();
                    // Unlike the bus search, a failed passenger request shows the throwable's
                    // message.
                    Toast.makeText(GetPassengerListActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            onResponseError(sNoInternet);
        }
    }

    /**
     * TOTAL_AMOUNT is passed as the String taken from the last total entry. The one plate of
     * PHYSICAL_BUS has the id "" (every plate), as this screen's own request, and the plate number
     * of the first passenger.
     */
    private void onSuccessStatement() {
        ArrayList<PlateNo> plateNoArrayList = new ArrayList<>();
        // The size check avoids get(0) on an empty passenger list and leaves the plate number as
        // "".
        plateNoArrayList.add(new PlateNo("", passengerArrayList.size() == 0 ? "" : passengerArrayList.get(0).getsPlateNo()));
        // Only the LbId, name and plate list are filled; the three middle values are null.
        PhysicalBus physicalBus = new PhysicalBus(availableBus.getsLbId(), availableBus.getsLbName(), null, null, null, plateNoArrayList);
        Intent intent = new Intent(this, PassengerListActivity.class);
        // Passenger objects go into the intent as a parcelable list under the "STATEMENT" key.
        intent.putParcelableArrayListExtra("STATEMENT", passengerArrayList);
        intent.putExtra("TOTAL_AMOUNT", sTotalAmount);
        intent.putExtra(AppConstants.IntentKeys.BUS, availableBus);
        intent.putExtra("PHYSICAL_BUS", physicalBus);
        intent.putExtra("ROUTE",sRoute);
        intent.putExtra("DATE",sDate);
        startActivity(intent);
    }

    private void onSuccess() {

        // Rebuilds the bus adapter from availableBusArrayList and installs a pick listener that
        // also toasts the chosen bus's name before clearing the station fields.
        agentNameArrayAdapter = new ArrayAdapter<AvailableBus>(this, R.layout.layout_spinner, availableBusArrayList);
        actBusNo.setAdapter(agentNameArrayAdapter);

        actBusNo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                availableBus = (AvailableBus) actBusNo.getAdapter().getItem(position);

                Toast.makeText(GetPassengerListActivity.this, "" + availableBus.getsLbName(), Toast.LENGTH_SHORT).show();
                actFrom.setText("");
                actTo.setText("");
            }
        });
    }

    /**
     * Hides the progress dialog first, so an error after showProgress does not leave the dialog
     * open.
     */
    public void onResponseError(String message) {
        hideProgress();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLocationChanged(Location location) {
        sLatitude = String.valueOf(location.getLatitude());
        sLongitude = String.valueOf(location.getLongitude());
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
        // Without fine or coarse location permission, the method returns and no updates are
        // requested.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Requests GPS fixes at most every 5000 ms and 5 metres, delivered to onLocationChanged on
        // this activity.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 5, this);
    }

    @Override
    public void setLocationResponse(LatLng latLng) {
        // A null position is ignored; the first non-null fix is stored and AppLocationManager is
        // stopped, so later positions come only through onLocationChanged.
        if (latLng != null) {
            sLatitude = String.valueOf(latLng.latitude);
            sLongitude = String.valueOf(latLng.longitude);

            appLocationManager.stopLocationManager();
        }
    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    /**
     * Returns true only when the date and bus texts are both non-empty and the bus text equals the
     * trimmed toString() of the last picked bus; picking a bus and then adding one character makes
     * it return false with the select-bus error.
     */
    private boolean isValidInfo() {
        boolean isInfoFilledIn = false;

        sBusNo = actBusNo.getText().toString().trim();
        sDate = textViewDate.getText().toString().trim();

        // On empty input, the date gets a toast and the bus field gets an error, focus and a
        // watcher; neither case returns true.
        if (sBusNo.equals("") || sDate.equals("")) {
            isInfoFilledIn = false;
            if (sDate.equals("")) {
                Toast.makeText(this, "Please Select Date", Toast.LENGTH_SHORT).show();
            }
            if (sBusNo.equals("")) {
                actBusNo.setError(sInvalidBusNo);
                actBusNo.requestFocus();
                // Removing the old watcher before creating a new one keeps exactly one watcher
                // attached however many times validation fails.
                actBusNo.removeTextChangedListener(busNoWatcher);
                busNoWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                        // The error clears as soon as any text is typed and comes back if the
                        // field is emptied again.
                        sBusNo = s.toString();

                        if (sBusNo.equals("")) {
                            actBusNo.setError(sInvalidBusNo);
                        } else {
                            actBusNo.setError(null);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                actBusNo.addTextChangedListener(busNoWatcher);
            } else {
                actBusNo.setError(null);
            }

        } else {

            // Text that was typed rather than picked, or that no longer matches the picked bus,
            // fails here even when it is not empty.
            if (availableBus == null || !sBusNo.equals(availableBus.toString().trim())) {
                actBusNo.setError(sSelectBusError);
            } else {
                isInfoFilledIn = true;
            }
        }

        return isInfoFilledIn;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the shared progress dialog so that it is not left open while this screen is not
        // in the foreground.
        AppConstants.closeProgressDialog();
    }

    private void showProgress() {
        // The check keeps a second call, such as those from onClick and then getBuses, from
        // opening another dialog.
        if (!AppConstants.isProgressDialogShowing()) {
            AppConstants.showProgressDialog(this);
        }
    }

    private void hideProgress() {
        AppConstants.closeProgressDialog();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that view inflation for this screen goes through
        // its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
