/*
 * Runs the stock-in screen for spare parts. Once a company is known, it fetches that company's
 * spare parts, wards and warehouses and walks the user through a chain of full-screen dialogs:
 * ward and warehouse, part, row and column, quantity, then prices, before it posts the entry to
 * the server. Each dialog writes its choice into activity fields and opens the next one, and the
 * price summary, the save request, the receipts and the final success dialog all read those same
 * fields, so the chain has to run in order. Every request carries keys hashed from the agent id,
 * the auth key, device values and request values, and a 405 status clears the stored login and
 * returns to LoginActivity. After a save, the device name decides whether the receipt goes to a
 * bound AIDL print service or to the Printer API, and the success dialog restarts the chain; a
 * separate path searches a local stock table from the main form and fills the form with the picked
 * stock's names and prices.
 */
package com.midavel.otappbus.service.activity.Stock;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.sagereal.api.Printer;
import com.midavel.otappbus.R;
import com.midavel.otappbus.service.activity.LoginActivity;
import com.midavel.otappbus.service.db.DBHelper;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.helper.AppLocationManager;
import com.midavel.otappbus.service.helper.Enum.CurrentPrinterStatusEnum;
import com.midavel.otappbus.service.helper.sunmi.printerhelper.utils.ESCUtil;
import com.midavel.otappbus.service.model.AccessRoles;
import com.midavel.otappbus.service.model.Agent;
import com.midavel.otappbus.service.model.AvailableCommonName;
import com.midavel.otappbus.service.model.AvailableInvoiceName;
import com.midavel.otappbus.service.model.AvailablePartNo;
import com.midavel.otappbus.service.model.AvailableStock;
import com.midavel.otappbus.service.model.Company;
import com.midavel.otappbus.service.model.Room;
import com.midavel.otappbus.service.model.RoomColumn;
import com.midavel.otappbus.service.model.RoomResponse;
import com.midavel.otappbus.service.model.RoomRow;
import com.midavel.otappbus.service.model.SpareInfo;
import com.midavel.otappbus.service.model.SpareResponse;
import com.midavel.otappbus.service.model.StockInResponse;
import com.midavel.otappbus.service.model.StockResponse;
import com.midavel.otappbus.service.model.Ward;
import com.midavel.otappbus.service.model.Warehouse;
import com.midavel.otappbus.service.repository.Async.Impl.OtappApiInstance;
import com.midavel.otappbus.service.repository.Async.Interface.OtappApiService;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import woyou.aidlservice.jiuiv5.ICallback;
import woyou.aidlservice.jiuiv5.IWoyouService;

/**
 * The activity holds the whole stock-in as mutable fields. Each dialog writes one part of the
 * selection (company, ward, warehouse, spare part, row, column, quantity, prices), and later
 * dialogs, the save request and both printouts read those fields back. The dialogs must therefore
 * be opened in the order searchSparePart, onWarehouse, onSparePart, onRowCol, onQuantity, onPrice,
 * calculateAmount.
 */
public class StockInActivity extends AppCompatActivity {

    /**
     * Views are bound by ButterKnife.bind in onCreate and are null until that call, so nothing
     * that touches them may run earlier.
     */
    @BindView(R.id.buttonSubmit)
    Button buttonSubmit;
    @BindView(R.id.spinnerBusCompany)
    Spinner spinnerBusCompany;
    @BindView(R.id.spinnerRoom)
    Spinner spinnerRoom;
    @BindView(R.id.spinnerRow)
    Spinner spinnerRow;
    @BindView(R.id.spinnerColumn)
    Spinner spinnerColumn;
    @BindView(R.id.editTextStock)
    EditText editTextStock;
    @BindView(R.id.editTextRemark)
    EditText editTextRemark;
    @BindView(R.id.spinnerWard)
    Spinner spinnerWard;

    /**
     * Autocomplete fields on the main form. actSearchInput is fed from the local stock table on
     * each keystroke; the other fields are filled by the spare-part dialog or by a stock pick.
     */
    @BindView(R.id.actSearchInput)
    AutoCompleteTextView actSearchInput;
    @BindView(R.id.actCommonName)
    AutoCompleteTextView actCommonName;
    @BindView(R.id.actInvoiceName)
    AutoCompleteTextView actInvoiceName;
    @BindView(R.id.actPartNo)
    AutoCompleteTextView actPartNo;
    @BindView(R.id.actEnglishName)
    AutoCompleteTextView actEnglishName;
    @BindView(R.id.actChineseName)
    AutoCompleteTextView actChineseName;
    @BindView(R.id.actGroupName)
    AutoCompleteTextView actGroupName;
    @BindView(R.id.actEquipmentCode)
    AutoCompleteTextView actEquipmentCode;

    @BindView(R.id.parentLayout)
    RelativeLayout parentLayout;
    @BindView(R.id.mainChildLayout)
    RelativeLayout mainChildLayout;
    /**
     * The positions of this spinner follow arrayListQuantityType: 0 is SINGLE and 1 is SET.
     */
    @BindView(R.id.spinnerQuantityType)
    Spinner sSpinnerQuantityType;

    @BindView(R.id.editTextUnitPriceUSD)
    EditText editTextTextUnitPrice;
    @BindView(R.id.editTextSalesMargin)
    EditText editTextSalesMargin;

    @BindView(R.id.actPartType)
    AutoCompleteTextView actPartType;
    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;
    @BindView(R.id.textViewScreenTitle)
    TextView textViewScreenTitle;
    @BindView(R.id.textViewCurrency)
    TextView textViewCurrency;

    /**
     * Resource strings injected by ButterKnife. The printer strings are shown as toasts by
     * printStickIn, and sPleaseEnterQuantity is shown by both quantity checks.
     */
    @BindString(R.string.get_fail)
    String sGetFail;
    @BindString(R.string.isprinter_operation)
    String sIsPrinterOperation;
    @BindString(R.string.low_power)
    String sLowPower;
    @BindString(R.string.no_reaction)
    String sNoReaction;
    @BindString(R.string.no_internet_connection)
    String sNoInternet;
    @BindString(R.string.noPaper)
    String sNoPaper;
    @BindString(R.string.Loading)
    String sLoading;
    @BindString(R.string.voltage_error)
    String sVoltageError;
    @BindString(R.string.Please_Enter_Quantity)
    String sPleaseEnterQuantity;
    @BindString(R.string.Please_Select_Stock)
    String sPleaseSelectStock;
    @BindString(R.string.printing)
    String sPrinting;

    /**
     * Each field keeps the last dialog its method built, so click handlers can cancel or dismiss
     * it; a new call replaces the reference with a fresh dialog.
     */
    Dialog dialogCompany, dialogWarehouse, dialogSuccess, dialogRowCol, dialogSpareParts, dialogQuantity, dialogPrice;

    ArrayList<String> arrayListQuantityType;

    /**
     * sIMEI, sIP and AuthKey are re-read at the start of each fetch, and sApiKey holds the
     * signature of the most recent request.
     */
    private String sApiKey, sEmail, sIMEI, sIP;
    /**
     * sLatitude and sLongitude are never reassigned in this class, yet they are sent and hashed
     * into every request key as the text "0.0".
     */
    private String sAppVersion = AppConstants.Status.APP_VERSION_API, sLatitude = "0.0", sLongitude = "0.0", sLanguage = AppConstants.Status.LANGUAGE;
    /**
     * sRemark is read from the form only in onSubmit, so a stock-in saved through the dialog chain
     * sends whatever onSubmit last stored, initially empty. sQuantity is written by both quantity
     * inputs.
     */
    private String sRemark = "", sQuantity = "";
    /**
     * The integer key from AppConstants.getAuthKey is both a request parameter and a hash input.
     * saveStockItems reuses the value read by the last fetch instead of reading it again.
     */
    private int AuthKey;

    /**
     * The Printer instance is used only by printStickIn and printData; the other receipt path goes
     * through woyouService.
     */
    private Printer printer;
    private Agent agent;
    private AccessRoles accessRoles;
    private AppLocationManager appLocationManager;
    private LocationManager locationManager;
    /**
     * Responses kept after a success. spareResponse supplies the spare, ward and warehouse lists
     * to the dialogs, and stockInResponse supplies the printed time on both receipts.
     */
    private StockResponse stockResponse;
    private StockInResponse stockInResponse;
    private SpareResponse spareResponse;
    private RoomResponse roomResponse;
    private DBHelper dbHelper;

    /**
     * Lists behind the spinners and autocomplete adapters; most are replaced wholesale by the
     * response or selection that feeds them.
     */
    private ArrayList<Room> roomArrayList = new ArrayList<>();
    private ArrayList<RoomRow> roomRowArrayList = new ArrayList<>();
    private ArrayList<RoomColumn> roomColumnArrayList = new ArrayList<>();
    private ArrayList<AvailableStock> availableStockArrayList = new ArrayList<>();
    private ArrayList<AvailableInvoiceName> availableInvoiceArrayList = new ArrayList<>();
    private ArrayList<AvailableCommonName> availableCommonNameArrayList = new ArrayList<>();
    private ArrayList<AvailablePartNo> availablePartNoArrayList = new ArrayList<>();
    private ArrayList<Company> companyArrayList = new ArrayList<>();
    private ArrayList<Ward> wardArrayList = new ArrayList<>();
    private ArrayList<Warehouse> warehouseArrayList = new ArrayList<>();
    private ProgressDialog progressDialog;

    /**
     * Current selections. selectedRow and selectedColumn are overwritten by the submit in
     * onRowCol, and saveStockItems and the printouts read all of them directly, so each must be
     * non-null by the time of the save.
     */
    private AvailableStock availableStock, selectedAvailableStock;
    private Room selectedRoom;
    private RoomRow selectedRow;
    private RoomColumn selectedColumn;
    private Company company;
    private Warehouse selectedWarehouse;
    private Ward selectedWard;
    private SpareInfo spareInfo;
    private Bundle bundle;

