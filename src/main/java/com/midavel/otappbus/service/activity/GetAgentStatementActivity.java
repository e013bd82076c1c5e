/*
 * Lets a supervisor or an agent pick an agent and a date, fetches that agent's statement from the
 * remote API, and opens AgentStatementActivity with the parsed results. onCreate reads the stored
 * access role: a supervisor triggers getAgents, whose reply fills the two autocomplete fields
 * through onSuccess, while an agent is fixed to itself and the pickers are hidden. The search
 * button runs isValidInfo and then getAgentStatement, which signs the request with hashes over the
 * agent, supervisor, date, device and location fields. It then parses per-date and grand totals
 * from the JSON and hands them to onSuccessStatement. Latitude and longitude start at "0.0" and
 * are updated by the location callbacks, and a 405 status from either call clears the stored login
 * and returns to LoginActivity.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.midavel.otappbus.service.model.AgentDetails;
import com.midavel.otappbus.service.model.AgentInfo;
import com.midavel.otappbus.service.model.AgentResponse;
import com.midavel.otappbus.service.model.AgentStatementResponse;
import com.midavel.otappbus.service.model.Collection;
import com.midavel.otappbus.service.model.PassengerBus;
import com.midavel.otappbus.service.model.Statement;
import com.midavel.otappbus.service.model.StatementInfo;
import com.midavel.otappbus.service.model.Station;
import com.midavel.otappbus.service.repository.Async.Impl.OtappApiInstance;
import com.midavel.otappbus.service.repository.Async.Interface.OtappApiService;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Both location interfaces write into sLatitude and sLongitude, and those values are hashed into
 * every request's API key, so a new fix changes the key that the next request sends.
 */
public class GetAgentStatementActivity extends AppCompatActivity implements LocationListener, GetLocationResponse {

    @BindString(R.string.no_internet_connection)
    String no_internet_connection;
    @BindString(R.string.please_select_agent_name)
    String please_select_agent_name;
    @BindString(R.string.Agent_statement)
    String Agent_statement;
    /**
     * Bound to the same resource as please_select_agent_name; shown on the name field when it is
     * left empty.
     */
    @BindString(R.string.please_select_agent_name)
    String sInvalidFrom;
    /**
     * Error shown on the agent-id field when it is left empty.
     */
    @BindString(R.string.please_select_agent_id)
    String sInvalidTo;
    @BindString(R.string.please_select_date)
    String please_select_date;
    @BindString(R.string.enter_valid_agent_name)
    String enter_valid_agent_name;
    @BindString(R.string.Loading)
    String sLoading;
    @BindView(R.id.actAgentName)
    AutoCompleteTextView actAgentName;
    @BindView(R.id.textViewDate)
    TextView textViewDate;
    @BindView(R.id.buttonSearch)
    Button buttonSearch;
    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;
    @BindView(R.id.textViewScreenTitle)
    TextView textViewScreenTitle;
    @BindView(R.id.textViewAgent)
    TextView textViewAgent;
    @BindView(R.id.actAgentId)
    AutoCompleteTextView actAgentId;
    @BindView(R.id.textViewAgentId)
    TextView textViewAgentId;

    /**
     * aAgentID and sAgentName hold the trimmed field text captured by isValidInfo; sDate holds the
     * date text, is reread before each request and is sent on as the DATE extra.
     */
    private String aAgentID, sAgentName, sDate;
    /**
     * Built from agentNameArrayList in the same order, one AgentDetails per AgentInfo, to back the
     * id field's suggestions.
     */
    private ArrayList<AgentDetails> agentIdArrayList;
    /**
     * The server's agent list, used as-is for the name field's suggestions; it stays null for an
     * agent-role user because getAgents is never called for one.
     */
    private ArrayList<AgentInfo> agentNameArrayList;
    private ArrayAdapter<AgentInfo> agentNameArrayAdapter;
    private ArrayAdapter<AgentDetails> agentIdArrayAdapter;
    private ProgressDialog progressDialog;


    /**
     * Read once in onCreate; it is both mixed into each hash and sent as a plain string parameter.
     */
    private int AuthKey;
    /**
     * Recomputed at the start of every request, so it always reflects the current location and
     * date.
     */
    private String sApiKey;
    private DBHelper dbHelper;
    private Bundle bundle;


