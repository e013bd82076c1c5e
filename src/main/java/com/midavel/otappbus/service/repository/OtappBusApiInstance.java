/*
 * Wraps a Retrofit client for the bus agent API behind a lazily created singleton, and turns its
 * asynchronous replies into callback calls and local database writes. The constructor builds one
 * shared Retrofit and OtappBusApiService in static fields, unless getRetrofitInsance has already
 * done so. Requests get an English Accept-Language header, and callbacks are posted to the Android
 * main thread. onStation and onLogin log their inputs and enqueue a call. On a success status each
 * replaces the matching DBHelper tables before calling onSuccess, and onLogin first checks a key
 * computed from the access roles against the key the server sent. A null body, a transport failure
 * or an unhandled status goes to onError.
 */
package com.midavel.otappbus.service.repository;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.midavel.otappbus.service.db.DBHelper;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.model.AccessRoles;
import com.midavel.otappbus.service.model.Agent;
import com.midavel.otappbus.service.model.StationResponse;
import com.midavel.otappbus.view.callback.LoginCallback;
import com.midavel.otappbus.view.callback.StationCallback;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class OtappBusApiInstance {

    /* ********************************** RETROFIT ********************************** */

    private static String TAG = "OtappBusApiInstance";

    /**
     * Shared by all instances and set once, by whichever of the constructor or getRetrofitInsance
     * runs first; its null check also decides whether otappBusApiService gets built.
     */
    private static Retrofit retrofit;

    // Callbacks run on the main thread, as Retrofit does by itself only when it detects a device.
    private static final Executor MAIN_THREAD = new Executor() {
        @Override
        public void execute(Runnable command) {
            // A new Handler per task is enough because each one only posts to the main looper;
            // this is what lets the callbacks below call MutableLiveData.setValue, which must run
            // on the main thread.
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    /**
     * Static, so every OtappBusApiInstance, including one made with new outside getInstance, uses
     * the same service proxy; it stays null until the first Retrofit build.
     */
    private static OtappBusApiService otappBusApiService;

    public OtappBusApiInstance() {
        // Only the first construction builds the client; later instances reuse the static retrofit
        // and service.
        if (retrofit == null) {
            /* ********************************** INTERCEPTOR ********************************** */
            Interceptor interceptor = new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // OkHttp requests are immutable, so the header is added to a copy and the copy
                    // is sent down the chain.
                    Request.Builder builder = chain.request().newBuilder();
                    builder.addHeader("Accept-Language", "en");
                    return chain.proceed(builder.build());
                }
            };

            // As a network interceptor it runs on each network request, not just once per call;
            // connect, write and read timeouts are each 600 seconds.
            OkHttpClient client =
                    new OkHttpClient
                            .Builder()
                            .addNetworkInterceptor(interceptor)
                            .connectTimeout(600, TimeUnit.SECONDS)
                            .writeTimeout(600, TimeUnit.SECONDS)
                            .readTimeout(600, TimeUnit.SECONDS)
                            .build();
            /* ********************************** RETROFIT CLIENT ********************************** */
            retrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(System.getProperty("otapp.url", "https://bms.busagents.example/api/Agents-V6/"))
                    .callbackExecutor(MAIN_THREAD)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            // Creates the proxy that turns the annotated methods of OtappBusApiService into HTTP
            // calls.
            otappBusApiService = retrofit.create(OtappBusApiService.class);
        }
    }

    private static OtappBusApiInstance otappBusApiInstance;

    /* ********************************** RETURN INSTANCE ********************************** */
    public static synchronized OtappBusApiInstance getInstance() {
        // The method is synchronized so that concurrent first calls create only one instance.
        if (otappBusApiInstance == null) {
            otappBusApiInstance = new OtappBusApiInstance();
        }
        return otappBusApiInstance;
    }

    /* ********************************** RETURN RETROFIT INSTANCE ********************************** */
    public Retrofit getRetrofitInsance() {
        // Returns the shared Retrofit, building it here if no instance was constructed yet. A
        // client built on this path has OkHttp's default timeouts rather than the 600-second ones,
        // and whichever path runs first fixes the client for the rest of the process.
        if (retrofit == null) {
            /* ********************************** INTERCEPTOR ********************************** */
            Interceptor interceptor = new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request.Builder builder = chain.request().newBuilder();
                    builder.addHeader("Accept-Language", "en");
                    return chain.proceed(builder.build());
                }
            };

            OkHttpClient client = new OkHttpClient.Builder().addNetworkInterceptor(interceptor).build();
            /* ********************************** RETROFIT CLIENT ********************************** */
            retrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(System.getProperty("otapp.url", "https://bms.busagents.example/api/Agents-V6/"))
                    .callbackExecutor(MAIN_THREAD)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            otappBusApiService = retrofit.create(OtappBusApiService.class);
        }
        return retrofit;
    }

    /**
     * Sends the station search form and reports the outcome to stationCallback on the main thread.
     * The MutableLiveData is local and only carries the body to the callback, so nothing observes
     * it; context is used only to open DBHelper on success.
     */
    public void onStation(String key,
                          String ownerId,
                          String authKey,
                          String imei,
                          String latitude,
                          String longitude,
                          String ip,
                          String apiKey,
                          String appVersion,
                          String language,
                          String platform,
                          String from,
                          final StationCallback stationCallback,
                          final Context context) {

        AppConstants.PrintLog(TAG, "Key : " + key);
        AppConstants.PrintLog(TAG, "Owner Id : " + ownerId);
        AppConstants.PrintLog(TAG, "Auth Key : " + authKey);
        AppConstants.PrintLog(TAG, "App Version : " + appVersion);
        AppConstants.PrintLog(TAG, "Language : " + language);
        AppConstants.PrintLog(TAG, "IMEI : " + imei);
        AppConstants.PrintLog(TAG, "Latitude : " + latitude);
        AppConstants.PrintLog(TAG, "Longitude : " + longitude);
        AppConstants.PrintLog(TAG, "IP : " + ip);
        AppConstants.PrintLog(TAG, "ApiKey : " + apiKey);
        AppConstants.PrintLog(TAG, "From : " + from);
        AppConstants.PrintLog(TAG, "Platform : " + platform);

        final MutableLiveData<StationResponse> stationResponse = new MutableLiveData<>();

        Call<StationResponse> call = otappBusApiService.getStations(key, ownerId, authKey, imei, latitude, longitude, ip,
                apiKey, appVersion, language, platform, from);

        // call.request() builds the request without sending it, so the full URL with its key query
        // parameter can be logged before enqueue.
        AppConstants.PrintLog(TAG, "Station Link : " + call.request().url());

        call.enqueue(new Callback<StationResponse>() {
            @Override
            public void onResponse(Call<StationResponse> call, retrofit2.Response<StationResponse> response) {

                // Retrofit gives a null body for non-2xx responses, so the HTTP reason phrase is
                // passed on instead.
                if (response.body() == null) {
                    stationCallback.onError(response.message());
                    return;
                }

                Log.d("tagsss", "onResponse: staion" + response.body().getStatus() + " " + response.body().getsMessage());

                JSONObject stationJSON = null;

                // The body is re-serialised with Gson and parsed into a JSONObject because
                // DBHelper takes org.json objects; this is done only for SUCCESS, so stationJSON
                // stays null for every other status.
                if (response.body().getStatus() == AppConstants.Status.SUCCESS) {
                    try {
                        stationJSON = new JSONObject(new Gson().toJson(response.body()));
                        AppConstants.PrintLog(TAG, "Station Response - " + stationJSON.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Set before branching, so every branch below reads the same body through
                // getValue.
                stationResponse.setValue(response.body());

                // On SUCCESS the stored stations are cleared before the new set is inserted, so
                // the table holds only the latest response. NOT_ACCESS is also reported through
                // onSuccess, but it leaves the database unchanged.
                if (response.body().getStatus() == AppConstants.Status.SUCCESS) {
                    DBHelper dbHelper = new DBHelper(context);
                    dbHelper.deleteAllStations();
                    dbHelper.addStationsData(stationJSON);
                    stationCallback.onSuccess(stationResponse.getValue());
                } else if (response.body().getStatus() == AppConstants.Status.NOT_ACCESS) {
                    try {
                        JSONObject responseStation = new JSONObject(new Gson().toJson(response.body()));
                        AppConstants.PrintLog(TAG, "Station Response - " + responseStation.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    stationCallback.onSuccess(stationResponse.getValue());
                } else {
                    // Every other status hands the server's message to onError.
                    stationCallback.onError(stationResponse.getValue().getsMessage());
                }
            }

            @Override
            public void onFailure(Call<StationResponse> call, Throwable t) {
                // Network errors, timeouts and response conversion failures arrive here;
                // getMessage can be null.
                stationCallback.onError(t.getMessage());
                stationResponse.setValue(null);
            }
        });
    }

    /**
     * Sends the sign-in form and shows a progress dialog unless one is already showing; both
     * callback paths close it before doing anything else. authKey must parse as an int, because it
     * seeds the key check on success.
     */
    public void onLogin(String key,
                        String userName,
                        String password,
                        String ownerId,
                        String authKey,
                        String imei,
                        String latitude,
                        String longitude,
                        String ip,
                        String apiKey,
                        String appVersion,
                        String language,
                        String platform,
                        String from,
                        final LoginCallback loginCallback,
                        final Context context) {
        if (!AppConstants.isProgressDialogShowing()) {
            AppConstants.showProgressDialog(context);
        }

        AppConstants.PrintLog(TAG, "Key : " + key);
        AppConstants.PrintLog(TAG, "User Name : " + userName);
        AppConstants.PrintLog(TAG, "Password : ****");
        AppConstants.PrintLog(TAG, "Owner Id : " + ownerId);
        AppConstants.PrintLog(TAG, "Auth Key : " + authKey);
        AppConstants.PrintLog(TAG, "App Version : " + appVersion);
        AppConstants.PrintLog(TAG, "Language : " + language);
        AppConstants.PrintLog(TAG, "IMEI : " + imei);
        AppConstants.PrintLog(TAG, "Latitude : " + latitude);
        AppConstants.PrintLog(TAG, "Longitude : " + longitude);
        AppConstants.PrintLog(TAG, "IP : " + ip);
        AppConstants.PrintLog(TAG, "ApiKey : " + apiKey);
        AppConstants.PrintLog(TAG, "Platform : " + platform);

        final MutableLiveData<Agent> agent = new MutableLiveData<>();
        Call<Agent> call = otappBusApiService.checkLogin(key,
                userName, password, ownerId, authKey, imei, latitude, longitude, ip, apiKey, appVersion, language,
                platform, from);
        call.enqueue(new Callback<Agent>() {
            @Override
            public void onResponse(Call<Agent> call, retrofit2.Response<Agent> response) {
                AppConstants.closeProgressDialog();
                JSONObject agentJSON = null;
                JSONObject accessJSON = null;
                // Logged before the null check, so responses without a body still leave a trace.
                AppConstants.PrintLog(TAG, "Login Response - " + response.raw());
                if (response.body() == null) {
                    loginCallback.onError(response.message());
                    return;
                }
                AppConstants.PrintLog(TAG, "Login Response - " + response.body().getStatus());
                // agentJSON and accessJSON are the org.json forms later stored by DBHelper. The
                // access_roles object and its avail_buses array are read here only to log them.
                if (response.body().getStatus() == AppConstants.Status.SUCCESS) {
                    try {
                        agentJSON = new JSONObject(new Gson().toJson(response.body()));
                        accessJSON = agentJSON.getJSONObject("access_roles");
                        JSONArray jsonArray = accessJSON.getJSONArray("avail_buses");
                        Log.d(TAG, "access_roles :---- " + accessJSON.getString("access_roles"));
                        AppConstants.PrintLog(TAG, "Login Response - " + agentJSON.toString());
                        AppConstants.PrintLog(TAG, "Login Buses Response - " + jsonArray.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Set before branching, so the key check and the error branch read the same body
                // through getValue.
                agent.setValue(response.body());

                if (response.body().getStatus() == AppConstants.Status.SUCCESS) {
                    try {

                        // The string below joins the access-role fields in a fixed order: the
                        // owner id constant after the agent id, the active flags of every wallet
                        // in the old list, the special and short flags, and a fixed suffix.
                        // Adding, removing or reordering any term changes the computed hash, so
                        // the comparison with the server's key no longer matches.
                        AccessRoles accessRoles = agent.getValue().getAccessRoles();
                        Log.d(TAG, "Login: EDIT FARE - " + accessRoles.getsIsAllowedEditFare());
                        String walletIds = "";
                        // The active flags are joined with no separator, so two wallets with
                        // values 1 and 0 give 10; with no wallets nothing is added.
                        for (int i = 0; i < accessRoles.getWalletArrayListOLD().size(); i++) {
                            walletIds += accessRoles.getWalletArrayListOLD().get(i).getsIsActive();
                        }
                        String plainString;
                        plainString = accessRoles.getsAgentId()
                                + AppConstants.Status.OWNER_ID
                                + accessRoles.getsAgentName()
                                + accessRoles.getsAgentCurrency()
                                + accessRoles.getsIsGrantedForTicketSelling()
                                + accessRoles.getsIsGrantedForStandingTicket()
                                + accessRoles.getsIsGrantedForCargoTicket()
                                + accessRoles.getsIsGrantedForStatements()
                                + accessRoles.getsIsGrantedForAgentSummary()
                                + accessRoles.getsIsGrantedForAsignConductorBus()
                                + accessRoles.getsIsGrantedForAsignDriverBus()
                                + accessRoles.getsIsGrantedForMechanichBus()
                                + accessRoles.getsIsGrantedForActivateAgent()
                                + accessRoles.getsIsGrantedForPrintTicket()
                                + accessRoles.getsIsGrantedForPassengerList()
                                + accessRoles.getsIsGrantedForCargoList()
                                + accessRoles.getsAgentFloatBal()
                                + accessRoles.getsIsGrantedToShowFloat()
                                + accessRoles.getsAgentUsername()
                                + accessRoles.getsUserType()
                                + accessRoles.getsIsGrantedStockPrint()
                                + accessRoles.getsIsGrantedStockIn()
                                + accessRoles.getsIsGrantedStockOut()
                                + accessRoles.getsIsMaxTravelDays()
                                + accessRoles.getsIsGrantedForAddExpenses()
                                + accessRoles.getsIsGrantedForAddIncomes()
                                + accessRoles.getsAgentPayType()
                                + accessRoles.getsShowTicketInfo()
                                + accessRoles.getsIsAllowedChangeCargoDate()
                                + accessRoles.getsIsAllowedChangeEnRouteDate()
                                + accessRoles.getsIsCompanyGrantedPassengerSales()
                                + accessRoles.getsIsCompanyGrantedEnRouteSales()
                                + accessRoles.getsIsCompanyGrantedCargoSales()
                                + accessRoles.getsIsCompanyGrantedStockIn()
                                + accessRoles.getsIsCompanyGrantedStockOut()
                                + accessRoles.getsDefaultCurrencyId()
                                + accessRoles.getsDefaultCurrency()
                                + accessRoles.getsCompanyName()
                                + accessRoles.getsCompanyPhone()
                                + accessRoles.getsIsAllowedEditFare()
                                + walletIds
                                + accessRoles.getIs_special_enabled()
                                + accessRoles.getIs_short_enabled()
                                + "!ogged1n";

                        Log.d("Log", "Before : " + plainString);
                        Log.d("Log", "Company Name : " + accessRoles.getsCompanyName());
                        Log.d("Log", "Company Phone : " + accessRoles.getsCompanyPhone());

                        AppConstants.PrintLog(TAG, "Walletes : " + walletIds);

                        // The server-sent key must match the hash of the received access roles
                        String key = AppConstants.SHA.calculateHash(Integer.parseInt(authKey), AppConstants.SHA.MD5(AppConstants.SHA.SHA512(plainString)));
                        // The key is calculateHash of authKey as an int and of MD5 over SHA-512 of
                        // plainString. It is compared with equals against the server's key, so the
                        // two must match exactly, character for character.
                        if (key.equals(accessRoles.getsKey())) {
                            // Agents, access roles, expense and income items, and available buses
                            // are each cleared before the fresh data is written, so the tables
                            // hold only this login's data; onSuccess fires only after all the
                            // writes.
                            DBHelper dbHelper = new DBHelper(context);
                            dbHelper.deleteAllAgents();
                            dbHelper.deleteAllAccessRoles();
                            dbHelper.addAgentsInfo(agentJSON);
                            dbHelper.addAccessRoles(accessJSON);
                            dbHelper.deleteAllItems();
                            // optString does not throw when exp_inc_items is absent, unlike
                            // getString.
                            dbHelper.addItemData(agentJSON.optString("exp_inc_items"));
                            dbHelper.deleteAllAvailableBuses();
                            dbHelper.addAvailableBusData(accessJSON);
                            loginCallback.onSuccess(agent.getValue());
                        } else {
                            // A mismatch leaves the stored data untouched.
                            loginCallback.onError("Invalid Key");
                        }
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else {
                    // For any status other than SUCCESS the server's message is passed through,
                    // and nothing is written to the database.
                    loginCallback.onError(agent.getValue().getsMessage());
                }
            }

            @Override
            public void onFailure(Call<Agent> call, Throwable t) {
                // The dialog is closed first, so it does not stay up after a network error or
                // timeout.
                AppConstants.closeProgressDialog();
                loginCallback.onError(t.getMessage());
                agent.setValue(null);
            }
        });
    }

}
