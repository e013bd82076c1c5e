package com.midavel.otappbus.service.activity;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.iposprinter.iposprinterservice.IPosPrinterCallback;
import com.iposprinter.iposprinterservice.IPosPrinterService;
import com.sagereal.api.Printer;
import com.midavel.otappbus.R;
import com.midavel.otappbus.Utils.ThreadPoolManager;
import com.midavel.otappbus.service.callback.GetLocationResponse;
import com.midavel.otappbus.service.db.DBHelper;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.helper.AppLocationManager;
import com.midavel.otappbus.service.model.AccessRoles;
import com.midavel.otappbus.service.model.DuplicateTicket;
import com.midavel.otappbus.service.model.DuplicateTicketDetails;
import com.midavel.otappbus.service.model.PrintDetails;
import com.midavel.otappbus.service.repository.Async.Impl.OtappApiInstance;
import com.midavel.otappbus.service.repository.Async.Interface.OtappApiService;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrintTicketActivity extends AppCompatActivity implements LocationListener, GetLocationResponse {

    DuplicateTicket duplicateTicket;
    String AgentPhoneNo;
    String app_logo;
    String brandName;
    String slogan;



    @BindView(R.id.editTextTP)
    EditText editTextTP;

    @BindString(R.string._enter_ticket_number)
    String sTicketNoError;

    @BindString(R.string.tra_verification_id)
    String tra_verification_id;

    @BindView(R.id.textViewSubmit)
    TextView textViewSubmit;

    @BindString(R.string.total_fare_colon)
    String total_fare;

    private AccessRoles agent;
    private String sBookingType;
    private String sTicketNo;
    private String sIMEI;
    private String sIP;

    private int AuthKey;

    private String sApiKey;

    private DuplicateTicketDetails duplicateTicketDetails;

    private DBHelper dbHelper;

    @BindString(R.string.no_internet_connection)
    String sNoInternet;

    private String sAppVersion = AppConstants.Status.APP_VERSION_API;
    private String sLatitude = "0.0", sLongitude = "0.0";
    private String sAppVersionPrint = AppConstants.Status.PRINT_APP_VERSION;
    String webUrl;
    String sSerialNo;
    //Moibiwire Ticket Print
    private Printer printer;
    @BindString(R.string.noPaper)
    String sNoPaper;

    private IPosPrinterService mIPosPrinterService;

    private IPosPrinterCallback iPosCallback = null;
    private int printerStatus;
    private LocationManager locationManager;
    private AppLocationManager appLocationManager;
    private Bundle bundle;

    /**
     * Fallback order: the hardware serial first. Build.getSerial throws a SecurityException
     * without the phone-state permission. On Android 10 and later the fallback is ANDROID_ID. On
     * older versions it is the telephony device id, or ANDROID_ID when that is null.
     */
    private void getSerialNo() {


        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                sSerialNo=Build.getSerial();
            } else {
                sSerialNo=Build.SERIAL;
            }

        } catch (Exception e) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                sSerialNo= Settings.Secure.getString(getApplicationContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            } else {
                TelephonyManager tManager = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
                if (tManager.getDeviceId() != null) {
                    sSerialNo = tManager.getDeviceId();
                } else {
                    sSerialNo = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                }
            }
        }

    }

    /**
     * Get printer status
     */
    public int getPrinterStatus() {

        Log.i("PrintTicketActivity", "***** printerStatus" + printerStatus);
        try {
            printerStatus = mIPosPrinterService.getPrinterStatus();

        } catch (RemoteException e) {
            e.printStackTrace();

        }
        Log.i("PrintTicketActivity", "#### printerStatus" + printerStatus);
        return printerStatus;
    }

    /**
     * Initialize printer
     */
    public void printerInit() {
        // The printer service call crosses a process boundary, so it runs on the pool thread
        // rather than the UI thread. The outcome is reported through iPosCallback.
        ThreadPoolManager.getInstance().executeTask(new Runnable() {
            @Override
            public void run() {
                try {
                    mIPosPrinterService.printerInit(iPosCallback);
                } catch (RemoteException e) {

                    e.printStackTrace();
                }
            }
        });
    }

    private Intent getPrintIntent() {
        Intent intent = new Intent();
        // The package is set explicitly because implicit service intents are rejected when binding
        // from Android 5.0 onward.
        intent.setAction("android.intent.action.START_PRINTER_SERVICE_AIDL");
        intent.setPackage("com.sagereal.CsPrinter");
        return intent;
    }

    /**
     * This always returns true, so paper status only decides whether a toast appears. Status 0
     * shows the no-paper message and 2 shows "Paper Error". Status 1 and 3 are silent. No toast is
     * shown on SUNMI or alps devices.
     */
    public boolean checkPaper() {
        String a = AppConstants.getDeviceName(PrintTicketActivity.this);
        switch (printer.getPaperStatus()) {
            case 0:

                if (!a.equals("SUNMI") && !a.toLowerCase().equals("alps")) {
                    Toast.makeText(PrintTicketActivity.this, sNoPaper, Toast.LENGTH_SHORT).show();

                }
                break;
            case 1:

                break;
            case 2:
                if (!a.equals("SUNMI") && !a.toLowerCase().equals("alps")) {

                    Toast.makeText(PrintTicketActivity.this, "Paper Error", Toast.LENGTH_SHORT).show();

                }
                break;
            case 3:

                break;
            default:
                break;
        }
        a.toLowerCase().equals("mobiwire");
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("Log", "Language : " + Locale.getDefault().getDisplayLanguage());
        // This runs on every resume, so the language settings screen opens again each time the
        // user returns while the display language name is not "English".
        if (!Locale.getDefault().getDisplayLanguage().equals("English")) {
            Toast.makeText(this, "This app supports only english language, Please select english language", Toast.LENGTH_SHORT).show();
            Locale.setDefault(new Locale("English"));
            Intent intent = new Intent(Settings.ACTION_LOCALE_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    private void getCurrentLocation() {
        locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        // GPS updates arrive at most every 5000 ms and only after at least 5 m of movement. If
        // neither location permission is granted, the method returns silently and the coordinates
        // stay "0.0".
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 5, this);
        // When GPS is off, only the settings screen opens and AppLocationManager is not started.
        // Coordinates then come only from onLocationChanged once GPS is enabled.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(intent);
        } else {
            // The 0,0 LatLng is the starting value handed to AppLocationManager.
            LatLng busLatLngT = new LatLng(0.0, 0.0);
            appLocationManager = new AppLocationManager(this, busLatLngT, this);
            appLocationManager.startLocationManager();
            appLocationManager.onConnected(bundle);
        }
    }

    @OnClick(R.id.textViewSubmit)
    void textViewSubmit() {

        if (checkPaper()) {

            // Only an exactly empty field is rejected. Whitespace-only input is sent as the ticket
            // number.
            if (editTextTP.getText().toString().equals("")) {
                editTextTP.setError(sTicketNoError);
            } else {
                onGetTicketDetails();
            }
        }
    }

    /*
    Duplicate Ticket
     */
    private void onGetTicketDetails() {
        if (AppConstants.isConnected(this)) {
            sIMEI = AppConstants.getIMEI(this);
            sIP = AppConstants.getLocalIpAddress();
            // AuthKey is fetched fresh for each lookup. The same value goes into both hashes and
            // is sent as a decimal string.
            AuthKey = AppConstants.getAuthKey();

            showProgress();

            // The ticket number is read from the field here. It is used in both hashes and in the
            // request.
            sTicketNo = editTextTP.getText().toString();

            // request key: hash of agent, owner, auth key and ticket number
            String sKey = null;
            try {
                // The request key is SHA-512, then MD5, then calculateHash with AuthKey, over
                // agent id, owner id, AuthKey, ticket number and a fixed suffix, concatenated in
                // that order. The server check depends on that exact order. If a hash algorithm or
                // encoding is unavailable, sKey stays null and the request is still sent with it.
                sKey = AppConstants.SHA.calculateHash(AuthKey, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(agent.getsAgentId() + AppConstants.Status.OWNER_ID + AuthKey + sTicketNo + "DUPLICATE_TICKET_SALT")));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // The API key input repeats most of the request parameters in a fixed order. sLatitude
            // and sLongitude are read once here and again in the call below, so the hashed and
            // sent values match. Both are "0.0" until a location fix arrives.
            String sApiValue = AppConstants.Status.OWNER_ID + agent.getsAgentId() + sTicketNo + sIMEI + sLatitude + sLongitude + sIP + AuthKey + AppConstants.Status.FROM + AppConstants.Status.PLATFORM + AppConstants.Status.LANGUAGE + "API_KEY_SALT";

            try {
                sApiKey = AppConstants.SHA.calculateHash(AuthKey, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(sApiValue)));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            Call duplicateTicketCall = OtappApiInstance.getRetrofitInstance().create(OtappApiService.class).getDuplicateTickets(sKey, sIMEI, agent.getsAgentId(), sTicketNo, sLatitude, sLongitude, sIP, AppConstants.Status.OWNER_ID, String.valueOf(AuthKey), sApiKey, sAppVersion, AppConstants.Status.PLATFORM, AppConstants.Status.LANGUAGE, AppConstants.Status.FROM);
            Log.d("Log", "Duplicate Ticket URL : " + duplicateTicketCall.request().url());
            Log.d("Log", "sIMEI : " + sIMEI);
            Log.d("Log", "Agent Id : " + agent.getsAgentId());
            Log.d("Log", "Ticket No : " + sTicketNo);
            Log.d("Log", "sLatitude : " + sLatitude);
            Log.d("Log", "sLongitude : " + sLongitude);
            Log.d("Log", "sIP : " + sIP);
            Log.d("Log", "OWNER ID : " + AppConstants.Status.OWNER_ID);
            Log.d("Log", "sAppVersion : " + sAppVersion);
            Log.d("Log", "FROM : " + AppConstants.Status.FROM);
            duplicateTicketCall.enqueue(new Callback<DuplicateTicketDetails>() {
                @Override
                public void onResponse(Call<DuplicateTicketDetails> call, Response<DuplicateTicketDetails> response) {
                    try {
                        Log.d("Log", "Response : " + new JSONObject(new Gson().toJson(response.body())));
                    } catch (JSONException e) {
                        Toast.makeText(PrintTicketActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                    if (response.body().getsStatus() == AppConstants.Status.SUCCESS) {

                        if (response.body().getDuplicateTicket().getApp_logo() != null && !TextUtils.isEmpty(response.body().getDuplicateTicket().getApp_logo())) {
                            String mApp_logo = (response.body().getDuplicateTicket().getApp_logo());
                            // The logo is expected as a prefix and payload separated by a comma,
                            // for example "data:image/png;base64,AAAA" gives "AAAA". Without a
                            // comma, imgsplit[1] throws. If a response has no logo, the value from
                            // an earlier lookup in this activity is kept.
                            String[] imgsplit = mApp_logo.split(",");
                            app_logo = imgsplit[1];
                        }
                        AgentPhoneNo=response.body().getAgent_phone();


                        brandName = response.body().getDuplicateTicket().getBrand_name();
                        slogan = response.body().getDuplicateTicket().getSlogan();


                        webUrl = response.body().getDuplicateTicket().getWeb_url();

                        Log.d("tagsss", "onResponse: weburlss"+webUrl);

                        duplicateTicketDetails = response.body();
                        sBookingType = duplicateTicketDetails.getsBookingType();
                        // Only ticket status "1" leads to printing. For any other status, only the
                        // server message below is shown.
                        if (duplicateTicketDetails.getsTicketStatus().equals("1")) {

                            duplicateTicket = duplicateTicketDetails.getDuplicateTicket();



                            onSuccess();
                        }
                        Toast.makeText(getApplicationContext(), response.body().getsMessage(), Toast.LENGTH_SHORT).show();
                    } else if (response.body().getsStatus() == 405) {
                        Toast.makeText(PrintTicketActivity.this, "" + response.body().getsMessage(), Toast.LENGTH_SHORT).show();
                        dbHelper.deleteAllAgents();
                        dbHelper.deleteAllStandingBuses();
                        AppConstants.Preferences.setStringPreferences(getApplicationContext(), AppConstants.Keys.LOGIN_USERNAME, null);
                        AppConstants.Preferences.setStringPreferences(getApplicationContext(), AppConstants.Keys.LOGIN_PASSWORD, null);
                        Intent bIntent = new Intent(getApplicationContext(), LoginActivity.class);
                        bIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(bIntent);
                    } else {
                        Toast.makeText(getApplicationContext(), response.body().getsMessage(), Toast.LENGTH_SHORT).show();
                    }
                    hideProgress();
                }

                @Override
                public void onFailure(Call<DuplicateTicketDetails> call, Throwable t) {
                    hideProgress();
                    Toast.makeText(PrintTicketActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(this, sNoInternet, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.imageViewHomeBack)
    void onBack() {
        finish();
    }

    @Override
    public void onLocationChanged(Location location) {
        sLatitude = String.valueOf(location.getLatitude());
        sLongitude = String.valueOf(location.getLongitude());

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        // Updates are requested again whenever the provider status changes, as long as a location
        // permission is held.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 5, this);
    }

    @Override
    public void setLocationResponse(LatLng busLatLng) {
        // A null position is ignored. The manager is stopped after the first real position, so
        // later updates come only through onLocationChanged.
        if (busLatLng != null) {
            sLatitude = String.valueOf(busLatLng.latitude);
            sLongitude = String.valueOf(busLatLng.longitude);
        }
        if (busLatLng != null)
            appLocationManager.stopLocationManager();
    }

    private void onSuccess() {
        String a = AppConstants.getDeviceName(PrintTicketActivity.this);

        // The printer path is chosen by device name. Booking type "0" prints as normal, "1", "3"
        // and "4" as standing, and any other value as cargo. "SUNMI" must match exactly, while
        // "mobiwire" and "alps" match in any case.
        if (a.equals("SUNMI")) {
            if (sBookingType.equals("0")) {
                onPrintSunmiNormalTicket(duplicateTicketDetails.getDuplicateTicket());
            } else {
                if (sBookingType.equals("1") || sBookingType.equals("3") || sBookingType.equals("4")) {
                    onPrintSunmiStandingTicket(duplicateTicketDetails.getDuplicateTicket());
                } else {
                    onPrintSunmiCargoTicket(duplicateTicketDetails.getDuplicateTicket());
                }
            }
        } else if (a.toLowerCase().equals("mobiwire")) {

            // Only the MP3_Plus model gets per-type layouts. Other mobiwire models all go through
            // onPrint.
            if (Build.MODEL.equals("MP3_Plus")) {
                if (sBookingType.equals("0")) {
                    onMobiPrintNormalTicket(duplicateTicketDetails.getDuplicateTicket());
                } else {
                    if (sBookingType.equals("1") || sBookingType.equals("3") || sBookingType.equals("4")) {
                        onMobiPrintStandingTicket(duplicateTicketDetails.getDuplicateTicket());
                    } else {
                        onMobiPrintCargoTicket(duplicateTicketDetails.getDuplicateTicket());
                    }
                }
            } else {
                onPrint();
            }

        } else if (a.toLowerCase().equals("alps")) {
            if (sBookingType.equals("0")) {
                onPrintQ1Q2NormalTicket(duplicateTicketDetails.getDuplicateTicket());
            } else {
                if (sBookingType.equals("1") || sBookingType.equals("3") || sBookingType.equals("4")) {
                    onPrintQ1Q2StandingTicket(duplicateTicketDetails.getDuplicateTicket());
                } else {
                    // The cargo layout on alps devices reuses the Sunmi cargo printer.
                    onPrintSunmiCargoTicket(duplicateTicketDetails.getDuplicateTicket());
                }
            }

        } else {
            duplicateTicket = duplicateTicketDetails.getDuplicateTicket();
            startBluetoothConnection();
        }
    }


    public void checkbuletoothprintervalue() {
        String via = "";
        if (!duplicateTicket.getsVia().equals("")) {
            via = duplicateTicket.getsVia();
        }
        String a = sTicketNo;
        // A ticket number of exactly 15 characters prints "NA" instead of the arrival time.
        String b = a.length() == 15 ? "NA" : duplicateTicket.getsArrivalDateTime();
        String feature = "";
        // Features are joined with commas, for example AC and Wifi give "AC,Wifi". Camera is
        // appended without a comma, and any trailing comma is removed below.
        if (duplicateTicket.getsIsAc().equals("1")) {
            feature = feature + "AC" + ",";
        }
        if (duplicateTicket.getsIsSleeper().equals("1")) {
            feature = feature + "Sleeper" + ",";
        }

        if (duplicateTicket.getsIsWifi().equals("1")) {
            feature = feature + "Wifi" + ",";
        }

        if (duplicateTicket.getsIsUsbCharging().equals("1")) {
            feature = feature + "USB Charging" + ",";
        }
        if (duplicateTicket.getsIsTv().equals("1")) {
            feature = feature + "TV" + ",";
        }

        if (duplicateTicket.getsIsCamera().equals("1")) {
            feature = feature + "Camera";
        }
        if (!feature.equals("")) {
            if (feature.endsWith(",")) {
                feature = feature.substring(0, feature.length() - 1);
            }
        }
        ArrayList<PrintDetails> passengersArrayList = duplicateTicket.getPassengersArrayList();
        DecimalFormat df = new DecimalFormat("0.00");
        double seatNo = Double.parseDouble("" + passengersArrayList.size());
        StringBuilder seatBuilder = new StringBuilder();
        for (int i = 0; i < passengersArrayList.size(); i++) {
            PrintDetails print = passengersArrayList.get(i);
            String seatId = print.getsSeatId();
            StringBuilder name = new StringBuilder(print.getsName());
            // A blank passenger name prints as "STANDING PASSENGER". Each seat line starts with a
            // newline, for example "\n12 - STANDING PASSENGER".
            if (name.toString().trim().equals("")) {
                name = new StringBuilder("STANDING PASSENGER");
            }
            if (seatId.equals("STND")) {
                seatBuilder.append("\n").append(seatId).append(" - ").append(name);
            } else {
                seatBuilder.append("\n").append(seatId).append(" - ").append(name);
            }

        }
        String seatdetails = seatBuilder.toString();

        String mCompanyAddress = duplicateTicket.getsBusOwnerAddress();
        // The owner address arrives Base64-encoded, and flag 0 is Base64.DEFAULT. If UTF-8
        // decoding fails, the raw Base64 text is kept.
        byte[] companyAddressData = Base64.decode(mCompanyAddress, 0);
        try {
            mCompanyAddress = new String(companyAddressData, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Toast.makeText(PrintTicketActivity.this, "Error : " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

        // traurl holds the TRA id and becomes the TRA URL only when the id is non-empty.
        String traurl = duplicateTicketDetails.getsTRAID();
        if (duplicateTicketDetails.getsTRAID() != null && !duplicateTicketDetails.getsTRAID().equals("")) {
            traurl = duplicateTicketDetails.getsTRAURL();
            String traText = "[L]--------------------------------\n[C]" + tra_verification_id + "\n";
            traText += "[C]" + duplicateTicketDetails.getsTRAID() + "\n";
        }


        String serailip = "";


        /*For Serial No.*/
        try {
            // Same fallback order as getSerialNo, but the result goes to a local value used only
            // for this printout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                serailip = Build.getSerial();
            } else {
                serailip = Build.SERIAL;
            }

        } catch (Exception e) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                serailip = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            } else {
                TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                if (tManager.getDeviceId() != null) {
                    serailip = tManager.getDeviceId();
                } else {
                    serailip = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                }
            }
        }

        Bitmap icon=null;
        if (!TextUtils.isEmpty(app_logo)) {
            byte[] decodedString = Base64.decode(app_logo, Base64.DEFAULT);
            // The bytes must decode to an image. It is scaled to 330x75 without filtering,
            // regardless of its aspect ratio.
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

            int dstWidth=330;
            int dstHeight=75;
            icon = Bitmap.createScaledBitmap(decodedByte, dstWidth, dstHeight, false);

        }else{
            // With no logo from the server, the bundled print logo is used unscaled.
            icon=BitmapFactory.decodeResource(getResources(), R.drawable.otapp_new_logo_print);
        }
        Log.d("tagsss", "checkbuletoothprintervalue:app_logo "+app_logo);
        Log.d("tagsss", "checkbuletoothprintervalue:brandName "+brandName);
        Log.d("tagsss", "checkbuletoothprintervalue: slogan"+slogan);

        Log.d("tagsss", "checkbuletoothprintervalue: bus name "+duplicateTicket.getsBusName());
        Log.d("tagsss", "checkbuletoothprintervalue: booking id"+duplicateTicketDetails.getsBookingId());
        Log.d("tagsss", "checkbuletoothprintervalue: sTicketNoL"+duplicateTicket.getsTicketId());
        Log.d("tagsss", "checkbuletoothprintervalue: bus_no plat no"+duplicateTicket.getsPlateNo());
        Log.d("tagsss", "checkbuletoothprintervalue: from"+duplicateTicket.getsFromStation());
        Log.d("tagsss", "checkbuletoothprintervalue: to "+duplicateTicket.getsToStation());
        Log.d("tagsss", "checkbuletoothprintervalue: boarding_point"+duplicateTicket.getsBoardingPoint());
        Log.d("tagsss", "checkbuletoothprintervalue: dropping_point"+duplicateTicket.getsDropping());
        Log.d("tagsss", "checkbuletoothprintervalue: sTravelDate"+duplicateTicket.getsTravelDateTime());
        Log.d("tagsss", "checkbuletoothprintervalue: sArrivalTime"+b);
        Log.d("tagsss", "checkbuletoothprintervalue: Number_of_passengers"+passengersArrayList.size());
        Log.d("tagsss", "checkbuletoothprintervalue: total_fare"+total_fare);
        Log.d("tagsss", "checkbuletoothprintervalue: final fare"+duplicateTicketDetails.getsFinalFare());
        Log.d("tagsss", "checkbuletoothprintervalue:  Phone_No"+duplicateTicket.getsSenderMob());
        Log.d("tagsss", "checkbuletoothprintervalue: Seat_details"+seatdetails);
        Log.d("tagsss", "checkbuletoothprintervalue: booked_agent_name"+duplicateTicketDetails.getsBookedBy());
        Log.d("tagsss", "checkbuletoothprintervalue: agent_name"+agent.getsAgentName());
        Log.d("tagsss", "checkbuletoothprintervalue: agent_phone"+duplicateTicketDetails.getAgent_phone());
        Log.d("tagsss", "checkbuletoothprintervalue:  bus_company"+duplicateTicket.getsBusCompanyName());
        Log.d("tagsss", "checkbuletoothprintervalue: company_phone"+duplicateTicket.getsBusCompanyPhone());
        Log.d("tagsss", "checkbuletoothprintervalue: company_address"+mCompanyAddress);
        Log.d("tagsss", "checkbuletoothprintervalue: company_tin"+duplicateTicket.getsBusOwnerTin());
        Log.d("tagsss", "checkbuletoothprintervalue: text"+traurl);
        Log.d("tagsss", "checkbuletoothprintervalue: webUrl"+webUrl);
        Log.d("tagsss", "checkbuletoothprintervalue: sAppVersionPrint"+sAppVersionPrint);
        Log.d("tagsss", "checkbuletoothprintervalue: sSerialNo"+serailip);
    }

}