    private Calendar calendar;
    private SimpleDateFormat simpleDateFormat;
    private DatePickerDialog datePickerDialog;
    private ArrayList<Station> stationArrayList = new ArrayList<Station>();
    private ArrayList<PassengerBus> passengerBusArrayList = new ArrayList<>();
    private ArrayAdapter<Station> fromArrayAdapter;
    private ArrayAdapter<Station> toArrayAdapter;
    private Station stationFrom = null;
    private Station stationTo = null;
    /**
     * sAppVersion and sLanguage come from constants; sIMEI and sIP are filled in onCreate;
     * sFromId, sToId and sTicketNo are never assigned in this class.
     */
    private String sIMEI, sAppVersion = AppConstants.Status.APP_VERSION_API, sLanguage = AppConstants.Status.LANGUAGE, sFromId, sToId, sIP, sTicketNo;
    private String sGender = "Male";

    /**
     * Rebuilds the dialog on every call. The selectable range runs from 1 January 2019 to the
     * moment the dialog is built, and a confirmed choice is written to textViewDate in
     * DATE_FORMAT, which getAgentStatement later reads back as sDate.
     */
    public void showDatePickerDialog() {
        simpleDateFormat = new SimpleDateFormat(AppConstants.Formats.DATE_FORMAT);

        final Calendar newDate = Calendar.getInstance();
        calendar = Calendar.getInstance();

        // Dismissing the previous dialog keeps two pickers from stacking when the date view is
        // tapped twice.
        if (datePickerDialog != null && datePickerDialog.isShowing())
            datePickerDialog.dismiss();

        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, matching Calendar, so it is passed straight through;
                // picking 15 March sets month 2.
                newDate.set(year, monthOfYear, dayOfMonth);
                textViewDate.setText(simpleDateFormat.format(newDate.getTime()));
                String date = String.valueOf(newDate.getTime());
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Lower bound of the picker; Calendar.MONTH 0 is January, so this is 1 January 2019 at the
        // current time of day.
        Calendar date = Calendar.getInstance();
        date.set(Calendar.YEAR, 2019);
        date.set(Calendar.MONTH, 0);
        date.set(Calendar.DAY_OF_MONTH, 1);
        datePickerDialog.getDatePicker().setMinDate(date.getTime().getTime());
        // The upper bound is the build time of the dialog, so future dates cannot be chosen.
        datePickerDialog.getDatePicker().setMaxDate(calendar.getTime().getTime());
        if (!datePickerDialog.isShowing()) {
            datePickerDialog.show();
        }

    }

    /**
     * Overwritten for each statement row parsed, so it ends up holding the last row's commission,
     * which is what goes out as TOTAL_COMISSION.
     */
    private String commission = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the @BindView lookups find no views.
        setContentView(R.layout.activity_get_agent_statement);
        ButterKnife.bind(this);

        imageViewBack.setVisibility(View.VISIBLE);
        dbHelper = new DBHelper(this);
        // The user type is dereferenced just below, so an access role must already be stored
        // before this screen opens.
        agent = dbHelper.getAllAccessRoles();

        textViewScreenTitle.setText(Agent_statement);

        sIMEI = AppConstants.getIMEI(this);
        sIP = AppConstants.getLocalIpAddress();
        AuthKey = AppConstants.getAuthKey();
        calendar = Calendar.getInstance();
        simpleDateFormat = new SimpleDateFormat(AppConstants.Formats.DATE_FORMAT);
        // Defaults the date to today so a search works without opening the picker.
        textViewDate.setText(simpleDateFormat.format(calendar.getTime()));


        // A supervisor is sSuperId and picks the target agent from the list loaded by getAgents;
        // sAgentId and agentInfo stay null until a suggestion is tapped.
        if (agent.getsUserType().equals(AppConstants.Status.SUPERVISOR)) {
            sSuperId = agent.getsAgentId();
            getAgents();
        } else if (agent.getsUserType().equals(AppConstants.Status.AGENT)) {
            sSuperId = agent.getsAgentId();
            sAgentId = agent.getsAgentId();
            actAgentName.setText(agent.getsAgentName());
            // The id field receives the name too; it is hidden and only has to be non-empty for
            // the validation checks.
            actAgentId.setText(agent.getsAgentName());
            textViewAgent.setText(textViewAgent.getText().toString() + " : " + agent.getsAgentName());
            textViewAgentId.setVisibility(View.GONE);
            actAgentName.setVisibility(View.GONE);
            actAgentId.setVisibility(View.GONE);
            textViewAgentId.setText(textViewAgentId.getText().toString() + " : " + agent.getsAgentName());
            agentInfo = new AgentInfo(sAgentId, agent.getsAgentName(), agent.getsAgentName());
            actAgentName.setEnabled(false);
            actAgentId.setEnabled(false);
        }

