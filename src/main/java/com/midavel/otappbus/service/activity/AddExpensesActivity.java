/*
 * Records an expense entry and prints a receipt for it, with an optional file upload for the same
 * ward and item. onCreate reads the agent's access roles from the local DBHelper, fills the ward
 * dropdown and loads the bus list from the server. Picking a ward loads that ward's expense items
 * from the database. onSubmitClick validates the form and calls saveExpense, whose verified reply
 * stores the ticket id and time that printData puts on the receipt before reset clears the form.
 * The attachment path runs from onUpload through a chooser dialog to onActivityResult, which
 * copies the file into the cache and calls uploadFile. Every server call signs its fields with the
 * AuthKey taken just before it, and a status of 405 sends the user to logout.
 */
package com.midavel.otappbus.service.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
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

import com.sagereal.api.Printer;
import com.midavel.otappbus.R;
import com.midavel.otappbus.service.db.DBHelper;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.helper.Enum.CurrentPrinterStatusEnum;
import com.midavel.otappbus.service.model.AccessRoles;
import com.midavel.otappbus.service.model.Bus;
import com.midavel.otappbus.service.model.GetAvailableBuses;
import com.midavel.otappbus.service.model.Item;
import com.midavel.otappbus.service.model.SaveExpIncResponse;
import com.midavel.otappbus.service.model.ServerResponse;
import com.midavel.otappbus.service.model.Ward;
import com.midavel.otappbus.service.repository.Async.Impl.OtappApiInstance;
import com.midavel.otappbus.service.repository.Async.Interface.OtappApiService;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.security.NoSuchAlgorithmException;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for recording an expense entry against a ward and item, with the bus, fuel, plate and
 * bank details. It saves the entry, prints a receipt and uploads a chosen attachment.
 */
public class AddExpensesActivity extends AppCompatActivity {

