/*
 * Shows the bus choices for the return leg of a round trip, after the outbound bus and its seats
 * were picked. The fragment reads the outbound bus, search details, seat map, chosen seats and
 * fare from its arguments. It fills a summary header and immediately runs a reversed search: from
 * the outbound destination back to the origin, on the stored return date. The search signs its
 * request with two hashes built from agent, device, route, date and location values. Results go to
 * a list adapter together with the search details, which by then carry both legs; picking a new
 * date re-runs the same search.
 */
package com.midavel.otappbus.view.fragment;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.midavel.otappbus.R;
import com.midavel.otappbus.service.activity.LoginActivity;
import com.midavel.otappbus.service.callback.GetLocationResponse;
import com.midavel.otappbus.service.db.DBHelper;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.helper.AppLocationManager;
import com.midavel.otappbus.service.model.AccessRoles;
import com.midavel.otappbus.service.model.PassengerBus;
import com.midavel.otappbus.service.model.SearchBusDetails;
import com.midavel.otappbus.service.model.SearchBusResponse;
import com.midavel.otappbus.service.model.Seat;
import com.midavel.otappbus.service.model.SeatMap;
import com.midavel.otappbus.service.repository.Async.Impl.OtappApiInstance;
import com.midavel.otappbus.service.repository.Async.Interface.OtappApiService;
import com.midavel.otappbus.view.adapter.PassengerBusAdapter;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectReturnBusFragment extends Fragment implements LocationListener, GetLocationResponse {

    @BindView(R.id.linearLayoutError)
    LinearLayout linearLayoutError;
    private PassengerBus passengerBus;
    private SearchBusDetails searchBusDetails;
    private ArrayList<PassengerBus> passengerBusArrayList = new ArrayList<PassengerBus>();
    private RecyclerView.LayoutManager layoutManager;
    private DBHelper dbHelper;
    private PassengerBusAdapter passengerBusAdapter;
    private LocationManager locationManager;
    private String sApiKey;
    @BindView(R.id.recyclerViewBusRoutes)
    RecyclerView recyclerViewBusRoute;
    private ProgressDialog progressDialog;
    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;
    @BindString(R.string.no_internet_connection)
    String sNoInternet;
    private int AuthKey;
    private String sIMEI;
    private String sIP;
    private String sAppVersion = AppConstants.Status.APP_VERSION_API;
    private String sLanguage = AppConstants.Status.LANGUAGE;
    private String sKey;
    @BindView(R.id.textViewRoute)
    TextView textViewRoute;
    @BindView(R.id.textViewDate)
    TextView textViewDate;
    @BindView(R.id.textViewDetails)
    TextView textViewDetails;
    @BindView(R.id.textViewBusRoute)
    TextView textViewBusRoute;
    @BindView(R.id.textViewSeatType)
    TextView textViewSeatType;
    @BindView(R.id.textViewFare)
    TextView textViewFare;
    @BindView(R.id.textViewSeats)
    TextView textViewSeats;
    private String sGender = "Male";
    /**
     * Coordinates are sent as strings and are also mixed into the API key hash, so they stay "0.0"
     * until a location callback replaces them.
     */
    private String sLatitude = "0.0";
    private String sLongitude = "0.0";
    @BindString(R.string.Loading)
    String sLoading;
    @BindString(R.string.seat)
    String sSeatLabel;
    /**
     * Seats chosen on the outbound leg, keyed by an id; this initial map is replaced by the one
     * passed in the arguments.
     */
    private HashMap<String, Seat> hashMapSelectedSeats = new HashMap<String, Seat>();
    private double Fare = 0.0;
    private String sSeats = "";
    private AccessRoles agent;
    private SimpleDateFormat simpleDateFormat;
    SimpleDateFormat simpleDateFormatServer;
    String sServerDate = "";
    private DatePickerDialog datePickerDialog, returnDatePickerDialog;
    private Calendar calendar;
    @BindString(R.string.via)
    String sVia;
    @BindString(R.string.Travel_date)
    String sDateLabel;
    private SeatMap seatMap;
    private String sFrom, sTo, sDate, sFromId, sToId, sTicketNo;
    /**
     * Holds the return date actually sent in the last search; it is copied from searchBusDetails
     * rather than parsed from the date label.
     */
    private String sReturnDate = "";
    @BindView(R.id.textViewChangeDate)
    TextView textViewChangeDate;
    @BindString(R.string.please_enter_station_name)
    String sInvalidFrom;
    @BindString(R.string.please_enter_station_name)
    String sInvalidTo;
    private AppLocationManager appLocationManager;
    @BindString(R.string.only_alphabets_are_allowed)
    String sOnlyAlphabets;
    @BindString(R.string.please_select_station_form_list)
    String sSelectStationError;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before anything below touches the annotated fields, otherwise they
        // are still null.
        View view = inflater.inflate(R.layout.layout_fragment_select_return_bus, container, false);
        ButterKnife.bind(this, view);
        dbHelper = new DBHelper(getActivity());
        // The stored agent supplies the id used in every request and hash, and the currency prefix
        // for the fare.
        agent = dbHelper.getAllAccessRoles();
        imageViewBack.setVisibility(View.VISIBLE);

        // The caller must put all of these keys in the arguments; the selected-seat map in
        // particular is iterated later without a null check.
        passengerBus = getArguments().getParcelable(AppConstants.IntentKeys.BUS);
        searchBusDetails = getArguments().getParcelable(AppConstants.IntentKeys.SEARCH_BUS);
        seatMap = getArguments().getParcelable("SEAT_MAP");
        sKey = getArguments().getString(AppConstants.IntentKeys.KEY);
        hashMapSelectedSeats = (HashMap<String, Seat>) getArguments().getSerializable("SELECTED_SEAT");
        Fare = getArguments().getDouble("FARE");
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
        String date = "";
        try {
            // The return date arrives in "yyyy-MM-dd" form and is re-rendered as "weekday,
            // day-month-year" for the header label.
            Date date1 = simpleDateFormat1.parse(searchBusDetails.getsReturnDate());
            SimpleDateFormat format = new SimpleDateFormat("E,  dd-MMM-yyyy");
            date = format.format(date1);
            // The weekday label is only rewritten when the language flag is set and a non-"en"
            // language is stored; otherwise the default-locale text stays.
            if (AppConstants.Preferences.getBooleanPreference(getActivity(), AppConstants.Keys.LANGUAGE, false)) {
                String sLng = AppConstants.Preferences.getStringPreference(getActivity(), AppConstants.Keys.SELECTED_LANGUAGE);
                if (sLng != null) {
                    if (sLng.equals("en")) {
                        date = format.format(date1);
                    } else {
                        // Only the leading weekday abbreviation is swapped, e.g. a string starting
                        // "Sun," becomes "Jpili,"; anything not matching the first six checks is
                        // treated as Saturday.
                        if (date.startsWith("Sun")) {
                            date = date.replaceAll("Sun", "Jpili");
                        } else if (date.startsWith("Mon")) {
                            date = date.replaceAll("Mon", "Jtatu");
                        } else if (date.startsWith("Tue")) {
                            date = date.replaceAll("Tue", "Jnne");
                        } else if (date.startsWith("Wed")) {
                            date = date.replaceAll("Wed", "Jtano");
                        } else if (date.startsWith("Thu")) {
                            date = date.replaceAll("Thu", "Alh");
                        } else if (date.startsWith("Fri")) {
                            date = date.replaceAll("Fri", "Ijumaa");
                        } else {
                            date = date.replaceAll("Sat", "Jmos");
                        }
                    }
                }
            } else {
                date = format.format(date1);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // The route header is reversed (To - From) because this screen is the return trip, while
        // the details line below keeps the outbound order.
        textViewRoute.setText(searchBusDetails.getsTo() + " - " + searchBusDetails.getsFrom());
        // An empty via value gives a plain line; otherwise the via part is appended as coloured
        // HTML after a "|" separator.
        if (passengerBus.getsVia().equals("")) {
            textViewDetails.setText(searchBusDetails.getsFrom() + " - " + searchBusDetails.getsTo());
        } else {
            textViewDetails.setText(HtmlCompat.fromHtml(searchBusDetails.getsFrom() + " - " + searchBusDetails.getsTo() + " | <font color=#ec4935> " + sVia + " " + passengerBus.getsVia() + "</font>", 0));
        }
        textViewBusRoute.setText(passengerBus.getsBusName());
        textViewSeatType.setText(passengerBus.getsBusType());
        // Groups thousands and keeps at most two decimals, e.g. 45000.5 becomes "45,000.5" before
        // the currency prefix is added.
        DecimalFormat decimalFormat = new DecimalFormat("#,###,###.##");
        String sFare = String.valueOf(decimalFormat.format(Fare));
        textViewFare.setText(agent.getsAgentCurrency() + " " + sFare);
        textViewFare.setVisibility(View.GONE);
        // Builds the seat summary from the outbound selection before the list is set up.
        getSelectedSeats();
        textViewDate.setText(date);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerViewBusRoute.setLayoutManager(layoutManager);
        recyclerViewBusRoute.setHasFixedSize(false);
        sFrom = searchBusDetails.getsFrom();
        sFromId = searchBusDetails.getsFromId();
        sTo = searchBusDetails.getsTo();
        sToId = searchBusDetails.getsToId();
        sIMEI = AppConstants.getIMEI(getActivity());
        sIP = AppConstants.getLocalIpAddress();
        AuthKey = AppConstants.getAuthKey();
        // Runs the first return search as soon as the view is built, without waiting for a
        // location fix, so the default coordinates are used.
        getBuses();

        return view;
    }

    @OnClick(R.id.textViewDate)
    void OnDate() {
        showReturnDatePickerDialog();
    }

    @OnClick(R.id.textViewChangeDate)
    void OnChangeDate() {
        showReturnDatePickerDialog();
    }

    /**
     * Both the date label and the change-date link open this picker; a confirmed date becomes the
     * new return date and triggers a fresh search.
     */
    public void showReturnDatePickerDialog() {
        // Show Date Picker
        simpleDateFormat = new SimpleDateFormat(AppConstants.Formats.USER_DATE_FORMAT);
        simpleDateFormatServer = new SimpleDateFormat(AppConstants.Formats.DATE_FORMAT);
        // Separate calendar for the picked date, so the one used for the initial selection and the
        // minimum limit stays at the current time.
        final Calendar finalNewDate = Calendar.getInstance();
        calendar = Calendar.getInstance();
        sServerDate = simpleDateFormatServer.format(calendar.getTime());
        // Dismisses a picker left open by an earlier tap, so repeated taps never stack two
        // dialogs.
        if (returnDatePickerDialog != null && returnDatePickerDialog.isShowing()) {
            returnDatePickerDialog.dismiss();
        }
        returnDatePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                finalNewDate.set(year, monthOfYear, dayOfMonth);
                // The label shows the user-facing format while the search uses the server format
                // held in sServerDate.
                textViewDate.setText(simpleDateFormat.format(finalNewDate.getTime()));
                String date = "" + finalNewDate.getTime();
                sServerDate = simpleDateFormatServer.format(finalNewDate.getTime());
                // Writing into searchBusDetails is what makes getBuses pick up the new date, since
                // it reads the return date from there.
                searchBusDetails.setsReturnDate(sServerDate);
                getBuses();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Past days cannot be chosen; the picker starts at today.
        returnDatePickerDialog.getDatePicker().setMinDate(calendar.getTime().getTime());
        String sMaxDate = AppConstants.Preferences.getStringPreference(getActivity(), AppConstants.Keys.MAX_DATE);
        // The optional preference is a day count, e.g. "30" caps the picker at 30 days from now;
        // Integer.parseInt throws if it is not a number.
        if (sMaxDate != null) {
            Calendar maxCalendar = Calendar.getInstance();
            maxCalendar.add(Calendar.DAY_OF_MONTH, Integer.parseInt(sMaxDate));
            returnDatePickerDialog.getDatePicker().setMaxDate(maxCalendar.getTime().getTime());
        }
        if (!returnDatePickerDialog.isShowing()) {
            returnDatePickerDialog.show();
        }
    }


    private void getSelectedSeats() {
        // Only seat numbers that contain "-" are listed, shortened to their last part, e.g. "A-12"
        // and "B-14" build ",12,14", and substring(1) drops the leading comma to show "12,14".
        if (hashMapSelectedSeats.size() > 0) {
            for (String id : hashMapSelectedSeats.keySet()) {
                String sSeatId = hashMapSelectedSeats.get(id).getsSeatNo();
                if (sSeatId.contains("-")) {
                    String[] split = sSeatId.split("-");
                    sSeatId = split[split.length - 1];
                    sSeats = sSeats + "," + sSeatId;
                }
            }
            // If no seat number had a "-", the seat label is left unchanged.
            if (!sSeats.equals(""))
                textViewSeats.setText(sSeatLabel + " : " + sSeats.substring(1, sSeats.length()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("Log", "Language : " + Locale.getDefault().getDisplayLanguage());
        // Any display language other than English triggers a toast and opens the system locale
        // settings on every resume, and the process default locale is forced to English.
        if (!Locale.getDefault().getDisplayLanguage().equals("English")) {
            Toast.makeText(getActivity(), "This app supports only english language, Please select english language", Toast.LENGTH_SHORT).show();
            Locale.setDefault(Locale.ENGLISH);
            Intent intent = new Intent(Settings.ACTION_LOCALE_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @OnClick(R.id.imageViewBack)
    void OnBack() {
        // Returns to the previous fragment, which is expected to be the outbound seat selection on
        // the back stack.
        getFragmentManager().popBackStack();
    }

    private void getBuses() {
        // Without a connection no request is made; the shared progress dialog is closed and a
        // toast is shown.
        if (AppConstants.isConnected(getActivity())) {
            // Device values and AuthKey are read again on every search, so the hashes below are
            // built from the same AuthKey that is sent with the request.
            sIMEI = AppConstants.getIMEI(getActivity());
            sIP = AppConstants.getLocalIpAddress();
            AuthKey = AppConstants.getAuthKey();
            showProgress();
            sDate = AppConstants.Formats.getServerDate(textViewDate.getText().toString().trim());
            // The value sent is always the return date held in searchBusDetails, also kept in
            // sReturnDate for logging.
            sDate = sReturnDate = searchBusDetails.getsReturnDate();

            String sAuth = null;
            try {
                // Both hashes run SHA-512, then MD5, then calculateHash with AuthKey; the
                // concatenation order is part of the input, so reordering any value changes the
                // result.
                sAuth = AppConstants.SHA.calculateHash(AuthKey, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(agent.getsAgentId() + AppConstants.Status.OWNER_ID + AuthKey + "AUTH_SALT_PLACEHOLDER")));
                // The API key covers the same route ids, date, device and location values sent in
                // the request, with sToId placed before sFromId.
                sApiKey = AppConstants.SHA.calculateHash(AuthKey, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(AppConstants.Status.OWNER_ID + agent.getsAgentId() + sToId + sFromId + sDate + AppConstants.Status.FROM + AppConstants.Status.PLATFORM + AppConstants.Status.LANGUAGE + sIMEI + sLatitude + sLongitude + sIP + AuthKey + "API_KEY_SALT_PLACEHOLDER")));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // sToId is passed before sFromId, the reverse of the outbound pair, so the search runs
            // from the outbound destination back to the origin, as the logs below label it.
            Call call = OtappApiInstance.getRetrofitInstance().create(OtappApiService.class).searchBuses(sAuth, AppConstants.Status.OWNER_ID, agent.getsAgentId(), String.valueOf(AuthKey), sToId, sFromId, sDate, sIMEI, sLatitude, sLongitude, sIP, sApiKey, sAppVersion, sLanguage, AppConstants.Status.PLATFORM, AppConstants.Status.FROM);
            Log.d("Log", "Agent Id : " + agent.getsAgentId());
            Log.d("Log", "From Id : " + sToId);
            Log.d("Log", "To Id : " + sFromId);
            Log.d("Log", "Date : " + sDate);
            Log.d("Log", "Return Date : " + sReturnDate);
            Log.d("Log", "From : " + AppConstants.Status.FROM);
            Log.d("Log", "Get Standing Routes URL : " + call.request().url());
            call.enqueue(new Callback<SearchBusResponse>() {
                @Override
                public void onResponse(Call<SearchBusResponse> call, Response<SearchBusResponse> response) {
                    // The callback can arrive after the fragment has left its activity or with an
                    // empty body; both cases only close the dialog.
                    if (getActivity() == null || response.body() == null) {
                        hideProgress();
                        return;
                    }
                    // On success the returned list replaces the current one and the adapter is
                    // rebuilt with a fixed key string.
                    if (response.body().getStatus() == AppConstants.Status.SUCCESS) {
                        try {
                            Log.d("Log", "Response : " + new JSONObject(new Gson().toJson(response.body())));
                        } catch (JSONException e) {
                            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                        SearchBusResponse busResponse = response.body();
                        passengerBusArrayList = busResponse.getPassengerBusArrayList();
                        onSuccessBuses("SEARCH_KEY_PLACEHOLDER");
                    } else if (response.body().getStatus() == 405) {
                        Toast.makeText(getActivity(), "" + response.body().getsMessage(), Toast.LENGTH_SHORT).show();
                        dbHelper.deleteAllAgents();
                        dbHelper.deleteAllStandingBuses();
                        AppConstants.Preferences.setStringPreferences(getActivity(), AppConstants.Keys.LOGIN_USERNAME, null);
                        AppConstants.Preferences.setStringPreferences(getActivity(), AppConstants.Keys.LOGIN_PASSWORD, null);
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getActivity(), response.body().getsMessage(), Toast.LENGTH_SHORT).show();
                    }
                    // Reached after every branch above, so the dialog closes whatever the status
                    // was.
                    hideProgress();
                }

                @Override
                public void onFailure(Call<SearchBusResponse> call, Throwable t) {
                    hideProgress();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Error " + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } else {
            hideProgress();
            Toast.makeText(getActivity(), sNoInternet, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The progress dialog is shared through AppConstants, so it is closed here to avoid it
        // outliving the visible fragment.
        AppConstants.closeProgressDialog();
    }

    private void showProgress() {
        // Checking first keeps repeated searches from opening a second shared dialog.
        if (!AppConstants.isProgressDialogShowing()) {
            AppConstants.showProgressDialog(getActivity());
        }
    }

    private void hideProgress() {
        AppConstants.closeProgressDialog();
    }

    /**
     * Stores the key for the adapter and either shows the list or the error layout when no bus
     * came back.
     */
    private void onSuccessBuses(String sKey) {
        this.sKey = sKey;
        if (passengerBusArrayList.size() != 0) {
            // Attaches the outbound bus and records the return direction as the reverse of the
            // outbound one, so the adapter receives both legs in one object.
            searchBusDetails.setPassengerBus(passengerBus);
            searchBusDetails.setsReturnFrom(sTo);
            searchBusDetails.setsReturnFromId(sToId);
            searchBusDetails.setsReturnTo(sFrom);
            searchBusDetails.setsReturnToId(sFromId);
            linearLayoutError.setVisibility(View.GONE);
            // A new adapter is created for each result, replacing any earlier list on the same
            // RecyclerView.
            passengerBusAdapter = new PassengerBusAdapter(getActivity(), passengerBusArrayList, sKey, searchBusDetails);
            recyclerViewBusRoute.setAdapter(passengerBusAdapter);
            passengerBusAdapter.notifyDataSetChanged();
        } else {
            linearLayoutError.setVisibility(View.VISIBLE);
            // An empty result leaves the previous adapter attached, only showing the error layout
            // over it.
            Toast.makeText(getActivity(), "No Bus Found...", Toast.LENGTH_SHORT).show();
        }
    }



    @Override
    public void onLocationChanged(Location location) {
        // Only stores the coordinates; they take effect in the next search and its API key hash.
        sLatitude = String.valueOf(location.getLatitude());
        sLongitude = String.valueOf(location.getLongitude());
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        // Without either location permission the stored coordinates are kept and no updates are
        // requested.
        if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // No location permission: keep the last known coordinates
            return;
        }
        // Requests GPS updates at most every 5000 ms or 5 m of movement, delivered back to
        // onLocationChanged.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 5, this);
    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void setLocationResponse(LatLng latLng) {
        // Stores the coordinates from the helper and then stops it, so only one fix is taken; the
        // values are used by the next search.
        sLatitude = String.valueOf(latLng.latitude);
        sLongitude = String.valueOf(latLng.longitude);
        if (latLng != null) {
            appLocationManager.stopLocationManager();
        }
    }

}
