/*
 * Collects the bus and warehouse for the units picked on the previous screen, then sends one
 * signed Stock-Out request and prints an issue slip. onCreate reads the spare part, company,
 * availability response and selected units from the intent, fills the list, computes the total and
 * wires the bus and warehouse pickers, which set selectedBus and selectedWarehouse. onSubmit
 * checks those two selections and connectivity before saveStockOut builds the JSON payload and
 * both hashes and enqueues the call. A success stores the response and calls onPrint, which
 * selects a SUNMI service printer, a MobiWire printer, or no printer by device name; each printer
 * path builds the same lines through getSlipLines and then finishes the activity.
 */
package com.midavel.otappbus.service.activity.Stock;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sagereal.api.Printer;
import com.midavel.otappbus.R;
import com.midavel.otappbus.service.activity.LoginActivity;
import com.midavel.otappbus.service.db.DBHelper;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.helper.Enum.CurrentPrinterStatusEnum;
import com.midavel.otappbus.service.model.AccessRoles;
import com.midavel.otappbus.service.model.AvailableStockOut;
import com.midavel.otappbus.service.model.AvailableStockOutResponse;
import com.midavel.otappbus.service.model.Company;
import com.midavel.otappbus.service.model.PhysicalBuses;
import com.midavel.otappbus.service.model.SaveStockOutResponse;
import com.midavel.otappbus.service.model.SpareInfo;
import com.midavel.otappbus.service.model.WarehouseStockOut;
import com.midavel.otappbus.service.repository.Async.Impl.OtappApiInstance;
import com.midavel.otappbus.service.repository.Async.Interface.OtappApiService;
import com.midavel.otappbus.view.adapter.Stock.SelectedStockOutAdapter;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import woyou.aidlservice.jiuiv5.IWoyouService;

/**
 * Issues the picked units to a bus: bus, driver, warehouse and remark, then Stock-Out and the
 * issue slip.
 */
public class SaveStockOut extends AppCompatActivity {

    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;
    @BindView(R.id.listViewItems)
    ListView listViewItems;
    @BindView(R.id.buttonSubmit)
    TextView buttonSubmit;
    @BindView(R.id.actBusNo)
    AutoCompleteTextView actBusNo;
    @BindView(R.id.editTextDriverName)
    EditText editTextDriverName;
    @BindView(R.id.editTextTotalAmount)
    EditText editTextTotalAmount;
    @BindView(R.id.editTextRemark)
    EditText editTextRemark;
    @BindView(R.id.textViewSpareName)
    TextView textViewSpareName;
    @BindView(R.id.parentLayout)
    RelativeLayout parentLayout;
    @BindView(R.id.mainChildLayout)
    LinearLayout mainChildLayout;
    @BindView(R.id.spinnerRoom)
    Spinner spinnerRoom;

    @BindString(R.string.Loading)
    String sLoading;
    @BindString(R.string.no_internet_connection)
    String sNoInternet;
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

    /**
     * Latitude and longitude are fixed at "0.0"; they are sent as parameters and also concatenated
     * into the sApi signature string.
     */
    private String sAppVersion = AppConstants.Status.APP_VERSION_API, sLatitude = "0.0", sLongitude = "0.0";
    /**
     * Filled at each submit in saveStockOut; sTotalAmount is set once in onCreate and reused on
     * the slip.
     */
    private String sIMEI, sIP, sApiKey, sTotalAmount;
    /**
     * Read fresh at every submit and used three ways: as a request parameter, as the first
     * argument to calculateHash, and inside both hashed strings.
     */
    private int AuthKey;

