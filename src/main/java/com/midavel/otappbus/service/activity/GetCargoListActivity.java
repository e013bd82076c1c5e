/*
 * Lets an agent pick a date and one of the locally stored available buses, then fetches that bus's
 * cargo list for the date from the remote API and opens CargoListActivity with the results.
 * onCreate binds views, loads the agent and bus list from DBHelper and fills the autocomplete; a
 * bus counts as chosen only through the item-click listener, which sets availableBus. The search
 * button runs isValidInfo, then getCargoList, which builds two keyed hashes from agent, bus, date,
 * device and location strings and sends them with the Retrofit call. The shared AppConstants
 * progress dialog is shown before each request and closed in the callbacks and in onPause. A
 * response status of 405 clears stored agents, buses and saved credentials and returns to
 * LoginActivity.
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
import com.midavel.otappbus.R;
import com.midavel.otappbus.service.callback.GetLocationResponse;
import com.midavel.otappbus.service.db.DBHelper;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.helper.AppLocationManager;
import com.midavel.otappbus.service.model.AccessRoles;
import com.midavel.otappbus.service.model.AvailableBus;
import com.midavel.otappbus.service.model.Bus;
import com.midavel.otappbus.service.model.Cargo;
import com.midavel.otappbus.service.model.CargoDetails;
import com.midavel.otappbus.service.model.GetAvailableBuses;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetCargoListActivity extends AppCompatActivity implements LocationListener, GetLocationResponse {

    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;
    @BindView(R.id.textViewDate)
    TextView textViewDate;
    @BindView(R.id.actBusNo)
    AutoCompleteTextView actBusNo;
    @BindView(R.id.textViewScreenTitle)
    TextView textViewScreenTitle;
    @BindView(R.id.buttonSearch)
    Button buttonSearch;
    @BindString(R.string.cargo_list)
    String cargo_list;
    @BindString(R.string.please_enter_bus_number)
    String sInvalidFrom;
    @BindString(R.string.select_date)
    String selectDate;
    @BindString(R.string.no_internet_connection)
    String noInternetConnection;
    @BindString(R.string.valid_bus)
    String validBus;
    @BindString(R.string.select_bus_from_list)
    String selectBusFromList;
    @BindString(R.string.loading)
    String loading;
    /**
     * Set only by the autocomplete item-click listeners; getCargoList reads its bus id directly,
     * relying on isValidInfo having rejected a null value.
     */
    AvailableBus availableBus;
    private Calendar calendar;
    private Bus bus;
    private ArrayList<Bus> busArrayList = new ArrayList<>();
    private ArrayAdapter<AvailableBus> agentNameArrayAdapter;
    private DatePickerDialog datePickerDialog;
    private SimpleDateFormat simpleDateFormat;
    private DBHelper dbHelper;
    private String sApiKey;
    private String sIMEI;
    private String sIP;
    private String sAppVersion = AppConstants.Status.APP_VERSION_API;
    /**
     * Coordinates stay "0.0" until a location callback replaces them, and they go as text into
     * both the hash inputs and the request parameters.
     */
    private String sLatitude = "0.0";
    private String sLongitude = "0.0";
    /**
     * Read once in onCreate; it keys every hash and is also sent as a decimal string with each
     * request.
     */
    private int AuthKey;
    private boolean isCargoList = false;
    private AccessRoles agent;
    private String sAgentId;
    private String sBusNo;
    private ProgressDialog progressDialog;
    private String sTotalAmount = "0";
    private String sTotalCargoAmount = "0";
    private String sTotalTicketAmount = "0";

    private LocationManager locationManager;
    private AppLocationManager appLocationManager;
    private String sDate;
    private String sRoute;
    private ArrayList<TotalSum> totalSums;
    ArrayList<AvailableBus> availableBusArrayList = new ArrayList<>();

    private ArrayList<Cargo> cargoArrayList;
    /**
     * Sent as the language parameter, while getCargoList's apiKey hashes
     * AppConstants.Status.LANGUAGE directly; both start from the same constant, so changing one
     * alone makes them differ.
     */
    private  String sLanguage = AppConstants.Status.LANGUAGE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_cargo_list);
        // Must follow setContentView, since binding looks the views up in the inflated layout and
        // every later line here uses them.
        ButterKnife.bind(this);
        imageViewBack.setVisibility(View.VISIBLE);

        dbHelper = new DBHelper(this);
        // Loaded before sAgentId below, which calls agent.getsAgentId(); onClick checks agent for
        // null again before searching.
        agent = dbHelper.getAllAccessRoles();

        textViewScreenTitle.setText(cargo_list);
        sIMEI = AppConstants.getIMEI(this);
        sIP = AppConstants.getLocalIpAddress();
        AuthKey = AppConstants.getAuthKey();

        calendar = Calendar.getInstance();
        simpleDateFormat = new SimpleDateFormat(AppConstants.Formats.DATE_FORMAT);
        // Fills the date field with today in DATE_FORMAT before the user touches it; that text is
        // what isValidInfo and getCargoList read back as sDate.
        textViewDate.setText(simpleDateFormat.format(calendar.getTime()));

        sAgentId = agent.getsAgentId();
        availableBusArrayList = dbHelper.getAvailableBusData();
        // ArrayAdapter shows each bus through AvailableBus.toString(), the same text isValidInfo
        // later compares with what is in the field.
        agentNameArrayAdapter = new ArrayAdapter<>(this, R.layout.layout_spinner, availableBusArrayList);
        actBusNo.setAdapter(agentNameArrayAdapter);
        actBusNo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a suggestion is the only way availableBus gets set; typing the same text
                // by hand leaves it null or pointing at an earlier pick.
                availableBus = (AvailableBus) actBusNo.getAdapter().getItem(position);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        String lang = Locale.getDefault().getDisplayLanguage();
        Log.d("Log", "Language : "+lang);

        // Only English is supported; send the user to the locale settings otherwise
        if (!(Locale.getDefault().getDisplayLanguage().equals("English"))) {
            Toast.makeText(this, "This app supports only english language, Please select english language", Toast.LENGTH_SHORT).show();
            Locale locale = Locale.ENGLISH;
            // setDefault is static and changes only this process's default locale; the device
            // language changes only in the settings screen opened next.
            locale.setDefault(locale);
            Intent intent = new Intent(Settings.ACTION_LOCALE_SETTINGS);
            // NEW_TASK opens settings in its own task; since this check runs on every resume,
            // coming back without switching to English shows the prompt again.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @OnClick(R.id.imageViewBack)
    void onBack() {
        finish();
    }

    @OnClick(R.id.buttonSearch)
    void onClick() {
        // agent is checked because getCargoList dereferences it; a failed validation shows its
        // messages and makes no request.
        if (isValidInfo()) {
            if (agent != null) {
                getCargoList();
            }
        }
    }

    @OnClick(R.id.textViewDate)
    void onSelectDate() {
        showDatePickerDialog();
    }

    public void showDatePickerDialog() {
        // calendar is reset to now on each call, so the dialog always opens on today rather than
        // on the previously chosen date.
        simpleDateFormat = new SimpleDateFormat(AppConstants.Formats.DATE_FORMAT);
        final Calendar newDate = Calendar.getInstance();
        calendar = Calendar.getInstance();
        // Dismissing a dialog that is still showing keeps two pickers from stacking when the date
        // field is tapped again.
        if (datePickerDialog != null && datePickerDialog.isShowing()) {
            datePickerDialog.dismiss();
        }
        datePickerDialog = new DatePickerDialog(
                this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // Only year, month and day are set; just the formatted text reaches
                        // textViewDate, and that text is what a search sends.
                        newDate.set(year, month, day);
                        textViewDate.setText(simpleDateFormat.format(newDate.getTime()));
                        String sDate = String.valueOf(newDate.getTime());
                    }
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );

        // Builds a fixed lower bound from explicit year, month and day; Calendar months count from
        // zero, so 0 is the first month, and setMinDate takes epoch milliseconds, hence
        // getTime().getTime().
        Calendar min_date_c = Calendar.getInstance();
        min_date_c.set(Calendar.YEAR, 2019);
        min_date_c.set(Calendar.MONTH, 0);
        min_date_c.set(Calendar.DAY_OF_MONTH, 1);
        datePickerDialog.getDatePicker().setMinDate(min_date_c.getTime().getTime());
        if(!datePickerDialog.isShowing()){
            datePickerDialog.show();
        }
    }

    /**
     * Fetches the agent's available buses: sHash covers agent id, owner id and AuthKey with a
     * fixed suffix, and sApiKey adds device id, coordinates and IP, both keyed by AuthKey through
     * calculateHash.
     */
    private void getBuses() {
        if (AppConstants.isConnected(this)) {
            String sHash = null;
            isCargoList = false;
            showProgress();
            sDate = textViewDate.getText().toString().trim();
            sHash = AppConstants.SHA.calculateHash(AuthKey, agent.getsAgentId() + AppConstants.Status.OWNER_ID + AuthKey + "Bu5NO");
            sApiKey = AppConstants.SHA.calculateHash(AuthKey, "Save_Exp_Inc" + agent.getsAgentId() + sIMEI + sLatitude + sLongitude + sIP + AuthKey + "N0Bu5");
            OtappApiService OtappApiService = OtappApiInstance.getRetrofitInstance().create(com.midavel.otappbus.service.repository.Async.Interface.OtappApiService.class);
            Call<GetAvailableBuses> call = OtappApiService.getAvailableBusInfo(sHash, AppConstants.Status.OWNER_ID, agent.getsAgentId(), String.valueOf(AuthKey), sIMEI, sLatitude, sLongitude, sIP, sApiKey, sAppVersion, AppConstants.Status.PLATFORM, sLanguage);
            call.enqueue(new Callback<GetAvailableBuses>() {
                @Override
                public void onResponse(Call<GetAvailableBuses> call, Response<GetAvailableBuses> response) {
                    // A null body goes to onResponseError, which closes the progress dialog and
                    // shows response.message(), the HTTP status text.
                    if (response.body() == null) {
                        onResponseError(response.message());
                        return;
                    }
                    hideProgress();
                    if (response.body().getStatus() == AppConstants.Status.SUCCESS) {
                        // On success the fetched buses go into busArrayList and onSuccess rebuilds
                        // the suggestion adapter.
                        busArrayList = response.body().getAvailableBuses();
                        onSuccess();
                    } else if (response.body().getStatus() == 405) {
                        Toast.makeText(GetCargoListActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        // Status 405 wipes the stored agents and standing buses, nulls the saved
                        // username and password, then opens LoginActivity; CLEAR_TOP removes
                        // activities above an existing LoginActivity, and NEW_TASK goes with
                        // starting from the application context.
                        dbHelper.deleteAllAgents();
                        dbHelper.deleteAllStandingBuses();

                        AppConstants.Preferences.setStringPreferences(getApplicationContext(), AppConstants.Keys.LOGIN_USERNAME, null);
                        AppConstants.Preferences.setStringPreferences(getApplicationContext(), AppConstants.Keys.LOGIN_PASSWORD, null);
                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<GetAvailableBuses> call, Throwable t) {

                }
            });
        } else {
            onResponseError(noInternetConnection);
        }
    }

    private void getCargoList() {
        if (AppConstants.isConnected(this)) {
            // Each search resets totals and sTotalAmount to "0", so a response with an empty
            // totals list passes "0" rather than the previous search's amount.
            totalSums = new ArrayList<>();
            sTotalAmount = "0";
            isCargoList = true;
            showProgress();
            // sDate is the formatted text of the date field, the same string placed in both hashes
            // and in the request.
            sDate = textViewDate.getText().toString().trim();
            String sHash = null;
            try {
                // sHash chains three steps: SHA512 over agent id, owner id, date, bus id, AuthKey
                // and a fixed suffix, then MD5 of that digest, then calculateHash keyed by
                // AuthKey; the agent id here comes from agent, while the request sends sAgentId,
                // both set from the same agent in onCreate.
                sHash = AppConstants.SHA.calculateHash(AuthKey, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(agent.getsAgentId() + AppConstants.Status.OWNER_ID + sDate + availableBus.getsLbId() + AuthKey + "c@rg0")));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            try {
                // sApiKey uses the same chain over a longer input starting with owner id, then
                // agent id, date, bus id, device id, coordinates, IP, AuthKey, FROM, PLATFORM and
                // LANGUAGE; the concatenation order changes the resulting hash.
                sApiKey = AppConstants.SHA.calculateHash(AuthKey, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(AppConstants.Status.OWNER_ID + agent.getsAgentId() + sDate + availableBus.getsLbId() + sIMEI + sLatitude + sLongitude + sIP + AuthKey + AppConstants.Status.FROM + AppConstants.Status.PLATFORM + AppConstants.Status.LANGUAGE+"C@rgOl5t")));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // sUrl is built only for the log line below; the request itself goes through the
            // Retrofit service.
            String sUrl = "https://api.example/api/Agents-V6/Cargo-List" + sHash;

            Log.d("Log", "Cargo List URL : " + sUrl);
            Log.d("Log", "owner_id : " + AppConstants.Status.OWNER_ID);
            Log.d("Log", "agent_id : " + sAgentId);
            Log.d("Log", "bus_id : " + availableBus.getsLbId());
            Log.d("Log", "date : " + sDate);
            Log.d("Log", "imei : " + sIMEI);
            Log.d("Log", "lat : " + sLatitude);
            Log.d("Log", "long : " + sLongitude);
            Log.d("Log", "ip : " + sIP);
            Log.d("Log", "app_ver : " + sAppVersion);

            OtappApiService OtappApiService = OtappApiInstance.getRetrofitInstance().create(com.midavel.otappbus.service.repository.Async.Interface.OtappApiService.class);
            // Sends the picked bus's id, the date text and the ACTIVE status; Retrofit on Android
            // delivers these callbacks on the main thread, so they can touch views directly.
            Call<CargoDetails> call = OtappApiService.getAvailableBusesCall(sHash, AppConstants.Status.OWNER_ID, sAgentId, availableBus.getsLbId(), sDate, String.valueOf(AuthKey), sIMEI, sLatitude, sLongitude, sIP, sApiKey, sAppVersion, AppConstants.Status.ACTIVE, AppConstants.Status.PLATFORM,sLanguage, AppConstants.Status.FROM);
            call.enqueue(new Callback<CargoDetails>() {
                @Override
                public void onResponse(Call<CargoDetails> call, Response<CargoDetails> response) {
                    // Progress is closed before any branch, so every response path leaves the
                    // dialog hidden.
                    hideProgress();
                    if (response.body() == null) {
                        Toast.makeText(getApplicationContext(), "" + response.message(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (response.body().getStatus() == AppConstants.Status.SUCCESS) {
                        sRoute = response.body().getRoute();
                        cargoArrayList = response.body().getCargoArrayList();
                        totalSums = response.body().getTotalSums();
                        // Only the last entry survives the loop: totals with sums "100" then "250"
                        // leave sTotalAmount as "250", and an empty list keeps "0".
                        for (int i = 0; i < totalSums.size(); i++) {
                            sTotalAmount = totalSums.get(i).getTotalSum();
                        }
                        onSuccessStatement();
                    } else if (response.body().getStatus() == 405) {
                        Toast.makeText(GetCargoListActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        dbHelper.deleteAllAgents();
                        dbHelper.deleteAllStandingBuses();

                        AppConstants.Preferences.setStringPreferences(getApplicationContext(), AppConstants.Keys.LOGIN_USERNAME, null);
                        AppConstants.Preferences.setStringPreferences(getApplicationContext(), AppConstants.Keys.LOGIN_PASSWORD, null);
                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<CargoDetails> call, Throwable t) {
                    // A network or parsing failure closes the dialog and shows the exception
                    // message; no retry is made.
                    hideProgress();
                    Toast.makeText(GetCargoListActivity.this, ""+t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            onResponseError(noInternetConnection);
        }
    }

    private void onSuccessStatement() {
        Intent intent = new Intent(this, CargoListActivity.class);
        // CargoListActivity receives the results under these keys, so any reader of them must use
        // the same names.
        intent.putParcelableArrayListExtra("STATEMENT", cargoArrayList);
        intent.putExtra("TOTAL_AMOUNT", sTotalAmount);
        intent.putExtra(AppConstants.IntentKeys.BUS, availableBus);
        intent.putExtra("ROUTE", sRoute);
        intent.putExtra("DATE", sDate);
        startActivity(intent);
    }

    private void onSuccess() {
        // Rebuilds the adapter from availableBusArrayList and registers the same selection
        // listener as onCreate, so a pick still sets availableBus.
        agentNameArrayAdapter = new ArrayAdapter<>(this, R.layout.layout_spinner, availableBusArrayList);
        actBusNo.setAdapter(agentNameArrayAdapter);
        actBusNo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                availableBus = (AvailableBus) actBusNo.getAdapter().getItem(position);
            }
        });
    }

    /**
     * Closes the dialog before the toast, so an error path never leaves the spinner running.
     */
    public void onResponseError(String message) {
        hideProgress();
        Toast.makeText(GetCargoListActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLocationChanged(Location location) {
        sLatitude = String.valueOf(location.getLatitude());
        sLongitude = String.valueOf(location.getLongitude());
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
        // Updates are requested only when fine or coarse location permission is held; with neither
        // granted it returns without doing anything.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Asks for GPS fixes at most every 5000 ms and after at least 5 m of movement, delivered
        // to onLocationChanged.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 5, this);
    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    /**
     * Copies the fix into the coordinate strings used by later hashes and requests, then stops
     * appLocationManager.
     */
    @Override
    public void setLocationResponse(LatLng location) {
        sLatitude = String.valueOf(location.latitude);
        sLongitude = String.valueOf(location.longitude);
        if (location != null) {
            appLocationManager.stopLocationManager();
        }
    }

    /**
     * Returns true only when both fields have text and the trimmed bus text equals
     * availableBus.toString(). Example: picking a bus and then deleting one character makes the
     * strings differ, so selectBusFromList is shown and no search runs.
     */
    private boolean isValidInfo() {
        boolean isvalid = false;
        sBusNo = actBusNo.getText().toString().trim();
        sDate = textViewDate.getText().toString().trim();
        // An empty date only shows a toast; an empty bus field gets an inline error, takes focus
        // and gets a text watcher.
        if (sBusNo.equals("") || sDate.equals("")) {
            if (sDate.equals("")) {
                Toast.makeText(this, selectDate, Toast.LENGTH_SHORT).show();
            }
            if (sBusNo.equals("")) {
                actBusNo.setError(sInvalidFrom);
                actBusNo.requestFocus();
                // The watcher shows validBus while the field is empty and clears the error once it
                // has text.
                actBusNo.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                        sBusNo = s.toString();
                        if (sBusNo.equals("")) {
                            actBusNo.setError(validBus);
                        } else {
                            actBusNo.setError(null);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                });
            } else {
                actBusNo.setError(null);
            }
        } else {
            // availableBus is null until a suggestion is clicked, so typed text alone never
            // passes.
            if (availableBus == null || !availableBus.toString().trim().equals(sBusNo)) {
                actBusNo.setError(selectBusFromList);
            } else {
                isvalid = true;
            }
        }
        return isvalid;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closing here keeps the shared dialog from outliving this window when another screen
        // opens, such as CargoListActivity after a search.
        AppConstants.closeProgressDialog();
    }

    private void showProgress() {
        // The dialog is shared through AppConstants, so this check keeps a second one from opening
        // over an existing one.
        if (!AppConstants.isProgressDialogShowing()) {
            AppConstants.showProgressDialog(this);
        }
    }

    private void hideProgress() {
        AppConstants.closeProgressDialog();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity; it
        // has to happen here, before any layout is inflated.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
