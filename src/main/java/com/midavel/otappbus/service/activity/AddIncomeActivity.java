/*
 * Records one income entry for a ward and item, sends it to the server, and prints a signed
 * receipt on the built-in printer, with an optional attachment upload. The user first picks a
 * ward, which loads that ward's income items from the local database, then an item, a date and an
 * amount. Submit validates these selections and posts them with two hashes built from AuthKey.
 * When the server's returned key verifies, the receipt is printed with a QR code of the ticket id.
 * A picked camera, gallery or browsed file becomes mediaPath and is uploaded separately, reusing
 * selectedWard and selectedItem, so both must be chosen before either request.
 */
package com.midavel.otappbus.service.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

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
import com.midavel.otappbus.service.db.DBHelper;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.helper.AppLocationManager;
import com.midavel.otappbus.service.helper.Enum.CurrentPrinterStatusEnum;
import com.midavel.otappbus.service.model.AccessRoles;
import com.midavel.otappbus.service.model.AvailableBuses;
import com.midavel.otappbus.service.model.Item;
import com.midavel.otappbus.service.model.SaveExpIncResponse;
import com.midavel.otappbus.service.model.ServerResponse;
import com.midavel.otappbus.service.model.Station;
import com.midavel.otappbus.service.model.Ward;
import com.midavel.otappbus.service.repository.Async.Impl.OtappApiInstance;
import com.midavel.otappbus.service.repository.Async.Interface.OtappApiService;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddIncomeActivity extends AppCompatActivity {

    @BindView(R.id.actWard)
    AutoCompleteTextView actWard;
    @BindView(R.id.actExpenses)
    AutoCompleteTextView actExpenses;
    @BindView(R.id.textViewDate)
    TextView textViewDate;
    @BindView(R.id.textViewCurrency)
    TextView textViewCurrency;
    @BindView(R.id.editTextItemValue)
    EditText editTextItemValue;
    @BindView(R.id.editTextRemark)
    EditText editTextRemark;
    @BindView(R.id.textViewUpload)
    TextView textViewUpload;
    @BindView(R.id.textViewUploadLink)
    TextView textViewUploadLink;
    @BindView(R.id.relativeLayoutUpload)
    RelativeLayout relativeLayoutUpload;
    @BindView(R.id.parentLayout)
    RelativeLayout parentLayout;
    @BindView(R.id.mainChildLayout)
    RelativeLayout mainChildLayout;
    @BindView(R.id.spinnerBusCompany)
    Spinner spinnerBusCompany;
    /**
     * Recreated on every date tap; the field lets an already showing picker be dismissed first.
     */
    private DatePickerDialog datePickerDialog;
    private SimpleDateFormat simpleDateFormat;
    private Calendar calendar;
    private ArrayList<String> companyArrayList = new ArrayList<>();
    private ArrayList<Ward> wardArrayList = new ArrayList<>();
    private ArrayList<Item> itemArrayList = new ArrayList<>();
    /**
     * Set only by a tap on a suggestion in actWard; typing alone leaves it unchanged, and submit,
     * browse and upload all refuse to go on while it is null.
     */
    private Ward selectedWard;
    /**
     * Cleared whenever a new ward is chosen, so an item from the previous ward's list cannot be
     * submitted with the new ward.
     */
    private Item selectedItem;
    /**
     * Kept as a field so a repeated failed submit can remove the previous amount watcher before
     * adding a new one, leaving one active watcher.
     */
    private TextWatcher amountWatcher;
    private AccessRoles accessRoles;
    private DBHelper dbHelper;
    private Printer printer;
    //Dialog Variables
    public static final int BROWSE = 1111;
    private String sApiKey = null;
    private String sAppVersion = AppConstants.Status.APP_VERSION_API;
    /**
     * Sent and signed as given; nothing in this activity assigns sLatitude or sLongitude, so both
     * stay "0.0".
     */
    private String sLatitude = "0.0";
    private String sLongitude = "0.0";
    private String sLanguage = AppConstants.Status.LANGUAGE;
    /**
     * Written by onActivityResult after the size check and read by uploadFile, so the path must be
     * stored before the upload starts.
     */
    private String mediaPath = "";
    private String sDate = "";
    private String sMobileNo = "";
    private String sImageType = "";
    private String sIMEI;
    private String sIP;
    private String sEmail;
    private int AuthKey;
    /**
     * Request code passed with the camera permission request.
     */
    private int CAMERA_PERMISSION_REQUEST = 222;
    private Uri selectedImageUri;
    String sTravelDate;
    String sFromDate;
    String sToDate;
    private LocationManager locationManager;
    private AppLocationManager appLocationManager;
    private ProgressDialog progressDialog;
    private Bundle bundle;

    //Ticket Details response
    String responseTicketId = "";
    /**
     * Hash the server returns with a saved entry; it is compared against a locally computed hash
     * before anything is printed.
     */
    String responseKey = "";
    String generatedTime = "";

    //String
    @BindString(R.string.no_internet_connection)
    String sNoInternet;
    @BindString(R.string.noPaper)
    String sNoPaper;
    @BindString(R.string.get_fail)
    String sGetFail;
    @BindString(R.string.low_power )
    String sLowPower ;
    @BindString(R.string.voltage_error)
    String sVoltageError;
    @BindString(R.string.printing)
    String sPrinting;
    @BindString(R.string.no_reaction)
    String sNoReaction;
    @BindString(R.string.isprinter_operation)
    String sIsPrinterOperation;
    @BindString(R.string.Please_select_ward)
    String sPleaseSelectWard;
    @BindString(R.string.Please_select_item)
    String sPleaseSelectItem;
    @BindString(R.string.Loading)
    String sLoading;

    //Variables for Multiple Stations
    @BindString(R.string.Select_From_Station_from_list)
    String sSelectFromStation;
    @BindString(R.string.Select_To_Station_from_list)
    String sSelectToStation;
    @BindString(R.string.select_bus_from_list)
    String sPleaseSelectBusFromList;
    @BindString(R.string.No_Bus_Found)
    String sNoBusFound;
    @BindString(R.string.Please_choose_expense_from_list)
    String sPleaseChooseExpenseFromList;
    @BindString(R.string.Please_choose_ward_from_list)
    String sPleaseChooseWardFromList;
    @BindString(R.string.Enter_Amount)
    String sEnterAmount;
    @BindString(R.string.Enter_no_of_Litres)
    String sEnterLiters;
    @BindString(R.string.Enter_noof_KMs)
    String sEnterKm;
    @BindString(R.string.No_items_found_for_this_ward)
    String sNoItemFoundForThisWard;
    String newDirectoryPath = "";

    //Variables for Bus Selection
    private Station stationFrom = null;
    private Station stationTo = null;
    private ArrayList<Station> stationArrayList = new ArrayList<>();
    private ArrayList<AvailableBuses> availableBusesArrayList = new ArrayList<>();
    ArrayList<String> busesList = new ArrayList<>();
    String sBusId = "";
    //String
    @BindString(R.string.Camera_not_supported)
    String sCameraNotSupported;
    @BindString(R.string.Please_select_file_from_file_manager)
    String sPleaseSelectFileFromFileManager;
    @BindString(R.string.File_Should_be_less_than_10MB)
    String sFileShouldbeLessThan10MB;
    @BindString(R.string.User_cancelled_image_to_upload)
    String sUserCancelledImageUpload;
    @BindString(R.string.Sorry_Failed_to_select_image)
    String sSorryFailedToSelectImage;
    @BindString(R.string.Invalid_file_format)
    String sInvalidFileFormat;

    /**
     * Runs on every resume. When the device display language is not English, it shows a notice,
     * sets the default Locale to English and opens the system language settings in a new task.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.d("Log","Language : " + Locale.getDefault().getDisplayLanguage());
        if (!Locale.getDefault().getDisplayLanguage().equals("English")){
            Toast.makeText(this, "This app supports only english language, Please select english language", Toast.LENGTH_SHORT).show();
            Locale locale = Locale.ENGLISH;
            Locale.setDefault(locale);
            Intent i = new Intent("android.settings.LOCALE_SETTINGS");
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }
    }

    /**
     * Builds the form from local data: access roles decide which ward list fills actWard, and the
     * ward and item pickers are chained through their click listeners. The date label starts at
     * today in AppConstants.Formats.DATE_FORMAT.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_income);
        ButterKnife.bind(this);

        dbHelper = new DBHelper(this);
        accessRoles = dbHelper.getAllAccessRoles();

        // The ward count is only logged.
        int iCount = dbHelper.getWardCount();
        printer = Printer.getInstance();
        calendar = Calendar.getInstance();
        simpleDateFormat = new SimpleDateFormat(AppConstants.Formats.DATE_FORMAT);
        textViewDate.setText(simpleDateFormat.format(calendar.getTime()));
        Log.d("Log", "Ward Count : " + iCount);

        // A user type of "1" gets the dashboard ward list; any other type, including a different
        // string, gets the plain ward list.
        if (accessRoles.getsUserType().equals("1"))
            wardArrayList = accessRoles.getDashWardArrayList();
        else
            wardArrayList = accessRoles.getWardArrayList();
        ArrayAdapter<Ward> wardArrayAdapter = new ArrayAdapter<>(this, R.layout.layout_spinner_item, wardArrayList);
        actWard.setAdapter(wardArrayAdapter);

        // The company spinner holds a single fixed name.
        companyArrayList.add("Metro Coach Line");
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, R.layout.layout_spinner_item, companyArrayList);
        spinnerBusCompany.setAdapter(spinnerAdapter);

        actWard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The item comes from the adapter rather than wardArrayList, because the dropdown
                // may show a filtered subset where position i differs from the list index.
                selectedWard = (Ward) actWard.getAdapter().getItem(i);
                selectedItem = null;
                actWard.setError(null);
                // Plus signs are removed from the ward id before the lookup, so an id of "+12"
                // queries items for "12"; the same stripped id is sent and signed later.
                itemArrayList = dbHelper.getIncomeItems(selectedWard.getsWardId().replaceAll("\\+", ""));
                // On an empty item list the previous ward's adapter stays on actExpenses, but
                // selectedItem is already null, so submit still asks for an item.
                if (itemArrayList.size() != 0) {
                    ArrayAdapter<Item> spinnerAdapter = new ArrayAdapter<>(AddIncomeActivity.this, R.layout.layout_spinner_item, itemArrayList);
                    actExpenses.setAdapter(spinnerAdapter);
                } else {
                    Toast.makeText(AddIncomeActivity.this, sNoItemFoundForThisWard, Toast.LENGTH_SHORT).show();
                }
            }
        });
        actExpenses.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                selectedItem = (Item) actExpenses.getAdapter().getItem(i);
                actExpenses.setError(null);
                Log.d("Log", "ID : " + selectedItem.getsItemId() + " Name : " + selectedItem.getsItemName());
            }
        });

        // Resizes the form around the soft keyboard: the root view height minus the visible frame
        // height is used as bottom padding. For example, a 1920 px root with a 1200 px visible
        // frame gives 720 px of padding, so the lower fields stay reachable.
        parentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final Rect r = new Rect();
                parentLayout.getWindowVisibleDisplayFrame(r);
                int heightDiff = parentLayout.getRootView().getHeight() - (r.bottom - r.top);
                Log.d("Log", "Keyboard Size : " + heightDiff);
                mainChildLayout.setPadding(0, 0, 0, heightDiff);
            }
        });
    }

    private void onCamera() {

    }

    /** The typed amount, or -1 when the field is empty or not a number such as ".". */
    private double amountOf(CharSequence sText) {
        try {
            return Double.parseDouble(sText.toString());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Validates in a fixed order, ward, then item, then amount, and stops at the first missing
     * one. It flags that field and attaches a watcher that updates its error while the user types,
     * and calls saveIncome only when all three pass.
     */
    @OnClick(R.id.buttonSubmit)
    void onSubmitClick() {

        // Parsed once up front. For example, "12.5" gives 12.5, while "", "." or "abc" give -1 and
        // so fail the check below.
        double dAmount = amountOf(editTextItemValue.getText());

        if (selectedWard != null) {
            actWard.setError(null);
            if (selectedItem != null) {
                actExpenses.setError(null);
                // An empty or negative amount reaches the error branch. The
                // raw field text, not dAmount, is what gets sent and signed.
                if (dAmount >= 0) {
                    editTextItemValue.setError(null);
                    saveIncome();
                } else if (editTextItemValue.getText().toString().equals("") || dAmount < 0) {
                    editTextItemValue.setError(sEnterAmount);
                    editTextItemValue.requestFocus();
                    editTextItemValue.removeTextChangedListener(amountWatcher);
                    // The watcher re-checks the text on each keystroke, so the error disappears as
                    // soon as a non-negative number is typed and returns on, say, "-".
                    amountWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            if (amountOf(s) < 0) {
                                editTextItemValue.setError(sEnterAmount);
                            } else {
                                editTextItemValue.setError(null);
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    };
                    editTextItemValue.addTextChangedListener(amountWatcher);
                } else {
                    editTextItemValue.setError(null);
                }
            } else {
                actWard.setError(null);
                actExpenses.setError(sPleaseChooseExpenseFromList);
                actExpenses.requestFocus();
                // While no suggestion has been tapped, every keystroke in the item field keeps the
                // choose-from-list error, because free text does not set selectedItem.
                actExpenses.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (selectedItem == null) {
                            actExpenses.setError(sPleaseChooseExpenseFromList);
                        } else {
                            actExpenses.setError(null);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }
        } else {
            actWard.setError(sPleaseChooseWardFromList);
            actWard.requestFocus();
            actWard.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (selectedWard == null) {
                        actWard.setError(sPleaseChooseWardFromList);
                    } else {
                        actWard.setError(null);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    /**
     * Posts the entry and handles the reply asynchronously. IMEI, IP and a fresh AuthKey are read
     * first because both hashes and the request fields depend on them. The progress dialog shown
     * here is closed on each path through the callbacks.
     */
    private void saveIncome() {
        if (AppConstants.isConnected(getApplicationContext())) {

            sIMEI = AppConstants.getIMEI(this);
            sIP = AppConstants.getLocalIpAddress();
            AuthKey = AppConstants.getAuthKey();

            showProgress();

            String sFromStationId = "";
            String sToStationId = "";
            if (stationFrom != null) {
                sFromStationId = stationFrom.getsStationId();
            }
            if (stationTo != null) {
                sToStationId = stationTo.getsStationId();
            }

            // sKey hashes only the agent id and AuthKey with a fixed suffix. It is sent separately
            // from sKeyy, which covers the entry's contents.
            String sKey = AppConstants.SHA.calculateHash(AuthKey, accessRoles.getsAgentId() + AuthKey + "REQUEST_SALT_PLACEHOLDER");
            // The concatenation order matches the values passed to saveExpInc below: agent, item,
            // stripped ward id, date text, raw amount text, bus, stations, "0", IMEI, coordinates,
            // IP and owner id. Changing a sent value without changing it here makes the signature
            // cover different data than the request carries.
            String sKeyy = AppConstants.SHA.calculateHash(AuthKey,
                    accessRoles.getsAgentId() +
                            selectedItem.getsItemId() +
                            selectedWard.getsWardId().replaceAll("\\+", "") +
                            textViewDate.getText().toString() +
                            editTextItemValue.getText().toString() +
                            sBusId +
                            sFromStationId +
                            sToStationId +
                            "0" +
                            sIMEI +
                            sLatitude +
                            sLongitude +
                            sIP +
                            AppConstants.Status.OWNER_ID +
                            AuthKey + "SIGNATURE_SALT_PLACEHOLDER"
            );
            OtappApiService otappApiService = OtappApiInstance.getRetrofitInstance().create(OtappApiService.class);
            Call<SaveExpIncResponse> responseCall = otappApiService.saveExpInc(sKey, accessRoles.getsAgentId(),
                    selectedItem.getsItemId(), selectedWard.getsWardId().replaceAll("\\+", ""),
                    textViewDate.getText().toString(), sIMEI, sLatitude, sLongitude, sIP,
                    AppConstants.Status.OWNER_ID, String.valueOf(AuthKey), sAppVersion,
                    editTextItemValue.getText().toString(), editTextRemark.getText().toString(),
                    sBusId, sFromStationId, sToStationId, "", "", "", "", "0", AppConstants.Status.PLATFORM, sLanguage, sKeyy);
            responseCall.enqueue(new Callback<SaveExpIncResponse>() {
                @Override
                public void onResponse(Call<SaveExpIncResponse> call, Response<SaveExpIncResponse> response) {
                    try {
                        // Only logs the body. A JSON failure shows a toast but does not stop the
                        // status handling below.
                        Log.d("Log", "Response : " + new JSONObject(new Gson().toJson(response.body())));
                    } catch (JSONException e) {
                        Toast.makeText(AddIncomeActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                    // A missing body or status, for example on an HTTP error, ends with the
                    // transport message and no retry.
                    if (response.body() == null || response.body().getsStatus() == null) {
                        hideProgress();
                        Toast.makeText(AddIncomeActivity.this, "" + response.message(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Statuses other than SUCCESS and 405 fall through to hideProgress with no
                    // message.
                    if (Integer.parseInt(response.body().getsStatus()) == AppConstants.Status.SUCCESS) {

                        generatedTime = response.body().getsGeneratedTime();
                        responseTicketId = response.body().getsId();
                        responseKey = response.body().getsKey();

                        // The server signs the ticket; only print when the signature matches
                        String sTempKey = AppConstants.SHA.calculateHash(AuthKey, accessRoles.getsAgentId() + responseTicketId + generatedTime + AuthKey + "RESPONSE_SALT_PLACEHOLDER");
                        // Print and reset only after the key verifies, and reset runs after
                        // printing because printData reads the amount and remark fields that reset
                        // clears.
                        if (responseKey.equals(sTempKey)) {
                            printExpence();
                            reset();
                        } else {
                            Toast.makeText(AddIncomeActivity.this, "Invalid Key", Toast.LENGTH_SHORT).show();
                            AppConstants.Preferences.setStringPreferences(AddIncomeActivity.this, AppConstants.Keys.LOGIN_USERNAME, null);
                            AppConstants.Preferences.setStringPreferences(AddIncomeActivity.this, AppConstants.Keys.LOGIN_PASSWORD, null);
                            dbHelper.deleteAllAgents();
                            dbHelper.deleteAllStandingBuses();
                            dbHelper.deleteAllCargoBuses();
                            Intent intent = new Intent(AddIncomeActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    } else if (Integer.parseInt(response.body().getsStatus()) == 405) {
                        Toast.makeText(AddIncomeActivity.this, "" + response.body().getsMessage(), Toast.LENGTH_SHORT).show();
                        dbHelper.deleteAllAgents();
                        dbHelper.deleteAllStandingBuses();
                        AppConstants.Preferences.setStringPreferences(getApplicationContext(), AppConstants.Keys.LOGIN_USERNAME, null);
                        AppConstants.Preferences.setStringPreferences(getApplicationContext(), AppConstants.Keys.LOGIN_PASSWORD, null);
                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                    hideProgress();
                }

                @Override
                public void onFailure(Call<SaveExpIncResponse> call, Throwable t) {
                    hideProgress();
                    Toast.makeText(AddIncomeActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // With no connection, no dialog was opened; hideProgress here only makes sure none is
            // left over.
            hideProgress();
            Toast.makeText(this, sNoInternet, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears only the amount, remark and attachment name. The ward, item and date stay selected,
     * so the next entry for the same item needs just a new amount.
     */
    public void reset() {
        editTextItemValue.setText("");
        editTextRemark.setText("");
        textViewUploadLink.setText("");
    }

    /**
     * Checks the printer status before printing. Low power warns but still prints; an OK printer
     * prints only when it is idle and passes the voltage check. Every other status only shows its
     * message, and unknown statuses do nothing.
     */
    public void printExpence() {
        CurrentPrinterStatusEnum status = CurrentPrinterStatusEnum
                .fromCode(printer.getCurrentPrinterStatus());
        switch (status) {
            case PRINTER_STATUS_NO_PAPER:
                Toast.makeText(getApplicationContext(),
                        sNoPaper,
                        Toast.LENGTH_SHORT).show();
                break;
            case PRINTER_STATUS_LOW_POWER:
                Toast.makeText(getApplicationContext(),
                        sLowPower,
                        Toast.LENGTH_SHORT).show();
                printData();
                break;
            case PRINTER_STATUS_GET_FAILE:
                Toast.makeText(getApplicationContext(),
                        sGetFail, Toast.LENGTH_SHORT)
                        .show();
                break;
            case PRINTER_STATUS_NO_REACTION:
                Toast.makeText(getApplicationContext(), sNoReaction, Toast.LENGTH_SHORT).show();
                break;
            case PRINTER_STATUS_OK:
                if (printer.isPrinterOperation()) {
                    Toast.makeText(getApplicationContext(),
                            sIsPrinterOperation,
                            Toast.LENGTH_SHORT).show();
                } else {
                    if (printer.voltageCheck()) {
                        printData();
                    } else {
                        Toast.makeText(getApplicationContext(),
                                sVoltageError,
                                Toast.LENGTH_SHORT).show();
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * Prints the receipt: logo, entry details, a QR code of the ticket id, then blank lines and an
     * end line. Any exception, including a date that fails to parse, is logged and stops the
     * remaining print steps.
     */
    public void printData() {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat formatter1 = new SimpleDateFormat("dd-MM-yyyy");
            String sCollectedDate = textViewDate.getText().toString();
            // The label is parsed as yyyy-MM-dd and re-printed day first as dd-MM-yyyy. If the
            // label's format differs, parse throws before the printing toast and nothing is
            // printed.
            Date dDate = formatter.parse(sCollectedDate);
            sCollectedDate = formatter1.format(dDate);
            Toast.makeText(getApplicationContext(), sPrinting,
                    Toast.LENGTH_SHORT).show();

            double dPrice = 0;
            // Empty amount text prints as 0. Otherwise the text is parsed again here rather than
            // reusing the submit-time value.
            if (!editTextItemValue.getText().toString().equals("")) {
                dPrice = Double.parseDouble(editTextItemValue.getText().toString());
            }
            // The amount is truncated to a whole number and grouped with commas in US format, so
            // 1234567.89 prints as "1,234,567".
            BigDecimal bigDecimal = new BigDecimal(dPrice);
            DecimalFormat format = (DecimalFormat) NumberFormat.getInstance(Locale.US);
            DecimalFormatSymbols dfs = format.getDecimalFormatSymbols();
            dfs.setGroupingSeparator(',');
            format.setDecimalFormatSymbols(dfs);

            Bitmap yourLogo = BitmapFactory.decodeResource(getResources(), R.drawable.otapp_new_logo_print);
            printer.printBitmap(yourLogo, 2);

            printer.printText("", 1, false);
            printer.printText("Date       : " + sCollectedDate, 1, false);
            printer.printText("Ward       : " + selectedWard.getsWardName(), 1, false);
            printer.printText("Type       : " + "Income", 1, false);
            printer.printText("Item       : " + selectedItem.getsItemName(), 1, false);
            printer.printText("Amount     : " + accessRoles.getsAgentCurrency() + ". " + format.format(bigDecimal.longValue()), 1, false);
            printer.printText("Remark     : " + editTextRemark.getText().toString(), 1, false);
            printer.printText("Printed By : " + accessRoles.getsAgentName(), 1, false);
            printer.printText("       " + generatedTime, 1, false);

            String text = responseTicketId;
            MultiFormatWriter mfWriter = new MultiFormatWriter();
            // 384 by 145 pixels is the size requested for the QR code; encodeAsBitmap returns null
            // when the text cannot be encoded.
            Bitmap mBitmap = encodeAsBitmap(text, 384, 145);
            printer.printText("", 1, false);
            printer.print32Bitmap(mBitmap);
            printer.printText("", 1, false);
            printer.printText("", 1, false);
            printer.printText("", 1, false);
            printer.printEndLine();

        } catch (Exception e) {
            e.printStackTrace();
            Log.d("Log", "Print erro " + e.getMessage());
        }
    }

    /**
     * Renders str as a QR code: each set module becomes an opaque black pixel (0xFF000000) and
     * each clear one opaque white (0xFFFFFFFF). It returns null when the library rejects the input
     * or the requested format.
     */
    public static Bitmap encodeAsBitmap(String str, int width, int height) {
        BitMatrix result;
        try {
            result = new MultiFormatWriter().encode(str,
                    BarcodeFormat.QR_CODE, width, height, null);
        } catch (IllegalArgumentException iae) {
            // Unsupported format
            return null;
        } catch (WriterException e) {
            return null;
        }
        // The matrix size is read back from the result instead of trusted from the arguments.
        int w = result.getWidth();
        int h = result.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                pixels[offset + x] = result.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bmp.setPixels(pixels, 0, width, 0, 0, w, h);
        return bmp;
    }

    /**
     * Builds a file under the public Pictures directory in AppConstants.Directories.FOLDER_NAME,
     * named IMG_PROFILE_PIC plus a timestamp with a .jpg ending. It returns null when the folder
     * is missing and cannot be created.
     */
    private static File getOutputMediaFile(int type) {

        File mediaStorage = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), AppConstants.Directories.FOLDER_NAME);

        if (!mediaStorage.exists()) {
            if (!mediaStorage.mkdirs()) {
                Log.d("Log", "Oops! Failed create " + AppConstants.Directories.FOLDER_NAME + " directory");
                return null;
            }
        }

        String timeStamp = new SimpleDateFormat(AppConstants.Formats.DATE_TIME_FOR_IMAGE, Locale.getDefault()).format(new Date());

        return new File(String.format("%s%sIMG_PROFILE_PIC%s.jpg", mediaStorage.getPath(), File.separator, timeStamp));
    }

    @OnClick({R.id.textViewDate})
    void onSelectDate() {
        showDatePickerDialog();
    }

    /**
     * Opens the picker at today's date each time, not at the date currently shown. The chosen date
     * is written to the label in AppConstants.Formats.DATE_FORMAT, which both requests and the
     * receipt later read.
     */
    public void showDatePickerDialog() {
        simpleDateFormat = new SimpleDateFormat(AppConstants.Formats.DATE_FORMAT);
        final Calendar newDate = Calendar.getInstance();
        calendar = Calendar.getInstance();

        // Dismissing an open picker first keeps repeated taps from stacking dialogs.
        if (datePickerDialog != null && datePickerDialog.isShowing()) {
            datePickerDialog.dismiss();
        }

        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                newDate.set(year, monthOfYear, dayOfMonth);
                textViewDate.setText(simpleDateFormat.format(newDate.getTime()));
                String sDate = String.valueOf(newDate.getTime());
            }

        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        // The maximum is the current instant, so no future date can be chosen.
        datePickerDialog.getDatePicker().setMaxDate(calendar.getTime().getTime());
        if (!datePickerDialog.isShowing()) {
            datePickerDialog.show();
        }
    }

    /**
     * True only for non-empty text that matches the platform's email address pattern.
     */
    private boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Browse and upload both need a ward and an item first, because the upload request signs and
     * sends their ids.
     */
    @OnClick(R.id.relativeLayoutBrowse)
    void onBrowse() {
        if (selectedWard != null) {
            if (selectedItem != null) {
                showDialog();
            } else {
                Toast.makeText(this, sPleaseSelectItem, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, sPleaseSelectWard, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.relativeLayoutUpload)
    void onUpload() {
        if (selectedWard != null) {
            if (selectedItem != null) {
                showDialog();
            } else {
                Toast.makeText(this, sPleaseSelectItem, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, sPleaseSelectWard, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the system image picker on external media; the result is handled as the gallery
     * request code.
     */
    private void onGallery() {
        Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(gallery, AppConstants.Status.GALLERY_IMAGE_REQUEST_CODE);
    }


    /**
     * Stores the bitmap in the shared image store under the title "Title" and returns the content
     * URI of that new entry.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Looks up the file path stored in the DATA column for the first row the URI returns.
     */
    public String getRealPathFromURI(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        try {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            return cursor.getString(idx);
        } finally {
            cursor.close();
        }
    }

    /**
     * Turns a picker URI into a file-system path. Document URIs are first mapped to a storage path
     * or to a media or downloads query, then content URIs are queried for their DATA column and
     * file URIs return their path. It returns null when no branch yields a path.
     */
    private String getRealPathFromBrowseURI(Uri uri) {
        String selection = null;
        String[] selectionArgs = null;
        // Uri is different in versions after KITKAT (Android 4.4), we need to
        // deal with different Uris.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && DocumentsContract.isDocumentUri(getApplicationContext(), uri)) {
            if (isExternalStorageDocument(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                // A document id such as "primary:Download/a.pdf" becomes the external storage
                // directory plus "/Download/a.pdf"; only the part after the colon is used.
                String[] split = docId.split(":");
                return Environment.getExternalStorageDirectory() + "/"
                        + split[1];
            } else if (isDownloadsDocument(uri)) {
                String id = DocumentsContract.getDocumentId(uri);
                // The numeric document id is appended to the public downloads URI, and that URI is
                // queried below. A non-numeric id makes Long.valueOf throw.
                uri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"),
                        Long.valueOf(id));
                Toast.makeText(this, "Path : " + uri, Toast.LENGTH_SHORT).show();
            } else if (isMediaDocument(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                // An id such as "image:42" selects the images table and queries the row whose _id
                // is "42".
                String[] split = docId.split(":");
                String type = split[0];
                if ("image".equals(type)) {
                    uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                selection = "_id=?";
                selectionArgs = new String[]{split[1]};
            }
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            // For this photos-app authority, the last path segment of the URI is returned as the
            // path.
            if (isGooglePhotosUri(uri)) {
                return uri.getLastPathSegment();
            }
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = null;
            try {
                cursor = getContentResolver().query(uri, projection, selection, selectionArgs, null);
                // When the query fails or has no DATA column, the exception is only logged and the
                // method falls through to return null.
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    public static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    /**
     * Shows the three-way source chooser. Each choice closes the dialog and starts an activity
     * whose result returns to onActivityResult under its own request code.
     */
    private void showDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_gallery_dialog);
        dialog.show();

        LinearLayout linearLayoutCamera = (LinearLayout) dialog.findViewById(R.id.linearLayoutCamera);
        LinearLayout linearLayoutGallery = (LinearLayout) dialog.findViewById(R.id.linearLayoutGallery);
        LinearLayout linearLayoutBrowse = (LinearLayout) dialog.findViewById(R.id.linearLayoutBrowse);

        linearLayoutCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the camera permission, only the request is made here and the dialog
                // closes; the camera is opened directly only when permission is already held.
                if (ContextCompat.checkSelfPermission(AddIncomeActivity.this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(AddIncomeActivity.this,
                            new String[]{Manifest.permission.CAMERA},
                            CAMERA_PERMISSION_REQUEST);
                } else {
                    onCameraButton();
                }
                dialog.cancel();
            }
        });
        linearLayoutGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGalleryButton();
                dialog.cancel();
            }
        });
        linearLayoutBrowse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                Intent browse = new Intent(Intent.ACTION_GET_CONTENT);
                // Any MIME type is allowed here; the extension check in uploadFile decides what is
                // accepted.
                browse.setType("*/*");
                startActivityForResult(browse, BROWSE);
            }
        });
    }

    /**
     * Starts the capture only when some app can handle it; otherwise the tap does nothing.
     */
    private void onCameraButton() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, AppConstants.Status.CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
        }
    }

    private void onGalleryButton() {
        Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(gallery, AppConstants.Status.GALLERY_IMAGE_REQUEST_CODE);
    }


    /**
     * Takes the file the camera, gallery or browse picker returns, turns it into mediaPath through
     * the path helpers above, shows its name and uploads it, as the expense screen does.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a missing intent only shows the cancelled message.
        if (resultCode == RESULT_OK && data != null) {
            try {
                String sPath;
                if (requestCode == AppConstants.Status.CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
                    // The camera returns a thumbnail, which gets a path once it is in the image
                    // store.
                    sPath = getRealPathFromURI(getImageUri(this, (Bitmap) data.getExtras().get("data")));
                } else if (requestCode == AppConstants.Status.GALLERY_IMAGE_REQUEST_CODE) {
                    sPath = getRealPathFromURI(data.getData());
                } else {
                    // Every request code other than camera and gallery, including BROWSE, is
                    // resolved through the document-aware helper.
                    sPath = getRealPathFromBrowseURI(data.getData());
                }
                // A null path makes new File throw; the catch below turns that into the
                // failed-to-select message.
                File file = new File(sPath);
                // The limit is shared with AddExpensesActivity. A file over it is never stored in
                // mediaPath, so an earlier path is kept.
                if (file.length() <= AddExpensesActivity.MAX_FILE_SIZE) {
                    mediaPath = sPath;
                    textViewUploadLink.setText(file.getName());
                    uploadFile();
                } else {
                    Toast.makeText(this, sFileShouldbeLessThan10MB, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, sSorryFailedToSelectImage, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, sUserCancelledImageUpload, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uploads the file at mediaPath as the "pphoto" part, together with the entry fields as text
     * parts and two hashes. The request is sent only when there is a connection and the extension
     * is accepted.
     */
    private void uploadFile() {
        sIMEI = AppConstants.getIMEI(this);
        sIP = AppConstants.getLocalIpAddress();
        AuthKey = AppConstants.getAuthKey();

        if (AppConstants.isConnected(this)) {
            // The date label read at upload time is both sent and signed, so changing the date
            // between upload and submit gives the two requests different dates.
            sTravelDate = textViewDate.getText().toString();

            final File file = new File(mediaPath);
            String sKey = AppConstants.SHA.calculateHash(AuthKey, accessRoles.getsAgentId() + AuthKey + "REQUEST_SALT_PLACEHOLDER");
            // This signature covers fewer fields than the one in saveIncome: agent, item, stripped
            // ward id, date, IMEI, coordinates, IP, owner id and AuthKey, with no amount, bus or
            // stations.
            String sKeyy = AppConstants.SHA.calculateHash(AuthKey,
                    accessRoles.getsAgentId() +
                            selectedItem.getsItemId() +
                            selectedWard.getsWardId().replaceAll("\\+", "") +
                            sTravelDate + sIMEI + sLatitude + sLongitude + sIP +
                            AppConstants.Status.OWNER_ID + AuthKey + "SIGNATURE_SALT_PLACEHOLDER"
            );

            Log.d("Log", "Path : " + mediaPath);
            Log.d("Log", "Agent ID : " + accessRoles.getsAgentId());
            Log.d("Log", "Item Id : " + selectedItem.getsItemId());
            Log.d("Log", "Ward Id : " + selectedWard.getsWardId().replaceAll("\\+", ""));
            Log.d("Log", "TravelDate : " + sTravelDate);
            Log.d("Log", "IMEI : " + sIMEI);
            Log.d("Log", "Latitude : " + sLatitude);
            Log.d("Log", "Latitude : " + sLongitude);
            Log.d("Log", "IP : " + sIP);
            Log.d("Log", "Owner Id : " + AppConstants.Status.OWNER_ID);
            Log.d("Log", "AppVersion : " + sAppVersion);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            RequestBody agentIdPart = RequestBody.create(MediaType.parse("text/plain"), accessRoles.getsAgentId());
            RequestBody itemIdPart = RequestBody.create(MediaType.parse("text/plain"), selectedItem.getsItemId());
            RequestBody wardIdPart = RequestBody.create(MediaType.parse("text/plain"), selectedWard.getsWardId().replaceAll("\\+", ""));
            RequestBody travelDatePart = RequestBody.create(MediaType.parse("text/plain"), sTravelDate);
            RequestBody sIMEIPart = RequestBody.create(MediaType.parse("text/plain"), sIMEI);
            RequestBody sLatitudePart = RequestBody.create(MediaType.parse("text/plain"), sLatitude);
            RequestBody sLongitudePart = RequestBody.create(MediaType.parse("text/plain"), sLongitude);
            RequestBody sIPPart = RequestBody.create(MediaType.parse("text/plain"), sIP);
            RequestBody sOwnerIdPart = RequestBody.create(MediaType.parse("text/plain"), AppConstants.Status.OWNER_ID);
            RequestBody sAuthKeyPart = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(AuthKey));
            RequestBody sAppVersionPart = RequestBody.create(MediaType.parse("text/plain"), sAppVersion);
            RequestBody sKeyyPart = RequestBody.create(MediaType.parse("text/plain"), sKeyy);

            MultipartBody.Part vFile = MultipartBody.Part.createFormData("pphoto", file.getName(), requestFile);
            RequestBody FileName = RequestBody.create(MediaType.parse("text/plain"), file.getName());
            Log.d("Log", "File Name : " + FileName);
            Log.d("Log", "File Name : " + file.getName());
            // Only documents, text, images, spreadsheets and PDFs may be uploaded
            if (file.getName().endsWith(".png") || file.getName().endsWith(".jpeg")
                    || file.getName().endsWith(".jpg") || file.getName().endsWith(".xls")
                    || file.getName().endsWith(".xlsx") || file.getName().endsWith(".doc")
                    || file.getName().endsWith(".docx") || file.getName().endsWith(".pdf")
                    || file.getName().endsWith(".txt")) {
                showProgress();
                OtappApiService otappApiService = OtappApiInstance.getRetrofitInstance().create(OtappApiService.class);
                Call<ServerResponse> responseCall = otappApiService.uploadFile(vFile, requestFile, sKey, agentIdPart, itemIdPart, wardIdPart, travelDatePart, sIMEIPart,
                        sLatitudePart, sLongitudePart, sIPPart, sOwnerIdPart, sAuthKeyPart, sAppVersionPart, sKeyyPart);
                Log.d("Log", " URL : " + responseCall.request().url());
                responseCall.enqueue(new Callback<ServerResponse>() {
                    @Override
                    public void onResponse(Call<ServerResponse> call, Response<ServerResponse> response) {
                        // The attachment name is cleared on every reply, success or failure, so it
                        // no longer shows once the request finishes.
                        textViewUploadLink.setText("");
                        if (response.body() == null) {
                            hideProgress();
                            Toast.makeText(AddIncomeActivity.this, "" + response.message(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (response.body().getSuccess() == AppConstants.Status.SUCCESS) {
                            Toast.makeText(AddIncomeActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else if (response.body().getSuccess() == 405) {
                            Toast.makeText(AddIncomeActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            dbHelper.deleteAllAgents();
                            dbHelper.deleteAllStandingBuses();
                            AppConstants.Preferences.setStringPreferences(getApplicationContext(), AppConstants.Keys.LOGIN_USERNAME, null);
                            AppConstants.Preferences.setStringPreferences(getApplicationContext(), AppConstants.Keys.LOGIN_PASSWORD, null);
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            Toast.makeText(AddIncomeActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        hideProgress();
                    }

                    @Override
                    public void onFailure(Call<ServerResponse> call, Throwable t) {
                        hideProgress();
                        textViewUploadLink.setText("");
                        Toast.makeText(AddIncomeActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                textViewUploadLink.setText("");
                Toast.makeText(this, sInvalidFileFormat, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, sNoInternet, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closing here keeps the shared progress dialog from outliving the visible activity; a
        // callback that arrives later still calls hideProgress.
        AppConstants.closeProgressDialog();
    }

    /**
     * Opens the shared dialog only when none is already showing, so a second request while one is
     * pending does not stack dialogs.
     */
    private void showProgress() {
        if (!AppConstants.isProgressDialogShowing()) {
            AppConstants.showProgressDialog(this);
        }
    }

    private void hideProgress() {
        AppConstants.closeProgressDialog();
    }

    @Override
    protected void attachBaseContext(Context newBase)
    {
        // Wrapping the base context makes layouts inflated by this activity go through ViewPump's
        // inflation interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

}