    private AccessRoles accessRoles;
    private SpareInfo spareInfo;
    private Company company;
    /**
     * The units ticked on StockOutItemActivity; it drives the list, the total, the stock_out JSON
     * and the slip lines, so all four describe the same units in the same order.
     */
    private ArrayList<AvailableStockOut> selectedStockArrayList;
    private ArrayList<WarehouseStockOut> warehouseArrayList;
    /**
     * Set only when a suggestion is tapped in actBusNo; typing a bus number without tapping leaves
     * it as it was, null until the first pick.
     */
    private PhysicalBuses selectedBus;
    private WarehouseStockOut selectedWarehouse;
    /**
     * Set only on a successful save, before onPrint runs; getSlipLines reads its stock-out time,
     * so printing must come after this assignment.
     */
    private SaveStockOutResponse saveStockOutResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_stock_out);
        ButterKnife.bind(this);

        // Access roles come from the local database and provide the agent id, agent name and
        // default currency used in the request and on the slip.
        accessRoles = new DBHelper(this).getAllAccessRoles();
        spareInfo = getIntent().getParcelableExtra("STOCK");
        company = getIntent().getParcelableExtra("COMPANY");
        AvailableStockOutResponse availableStockOutResponse = getIntent().getParcelableExtra("STOCK_OUT");
        selectedStockArrayList = getIntent().getParcelableArrayListExtra("SELECTED_STOCK");
        // STOCK_OUT must be present in the intent; without it this line throws because
        // availableStockOutResponse is null.
        warehouseArrayList = availableStockOutResponse.getWarehouseArrayList();

        imageViewBack.setVisibility(View.VISIBLE);
        textViewSpareName.setText(spareInfo.getsCommonName() + " - " + spareInfo.getsPartNo());
        listViewItems.setAdapter(new SelectedStockOutAdapter(this, selectedStockArrayList));

        // Sums every selling price as a double, so each price string must parse; a null or
        // non-numeric price throws here and onCreate fails.
        double dTotal = 0;
        for (AvailableStockOut availableStockOut : selectedStockArrayList) {
            dTotal += Double.parseDouble(availableStockOut.getsSellingPrice());
        }
        // Two fixed decimals, e.g. prices "12.5" and "7" sum to 19.5 and show as "19.50"; this
        // same string is printed as the slip total.
        sTotalAmount = new DecimalFormat("0.00").format(dTotal);
        editTextTotalAmount.setText(sTotalAmount);

        // The suggestion text for each bus comes from PhysicalBuses.toString via the ArrayAdapter.
        actBusNo.setAdapter(new ArrayAdapter<PhysicalBuses>(this, R.layout.spinner_left, availableStockOutResponse.getPhysicalBusesArrayList()));
        actBusNo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The item is taken from the adapter rather than the source list, because the
                // position refers to the filtered suggestions on screen.
                selectedBus = (PhysicalBuses) actBusNo.getAdapter().getItem(position);
            }
        });

        // Spinners report their initial selection, so with a non-empty list selectedWarehouse gets
        // the first warehouse without a tap; with an empty list it stays null.
        spinnerRoom.setAdapter(new ArrayAdapter<WarehouseStockOut>(this, R.layout.spinner_left, warehouseArrayList));
        spinnerRoom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The warehouse list and the spinner adapter share indexes, so a position maps
                // straight to warehouseArrayList.
                selectedWarehouse = warehouseArrayList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @OnClick(R.id.imageViewBack)
    void OnBack() {
        finish();
    }

    /**
     * Checks in order: bus, then warehouse, then connectivity; only when all three pass does a
     * request go out, so a missing bus is reported even while offline.
     */
    @OnClick(R.id.buttonSubmit)
    void onSubmit() {
        if (selectedBus == null) {
            Toast.makeText(this, "Please Select Bus", Toast.LENGTH_SHORT).show();
        } else if (selectedWarehouse == null) {
            Toast.makeText(this, "Please Select Warehouse", Toast.LENGTH_SHORT).show();
        } else if (AppConstants.isConnected(this)) {
            saveStockOut();
        } else {
            Toast.makeText(this, sNoInternet, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the request on the main thread and hands it to Retrofit's queue; the progress dialog
     * opened here is closed in either callback or in onPause.
     */
    private void saveStockOut() {
        sIMEI = AppConstants.getIMEI(this);
        sIP = AppConstants.getLocalIpAddress();
        AuthKey = AppConstants.getAuthKey();
        showProgress();

        // stock_out is sent as [{"uno":…,"selling_price":…}] for the picked units.
        JSONArray stockOutArray = new JSONArray();
        // A JSONException stops the loop, and the array keeps only the units added before it.
        try {
            for (AvailableStockOut availableStockOut : selectedStockArrayList) {
                stockOutArray.put(new JSONObject().put("uno", availableStockOut.getsUNo()).put("selling_price", availableStockOut.getsSellingPrice()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The same string is sent as the stock_out parameter and appended to sApi, so both carry
        // identical text.
        String sStockOut = stockOutArray.toString();
        String sRemark = editTextRemark.getText().toString();
        String sDriverName = editTextDriverName.getText().toString();

        // If hashing throws, sKey stays null and is sent as null.
        String sKey = null;
        try {
            // Key hash: SHA-512 of agent id, AuthKey and a salt, then MD5 of that, then
            // calculateHash with AuthKey.
            sKey = AppConstants.SHA.calculateHash(AuthKey, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(accessRoles.getsAgentId() + AuthKey + "YOUR_U_KEY_SALT")));
            // The fields are concatenated in a fixed order with no separators; changing the order
            // or any value changes the resulting sApiKey.
            String sApi = spareInfo.getsId() + company.getsCompanyId() + sStockOut + sRemark + sDriverName + selectedBus.getsBusId() + selectedWarehouse.getsWareId() + accessRoles.getsAgentId()
                    + AppConstants.Status.FROM + AppConstants.Status.PLATFORM + AppConstants.Status.LANGUAGE + sIMEI + sLatitude + sLongitude + sIP + AppConstants.Status.OWNER_ID + AuthKey + "YOUR_API_KEY_SALT";
            // Same three-step hash as sKey, applied to the full parameter string.
            sApiKey = AppConstants.SHA.calculateHash(AuthKey, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(sApi)));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The parameter order must match OtappApiService.saveStockOut; every value passed here
        // also appears, in its own order, in sApi.
        Call<SaveStockOutResponse> stockOutCall = OtappApiInstance.getRetrofitInstance().create(OtappApiService.class).saveStockOut(sKey, accessRoles.getsAgentId(), String.valueOf(AuthKey),
                AppConstants.Status.OWNER_ID, sIMEI, sLatitude, sLongitude, sIP, AppConstants.Status.FROM, spareInfo.getsId(), company.getsCompanyId(), sStockOut, sRemark, sDriverName,
                selectedBus.getsBusId(), selectedWarehouse.getsWareId(), sAppVersion, AppConstants.Status.PLATFORM, AppConstants.Status.LANGUAGE, sApiKey);
        // Logs the full request URL, including every query parameter that Retrofit places there.
        Log.d("Log", "Stock Out URL : " + stockOutCall.request().url());

        stockOutCall.enqueue(new Callback<SaveStockOutResponse>() {
            @Override
            public void onResponse(Call<SaveStockOutResponse> call, Response<SaveStockOutResponse> response) {
                // Closed first so the dialog goes away on every branch below, including the early
                // return.
                hideProgress();
                // A null body covers non-success HTTP codes and empty responses; only the HTTP
                // status message is shown and the screen stays open.
                if (response.body() == null) {
                    Toast.makeText(SaveStockOut.this, "" + response.message(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Any status other than SUCCESS and 405 falls through to the final branch and just
                // shows the server message.
                if (response.body().getStatus() == AppConstants.Status.SUCCESS) {
                    saveStockOutResponse = response.body();
                    Toast.makeText(SaveStockOut.this, "" + saveStockOutResponse.getsMessage(), Toast.LENGTH_SHORT).show();
                    onPrint();
                } else if (response.body().getStatus() == 405) {
                    // Status 405 clears the local agents and standing buses and the saved username
                    // and password, then returns to LoginActivity.
                    Toast.makeText(SaveStockOut.this, "" + response.body().getsMessage(), Toast.LENGTH_SHORT).show();

                    DBHelper dbHelper = new DBHelper(SaveStockOut.this);
                    dbHelper.deleteAllAgents();
                    dbHelper.deleteAllStandingBuses();

                    // Writing null to both login keys drops the saved credentials.
                    AppConstants.Preferences.setStringPreferences(getApplicationContext(), AppConstants.Keys.LOGIN_USERNAME, null);
                    AppConstants.Preferences.setStringPreferences(getApplicationContext(), AppConstants.Keys.LOGIN_PASSWORD, null);

                    // CLEAR_TOP with NEW_TASK clears the activities above LoginActivity when it is
                    // already in the task; this activity does not call finish itself.
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    // The user stays on the form and can submit again with the same selections.
                    Toast.makeText(SaveStockOut.this, "" + response.body().getsMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SaveStockOutResponse> call, Throwable t) {
                // Called for network errors and failures in reading the response; t's message goes
                // into the toast.
                hideProgress();
                Toast.makeText(SaveStockOut.this, "Error " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /* Printing Code Start */
    private IWoyouService woyouService = null;

    /**
     * Holds the SUNMI print service once bound; woyouService stays null until onServiceConnected
     * and returns to null on disconnect.
     */
    ServiceConnection connService = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            woyouService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The first print on SUNMI happens here, asynchronously after bindService, not inside
            // onPrint.
            woyouService = IWoyouService.Stub.asInterface(service);
            // Printing straight from the connection callback means the slip comes out as soon as
            // the bind completes.
            onPrintSunmi();
        }
    };

    /**
     * The device name selects the printer: "SUNMI" uses the bound service, "MobiWire" uses the
     * Printer singleton, and any other device finishes without printing.
     */
    private void onPrint() {
        String sDeviceName = AppConstants.getDeviceName(this);
        // The comparison is exact and case-sensitive, so names must match these strings exactly.
        if (sDeviceName.equals("SUNMI")) {
            if (woyouService != null) {
                onPrintSunmi();
            } else {
                // Binds by package and action; BIND_AUTO_CREATE starts the service when needed,
                // and the print continues in connService.
                Intent intent = new Intent();
                intent.setPackage("woyou.aidlservice.jiuiv5");
                intent.setAction("woyou.aidlservice.jiuiv5.IWoyouService");
                bindService(intent, connService, Context.BIND_AUTO_CREATE);
            }
        } else if (sDeviceName.equals("MobiWire")) {
            printStockOut();
        } else {
            // Finishing here is the only way this screen closes after a successful save on devices
            // without a supported printer.
            finish();
        }
    }

    /**
     * Shared by both printers so the two slips carry the same lines; it needs selectedBus,
     * company, spareInfo and saveStockOutResponse, so it must only run after a successful save.
     */
    private List<String> getSlipLines() {
        List<String> lines = new ArrayList<>();
        // Today's date on the device, in day-month-year order with the default locale.
        lines.add("Date       : " + new SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance().getTime()));
        lines.add("Type       : Stock Out");
        lines.add("Company    : " + company.getsCompanyName());
        lines.add("PartNo     : " + spareInfo.getsPartNo());
        lines.add("Common Name: " + spareInfo.getsCommonName());
        lines.add("Bus No     : " + selectedBus.getsBusNo());
        lines.add("Driver     : " + editTextDriverName.getText().toString());
        // One line per unit, e.g. "U12 : TZS 19.50" for unit U12 with that price and currency.
        for (AvailableStockOut availableStockOut : selectedStockArrayList) {
            lines.add(availableStockOut.getsUNo() + " : " + accessRoles.getsDefaultCurrency() + " " + availableStockOut.getsSellingPrice());
        }
        lines.add("Total      : " + accessRoles.getsDefaultCurrency() + " " + sTotalAmount);
        lines.add("Printed By : " + accessRoles.getsAgentName());
        // The stock-out time comes from the server response, not from the device clock.
        lines.add("       " + saveStockOutResponse.getsStockOutTime());
        return lines;
    }

    /**
     * Any exception from the service ends the printing loop, but the activity still finishes, so a
     * failed print is only logged.
     */
    private void onPrintSunmi() {
        try {
            Toast.makeText(getApplicationContext(), sPrinting, Toast.LENGTH_SHORT).show();
            for (String line : getSlipLines()) {
                // The service call takes no line break of its own, so each line gets "\n".
                woyouService.printText(line + "\n", null);
            }
            // Three blank lines feed the paper out past the tear edge.
            woyouService.printText("\n\n\n", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * Reads the printer status once and acts on it; the activity finishes in every case, so a
     * status error only shows a toast and there is no retry.
     */
    private void printStockOut() {
        Printer printer = Printer.getInstance();
        // Status codes pass through CurrentPrinterStatusEnum.fromCode, so each case corresponds to
        // one enum value.
        switch (CurrentPrinterStatusEnum.fromCode(printer.getCurrentPrinterStatus())) {
            case PRINTER_STATUS_OK:
                // A printer that is already busy is not sent more lines; the check comes before
                // the voltage check.
                if (printer.isPrinterOperation()) {
                    Toast.makeText(getApplicationContext(), sIsPrinterOperation, Toast.LENGTH_SHORT).show();
                } else if (printer.voltageCheck()) {
                    // Prints only when the status is OK, the printer is idle and the voltage check
                    // passes.
                    printData(printer);
                } else {
                    Toast.makeText(getApplicationContext(), sVoltageError, Toast.LENGTH_SHORT).show();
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
            // Low power warns the user but still prints, unlike the other error states.
            case PRINTER_STATUS_LOW_POWER:
                Toast.makeText(getApplicationContext(), sLowPower, Toast.LENGTH_SHORT).show();
                printData(printer);
                break;
        }
        finish();
    }

    /**
     * Sends each slip line to the Printer singleton, then printEndLine closes the slip.
     */
    private void printData(Printer printer) {
        Toast.makeText(getApplicationContext(), sPrinting, Toast.LENGTH_SHORT).show();
        for (String line : getSlipLines()) {
            printer.printText(line, 1, false);
        }
        printer.printEndLine();
    }
    /* Printing Code End */

    @Override
    public void onPause() {
        // The progress dialog is owned by AppConstants, so it is closed here to keep it from
        // staying up after this screen leaves the foreground.
        super.onPause();
        AppConstants.closeProgressDialog();
    }

    /**
     * Unbinding is tied to woyouService, so the service is released only while it is still
     * connected.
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
     * The check stops a second dialog being shown while one is already up.
     */
    private void showProgress() {
        if (!AppConstants.isProgressDialogShowing()) {
            AppConstants.showProgressDialog(this);
        }
    }

    /**
     * Safe to call when no dialog is showing, as onPause and the callbacks may both close it.
     */
    private void hideProgress() {
        AppConstants.closeProgressDialog();
    }
}