    /**
     * Builds the main form from local data, installs the stock search and the keyboard padding,
     * and starts the dialog chain through the company rule. ButterKnife.bind has to follow
     * setContentView so the bound views exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_in);
        ButterKnife.bind(this);

        // The role and agent records come from the local database. accessRoles supplies the agent
        // id and both currencies for every request and printout; agent supplies the company list.
        dbHelper = new DBHelper(this);
        accessRoles = dbHelper.getAllAccessRoles();
        agent = dbHelper.getAgentInfo();
        // Device values are read once here and again before each fetch, so a request always hashes
        // the values it sends.
        sIMEI = AppConstants.getIMEI(this);
        sIP = AppConstants.getLocalIpAddress();
        AuthKey = AppConstants.getAuthKey();

        imageViewBack.setVisibility(View.VISIBLE);
        textViewScreenTitle.setText("STOCK IN");
        // The Printer instance is fetched up front, but its status is only read after a successful
        // save.
        printer = Printer.getInstance();
        Log.d("Log", "Ward Count : " + dbHelper.getWardCount());
        textViewCurrency.setText(accessRoles.getsDefaultCurrency());

        // The company count decides how the flow starts. With several companies the picker dialog
        // opens; with exactly one, that company is taken and the spare-part fetch starts at once;
        // with an empty list nothing starts and company stays null.
        companyArrayList = agent.getCompanyArrayList();
        ArrayAdapter spinnerBusAdapter = new ArrayAdapter(this, R.layout.spinner_left, companyArrayList);
        spinnerBusCompany.setAdapter(spinnerBusAdapter);

        if (companyArrayList.size() > 1) {
            onCompany();
        } else {
            if (companyArrayList != null && companyArrayList.size() != 0) {
                company = companyArrayList.get(0);
                searchSparePart();
            }
        }


        // Each text change queries the local stock table with the typed text and installs a new
        // adapter, so the suggestions reflect the last query. GetStock is what fills that table.
        actSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                availableStockArrayList = dbHelper.getAvailableStock(s.toString());
                Log.d("Log", "arryList :" + availableStockArrayList.size());
                ArrayAdapter spinnerCustomAdapter = new ArrayAdapter(StockInActivity.this, android.R.layout.simple_list_item_1, availableStockArrayList);
                actSearchInput.setAdapter(spinnerCustomAdapter);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The order of these two entries sets the spinner positions that the stock pick relies on:
        // SINGLE is 0 and SET is 1.
        arrayListQuantityType = new ArrayList<>();
        arrayListQuantityType.add("SINGLE");
        arrayListQuantityType.add("SET");

        actSearchInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // With exactly one suggestion the first adapter item is used, which is the only
                // item; otherwise the clicked position indexes the adapter installed by the last
                // text change.
                if (availableStockArrayList.size() != 1) {
                    selectedAvailableStock = (AvailableStock) actSearchInput.getAdapter().getItem(position);
                } else {
                    selectedAvailableStock = (AvailableStock) actSearchInput.getAdapter().getItem(0);
                }

                if (selectedAvailableStock != null) {
                    actCommonName.setText(selectedAvailableStock.getsCommonName());
                    actInvoiceName.setText(selectedAvailableStock.getsInvoiceName());
                    actPartNo.setText(selectedAvailableStock.getsPartNo());
                    editTextSalesMargin.setText(selectedAvailableStock.getsSalesMargin());
                    editTextTextUnitPrice.setText(selectedAvailableStock.getsUnitPriceFobUsd());

                    // Prices arrive as strings and are parsed as whole numbers. Integer.parseInt
                    // accepts only integer text, so a value such as "12.50" or an empty string
                    // throws NumberFormatException.
                    dUnitPrice = Integer.parseInt(selectedAvailableStock.getsUnitPrice());
                    dSalesMargin = Integer.parseInt(selectedAvailableStock.getsSalesMargin());
                    dUnitPriceFOB = Integer.parseInt(selectedAvailableStock.getsUnitPriceFobUsd());

                    dFinalSalesPrice = Integer.parseInt(selectedAvailableStock.getsFinalSalesPrice());
                    dOverhead = Integer.parseInt(selectedAvailableStock.getsOverhead());
                    dUsdMtConversion = Integer.parseInt(selectedAvailableStock.getsUsdMtConversion());

                    // "SINGLE" selects position 0 and any other value selects position 1, matching
                    // the order in arrayListQuantityType.
                    if (selectedAvailableStock.getsQuantityType().equals("SINGLE")) {
                        sSpinnerQuantityType.setSelection(0);
                    } else {
                        sSpinnerQuantityType.setSelection(1);
                    }
                    // After a pick, the three identity fields are disabled, so typing can no
                    // longer change the names shown for the chosen stock.
                    actInvoiceName.setEnabled(false);
                    actPartNo.setEnabled(false);
                    actCommonName.setEnabled(false);
                }
            }
        });

        ArrayAdapter spinnerQuantityType = new ArrayAdapter(this, R.layout.spinner_left, arrayListQuantityType);
        spinnerQuantityType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sSpinnerQuantityType.setAdapter(spinnerQuantityType);

        // On every layout pass, the hidden height is the root view height minus the height of the
        // visible window frame, and it becomes the bottom padding of mainChildLayout. For example,
        // a 1920-pixel root with a visible frame from 0 to 1200 gives 720 pixels of padding. With
        // the keyboard closed, the padding falls to whatever part of the root the visible frame
        // excludes.
        parentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();

                parentLayout.getWindowVisibleDisplayFrame(r);
                int screenHeight = parentLayout.getRootView().getHeight();
                int keypadHeight = screenHeight - (r.bottom - r.top);

                Log.d("Log", "Keyboard Size : " + keypadHeight);
                mainChildLayout.setPadding(0, 0, 0, keypadHeight);

            }
        });

    }

    /**
     * The back icon finishes the activity directly.
     */
    @OnClick(R.id.imageViewBack)
    void onBack() {
        finish();
    }

