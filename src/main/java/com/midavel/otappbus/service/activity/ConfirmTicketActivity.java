/*
 * Looks up an existing ticket from the number an agent types and, when the server confirms it,
 * opens a details screen with it. A submit click checks that the field is not empty.
 * onGetTicketDetails then checks connectivity, builds two hashed keys from the agent id, owner id,
 * auth key, ticket number and device values, and sends an asynchronous Retrofit request. The
 * callback has three outcomes: a success with an open ticket forwards the ticket and branding
 * strings to the next screen, status 405 wipes local login data and returns to login, and anything
 * else shows the server message. A shared progress dialog is shown before the call and closed in
 * each callback path and on pause.
 */
package com.midavel.otappbus.service.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sagereal.api.Printer;
import com.midavel.otappbus.R;
import com.midavel.otappbus.service.db.DBHelper;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.helper.AppLocationManager;
import com.midavel.otappbus.service.helper.sunmi.utils.SunmiPrintHelper;
import com.midavel.otappbus.service.model.AccessRoles;
import com.midavel.otappbus.service.model.DuplicateTicketDetails;
import com.midavel.otappbus.service.model.PrintDetails;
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
 * Lookup results live in instance fields and are overwritten by each new lookup; onSuccess reads
 * them after the callback has stored them.
 */
