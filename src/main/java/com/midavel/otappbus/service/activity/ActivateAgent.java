/*
 * Lets a supervisor pick an agent, or lets an agent use their own identity, and asks the server to
 * activate that locked agent. On create the single stored access role decides the flow: a
 * supervisor session calls getAgents, whose result onSuccess loads into two linked autocomplete
 * fields, while an agent session prefills and disables both fields. Submitting runs isValidInfo
 * and then ActivateAgent, which signs the request with hashes over the same identity values and
 * checks a key hash in the reply. Success clears the form and reloads the list. In either network
 * call a 405 status wipes the saved login and opens the login screen.
 */
package com.midavel.otappbus.service.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.midavel.otappbus.R;
import com.midavel.otappbus.service.db.DBHelper;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.helper.AppLocationManager;
import com.midavel.otappbus.service.model.AccessRoles;
import com.midavel.otappbus.service.model.AgentDetails;
import com.midavel.otappbus.service.model.AgentInfo;
import com.midavel.otappbus.service.model.AgentResponse;
import com.midavel.otappbus.service.model.GetAgentStatmentResponse;
import com.midavel.otappbus.service.model.Statement;
import com.midavel.otappbus.service.repository.Async.Impl.OtappApiInstance;
import com.midavel.otappbus.service.repository.Async.Interface.OtappApiService;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivateAgent extends AppCompatActivity {

    //region Components

    @BindView(R.id.actAgentName)
    AutoCompleteTextView actAgentName;

    @BindView(R.id.actAgentId)
    AutoCompleteTextView actAgentId;

    /**
     * sAgentName and aAgentID hold the trimmed field text read by isValidInfo. sAgentId is the
     * server-side agent id that is sent for activation; it is set from the logged-in agent or from
     * whichever list item was picked.
     */
    private String sAgentName;
    private String aAgentID;
    private String sAgentId;

    @BindView(R.id.buttonSearch)
    Button buttonSubmit;

    /**
     * Error text placed on actAgentId when it is empty; sInvalidFrom below goes on actAgentName.
     */
    @BindString(R.string.please_select_agent_id)
    String sInvalidTo;

    @BindString(R.string.please_select_agent_name)
    String sInvalidFrom;

    @BindString(R.string.no_internet_connection)
    String noInternetConnection;

    @BindString(R.string.Loading)
    String loading;

    @BindString(R.string.activate_agent)
    String activate_agent;

    @BindString(R.string.enter_valid_agent_name)
    String validAgentName;

    @BindString(R.string.select_name_from_list)
    String selectNameFromList;

    private DBHelper dbHelper;

    private ArrayList<AgentInfo> agentNameArrayList;
    private ArrayList<AgentDetails> agentIdArrayList;
    private ArrayList<Statement> statementArrayList;

    private ArrayAdapter<AgentInfo> agentNameArrayAdapter;
    private ArrayAdapter<AgentDetails> agentIdArrayAdapter;
    /**
     * Access-role record of the logged-in user, read once in onCreate. Its user type picks the
     * flow, and its agent id feeds the list request and sSuperId.
     */
    private AccessRoles agent;

    /**
     * Numeric key that is mixed into every hash, used as the calculateHash key and sent as a
     * string. getAgents fetches it again before each list request.
     */
    private int AuthKey;
    private String sLanguage = AppConstants.Status.LANGUAGE;
    private String sAppVersion = AppConstants.Status.APP_VERSION_API;
    private String sIMEI;
    private String sIP;
    private String sApiKey;
    private String sTicketNo;
    private String sGender = "Male";
    /**
     * The coordinates stay "0.0" in this class. They appear both inside the api-key hashes and as
     * request parameters, so both uses always carry the same value.
     */
    private String sLatitude = "0.0";
    private String sLongitude = "0.0";
    private String sTotalAmount = "0";
    private String sTotalCargoAmount = "0";
    private String sTotalTicketAmount = "0";
    /**
     * Id of the logged-in user, sent as the supervisor id in the activation request and its
     * hashes.
     */
    private String sSuperId = "";

    private ProgressDialog progressDialog;
    private LocationManager locationManager;
    private AppLocationManager appLocationManager;
    /**
     * Agent chosen for activation. Null means nothing has been picked from a list, which
     * isValidInfo rejects; a successful activation resets it to null.
     */
    private AgentInfo agentInfo = null;

    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;

    @BindView(R.id.textViewScreenTitle)
    TextView textViewScreenTitle;


    private boolean isAgentStatement = false;

    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activate_agent);

        ButterKnife.bind(this);
        imageViewBack.setVisibility(View.VISIBLE);
        textViewScreenTitle.setText(activate_agent);

        dbHelper = new DBHelper(this);
        agent = dbHelper.getAllAccessRoles();

        sIMEI = AppConstants.getIMEI(this);
        sIP = AppConstants.getLocalIpAddress();
        AuthKey = AppConstants.getAuthKey();
        // Supervisors may choose any agent from the server list, while agents can only activate
        // themselves. For any other user type no list is loaded and agentInfo stays null, so
        // isValidInfo blocks every submit.
        if (agent.getsUserType().equals(AppConstants.Status.SUPERVISOR)) {
            sSuperId = agent.getsAgentId();
            getAgents();
        } else if (agent.getsUserType().equals(AppConstants.Status.AGENT)) {

            // For an agent, the supervisor id and the agent id are the same value, so the
            // activation hashes contain the agent's own id twice.
            sSuperId = agent.getsAgentId();
            sAgentId = agent.getsAgentId();
            actAgentName.setText(agent.getsName());

            // The id field shows the saved login username, or falls back to the display name when
            // no username is stored.
            String loginUsername = AppConstants.Preferences.getStringPreference(getApplicationContext(), AppConstants.Keys.LOGIN_USERNAME);
            if(loginUsername ==null)
                loginUsername=agent.getsName();
            actAgentId.setText(loginUsername);
            // agentInfo is built here so that isValidInfo accepts a submit without any pick from a
            // list.
            agentInfo = new AgentInfo(sAgentId,agent.getsName(),agent.getsAgentId());
            actAgentName.setEnabled(false);
            actAgentId.setEnabled(false);
        }
    }

    @OnClick(R.id.buttonSearch)
    void onSumbitClick() {
        // Activation is sent only when both fields are filled and an agent has been chosen.
        if (isValidInfo())
            if (agent != null)
                ActivateAgent();
    }


    /**
     * Fetches the inactive agents for the logged-in supervisor, derives the id list from the name
     * list, and hands both lists to onSuccess. Without a connection it only hides progress and
     * shows a toast.
     */
    private void getAgents() {
        if (AppConstants.isConnected(this)) {
            sIMEI = AppConstants.getIMEI(this);
            sIP = AppConstants.getLocalIpAddress();
            AuthKey = AppConstants.getAuthKey();
            isAgentStatement = false;

            showProgress();
            String authHash = null;
            try {
                // SHA512 of agent id, owner id, inactive status, AuthKey and salt, then MD5 of
                // that, then calculateHash keyed by AuthKey. The concatenation order fixes the
                // value, so reordering the parts changes what is sent. If hashing throws, authHash
                // stays null and is still passed to the call.
                authHash = AppConstants.SHA.calculateHash(AuthKey, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(agent.getsAgentId() + AppConstants.Status.OWNER_ID + AppConstants.Status.INACTIVE + AuthKey + "<AGENT_LIST_HASH_SALT>")));

            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            try {
                // Second hash over the whole request context: owner, agent, status, IMEI,
                // coordinates, IP, AuthKey, source, platform and language. Each of these is also
                // sent as its own parameter, so changing one without the other makes them
                // disagree.
                sApiKey = (AppConstants.SHA.calculateHash(AuthKey, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(AppConstants.Status.OWNER_ID + agent.getsAgentId() + AppConstants.Status.INACTIVE + sIMEI + sLatitude + sLongitude + sIP + AuthKey + AppConstants.Status.FROM + AppConstants.Status.PLATFORM + AppConstants.Status.LANGUAGE + "<AGENT_LIST_KEY_SALT>"))));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            Log.d("Log", "owner_id : " + AppConstants.Status.OWNER_ID);
            Log.d("Log", "agent_id : " + agent.getsAgentId());
            Log.d("Log", "AuthKey : " + AuthKey);
            Log.d("Log", "imei : " + sIMEI);
            Log.d("Log", "lat : " + sLatitude);
            Log.d("Log", "long : " + sLongitude);
            Log.d("Log", "ip : " + sIP);
            Log.d("Log", "key : " + sApiKey);
            Log.d("Log", "app_ver : " + sAppVersion);
            Log.d("Log", "ACTIVE : " + AppConstants.Status.INACTIVE);
            Log.d("Log", "From : " + AppConstants.Status.FROM);

            OtappApiService apiService = OtappApiInstance.getRetrofitInstance().create(OtappApiService.class);
            // Arguments go in the order that the getAgentList service method declares; the status
            // sent is INACTIVE, the same value hashed above.
            Call<AgentResponse> agentCall = apiService.getAgentList(authHash, AppConstants.Status.OWNER_ID, agent.getsAgentId(), String.valueOf(AuthKey), sIMEI, sLatitude, sLongitude, sIP,
                    sApiKey, sAppVersion, AppConstants.Status.INACTIVE, AppConstants.Status.PLATFORM, sLanguage, AppConstants.Status.FROM);

            Log.d("Log", "Agent List URL : " + agentCall.request().url());
            agentCall.enqueue(new Callback<AgentResponse>() {
                @Override
                public void onResponse(Call<AgentResponse> call, Response<AgentResponse> response) {

                    hideProgress();
                    // Retrofit leaves the body null for non-2xx replies or an empty body, so only
                    // the HTTP code can be shown; for example, a 500 reply shows "Error 500".
                    if (response.body() == null) {
                        Toast.makeText(ActivateAgent.this, "Error " + response.code(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (response.body().getStatus() == AppConstants.Status.SUCCESS) {
                        try {
                            // The JSON round-trip only serves logging. A JSONException shows a
                            // toast but does not stop the list from loading.
                            JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                            Log.d("Log", "Response : " + jsonObject);

                        } catch (JSONException e) {
                            Toast.makeText(ActivateAgent.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }

                        AgentResponse agentResponse = response.body();
                        agentNameArrayList = agentResponse.getAgentInfos();

                        // Each AgentInfo gets one AgentDetails with the same id, name and login
                        // id, in the same order. This gives the id field its own adapter type
                        // while both fields describe the same agents.
                        agentIdArrayList = new ArrayList<>();

                        for (int i = 0; i < agentNameArrayList.size(); i++) {
                            String agentId = agentNameArrayList.get(i).getsAgentId();
                            String agentName = agentNameArrayList.get(i).getsAgentName();
                            String loginId = agentNameArrayList.get(i).getsLoginID();

                            AgentDetails agentDetails = new AgentDetails(agentId, agentName, loginId);
                            agentIdArrayList.add(agentDetails);

                        }

                        onSuccess();
                    } else if (response.body().getStatus() == 405) {
                        Toast.makeText(ActivateAgent.this, "" + response.body().getsMessage(), Toast.LENGTH_SHORT).show();
                        dbHelper.deleteAllAgents();
                        dbHelper.deleteAllStandingBuses();
                        AppConstants.Preferences.setStringPreferences(getApplicationContext(), AppConstants.Keys.LOGIN_USERNAME, null);
                        AppConstants.Preferences.setStringPreferences(getApplicationContext(), AppConstants.Keys.LOGIN_PASSWORD, null);
                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {
                        Toast.makeText(ActivateAgent.this, response.body().getsMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<AgentResponse> call, Throwable t) {
                    hideProgress();
                    Toast.makeText(ActivateAgent.this, "Error " + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else
            onResponseError(noInternetConnection);

    }


    /**
     * Sends the activation of sAgentId on behalf of sSuperId. It relies on isValidInfo having
     * passed, which guarantees that sAgentId was set from a pick or from onCreate.
     */
    private void ActivateAgent() {

        if (AppConstants.isConnected(this)) {
            isAgentStatement = true;
            showProgress();

            String key = null;
            try {
                // The request hash orders its parts as agent id, owner id, super id, AuthKey,
                // salt; the api key below uses a different order and adds device and locale
                // values.
                key = AppConstants.SHA.calculateHash(AuthKey, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(sAgentId + AppConstants.Status.OWNER_ID + sSuperId + AuthKey + "<UNLOCK_HASH_SALT>")));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            try {
                sApiKey = (AppConstants.SHA.calculateHash(AuthKey, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(AppConstants.Status.OWNER_ID + sAgentId + sSuperId + sIMEI + sLatitude + sLongitude + sIP + AuthKey + AppConstants.Status.FROM + AppConstants.Status.PLATFORM + AppConstants.Status.LANGUAGE + "<UNLOCK_KEY_SALT>"))));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            OtappApiService apiService = OtappApiInstance.getRetrofitInstance().create(OtappApiService.class);

            Log.d("Log", "Owner Id : " + AppConstants.Status.OWNER_ID);
            Log.d("Log", "Agent Id : " + sAgentId);
            Log.d("Log", "Super Id : " + sSuperId);
            Log.d("Log", "Auth Key : " + AuthKey);
            Log.d("Log", "IMEI : " + sIMEI);
            Log.d("Log", "Lat : " + sLatitude);
            Log.d("Log", "Longitude : " + sLongitude);
            Log.d("Log", "IP : " + sIP);
            Log.d("Log", "Key : " + sApiKey);
            Log.d("Log", "App Version : " + sAppVersion);
            Log.d("Log", "FROM : " + AppConstants.Status.FROM);

            Call<GetAgentStatmentResponse> statementResponseCall = apiService.getActivateLockedUser((key), AppConstants.Status.OWNER_ID, sAgentId, sSuperId, String.valueOf(AuthKey), sIMEI, sLatitude, sLongitude, sIP,
                    sApiKey, sAppVersion, AppConstants.Status.PLATFORM, sLanguage, AppConstants.Status.FROM);

            Log.d("Log", "URL : " + statementResponseCall.request().url());

            statementResponseCall.enqueue(new Callback<GetAgentStatmentResponse>() {
                @Override
                public void onResponse(Call<GetAgentStatmentResponse> call, Response<GetAgentStatmentResponse> response) {

                    // Progress stays visible for the whole handler, so this early return must hide
                    // it itself.
                    if (response.body() == null) {
                        hideProgress();
                        Toast.makeText(ActivateAgent.this, "Error " + response.code(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                        Log.d("Log", "Response : " + jsonObject);

                    } catch (JSONException e) {
                        Toast.makeText(ActivateAgent.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                    if (response.body().getStatus() == AppConstants.Status.SUCCESS) {
                        // The server returns a key, which must equal the local hash of agentId +
                        // superId + ownerId + salt. A mismatch is treated as an invalid session:
                        // login opens and this screen finishes.
                        String Key = response.body().getKey();
                        String Key1 = null;
                        try {
                            Key1 = (AppConstants.SHA.calculateHash(AuthKey, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(sAgentId + sSuperId + AppConstants.Status.OWNER_ID + "<ACTIVATE_RESPONSE_SALT>"))));

                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        // On a match the selection and both fields are cleared and the list is
                        // requested again. For an agent user this also clears the prefilled,
                        // disabled fields and calls getAgents with their own id.
                        if (Key.equals(Key1)) {
                            agentInfo = null;
                            sAgentName = "";
                            aAgentID = "";
                            actAgentName.setText("");
                            actAgentId.setText("");
                            getAgents();
                            Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getApplicationContext(), "Invalid Key", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }

                    } else if (response.body().getStatus() == 405) {
                        Toast.makeText(ActivateAgent.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        dbHelper.deleteAllAgents();
                        dbHelper.deleteAllStandingBuses();
                        AppConstants.Preferences.setStringPreferences(getApplicationContext(), AppConstants.Keys.LOGIN_USERNAME, null);
                        AppConstants.Preferences.setStringPreferences(getApplicationContext(), AppConstants.Keys.LOGIN_PASSWORD, null);
                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {
                        Toast.makeText( getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }

                    hideProgress();
                }

                @Override
                public void onFailure(Call<GetAgentStatmentResponse> call, Throwable t) {
                    hideProgress();
                    Toast.makeText(ActivateAgent.this, "Error " + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else
            onResponseError(noInternetConnection);

    }


    @OnClick(R.id.imageViewBack)
    void onBack() {
        finish();
    }

    /**
     * Shared path for errors with no network reply; it also hides progress because callers may
     * already have shown it.
     */
    public void onResponseError(String message) {
        hideProgress();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }


    /**
     * Each call replaces both adapters and both item listeners, so reloading after an activation
     * leaves exactly one listener on each field.
     */
    private void onSuccess() {

        agentIdArrayAdapter = new ArrayAdapter<>(this, R.layout.layout_spinner, agentIdArrayList);
        actAgentId.setAdapter(agentIdArrayAdapter);

        agentNameArrayAdapter = new ArrayAdapter<>(this, R.layout.layout_spinner, agentNameArrayList);
        actAgentName.setAdapter(agentNameArrayAdapter);

        actAgentName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // getAdapter().getItem(i) reads the filtered adapter, so position i is the row the
                // user tapped. The id field shows the login id, while sAgentId takes the server
                // agent id.
                agentInfo = (AgentInfo) actAgentName.getAdapter().getItem(i);
                actAgentId.setText(agentInfo.getsLoginID());
                sAgentId = agentInfo.getsAgentId();

            }
        });

        actAgentId.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                AgentDetails agentDetails = (AgentDetails) actAgentId.getAdapter().getItem(i);
                // Picking from the id list builds an AgentInfo too, so agentInfo is set whichever
                // field the user picks from.
                agentInfo = new AgentInfo(agentDetails.getsAgentId(),agentDetails.getsAgentName(),agentDetails.getsLoginID());
                actAgentName.setText(agentDetails.getsAgentName());
                sAgentId = agentInfo.getsAgentId();
            }
        });

    }


    /**
     * Reads both fields trimmed and stores them in sAgentName and aAgentID. It returns false with
     * field errors when either field is empty, or when both are filled but agentInfo is null;
     * otherwise it returns true.
     */
    private boolean isValidInfo() {
        sAgentName = actAgentName.getText().toString().trim();
        aAgentID = actAgentId.getText().toString().trim();

        if (sAgentName.equals("") || aAgentID.equals("")) {

            if (aAgentID.equals("")) {
                actAgentId.setError(sInvalidTo);
                actAgentId.requestFocus();

                actAgentId.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        // Live text replaces the trimmed value stored above, so the error clears
                        // as soon as any character is typed.
                        aAgentID = charSequence.toString();

                        if (aAgentID.equals("")) {
                            actAgentId.setError(sInvalidTo);
                        } else {
                            actAgentId.setError(null);
                        }

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });

            } else {
                actAgentId.setError(null);
            }

            if (sAgentName.equals("")) {
                actAgentName.setError(sInvalidFrom);
                // When both fields are empty, the name field requests focus last and ends up
                // focused, while both fields show errors.
                actAgentName.requestFocus();
                actAgentName.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        sAgentName = charSequence.toString();

                        if (sAgentName.equals("")) {
                            // Clearing the name while typing shows validAgentName, not the
                            // sInvalidFrom text used on submit.
                            actAgentName.setError(validAgentName);
                        } else {
                            actAgentName.setError(null);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
            } else {
                actAgentName.setError(null);
            }

            return false;
        } else if (agentInfo == null) {
            // With both fields filled but no pick, the error lands on the id field even when only
            // the name was typed.
            actAgentId.setError(selectNameFromList);
            return false;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("Log", "Language : " + Locale.getDefault().getDisplayLanguage());
        // getDisplayLanguage names the language in the current default locale: en_GB gives
        // "English" and passes, while a French locale gives "français" and opens the locale
        // settings. setDefault only changes this process.
        if (!Locale.getDefault().getDisplayLanguage().equals("English")) {
            Toast.makeText(this, "This app supports only english language, Please select english language", Toast.LENGTH_SHORT).show();
            Locale.setDefault(Locale.ENGLISH);
            Intent intent = new Intent(Settings.ACTION_LOCALE_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so that views inflated by this activity pass through ViewPump's
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    //region Progress bar

    @Override
    public void onPause() {
        super.onPause();
        // The dialog lives in AppConstants statics, not in the progressDialog field, so it is
        // closed here whenever the screen is paused.
        AppConstants.closeProgressDialog();
    }

    private void showProgress() {
        // Skips showing when a dialog is already up, so nested calls such as the getAgents call
        // after an activation do not stack dialogs.
        if (!AppConstants.isProgressDialogShowing())
            AppConstants.showProgressDialog(this);
    }

    private void hideProgress() {
        AppConstants.closeProgressDialog();
    }

    //endregion

}