    /**
     * Full-screen, non-cancelable company picker. The spinner writes company on every selection,
     * including the first selection Android makes when the adapter is set, so with a non-empty
     * list company is never null while the dialog is open. Back only closes the dialog and leaves
     * the activity open with nothing fetched. Submit calls searchSparePart, and the dialog stays
     * up until that fetch succeeds.
     */
    private void onCompany() {
        dialogCompany = new Dialog(this, R.style.AppTheme);
        dialogCompany.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialogCompany.getWindow().setGravity(Gravity.CENTER);
        // requestWindowFeature has to come before setContentView, which is why it precedes the
        // layout here and in every other dialog.
        dialogCompany.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCompany.setCancelable(false);

        dialogCompany.setContentView(R.layout.layout_company);

        TextView textViewSubmit = dialogCompany.findViewById(R.id.textViewSubmit);
        TextView textViewBack = dialogCompany.findViewById(R.id.textViewBack);
        Spinner spinnerCompany = dialogCompany.findViewById(R.id.spinnerCompany);

        spinnerCompany.setAdapter(new ArrayAdapter(this, R.layout.spinner_left, companyArrayList));
        spinnerCompany.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                company = companyArrayList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        textViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogCompany.cancel();
            }
        });

        textViewSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchSparePart();
            }
        });
        dialogCompany.show();
    }

    /**
     * Fetches the chosen company's spare parts together with its wards and warehouses, and opens
     * onWarehouse when the spare list is non-empty. It needs company and accessRoles to be set.
     * Device values are re-read first so that the values hashed into the keys are the ones sent
     * with the request.
     */
    private void searchSparePart() {
        sIMEI = AppConstants.getIMEI(this);
        sIP = AppConstants.getLocalIpAddress();
        AuthKey = AppConstants.getAuthKey();

        // Offline, only the sNoInternet toast appears and no dialog advances.
        if (AppConstants.isConnected(this)) {
            showProgress();

            // uKey signs the agent id and auth key plus a fixed suffix. sApiKey signs the
            // concatenation of the request values. Both pass through SHA512, then MD5, then
            // calculateHash keyed by AuthKey. The concatenation order is part of the signed text,
            // so reordering or changing any field changes the key.
            String uKey = null;
            String srcAppdenKeymin = company.getsCompanyId() + accessRoles.getsAgentId() + AppConstants.Status.FROM + AppConstants.Status.PLATFORM + AppConstants.Status.LANGUAGE + sIMEI + sLatitude +
                    sLongitude + sIP + AppConstants.Status.OWNER_ID + AuthKey + "5tOcK_!N";
            try {
                uKey = AppConstants.SHA.calculateHash(AuthKey, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(accessRoles.getsAgentId() + AuthKey + "5t0ck_!n")));
                sApiKey = AppConstants.SHA.calculateHash(AuthKey, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(srcAppdenKeymin)));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            OtappApiService apiService = OtappApiInstance.getRetrofitInstance().create(OtappApiService.class);
            Call<SpareResponse> getStockCall = apiService.getSpareParts(uKey, AppConstants.Status.OWNER_ID, accessRoles.getsAgentId(), String.valueOf(AuthKey), sIMEI, sLatitude, sLongitude,
                    sIP, company.getsCompanyId(), sApiKey, sAppVersion, AppConstants.Status.PLATFORM, sLanguage, AppConstants.Status.FROM);

            // Every request value, including the auth key and the final URL, is written to the
            // debug log.
            Log.d("Log", "Get Spare URL : " + getStockCall.request().url());
            Log.d("Log", "Owner Id : " + AppConstants.Status.OWNER_ID);
            Log.d("Log", "Agent Id : " + accessRoles.getsAgentId());
            Log.d("Log", "Auth Key : " + AuthKey);
            Log.d("Log", "IMEI : " + sIMEI);
            Log.d("Log", "Latitude : " + sLatitude);
            Log.d("Log", "Longitude : " + sLongitude);
            Log.d("Log", "IP : " + sIP);
            Log.d("Log", "Company Id : " + company.getsCompanyId());
            Log.d("Log", "AppVersion : " + sAppVersion);
            Log.d("Log", "From : " + AppConstants.Status.FROM);

            getStockCall.enqueue(new Callback<SpareResponse>() {
                @Override
                public void onResponse(Call<SpareResponse> call, Response<SpareResponse> response) {
                    // A response without a body, as with an HTTP error status, hides the progress
                    // dialog, toasts the HTTP status message and stops there.
                    if (response.body() == null) {
                        hideProgress();
                        onResponseError(response.message());
                        return;
                    }

                    // The body is turned back into JSON with Gson only for logging; a
                    // JSONException toasts its message and processing continues.
                    try {
                        JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                        Log.d("Log", "Response : " + jsonObject);
                    } catch (JSONException e) {
                        Toast.makeText(StockInActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                    // Both AppConstants.Status.SUCCESS and 0 count as success here, while GetRooms
                    // and GetStock accept SUCCESS alone.
                    if (response.body().getStatus() == AppConstants.Status.SUCCESS || response.body().getStatus() == 0) {
                        spareResponse = response.body();

                        // The company dialog is dismissed only on success, so after an error the
                        // picker stays open for another try. dialogCompany is null when there was
                        // a single company.
                        if (dialogCompany != null) {
                            dialogCompany.dismiss();
                        }

                        // An empty spare list ends the flow with a toast and leaves the main form
                        // unchanged.
                        if (spareResponse.getSpareInfoArrayList().size() != 0) {
                            onWarehouse();
                        } else {
                            Toast.makeText(StockInActivity.this, "No Spares Found...", Toast.LENGTH_SHORT).show();
                        }

                    } else if (response.body().getStatus() == 405) {
                        // Status 405 logs the agent out. It clears the local agent and
                        // standing-bus rows and the saved login username and password, then starts
                        // LoginActivity with CLEAR_TOP and NEW_TASK.
                        Toast.makeText(StockInActivity.this, "" + response.body().getsMessage(), Toast.LENGTH_SHORT).show();

                        dbHelper.deleteAllAgents();
                        dbHelper.deleteAllStandingBuses();

                        AppConstants.Preferences.setStringPreferences(getApplicationContext(), AppConstants.Keys.LOGIN_USERNAME, null);
                        AppConstants.Preferences.setStringPreferences(getApplicationContext(), AppConstants.Keys.LOGIN_PASSWORD, null);

                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        onResponseError("Something went wrong");
                    }
                    // Reached after the success, 405 and error branches alike; only the null-body
                    // branch returns earlier.
                    hideProgress();
                }

                @Override
                public void onFailure(Call<SpareResponse> call, Throwable t) {
                    hideProgress();
                    Toast.makeText(StockInActivity.this, "Error " + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            onResponseError(sNoInternet);
        }
    }

    /**
     * Third dialog: the user picks one spare from spareResponse, and on submit its fields are
     * copied into the main form and onRowCol opens. spareInfo is set only by tapping a suggestion;
     * typing without tapping leaves it at its previous value, which after a completed stock-in is
     * the part saved last.
     */
    private void onSparePart() {
        dialogSpareParts = new Dialog(this, R.style.AppTheme);
        dialogSpareParts.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialogSpareParts.getWindow().setGravity(Gravity.CENTER);
        dialogSpareParts.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogSpareParts.setCancelable(false);

        dialogSpareParts.setContentView(R.layout.layout_spare_part);

        TextView textViewSubmit = dialogSpareParts.findViewById(R.id.textViewSubmit);
        TextView textViewBack = dialogSpareParts.findViewById(R.id.textViewBack);
        AutoCompleteTextView actSparePart = dialogSpareParts.findViewById(R.id.actSparePart);

        ArrayList<SpareInfo> spareInfoArrayList = spareResponse.getSpareInfoArrayList();

        // The suggestions are the SpareInfo objects themselves, so the adapter shows each one
        // through its toString.
        actSparePart.setAdapter(new ArrayAdapter(this, R.layout.spinner_left, spareInfoArrayList));
        actSparePart.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                spareInfo = (SpareInfo) actSparePart.getAdapter().getItem(position);
            }
        });

        // Back from this dialog, as from every later dialog in the chain, cancels it and also
        // finishes the whole activity.
        textViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSpareParts.cancel();
                finish();
            }
        });

        textViewSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a picked part, a toast asks for one and the dialog stays open.
                if (spareInfo != null) {
                    actCommonName.setText(spareInfo.getsCommonName());
                    // The dialog's own field is overwritten with the part number, replacing the
                    // suggestion text that was shown.
                    actSparePart.setText(spareInfo.getsPartNo());

                    actInvoiceName.setText(spareInfo.getsInvoiceName());
                    actPartNo.setText(spareInfo.getsPartNo());
                    actEnglishName.setText(spareInfo.getsEnglishName());
                    actChineseName.setText(spareInfo.getsChineseName());
                    actGroupName.setText(spareInfo.getsGroupName());
                    actEquipmentCode.setText(spareInfo.getsEquipmentCode());
                    actPartType.setText(spareInfo.getsSpareType());

                    // wardArrayList is reloaded from the same spareResponse before onRowCol opens.
                    // selectedWard, selectedWarehouse and roomRowArrayList keep the values set in
                    // onWarehouse.
                    wardArrayList = spareResponse.getWardArrayList();
                    // onRowCol is built and shown before this dialog is cancelled, so the next
                    // full-screen dialog is already up when this one closes.
                    onRowCol();
                    dialogSpareParts.cancel();
                } else {
                    Toast.makeText(StockInActivity.this, "Please Select Part", Toast.LENGTH_SHORT).show();
                }

            }
        });
        dialogSpareParts.show();
    }

    /**
     * Second dialog: picks a ward, then a warehouse within that ward, and submit opens
     * onSparePart. Both spinners write their selection fields on every selection, including
     * Android's initial automatic one, so with non-empty lists selectedWard and selectedWarehouse
     * hold the first entries even if the user never touches them.
     */
    private void onWarehouse() {
        dialogWarehouse = new Dialog(this, R.style.AppTheme);
        dialogWarehouse.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialogWarehouse.getWindow().setGravity(Gravity.CENTER);
        dialogWarehouse.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogWarehouse.setCancelable(false);

        dialogWarehouse.setContentView(R.layout.layout_select_warehouse);

        TextView textViewSubmit = dialogWarehouse.findViewById(R.id.textViewSubmit);
        TextView textViewBack = dialogWarehouse.findViewById(R.id.textViewBack);
        Spinner spinnerWard = dialogWarehouse.findViewById(R.id.spinnerWard);
        Spinner spinnerWarehouse = dialogWarehouse.findViewById(R.id.spinnerWarehouse);

        // The ward list comes from the spare response fetched just before, so the wards offered
        // belong to the chosen company's data.
        wardArrayList = spareResponse.getWardArrayList();

        spinnerWard.setAdapter(new ArrayAdapter(this, R.layout.spinner_left, wardArrayList));
        // Changing the ward rebuilds the warehouse adapter and registers its listener again, so
        // the warehouse selection fires anew and selectedWarehouse and roomRowArrayList follow the
        // new ward. For example, picking a ward whose warehouses are W3 and W4 makes W3 the
        // selected warehouse and loads W3's rows.
        spinnerWard.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                selectedWard = wardArrayList.get(position);
                warehouseArrayList = new ArrayList<>();
                warehouseArrayList = selectedWard.getWarehouseArrayList();

                ArrayAdapter arrayAdapter = new ArrayAdapter(StockInActivity.this, R.layout.spinner_left, warehouseArrayList);
                spinnerWarehouse.setAdapter(arrayAdapter);
                spinnerWarehouse.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                        selectedWarehouse = warehouseArrayList.get(position);
                        // roomRowArrayList feeds the row autocomplete in onRowCol, so the rows
                        // offered there belong to the warehouse selected here.
                        roomRowArrayList = selectedWarehouse.getRoomRowsArrayList();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        textViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialogWarehouse.cancel();
                finish();
            }
        });

        // Submit checks nothing. onRowCol and every later step dereference selectedWard and
        // selectedWarehouse directly, so both need a value by this point.
        textViewSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSparePart();
                dialogWarehouse.cancel();
            }
        });

        dialogWarehouse.show();
    }

    /**
     * Fourth dialog: shows a read-only summary of the chosen company, ward, warehouse and part,
     * then takes a row and a column through two linked autocomplete fields. It requires company,
     * selectedWard, selectedWarehouse and spareInfo to be non-null.
     */
    private void onRowCol() {
        dialogRowCol = new Dialog(this, R.style.AppTheme);
        dialogRowCol.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialogRowCol.getWindow().setGravity(Gravity.CENTER);
        dialogRowCol.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogRowCol.setCancelable(false);

        dialogRowCol.setContentView(R.layout.layout_part_details);

        TextView textViewSubmit = dialogRowCol.findViewById(R.id.textViewSubmit);
        TextView textViewBack = dialogRowCol.findViewById(R.id.textViewBack);
        TextView textViewCompanyName = dialogRowCol.findViewById(R.id.textViewCompanyName);
        TextView textViewWard = dialogRowCol.findViewById(R.id.textViewWard);
        TextView textViewWarehouse = dialogRowCol.findViewById(R.id.textViewWarehouse);
        TextView textViewCommonName = dialogRowCol.findViewById(R.id.textViewCommonName);
        TextView textViewEnglishName = dialogRowCol.findViewById(R.id.textViewEnglishName);
        TextView textViewOriginalName = dialogRowCol.findViewById(R.id.textViewOriginalName);
        TextView textViewGroupName = dialogRowCol.findViewById(R.id.textViewGroupName);
        TextView textViewEquipmentCode = dialogRowCol.findViewById(R.id.textViewEquipmentCode);
        TextView textViewPartNumber = dialogRowCol.findViewById(R.id.textViewPartNumber);
        TextView textViewSpareType = dialogRowCol.findViewById(R.id.textViewSpareType);

        // Each summary label keeps its layout text and gets " : value" appended; a label "Ward"
        // with ward name "A1" becomes "Ward : A1". The dialog is inflated fresh each time, so the
        // suffix is never appended twice.
        textViewCompanyName.setText(textViewCompanyName.getText().toString() + " : " + company.getsCompanyName());
        textViewWard.setText(textViewWard.getText().toString() + " : " + selectedWard.getsWardName());
        textViewWarehouse.setText(textViewWarehouse.getText().toString() + " : " + selectedWarehouse.getsWareName());
        textViewCommonName.setText(textViewCommonName.getText().toString() + " : " + spareInfo.getsCommonName());
        textViewEnglishName.setText(textViewEnglishName.getText().toString() + " : " + spareInfo.getsEnglishName());
        textViewOriginalName.setText(textViewOriginalName.getText().toString() + " : " + spareInfo.getsInvoiceName());
        textViewGroupName.setText(textViewGroupName.getText().toString() + " : " + spareInfo.getsGroupName());
        textViewEquipmentCode.setText(textViewEquipmentCode.getText().toString() + " : " + spareInfo.getsEquipmentCode());
        textViewPartNumber.setText(textViewPartNumber.getText().toString() + " : " + spareInfo.getsPartNo());
        textViewSpareType.setText(textViewSpareType.getText().toString() + " : " + spareInfo.getsSpareType());

        final AutoCompleteTextView actRow = dialogRowCol.findViewById(R.id.actRow);
        final AutoCompleteTextView actColumn = dialogRowCol.findViewById(R.id.actColumn);

        // Row suggestions come from roomRowArrayList as set in onWarehouse. Picking a row replaces
        // roomColumnArrayList and the column adapter with that row's columns.
        actRow.setAdapter(new ArrayAdapter(this, R.layout.spinner_left, roomRowArrayList));
        actRow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                selectedRow = (RoomRow) actRow.getAdapter().getItem(position);

                roomColumnArrayList = selectedRow.getColumnArrayList();
                ArrayAdapter arrayAdapter = new ArrayAdapter(StockInActivity.this, R.layout.spinner_left, roomColumnArrayList);
                actColumn.setAdapter(arrayAdapter);
            }
        });

        // A picked column sets selectedColumn, but the submit below replaces it.
        actColumn.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                selectedColumn = (RoomColumn) actColumn.getAdapter().getItem(position);
            }
        });

        textViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialogRowCol.cancel();
                finish();
            }
        });

        textViewSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogRowCol.cancel();
                // Submit rebuilds selectedRow and selectedColumn from the typed text alone, with
                // an empty second argument, so free text is accepted as well as a picked entry.
                // roomColumnArrayList is whatever the last picked row loaded, or its earlier value
                // if no row was picked. Neither field is checked for emptiness.
                selectedRow = new RoomRow("" + actRow.getText().toString(), "", roomColumnArrayList);
                selectedColumn = new RoomColumn("" + actColumn.getText().toString(), "");
                onQuantity();
            }
        });

        dialogRowCol.show();
    }

    /**
     * Fifth dialog: the same summary plus a quantity field. Submit stores the text in sQuantity
     * and moves on to onPrice when the text is non-empty.
     */
    private void onQuantity() {
        dialogQuantity = new Dialog(this, R.style.AppTheme);
        dialogQuantity.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialogQuantity.getWindow().setGravity(Gravity.CENTER);
        dialogQuantity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogQuantity.setCancelable(false);

        dialogQuantity.setContentView(R.layout.layout_part_quantity);

        TextView textViewSubmit = dialogQuantity.findViewById(R.id.textViewSubmit);
        TextView textViewBack = dialogQuantity.findViewById(R.id.textViewBack);
        // The id matches the main form's field, but the lookup runs inside the dialog's own
        // layout, so this is a separate view from editTextStock.
        EditText editTextQuantity = dialogQuantity.findViewById(R.id.editTextStock);

        TextView textViewCompanyName = dialogQuantity.findViewById(R.id.textViewCompanyName);
        TextView textViewWard = dialogQuantity.findViewById(R.id.textViewWard);
        TextView textViewWarehouse = dialogQuantity.findViewById(R.id.textViewWarehouse);
        TextView textViewCommonName = dialogQuantity.findViewById(R.id.textViewCommonName);
        TextView textViewEnglishName = dialogQuantity.findViewById(R.id.textViewEnglishName);
        TextView textViewOriginalName = dialogQuantity.findViewById(R.id.textViewOriginalName);
        TextView textViewGroupName = dialogQuantity.findViewById(R.id.textViewGroupName);
        TextView textViewEquipmentCode = dialogQuantity.findViewById(R.id.textViewEquipmentCode);
        TextView textViewPartNumber = dialogQuantity.findViewById(R.id.textViewPartNumber);
        TextView textViewSpareType = dialogQuantity.findViewById(R.id.textViewSpareType);

        textViewCompanyName.setText(textViewCompanyName.getText().toString() + " : " + company.getsCompanyName());
        textViewWard.setText(textViewWard.getText().toString() + " : " + selectedWard.getsWardName());
        textViewWarehouse.setText(textViewWarehouse.getText().toString() + " : " + selectedWarehouse.getsWareName());
        textViewCommonName.setText(textViewCommonName.getText().toString() + " : " + spareInfo.getsCommonName());
        textViewEnglishName.setText(textViewEnglishName.getText().toString() + " : " + spareInfo.getsEnglishName());
        textViewOriginalName.setText(textViewOriginalName.getText().toString() + " : " + spareInfo.getsInvoiceName());
        textViewGroupName.setText(textViewGroupName.getText().toString() + " : " + spareInfo.getsGroupName());
        textViewEquipmentCode.setText(textViewEquipmentCode.getText().toString() + " : " + spareInfo.getsEquipmentCode());
        textViewPartNumber.setText(textViewPartNumber.getText().toString() + " : " + spareInfo.getsPartNo());
        textViewSpareType.setText(textViewSpareType.getText().toString() + " : " + spareInfo.getsSpareType());

        textViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogQuantity.cancel();
                finish();
            }
        });

        textViewSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // sQuantity is written before the check, so an empty entry still replaces an
                // earlier quantity. The text is never parsed, so any non-empty string is carried
                // unchanged into the hash, the request and the receipt.
                sQuantity = editTextQuantity.getText().toString();
                if (editTextQuantity.getText().toString().equals("")) {
                    Toast.makeText(StockInActivity.this, sPleaseEnterQuantity, Toast.LENGTH_SHORT).show();
                } else {
                    onPrice();
                    dialogQuantity.cancel();
                }
            }
        });

        dialogQuantity.show();
    }

    /**
     * Sixth dialog: takes the unit price and an optional sales margin and hands both fields to
     * calculateAmount, which parses them.
     */
    private void onPrice() {
        dialogPrice = new Dialog(this, R.style.AppTheme);
        dialogPrice.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialogPrice.getWindow().setGravity(Gravity.CENTER);
        dialogPrice.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogPrice.setCancelable(false);

        dialogPrice.setContentView(R.layout.layout_part_amount);

        TextView textViewSubmit = dialogPrice.findViewById(R.id.textViewSubmit);
        TextView textViewBack = dialogPrice.findViewById(R.id.textViewBack);

        TextView textViewCompanyName = dialogPrice.findViewById(R.id.textViewCompanyName);
        TextView textViewWard = dialogPrice.findViewById(R.id.textViewWard);
        TextView textViewWarehouse = dialogPrice.findViewById(R.id.textViewWarehouse);
        TextView textViewCommonName = dialogPrice.findViewById(R.id.textViewCommonName);
        TextView textViewEnglishName = dialogPrice.findViewById(R.id.textViewEnglishName);
        TextView textViewOriginalName = dialogPrice.findViewById(R.id.textViewOriginalName);
        TextView textViewGroupName = dialogPrice.findViewById(R.id.textViewGroupName);
        TextView textViewEquipmentCode = dialogPrice.findViewById(R.id.textViewEquipmentCode);
        TextView textViewPartNumber = dialogPrice.findViewById(R.id.textViewPartNumber);
        TextView textViewSpareType = dialogPrice.findViewById(R.id.textViewSpareType);

        EditText editTextUnitPrice = dialogPrice.findViewById(R.id.editTextUnitPrice);
        EditText editTextSalesMargin = dialogPrice.findViewById(R.id.editTextSalesMargin);

        textViewCompanyName.setText(textViewCompanyName.getText().toString() + " : " + company.getsCompanyName());
        textViewWard.setText(textViewWard.getText().toString() + " : " + selectedWard.getsWardName());
        textViewWarehouse.setText(textViewWarehouse.getText().toString() + " : " + selectedWarehouse.getsWareName());
        textViewCommonName.setText(textViewCommonName.getText().toString() + " : " + spareInfo.getsCommonName());
        textViewEnglishName.setText(textViewEnglishName.getText().toString() + " : " + spareInfo.getsEnglishName());
        textViewOriginalName.setText(textViewOriginalName.getText().toString() + " : " + spareInfo.getsInvoiceName());
        textViewGroupName.setText(textViewGroupName.getText().toString() + " : " + spareInfo.getsGroupName());
        textViewEquipmentCode.setText(textViewEquipmentCode.getText().toString() + " : " + spareInfo.getsEquipmentCode());
        textViewPartNumber.setText(textViewPartNumber.getText().toString() + " : " + spareInfo.getsPartNo());
        textViewSpareType.setText(textViewSpareType.getText().toString() + " : " + spareInfo.getsSpareType());

        textViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPrice.cancel();
                finish();
            }
        });

        textViewSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the unit price is required here. An empty margin leaves dSalesMargin at its
                // current value inside calculateAmount.
                if (editTextUnitPrice.getText().toString().equals("")) {
                    Toast.makeText(StockInActivity.this, "Enter Price", Toast.LENGTH_SHORT).show();
                } else {
                    calculateAmount(editTextUnitPrice, editTextSalesMargin);
                    dialogPrice.cancel();
                }
            }
        });

        dialogPrice.show();
    }

    /**
     * Final dialog after a save. It repeats the summary and adds the FOB unit price and the margin
     * that were sent. Submit restarts the chain with the same company rule as onCreate, so several
     * stock-ins can be entered in a row; back finishes the activity.
     */
    private void onSuccessStockIn() {
        dialogSuccess = new Dialog(this, R.style.AppTheme);
        dialogSuccess.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialogSuccess.getWindow().setGravity(Gravity.CENTER);
        dialogSuccess.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogSuccess.setCancelable(false);
        dialogSuccess.setContentView(R.layout.layout_success_stock_in);

        TextView textViewSubmit = dialogSuccess.findViewById(R.id.textViewSubmit);
        TextView textViewBack = dialogSuccess.findViewById(R.id.textViewBack);

        TextView textViewCompanyName = dialogSuccess.findViewById(R.id.textViewCompanyName);
        TextView textViewWard = dialogSuccess.findViewById(R.id.textViewWard);
        TextView textViewWarehouse = dialogSuccess.findViewById(R.id.textViewWarehouse);
        TextView textViewCommonName = dialogSuccess.findViewById(R.id.textViewCommonName);
        TextView textViewEnglishName = dialogSuccess.findViewById(R.id.textViewEnglishName);
        TextView textViewOriginalName = dialogSuccess.findViewById(R.id.textViewOriginalName);
        TextView textViewGroupName = dialogSuccess.findViewById(R.id.textViewGroupName);
        TextView textViewEquipmentCode = dialogSuccess.findViewById(R.id.textViewEquipmentCode);
        TextView textViewPartNumber = dialogSuccess.findViewById(R.id.textViewPartNumber);
        TextView textViewSpareType = dialogSuccess.findViewById(R.id.textViewSpareType);
        TextView textViewUnitPrice = dialogSuccess.findViewById(R.id.textViewUnitPrice);
        TextView textViewSalesMargin = dialogSuccess.findViewById(R.id.textViewSalesMargin);

        EditText unitPriceEdit = dialogSuccess.findViewById(R.id.editTextUnitPrice);
        EditText salesMarginEdit = dialogSuccess.findViewById(R.id.editTextSalesMargin);

        textViewCompanyName.setText(textViewCompanyName.getText().toString() + " : " + company.getsCompanyName());
        textViewWard.setText(textViewWard.getText().toString() + " : " + selectedWard.getsWardName());
        textViewWarehouse.setText(textViewWarehouse.getText().toString() + " : " + selectedWarehouse.getsWareName());
        textViewCommonName.setText(textViewCommonName.getText().toString() + " : " + spareInfo.getsCommonName());
        textViewEnglishName.setText(textViewEnglishName.getText().toString() + " : " + spareInfo.getsEnglishName());
        textViewOriginalName.setText(textViewOriginalName.getText().toString() + " : " + spareInfo.getsInvoiceName());
        textViewGroupName.setText(textViewGroupName.getText().toString() + " : " + spareInfo.getsGroupName());
        textViewEquipmentCode.setText(textViewEquipmentCode.getText().toString() + " : " + spareInfo.getsEquipmentCode());
        textViewPartNumber.setText(textViewPartNumber.getText().toString() + " : " + spareInfo.getsPartNo());
        textViewSpareType.setText(textViewSpareType.getText().toString() + " : " + spareInfo.getsSpareType());
        // The unit-price line reads as the layout label, the agent's default currency, then " : "
        // and the integer FOB price, e.g. "<label> <currency> : 200".
        textViewUnitPrice.setText(textViewUnitPrice.getText().toString() + " " + accessRoles.getsDefaultCurrency() + " : " + dUnitPriceFOB);
        textViewSalesMargin.setText(textViewSalesMargin.getText().toString() + " : " + dSalesMargin);

        textViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSuccess.cancel();
                finish();
            }
        });

        textViewSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same branching as in onCreate: several companies reopen the picker, one company
                // refetches spares directly, and none starts nothing. Selections from the finished
                // stock-in stay in their fields until the new chain overwrites them.
                if (companyArrayList.size() > 1) {
                    onCompany();
                } else {
                    if (companyArrayList != null && companyArrayList.size() != 0) {
                        company = companyArrayList.get(0);
                        searchSparePart();
                    }
                }

                dialogSuccess.cancel();
            }
        });

        dialogSuccess.show();
    }

    /**
     * Fetches the rooms for selectedWard, stores the JSON in the local database, and wires the
     * main-form spinners through onRoomSuccess. Unlike searchSparePart, both keys come from
     * calculateHash applied directly to the concatenated text, with no SHA512 or MD5 step, and
     * each uses its own fixed suffix.
     */
    private void GetRooms() {
        sIMEI = AppConstants.getIMEI(this);
        sIP = AppConstants.getLocalIpAddress();
        AuthKey = AppConstants.getAuthKey();

        if (AppConstants.isConnected(this)) {
            showProgress();

            String srcAppenKey = accessRoles.getsAgentId() + AuthKey + "RO0m";
            String uKey = AppConstants.SHA.calculateHash(AuthKey, srcAppenKey);

            // The text is concatenated as agent, ward, device values, owner, AuthKey and suffix.
            // Changing that order changes sApiKey.
            String srcAppdenKeymin = accessRoles.getsAgentId() + selectedWard.getsWardId() + sIMEI +
                    sLatitude + sLongitude + sIP + AppConstants.Status.OWNER_ID + AuthKey + "r0Om";
            sApiKey = AppConstants.SHA.calculateHash(AuthKey, srcAppdenKeymin);

            OtappApiService apiService = OtappApiInstance.getRetrofitInstance().create(OtappApiService.class);
            Call<RoomResponse> getStockCall = apiService.getRooms(uKey, AppConstants.Status.OWNER_ID, accessRoles.getsAgentId(), String.valueOf(AuthKey),
                    sIMEI, sLatitude, sLongitude,
                    sIP, selectedWard.getsWardId(), sApiKey, sAppVersion, AppConstants.Status.PLATFORM, sLanguage);

            Log.d("Log", "Get Rooms URL : " + getStockCall.request().url());
            Log.d("Log", "Owner Id : " + AppConstants.Status.OWNER_ID);
            Log.d("Log", "Ward : " + selectedWard.getsWardId());
            Log.d("Log", "Auth Key : " + AuthKey);
            Log.d("Log", "IMEI : " + sIMEI);
            Log.d("Log", "Latitude : " + sLatitude);
            Log.d("Log", "Longitude : " + sLongitude);
            Log.d("Log", "IP : " + sIP);
            Log.d("Log", "AppVersion : " + sAppVersion);
            Log.d("Log", "Language : " + sLanguage);

            getStockCall.enqueue(new Callback<RoomResponse>() {
                @Override
                public void onResponse(Call<RoomResponse> call, Response<RoomResponse> response) {
                    if (response.body() == null) {
                        hideProgress();
                        onResponseError(response.message());
                        return;
                    }

                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(new Gson().toJson(response.body()));
                        Log.d("Log", "Response : " + jsonObject);
                    } catch (JSONException e) {
                        Toast.makeText(StockInActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                    // Only AppConstants.Status.SUCCESS counts as success for this fetch.
                    if (response.body().getStatus() == AppConstants.Status.SUCCESS) {
                        roomResponse = response.body();
                        roomArrayList = roomResponse.getRoomArrayList();

                        // The JSON logged above is also the data passed to the database, so the
                        // two stay identical.
                        dbHelper.addRoomData(jsonObject);
                        onRoomSuccess();
                    } else if (response.body().getStatus() == 405) {
                        dbHelper.deleteAllAgents();
                        dbHelper.deleteAllStandingBuses();

                        AppConstants.Preferences.setStringPreferences(getApplicationContext(), AppConstants.Keys.LOGIN_USERNAME, null);
                        AppConstants.Preferences.setStringPreferences(getApplicationContext(), AppConstants.Keys.LOGIN_PASSWORD, null);

                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        onResponseError("Something went wrong");
                    }
                    hideProgress();
                }

                @Override
                public void onFailure(Call<RoomResponse> call, Throwable t) {
                    hideProgress();
                    Toast.makeText(StockInActivity.this, "Error " + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            onResponseError(sNoInternet);
        }
    }

    /**
     * Wires a three-level cascade on the main form. Choosing an entry in spinnerRoom loads its
     * rows into spinnerRow, choosing a row loads its columns into spinnerColumn, and choosing a
     * column sets selectedColumn. Each level's adapter is replaced whenever the level above
     * changes, which in turn fires the initial selection of the level below.
     */
    private void onRoomSuccess() {
        // spinnerRoom is filled from warehouseArrayList, and the selected position indexes that
        // same list.
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.spinner_left, warehouseArrayList);
        spinnerRoom.setAdapter(arrayAdapter);
        spinnerRoom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // selectedWarehouse is shared with the dialog chain, so a choice here replaces the
                // warehouse picked in onWarehouse.
                selectedWarehouse = warehouseArrayList.get(position);
                roomRowArrayList = selectedWarehouse.getRoomRowsArrayList();
                ArrayAdapter arrayAdapter = new ArrayAdapter(StockInActivity.this, R.layout.spinner_left, roomRowArrayList);
                spinnerRow.setAdapter(arrayAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinnerRow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                selectedRow = roomRowArrayList.get(position);
                roomColumnArrayList = selectedRow.getColumnArrayList();
                ArrayAdapter arrayAdapter = new ArrayAdapter(StockInActivity.this, R.layout.spinner_left, roomColumnArrayList);
                spinnerColumn.setAdapter(arrayAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinnerColumn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                selectedColumn = roomColumnArrayList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Whole-number price values, filled by a stock pick or by onPrice. dUnitPriceFOB and
     * dSalesMargin are sent by saveStockItems. dOverhead and dUsdMtConversion enter only the price
     * calculation and stay 0 unless a stock entry from the local search was picked.
     */
    private int dUnitPrice = 0, dSalesMargin = 0, dUnitPriceFOB = 0, dFinalSalesPrice = 0,
            dOverhead = 0, dUsdMtConversion = 0;

    /**
     * The form button copies the remark and quantity into sRemark and sQuantity; an empty quantity
     * only logs and toasts sPleaseEnterQuantity. The remark read here is the one saveStockItems
     * later sends.
     */
    @OnClick(R.id.buttonSubmit)
    void onSubmit() {
        sRemark = editTextRemark.getText().toString();
        sQuantity = editTextStock.getText().toString();

        if (editTextStock.getText().toString().equals("")) {
            Log.d("Log", "ERROR : " + sPleaseEnterQuantity);
            Toast.makeText(StockInActivity.this, sPleaseEnterQuantity, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Downloads the agent's available stock and, on success, replaces the local stock table that
     * the search field's TextWatcher queries. The request passes an empty UPNO and the type "3",
     * and signs with calculateHash directly, as GetRooms does.
     */
    private void GetStock() {
        sIMEI = AppConstants.getIMEI(this);
        sIP = AppConstants.getLocalIpAddress();
        AuthKey = AppConstants.getAuthKey();

        if (AppConstants.isConnected(this)) {
            showProgress();

            String srcAppenKey = accessRoles.getsAgentId() + AuthKey + "5t0ck_!n";
            String uKey = AppConstants.SHA.calculateHash(AuthKey, srcAppenKey);

            String srcAppdenKeymin = accessRoles.getsAgentId() + sIMEI + sLatitude + sLongitude + sIP + AppConstants.Status.OWNER_ID + AuthKey + "5tOcK_!N";
            sApiKey = AppConstants.SHA.calculateHash(AuthKey, srcAppdenKeymin);

            OtappApiService apiService = OtappApiInstance.getRetrofitInstance().create(OtappApiService.class);
            Call<StockResponse> getStockCall = apiService.getStocks(uKey, AppConstants.Status.OWNER_ID, accessRoles.getsAgentId(), String.valueOf(AuthKey),
                    sIMEI, sLatitude, sLongitude,
                    sIP, "", "3", sApiKey, sAppVersion, AppConstants.Status.PLATFORM, sLanguage);

            Log.d("Log", "Get Stock URL : " + getStockCall.request().url());
            Log.d("Log", "Owner Id : " + AppConstants.Status.OWNER_ID);
            Log.d("Log", "Agent Id : " + accessRoles.getsAgentId());
            Log.d("Log", "UPNO : " + "");
            Log.d("Log", "Type : " + "3");
            Log.d("Log", "Auth Key : " + AuthKey);
            Log.d("Log", "IMEI : " + sIMEI);
            Log.d("Log", "Latitude : " + sLatitude);
            Log.d("Log", "Longitude : " + sLongitude);
            Log.d("Log", "IP : " + sIP);
            Log.d("Log", "AppVersion : " + sAppVersion);
            Log.d("Log", "Language : " + sLanguage);

            getStockCall.enqueue(new Callback<StockResponse>() {
                @Override
                public void onResponse(Call<StockResponse> call, Response<StockResponse> response) {
                    if (response.body() == null) {
                        hideProgress();
                        onResponseError(response.message());
                        return;
                    }
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(new Gson().toJson(response.body()));
                        Log.d("Log", "Response : " + jsonObject);
                    } catch (JSONException e) {
                        Toast.makeText(StockInActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                    if (response.body().getStatus() == AppConstants.Status.SUCCESS) {
                        stockResponse = response.body();
                        // The table is cleared before the insert, so it holds only the latest
                        // download rather than a merge.
                        dbHelper.deleteAllStocks();
                        dbHelper.addAvailableStock(jsonObject);
                    } else if (response.body().getStatus() == 405) {
                        dbHelper.deleteAllAgents();
                        dbHelper.deleteAllStandingBuses();

                        AppConstants.Preferences.setStringPreferences(getApplicationContext(), AppConstants.Keys.LOGIN_USERNAME, null);
                        AppConstants.Preferences.setStringPreferences(getApplicationContext(), AppConstants.Keys.LOGIN_PASSWORD, null);

                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        // Unlike the other fetches, a non-success status here shows the server's
                        // own message.
                        onResponseError(response.body().getsMessage());
                    }
                    hideProgress();
                }

                @Override
                public void onFailure(Call<StockResponse> call, Throwable t) {
                    hideProgress();
                    Toast.makeText(StockInActivity.this, "Error " + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            onResponseError(sNoInternet);
        }
    }

    /**
     * Builds three lookup lists from stockResponse, one for each main-form field (common name,
     * invoice name, part number), each carrying the same price data, and attaches them as
     * autocomplete adapters. Picking from any of the four fields yields an AvailableStock and
     * fills the identity and price fields in the same way.
     */
    private void onSuccess() {
        availableStockArrayList = stockResponse.getAvailableStockArrayList();

        ArrayAdapter spinnerCustomAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, availableStockArrayList);
        actSearchInput.setAdapter(spinnerCustomAdapter);

        // Entries are appended, so the three lists also keep the items from any earlier call.
        for (int i = 0; i < availableStockArrayList.size(); i++) {
            AvailableStock availableStock = availableStockArrayList.get(i);

            AvailableCommonName availableCommonName = new AvailableCommonName(availableStock.getsId(), availableStock.getsCommonName(),
                    availableStock.getsInvoiceName(), availableStock.getsPartNo(), availableStock.getsUnitPrice(),
                    availableStock.getsQuantityType(), availableStock.getsSalesMargin(), availableStock.getsFinalSalesPrice(),
                    availableStock.getsUnitPriceFobUsd(), availableStock.getsOverhead(), availableStock.getsUsdMtConversion());
            availableCommonNameArrayList.add(availableCommonName);

            AvailableInvoiceName availableInvoiceName = new AvailableInvoiceName(availableStock.getsId(), availableStock.getsCommonName(),
                    availableStock.getsInvoiceName(), availableStock.getsPartNo(), availableStock.getsUnitPrice(), availableStock.getsQuantityType(),
                    availableStock.getsSalesMargin(), availableStock.getsFinalSalesPrice(), availableStock.getsUnitPriceFobUsd(),
                    availableStock.getsOverhead(), availableStock.getsUsdMtConversion());
            availableInvoiceArrayList.add(availableInvoiceName);

            AvailablePartNo availablePartNo = new AvailablePartNo(availableStock.getsId(), availableStock.getsCommonName(), availableStock.getsInvoiceName(),
                    availableStock.getsPartNo(), availableStock.getsUnitPrice(), availableStock.getsQuantityType(), availableStock.getsSalesMargin(),
                    availableStock.getsFinalSalesPrice(), availableStock.getsUnitPriceFobUsd(), availableStock.getsOverhead(), availableStock.getsUsdMtConversion());
            availablePartNoArrayList.add(availablePartNo);
        }

        Log.d("Log", "Size : " + availableCommonNameArrayList.size());
        spinnerCustomAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, availableCommonNameArrayList);
        actCommonName.setAdapter(spinnerCustomAdapter);

        spinnerCustomAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, availableInvoiceArrayList);
        actInvoiceName.setAdapter(spinnerCustomAdapter);

        spinnerCustomAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, availablePartNoArrayList);
        actPartNo.setAdapter(spinnerCustomAdapter);

        // The search suggestions open at once with the full downloaded list.
        actSearchInput.showDropDown();

        // This listener replaces the one set in onCreate, because a view keeps a single item-click
        // listener. Unlike that one, it neither sets the quantity type nor disables fields.
        actSearchInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                selectedAvailableStock = (AvailableStock) actSearchInput.getAdapter().getItem(position);
                if (selectedAvailableStock != null) {
                    actCommonName.setText(selectedAvailableStock.getsCommonName());
                    actInvoiceName.setText(selectedAvailableStock.getsInvoiceName());
                    actPartNo.setText(selectedAvailableStock.getsPartNo());
                    editTextSalesMargin.setText(selectedAvailableStock.getsSalesMargin());
                    editTextTextUnitPrice.setText(selectedAvailableStock.getsUnitPriceFobUsd());

                    dUnitPrice = Integer.parseInt(selectedAvailableStock.getsUnitPrice());
                    dSalesMargin = Integer.parseInt(selectedAvailableStock.getsSalesMargin());
                    dUnitPriceFOB = Integer.parseInt(selectedAvailableStock.getsUnitPriceFobUsd());

                    dFinalSalesPrice = Integer.parseInt(selectedAvailableStock.getsFinalSalesPrice());
                    dOverhead = Integer.parseInt(selectedAvailableStock.getsOverhead());
                    dUsdMtConversion = Integer.parseInt(selectedAvailableStock.getsUsdMtConversion());
                }
            }
        });

        actCommonName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                AvailableCommonName availableStockObj = (AvailableCommonName) actCommonName.getAdapter().getItem(position);

                // The picked lookup entry is rebuilt as an AvailableStock with an empty last
                // argument, so selectedAvailableStock has the same type whichever field was used.
                selectedAvailableStock = new AvailableStock(availableStockObj.getsId(), availableStockObj.getsCommonName(),
                        availableStockObj.getsInvoiceName(), availableStockObj.getsPartNo(), availableStockObj.getsUnitPrice(),
                        availableStockObj.getsQuantityType(), availableStockObj.getsSalesMargin(), availableStockObj.getsFinalSalesPrice(),
                        availableStockObj.getsUnitPriceFobUsd(), availableStockObj.getsOverhead(), availableStockObj.getsUsdMtConversion(), "");

                if (selectedAvailableStock != null) {
                    actCommonName.setText(selectedAvailableStock.getsCommonName());
                    actInvoiceName.setText(selectedAvailableStock.getsInvoiceName());
                    actPartNo.setText(selectedAvailableStock.getsPartNo());
                    editTextSalesMargin.setText(selectedAvailableStock.getsSalesMargin());
                    editTextTextUnitPrice.setText(selectedAvailableStock.getsUnitPriceFobUsd());

                    // The same rule applies as for the search pick: each price string must be a
                    // whole number, or parseInt throws.
                    dUnitPrice = Integer.parseInt(selectedAvailableStock.getsUnitPrice());
                    dSalesMargin = Integer.parseInt(selectedAvailableStock.getsSalesMargin());
                    dUnitPriceFOB = Integer.parseInt(selectedAvailableStock.getsUnitPriceFobUsd());

                    dFinalSalesPrice = Integer.parseInt(selectedAvailableStock.getsFinalSalesPrice());
                    dOverhead = Integer.parseInt(selectedAvailableStock.getsOverhead());
                    dUsdMtConversion = Integer.parseInt(selectedAvailableStock.getsUsdMtConversion());
                }
            }
        });

        actInvoiceName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                AvailableInvoiceName availableStockObj = (AvailableInvoiceName) actInvoiceName.getAdapter().getItem(position);
                selectedAvailableStock = new AvailableStock(availableStockObj.getsId(), availableStockObj.getsCommonName(),
                        availableStockObj.getsInvoiceName(), availableStockObj.getsPartNo(), availableStockObj.getsUnitPrice(), availableStockObj.getsQuantityType(),
                        availableStockObj.getsSalesMargin(), availableStockObj.getsFinalSalesPrice(), availableStockObj.getsUnitPriceFobUsd(),
                        availableStockObj.getsOverhead(), availableStockObj.getsUsdMtConversion(), "");
                if (selectedAvailableStock != null) {
                    actCommonName.setText(selectedAvailableStock.getsCommonName());
                    actInvoiceName.setText(selectedAvailableStock.getsInvoiceName());
                    actPartNo.setText(selectedAvailableStock.getsPartNo());
                    editTextSalesMargin.setText(selectedAvailableStock.getsSalesMargin());
                    editTextTextUnitPrice.setText(selectedAvailableStock.getsUnitPriceFobUsd());

                    dUnitPrice = Integer.parseInt(selectedAvailableStock.getsUnitPrice());
                    dSalesMargin = Integer.parseInt(selectedAvailableStock.getsSalesMargin());
                    dUnitPriceFOB = Integer.parseInt(selectedAvailableStock.getsUnitPriceFobUsd());

                    dFinalSalesPrice = Integer.parseInt(selectedAvailableStock.getsFinalSalesPrice());
                    dOverhead = Integer.parseInt(selectedAvailableStock.getsOverhead());
                    dUsdMtConversion = Integer.parseInt(selectedAvailableStock.getsUsdMtConversion());
                }
            }
        });

        actPartNo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                AvailablePartNo availableStockObj = (AvailablePartNo) actPartNo.getAdapter().getItem(position);
                selectedAvailableStock = new AvailableStock(availableStockObj.getsId(), availableStockObj.getsCommonName(),
                        availableStockObj.getsInvoiceName(), availableStockObj.getsPartNo(), availableStockObj.getsUnitPrice(), availableStockObj.getsQuantityType(),
                        availableStockObj.getsSalesMargin(), availableStockObj.getsFinalSalesPrice(), availableStockObj.getsUnitPriceFobUsd(),
                        availableStockObj.getsOverhead(), availableStockObj.getsUsdMtConversion(), "");
                if (selectedAvailableStock != null) {
                    actCommonName.setText(selectedAvailableStock.getsCommonName());
                    actInvoiceName.setText(selectedAvailableStock.getsInvoiceName());
                    actPartNo.setText(selectedAvailableStock.getsPartNo());

                    editTextSalesMargin.setText(selectedAvailableStock.getsSalesMargin());
                    editTextTextUnitPrice.setText(selectedAvailableStock.getsUnitPriceFobUsd());

                    dUnitPrice = Integer.parseInt(selectedAvailableStock.getsUnitPrice());
                    dSalesMargin = Integer.parseInt(selectedAvailableStock.getsSalesMargin());
                    dUnitPriceFOB = Integer.parseInt(selectedAvailableStock.getsUnitPriceFobUsd());

                    dFinalSalesPrice = Integer.parseInt(selectedAvailableStock.getsFinalSalesPrice());
                    dOverhead = Integer.parseInt(selectedAvailableStock.getsOverhead());
                    dUsdMtConversion = Integer.parseInt(selectedAvailableStock.getsUsdMtConversion());
                }
            }
        });
    }

    /**
     * Prefixing "" makes a null message display as the text "null".
     */
    private void onResponseError(String sMessage) {
        Toast.makeText(StockInActivity.this, "" + sMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * True only for a non-empty string that matches the platform's EMAIL_ADDRESS pattern; both
     * null and "" give false.
     */
    private boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * The shared progress dialog is closed on pause, so a request still in flight finishes without
     * it being visible.
     */
    @Override
    public void onPause() {
        super.onPause();
        AppConstants.closeProgressDialog();
    }

    /**
     * woyouService is set only in onServiceConnected, so the unbind runs only after a bind has
     * completed; the Printer path holds no binding.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The printer is bound on the first print.
        if (woyouService != null) {
            unbindService(connService);
        }
    }

    /**
     * The shared dialog opens only when none is showing, so repeated fetches do not stack progress
     * dialogs.
     */
    private void showProgress() {
        if (!AppConstants.isProgressDialogShowing()) {
            AppConstants.showProgressDialog(this);
        }
    }

    /**
     * One close serves every exit branch of a request, success or failure.
     */
    private void hideProgress() {
        AppConstants.closeProgressDialog();
    }

    /* Amount Calculation Start */
    int dUnitPriceUsd = 0, dUnitPriceMT = 0, dFinalUnitMTPrice = 0;

    /**
     * Parses the two fields when they are non-empty (blank fields keep the current values), then
     * computes in integer arithmetic. USD price is FOB plus the overhead percent, MT price is the
     * USD price times the conversion, and the final price is FOB plus the sales-margin percent.
     * With FOB 200, overhead 10, conversion 2300 and margin 15, this gives 200 + 2000/100 = 220,
     * 220 × 2300 = 506000, and 200 + 3000/100 = 230.
     */
    private void calculateAmount(EditText editTextUnitPrice, EditText editTextSalesMargin) {
        if (!(editTextUnitPrice.getText().toString().equals(""))) {
            // Integer.parseInt throws NumberFormatException on decimal text such as "19.99".
            dUnitPriceFOB = Integer.parseInt(editTextUnitPrice.getText().toString());
        }

        if (!(editTextSalesMargin.getText().toString().equals(""))) {
            dSalesMargin = Integer.parseInt(editTextSalesMargin.getText().toString());
        }

        // Integer division truncates: FOB 199 with overhead 10 gives 199 + 1990/100 = 199 + 19 =
        // 218. The products are int, so FOB times overhead or margin must stay below
        // 2,147,483,647.
        dUnitPriceUsd = dUnitPriceFOB + (dUnitPriceFOB * dOverhead / 100);
        dUnitPriceMT = dUnitPriceUsd * dUsdMtConversion;
        dFinalUnitMTPrice = dUnitPriceFOB + (dUnitPriceFOB * dSalesMargin / 100);

        Log.d("Log", "Unit Price Usd : " + dUnitPriceUsd);
        Log.d("Log", "Unit Price MT : " + dUnitPriceMT);
        Log.d("Log", "Final Unit MT Price : " + dFinalUnitMTPrice);

        // Summary dialog on a translucent theme. Submit calls saveStockItems; back only closes it
        // and leaves the user on the main form with every chosen value still stored.
        Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_add_stock_in);

        TextView textViewSubmit = dialog.findViewById(R.id.textViewSubmit);
        TextView textViewBack = dialog.findViewById(R.id.textViewBack);
        TextView textViewUnitPriceInUSD = dialog.findViewById(R.id.textViewUnitPriceInUSD);
        TextView textViewUnitPriceMT = dialog.findViewById(R.id.textViewUnitPriceMT);
        TextView textViewFinalUnitMTPrice = dialog.findViewById(R.id.textViewFinalUnitMTPrice);

        // "0.00" prints a whole number with two decimals, so 230 becomes "230.00".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");

        String sUnitPriceUsd = String.valueOf(decimalFormat.format(dUnitPriceUsd));
        String sUnitPriceMT = String.valueOf(decimalFormat.format(dUnitPriceMT));
        String sFinalUnitPriceMT = String.valueOf(decimalFormat.format(dFinalUnitMTPrice));

        // The first line shows dUnitPriceUsd unformatted (220 prints as "220"), and the second
        // shows the formatted final price ("230.00"); both are labelled with the agent's default
        // currency.
        textViewUnitPriceMT.setText("Unit Price In " + accessRoles.getsDefaultCurrency() + " : " + dUnitPriceUsd + " ");
        textViewFinalUnitMTPrice.setText("Final Unit Price In " + accessRoles.getsDefaultCurrency() + " : " + sFinalUnitPriceMT + " ");

        // Only the default-currency lines stay visible; the USD line is hidden.
        textViewUnitPriceInUSD.setVisibility(View.GONE);
        textViewFinalUnitMTPrice.setVisibility(View.VISIBLE);

        dialog.show();

        textViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });

        textViewSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                saveStockItems();
            }
        });

    }

    /* Amount Calculation End */

    private void saveStockItems() {
        // Posts the stock-in assembled from all stored selections; offline, it returns without any
        // message. It reuses AuthKey, sIMEI and sIP from the last fetch, and needs spareInfo,
        // company, selectedWard, selectedWarehouse, selectedRow and selectedColumn to be non-null.
        if (AppConstants.isConnected(getApplicationContext())) {
            showProgress();

            // sKey signs the agent id and AuthKey plus a fixed suffix. sApiKey signs every value
            // sent, concatenated in a fixed order: spare, company, quantity, FOB, margin, ward,
            // warehouse, row, column, remark, agent, constants, device values, owner, AuthKey,
            // suffix. Both go through SHA512, MD5 and calculateHash. Quantity "5" followed by FOB
            // 200 appears in the text as "5200", so the key depends on the exact strings.
            String KeySource = accessRoles.getsAgentId() + AuthKey + "!nW@reH0u5e";
            String sKey = null;
            try {
                sKey = AppConstants.SHA.calculateHash(AuthKey, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(KeySource)));
                String srcAppdenKeymin = spareInfo.getsId() + company.getsCompanyId() + sQuantity + dUnitPriceFOB + dSalesMargin + selectedWard.getsWardId() + selectedWarehouse.getsWareId() + selectedRow.getsRowId() +
                        selectedColumn.getsColId() + sRemark + accessRoles.getsAgentId() + AppConstants.Status.FROM + AppConstants.Status.PLATFORM + AppConstants.Status.LANGUAGE + sIMEI + sLatitude + sLongitude + sIP + AppConstants.Status.OWNER_ID + AuthKey + "!nW@reHOu5e";
                sApiKey = AppConstants.SHA.calculateHash(AuthKey, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(srcAppdenKeymin)));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            OtappApiService apiService = OtappApiInstance.getRetrofitInstance().create(OtappApiService.class);
            // The prices are sent as strings built from the ints, so 200 becomes "200", exactly as
            // it was hashed.
            final Call<StockInResponse> stockInCall = apiService.saveStock(sKey, accessRoles.getsAgentId(), String.valueOf(AuthKey), AppConstants.Status.OWNER_ID, sIMEI,
                    sLatitude, sLongitude, sIP, AppConstants.Status.FROM, company.getsCompanyId(), spareInfo.getsId(), selectedWarehouse.getsWareId(), selectedWard.getsWardId(),
                    dSalesMargin + "", dUnitPriceFOB + "", selectedRow.getsRowId(), sRemark, selectedColumn.getsColId(), sAppVersion, sQuantity, AppConstants.Status.PLATFORM, sLanguage,
                    sApiKey);

            Log.d("Log", "Agent Id : " + accessRoles.getsAgentId());
            Log.d("Log", "AuthKey : " + String.valueOf(AuthKey));
            Log.d("Log", "Owner Id : " + AppConstants.Status.OWNER_ID);
            Log.d("Log", "sIMEI : " + sIMEI);
            Log.d("Log", "sLatitude : " + sLatitude);
            Log.d("Log", "sLongitude : " + sLongitude);
            Log.d("Log", "sIP : " + sIP);
            Log.d("Log", "From : " + AppConstants.Status.FROM);
            Log.d("Log", "CompanyId : " + company.getsCompanyId());
            Log.d("Log", "Spare Id : " + spareInfo.getsId());
            Log.d("Log", "Ware Id : " + selectedWarehouse.getsWareId());
            Log.d("Log", "Ward Id : " + selectedWard.getsWardId());
            Log.d("Log", "Margin : " + dSalesMargin);
            Log.d("Log", "dUnitPrice : " + dUnitPriceFOB);
            Log.d("Log", "Row ID : " + selectedRow.getsRowId());
            Log.d("Log", "sRemark : " + sRemark);
            Log.d("Log", "Col Id : " + selectedColumn.getsColId());
            Log.d("Log", "sAppVersion : " + sAppVersion);
            Log.d("Log", "sQuantity : " + sQuantity);
            Log.d("Log", "URL  : " + stockInCall.request().url());

            stockInCall.enqueue(new Callback<StockInResponse>() {
                @Override
                public void onResponse(Call<StockInResponse> call, Response<StockInResponse> response) {
                    if (response.body() == null) {
                        hideProgress();
                        onResponseError(response.message());
                        return;
                    }
                    // This response carries its status as a string and compares it with "200" and
                    // "405", unlike the numeric statuses of the fetches.
                    if (response.body().getStatus().equals("200")) {
                        stockInResponse = response.body();

                        // The device name chooses the receipt path. One name uses the woyou
                        // service, binding first when it is not connected, in which case
                        // onServiceConnected prints. Another name uses the Printer API through
                        // printStickIn. Any other device skips printing and opens onSuccessStockIn
                        // directly.
                        String sDeviceName = AppConstants.getDeviceName(StockInActivity.this);
                        if (sDeviceName.equals("SUNMI")) {
                            if (woyouService != null) {
                                onPrintSunmi();
                            } else {
                                connectPrinter();
                            }
                        } else if (sDeviceName.equals("MobiWire")) {
                            printStickIn();
                        } else {
                            onSuccessStockIn();
                        }

                        // The saved toast appears immediately, before any binding or printing has
                        // finished.
                        Toast.makeText(StockInActivity.this, "Stock-In Successfully Saved", Toast.LENGTH_SHORT).show();
                    } else if (response.body().getStatus().equals("405")) {
                        Toast.makeText(StockInActivity.this, "" + response.body().getsMessage(), Toast.LENGTH_SHORT).show();

                        dbHelper.deleteAllAgents();
                        dbHelper.deleteAllStandingBuses();

                        AppConstants.Preferences.setStringPreferences(getApplicationContext(), AppConstants.Keys.LOGIN_USERNAME, null);
                        AppConstants.Preferences.setStringPreferences(getApplicationContext(), AppConstants.Keys.LOGIN_PASSWORD, null);

                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        // Any other status shows the server's message, and the selections stay in
                        // place.
                        Toast.makeText(StockInActivity.this, response.body().getsMessage(), Toast.LENGTH_SHORT).show();
                    }
                    hideProgress();
                }

                @Override
                public void onFailure(Call<StockInResponse> call, Throwable t) {
                    hideProgress();
                    Toast.makeText(StockInActivity.this, "Error " + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /*
        Printing Code Start
     */
    public void printStickIn() {
        // Checks the Printer status before printing. With status OK it prints only when no print
        // is running and the voltage check passes; with low power it warns and prints anyway; no
        // paper, no reaction and a failed status read only show a toast. Only branches that reach
        // printData go on to onSuccessStockIn, so a blocked print leaves the user on the main form
        // after the toast.
        final CurrentPrinterStatusEnum status = CurrentPrinterStatusEnum.fromCode(printer.getCurrentPrinterStatus());


        switch (status) {
            case PRINTER_STATUS_OK:
                if (printer.isPrinterOperation() == false) {
                    if (printer.voltageCheck()) {
                        printData();
                    } else {
                        Toast.makeText(getApplicationContext(), sVoltageError, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), sIsPrinterOperation, Toast.LENGTH_SHORT).show();
                }

                break;
            case PRINTER_STATUS_NO_PAPER:
                Toast.makeText(getApplicationContext(), sNoPaper, Toast.LENGTH_SHORT).show();

                break;
            case PRINTER_STATUS_NO_REACTION:
                Toast.makeText(getApplicationContext(), sNoReaction, Toast.LENGTH_SHORT).show();
                break;

            case PRINTER_STATUS_GET_FAILE:
                Toast.makeText(getApplicationContext(), sGetFail, Toast.LENGTH_SHORT).show();
                break;

            // Low power only warns; the receipt is still printed.
            case PRINTER_STATUS_LOW_POWER:
                Toast.makeText(getApplicationContext(), sLowPower, Toast.LENGTH_SHORT).show();

                printData();

                break;
        }
    }

    /* Sunmi Printer Code Start*/
    private IWoyouService woyouService = null;

    /**
     * Binding callbacks for the woyou service. A connection stores the interface and prints the
     * current stock-in at once, so after the first save, printing waits for this callback. A
     * disconnect rebinds through connectPrinter, and because the next connection prints again, the
     * stored stock-in is printed once more after a reconnect.
     */
    ServiceConnection connService = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Toast.makeText(StockInActivity.this, "Printer Disconnected", Toast.LENGTH_SHORT).show();
            connectPrinter();
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            woyouService = IWoyouService.Stub.asInterface(service);
            Toast.makeText(StockInActivity.this, "Printer Connected", Toast.LENGTH_SHORT).show();

            onPrintSunmi();
        }

        @Override
        public void onNullBinding(ComponentName name) {

        }

        @Override
        public void onBindingDied(ComponentName name) {

        }
    };

    /**
     * Callback passed to every woyou call. onRunResult shows "Success" whatever its isSuccess
     * flag, and onReturnString shows the returned text as a print error; onPrintResult and
     * onRaiseException do nothing.
     */
    ICallback callback = new ICallback.Stub() {

        @Override
        public void onPrintResult(int code, String msg) {

        }

        @Override
        public void onRunResult(boolean isSuccess) {
            Toast.makeText(StockInActivity.this, "Success", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onReturnString(String value) {
            Toast.makeText(StockInActivity.this, "Error While Printing : " + value, Toast.LENGTH_SHORT).show();
        }


        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onRaiseException(int code, String msg) throws RemoteException {

        }
    };

    /**
     * Binds to the service by explicit package and action. BIND_AUTO_CREATE creates the service if
     * needed, and the result arrives asynchronously in connService.
     */
    private void connectPrinter() {
        Intent intent = new Intent();
        intent.setPackage("woyou.aidlservice.jiuiv5");
        intent.setAction("woyou.aidlservice.jiuiv5.IWoyouService");
        bindService(intent, connService, Context.BIND_AUTO_CREATE);
    }

    /**
     * Sends the receipt line by line through woyouService: logo, date, type, ward, part number,
     * the wrapped common name, quantity, unit price, agent name and printed time, then a QR code,
     * and finally opens onSuccessStockIn. Any exception, including a RemoteException from the
     * service, is printed and finishes the activity instead of showing the success dialog.
     * woyouService must be non-null when this runs.
     */
    private void onPrintSunmi() {
        try {
            Calendar calendar = Calendar.getInstance();
            // Day-month-year text, formatted with the device's default locale and time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            String stringDate = sdf.format(calendar.getTime());

            Toast.makeText(getApplicationContext(), sPrinting, Toast.LENGTH_SHORT).show();

            NumberFormat formatter = NumberFormat.getInstance(new Locale("en", "US"));
            DecimalFormat decimalFormat = new DecimalFormat("0.00");

            // The final price is formatted to two decimals and parsed back as a double, so 1230
            // becomes "1230.00" and then 1230.0. The en-US NumberFormat then prints it with
            // thousands grouping and at most three fraction digits, as "1,230", joined to the
            // agent currency by a dot.
            double forStrDouble = Double.parseDouble(decimalFormat.format(dFinalUnitMTPrice));

            woyouService.printText("", callback);

            woyouService.sendRAWData(ESCUtil.boldOff(), callback);
            woyouService.setFontSize(24, callback);

            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.otapp_new_logo_print);
            woyouService.printBitmap(bitmap, callback);

            woyouService.printText("Date       : " + stringDate + "\n", callback);
            woyouService.printText("Type       : Stock In\n", callback);
            woyouService.printText("Ward       : " + selectedWard.getsWardName() + "\n", callback);
            woyouService.printText("PartNo     : " + actPartNo.getText().toString() + "\n", callback);

            // The common name is split into 19-character pieces. The first piece gets the "Common
            // Name: " label and later pieces get 13 spaces, the label's width, so continuation
            // lines sit under the first; a 30-character name prints as 19 plus 11.
            List<String> coomonNameText = getCoomonNameText(spareInfo.getsCommonName());

            for (int i = 0; i < coomonNameText.size(); i++) {
                Log.d("Log", "Name : " + coomonNameText.get(i));

                if (i == 0) {
                    woyouService.printText("Common Name: " + coomonNameText.get(i) + "\n", callback);
                } else {
                    woyouService.printText("             " + coomonNameText.get(i) + "\n", callback);
                }
            }

            woyouService.printText("Quantity   : " + sQuantity + "\n", callback);
            woyouService.printText("Unit Price : " + accessRoles.getsAgentCurrency() + "." + formatter.format(forStrDouble) + "\n", callback);
            woyouService.printText("Printed By : " + accessRoles.getsAgentName() + "\n", callback);
            woyouService.printText("       " + stockInResponse.getsPrintedTime() + "\n", callback);
            woyouService.printText("", callback);

            // The QR content is the part-number text followed directly by the quantity, so part
            // "AB-12" with quantity "5" gives "AB-125".
            String qrCodeString = actPartNo.getText().toString() + sQuantity;

            woyouService.printText("\n", callback);
            woyouService.setAlignment(1, callback);

            woyouService.printQRCode(qrCodeString, 8, 3, callback);

            woyouService.printText("\n\n\n\n", callback);

            onSuccessStockIn();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }
    /*
        Sunmi Printer Code End
     */

    public void printData() {
        // Prints the same receipt content through Printer. Each printText call prints one line
        // with no explicit newline. The QR code is rendered locally and sent with print32Bitmap,
        // and printEndLine closes the receipt. On any exception the activity finishes instead of
        // showing onSuccessStockIn.
        try {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            String stringDate = sdf.format(calendar.getTime());

            Toast.makeText(getApplicationContext(), sPrinting, Toast.LENGTH_SHORT).show();

            NumberFormat formatter = NumberFormat.getInstance(new Locale("en", "US"));
            DecimalFormat decimalFormat = new DecimalFormat("0.00");

            double forStrDouble = Double.parseDouble(decimalFormat.format(dFinalUnitMTPrice));

            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.otapp_new_logo_print);

            printer.printText("", 1, false);
            printer.printBitmap(bitmap, 2);

            printer.printText("Date       : " + stringDate, 1, false);
            printer.printText("Type       : Stock In", 1, false);
            printer.printText("Ward       : " + selectedWard.getsWardName(), 1, false);
            printer.printText("PartNo     : " + actPartNo.getText().toString(), 1, false);

            List<String> coomonNameText = getCoomonNameText(spareInfo.getsCommonName());

            for (int i = 0; i < coomonNameText.size(); i++) {
                Log.d("Log", "Name : " + coomonNameText.get(i));

                if (i == 0) {
                    printer.printText("Common Name: " + coomonNameText.get(i), 1, false);
                } else {
                    printer.printText("             " + coomonNameText.get(i), 1, false);
                }
            }

            printer.printText("Quantity   : " + sQuantity, 1, false);
            printer.printText("Unit Price : " + accessRoles.getsAgentCurrency() + "." + formatter.format(forStrDouble), 1, false);
            printer.printText("Printed By : " + accessRoles.getsAgentName(), 1, false);
            printer.printText("       " + stockInResponse.getsPrintedTime(), 1, false);
            printer.printText("", 1, false);

            String qrCodeString = actPartNo.getText().toString() + sQuantity;

            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
            // The QR code is rendered at 384 by 384 pixels. encodeAsBitmap returns null if the
            // content cannot be encoded.
            Bitmap qrCodeBitmap = encodeAsBitmap(qrCodeString, 384, 384);

            printer.print32Bitmap(qrCodeBitmap);

            printer.printEndLine();

            onSuccessStockIn();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /*
        Printing Code END
     */


    public static Bitmap encodeAsBitmap(String str, int WIDTH, int HEIGHT) {
        // Encodes str as a QR matrix and paints it into an ARGB_8888 bitmap, black for set modules
        // and white otherwise. An IllegalArgumentException or WriterException, for instance from
        // content too long for a QR code, yields null instead.
        BitMatrix result;
        try {
            result = new MultiFormatWriter().encode(str,
                    BarcodeFormat.QR_CODE, WIDTH, HEIGHT, null);
        } catch (IllegalArgumentException | WriterException iae) {
            return null;
        }

        int w = result.getWidth();
        int h = result.getHeight();
        // Pixels are stored row by row at index y*w + x; in a 384-wide matrix, the module at x 5,
        // y 2 lands at 2*384 + 5 = 773.
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                pixels[offset + x] = result.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }


        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // setPixels reads rows WIDTH apart, which matches the y*w layout above when the matrix has
        // the requested width, as with the 384 used by printData.
        bitmap.setPixels(pixels, 0, WIDTH, 0, 0, w, h);
        return bitmap;
    }

    /**
     * On every resume, a display language other than "English" shows a toast, sets the JVM default
     * locale to English, and opens the system locale settings. getDisplayLanguage names the
     * language in the current default locale, so on a French device it returns "français" and the
     * check fires.
     */
    @Override
    protected void onResume() {
        super.onResume();

        Log.d("Log", "Language : " + Locale.getDefault().getDisplayLanguage());
        if (!Locale.getDefault().getDisplayLanguage().equals("English")) {
            Toast.makeText(this, "This app supports only english language, Please select english language", Toast.LENGTH_SHORT).show();

            Locale.setDefault(Locale.ENGLISH);

            Intent intent = new Intent(Settings.ACTION_LOCALE_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Cuts the name into consecutive pieces of at most 19 characters, ignoring word boundaries;
     * the last piece holds the remainder, so 45 characters give 19, 19 and 7. An empty name gives
     * an empty list and no common-name line is printed, while a null name throws on length().
     */
    private List<String> getCoomonNameText(String coomonName) {
        List<String> nameList = new ArrayList<>();

        int messageLength = coomonName.length();
        int maxLength = 19; // Maximum characters per line
        int startIndex = 0;

        while (startIndex < messageLength) {
            int endIindex = Math.min(startIndex + maxLength, messageLength);
            String line = coomonName.substring(startIndex, endIindex);

            // Both branches add the piece unchanged, so short and full pieces are treated alike.
            if (line.length() < 19) {
                nameList.add(line);
            } else {
                nameList.add(line);
            }
            startIndex = endIindex;

            Log.d("Log", String.format("Message : %s", line));
        }

        return nameList;
    }

    /**
     * Returns the left padding that would center text on a 19-character line. A length of 19 or
     * more is first reduced modulo 19, to the width of its last wrapped line, and half the
     * leftover width is used. "PUMP" (4) gives (19 − 4)/2 = 7 spaces, 25 characters reduce to 6
     * and give 6 spaces, and exactly 38 reduces to 0 and gives 9 spaces.
     */
    private String getEmptySpacesForCenterText(String name) {
        String emptySpace = "";
        int textLength = name.length();

        if (textLength >= 19) {
            textLength = textLength % 19;
        }

        int spaceCount = (19 - textLength) / 2;
        emptySpace = createEmptySpaces(spaceCount);

        return emptySpace;
    }

    /**
     * Builds a string of spaceCount spaces; zero or a negative count gives "".
     */
    private String createEmptySpaces(int spaceCount) {
        String space = "";
        for (int i = 0; i < spaceCount; i++) {
            space += " ";
        }

        return space;
    }

    /**
     * The base context is wrapped with ViewPump, so view inflation for this activity passes
     * through ViewPump's inflation interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

}