public class ConfirmTicketActivity extends AppCompatActivity {
    @BindView(R.id.textViewSubmit)
    TextView textViewSubmit;
    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;
    @BindView(R.id.textViewScreenTitle)
    TextView textViewScreenTitle;
    @BindView(R.id.editTextTP)
    EditText editTextTP;
    private boolean isPasswordVisible = false;
    private AppLocationManager appLocationManager;
    private LocationManager locationManager;
    /**
     * Last response body whose status was success; onSuccess puts it in the intent under
     * TICKET_DETAILS.
     */
    private DuplicateTicketDetails duplicateTicketDetails;
    private String sCurrency = "TSH. ";
    /**
     * Refreshed at the start of each lookup: sApiKey is the hashed request signature and sTicketNo
     * is the raw field text sent alongside it.
     */
    private String sIMEI, sIP, sApiKey, sTicketNo;
    /**
     * Used three ways in one request: as the first argument to calculateHash, inside both hashed
     * strings, and sent as text. All three must come from the same read.
     */
    private int AuthKey;
    private ProgressDialog progressDialog;
    private String sAppVersion = AppConstants.Status.APP_VERSION_API;
    /**
     * Sent as request fields and folded into the API key string; no code here changes them, so
     * each request carries "0.0" for both.
     */
    private String sLatitude = "0.0", sLongitude = "0.0";
    /**
     * Agent record loaded once in onCreate; its id feeds both hashes and the request itself.
     */
    private AccessRoles agent;
    private DBHelper dbHelper;
    private Bundle bundle;
    private SunmiPrintHelper sunmiPrintHelper;
    private Printer printer;
    private String sAppVersionPrint = "";
    private ArrayList<PrintDetails> printDetailsArrayList = new ArrayList<>();
    private String sEmail, sPassword, sBookingType;
    /**
     * Branding and contact values copied out of a successful response and forwarded as intent
     * extras by onSuccess.
     */
    String app_logo,brandName,slogan,webUrl,traURL,AgentPhoneNo;
    /**
     * These string fields are filled in by the generated binder when ButterKnife.bind runs in
     * onCreate, and are null before that.
     */
    @BindString(R.string.Loading)
    String sLoading;
    @BindString(R.string.no_internet_connection)
    String sNoInternet;
    @BindString(R.string._enter_ticket_number)
    String sTicketNoError;
    @BindString(R.string.printing)
    String sPrinting;
    @BindString(R.string.cargo_bus_name_colon)
    String sCargoBusName;
    @BindString(R.string.ticket_no_colon)
    String sTicketNoL;
    @BindString(R.string.cargo_bus_no_colon)
    String sCargoBusNo;
    @BindString(R.string.journey_route_colon)
    String sJourneyRoute;
    @BindString(R.string.traveldate)
    String sTravelDate;
    @BindString(R.string.reporting_time)
    String sReportingTime;
    @BindString(R.string.departuretime)
    String sDepartureTimeLabel;
    @BindString(R.string.arrival_date_time)
    String sArrivalTimeLabel;
    @BindString(R.string.number_of_cargo_colon)
    String sNumbeOfCargo;
    @BindString(R.string.paid_amount_colon)
    String sPaidAmountLabel;
    @BindString(R.string.Number_of_cargo)
    String Number_of_cargo;
    @BindString(R.string.Paid_amount)
    String Paid_amount;
    @BindString(R.string.Sender_details)
    String Sender_details;
    @BindString(R.string.Sender_name)
    String Sender_name;
    @BindString(R.string.Total_Seats_Amount)
    String Total_Seats_Amount;
    @BindString(R.string.Total_Cargo_Amount)
    String Total_Cargo_Amount;
    @BindString(R.string.Grand_Total_Amount)
    String Grand_Total_Amount;
    @BindString(R.string.Booking_date)
    String Booking_date;
    @BindString(R.string.cargo)
    String cargo;
    @BindString(R.string.Sender_Phone_No)
    String Sender_Phone_No;
    @BindString(R.string.Receiver_Phone_No)
    String Receiver_Phone_No;
    @BindString(R.string.cargo_name)
    String cargo_name;
    @BindString(R.string.cargo_weight)
    String cargo_weight;
    @BindString(R.string.agent_name)
    String agent_name;
    @BindString(R.string.booked_agent_name)
    String booked_agent_name;
    @BindString(R.string.Bus_Name)
    String sBusNameL;
    @BindString(R.string.Bus_No)
    String sBusNoL;
    @BindString(R.string.Single_fare)
    String single_fare;
    @BindString(R.string.total_fare_colon)
    String total_fare;
    @BindString(R.string.Passenger_Details)
    String Passenger_Details;
    @BindString(R.string.Phone_No)
    String Phone_No;
    @BindString(R.string.from)
    String from;
    @BindString(R.string.To)
    String to;
    @BindString(R.string.Seat_Numbers)
    String Seat_Numbers;
    @BindString(R.string.name)
    String name;
    @BindString(R.string.Duplicate_Copy)
    String Duplicate_Copy;
    @BindString(R.string.cargo_value)
    String cargo_value;
    @BindString(R.string.cargo_receipt)
    String cargo_receipt;
    @BindString(R.string.cargo_bus_no_colon)
    String bus_no;
    @BindString(R.string.print_end_message)
    String print_end_message;
    @BindString(R.string.Number_of_passengers)
    String Number_of_passengers;
    @BindString(R.string.printing)
    String printing;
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
    @BindString(R.string.confirm_ticket)
    String sPrinDuplicateTicket;
    @BindString(R.string.booking_id)
    String booking_id;
    @BindString(R.string.bus_company)
    String bus_company;
    @BindString(R.string.company_phone)
    String company_phone;
    @BindString(R.string.bus_amenities)
    String bus_amenities;
    @BindString(R.string.company_address)
    String company_address;
    @BindString(R.string.company_tin)
    String company_tin;
    @BindString(R.string.boarding_point)
    String boarding_point;
    @BindString(R.string.dropping_point)
    String dropping_point;
    @BindString(R.string.tra_verification_id)
    String tra_verification_id;
    @BindString(R.string.via)
    String sVia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_ticket);
        // Must run after setContentView, because the binder finds the views in the inflated layout
        // and throws if a required one is missing.
        ButterKnife.bind(this);
        imageViewBack.setVisibility(View.VISIBLE);
        textViewScreenTitle.setText(sPrinDuplicateTicket);
        // Device values and the auth key read here are read again before each request in
        // onGetTicketDetails.
        sIMEI = AppConstants.getIMEI(this);
        sIP = AppConstants.getLocalIpAddress();
        AuthKey = AppConstants.getAuthKey();
        dbHelper = new DBHelper(this);
        // The agent is read once per activity instance, and every later lookup on this screen uses
        // this same record.
        agent = dbHelper.getAllAccessRoles();
    }

    @OnClick(R.id.textViewSubmit)
    void textViewSubmit() {
        // Only an exactly empty field is rejected; a field holding spaces passes and is sent as
        // typed.
        if (editTextTP.getText().toString().equals(""))
            editTextTP.setError(sTicketNoError);
        else
            onGetTicketDetails();
    }

    /**
     * Sends the ticket lookup only when connected; otherwise it shows the no-internet toast and
     * leaves the dialog untouched. The dialog is shown before hashing, so it is visible while keys
     * are built and the request is queued.
     */
    private void onGetTicketDetails() {
        if (AppConstants.isConnected(this)) {
            // Read again for each request so the hashes and the sent fields use the same current
            // IMEI, IP and auth key.
            sIMEI = AppConstants.getIMEI(this);
            sIP = AppConstants.getLocalIpAddress();
            AuthKey = AppConstants.getAuthKey();
            showProgress();
            sTicketNo = editTextTP.getText().toString();
            // Starts null and stays null if hashing throws; the exceptions are only printed, so
            // the request is still built and sent.
            String sKey = null;
            try {
                // sKey is calculateHash, keyed by AuthKey, over the MD5 of the SHA-512 of agent
                // id, owner id, auth key, ticket number and a fixed suffix, joined in that order.
                sKey = AppConstants.SHA.calculateHash(
                        AuthKey, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(
                                agent.getsAgentId() +
                                        AppConstants.Status.OWNER_ID +
                                        AuthKey + sTicketNo +  "YOUR_KEY_SALT")));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The second signature input covers the other fields the request carries, in a fixed
            // order; any change to the order or to the set of values gives a different sApiKey.
            String sKey1 = AppConstants.Status.OWNER_ID
                    + agent.getsAgentId() + sTicketNo
                    + sIMEI + sLatitude + sLongitude + sIP + AuthKey
                    + AppConstants.Status.FROM + AppConstants.Status.PLATFORM + AppConstants.Status.LANGUAGE
                    + "YOUR_API_KEY_SALT";
            try {
                sApiKey = AppConstants.SHA.calculateHash(
                        AuthKey,
                        AppConstants.SHA.MD5(
                                AppConstants.SHA.SHA512(sKey1)));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // Both hashes travel with the raw fields they were built from, and AuthKey is sent as
            // its decimal string.
            Call<DuplicateTicketDetails> duplicateTicket =
                    OtappApiInstance.getRetrofitInstance().create(OtappApiService.class).
                            getTicketInfo(sKey, sIMEI, agent.getsAgentId(), sTicketNo, sLatitude,
                                    sLongitude, sIP, AppConstants.Status.OWNER_ID,
                                    String.valueOf(AuthKey), sApiKey, sAppVersion,
                                    AppConstants.Status.PLATFORM, AppConstants.Status.LANGUAGE,
                                    AppConstants.Status.FROM);

            // request() exposes the URL Retrofit built, before the call is queued.
            Log.d("Log", "Ticket Info URL : " + duplicateTicket.request().url());
            Log.d("Log", "sIMEI : " + sIMEI);
            Log.d("Log", "Agent Id : " + agent.getsAgentId());
            Log.d("Log", "Ticket No : " + sTicketNo);
            Log.d("Log", "sLatitude : " + sLatitude);
            Log.d("Log", "sLongitude : " + sLongitude);
            Log.d("Log", "sIP : " + sIP);
            Log.d("Log", "OWNER ID : " + AppConstants.Status.OWNER_ID);
            Log.d("Log", "sAppVersion : " + sAppVersion);
            Log.d("Log", "FROM : " + AppConstants.Status.FROM);

            // enqueue runs the call off the main thread and, on Android, delivers onResponse or
            // onFailure back on it, so the UI calls inside are allowed.
            duplicateTicket.enqueue(new Callback<DuplicateTicketDetails>() {
                @Override
                public void onResponse(Call<DuplicateTicketDetails> call, Response<DuplicateTicketDetails> response) {
                    // Retrofit leaves body() null for non-success HTTP codes or an empty body, and
                    // only the HTTP status message is shown then.
                    if (response.body() == null) {
                        hideProgress();
                        Toast.makeText(ConfirmTicketActivity.this, "" + response.message(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The JSON copy is built only for the debug log; a conversion error shows a
                    // toast but does not stop the status handling below.
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(new Gson().toJson(response.body()));
                        Log.d("Log", "Response : " + jsonObject);
                    } catch (JSONException e) {
                        Toast.makeText(ConfirmTicketActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                    if (response.body().getsStatus() == AppConstants.Status.SUCCESS) {
                        duplicateTicketDetails = response.body();
                        sBookingType = duplicateTicketDetails.getsBookingType();

                        // app_logo changes only when the response carries a non-empty logo;
                        // otherwise the value from an earlier lookup on this screen stays and is
                        // forwarded.
                        if(response.body().getDuplicateTicket().getApp_logo()!= null && !TextUtils.isEmpty(response.body().getDuplicateTicket().getApp_logo())) {
                            String[] separated  = response.body().getDuplicateTicket().getApp_logo().split(",");
                            // Keeps the second comma-separated piece, so "head,body" gives "body";
                            // the value needs at least one comma for index 1 to exist.
                            app_logo = separated[1];

                        }
                        AgentPhoneNo = response.body().getAgent_phone();
                        brandName = response.body().getDuplicateTicket().getBrand_name();
                        slogan= response.body().getDuplicateTicket().getSlogan();
                        webUrl =  response.body().getDuplicateTicket().getWeb_url();
                        traURL =  response.body().getsTRAURL();

                        // Only ticket status "0" or "5" opens the details screen; any other status
                        // ends with the dialog closed and no message.
                        if (duplicateTicketDetails.getsTicketStatus().equals("0") || duplicateTicketDetails.getsTicketStatus().equals("5")) {
                            Log.d("tagsss", "onResponse: tra id confirm ticket" + duplicateTicketDetails.getsTRAID());
                            onSuccess();
                        }
                    } else if (response.body().getsStatus() == 405) {
                        Toast.makeText(ConfirmTicketActivity.this,"" + response.body().getsMessage(), Toast.LENGTH_SHORT).show();
                        dbHelper.deleteAllAgents();
                        dbHelper.deleteAllStandingBuses();
                        AppConstants.Preferences.setStringPreferences(getApplicationContext(), AppConstants.Keys.LOGIN_USERNAME, null);
                        AppConstants.Preferences.setStringPreferences(getApplicationContext(), AppConstants.Keys.LOGIN_PASSWORD, null);
                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getApplicationContext(), response.body().getsMessage(), Toast.LENGTH_SHORT).show();
                    }
                    // Reached by every branch that has a body, including after onSuccess or the
                    // login redirect has already started an activity.
                    hideProgress();
                }

                @Override
                public void onFailure(Call<DuplicateTicketDetails> call, Throwable t) {
                    // Network errors and failures reading the response land here instead of
                    // onResponse.
                    hideProgress();
                    Toast.makeText(ConfirmTicketActivity.this, ""+t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else
            Toast.makeText(this, sNoInternet, Toast.LENGTH_SHORT).show();
    }

    /**
     * Clears the field so that returning to this screen starts empty, then forwards the whole
     * response and the six branding strings. putExtra accepts DuplicateTicketDetails only because
     * it is Serializable or Parcelable.
     */
    private void onSuccess() {
        editTextTP.setText("");
        Intent intent = new Intent(this, ReserveHoldTicketDetailsActivity.class);
        intent.putExtra("TICKET_DETAILS",duplicateTicketDetails);
        intent.putExtra("app_logo", app_logo );
        intent.putExtra("brandName", brandName);
        intent.putExtra("slogan", slogan);
        intent.putExtra("webUrl", webUrl);
        intent.putExtra("traURL", traURL);
        intent.putExtra("AgentPhoneNo", AgentPhoneNo);
        startActivity(intent);
    }
    /**
     * Closes the shared dialog when the screen leaves the foreground, for example while the
     * details screen opens over it.
     */
    @Override
    public void onPause() {
        super.onPause();
        AppConstants.closeProgressDialog();
    }

    /**
     * Prevents a second dialog when one from an earlier lookup is still showing.
     */
    private void showProgress() {
         if (!AppConstants.isProgressDialogShowing())
            AppConstants.showProgressDialog(this);

    }

    private void hideProgress() {

               AppConstants.closeProgressDialog();

    }

    /**
     * Ends this screen without cancelling a lookup in flight, so its callback can still run
     * afterwards.
     */
    @OnClick(R.id.imageViewBack)
    void onBack() {
        finish();
    }
}
