/*
 * Drives splash-screen startup through permissions, a station request, an agent-roles request, an
 * optional update dialog, and finally the choice of the next screen. checkPermission leads to
 * checkTime, which loads the DBHelper and the stored Agent and then calls getStations. The station
 * reply comes back through the StationCallback onSuccess, which continues to getAgentRoles unless
 * it opens the update dialog or logs out. getAgentRoles stores fresh roles and compares versions
 * before the private onSuccess routes to the home, login or language screen and finishes the
 * activity. The version fields are shared between the replies and the UpdateTask dialog, and the
 * held Context is cast to an Activity throughout.
 */
package com.midavel.otappbus.viewmodel;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import com.google.gson.Gson;
import com.midavel.otappbus.R;
import com.midavel.otappbus.service.activity.HomeActivity;
import com.midavel.otappbus.service.activity.LoginActivity;
import com.midavel.otappbus.service.activity.SelectLanguageActivity;
import com.midavel.otappbus.service.activity.SplashScreenActivity;
import com.midavel.otappbus.service.db.DBHelper;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.model.AccessRoles;
import com.midavel.otappbus.service.model.Agent;
import com.midavel.otappbus.service.model.AgentRolesResponse;
import com.midavel.otappbus.service.model.StationResponse;
import com.midavel.otappbus.service.repository.Async.Impl.OtappApiInstance;
import com.midavel.otappbus.service.repository.Async.Interface.OtappApiService;
import com.midavel.otappbus.service.repository.OtappBusApiInstance;
import com.midavel.otappbus.view.callback.StationCallback;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashViewModel extends BaseObservable implements StationCallback {

    /**
     * Android hands this code back with the permission result, so the caller can tell this request
     * apart from others.
     */
    private static final int PERMISSION_REQUEST_CODE = 1111;
    /**
     * Cast to Activity in most methods and to SplashScreenActivity in UpdateTask, so it has to be
     * that activity and not an application context.
     */
    private Context context;
    private String sSPKey;
    /**
     * Set true when the roles request starts and reset to false each time getStations begins.
     */
    private boolean isAgentRoles = false;

    /**
     * Assigned only here, so both signatures and both requests carry "0.0" for the coordinates.
     */
    private String sLatitude = "0.0", sLongitude = "0.0";

    /**
     * Overwritten by the version a server reply carries; an empty string there skips the version
     * comparison entirely.
     */
    private String sAppVersionFromServer = AppConstants.Status.APP_VERSION_API;
    /**
     * Filled from the same reply as the server version; the update dialog reads sIsForceUpdate,
     * where "1" makes the dialog non-cancellable.
     */
    private String sIsForceUpdate = "", sUpdateLink = "";
    /**
     * Sent as the app version in the roles request and set to "4.81" just before each comparison,
     * so any later request sends that value.
     */
    private String sAppVersion = AppConstants.Status.APP_VERSION_API;
    /**
     * Created by checkTime; the 405 logout paths and both routing methods use it, so checkTime
     * must run before any of them.
     */
    private DBHelper dbHelper;
    /**
     * Agent loaded from the local database; null means nobody is stored, which routes straight to
     * login or language selection without clean-up.
     */
    private Agent agent;

    public SplashViewModel(Context context) {
        this.context = context;
    }

    /**
     * Starts the flow. From Android M on, checkTime runs right away only when storage, phone
     * state, both location permissions and BLUETOOTH_ADMIN all report PERMISSION_GRANTED.
     */
    public void checkPermission() {
        int nReadExternalStorage = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        int nWriteExternalStorage = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int nReadPhoneState = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
        int nCoarseLocation = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        int nFineLocation = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        int nBluetoothScan = ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN);
        int nBluetooth = ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_ADMIN);
        int nBluetoothConnect = ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            Log.d("tagssss","checkPermission: in verion m condition");
            if (nReadExternalStorage == PackageManager.PERMISSION_GRANTED
                    && nWriteExternalStorage == PackageManager.PERMISSION_GRANTED
                    && nReadPhoneState == PackageManager.PERMISSION_GRANTED
                    && nCoarseLocation == PackageManager.PERMISSION_GRANTED
                    && nFineLocation == PackageManager.PERMISSION_GRANTED
                    && nBluetooth == PackageManager.PERMISSION_GRANTED) {

                checkTime();
            } else {
                // Any missing grant asks for all eight permissions at once with
                // PERMISSION_REQUEST_CODE; checkTime is not called on this path.
                ActivityCompat.requestPermissions(((Activity) context), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH_CONNECT}, PERMISSION_REQUEST_CODE);


            }
        } else {
            // Below M the same request is made on every call, without checking grants first.
            ActivityCompat.requestPermissions(((Activity) context), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH_CONNECT}, PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Broadcasts a launcher-shortcut request whose intent reopens SplashScreenActivity with
     * ACTION_MAIN, labelled with the app name and the circle logo, then records in the SHORTCUT
     * preference that it was sent.
     */
    private void installShortcut() {
        Intent shortcutIntent = new Intent(context, SplashScreenActivity.class);
        shortcutIntent.setAction(Intent.ACTION_MAIN);

        Intent addIntent = new Intent();
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(R.string.app_name));
        Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(context, R.drawable.otapp_bus_circle_logo);
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);

        addIntent.setAction("com.midavel.otappbus");
        // Asks the receiving launcher not to add a second copy of the same shortcut.
        addIntent.putExtra("duplicate", false);

        context.sendBroadcast(addIntent);

        AppConstants.Preferences.setBooleanPreferences(context, AppConstants.Keys.SHORTCUT, true);
    }

    /**
     * Loads the DBHelper and the stored agent before the station request, because getAgentRoles
     * and both onSuccess methods read those fields.
     */
    public void checkTime() {
        dbHelper = new DBHelper(context);
        agent = dbHelper.getAgentInfo();

        Log.d("Log", "Check Time");

        Calendar calendar = Calendar.getInstance();
        Date date;

        // The parse below takes the first two characters of the formatted time, so TIME_FORMAT_24
        // has to begin with a two-digit hour; e.g. "09:30" gives 9, while anything else throws
        // NumberFormatException.
        SimpleDateFormat sdf = new SimpleDateFormat(AppConstants.Formats.TIME_FORMAT_24);
        date = calendar.getTime();
        // Current hour, parsed but not used further
        int nTime = Integer.parseInt(sdf.format(date).substring(0, 2));

        getStations();
    }

    /**
     * Online, sends the signed station request with this object as the callback. Offline, it skips
     * that request and goes straight to getAgentRoles, whose offline branch ends in routing.
     */
    private void getStations() {
        isAgentRoles = false;

        if (AppConstants.isConnected(context)) {
            String sIMEI = AppConstants.getIMEI(context);
            String sIPAddress = AppConstants.getLocalIpAddress();
            String sFrom = AppConstants.Status.FROM;
            String sPlatform = AppConstants.Status.PLATFORM;
            String nOwnerId = AppConstants.Status.OWNER_ID;

            AppConstants.getAuthKey();
            // The auth key hashes the owner id joined with a fixed salt string.
            String sAuthCode = nOwnerId + "<STATION_HASH_SALT>";
            String sAuth_key = AppConstants.SHA.calculateHash(1, sAuthCode);

            // Field order decides the hash, so moving any piece changes the signature sent. With
            // the default coordinates the string runs owner id, FROM, PLATFORM, LANGUAGE, IMEI,
            // "0.0", "0.0", IP address, salt.
            String sSignCode = nOwnerId + sFrom + sPlatform + AppConstants.Status.LANGUAGE + sIMEI + sLatitude + sLongitude + sIPAddress + "<STATION_HASH_SALT>";
            String sSignCodeHash = AppConstants.SHA.calculateHash(1, sSignCode);
            // The reply returns through onSuccess(StationResponse) or onError on this object;
            // nothing after this line waits for it.
            OtappBusApiInstance.getInstance()
                    .onStation(sAuth_key, nOwnerId, String.valueOf(1),
                            sIMEI, sLatitude, sLongitude, sIPAddress, sSignCodeHash, AppConstants.Status.APP_VERSION_API, AppConstants.Status.LANGUAGE, sPlatform, sFrom, this, context);
        } else {
            // Offline, no station data is fetched; getAgentRoles sees no connection and calls
            // onSuccess, which starts the next screen and finishes the activity.
            getAgentRoles();

            // The toast is skipped once the activity is finishing, which the call just above can
            // already have caused.
            if (context != null && !((Activity) context).isFinishing()) {
                Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Refreshes the agent's access roles only when the activity is alive, an agent is stored and
     * the device is online. Every other case goes directly to onSuccess for routing, using
     * whatever is already stored.
     */
    private void getAgentRoles() {
        if (context != null && !((Activity) context).isFinishing()) {
            isAgentRoles = true;
            final boolean isConnected = AppConstants.isConnected(context);

            if (agent != null) {
                if (isConnected) {
                    String sIMEI = AppConstants.getIMEI(context);
                    String sIPAddress = AppConstants.getLocalIpAddress();
                    String nOwnerId = AppConstants.Status.OWNER_ID;

                    AppConstants.getAuthKey();

                    // The roles already stored locally supply the agent id used in both the key
                    // and the signature.
                    AccessRoles accessRoles = dbHelper.getAllAccessRoles();

                    // The key is agent id, owner id and a salt, run through SHA512, then MD5, then
                    // calculateHash.
                    String sKeyCode = accessRoles.getsAgentId() + nOwnerId + "<ROLES_KEY_SALT>";
                    String sKey;
                    try {
                        sKey = AppConstants.SHA.calculateHash(1,
                                AppConstants.SHA.MD5(AppConstants.SHA.SHA512(sKeyCode)));
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                        // On a missing algorithm or encoding the key becomes null, and the request
                        // below is still sent with that null value.
                        sKey = null;
                    } catch (UnsupportedEncodingException ex) {
                        ex.printStackTrace();
                        sKey = null;
                    }

                    // Signature order is owner id, agent id, IMEI, both coordinates, IP, FROM,
                    // PLATFORM, LANGUAGE, then the salt; any other order yields a different hash.
                    String sSignCode = nOwnerId + accessRoles.getsAgentId() + sIMEI + sLatitude + sLongitude + sIPAddress + AppConstants.Status.FROM + AppConstants.Status.PLATFORM + AppConstants.Status.LANGUAGE + "<ROLES_SIGN_SALT>";
                    String sSigKey;
                    try {
                        sSigKey = AppConstants.SHA.calculateHash(1, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(sSignCode)));
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                        sSigKey = null;
                    } catch (UnsupportedEncodingException ex) {
                        ex.printStackTrace();
                        sSigKey = null;
                    }

                    // Runs asynchronously; startup continues only from inside the callbacks below,
                    // so code placed after this call runs before any reply.
                    OtappApiInstance.getRetrofitInstance().create(OtappApiService.class).getAgentRoles(sKey, nOwnerId,
                            accessRoles.getsAgentId(), String.valueOf(1), sIMEI, sLatitude, sLongitude, sIPAddress, sSigKey, sAppVersion, AppConstants.Status.PLATFORM, AppConstants.Status.LANGUAGE, AppConstants.Status.FROM).enqueue(new Callback<AgentRolesResponse>() {
                        @Override
                        public void onResponse(Call<AgentRolesResponse> call, Response<AgentRolesResponse> response) {
                            // A missing body shows the HTTP code, e.g. "Error 500", and returns;
                            // no screen is opened, so the splash stays up.
                            if (response.body() == null) {
                                if (context != null && !((Activity) context).isFinishing()) {
                                    Toast.makeText(context, "Error " + response.code(), Toast.LENGTH_SHORT).show();
                                }
                                return;
                            }
                            JSONObject jsonObject = null;
                            try {
                                // Serialises the body back to JSON with Gson to pull out the
                                // access_roles object for the database. If wallets is missing,
                                // getJSONObject throws after jsonObject is already assigned, so
                                // the roles object survives; if access_roles is missing,
                                // jsonObject stays null.
                                jsonObject = new JSONObject(new Gson().toJson(response.body())).getJSONObject("access_roles");
                                jsonObject.getJSONObject("wallets");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // Dispatch on the status inside the body, not the HTTP code. SUCCESS
                            // stores the roles and checks the version, 401 checks the version
                            // without storing roles, 405 logs out, and anything else just shows
                            // the message.
                            if (response.body().getStatus() == AppConstants.Status.SUCCESS) {
                                response.body().getAccessRoles();

                                // A fresh helper stores the roles and re-reads the agent, so the
                                // version fields below come from what was just saved.
                                DBHelper dbHelper = new DBHelper(context);
                                dbHelper.addAccessRoles(jsonObject);

                                agent = dbHelper.getAgentInfo();

                                if (agent != null) {
                                    if (isConnected) {
                                        sAppVersionFromServer = agent.getAccessRoles().getsAppVersion();
                                        sIsForceUpdate = agent.getAccessRoles().getsIsForceUpdate();
                                        sUpdateLink = agent.getAccessRoles().getsUpdateLink();

                                        // An empty server version means no comparison and straight
                                        // to routing.
                                        if (!sAppVersionFromServer.equals("")) {
                                            sAppVersion = "4.81";

                                            // Compared as decimal numbers: a server value of "4.9"
                                            // parses to 4.9, greater than 4.81, so the update
                                            // dialog opens; "4.81" or lower continues to routing.
                                            // A non-numeric value throws NumberFormatException.
                                            if (Double.parseDouble(sAppVersionFromServer) > Double.parseDouble(sAppVersion)) {
                                                onUpdate(sIsForceUpdate, sUpdateLink);
                                            } else {
                                                onSuccess();
                                            }
                                        } else {
                                            onSuccess();
                                        }
                                    } else {
                                        onSuccess();
                                    }
                                } else {
                                    onSuccess();
                                }
                            } else if (response.body().getStatus() == HttpsURLConnection.HTTP_UNAUTHORIZED) {
                                String jsonStr = new Gson().toJson(response.body());

                                try {
                                    jsonObject = new JSONObject(jsonStr);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                final AgentRolesResponse agentRolesResponse = response.body();

                                // Uses the dbHelper field created by checkTime, not the helper
                                // made in the success branch.
                                agent = dbHelper.getAgentInfo();
                                Log.d("Log", agent.getAccessRoles().getsAppVersion() + "App Update URL : " + agent.getAccessRoles().getsUpdateLink());
                                if (agent != null && isConnected) {
                                    sAppVersionFromServer = agentRolesResponse.getsAppVersion();
                                    sIsForceUpdate = agentRolesResponse.getsIsForceUpdate();
                                    sUpdateLink = agentRolesResponse.getsUpdateLink();

                                    // With an empty version string this branch takes no further
                                    // step, so no screen follows.
                                    if (!sAppVersionFromServer.equals("")) {
                                        sAppVersion = "4.81";

                                        // On 401, the version and link come from the response
                                        // itself rather than the stored agent. Without a newer
                                        // version startup continues to onSuccess.
                                        if (Float.parseFloat(sAppVersionFromServer) > Float.parseFloat(sAppVersion)) {
                                            onUpdate(sIsForceUpdate, sUpdateLink);
                                        } else {
                                            onSuccess();
                                        }
                                    }
                                }
                            } else if (response.body().getStatus() == 405) {

                                // 405 ends the session: shows the server message, deletes stored
                                // agents and standing buses, clears the saved username and
                                // password, and opens login in place of this screen. Cargo buses
                                // are not deleted here, unlike the date-based clean-up in
                                // onSuccess.
                                Toast.makeText(context, "" + response.body().getsMessage(), Toast.LENGTH_SHORT).show();
                                dbHelper.deleteAllAgents();
                                dbHelper.deleteAllStandingBuses();
                                AppConstants.Preferences.setStringPreferences(context.getApplicationContext(), AppConstants.Keys.LOGIN_USERNAME, null);
                                AppConstants.Preferences.setStringPreferences(context.getApplicationContext(), AppConstants.Keys.LOGIN_PASSWORD, null);
                                Intent i = new Intent(context, LoginActivity.class);
                                context.startActivity(i);
                                ((Activity) context).finish();

                            } else if (response.body().getStatus() == AppConstants.Status.SESSION_OUT) {

                                // Session-out only shows the message; no navigation follows and
                                // the splash stays up.
                                Toast.makeText(context, response.body().getsMessage(), Toast.LENGTH_SHORT).show();

                            } else {
                                // Any other status also stops after showing the message.
                                Toast.makeText(context, response.body().getsMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<AgentRolesResponse> call, Throwable t) {
                            // A transport failure shows its message and opens no screen.
                            if (context != null && !((Activity) context).isFinishing()) {
                                Toast.makeText(context, "Error " + t.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    // Offline with an agent stored: no refresh, routing uses the existing data.
                    onSuccess();
                }
            } else {
                // No stored agent: route directly, which ends at login or language selection.
                onSuccess();
            }
        } else {
            onSuccess();
        }
    }

    /**
     * Shows the update dialog through UpdateTask; the dialog reads the sIsForceUpdate field set
     * just before this call rather than these arguments.
     */
    private void onUpdate(String sForceUpdate, String sUpdateLink) {
        new UpdateTask(context).execute();
    }

    /**
     * Counts 0 to 100 on a new thread, sleeping 10 ms per step, so onLogin runs after about one
     * second, on that background thread, before the last sleep.
     */
    public void onProgress() {
        new Thread(new Runnable() {
            public void run() {
                for (int i = 0; i <= 100; i++) {
                    if (i == 100) {
                        onLogin();
                    }

                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Public way into routing; it does the same as the private onSuccess.
     */
    public void onLogin() {
        onSuccess();
    }


    @Override
    public void onSuccess(StationResponse response) {
        // A 401 here continues to getAgentRoles after any message, but not when the update dialog
        // is shown.
        if (response.getStatus() == HttpsURLConnection.HTTP_UNAUTHORIZED) {
            // Offline, the version check is skipped and the flow drops to getAgentRoles, which
            // then routes without a network call.
            if (AppConstants.isConnected(context)) {
                sAppVersionFromServer = response.getsAppVersion();
                sIsForceUpdate = response.getsIsForceUpdate();
                sUpdateLink = response.getsUpdateLink();

                if (!sAppVersionFromServer.equals("")) {
                    sAppVersion = "4.81";

                    // Same Float comparison as in the roles reply: e.g. "5.0" beats 4.81, so the
                    // dialog opens and the return stops the flow here until the user acts.
                    if (Float.parseFloat(sAppVersionFromServer) > Float.parseFloat(sAppVersion)) {
                        onUpdate(sIsForceUpdate, sUpdateLink);
                        return;
                    } else {
                        Toast.makeText(context, response.getsMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, response.getsMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            // Reached only when no update dialog was shown.
            getAgentRoles();
        } else if (response.getStatus() == 405) {

            // Logout on 405 with the same clean-up as the roles reply, cargo buses kept, then the
            // login screen replaces this one.
            Toast.makeText(context, "" + response.getsMessage(), Toast.LENGTH_SHORT).show();
            dbHelper.deleteAllAgents();
            dbHelper.deleteAllStandingBuses();
            AppConstants.Preferences.setStringPreferences(context.getApplicationContext(), AppConstants.Keys.LOGIN_USERNAME, null);
            AppConstants.Preferences.setStringPreferences(context.getApplicationContext(), AppConstants.Keys.LOGIN_PASSWORD, null);
            Intent i = new Intent(context, LoginActivity.class);
            context.startActivity(i);
            ((Activity) context).finish();

        } else {
            // Every status other than 401 and 405 takes this path, including the success status,
            // before the roles request.
            AppConstants.Preferences.setBooleanPreferences(context, sSPKey, true);
            getAgentRoles();
        }
    }

    @Override
    public void onError(String sMessage) {

    }

    /**
     * Chooses the next screen and finishes this activity. Without the LANGUAGE preference it goes
     * to language selection; otherwise the saved locale is applied first. An agent whose
     * LOGIN_HISTORY equals today's date keeps its session: Home when LOGIN_STATUS is true, else
     * Login. A different or missing date wipes agents, standing and cargo buses and saved
     * credentials before opening Login.
     */
    private void onSuccess() {
        if (!AppConstants.Preferences.getBooleanPreference(context.getApplicationContext(), AppConstants.Keys.LANGUAGE, false)) {
            onLangNotSelected();
        } else {
            String lang = AppConstants.Preferences.getStringPreference(context.getApplicationContext(), AppConstants.Keys.SELECTED_LANGUAGE);

            if (lang != null) {
                setLocale(lang);
            }

            Log.d("Log", "Count : " + dbHelper.getStationCount());

            // Re-read here because the roles reply may have changed what is stored.
            agent = dbHelper.getAgentInfo();

            if (agent != null) {
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat(AppConstants.Formats.DATE_FORMAT);
                Date date = calendar.getTime();

                // The same-day test compares formatted strings, so LOGIN_HISTORY has to be written
                // with DATE_FORMAT too; a value stored on an earlier day differs from today's
                // string and forces the wipe below.
                String sCurrentDate = sdf.format(date);
                Log.d("Log", "Date : " + sCurrentDate);

                String sHistoryDate = AppConstants.Preferences.getStringPreference(context.getApplicationContext(), AppConstants.Keys.LOGIN_HISTORY);

                if (sHistoryDate != null) {
                    if (sCurrentDate.equals(sHistoryDate)) {
                        if (AppConstants.Preferences.getBooleanPreference(context.getApplicationContext(), AppConstants.Keys.LOGIN_STATUS, false)) {

                            Intent intent = new Intent(context, HomeActivity.class);
                            context.startActivity(intent);
                            ((Activity) context).finish();

                        } else {
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                            ((Activity) context).finish();
                        }
                    } else {
                        dbHelper.deleteAllAgents();
                        dbHelper.deleteAllStandingBuses();
                        dbHelper.deleteAllCargoBuses();

                        AppConstants.Preferences.setStringPreferences(context.getApplicationContext(), AppConstants.Keys.LOGIN_USERNAME, null);
                        AppConstants.Preferences.setStringPreferences(context.getApplicationContext(), AppConstants.Keys.LOGIN_PASSWORD, null);

                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                        ((Activity) context).finish();
                    }
                } else {
                    dbHelper.deleteAllAgents();
                    dbHelper.deleteAllStandingBuses();
                    dbHelper.deleteAllCargoBuses();

                    AppConstants.Preferences.setStringPreferences(context.getApplicationContext(), AppConstants.Keys.LOGIN_USERNAME, null);
                    AppConstants.Preferences.setStringPreferences(context.getApplicationContext(), AppConstants.Keys.LOGIN_PASSWORD, null);

                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    ((Activity) context).finish();
                }
            } else {
                // No stored agent: Login opens without any clean-up.
                Intent i = new Intent(context, LoginActivity.class);
                context.startActivity(i);
                ((Activity) context).finish();
            }
        }
    }

    /**
     * Mirrors the date logic of onSuccess, but every branch opens SelectLanguageActivity; the date
     * only decides whether agents, buses and credentials are wiped first. It uses the agent field
     * as last loaded rather than reading it again.
     */
    private void onLangNotSelected() {
        Log.d("Log", "Count : " + dbHelper.getStationCount());
        if (agent != null) {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat(AppConstants.Formats.DATE_FORMAT);
            Date date = calendar.getTime();

            String sCurrentDate = sdf.format(date);
            Log.d("Log", "Date : " + sCurrentDate);

            String sHistoryDate = AppConstants.Preferences.getStringPreference(context.getApplicationContext(), AppConstants.Keys.LOGIN_HISTORY);

            if (sHistoryDate != null) {
                if (sCurrentDate.equals(sHistoryDate)) {
                    // Both LOGIN_STATUS outcomes lead to the same screen here.
                    if (AppConstants.Preferences.getBooleanPreference(context.getApplicationContext(), AppConstants.Keys.LOGIN_STATUS, false)) {

                        Intent intent = new Intent(context, SelectLanguageActivity.class);
                        context.startActivity(intent);
                        ((Activity) context).finish();

                    } else {
                        Intent intent = new Intent(context, SelectLanguageActivity.class);
                        context.startActivity(intent);
                        ((Activity) context).finish();
                    }
                } else {
                    dbHelper.deleteAllAgents();
                    dbHelper.deleteAllStandingBuses();
                    dbHelper.deleteAllCargoBuses();

                    AppConstants.Preferences.setStringPreferences(context.getApplicationContext(), AppConstants.Keys.LOGIN_USERNAME, null);
                    AppConstants.Preferences.setStringPreferences(context.getApplicationContext(), AppConstants.Keys.LOGIN_PASSWORD, null);

                    Intent intent = new Intent(context, SelectLanguageActivity.class);
                    context.startActivity(intent);
                    ((Activity) context).finish();
                }
            } else {
                dbHelper.deleteAllAgents();
                dbHelper.deleteAllStandingBuses();
                dbHelper.deleteAllCargoBuses();

                AppConstants.Preferences.setStringPreferences(context.getApplicationContext(), AppConstants.Keys.LOGIN_USERNAME, null);
                AppConstants.Preferences.setStringPreferences(context.getApplicationContext(), AppConstants.Keys.LOGIN_PASSWORD, null);

                Intent intent = new Intent(context, SelectLanguageActivity.class);
                context.startActivity(intent);
                ((Activity) context).finish();
            }
        } else {
            Intent i = new Intent(context, SelectLanguageActivity.class);
            context.startActivity(i);
            ((Activity) context).finish();
        }
    }

    /**
     * Switches this context's resources to the given language code, e.g. "en" becomes new
     * Locale("en"); later lookups through these Resources use that locale.
     */
    public void setLocale(String lang) {
        Locale myLocale = new Locale(lang);
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }

    /**
     * Defers the update dialog to onPostExecute, which AsyncTask runs on the main thread; the
     * background step returns an empty string at once. It holds the activity weakly and builds the
     * dialog only while that activity exists and is not finishing.
     */
    private class UpdateTask extends AsyncTask<Void, Void, String> {
        private final WeakReference<SplashScreenActivity> splashScreenActivityWeakRef;

        public UpdateTask(Context context) {
            // The cast throws ClassCastException unless the context is a SplashScreenActivity.
            splashScreenActivityWeakRef = new WeakReference<SplashScreenActivity>((SplashScreenActivity) context);
        }

        @Override
        protected String doInBackground(Void... voids) {
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            Log.d("onpostexecute", (splashScreenActivityWeakRef.get() != null) + "");
            if (splashScreenActivityWeakRef.get() != null && !splashScreenActivityWeakRef.get().isFinishing()) {
                // Full-screen translucent dialog built from layout_update_app with no title bar.
                final Dialog dialog = new Dialog(splashScreenActivityWeakRef.get(), android.R.style.Theme_Translucent);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.layout_update_app);
                dialog.show();

                TextView tvSubmit = (TextView) dialog.findViewById(R.id.textViewSubmit);
                TextView tvBack = (TextView) dialog.findViewById(R.id.textViewBack);
                TableRow tableRow = (TableRow) dialog.findViewById(R.id.tabRowButtons);

                // Forced update: the back button and its row are hidden and the dialog cannot be
                // cancelled, so the only way on is the store.
                if (sIsForceUpdate.equals("1")) {
                    tvBack.setVisibility(View.GONE);
                    tableRow.setVisibility(View.GONE);
                    dialog.setCancelable(false);
                }

                // Skipping an optional update closes the dialog and continues with routing.
                tvBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                        onSuccess();
                    }
                });

                // Opens the store listing for this app's own package name; the dialog stays open
                // when the user comes back.
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String appPackageName = context.getPackageName();

                        try {
                            // The market scheme needs an installed store app; without one,
                            // ActivityNotFoundException falls back to the web listing in a
                            // browser.
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (android.content.ActivityNotFoundException anfe) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                    }
                });
            }
        }
    }
}