    @BindView(R.id.parentLayout)
    RelativeLayout parentLayout;
    @BindView(R.id.mainChildLayout)
    RelativeLayout mainChildLayout;
    @BindView(R.id.spinnerBusCompany)
    Spinner spinnerBusCompany;
    @BindView(R.id.relativeLayoutUpload)
    RelativeLayout relativeLayoutUpload;
    @BindView(R.id.actWard)
    AutoCompleteTextView actWard;
    @BindView(R.id.actExpenses)
    AutoCompleteTextView actExpenses;
    @BindView(R.id.textViewDate)
    TextView textViewDate;
    @BindView(R.id.textViewCurrency)
    TextView textViewCurrency;
    @BindView(R.id.textViewBankName)
    TextView textViewBankName;
    @BindView(R.id.editTextBankName)
    EditText editTextBankName;
    @BindView(R.id.editTextItemValue)
    EditText editTextItemValue;
    @BindView(R.id.editTextRemark)
    EditText editTextRemark;
    @BindView(R.id.textViewUpload)
    TextView textViewUpload;
    @BindView(R.id.textViewAvailableBuses)
    TextView textViewAvailableBuses;
    @BindView(R.id.textViewUploadLink)
    TextView textViewUploadLink;
    @BindView(R.id.relativeLayoutAvailable)
    RelativeLayout relativeLayoutAvailableBuses;
    @BindView(R.id.spinnerSelectBus)
    Spinner spinnerSelectBus;
    @BindView(R.id.linearLayoutBus)
    LinearLayout linearLayoutBus;
    @BindView(R.id.imageViewRefresh)
    ImageView imageViewRefresh;
    @BindView(R.id.editTextNoOfLiter)
    EditText editTextLiter;
    @BindView(R.id.editTextKM)
    EditText editTextKM;
    @BindView(R.id.editTextPlateNo)
    EditText editTextPlatNo;
    @BindString(R.string.No_items_found_for_this_ward)
    String sNoItemFoundForThisWard;
    @BindString(R.string.Select_From_Station_from_list)
    String sSelectFromStation;
    @BindString(R.string.Select_To_Station_from_list)
    String sSelectToStation;
    @BindString(R.string.No_Bus_Found)
    String sNoBusFound;
    @BindString(R.string.no_internet_connection)
    String sNoInternet;
    @BindString(R.string.Enter_Amount)
    String sEnterAmount;
    @BindString(R.string.Enter_noof_KMs)
    String sEnterKm;
    @BindString(R.string.Enter_no_of_Litres)
    String sEnterLiters;
    @BindString(R.string.select_bus_from_list)
    String sPleaseSelectBusFromList;
    @BindString(R.string.Please_choose_expense_from_list)
    String sPleaseChooseExpenseFromList;
    @BindString(R.string.Please_choose_ward_from_list)
    String sPleaseChooseWardFromList;
    @BindString(R.string.Please_select_item)
    String sPleaseSelectItem;
    @BindString(R.string.Camera_not_supported)
    String sCameraNotSupported;
    @BindString(R.string.Invalid_file_format)
    String sInvalidFileFormat;
    @BindString(R.string.File_Should_be_less_than_10MB)
    String sFileShouldbeLessThan10MB;
    @BindString(R.string.User_cancelled_image_to_upload)
    String sUserCancelledImageUpload;
    @BindString(R.string.Sorry_Failed_to_select_image)
    String sSorryFailedToSelectImage;
    @BindString(R.string.Please_select_ward)
    String sPleaseSelectWard;
    @BindString(R.string.Please_select_file_from_file_manager)
    String sPleaseSelectFileFromFileManager;
    @BindString(R.string.Enter_Bank_name)
    String sEnterBankName;
    @BindString(R.string.Loading)
    String sLoading;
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
    @BindString(R.string.printing)
    String sPrinting;
    @BindString(R.string.please_select_station_form_list)
    String sSelectStation;
    /**
     * Built in onCreate from AppConstants.Formats.DATE_FORMAT and used for both the default date
     * and the picker's date. printData parses the same text with the pattern yyyy-MM-dd, so if the
     * two patterns differ the parse throws and nothing is printed.
     */
    private SimpleDateFormat simpleDateFormat;
    /**
     * Replaced in onCreate by one of the two ward lists from accessRoles.
     */
    private ArrayList<Ward> wardArrayList = new ArrayList<>();
    /**
     * Replaced with the ward's expense items each time a ward is picked.
     */
    private ArrayList<Item> itemArrayList = new ArrayList<>();
    /**
     * Set only by picking an entry from the ward dropdown, so typed text alone leaves it null.
     * onSubmitClick and onUpload both refuse to go on while it is null.
     */
    private Ward selectedWard;
    /**
     * Set only from the expense dropdown, and cleared whenever a different ward is picked, because
     * items belong to a ward.
     */
    private Item selectedItem;
    /**
     * Read once in onCreate. Supplies the agent id used in every signature and the name, currency
     * and ward lists.
     */
    private AccessRoles accessRoles;
    private DBHelper dbHelper;
    /**
     * Shared Printer instance, queried for its status before every receipt.
     */
    private Printer printer;
    /**
     * Request code for the any-file picker. onActivityResult treats it like the gallery code and
     * copies the returned content URI.
     */
    public static final int BROWSE = 1111;
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, compared against the length of the cached copy.
     */
    static final long MAX_FILE_SIZE = 10 * 1024 * 1024;
    /**
     * Passed to requestPermissions when the camera option is tapped without the permission
     * granted.
     */
    private int CAMERA_PERMISSION_REQUEST = 222;
    private String sAppVersion = AppConstants.Status.APP_VERSION_API;
    /**
     * Latitude and longitude stay "0.0" in this class, and that text is both sent and hashed into
     * every signature.
     */
    private String sLatitude = "0.0";
    private String sLongitude = "0.0";
    private String sLanguage = AppConstants.Status.LANGUAGE;
    /**
     * Set in onActivityResult to the cached copy's path just before uploadFile reads it.
     */
    private String mediaPath = "";
    /**
     * sIMEI, sIP and AuthKey are refreshed at the start of each request method. The save reply
     * check reads AuthKey when the response arrives, so it relies on the value set when that
     * request was built.
     */
    private String sIMEI;
    private String sIP;
    private int AuthKey;
    /**
     * Set from a successful, verified save reply. printData encodes responseTicketId into the
     * bitmap at the foot of the receipt and prints generatedTime above it.
     */
    String responseTicketId = "";
    String generatedTime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_expenses);
        // Must run before any bound field is touched below.
        ButterKnife.bind(this);

        dbHelper = new DBHelper(this);
        accessRoles = dbHelper.getAllAccessRoles();
        printer = Printer.getInstance();
        // The date field starts at today's date in the app format.
        simpleDateFormat = new SimpleDateFormat(AppConstants.Formats.DATE_FORMAT);
        textViewDate.setText(simpleDateFormat.format(Calendar.getInstance().getTime()));

        // As on the income screen, user type "1" gets the dashboard ward list.
        if (accessRoles.getsUserType().equals("1"))
            wardArrayList = accessRoles.getDashWardArrayList();
        else
            wardArrayList = accessRoles.getWardArrayList();
        // The adapter filters the list as the user types and shows each Ward through its toString.
        actWard.setAdapter(new ArrayAdapter<>(this, R.layout.layout_spinner_item, wardArrayList));

        ArrayList<String> companyArrayList = new ArrayList<>();
        companyArrayList.add("Metro Coach Line");
        // The company spinner has one fixed entry.
        spinnerBusCompany.setAdapter(new ArrayAdapter<>(this, R.layout.layout_spinner_item, companyArrayList));

        actWard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position i refers to the filtered list the user saw. Reading it back through
                // the adapter returns the ward that was tapped, not entry i of wardArrayList.
                selectedWard = (Ward) actWard.getAdapter().getItem(i);
                actWard.setError(null);
                // The old item belongs to the previous ward, so both the selection and its text
                // are cleared.
                selectedItem = null;
                actExpenses.setText("");
                // The '+' characters are stripped from the ward id, as in saveExpense and
                // uploadFile, so the database lookup and the server get the same form. For example
                // "+12" becomes "12".
                itemArrayList = dbHelper.getExpensesItems(selectedWard.getsWardId().replaceAll("\\+", ""));
                // An empty result only shows a toast; the item adapter is only replaced when the
                // list has items.
                if (itemArrayList.size() != 0) {
                    actExpenses.setAdapter(new ArrayAdapter<>(AddExpensesActivity.this, R.layout.layout_spinner_item, itemArrayList));
                } else {
                    Toast.makeText(AddExpensesActivity.this, sNoItemFoundForThisWard, Toast.LENGTH_SHORT).show();
                }
            }
        });
        actExpenses.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Read through the adapter for the same filtered-position reason as the ward pick.
                selectedItem = (Item) actExpenses.getAdapter().getItem(i);
                actExpenses.setError(null);
            }
        });
        // Buses are fetched once on create; the refresh icon fetches them again.
        getBuses();
    }

    @OnClick(R.id.imageViewRefresh)
    void onRefresh() {
        getBuses();
    }

    /**
     * Loads the company's buses (Get_Bus_Info) into the bus spinner.
     */
    private void getBuses() {
        // Without a connection it returns before the progress dialog is shown, so there is nothing
        // to hide.
        if (!AppConstants.isConnected(this)) {
            Toast.makeText(this, sNoInternet, Toast.LENGTH_SHORT).show();
            return;
        }
        // Fresh device values and auth key for this call. The same AuthKey is hashed into both
        // keys and sent as a field, so the server can recompute them.
        sIMEI = AppConstants.getIMEI(this);
        sIP = AppConstants.getLocalIpAddress();
        AuthKey = AppConstants.getAuthKey();
        // Each key is SHA512, then MD5, then calculateHash keyed by AuthKey. sKey covers the
        // agent, owner and auth key; sApiKey covers all the device and request fields in a fixed
        // order.
        String sKey = null, sApiKey = null;
        try {
            sKey = AppConstants.SHA.calculateHash(AuthKey, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(
                    accessRoles.getsAgentId() + AppConstants.Status.OWNER_ID + AuthKey + "YOUR_KEY_SALT")));
            sApiKey = AppConstants.SHA.calculateHash(AuthKey, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(
                    AppConstants.Status.OWNER_ID + accessRoles.getsAgentId() + sIMEI + sLatitude + sLongitude
                            + sIP + AuthKey + AppConstants.Status.PLATFORM + sLanguage + "YOUR_API_KEY_SALT")));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        showProgress();
        OtappApiService otappApiService = OtappApiInstance.getRetrofitInstance().create(OtappApiService.class);
        // Arguments are passed in the order the OtappApiService method declares. The server
        // recomputes sApiKey from the same values.
        otappApiService.getAvailableBusInfo(sKey, AppConstants.Status.OWNER_ID, accessRoles.getsAgentId(),
                String.valueOf(AuthKey), sIMEI, sLatitude, sLongitude, sIP, sApiKey, sAppVersion,
                AppConstants.Status.PLATFORM, sLanguage).enqueue(new Callback<GetAvailableBuses>() {
            @Override
            public void onResponse(Call<GetAvailableBuses> call, Response<GetAvailableBuses> response) {
                // The progress dialog is hidden first in both callbacks, whatever the outcome.
                hideProgress();
                // Retrofit gives a null body for non-2xx or unparsed replies, so the HTTP status
                // message is shown instead.
                if (response.body() == null) {
                    Toast.makeText(AddExpensesActivity.this, "" + response.message(), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (response.body().getStatus() == AppConstants.Status.SUCCESS) {
                    ArrayList<Bus> busArrayList = response.body().getAvailableBuses();
                    // The adapter is replaced even when the list is empty, so buses from an
                    // earlier fetch do not stay selectable.
                    spinnerSelectBus.setAdapter(new ArrayAdapter<>(AddExpensesActivity.this, R.layout.layout_spinner_item, busArrayList));
                    if (busArrayList.size() == 0)
                        Toast.makeText(AddExpensesActivity.this, sNoBusFound, Toast.LENGTH_SHORT).show();
                } else if (response.body().getStatus() == 405) {
                    Toast.makeText(AddExpensesActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    logout();
                } else {
                    Toast.makeText(AddExpensesActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetAvailableBuses> call, Throwable t) {
                hideProgress();
                Toast.makeText(AddExpensesActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Checks the ward, then the item, then the amount; the first one missing gets the error.
     */
    @OnClick(R.id.btnSubmit)
    void onSubmitClick() {
        // The checks short-circuit in order, so parseDouble only runs once the amount is neither
        // "" nor ".".
        String sAmount = editTextItemValue.getText().toString();
        if (selectedWard == null) {
            actWard.setError(sPleaseChooseWardFromList);
            actWard.requestFocus();
        } else if (selectedItem == null) {
            actExpenses.setError(sPleaseChooseExpenseFromList);
            actExpenses.requestFocus();
        } else if (sAmount.equals("") || sAmount.equals(".") || Double.parseDouble(sAmount) < 0) {
            editTextItemValue.setError(sEnterAmount);
            editTextItemValue.requestFocus();
        } else {
            saveExpense();
        }
    }

    /**
     * Saves the entry with is_expense "1". Like the income screen, it prints only when the reply
     * key matches the hash of the returned id and time.
     */
    private void saveExpense() {
        // The only check before the request is connectivity; the form was already validated by
        // onSubmitClick.
        if (!AppConstants.isConnected(getApplicationContext())) {
            Toast.makeText(this, sNoInternet, Toast.LENGTH_SHORT).show();
            return;
        }
        sIMEI = AppConstants.getIMEI(this);
        sIP = AppConstants.getLocalIpAddress();
        AuthKey = AppConstants.getAuthKey();
        showProgress();

        // With an empty bus spinner there is no selection, so an empty bus id is both sent and
        // hashed.
        Bus bus = (Bus) spinnerSelectBus.getSelectedItem();
        String sBusId = bus == null ? "" : bus.getsBusId();
        String sWardId = selectedWard.getsWardId().replaceAll("\\+", "");
        // Unlike getBuses, this key is calculateHash alone over agent id and AuthKey, with no
        // SHA512 or MD5 step.
        String sKey = AppConstants.SHA.calculateHash(AuthKey, accessRoles.getsAgentId() + AuthKey + "REQUEST_SALT_PLACEHOLDER");
        // The signature concatenates the item, ward, date, amount, bus, the "1" expense flag, the
        // device fields and the owner in this exact order. The date and amount are read from the
        // views, so they must match what is sent in the call below.
        String sKeyy = AppConstants.SHA.calculateHash(AuthKey,
                accessRoles.getsAgentId() + selectedItem.getsItemId() + sWardId
                        + textViewDate.getText().toString() + editTextItemValue.getText().toString()
                        + sBusId + "1" + sIMEI + sLatitude + sLongitude + sIP
                        + AppConstants.Status.OWNER_ID + AuthKey + "SIGNATURE_SALT_PLACEHOLDER");
        OtappApiService otappApiService = OtappApiInstance.getRetrofitInstance().create(OtappApiService.class);
        // The field order follows the OtappApiService declaration. The "1" near the end is the
        // same expense flag that goes into sKeyy.
        Call<SaveExpIncResponse> responseCall = otappApiService.saveExpInc(sKey, accessRoles.getsAgentId(),
                selectedItem.getsItemId(), sWardId, textViewDate.getText().toString(), sIMEI, sLatitude,
                sLongitude, sIP, AppConstants.Status.OWNER_ID, String.valueOf(AuthKey), sAppVersion,
                editTextItemValue.getText().toString(), editTextRemark.getText().toString(), sBusId, "", "",
                editTextLiter.getText().toString(), editTextPlatNo.getText().toString(),
                editTextKM.getText().toString(), editTextBankName.getText().toString(), "1",
                AppConstants.Status.PLATFORM, sLanguage, sKeyy);
        responseCall.enqueue(new Callback<SaveExpIncResponse>() {
            @Override
            public void onResponse(Call<SaveExpIncResponse> call, Response<SaveExpIncResponse> response) {
                hideProgress();
                if (response.body() == null) {
                    Toast.makeText(AddExpensesActivity.this, "" + response.message(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The status comes back as text and is parsed to an int before it is compared.
                int nStatus = Integer.parseInt(response.body().getsStatus());
                if (nStatus == AppConstants.Status.SUCCESS) {
                    // Stored in fields before the check because printData reads them rather than
                    // taking parameters.
                    generatedTime = response.body().getsGeneratedTime();
                    responseTicketId = response.body().getsId();
                    String sTempKey = AppConstants.SHA.calculateHash(AuthKey, accessRoles.getsAgentId() + responseTicketId + generatedTime + AuthKey + "RESPONSE_SALT_PLACEHOLDER");
                    // The reply is trusted only if its key equals calculateHash over the agent id,
                    // returned id, returned time and the request's AuthKey.
                    if (response.body().getsKey().equals(sTempKey)) {
                        printExpence();
                        // reset keeps the ward, item, bus and date, so the next entry for the same
                        // ward only needs new amounts.
                        reset();
                    } else {
                        Toast.makeText(AddExpensesActivity.this, "Invalid Key", Toast.LENGTH_SHORT).show();
                        // On a key mismatch the cached cargo buses are deleted and the session is
                        // ended.
                        dbHelper.deleteAllCargoBuses();
                        logout();
                    }
                } else {
                    Toast.makeText(AddExpensesActivity.this, "" + response.body().getsMessage(), Toast.LENGTH_SHORT).show();
                    // Other failures only show the server message; 405 also logs out.
                    if (nStatus == 405)
                        logout();
                }
            }

            @Override
            public void onFailure(Call<SaveExpIncResponse> call, Throwable t) {
                hideProgress();
                Toast.makeText(AddExpensesActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Clears the cached agents and standing buses and the saved login username and password. It
     * then starts LoginActivity with CLEAR_TOP and NEW_TASK, which drops this screen from the back
     * stack if LoginActivity is already below it.
     */
    private void logout() {
        dbHelper.deleteAllAgents();
        dbHelper.deleteAllStandingBuses();
        AppConstants.Preferences.setStringPreferences(getApplicationContext(), AppConstants.Keys.LOGIN_USERNAME, null);
        AppConstants.Preferences.setStringPreferences(getApplicationContext(), AppConstants.Keys.LOGIN_PASSWORD, null);
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Clears the typed fields and the upload label but leaves the ward, item, bus and date
     * selections in place.
     */
    public void reset() {
        editTextItemValue.setText("");
        editTextRemark.setText("");
        editTextLiter.setText("");
        editTextKM.setText("");
        editTextPlatNo.setText("");
        editTextBankName.setText("");
        textViewUploadLink.setText("");
    }

    public void printExpence() {
        // The raw status code is mapped to CurrentPrinterStatusEnum; each non-OK state only shows
        // its message.
        switch (CurrentPrinterStatusEnum.fromCode(printer.getCurrentPrinterStatus())) {
            case PRINTER_STATUS_NO_PAPER:
                Toast.makeText(getApplicationContext(), sNoPaper, Toast.LENGTH_SHORT).show();
                break;
            // Low power is a warning only: the receipt still prints.
            case PRINTER_STATUS_LOW_POWER:
                Toast.makeText(getApplicationContext(), sLowPower, Toast.LENGTH_SHORT).show();
                printData();
                break;
            case PRINTER_STATUS_GET_FAILE:
                Toast.makeText(getApplicationContext(), sGetFail, Toast.LENGTH_SHORT).show();
                break;
            case PRINTER_STATUS_NO_REACTION:
                Toast.makeText(getApplicationContext(), sNoReaction, Toast.LENGTH_SHORT).show();
                break;
            // Even with status OK, printing waits for an idle printer and a passing voltage check;
            // otherwise only a toast is shown.
            case PRINTER_STATUS_OK:
                if (printer.isPrinterOperation())
                    Toast.makeText(getApplicationContext(), sIsPrinterOperation, Toast.LENGTH_SHORT).show();
                else if (printer.voltageCheck())
                    printData();
                else
                    Toast.makeText(getApplicationContext(), sVoltageError, Toast.LENGTH_SHORT).show();
                break;
            // Any other status prints nothing and shows no message.
            default:
                break;
        }
    }

    /**
     * Prints the receipt from the current field values, so it runs before reset clears them.
     */
    public void printData() {
        try {
            // The stored date is reparsed and printed day first, as dd-MM-yyyy.
            Date dDate = new SimpleDateFormat("yyyy-MM-dd").parse(textViewDate.getText().toString());
            String sCollectedDate = new SimpleDateFormat("dd-MM-yyyy").format(dDate);
            Toast.makeText(getApplicationContext(), sPrinting, Toast.LENGTH_SHORT).show();

            // A US number format with ',' as the grouping separator. longValue drops the fraction,
            // so an amount of "1234.75" prints as "1,234".
            DecimalFormat format = (DecimalFormat) NumberFormat.getInstance(Locale.US);
            DecimalFormatSymbols dfs = format.getDecimalFormatSymbols();
            dfs.setGroupingSeparator(',');
            format.setDecimalFormatSymbols(dfs);
            BigDecimal bigDecimal = new BigDecimal(Double.parseDouble(editTextItemValue.getText().toString()));

            // The logo bitmap is decoded from resources on each print.
            printer.printBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.otapp_new_logo_print), 2);
            printer.printText("", 1, false);
            printer.printText("Date       : " + sCollectedDate, 1, false);
            printer.printText("Ward       : " + selectedWard.getsWardName(), 1, false);
            printer.printText("Type       : " + "Expense", 1, false);
            printer.printText("Item       : " + selectedItem.getsItemName(), 1, false);
            // The agent's currency, a ". " separator, then the grouped whole amount, as in "XYZ.
            // 1,234".
            printer.printText("Amount     : " + accessRoles.getsAgentCurrency() + ". " + format.format(bigDecimal.longValue()), 1, false);
            printer.printText("Remark     : " + editTextRemark.getText().toString(), 1, false);
            printer.printText("Printed By : " + accessRoles.getsAgentName(), 1, false);
            printer.printText("       " + generatedTime, 1, false);
            printer.printText("", 1, false);
            // The ticket id from the save reply is rendered through
            // AddIncomeActivity.encodeAsBitmap and printed as an image.
            printer.print32Bitmap(AddIncomeActivity.encodeAsBitmap(responseTicketId, 384, 145));
            printer.printText("", 1, false);
            printer.printText("", 1, false);
            printer.printText("", 1, false);
            // Blank lines feed paper before the end line so the receipt can be torn off.
            printer.printEndLine();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.textViewDate)
    void onSelectDate() {
        // The picker opens on today's date, not on the date already shown in the field.
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // The month from the picker is zero-based, as Calendar.set expects, so it passes
                // through unchanged.
                newDate.set(year, monthOfYear, dayOfMonth);
                textViewDate.setText(simpleDateFormat.format(newDate.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Today is the latest date allowed, so future dates cannot be picked.
        datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * The attachment is signed with the ward and item ids, so both must be chosen first.
     */
    @OnClick(R.id.textViewUpload)
    void onBrowse() {
        onUpload();
    }

    /**
     * Both the label and the surrounding layout open the same chooser.
     */
    @OnClick(R.id.relativeLayoutUpload)
    void onUpload() {
        if (selectedWard == null) {
            Toast.makeText(this, sPleaseSelectWard, Toast.LENGTH_SHORT).show();
        } else if (selectedItem == null) {
            Toast.makeText(this, sPleaseSelectItem, Toast.LENGTH_SHORT).show();
        } else {
            showDialog();
        }
    }

    private void showDialog() {
        final Dialog dialog = new Dialog(this);
        // requestFeature must come before setContentView, or Android throws when the window
        // already has content.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_gallery_dialog);
        dialog.show();

        dialog.findViewById(R.id.linearLayoutCamera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser closes before any option runs, so it is not left open behind the
                // camera or a picker.
                dialog.cancel();
                if (ContextCompat.checkSelfPermission(AddExpensesActivity.this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // Without the camera permission it only asks for it and returns. The capture
                    // intent is sent only from a tap made while the permission is granted.
                    ActivityCompat.requestPermissions(AddExpensesActivity.this,
                            new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
                    return;
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The capture intent is sent only if some app can handle it on this device.
                if (intent.resolveActivity(getPackageManager()) != null)
                    startActivityForResult(intent, AppConstants.Status.CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
                else
                    Toast.makeText(AddExpensesActivity.this, sCameraNotSupported, Toast.LENGTH_SHORT).show();
            }
        });
        dialog.findViewById(R.id.linearLayoutGallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // The gallery pick returns a content URI, which onActivityResult copies like a
                // browsed file.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                        AppConstants.Status.GALLERY_IMAGE_REQUEST_CODE);
            }
        });
        dialog.findViewById(R.id.linearLayoutBrowse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                Intent browse = new Intent(Intent.ACTION_GET_CONTENT);
                browse.setType("*/*");
                startActivityForResult(browse, BROWSE);
            }
        });
    }

    /**
     * The picked file or photo is copied into the cache folder, then uploaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel and a reply with no data are treated the same, and nothing is changed.
        if (resultCode != RESULT_OK || data == null) {
            Toast.makeText(this, sUserCancelledImageUpload, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            File file;
            if (requestCode == AppConstants.Status.CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
                // A capture intent sent without an output URI returns only a small bitmap in the
                // "data" extra. It is written as a JPEG at quality 100 to a time-stamped cache
                // file.
                file = new File(getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
                try (OutputStream outputStream = new FileOutputStream(file)) {
                    ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                }
            } else {
                // Gallery and browse results both carry a content URI and go through copyToCache.
                file = copyToCache(data.getData());
            }
            // The size is checked on the cached copy, so an oversize file stays in the cache but
            // is not uploaded.
            if (file.length() > MAX_FILE_SIZE) {
                Toast.makeText(this, sFileShouldbeLessThan10MB, Toast.LENGTH_SHORT).show();
                return;
            }
            mediaPath = file.getPath();
            textViewUploadLink.setText(file.getName());
            uploadFile();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, sSorryFailedToSelectImage, Toast.LENGTH_SHORT).show();
        }
    }

    private File copyToCache(Uri uri) throws IOException {
        // The last URI segment is the fallback name, replaced by the provider's display name when
        // the query returns a row.
        String sName = uri.getLastPathSegment();
        Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst())
                sName = cursor.getString(0);
            cursor.close();
        }
        // Wrapping the name in File and calling getName drops any directory parts, so
        // "a/b/report.pdf" is saved as "report.pdf" directly in the cache folder. A file with the
        // same name is overwritten.
        File file = new File(getCacheDir(), new File(sName).getName());
        // Try-with-resources closes both streams even when a read or write throws, and the
        // IOException goes to onActivityResult.
        try (InputStream inputStream = getContentResolver().openInputStream(uri);
             OutputStream outputStream = new FileOutputStream(file)) {
            // Copies in 8 KB chunks until read returns -1, writing only the nRead bytes of each
            // chunk.
            byte[] buffer = new byte[8192];
            int nRead;
            while ((nRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, nRead);
            }
        }
        return file;
    }

    /**
     * Uploads the file at mediaPath (Upload_Exp_Inc_Files) signed like the income screen's upload.
     */
    private void uploadFile() {
        if (!AppConstants.isConnected(this)) {
            Toast.makeText(this, sNoInternet, Toast.LENGTH_SHORT).show();
            return;
        }
        File file = new File(mediaPath);
        String sName = file.getName();
        // Only documents, text, images, spreadsheets and PDFs may be uploaded
        if (!sName.matches(".*\\.(png|jpeg|jpg|xls|xlsx|doc|docx|pdf|txt)")) {
            textViewUploadLink.setText("");
            Toast.makeText(this, sInvalidFileFormat, Toast.LENGTH_SHORT).show();
            return;
        }
        sIMEI = AppConstants.getIMEI(this);
        sIP = AppConstants.getLocalIpAddress();
        AuthKey = AppConstants.getAuthKey();
        // The upload is tied to the date currently in the date field.
        String sTravelDate = textViewDate.getText().toString();
        String sWardId = selectedWard.getsWardId().replaceAll("\\+", "");
        String sKey = AppConstants.SHA.calculateHash(AuthKey, accessRoles.getsAgentId() + AuthKey + "REQUEST_SALT_PLACEHOLDER");
        // Built like the save signature but without the amount, bus and expense flag, so it covers
        // agent, item, ward, date, device fields, owner and AuthKey.
        String sKeyy = AppConstants.SHA.calculateHash(AuthKey, accessRoles.getsAgentId() + selectedItem.getsItemId()
                + sWardId + sTravelDate + sIMEI + sLatitude + sLongitude + sIP + AppConstants.Status.OWNER_ID
                + AuthKey + "SIGNATURE_SALT_PLACEHOLDER");
        // The same file body is sent both as the "pphoto" form part, with its name, and as a
        // separate argument.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part vFile = MultipartBody.Part.createFormData("pphoto", sName, requestFile);
        showProgress();
        OtappApiService otappApiService = OtappApiInstance.getRetrofitInstance().create(OtappApiService.class);
        // Every plain field is wrapped by text() as a text/plain part, in the order the interface
        // declares.
        otappApiService.uploadFile(vFile, requestFile, sKey, text(accessRoles.getsAgentId()),
                text(selectedItem.getsItemId()), text(sWardId), text(sTravelDate), text(sIMEI), text(sLatitude),
                text(sLongitude), text(sIP), text(AppConstants.Status.OWNER_ID), text(String.valueOf(AuthKey)),
                text(sAppVersion), text(sKeyy)).enqueue(new Callback<ServerResponse>() {
            @Override
            public void onResponse(Call<ServerResponse> call, Response<ServerResponse> response) {
                hideProgress();
                // The file label is cleared on every reply, success or not, so a later upload
                // needs a new pick.
                textViewUploadLink.setText("");
                if (response.body() == null) {
                    Toast.makeText(AddExpensesActivity.this, "" + response.message(), Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(AddExpensesActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                // Here the 405 code arrives in getSuccess, not in a status field, and leads to
                // logout.
                if (response.body().getSuccess() == 405)
                    logout();
            }

            @Override
            public void onFailure(Call<ServerResponse> call, Throwable t) {
                hideProgress();
                textViewUploadLink.setText("");
                Toast.makeText(AddExpensesActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Wraps a string as a text/plain part for the multipart upload.
     */
    private static RequestBody text(String sValue) {
        return RequestBody.create(MediaType.parse("text/plain"), sValue);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The progress dialog is closed when the screen leaves the foreground, for example when
        // the camera or a picker opens, so it does not outlive the screen.
        AppConstants.closeProgressDialog();
    }

    private void showProgress() {
        // Guards against stacking a second dialog when two requests overlap, such as a refresh
        // during a save.
        if (!AppConstants.isProgressDialogShowing()) {
            AppConstants.showProgressDialog(this);
        }
    }

    private void hideProgress() {
        AppConstants.closeProgressDialog();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its interceptors apply to every view this screen
        // inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
