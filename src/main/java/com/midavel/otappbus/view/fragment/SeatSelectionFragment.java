/*
 * Shows the seat map for one bus trip, lets the user pick seats, and hands the picked seats on to
 * the boarding point screen. onCreateView fills the trip header from the SEARCH_BUS, BUS and KEY
 * arguments, then getSeats asks the API for the seat map and parses it into lower and upper deck
 * Seat lists, each shown by a SeatAdapter in a grid. Seat taps come back through onSeatChanged,
 * which updates the matching Seat and then rebuilds hashMapSelectedSeats, the seat label and the
 * fare text. onBook passes the selection, fares, seat map and the server's ukey to
 * BoardingPointFragment, while the back button first asks the server to clear processing seats for
 * that ukey. Location callbacks update the latitude and longitude strings that every request sends
 * and hashes into its keys.
 */
package com.midavel.otappbus.view.fragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.midavel.otappbus.R;
import com.midavel.otappbus.service.activity.LoginActivity;
import com.midavel.otappbus.service.callback.GetLocationResponse;
import com.midavel.otappbus.service.db.DBHelper;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.helper.AppLocationManager;
import com.midavel.otappbus.service.model.AccessRoles;
import com.midavel.otappbus.service.model.CancelSeat;
import com.midavel.otappbus.service.model.FareMinMax;
import com.midavel.otappbus.service.model.PassengerBus;
import com.midavel.otappbus.service.model.SearchBusDetails;
import com.midavel.otappbus.service.model.Seat;
import com.midavel.otappbus.service.model.SeatMap;
import com.midavel.otappbus.service.model.SeatType;
import com.midavel.otappbus.service.repository.Async.Impl.OtappApiInstance;
import com.midavel.otappbus.service.repository.Async.Interface.OtappApiService;
import com.midavel.otappbus.view.adapter.SeatAdapter;
import com.midavel.otappbus.view.callback.SeatChangeListener;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SeatSelectionFragment extends Fragment implements LocationListener, GetLocationResponse, SeatChangeListener {

    // VARIABLES
    String[] sSeats = null;
    /**
     * Scratch arrays that hold the most recent comma split of each server seat list; they are
     * overwritten on every row pass of the parser.
     */
    String[] sAvailableSeatsArray = null;
    String[] sProcessingSeatsArray = null;
    String[] sReservedHeldSeatsArray = null;
    String[] sSeatTypeArray = null;
    /**
     * Comma joined display names of the selected seats, rebuilt from scratch by getSelectedSeats
     * and trimmed of its leading comma by updateFare.
     */
    String sSelectedSeats = "";
    private String sLanguage = AppConstants.Status.LANGUAGE;
    private String sAppVersion = AppConstants.Status.APP_VERSION_API;
    private String sGender = "Male";
    /**
     * Latitude and longitude stay at "0.0" until a location callback sets them, and are sent as
     * strings and mixed into both request hashes.
     */
    private String sLatitude = "0.0";
    private String sLongitude = "0.0";
    private String sTicketNo;
    /**
     * Server ukey from the seat map response; empty until getSeats succeeds, then used in the
     * clear seats hash and passed to the adapters and the next fragment.
     */
    private String sUKey = "";
    /**
     * Numeric auth key, refreshed from AppConstants before each request and used both as a hash
     * seed and as a request parameter.
     */
    private int AuthKey;
    private String sIMEI;
    private String sIP;
    private String sApiKey;
    private Bundle bundle;
    /**
     * Seat number to status maps filled from the server's comma lists; map keys make a seat that
     * is listed twice count once.
     */
    private HashMap<String, String> hashMapProcessingSeats = new HashMap<>();
    private HashMap<String, String> hashMapAvailableSeats = new HashMap<>();
    private HashMap<String, String> hashMapReservedHeldSeats = new HashMap<>();
    /**
     * Seat number to SeatType with its name, id and fares for the trip currency; the last seat
     * type listing a seat wins.
     */
    private HashMap<String, SeatType> hashMapSeatsTypes = new HashMap<>();
    /**
     * Selected seats keyed by full seat number; getSelectedSeats replaces this map with a new one
     * and hands the new reference to both adapters.
     */
    private HashMap<String, Seat> hashMapSelectedSeats = new HashMap<>();

    private SeatAdapter seatAdapter;
    private SeatAdapter upperSeatAdapter;
    private DBHelper dbHelper;
    private ProgressDialog progressDialog;
    private SearchBusDetails searchBusDetails;
    private PassengerBus passengerBus;
    private AccessRoles accessRoles;
    /**
     * Lower and upper deck seats in row-major order, one entry per grid cell, including blank
     * padding cells on the lower deck.
     */
    private ArrayList<Seat> seatsArrayList;
    private ArrayList<Seat> upperSeatsArrayList;

    private AppLocationManager appLocationManager;
    private LocationManager locationManager;

    /**
     * Raw status strings of the last seat map response, shared with the adapters and passed on as
     * SEAT_MAP.
     */
    private SeatMap seatMap;
    /**
     * Sent as FARE to the boarding point screen; onSeatChanged resets it to 0 before rebuilding
     * the selection.
     */
    private double Fare = 0;
    /**
     * Set once a response reports upper deck rows; it decides whether the upper adapter is built.
     */
    private boolean isUpper = false;

    private String sDate;
    private String sFrom;
    private String sTo;
    private String sFromId;
    private String sToId;
    private String sBusId;
    private String sKey;

    /**
     * Per-booking seat limit from the response, kept as a string and passed unchanged to both
     * adapters.
     */
    String sMaxAllowedSeatsPerBooking = "0";

    /**
     * Fare entries per currency from the response, stored on the search details by onBook for the
     * single or return leg.
     */
    ArrayList<FareMinMax> fareMinMaxArrayList = new ArrayList<>();

    // LABELS
    @BindString(R.string.please_select_seats)
    String sSelectBus;
    @BindString(R.string.no_internet_connection)
    String sNoInternet;
    @BindString(R.string.Fare)
    String sFare;
    @BindString(R.string.via)
    String sVia;
    @BindString(R.string.Travel_date)
    String sDateLabel;
    @BindString(R.string.Loading)
    String sLoading;

    @BindColor(R.color.colorDivider)
    int colorDivider;
    @BindColor(R.color.colorPrimary)
    int colorPrimary;

    @BindString(R.string.something_went_wrong_try_again)
    String something_went_wrong;

    // IDs
    @BindView(R.id.textViewBusRoute)
    TextView textViewBusRoute;
    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;
    @BindView(R.id.textViewBusName)
    TextView textViewBusName;
    @BindView(R.id.textViewArrivingTime)
    TextView textViewArrivingTime;
    @BindView(R.id.textViewDepartureTime)
    TextView textViewDepartureTime;
    @BindView(R.id.textViewDetails)
    TextView textViewDetails;
    @BindView(R.id.textViewJourneyTime)
    TextView textViewJourneyTime;
    @BindView(R.id.textViewBus)
    TextView textViewBus;
    @BindView(R.id.textViewTravelDate)
    TextView textViewDate;
    @BindView(R.id.textViewBook)
    TextView textViewBook;
    @BindView(R.id.textViewSeatDetails)
    TextView textViewSeatDetails;
    @BindView(R.id.textViewUpper)
    TextView textViewUpper;
    @BindView(R.id.textViewLower)
    TextView textViewLower;
    @BindView(R.id.textViewTotalFare)
    TextView textViewTotalFare;

    @BindView(R.id.recyclerViewSeats)
    RecyclerView recyclerViewSeats;
    @BindView(R.id.recyclerViewUpperSeats)
    RecyclerView recyclerViewUpperSeats;
    @BindView(R.id.textViewBusType)
    TextView textViewBusType;
    @BindView(R.id.linearLayoutSeatsOptions)
    LinearLayout linearLayoutSeatsOptions;


    // METHODS
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is returned to the fragment framework; every view field below is bound
        // from it.
        View view = inflater.inflate(R.layout.layout_fragment_seat_selection, container, false);

        // Binding must happen before any view field is touched below, or those fields are still
        // null.
        ButterKnife.bind(this, view);
        imageViewBack.setVisibility(View.VISIBLE);

        // Keeps the saved state bundle; the fragment state itself is rebuilt from the arguments on
        // every call.
        bundle = savedInstanceState;
        dbHelper = new DBHelper(getActivity());

        sIMEI = AppConstants.getIMEI(getActivity());
        sIP = AppConstants.getLocalIpAddress();
        AuthKey = AppConstants.getAuthKey();
        // The lower/upper toggle stays hidden until the seat map response reports upper deck rows.
        linearLayoutSeatsOptions.setVisibility(View.GONE);
        // Access roles give the agent id that getSeats and onClearSeats put into every request and
        // hash.
        accessRoles = dbHelper.getAllAccessRoles();
        // Search details and the chosen bus come from the arguments, so the creating screen must
        // supply SEARCH_BUS and BUS.
        searchBusDetails = getArguments().getParcelable(AppConstants.IntentKeys.SEARCH_BUS);
        passengerBus = getArguments().getParcelable(AppConstants.IntentKeys.BUS);
        sKey = getArguments().getString(AppConstants.IntentKeys.KEY);
        sBusId = passengerBus.getsSubId();
        textViewBusRoute.setText(passengerBus.getsBusOperator());
        textViewBusName.setText(passengerBus.getsBusOperator());
        // Arrival and departure times are shown without their "Hrs" suffix, so "14:30 Hrs"
        // displays as "14:30 ".
        textViewArrivingTime.setText(passengerBus.getsArrivalTime().toString().replaceAll("Hrs", ""));
        textViewDepartureTime.setText(passengerBus.getsDepartureTime().replaceAll("Hrs", ""));

        // With no via stop only the bus type shows; otherwise the via label is rendered as colored
        // HTML before the type.
        if (passengerBus.getsVia().equals("")) {

            textViewDetails.setText(passengerBus.getsBusType());

        } else {

            textViewDetails.setText(HtmlCompat.fromHtml("<font color=#ec4935>" + sVia + " " + passengerBus.getsVia() + "</font> | " + passengerBus.getsBusType(), 0));

        }

        // Prefixes the journey duration with a bullet character.
        textViewJourneyTime.setText("\u2022 " + passengerBus.getsJourneyDuration());

        String format;

        // Converts the search date from yyyy-MM-dd into a short weekday plus day, month name and
        // year for the travel date label.
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");

        try {

            Date date = format1.parse(searchBusDetails.getsDate());

            SimpleDateFormat format2 = new SimpleDateFormat("E,  dd-MMM-yyyy");

            format = format2.format(date);

        } catch (ParseException e) {

            e.printStackTrace();
            // On a parse failure the label shows the travel date prefix with nothing after the
            // colon.
            format = "";

        }

        textViewBus.setText(passengerBus.getsBusName());
        textViewDate.setText(sDateLabel + " : " + format);

        // These branches overwrite the details text set above with the route, so the bus type line
        // is replaced by the route line.
        if (searchBusDetails.isReturn()) {

            // An empty boarding value means the outbound leg, which shows the normal from and to;
            // otherwise the return from and to are shown.
            if (searchBusDetails.getsBoarding().equals("")) {

                if (passengerBus.getsVia().equals("")) {

                    textViewDetails.setText(searchBusDetails.getsFrom() + " - " + searchBusDetails.getsTo());

                } else {

                    textViewDetails.setText(HtmlCompat.fromHtml(searchBusDetails.getsFrom() + " - " + searchBusDetails.getsTo() + " | <font color=#ec4935>" + sVia + " " + passengerBus.getsVia() + "</font>", 0));
                }

            } else {

                if (passengerBus.getsVia().equals("")) {

                    textViewDetails.setText(searchBusDetails.getsReturnFrom() + " - " + searchBusDetails.getsReturnTo());

                } else {
                    textViewDetails.setText(HtmlCompat.fromHtml(searchBusDetails.getsReturnFrom() + " - " + searchBusDetails.getsReturnTo() + " | <font color=#ec4935>" + sVia + " " + passengerBus.getsVia() + "</font>", 0));
                }

            }

        } else {

            if (passengerBus.getsVia().equals("")) {

                textViewDetails.setText(searchBusDetails.getsFrom() + " - " + searchBusDetails.getsTo());

            } else {

                textViewDetails.setText(HtmlCompat.fromHtml(searchBusDetails.getsFrom() + " - " + searchBusDetails.getsTo() + " | <font color=#ec4935>" + sVia + " " + passengerBus.getsVia() + "</font>", 0));
            }

        }

        // Seats are requested last, after the header views are filled, because the response
        // callback writes into the bound views.
        getSeats();

        return view;
    }

    @OnClick(R.id.textViewLower)
    void onLower() {

        // Highlights the lower tab and shows only the lower deck grid; onUpper mirrors this for
        // the upper deck.
        textViewLower.setBackgroundColor(colorPrimary);
        textViewLower.setTextColor(Color.WHITE);
        textViewUpper.setBackgroundColor(colorDivider);
        textViewUpper.setTextColor(colorPrimary);

        recyclerViewSeats.setVisibility(View.VISIBLE);
        recyclerViewUpperSeats.setVisibility(View.GONE);

    }

    @OnClick(R.id.textViewUpper)
    void onUpper() {

        textViewUpper.setBackgroundColor(colorPrimary);
        textViewUpper.setTextColor(Color.WHITE);
        textViewLower.setBackgroundColor(colorDivider);
        textViewLower.setTextColor(colorPrimary);

        recyclerViewUpperSeats.setVisibility(View.VISIBLE);
        recyclerViewSeats.setVisibility(View.GONE);

    }

    private void onClearSeats() {

        // With no connection the request is skipped and only a toast is shown.
        if (AppConstants.isConnected(getActivity())) {

            // Device id, local IP and auth key are read again so the hashes below use current
            // values.
            sIMEI = AppConstants.getIMEI(getActivity());
            sIP = AppConstants.getLocalIpAddress();
            AuthKey = AppConstants.getAuthKey();

            showProgress();

            String sURLKey = null;

            try {

                // URL key: agent id, owner id, ukey, auth key and a salt are concatenated, run
                // through SHA-512 then MD5, then combined with the auth key; changing the order
                // changes the key.
                sURLKey = AppConstants.SHA.calculateHash(AuthKey,
                        AppConstants.SHA.MD5(AppConstants.SHA.SHA512(accessRoles.getsAgentId() + AppConstants.Status.OWNER_ID + sUKey + AuthKey + "<CLEAR_SEATS_URL_SALT>")));

                // API key is built the same way from a longer ordered list that includes the
                // device id, location, IP, platform and language.
                sApiKey = AppConstants.SHA.calculateHash(AuthKey,
                        AppConstants.SHA.MD5(AppConstants.SHA.SHA512(AppConstants.Status.OWNER_ID + accessRoles.getsAgentId() + sUKey + sIMEI + sLatitude + sLongitude + sIP + AuthKey + AppConstants.Status.FROM + AppConstants.Status.PLATFORM + AppConstants.Status.LANGUAGE + "<CLEAR_SEATS_API_SALT>")));

            } catch (NoSuchAlgorithmException e) {

                // If hashing throws, the request is still sent with a null URL key and whatever
                // API key the field last held.
                e.printStackTrace();

            } catch (UnsupportedEncodingException e) {

                e.printStackTrace();

            }

            OtappApiService apiService = OtappApiInstance.getRetrofitInstance().create(OtappApiService.class);
            // Asks the server to release seats held under the current ukey for this agent and
            // device.
            Call<CancelSeat> call = apiService.clearProcessingSeats(sURLKey, AppConstants.Status.OWNER_ID, accessRoles.getsAgentId(), "" + AuthKey, sIMEI, sLatitude, sLongitude, sIP, sApiKey, sAppVersion, AppConstants.Status.PLATFORM, AppConstants.Status.LANGUAGE, AppConstants.Status.FROM, sUKey, "");

            Log.d("Log", "Owner Id : " + AppConstants.Status.OWNER_ID);
            Log.d("Log", "agent : " + accessRoles.getsAgentId());
            Log.d("Log", "IMEI: " + sIMEI);
            Log.d("Log", "Latitude : " + sLatitude);
            Log.d("Log", "Longitude : " + sLongitude);
            Log.d("Log", "IP: " + sIP);
            Log.d("Log", "AppVersion: " + sAppVersion);
            Log.d("Log", "isFrom : " + AppConstants.Status.FROM);
            Log.d("Log", "UKEY  : " + sUKey);
            Log.d("Log", "Clear Seats : " + call.request().url());

            // Retrofit runs the request in the background and delivers the result to this callback
            // on the main thread.
            call.enqueue(new Callback<CancelSeat>() {

                @Override
                public void onResponse(Call<CancelSeat> call, Response<CancelSeat> response) {

                    try {

                        // Logs the body as JSON; a null body serializes to "null", which
                        // JSONObject rejects, and that exception is caught here.
                        JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));

                        Log.d("Log", "Response bus list : " + jsonObject);

                    } catch (JSONException e) {

                        e.printStackTrace();

                    }

                    if (response.body() != null) {

                        // On success the server message is shown and this fragment is popped,
                        // which is the only way the back button leaves the screen.
                        if (response.body().status == AppConstants.Status.SUCCESS) {

                            Toast.makeText(getActivity(), response.body().message, Toast.LENGTH_SHORT).show();
                            getFragmentManager().popBackStack();

                        } else {

                            // Status 405 ends the session: stored agents and standing buses are
                            // deleted, saved login credentials are cleared, and LoginActivity
                            // opens on a fresh task.
                            if (response.body().getStatus() == 405) {

                                Toast.makeText(getActivity(), "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                dbHelper.deleteAllAgents();
                                dbHelper.deleteAllStandingBuses();
                                AppConstants.Preferences.setStringPreferences(getActivity().getApplicationContext(), AppConstants.Keys.LOGIN_USERNAME, null);
                                AppConstants.Preferences.setStringPreferences(getActivity().getApplicationContext(), AppConstants.Keys.LOGIN_PASSWORD, null);
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);

                            } else {

                                Toast.makeText(getActivity(), response.body().message, Toast.LENGTH_SHORT).show();
                                Log.d("Log", "in esle");

                            }


                        }

                    } else {

                        // A missing body leaves the user on this screen with an error toast.
                        Toast.makeText(getActivity(), "Error Null", Toast.LENGTH_SHORT).show();

                    }

                    // Every path through onResponse reaches this, so the dialog closes whatever
                    // the server answered.
                    hideProgress();

                }

                @Override
                public void onFailure(Call<CancelSeat> call, Throwable t) {

                    hideProgress();

                    Log.d("Log", "in faliurer  " + t.getMessage());

                }

            });


        } else {

            // No request was sent, so only the dialog is closed and the offline message is shown.
            hideProgress();
            Toast.makeText(getActivity(), sNoInternet, Toast.LENGTH_SHORT).show();

        }

    }

    @OnClick(R.id.imageViewBack)
    void onBack() {

        // Back does not pop directly; it clears the held seats first and pops only when the server
        // reports success.
        onClearSeats();

    }

    @OnClick(R.id.textViewBook)
    void onBook() {

        // With nothing selected the user gets a prompt instead of moving on; supervisors also get
        // a permission message.
        if (hashMapSelectedSeats.size() == 0) {

            // Access roles are read again from the database here, and the field is replaced with
            // the result.
            if ((accessRoles = dbHelper.getAllAccessRoles()) != null) {

                if (accessRoles.getsUserType().equals(AppConstants.Status.SUPERVISOR)) {

                    Toast.makeText(getActivity(), "You don't have to permission access this feature", Toast.LENGTH_SHORT).show();

                }

                Toast.makeText(getActivity(), "Please select your seat", Toast.LENGTH_SHORT).show();
            }


        } else {

            // On a return trip a stored single-leg selection means this screen is the return leg,
            // so seat counts must match; for example 2 outbound seats need exactly 2 return seats.
            if (searchBusDetails.isReturn()) {

                if(searchBusDetails.getHashMapSingleSelectedSeats() != null) {

                    if (searchBusDetails.getHashMapSingleSelectedSeats().size() == hashMapSelectedSeats.size()) {
                        // Return leg fares go to the return fare list, while the outbound or
                        // one-way leg uses the single fare list.
                        searchBusDetails.setReturnFareMinMaxArrayList(fareMinMaxArrayList);
                        onBoardingPoint();
                    } else {

                        Toast.makeText(getActivity(), "Single & Return seat count not match", Toast.LENGTH_SHORT).show();
                    }

                }else {
                    searchBusDetails.setFareMinMaxArrayList(fareMinMaxArrayList);
                    onBoardingPoint();
                }


            } else {

                searchBusDetails.setFareMinMaxArrayList(fareMinMaxArrayList);
                onBoardingPoint();

            }
        }
    }

    private void onBoardingPoint() {

        // Saves the total fare text with everything but digits and dots removed, so "Fare
        // 25,000.00" becomes "25000.00".
        if (searchBusDetails.getsBoarding().equals("")) {

            searchBusDetails.setsSingleFare(""+textViewTotalFare.getText().toString().replaceAll("[^\\d.]",""));

        } else {

            // With a boarding value set, a stored passenger bus marks this as the return leg and
            // its fare goes to the return fare field.
            if (searchBusDetails.getPassengerBus() != null) {

                searchBusDetails.setsReturnFare(""+textViewTotalFare.getText().toString().replaceAll("[^\\d.]",""));

            } else {

                searchBusDetails.setsSingleFare(""+textViewTotalFare.getText().toString().replaceAll("[^\\d.]",""));

            }

        }

        // Bundle for the boarding point screen: bus, search details, ukey, selected seats, Fare
        // and the raw seat map.
        Bundle bundle = new Bundle();
        bundle.putParcelable(AppConstants.IntentKeys.BUS, passengerBus);
        bundle.putParcelable(AppConstants.IntentKeys.SEARCH_BUS, searchBusDetails);
        bundle.putString(AppConstants.IntentKeys.KEY, sUKey);
        bundle.putSerializable("SELECTED_SEAT", hashMapSelectedSeats);
        bundle.putDouble("FARE", Fare);
        bundle.putParcelable("SEAT_MAP", seatMap);

        BoardingPointFragment fragment = new BoardingPointFragment();
        fragment.setArguments(bundle);
        FragmentTransaction fm = getActivity().getSupportFragmentManager().beginTransaction();
        // The next fragment is added on top and put on the back stack, so going back shows this
        // seat map again with its state.
        fm.add(R.id.frameLayout, fragment);
        fm.addToBackStack(null);
        fm.commit();

    }

    private void getSeats() {

        // Without a connection only the offline toast is shown and no dialog is opened.
        if (AppConstants.isConnected(getActivity())) {

            showProgress();

            sIMEI = AppConstants.getIMEI(getActivity());
            sIP = AppConstants.getLocalIpAddress();
            AuthKey = AppConstants.getAuthKey();
            sFromId = searchBusDetails.getsFromId();
            sToId = searchBusDetails.getsToId();
            sDate = searchBusDetails.getsDate();

            // For the return leg, once the outbound bus is stored, the return ids and date replace
            // the outbound ones.
            if (searchBusDetails.isReturn() && searchBusDetails.getPassengerBus() != null) {

                sFromId = searchBusDetails.getsReturnFromId();
                sToId = searchBusDetails.getsReturnToId();
                sDate = searchBusDetails.getsReturnDate();
            }

            String sURLKey = null;

            try {

                // URL key for the seat map: agent id, owner id, auth key and a salt, hashed
                // SHA-512 then MD5, then combined with the auth key.
                sURLKey = (AppConstants.SHA.calculateHash(AuthKey, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(accessRoles.getsAgentId() + AppConstants.Status.OWNER_ID + AuthKey + "<SEAT_MAP_URL_SALT>"))));

            } catch (NoSuchAlgorithmException e) {

                e.printStackTrace();

            } catch (UnsupportedEncodingException e) {

                e.printStackTrace();

            }

            try {

                // API key adds the bus ids, device id, location, IP and platform fields in a fixed
                // order; the same values are sent as parameters below.
                sApiKey = AppConstants.SHA.calculateHash(AuthKey,
                        AppConstants.SHA.MD5(AppConstants.SHA.SHA512(AppConstants.Status.OWNER_ID + accessRoles.getsAgentId() + passengerBus.getsSubId() + passengerBus.getsTdiId() + passengerBus.getsLbId() + passengerBus.getsPbiId() + passengerBus.getsAsiId() + sIMEI + sLatitude + sLongitude + sIP + AuthKey + AppConstants.Status.FROM + AppConstants.Status.PLATFORM + AppConstants.Status.LANGUAGE + passengerBus.getsApbiId() + "<SEAT_MAP_API_SALT>")));

            } catch (NoSuchAlgorithmException e) {

                e.printStackTrace();

            } catch (UnsupportedEncodingException e) {

                e.printStackTrace();

            }

            OtappApiService apiService = OtappApiInstance.getRetrofitInstance().create(OtappApiService.class);
            // The request identifies the bus by its id fields from passengerBus; language comes
            // from sLanguage and app version from sAppVersion.
            Call<JsonObject> call = apiService.getSeats(sURLKey, AppConstants.Status.OWNER_ID, accessRoles.getsAgentId(), String.valueOf(AuthKey), sIMEI, sLatitude, sLongitude, passengerBus.getsSubId(), passengerBus.getsTdiId(), passengerBus.getsLbId(), passengerBus.getsPbiId(), passengerBus.getsAsiId(), sIP, sApiKey, sAppVersion, AppConstants.Status.PLATFORM, AppConstants.Status.FROM, sLanguage, passengerBus.getsApbiId());

            Log.d("Log", "Owner Id : " + AppConstants.Status.OWNER_ID);
            Log.d("Log", "Agent Id : " + accessRoles.getsAgentId());
            Log.d("Log", "sIMEI : " + sIMEI);
            Log.d("Log", "sLatitude : " + sLatitude);
            Log.d("Log", "sLongitude : " + sLongitude);
            Log.d("Log", "Sub Id : " + passengerBus.getsSubId());
            Log.d("Log", "TDI ID : " + passengerBus.getsTdiId());
            Log.d("Log", "Lb Id : " + passengerBus.getsLbId());
            Log.d("Log", "Pbi Id : " + passengerBus.getsPbiId());
            Log.d("Log", "Asi Id : " + passengerBus.getsAsiId());
            Log.d("Log", "Ip : " + sIP);
            Log.d("Log", "sAppVersion : " + sAppVersion);
            Log.d("Log", "From : " + AppConstants.Status.FROM);
            Log.d("Log", "Apbi Id : " + passengerBus.getsApbiId());
            Log.d("Log", "Get Seats URL : " + call.request().url());

            call.enqueue(new Callback<JsonObject>() {

                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    // A missing body closes the dialog, shows a generic error and skips everything
                    // else, including storing seat types.
                    if (response.body() == null) {

                        hideProgress();
                        Toast.makeText(getActivity(), something_went_wrong, Toast.LENGTH_SHORT).show();
                        return;

                    }

                    Log.d("Log", "Seat Response : " + response.body().toString());

                    try {

                        // The Gson tree is turned back into text and reparsed so org.json getters
                        // can read it.
                        JSONObject jsonObject = new JSONObject(response.body().toString());

                        int sStatus = jsonObject.getInt("status");

                        Log.d("tagsss", "onResponse: seat selections " + sStatus);

                        // A new SeatMap is created on every response, so the adapters only ever
                        // see the statuses from the latest reply.
                        seatMap = new SeatMap();

                        if (sStatus == AppConstants.Status.SUCCESS) {

                            String sLowerSeatRows = jsonObject.getString("no_of_lower_seat_map_row");
                            String sUpperSeatRows = jsonObject.getString("no_of_upper_seat_map_row");

                            // Row counts arrive as strings and drive how many SeatRow entries are
                            // read from each deck array.
                            int lowerRowCount = Integer.parseInt(sLowerSeatRows);
                            int upperRowCount = Integer.parseInt(sUpperSeatRows);

                            // Any upper deck row shows the deck toggle and makes the upper grid
                            // get built below.
                            if (upperRowCount != 0) {

                                isUpper = true;
                                linearLayoutSeatsOptions.setVisibility(View.VISIBLE);
                            }

                            // Fresh lists per response, so a second call does not add seats after
                            // the ones from the first.
                            seatsArrayList = new ArrayList<>();
                            upperSeatsArrayList = new ArrayList<>();

                            int rowColumnCount = 0;
                            int rowColumnCountUpper = 0;

                            try {

                                // All four arrays must be present; a missing key throws, the inner
                                // catch shows a toast, and the grids are still built from whatever
                                // was parsed before.
                                JSONArray jsonArrayLowerSeatMap = jsonObject.getJSONArray("lower_seat_map");
                                JSONArray jsonArrayUpperSeatMap = jsonObject.getJSONArray("upper_seat_map");
                                JSONArray jsonArraySeatTypes = jsonObject.getJSONArray("seat_types");
                                JSONArray jsonArrayFare = jsonObject.getJSONArray("fare");

                                String isAllowDiff = jsonObject.getString("is_allowrd_diff_no_of_seat_on_return");

                                Log.d("Log", "Response : " + jsonObject);


                                // Status lists are comma separated seat numbers; the literal
                                // "NULL" or an empty string means no seat in that state.
                                String sProcessingSeats = jsonObject.getString("process_seats");
                                String sAvailableSeats = jsonObject.getString("available_seats");
                                String sReservedHeldSeats = jsonObject.getString("reserve_hold_seats");

                                Log.d("Log", "RESERVED : " + sReservedHeldSeats);
                                // The ukey returned here ties the held seats to this session for
                                // booking and for clearing.
                                sUKey = jsonObject.getString("ukey");
                                sMaxAllowedSeatsPerBooking = jsonObject.getString("max_allowed_seats_per_booking");

                                // ROW COLUMN COUNT (taken from the last lower row)

                                for (int i = 0; i < lowerRowCount; i++) {

                                    // Rows are keyed one-based, so array index 0 holds "SeatRow1".
                                    int pos = i + 1;

                                    JSONObject jsonObjectRow = jsonArrayLowerSeatMap.getJSONObject(i);

                                    String sSeatRow = "SeatRow" + pos;
                                    Log.d("Log", "SEATS ROW : " + jsonObjectRow);
                                    String sRowSeats = jsonObjectRow.getString(sSeatRow);
                                    String sSeatsRow = jsonObjectRow.getString(sSeatRow);
                                    String[] rowData = sRowSeats.split(",");
                                    // Each pass overwrites the count, so the grid span and the
                                    // per-row seat loop below use the width of the last lower row.
                                    // Shorter lower rows are padded with empty cells.
                                    // String.split drops trailing empties, so "A1,A2,,A3" gives 4
                                    // cells and "A1,A2,," gives 2.
                                    rowColumnCount = rowData.length;
                                }

                                // Second pass over the lower rows: builds status maps, fares and
                                // seat types, then adds one Seat per grid column for the row.
                                for (int i = 0; i < lowerRowCount; i++) {

                                    int pos = i + 1;

                                    JSONObject jsonObjectSeat = jsonArrayLowerSeatMap.getJSONObject(i);

                                    String sSeatRow = "SeatRow" + pos;
                                    Log.d("Log", "SEATS ROW : " + jsonObjectSeat);
                                    // Seat numbers of the current row; an empty entry between
                                    // commas becomes a blank grid cell.
                                    sSeats = jsonObjectSeat.getString(sSeatRow).split(",");

                                    // ARRAY OF PROCESSING SEATS

                                    if (!sProcessingSeats.equals("NULL")) {

                                        // The same list is split again on every row; puts into a
                                        // map are idempotent, so "A1,A2" always yields keys A1 and
                                        // A2 once.
                                        if (!sProcessingSeats.equals("")) {

                                            sProcessingSeatsArray = sProcessingSeats.split(",");

                                            for (int index = 0; index < sProcessingSeatsArray.length; index++) {

                                                String sProcessingSeat = sProcessingSeatsArray[index];
                                                hashMapProcessingSeats.put(sProcessingSeat, AppConstants.Status.PROCESSING);

                                            }
                                        }

                                    }

                                    // ARRAY OF AVAILABLE SEATS

                                    if (!sAvailableSeats.equals("NULL")) {

                                        // Available seats are collected the same way; a seat also
                                        // in the processing list still shows as processing because
                                        // that check comes first.
                                        if (!sAvailableSeats.equals("")) {

                                            sAvailableSeatsArray = sAvailableSeats.split(",");

                                            for (int index = 0; index < sAvailableSeatsArray.length; index++) {

                                                String sAvailableSeat = sAvailableSeatsArray[index];
                                                hashMapAvailableSeats.put(sAvailableSeat, AppConstants.Status.AVAILABLE);

                                            }

                                        }

                                    }


                                    // ARRAY OF RESERVED SEATS

                                    if (!sReservedHeldSeats.equals("NULL")) {

                                        // Reserved or held seats are read only in this lower pass;
                                        // the upper pass reuses the map filled here.
                                        if (!sReservedHeldSeats.equals("")) {

                                            sReservedHeldSeatsArray = sReservedHeldSeats.split(",");

                                            for (int index = 0; index < sReservedHeldSeatsArray.length; index++) {

                                                String sReservedHeldSeat = sReservedHeldSeatsArray[index];
                                                hashMapReservedHeldSeats.put(sReservedHeldSeat, AppConstants.Status.RESERVED_HELD);

                                            }

                                        }

                                    }

                                    // Rebuilt on every row from the same array, so after the loop
                                    // it holds one entry per fare object in the response.
                                    fareMinMaxArrayList = new ArrayList<>();

                                    // parsing fare data
                                    for (int j = 0; j < jsonArrayFare.length(); j++) {

                                        JSONObject jsonObject1 = jsonArrayFare.getJSONObject(j);

                                        String currency = jsonObject1.getString("currency");
                                        String fare = jsonObject1.getString("fare");
                                        String min = jsonObject1.getString("min");
                                        String max = jsonObject1.getString("max");

                                        Log.d("PassengerDetailsFragmen", "onResponse: MIN - " + min);
                                        Log.d("PassengerDetailsFragmen", "onResponse: MAX - " + max);

                                        // Each fare object keeps its currency, fare, min and max
                                        // strings unchanged.
                                        FareMinMax fareMinMax = new FareMinMax(currency, fare, min, max);

                                        fareMinMaxArrayList.add(fareMinMax);
                                    }


                                    // ARRAY OF SEAT TYPE LIST

                                    for (int j = 0; j < jsonArraySeatTypes.length(); j++) {

                                        JSONObject jsonObject1 = jsonArraySeatTypes.getJSONObject(j);

                                        String sSeatTypeId = jsonObject1.getString("seat_type_id");
                                        String sSeatTypeName = jsonObject1.getString("seat_type_name");
                                        String sSeatType = jsonObject1.getString("seats");
                                        JSONArray jsonArray = jsonObject1.getJSONArray("fare");

                                        // Each seat type lists its seats as a comma string; the
                                        // type is attached to every listed seat.
                                        if (!sSeatType.equals("") && !sSeatType.equals("NULL")) {

                                            sSeatTypeArray = sSeatType.split(",");

                                            for (int j1 = 0; j1 < sSeatTypeArray.length; j1++) {

                                                String sMinFare = "";
                                                String sMaxFare = "";
                                                String sFARE = "";

                                                // Picks the fare entry whose currency matches the
                                                // search currency ignoring case; the last match wins
                                                // and no match leaves all three values empty.
                                                for (int k = 0; k < jsonArray.length(); k++) {

                                                    JSONObject jsonObject2 = jsonArray.getJSONObject(k);

                                                    String currency = jsonObject2.getString("currency");
                                                    String fare = jsonObject2.getString("fare");
                                                    String min = jsonObject2.getString("min");
                                                    String max = jsonObject2.getString("max");

                                                    if (searchBusDetails.getsCurrency().toLowerCase().equals(currency.toLowerCase())) {

                                                        sFARE = fare;
                                                        sMinFare = min;
                                                        sMaxFare = max;

                                                    }

                                                }

                                                // A fresh SeatType per seat; a seat listed under two
                                                // types keeps the one read later.
                                                String sSeatNo = sSeatTypeArray[j1];
                                                SeatType seatType = new SeatType(sSeatTypeName, sSeatTypeId);
                                                seatType.setsMinFare(sMinFare);
                                                seatType.setsMaxFare(sMaxFare);
                                                seatType.setsFARE(sFARE);

                                                Log.d("TAG", "onResponse: sSeatTYpe -- " + sSeatNo);

                                                hashMapSeatsTypes.put(sSeatNo, seatType);

                                            }

                                        }
                                    }

                                    // SETTING TYPE ON SEATS AND ADDING SEATS IN ARRAYLIST

                                    for (int j = 0; j < rowColumnCount; j++) {

                                        // Rows shorter than the last row are padded: with 5
                                        // columns and a row "A1,A2,,A3", index 4 is past the array
                                        // and becomes "".
                                        String sSeatNo = j < sSeats.length ? sSeats[j] : "";

                                        Log.d("Log", "Seat : " + sSeatNo);

                                        Seat seat;

                                        // Status precedence is processing, then reserved or held,
                                        // then available; a seat in none of these lists, including
                                        // a blank padding cell, is marked BOOKED.
                                        if (hashMapProcessingSeats.containsKey(sSeatNo)) {
                                            seat = new Seat(sSeatNo, AppConstants.Status.PROCESSING);
                                        } else if (hashMapReservedHeldSeats.containsKey(sSeatNo)) {
                                            seat = new Seat(sSeatNo, AppConstants.Status.RESERVED_HELD);
                                        } else if (hashMapAvailableSeats.containsKey(sSeatNo)) {
                                            seat = new Seat(sSeatNo, AppConstants.Status.AVAILABLE);
                                        } else {
                                            seat = new Seat(sSeatNo, AppConstants.Status.BOOKED);
                                        }

                                        // Copies type name, id and fares onto the seat only when
                                        // the seat has a type entry; otherwise those fields keep
                                        // the Seat defaults.
                                        if (hashMapSeatsTypes.containsKey(sSeatNo)) {
                                            SeatType seatType = hashMapSeatsTypes.get(sSeatNo);

                                            seat.setsType(seatType.getsType());
                                            seat.setsTypeId(seatType.getsTypeId());
                                            seat.setsFare(seatType.getsFARE());
                                            seat.setsMaxFare(seatType.getsMaxFare());
                                            seat.setsMinFare(seatType.getsMinFare());

                                        }

                                        seatsArrayList.add(seat);
                                    }

                                }

                                // Upper deck rows are read the same way, but each row sets the
                                // upper column count, so the last row's width sets the upper grid
                                // span.
                                for (int k = 0; k < upperRowCount; k++) {

                                    int pos = k + 1;

                                    JSONObject jsonObjectSeatUpper = jsonArrayUpperSeatMap.getJSONObject(k);

                                    String sSeatRowUpper = "SeatRow" + pos;
                                    Log.d("Log", "SEATS ROW : " + jsonObjectSeatUpper);
                                    String sSeatUpper = jsonObjectSeatUpper.getString(sSeatRowUpper);
                                    sSeats = sSeatUpper.split(",");

                                    rowColumnCountUpper = sSeats.length;

                                    // ARRAY OF PROCESSING SEATS

                                    if (!sProcessingSeats.equals("NULL")) {

                                        // Processing seats are merged into the same map as before,
                                        // so it covers both decks.
                                        if (!sProcessingSeats.equals("")) {

                                            sProcessingSeatsArray = sProcessingSeats.split(",");

                                            for (int index = 0; index < sProcessingSeatsArray.length; index++) {

                                                String sProcessingSeat = sProcessingSeatsArray[index];
                                                hashMapProcessingSeats.put(sProcessingSeat, AppConstants.Status.PROCESSING);

                                            }
                                        }

                                    }

                                    // ARRAY OF AVAILABLE SEATS


                                    if (!sAvailableSeats.equals("NULL")) {

                                        // Available seats are merged the same way; map keys keep
                                        // each seat once.
                                        if (!sAvailableSeats.equals("")) {

                                            sAvailableSeatsArray = sAvailableSeats.split(",");

                                            for (int index = 0; index < sAvailableSeatsArray.length; index++) {

                                                String sAvailableSeat = sAvailableSeatsArray[index];
                                                hashMapAvailableSeats.put(sAvailableSeat, AppConstants.Status.AVAILABLE);

                                            }
                                        }

                                    }


                                    // ARRAY OF SEAT TYPE LIST

                                    for (int j = 0; j < jsonArraySeatTypes.length(); j++) {

                                        JSONObject jsonObject1 = jsonArraySeatTypes.getJSONObject(j);

                                        String sSeatTypeId = jsonObject1.getString("seat_type_id");
                                        String sSeatTypeName = jsonObject1.getString("seat_type_name");
                                        String sSeatType = jsonObject1.getString("seats");
                                        JSONArray jsonArray = jsonObject1.getJSONArray("fare");

                                        // Only types whose seat list contains a comma are read
                                        // here; each listed seat gets a SeatType that carries the
                                        // fare alone, replacing any entry from the lower pass.
                                        if (sSeatType.contains(",")) {

                                            sSeatTypeArray = sSeatType.split(",");

                                            for (int j1 = 0; j1 < sSeatTypeArray.length; j1++) {

                                                String sFARE = "";

                                                for (int l = 0; l < jsonArray.length(); l++) {

                                                    JSONObject jsonObject2 = jsonArray.getJSONObject(l);

                                                    String currency = jsonObject2.getString("currency");
                                                    String fare = jsonObject2.getString("fare");
                                                    String min = jsonObject2.getString("min");
                                                    String max = jsonObject2.getString("max");

                                                    // Same case-insensitive currency match as the lower
                                                    // pass, keeping only the fare value.
                                                    if (searchBusDetails.getsCurrency().toLowerCase().equals(currency.toLowerCase())) {

                                                        sFARE = fare;
                                                    }

                                                }

                                                String sSeatNo = sSeatTypeArray[j1];
                                                SeatType seatType = new SeatType(sSeatTypeName, sSeatTypeId);
                                                seatType.setsFARE(sFARE);

                                                hashMapSeatsTypes.put(sSeatNo, seatType);

                                            }

                                        }
                                    }

                                    // SETTING TYPE ON SEATS AND ADDING SEATS IN ARRAYLIST

                                    for (int j = 0; j < sSeats.length; j++) {

                                        // Upper rows are not padded; each seat in the row string
                                        // becomes one cell.
                                        String sSeatNo = sSeats[j];
                                        Seat seat;

                                        if (hashMapProcessingSeats.containsKey(sSeatNo)) {
                                            seat = new Seat(sSeatNo, AppConstants.Status.PROCESSING);
                                        } else if (hashMapReservedHeldSeats.containsKey(sSeatNo)) {
                                            seat = new Seat(sSeatNo, AppConstants.Status.RESERVED_HELD);
                                        } else if (hashMapAvailableSeats.containsKey(sSeatNo)) {
                                            seat = new Seat(sSeatNo, AppConstants.Status.AVAILABLE);
                                        } else {
                                            seat = new Seat(sSeatNo, AppConstants.Status.BOOKED);
                                        }

                                        // Upper seats receive type, id and fare; min and max fares
                                        // are not copied here.
                                        if (hashMapSeatsTypes.containsKey(sSeatNo)) {
                                            SeatType seatType = hashMapSeatsTypes.get(sSeatNo);

                                            seat.setsType(seatType.getsType());
                                            seat.setsTypeId(seatType.getsTypeId());
                                            seat.setsFare(seatType.getsFARE());

                                        }

                                        upperSeatsArrayList.add(seat);

                                    }

                                }

                                // The raw status strings are kept so the adapters and later
                                // screens can check a seat's state by number.
                                seatMap.setsAvailableSeats(sAvailableSeats);
                                seatMap.setsProcessingSeats(sProcessingSeats);
                                seatMap.setsReservedHeldSeats(sReservedHeldSeats);

                            } catch (JSONException e) {

                                // Parse errors inside the seat map show the exception message; the
                                // grids below are still set up.
                                Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                                e.printStackTrace();

                            }


                            // SETTING UP RECYCLERVIEW

                            GridLayoutManager gridLayoutManagerSeat = new GridLayoutManager(getActivity(), rowColumnCount);
                            // Seats are laid out row-major, so a span of rowColumnCount wraps
                            // every block of that many seats into one row; 5 columns and 10 seats
                            // give 2 rows.
                            recyclerViewSeats.setLayoutManager(gridLayoutManagerSeat);
                            // Both adapters share the same callback, ukey, seat map, seat limit
                            // and selection map, so seat counts and limits apply across both
                            // decks.
                            seatAdapter = new SeatAdapter(getActivity(), seatsArrayList, SeatSelectionFragment.this::onSeatChanged, searchBusDetails, passengerBus, sUKey, seatMap, sMaxAllowedSeatsPerBooking, hashMapSelectedSeats);
                            recyclerViewSeats.setAdapter(seatAdapter);

                            // The upper grid is built only when the response reported upper rows;
                            // otherwise upperSeatAdapter stays null.
                            if (isUpper) {

                                GridLayoutManager gridLayoutManagerUpperSeat = new GridLayoutManager(getActivity(), rowColumnCountUpper);
                                recyclerViewUpperSeats.setLayoutManager(gridLayoutManagerUpperSeat);
                                upperSeatAdapter = new SeatAdapter(getActivity(), upperSeatsArrayList, SeatSelectionFragment.this::onSeatChanged, searchBusDetails, passengerBus, sUKey, seatMap, sMaxAllowedSeatsPerBooking, hashMapSelectedSeats);
                                recyclerViewUpperSeats.setAdapter(upperSeatAdapter);
                            }

                        } else if (sStatus == 405) {

                            // Status 405 here clears the session the same way as in onClearSeats
                            // and sends the user to login.
                            String sMessage = jsonObject.getString("message");
                            Toast.makeText(getActivity(), "Error : " + sMessage, Toast.LENGTH_SHORT).show();
                            dbHelper.deleteAllAgents();
                            dbHelper.deleteAllStandingBuses();
                            AppConstants.Preferences.setStringPreferences(getActivity().getApplicationContext(), AppConstants.Keys.LOGIN_USERNAME, null);
                            AppConstants.Preferences.setStringPreferences(getActivity().getApplicationContext(), AppConstants.Keys.LOGIN_PASSWORD, null);

                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);

                        } else {

                            // Any other status shows the server message and leaves the grids
                            // empty.
                            String sMessage = jsonObject.getString("message");
                            Toast.makeText(getActivity(), "Error : " + sMessage, Toast.LENGTH_SHORT).show();

                        }

                    } catch (JSONException e) {

                        e.printStackTrace();

                    }

                    // Runs after every response with a body, so the search details get the seat
                    // type map even when the status was not success.
                    searchBusDetails.setHashMapSeatsTypes(hashMapSeatsTypes);

                    hideProgress();

                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {

                    // Network failures close the dialog and show the error text; no retry is made.
                    hideProgress();
                    Toast.makeText(getActivity(), "Error " + t.getMessage(), Toast.LENGTH_SHORT).show();

                }

            });

        } else {

            // No dialog was opened on this path, so none needs closing.
            Toast.makeText(getActivity(), sNoInternet, Toast.LENGTH_SHORT).show();

        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Closing the shared dialog on pause stops it staying on screen after the fragment leaves.
        AppConstants.closeProgressDialog();
    }

    private void showProgress() {

        // Checking first avoids opening a second dialog when one is already showing.
        if (!AppConstants.isProgressDialogShowing())
            AppConstants.showProgressDialog(getActivity());

    }

    private void hideProgress() {

        AppConstants.closeProgressDialog();
    }

    @Override
    public void onLocationChanged(Location location) {

        // Later requests and hashes pick up these strings; the request already in flight keeps its
        // old values.
        sLatitude = String.valueOf(location.getLatitude());
        sLongitude = String.valueOf(location.getLongitude());

    }


    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

        // If neither fine nor coarse location permission is granted, updates are not requested.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;
        }

        // Asks for GPS updates every 5000 ms or 5 m moved, with this fragment as the listener.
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

        // Stores the fix as strings for the next request, then stops the app location manager.
        sLatitude = String.valueOf(latLng.latitude);
        sLongitude = String.valueOf(latLng.longitude);

        if (latLng != null) {

            appLocationManager.stopLocationManager();
        }


    }

    @Override
    public void onSeatChanged(String sseat, String status, String sfare) {


        Log.d("tagssss", "onSeatChanged: seatno" + sseat);
        Log.d("tagssss", "onSeatChanged: status" + status);
        Log.d("tagssss", "onSeatChanged: sfare" + sfare);

        // Finds the lower seat with this number whose status is SELECTED and gives it the new
        // status; only such a seat is matched.
        if (seatsArrayList != null) {
            for (int i = 0; i < seatsArrayList.size(); i++) {

                Seat seat = seatsArrayList.get(i);

                if (seat.getsStatus().equals(AppConstants.Status.SELECTED)) {

                    if (seat.getsSeatNo().equals(sseat)) {

                        seatsArrayList.get(i).setsStatus(status);

                        // A seat going back to AVAILABLE gets the fare value passed with the
                        // change.
                        if (status.equals(AppConstants.Status.AVAILABLE)) {

                            seatsArrayList.get(i).setsFare(sfare);

                        }

                        // Setting the index to the size ends the loop after the first match, since
                        // seat numbers are unique within a deck.
                        i = seatsArrayList.size();


                    }
                }
            }
        }

        // The upper deck gets the same update; a seat number present on only one deck changes
        // there alone.
        if (upperSeatsArrayList != null) {
            for (int j = 0; j < upperSeatsArrayList.size(); j++) {

                Seat seat = upperSeatsArrayList.get(j);

                if (seat.getsStatus().equals(AppConstants.Status.SELECTED)) {

                    if (seat.getsSeatNo().equals(sseat)) {

                        upperSeatsArrayList.get(j).setsStatus(status);

                        if (status.equals(AppConstants.Status.AVAILABLE)) {

                            upperSeatsArrayList.get(j).setsFare(sfare);

                        }

                        j = upperSeatsArrayList.size();

                    }
                }
            }
        }

        // A non-empty fare from the adapter replaces the total fare text; null or empty leaves the
        // old total.
        if (sfare != null && !sfare.equals("")) {

            textViewTotalFare.setText(sfare);

        }

        // Fare is reset before the selection is rebuilt, so the FARE passed to the next screen is
        // 0 unless set elsewhere.
        Fare = 0;
        getSelectedSeats();


    }

    private void getSelectedSeats() {

        // The selection is rebuilt from the seat lists on each change instead of being patched.
        sSelectedSeats = "";
        hashMapSelectedSeats = new HashMap<>();

        // Every lower seat still marked SELECTED goes into the map under its full number.
        for (int i = 0; i < seatsArrayList.size(); i++) {

            Seat seat = seatsArrayList.get(i);

            if (seat.getsStatus().equals(AppConstants.Status.SELECTED)) {

                hashMapSelectedSeats.put(seat.getsSeatNo(), seat);

                    String seatName = seat.getsSeatNo();

                    // Only the part after the last dash is shown, so "L-12" displays as "12" while
                    // the map key stays "L-12".
                    if (seatName.contains("-")) {

                        String[] split = seatName.split("-");
                        seatName = split[split.length - 1];
                    }

                // Every name is added with a leading comma, so "A1" then "L-12" gives ",A1,12";
                // updateFare strips the first comma.
                sSelectedSeats = sSelectedSeats + "," + seatName;
            }
        }

        // Upper deck seats are added after the lower ones, so the label lists lower seats first.
        if (upperSeatsArrayList != null) {
            for (int j = 0; j < upperSeatsArrayList.size(); j++) {

                Seat seat = upperSeatsArrayList.get(j);
                if (seat.getsStatus().equals(AppConstants.Status.SELECTED)) {

                    hashMapSelectedSeats.put(seat.getsSeatNo(), seat);

                    String seatName = seat.getsSeatNo();

                        if (seatName.contains("-")) {

                            String[] split = seatName.split("-");
                            seatName = split[split.length - 1];

                        }
                    sSelectedSeats = sSelectedSeats+ "," + seatName;
                }
            }
        }

        // The label and grids are refreshed before the adapters get the new map.
        updateFare();

        // Both adapters get the new map reference, since the old one they held was replaced above.
        if (seatAdapter != null) {
            seatAdapter.selectedSeats(hashMapSelectedSeats);
        }

        if (upperSeatAdapter != null) {

            upperSeatAdapter.selectedSeats(hashMapSelectedSeats);

        }
    }

    private void updateFare() {


        // Removes the single leading comma, turning ",A1,12" into "A1,12"; an empty string is left
        // empty.
        if (sSelectedSeats.startsWith(",")) {

            sSelectedSeats = sSelectedSeats.substring(1, sSelectedSeats.length());

        }

        textViewSeatDetails.setText(sSelectedSeats);
        // Redraws both grids so the seat status changes from onSeatChanged become visible.
        seatAdapter.notifyDataSetChanged();

        if (upperSeatAdapter != null) {

            upperSeatAdapter.notifyDataSetChanged();

        }

    }
}