        actAgentName.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        actAgentId.setImeOptions(EditorInfo.IME_ACTION_DONE);

        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides any soft keyboard that opened for the first field when the screen starts.
        inputMethodManager.hideSoftInputFromWindow(actAgentId.getWindowToken(), 0);
    }

    @OnClick(R.id.imageViewBack)
    void onBack() {
        finish();
    }

    @OnClick(R.id.buttonSearch)
    void onClick() {
        // The agent check guards the role and ids that getAgentStatement reads.
        if (isValidInfo() && agent != null) {
            getAgentStatement();
        }
    }


    @OnClick(R.id.textViewDate)
    void onSelectDate() {
        showDatePickerDialog();
    }


    /**
     * Fetches the agents under the logged-in supervisor. Each hash is SHA512, then MD5, then
     * calculateHash with AuthKey. If hashing throws, the trace is printed and the request still
     * goes out, with a null hash or the previous sApiKey.
     */
    private void getAgents() {
        if (AppConstants.isConnected(this)) {
            isAgentStatement = false;
            showProgress();
            sDate = textViewDate.getText().toString().trim();
            String url = null;
            String hash = null;

            try {
                // The server must join the same fields in the same order: agent id, owner id,
                // active flag, AuthKey, then the fixed suffix.
                hash = AppConstants.SHA.calculateHash(AuthKey, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(agent.getsAgentId() + AppConstants.Status.OWNER_ID + AppConstants.Status.ACTIVE + AuthKey + "<AGENT_LIST_HASH_SALT>")));

            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            try {
                // The API key adds device, IP, location, source, platform and language to the
                // hash, so sLatitude and sLongitude at call time become part of the key.
                sApiKey = AppConstants.SHA.calculateHash(AuthKey, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(AppConstants.Status.OWNER_ID + agent.getsAgentId() + AppConstants.Status.ACTIVE + sIMEI + sLatitude + sLongitude + sIP + AuthKey + AppConstants.Status.FROM + AppConstants.Status.PLATFORM + AppConstants.Status.LANGUAGE + "<AGENT_LIST_KEY_SALT>")));

            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // Only logged; the request that is actually sent is built by Retrofit below.
            url = "https://bms.example/api/Agents-V6/Get-Users-List" + hash;

            Log.d("Log", "Agent List URL : " + url);
            Log.d("Log", "owner_id : " + AppConstants.Status.OWNER_ID);
            Log.d("Log", "agent_id : " + agent.getsAgentId());
            Log.d("Log", "imei : " + sIMEI);
            Log.d("Log", "lat : " + sLatitude);
            Log.d("Log", "long : " + sLongitude);
            Log.d("Log", "ip : " + sIP);
            Log.d("Log", "app_ver : " + sAppVersion);
            Log.d("Log", "ACTIVE : " + AppConstants.Status.ACTIVE);
            Log.d("Log", "From : " + AppConstants.Status.FROM);

            // The arguments are positional and must follow the order of OtappApiService.getAgent;
            // AuthKey is sent as a string by prefixing "".
            Call<AgentResponse> call = OtappApiInstance.getRetrofitInstance().create(OtappApiService.class).getAgent(hash, AppConstants.Status.OWNER_ID, agent.getsAgentId(), "" + AuthKey, sIMEI, sLatitude, sLongitude, sIP, sApiKey, sAppVersion, AppConstants.Status.ACTIVE, AppConstants.Status.PLATFORM, AppConstants.Status.LANGUAGE, AppConstants.Status.FROM);
            Log.d("Log", "URL :-- " + call.request().url());

            call.enqueue(new Callback<AgentResponse>() {
                @Override
                public void onResponse(@NonNull Call<AgentResponse> call, @NonNull Response<AgentResponse> response) {
                    // A null body, for example from a non-2xx reply, hides the progress and shows
                    // the HTTP message.
                    if (response.body() == null) {
                        onResponseError(response.message());
                        return;
                    }
                    if (response.body().getStatus() == AppConstants.Status.SUCCESS) {
                        try {
                            // The body is turned back into JSON only for the log line; a
                            // JSONException just shows a toast and processing carries on.
                            JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                            Log.d("Log", "Response : " + jsonObject);

                        } catch (JSONException e) {
                            Toast.makeText(GetAgentStatementActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }


                        AgentResponse agentResponse = response.body();
                        agentNameArrayList = agentResponse.getAgentInfos();

                        String sAgentId, sAgentName, sLoginId;
                        agentIdArrayList = new ArrayList<AgentDetails>();
                        // Copies each AgentInfo into an AgentDetails with the same id, name and
                        // login id, so index i refers to the same agent in both lists.
                        for (int i = 0; i < agentNameArrayList.size(); i++) {
                            sAgentId = agentNameArrayList.get(i).getsAgentId();
                            sAgentName = agentNameArrayList.get(i).getsAgentName();
                            sLoginId = agentNameArrayList.get(i).getsLoginID();
                            AgentDetails agentDetails = new AgentDetails(sAgentId, sAgentName, sLoginId);
                            agentIdArrayList.add(agentDetails);
                        }

                        // The adapters are attached before the progress dialog closes, so
                        // suggestions are ready once the screen becomes usable.
                        onSuccess();
                        hideProgress();

                    } else if (response.body().getStatus() == 405) {
                        Toast.makeText(GetAgentStatementActivity.this, "" + response.body().getsMessage(), Toast.LENGTH_SHORT).show();
                        dbHelper.deleteAllAgents();
                        dbHelper.deleteAllStandingBuses();
                        AppConstants.Preferences.setStringPreferences(getApplicationContext(), AppConstants.Keys.LOGIN_USERNAME, null);
                        AppConstants.Preferences.setStringPreferences(getApplicationContext(), AppConstants.Keys.LOGIN_PASSWORD, null);
                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        // Any other status shows the server's message and leaves the fields
                        // without suggestions.
                        hideProgress();
                        Toast.makeText(GetAgentStatementActivity.this, response.body().getsMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<AgentResponse> call, Throwable t) {
                    // Every transport failure is reported as no internet connection, whatever the
                    // actual cause.
                    onResponseError(no_internet_connection);
                }
            });

        } else {
            onResponseError(no_internet_connection);
        }
    }

    /**
     * Maps each travel date string, plus the key "GRAND_TOTAL", to its totals; it is replaced at
     * the start of each statement request.
     */
    private HashMap<String, Collection> collectionHashMap = new HashMap<>();
    /**
     * The logged-in user's own id in both roles; it goes into both statement hashes and is sent as
     * the supervisor parameter.
     */
    private String sSuperId = "";
    /**
     * Set true before a statement fetch and false before an agent-list fetch.
     */
    private boolean isAgentStatement = false;

    private void getAgentStatement() {
        if (AppConstants.isConnected(this)) {
            isAgentStatement = true;
            // A fresh map keeps dates from an earlier search out of this result.
            collectionHashMap = new HashMap<>();
            showProgress();
            // Reread here so a date picked after validation is still the one requested.
            sDate = textViewDate.getText().toString().trim();
            String hash = null;

            try {
                // Hash order: agent id, owner id, supervisor id, date, AuthKey, fixed suffix;
                // changing the order changes the hash the server receives.
                hash = AppConstants.SHA.calculateHash(AuthKey, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(sAgentId + AppConstants.Status.OWNER_ID + sSuperId + sDate + AuthKey + "<STATEMENT_HASH_SALT>")));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            try {
                sApiKey = AppConstants.SHA.calculateHash(AuthKey, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(AppConstants.Status.OWNER_ID + sAgentId + sSuperId + sDate + sIMEI + sLatitude + sLongitude + sIP + AuthKey + AppConstants.Status.FROM + AppConstants.Status.PLATFORM + AppConstants.Status.LANGUAGE + "<STATEMENT_KEY_SALT>")));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // Positional arguments must follow the order of OtappApiService.getAgentStatement;
            // sAgentId is the id of the picked agent, or the user's own id for an agent.
            Call<AgentStatementResponse> call = OtappApiInstance.getRetrofitInstance().create(OtappApiService.class).getAgentStatement(hash, AppConstants.Status.OWNER_ID, sAgentId, sSuperId, sDate, AuthKey + "", sIMEI, sLatitude, sLongitude, sIP, sApiKey, sAppVersion, AppConstants.Status.PLATFORM, AppConstants.Status.LANGUAGE, AppConstants.Status.FROM);
            Log.d("Log", "Get Statement URL : " + call.request().url());
            Log.d("Log", "OWNER_ID : " + AppConstants.Status.OWNER_ID);
            Log.d("Log", "sAgentId : " + sAgentId);
            Log.d("Log", "sSuperId : " + sSuperId);
            Log.d("Log", "sDate : " + sDate);
            Log.d("Log", "sIMEI : " + sIMEI);
            Log.d("Log", "sLatitude : " + sLatitude);
            Log.d("Log", "sLongitude : " + sLongitude);
            Log.d("Log", "sIP : " + sIP);
            Log.d("Log", "sAppVersion : " + sAppVersion);
            Log.d("Log", "FROM : " + AppConstants.Status.FROM);

            call.enqueue(new Callback<AgentStatementResponse>() {
                @Override
                public void onResponse(@NonNull Call<AgentStatementResponse> call, @NonNull Response<AgentStatementResponse> response) {
                    if (response.body() == null) {
                        onResponseError(response.message());
                        return;
                    }
                    // Both success and 405 enter this branch so the serialized status can be
                    // dispatched below; any other status shows the server message.
                    if (response.body().getStatus() == AppConstants.Status.SUCCESS || response.body().getStatus() == 405) {
                        try {
                            JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                            Log.d("Log", "Response : " + jsonObject);

                            Log.d("tagssss", "Response : " + jsonObject.toString());
                            // Keys are read from Gson's serialization of the response, so every
                            // name used below must match how AgentStatementResponse serializes.
                            int status = jsonObject.getInt("status");

                            if (status == AppConstants.Status.SUCCESS) {
                                jsonObject.getString("message");

                                // New lists for each successful reply; onSuccessStatement passes
                                // these exact lists to the next screen.
                                statementArrayList = new ArrayList<>();
                                infoArrayList = new ArrayList<>();

                                // getJSONArray throws JSONException when a key is absent, which
                                // skips all navigation and lands in the catch below.
                                JSONArray jsonTravelDatesArray = jsonObject.getJSONArray("travel_dates");
                                JSONArray jsonGrandTotalArray = jsonObject.getJSONArray("grand_total_amount");
                                JSONArray jsonTotalCargoArray = jsonObject.getJSONArray("total_cargo_amount");
                                JSONArray jsonLatraArray = jsonObject.getJSONArray("total_latra_amount");
                                JSONArray jsonVenderArray = jsonObject.getJSONArray("total_vendor_amount");
                                JSONArray jsonAgentArray = jsonObject.getJSONArray("total_agent_amount");
                                JSONArray jsonTktArray = jsonObject.getJSONArray("total_tkt_amount");

                                // For each travel date, the statement rows are collected and that
                                // date's totals are read, then stored both as a Collection in the
                                // map and as a Statement in the list.
                                for (int i = 0; i < jsonTravelDatesArray.length(); i++) {

                                    ArrayList<StatementInfo> recordList = new ArrayList<>();

                                    JSONObject jsonObjectDate = jsonTravelDatesArray.getJSONObject(i);
                                    // This local shadows the field sDate, so the DATE extra still
                                    // carries the requested date rather than the last travel date.
                                    String sDate = jsonObjectDate.getString("date");

                                    JSONArray jsonTotalArray = jsonObjectDate.getJSONArray("total");
                                    JSONArray jsonTotalCargoAmountArray = jsonObjectDate.getJSONArray("total_cargo_amt");
                                    JSONArray jsonTotalPsngrAmtArray = jsonObjectDate.getJSONArray("total_psngr_amt");

                                    JSONArray jsonArray = jsonObjectDate.getJSONArray("statement");

                                    String sDateStatement = "";
                                    // Each row is added to the flat infoArrayList and to this
                                    // date's recordList, so the same StatementInfo appears in
                                    // both.
                                    for (int j = 0; j < jsonArray.length(); j++) {

                                        JSONObject jsonObjectStatement = jsonArray.getJSONObject(j);
                                        sDateStatement = jsonObjectStatement.getString("ticket_no");
                                        String sAmount = jsonObjectStatement.getString("amount");
                                        String sRouteDetail = jsonObjectStatement.getString("sub_route");
                                        commission = jsonObjectStatement.getString("commission");

                                        StatementInfo statementInfo = new StatementInfo(sDate, sDateStatement, sAmount, sRouteDetail, commission);
                                        infoArrayList.add(statementInfo);
                                        recordList.add(statementInfo);
                                    }

                                    // Only the last element's total_fare survives; for
                                    // [{"total_fare":"100"},{"total_fare":"250"}] the field
                                    // becomes "250", and for an empty array it keeps whatever it
                                    // held before.
                                    for (int j = 0; j < jsonTotalArray.length(); j++) {
                                        JSONObject jsonObjectTotal = jsonTotalArray.getJSONObject(j);
                                        sTotalAmount = jsonObjectTotal.getString("total_fare");
                                    }

                                    for (int j = 0; j < jsonTotalCargoAmountArray.length(); j++) {
                                        JSONObject jsonObjectCargoTotal = jsonTotalCargoAmountArray.getJSONObject(j);
                                        sTotalCargoAmount = jsonObjectCargoTotal.getString("total_fare");
                                    }

                                    for (int j = 0; j < jsonTotalPsngrAmtArray.length(); j++) {
                                        JSONObject jsonObjectTicketTotal = jsonTotalPsngrAmtArray.getJSONObject(j);
                                        sTotalTicketAmount = jsonObjectTicketTotal.getString("total_fare");
                                    }

                                    // The LATRA, vendor and agent totals are not set inside this
                                    // loop, so they carry whatever those fields held when it
                                    // began.
                                    Collection collection = new Collection(sDate, sTotalAmount, sTotalCargoAmount, sTotalTicketAmount, sTotalLatraAmount, sTotalVenderAmount, sTotalAgentAmount, false);
                                    // If a date appears twice, the later entry replaces the
                                    // earlier one in the map, while statementArrayList keeps both.
                                    collectionHashMap.put(sDate, collection);

                                    Statement statementArray = new Statement(sDate, sTotalAmount, sTotalCargoAmount, sTotalTicketAmount, recordList);
                                    statementArrayList.add(statementArray);
                                }

                                // The grand totals reuse the same fields and overwrite the last
                                // date's values, so the TOTAL_* extras carry grand totals.
                                for (int j = 0; j < jsonGrandTotalArray.length(); j++) {
                                    JSONObject jsonObjectTotal = jsonGrandTotalArray.getJSONObject(j);
                                    sTotalAmount = jsonObjectTotal.getString("total_fare");
                                }

                                for (int j = 0; j < jsonTotalCargoArray.length(); j++) {
                                    JSONObject jsonObjectCargoTotal = jsonTotalCargoArray.getJSONObject(j);
                                    sTotalCargoAmount = jsonObjectCargoTotal.getString("total_fare");
                                }

                                for (int j = 0; j < jsonLatraArray.length(); j++) {
                                    JSONObject jsonObjectLatraTotal = jsonLatraArray.getJSONObject(j);
                                    sTotalLatraAmount = jsonObjectLatraTotal.getString("total_fare");
                                }

                                for (int j = 0; j < jsonVenderArray.length(); j++) {
                                    JSONObject jsonObjectVenderTotal = jsonVenderArray.getJSONObject(j);
                                    sTotalVenderAmount = jsonObjectVenderTotal.getString("total_fare");
                                }

                                for (int j = 0; j < jsonAgentArray.length(); j++) {
                                    JSONObject jsonObjectAgentTotal = jsonAgentArray.getJSONObject(j);
                                    sTotalAgentAmount = jsonObjectAgentTotal.getString("total_fare");
                                }

                                for (int j = 0; j < jsonTktArray.length(); j++) {
                                    JSONObject jsonObjectTicketTotal = jsonTktArray.getJSONObject(j);
                                    sTotalTicketAmount = jsonObjectTicketTotal.getString("total_fare");
                                }

                                Collection collection = new Collection("GRAND_TOTAL", sTotalAmount, sTotalCargoAmount, sTotalTicketAmount, sTotalLatraAmount, sTotalVenderAmount, sTotalAgentAmount, false);
                                // The key lives in the same map as the dates; a travel date equal
                                // to "GRAND_TOTAL" would be replaced here.
                                collectionHashMap.put("GRAND_TOTAL", collection);
                                onSuccessStatement();
                            } else if (status == 405) {
                                Log.d("tagssss", "onResponse: suucess1 ");
                                Toast.makeText(GetAgentStatementActivity.this, "" + response.body().getsMessage(), Toast.LENGTH_SHORT).show();
                                dbHelper.deleteAllAgents();
                                dbHelper.deleteAllStandingBuses();
                                AppConstants.Preferences.setStringPreferences(getApplicationContext(), AppConstants.Keys.LOGIN_USERNAME, null);
                                AppConstants.Preferences.setStringPreferences(getApplicationContext(), AppConstants.Keys.LOGIN_PASSWORD, null);
                                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } else {
                                // Any other serialized status shows its message; onResponseError
                                // also closes the progress dialog.
                                String sMessage = jsonObject.getString("message");
                                onResponseError(sMessage);
                            }


                        } catch (JSONException e) {
                            // A parse failure shows the exception message and does not open the
                            // statement screen.
                            Log.d("tagssss", "onResponse: on exception ");
                            Toast.makeText(GetAgentStatementActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }


                        // Runs after every outcome of the JSON branch, rebuilding the adapters
                        // from the current lists and attaching fresh click listeners.
                        onSuccess();
                        hideProgress();

                    } else {
                        hideProgress();
                        Toast.makeText(GetAgentStatementActivity.this, response.body().getsMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<AgentStatementResponse> call, Throwable t) {
                    onResponseError(no_internet_connection);
                }
            });

        } else {
            onResponseError(no_internet_connection);
        }
    }

    /**
     * Set in onCreate for an agent and by a suggestion tap for a supervisor; isValidInfo needs it
     * non-null and onSuccessStatement reads its name.
     */
    private AgentInfo agentInfo;
    private ArrayList<StatementInfo> infoArrayList = new ArrayList<>();
    /**
     * Totals are kept as strings, start at "0" and are not reset between searches.
     */
    private String sTotalAmount = "0", sTotalCargoAmount = "0", sTotalTicketAmount = "0", sTotalLatraAmount = "0", sTotalVenderAmount = "0", sTotalAgentAmount = "0";
    private AccessRoles agent;
    private ArrayList<Statement> statementArrayList;

    /**
     * Lists go in as parcelable ArrayLists, so Statement and StatementInfo must be Parcelable. The
     * HashMap goes through putExtra(String, Serializable), so Collection must be Serializable. The
     * receiving screen must read the same keys, spelled exactly as here.
     */
    private void onSuccessStatement() {
        Intent intent = new Intent(this, AgentStatementActivity.class);
        intent.putParcelableArrayListExtra("STATEMENT", statementArrayList);
        intent.putParcelableArrayListExtra("STATEMENT_RECORDS", infoArrayList);
        intent.putExtra("TOTAL_AMOUNT", sTotalAmount);
        // Carries the commission of the last statement row parsed, not a sum.
        intent.putExtra("TOTAL_COMISSION", commission);


        intent.putExtra("TOTAL_CARGO_AMOUNT", sTotalCargoAmount);
        intent.putExtra("TOTAL_LATRA_AMOUNT", sTotalLatraAmount);
        intent.putExtra("TOTAL_VENDER_AMOUNT", sTotalVenderAmount);
        intent.putExtra("TOTAL_AGENT_AMOUNT", sTotalAgentAmount);
        intent.putExtra("TOTAL_TICKET_AMOUNT", sTotalTicketAmount);
        intent.putExtra(AppConstants.IntentKeys.AGENT, agentInfo.getsAgentName());
        intent.putExtra("DATE", sDate);

        // Holds one entry per travel date plus GRAND_TOTAL.
        intent.putExtra("COLLECTION", collectionHashMap);
        startActivity(intent);
    }

    /**
     * Attaches the suggestion adapters and keeps the two fields in step: picking a name fills in
     * the login id, and picking an id fills in the name. Both set agentInfo and sAgentId, which
     * getAgentStatement sends.
     */
    private void onSuccess() {
        agentIdArrayAdapter = new ArrayAdapter<AgentDetails>(this, R.layout.layout_spinner, agentIdArrayList);
        actAgentId.setAdapter(agentIdArrayAdapter);

        agentNameArrayAdapter = new ArrayAdapter<AgentInfo>(this, R.layout.layout_spinner, agentNameArrayList);
        actAgentName.setAdapter(agentNameArrayAdapter);

        actAgentName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is taken from the adapter, not the list, because after filtering the
                // position indexes the filtered suggestions.
                agentInfo = (AgentInfo) actAgentName.getAdapter().getItem(position);
                actAgentId.setText(agentInfo.getsLoginID());

                sAgentId = agentInfo.getsAgentId();
            }
        });

        actAgentId.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AgentDetails agentDetails = (AgentDetails) actAgentId.getAdapter().getItem(position);
                // Converted to AgentInfo so validation and the next screen see the same type
                // whichever field was used.
                agentInfo = new AgentInfo(agentDetails.getsAgentId(), agentDetails.getsAgentName(), agentDetails.getsLoginID());

                actAgentName.setText(agentDetails.getsAgentName());

                sAgentId = agentInfo.getsAgentId();
            }
        });

        actAgentName.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        actAgentId.setImeOptions(EditorInfo.IME_ACTION_DONE);

    }


    public void onResponseError(String message) {
        Log.d("tagssss", "onResponseError: display error ");
        // Closes the progress dialog first so the toast is not left behind an open spinner.
        hideProgress();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }


    // Location information
    private LocationManager locationManager;
    /**
     * "0.0" until a fix arrives; these strings are hashed into sApiKey and sent with both
     * requests.
     */
    private String sLatitude = "0.0", sLongitude = "0.0";

    @Override
    public void onLocationChanged(Location location) {
        sLatitude = String.valueOf(location.getLatitude());
        sLongitude = String.valueOf(location.getLongitude());
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
        // Without fine or coarse location permission it returns silently and does not re-register.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Re-registers for GPS updates every 5000 ms or 5 metres.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 5, this);
    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    private AppLocationManager appLocationManager;

    @Override
    public void setLocationResponse(LatLng currentLatLng) {
        // Stores the fix, then stops the manager, so only one reading is taken per start.
        sLatitude = String.valueOf(currentLatLng.latitude);
        sLongitude = String.valueOf(currentLatLng.longitude);
        if (currentLatLng != null) {
            appLocationManager.stopLocationManager();
        }
    }

    /**
     * Null for a supervisor until a suggestion is tapped; set from the stored role for an agent.
     */
    private String sAgentId;

    /**
     * Returns true only when the name, id and date texts are all non-empty and an agent object has
     * been chosen. Typing a name without tapping a suggestion leaves agentInfo null.
     */
    private boolean isValidInfo() {
        boolean canBook = false;
        sAgentName = actAgentName.getText().toString().trim();
        aAgentID = actAgentId.getText().toString().trim();
        sDate = textViewDate.getText().toString().trim();

        // Each empty field gets its own error; the name field requests focus last, so it keeps
        // focus when both are empty.
        if (sAgentName.equals("") || aAgentID.equals("") || sDate.equals("")) {
            if (sDate.equals("")) {
                Toast.makeText(this, please_select_date, Toast.LENGTH_SHORT).show();
            }
            if (aAgentID.equals("")) {
                actAgentId.setError(sInvalidTo);
                actAgentId.requestFocus();
                actAgentId.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The watcher updates the field copy as the user types and clears the
                        // error once the text is non-empty.
                        aAgentID = s.toString();
                        if (aAgentID.equals(""))
                            actAgentId.setError(sInvalidTo);
                        else
                            actAgentId.setError(null);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            } else {
                actAgentId.setError(null);
            }
            if (sAgentName.equals("")) {
                actAgentName.setError(sInvalidFrom);
                actAgentName.requestFocus();
                actAgentName.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Uses enter_valid_agent_name while typing, not the initial sInvalidFrom
                        // message.
                        sAgentName = s.toString();
                        if (sAgentName.equals(""))
                            actAgentName.setError(enter_valid_agent_name);
                        else
                            actAgentName.setError(null);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            } else {
                actAgentName.setError(null);
            }
        } else {
            // An agent must have been picked from the suggestions
            if (agentInfo == null) {
                // The error is placed on the id field, and canBook stays false.
                actAgentId.setError(please_select_agent_name);
            } else {
                canBook = true;
            }
        }
        return canBook;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("Log", "Language : " + Locale.getDefault().getDisplayLanguage());
        // Compares the default locale's language name, shown in its own language, with "English".
        // Any other language shows a toast, sets the process default to English and opens the
        // system locale settings, on every resume.
        if (!Locale.getDefault().getDisplayLanguage().equals("English")) {
            Toast.makeText(this, "This app supports only english language, Please select english language", Toast.LENGTH_SHORT).show();
            Locale locale = Locale.ENGLISH;
            Locale.setDefault(locale);
            // Open setting page for change the language
            Intent dialogIntent = new Intent(android.provider.Settings.ACTION_LOCALE_SETTINGS);
            dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(dialogIntent);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Closes the shared progress dialog so it does not outlive the visible screen, including
        // after the 405 logout.
        AppConstants.closeProgressDialog();
    }

    private void showProgress() {
        // Skips the call while a dialog is already showing, so back-to-back requests do not stack
        // dialogs.
        if (!AppConstants.isProgressDialogShowing())
            AppConstants.showProgressDialog(this);
    }


    private void hideProgress() {
        AppConstants.closeProgressDialog();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump's inflation interceptors apply to this
        // activity's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
