/*
 * Shows and prints the passenger list of one bus on one travel date. onCreate reads the bus,
 * physical bus, date and route from the intent, fills the plate spinner, binds the printer
 * services and registers a printer-status receiver. Each plate selection calls getPassengersList,
 * which signs a Retrofit request with two hash keys and, on success, hands the rows to
 * onSuccessStatement. Lists longer than 15 rows are split into pages of 15; the fields start, end
 * and sPage, kept in step by onSuccessStatement and onPageChanged, decide which rows the list
 * shows and which rows each print path writes. The print button picks a back end from the device
 * brand: the Sunmi helper, CsPrinter calls, the built-in Printer API, the IPos AIDL service, or a
 * Bluetooth ESC/POS printer chosen in another activity.
 */
package com.midavel.otappbus.service.activity;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.iposprinter.iposprinterservice.IPosPrinterCallback;
import com.iposprinter.iposprinterservice.IPosPrinterService;
import com.mobiwire.CSAndroidGoLib.AndroidGoCSApi;
import com.mobiwire.CSAndroidGoLib.CsPrinter;
import com.sagereal.api.Printer;
import com.sagereal.printer.PrinterInterface;
import com.midavel.otappbus.R;
import com.midavel.otappbus.Utils.AsyncBluetoothEscPosPrint;
import com.midavel.otappbus.Utils.AsyncEscPosPrint;
import com.midavel.otappbus.Utils.AsyncEscPosPrinter;
import com.midavel.otappbus.Utils.Device;
import com.midavel.otappbus.Utils.HandlerUtils;
import com.midavel.otappbus.Utils.ThreadPoolManager;
import com.midavel.otappbus.escposprinter.connection.DeviceConnection;
import com.midavel.otappbus.escposprinter.connection.bluetooth.BluetoothConnection;
import com.midavel.otappbus.service.db.DBHelper;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.helper.Enum.CurrentPrinterStatusEnum;
import com.midavel.otappbus.service.helper.sunmi.utils.SunmiPrintHelper;
import com.midavel.otappbus.service.model.AccessRoles;
import com.midavel.otappbus.service.model.AvailableBus;
import com.midavel.otappbus.service.model.PageInfo;
import com.midavel.otappbus.service.model.Passenger;
import com.midavel.otappbus.service.model.PassengerListDetails;
import com.midavel.otappbus.service.model.PhysicalBus;
import com.midavel.otappbus.service.model.PlateNo;
import com.midavel.otappbus.service.model.TotalSum;
import com.midavel.otappbus.service.repository.Async.Impl.OtappApiInstance;
import com.midavel.otappbus.service.repository.Async.Interface.OtappApiService;
import com.midavel.otappbus.view.BTWrapperActivity;
import com.midavel.otappbus.view.adapter.PageAdapter;
import com.midavel.otappbus.view.adapter.PassengerAdapter;
import com.midavel.otappbus.view.callback.PageChangeListener;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import mmsl.GetPrintableImage.GetPrintableImage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import woyou.aidlservice.jiuiv5.ICallback;
import woyou.aidlservice.jiuiv5.IWoyouService;

/**
 * Passed as the listener to each PageAdapter it creates, so a tap on a page number comes back
 * through onPageChanged.
 */
public class PassengerListActivity extends AppCompatActivity implements PageChangeListener {

    /**
     * The view, string and color fields marked with ButterKnife annotations are filled by
     * ButterKnife.bind in onCreate, so none of them can be used before that call.
     */
    @BindView(R.id.textViewTotalCollection)
    TextView textViewTotalCollection;

    @BindView(R.id.textViewScreenTitle)
    TextView textViewScreenTitle;

    @BindView(R.id.listViewStatement)
    ListView listViewStatement;

    @BindView(R.id.recyclerViewPages)
    RecyclerView recyclerViewPages;

    @BindView(R.id.textViewRoute)
    TextView textViewRoute;

    @BindView(R.id.relativeLayoutPages)
    RelativeLayout relativeLayoutPages;

    @BindView(R.id.spinnerPlateNo)
    Spinner spinnerPlateNo;

    @BindView(R.id.textViewPrint)
    TextView textViewPrint;

    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;

    @BindString(R.string.get_fail)
    String sGetFail;

    /**
     * Here we have arraylist of statement details
     **/
    private ArrayList<Passenger> passengerArrayList, filteredStatementArrayList = new ArrayList<>();

    /**
     * Totals block of the last successful response; the loop in onResponse copies only its last
     * entry's value into sTotalAmount.
     */
    private ArrayList<TotalSum> totalSums;

    /**
     * One entry per page of 15 rows, cleared and rebuilt by onSuccessStatement; PageAdapter
     * displays it and onPageChanged keeps exactly one entry selected.
     */
    private ArrayList<PageInfo> pageInfoArrayList = new ArrayList<>();

    /**
     * Here we have statement adapter for setting data in listview
     **/
    private PassengerAdapter passengerAdapter;

    /**
     * page adapter for setting pages in recyclerview
     **/
    private PageAdapter pageAdapter;

    @BindColor(R.color.colorPrimary)
    int colorPrimary;

    @BindString(R.string.Passenger_List)
    String Passenger_List;

    @BindString(R.string.from)
    String from;

    @BindString(R.string.To)
    String to;

    @BindString(R.string.Travel_date)
    String date;

    @BindString(R.string.Bus_Name)
    String sBusNameL;

    @BindString(R.string.plate_no)
    String sBusNoL;

    @BindString(R.string.route)
    String route;

    @BindString(R.string.total_fare_colon)
    String total_fare;

    @BindString(R.string.Passenger_Details)
    String Passenger_Details;

    @BindString(R.string.Phone_No)
    String Phone_No;

    @BindString(R.string.agent_name)
    String agent_name;

    @BindString(R.string.Sub_route)
    String Sub_route;

    @BindString(R.string.boarding)
    String boarding;

    @BindString(R.string.dropping)
    String dropping;

    @BindString(R.string.Fare)
    String Fare;

    @BindString(R.string.Single_fare)
    String single_fare;

    /**
     * Bound to the same resource as TotalAmountL below; the screen label and the printouts use
     * TotalAmountL.
     */
    @BindString(R.string.total_amount_colon)
    String total_amount_colon;

    @BindString(R.string.total_amount_colon)
    String TotalAmountL;

    @BindString(R.string.select_bus_from_list)
    String select_bus_name;

    /**
     * Label placed before the user-format date in the header text set in onCreate.
     */
    @BindString(R.string.traveldate)
    String sTravelDate;

    @BindString(R.string.voltage_error)
    String sVoltageError;

    @BindString(R.string.no_internet_connection)
    String sNoInternet;

    @BindString(R.string.isprinter_operation)
    String sIsPrinterOperation;

    @BindString(R.string.passenger_list)
    String passenger_list;

    @BindString(R.string.no_reaction)
    String sNoReaction;

    @BindString(R.string.noPaper)
    String sNoPaper;

    @BindString(R.string.low_power)
    String sLowPower;

    /*********************
     * Variables
     *******************************************/

    private String sTotalAmount = "", sRoute, sPage = "", sDate, sUserDate, sIMEI, sIP, sApiKey, sCopy;
    /**
     * start and end bound the rows of the current page as the half-open range from start up to
     * end; onSuccessStatement resets them to 0 and 15, onPageChanged moves them, and every print
     * path reads them when the list has more than 15 rows. AuthKey is fetched anew for each
     * request and goes into both hashes.
     */
    private int start = 0, end = 15, AuthKey, jFormat;
    /**
     * Latitude and longitude stay at their zero strings and are sent, and hashed into the API key,
     * as they are; sAgentId is replaced in onCreate by the stored agent id.
     */
    private String sAppVersion = AppConstants.Status.APP_VERSION_API,
            sLatitude = "0.0", sLongitude = "0.0", sAgentId = "0";
    private ProgressDialog progressDialog;
    private DBHelper dbHelper;
    /**
     * Bus passed in the intent extras; its name heads the screen and every printout.
     */
    private AvailableBus bus;
    private Device device;
    /**
     * Built-in printer API obtained in onCreate and queried by checkPaper on every device,
     * whatever back end then prints.
     */
    private Printer printer;
    /**
     * Agent roles read from the local database in onCreate; the agent id goes into the request and
     * into both hashes.
     */
    private AccessRoles agent;

    /**
     * physicalBus comes from the intent and supplies the spinner's plates and the bus id sent with
     * each request; plateNo is the plate picked in the spinner and must be set before
     * getPassengersList runs, since both hashes and the request read its id.
     */
    PhysicalBus physicalBus;
    PlateNo plateNo;

    /**
     * Created in onCreate before the status receiver is registered, so each broadcast the receiver
     * turns into a message finds a handler to post to.
     */
    private HandlerUtils.MyHandler handler;

    /**
     * Static AIDL print interface, set when serviceConnection connects on the MP3_Plus device and
     * reset to null when it disconnects.
     */
    public static PrinterInterface printInterfaceService;

    /**
     * print service/api calling start
     **/

    private IPosPrinterService mIPosPrinterService;
    /**
     * Replaced in onCreate by a stub that only logs results; it is passed with each call made to
     * the IPos printer service.
     */
    private IPosPrinterCallback iPosCallback = null;

    private Random random = new Random();
    /**
     * Status codes to compare with what getPrinterStatus returns; printerStatus holds the last
     * value read from the service.
     */
    private final int PRINTER_NORMAL = 0;
    private final int PRINTER_PAPERLESS = 1;
    private final int PRINTER_THP_HIGH_TEMPERATURE = 2;
    private final int PRINTER_MOTOR_HIGH_TEMPERATURE = 3;
    private final int PRINTER_IS_BUSY = 4;
    private final int PRINTER_ERROR_UNKNOWN = 5;
    private int printerStatus = PRINTER_NORMAL;

    /**
     * Broadcast actions sent by the IPos service; IPosPrinterStatusListener turns each one it
     * receives into a handler message.
     */
    private final String PRINTER_NORMAL_ACTION = "com.iposprinter.iposprinterservice.NORMAL_ACTION";
    private final String PRINTER_PAPERLESS_ACTION = "com.iposprinter.iposprinterservice.PAPERLESS_ACTION";
    private final String PRINTER_PAPEREXISTS_ACTION = "com.iposprinter.iposprinterservice.PAPEREXISTS_ACTION";
    private final String PRINTER_THP_HIGHTEMP_ACTION = "com.iposprinter.iposprinterservice.THP_HIGHTEMP_ACTION";
    private final String PRINTER_THP_NORMALTEMP_ACTION = "com.iposprinter.iposprinterservice.THP_NORMALTEMP_ACTION";
    private final String PRINTER_MOTOR_HIGHTEMP_ACTION = "com.iposprinter.iposprinterservice.MOTOR_HIGHTEMP_ACTION";
    private final String PRINTER_BUSY_ACTION = "com.iposprinter.iposprinterservice.BUSY_ACTION";
    private final String PRINTER_CURRENT_TASK_PRINT_COMPLETE_ACTION = "com.iposprinter.iposprinterservice.CURRENT_TASK_PRINT_COMPLETE_ACTION";

    /**
     * Message codes posted by the status receiver; iHandlerIntent acts on MSG_IS_NORMAL,
     * MSG_PAPER_LESS, MSG_PAPER_EXISTS, MSG_THP_HIGH_TEMP, MSG_MOTOR_HIGH_TEMP and
     * MSG_MOTOR_HIGH_TEMP_INIT_PRINTER, and lets the others fall to its empty default.
     */
    private final int MSG_TEST = 1;
    private final int MSG_IS_NORMAL = 2;
    private final int MSG_IS_BUSY = 3;
    private final int MSG_PAPER_LESS = 4;
    private final int MSG_PAPER_EXISTS = 5;
    private final int MSG_THP_HIGH_TEMP = 6;
    private final int MSG_THP_TEMP_NORMAL = 7;
    private final int MSG_MOTOR_HIGH_TEMP = 8;
    private final int MSG_MOTOR_HIGH_TEMP_INIT_PRINTER = 9;
    private final int MSG_CURRENT_TASK_PRINT_COMPLETE = 10;

    /**
     * Loop modes for loopPrintFlag; the paper-out and motor-temperature cases of iHandlerIntent
     * reset it to 0, the value of DEFAULT_LOOP_PRINT.
     */
    private final int MULTI_THREAD_LOOP_PRINT = 1;
    private final int INPUT_CONTENT_LOOP_PRINT = 2;
    private final int DEMO_LOOP_PRINT = 3;
    private final int PRINT_DRIVER_ERROR_TEST = 4;
    private final int DEFAULT_LOOP_PRINT = 0;


    private int loopPrintFlag = DEFAULT_LOOP_PRINT;

    private byte loopContent = 0;
    private int printDriverTestCount = 0;

    /**
     * Runs on the handler's thread for each message the receiver posts, so the toasts and service
     * calls below happen outside onReceive.
     */
    private HandlerUtils.IHandlerIntent iHandlerIntent = new HandlerUtils.IHandlerIntent() {
        @Override
        public void handlerIntent(Message msg) {
            switch (msg.what) {
                case MSG_IS_NORMAL:
                    // A normal-state broadcast refreshes printerStatus by asking the service
                    // directly.
                    getPrinterStatus();
                    break;
                case MSG_PAPER_LESS:
                    loopPrintFlag = 0;
                    Toast.makeText(PassengerListActivity.this, R.string.out_of_paper, Toast.LENGTH_SHORT).show();
                    break;
                case MSG_PAPER_EXISTS:
                    Toast.makeText(PassengerListActivity.this, R.string.exists_paper, Toast.LENGTH_SHORT).show();
                    break;
                case MSG_THP_HIGH_TEMP:
                    Toast.makeText(PassengerListActivity.this, R.string.printer_high_temp_alarm, Toast.LENGTH_SHORT).show();
                    break;
                // Motor overheating resets the loop mode like the paper-out case; the delayed
                // re-init message below comes back into this switch as
                // MSG_MOTOR_HIGH_TEMP_INIT_PRINTER.
                case MSG_MOTOR_HIGH_TEMP:
                    loopPrintFlag = 0;
                    Toast.makeText(PassengerListActivity.this, R.string.motor_high_temp_alarm, Toast.LENGTH_SHORT).show();
                    // re-initialise the printer after three minutes
                    handler.sendEmptyMessageDelayed(MSG_MOTOR_HIGH_TEMP_INIT_PRINTER, 180000);
                    break;
                case MSG_MOTOR_HIGH_TEMP_INIT_PRINTER:
                    // The delayed message from the motor case lands here and re-initialises the
                    // printer through printerInit, off the handler's thread.
                    printerInit();
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Reads the status over the binder into printerStatus and returns it; a RemoteException leaves
     * the previous value in place, and that value is returned. Needs mIPosPrinterService to be
     * bound, which happens in onServiceConnected after the bindService call in onCreate.
     */
    public int getPrinterStatus() {
        Log.i("PassengerListActivity", "***** printerStatus" + printerStatus);
        try {
            printerStatus = mIPosPrinterService.getPrinterStatus();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Log.i("PassengerListActivity", "#### printerStatus" + printerStatus);
        return printerStatus;
    }

    public void printerInit() {
        // Hands the init call to ThreadPoolManager as a task, so the remote call is not made on
        // the caller's thread; its outcome goes only to iPosCallback.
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

    /**
     * Receives the printer broadcasts registered in onCreate and maps each action to a handler
     * message with no delay.
     */
    private BroadcastReceiver IPosPrinterStatusListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // An intent without an action is logged and dropped, since every comparison below
            // needs a non-null action.
            if (action == null) {
                Log.d(TAG, "IPosPrinterStatusListener onReceive action = null");
                return;
            }
            Log.d(TAG, "IPosPrinterStatusListener action = " + action);
            if (action.equals(PRINTER_NORMAL_ACTION)) {
                handler.sendEmptyMessageDelayed(MSG_IS_NORMAL, 0);
            } else if (action.equals(PRINTER_PAPERLESS_ACTION)) {
                handler.sendEmptyMessageDelayed(MSG_PAPER_LESS, 0);
            } else if (action.equals(PRINTER_BUSY_ACTION)) {
                handler.sendEmptyMessageDelayed(MSG_IS_BUSY, 0);
            } else if (action.equals(PRINTER_PAPEREXISTS_ACTION)) {
                handler.sendEmptyMessageDelayed(MSG_PAPER_EXISTS, 0);
            } else if (action.equals(PRINTER_THP_HIGHTEMP_ACTION)) {
                handler.sendEmptyMessageDelayed(MSG_THP_HIGH_TEMP, 0);
            } else if (action.equals(PRINTER_THP_NORMALTEMP_ACTION)) {
                handler.sendEmptyMessageDelayed(MSG_THP_TEMP_NORMAL, 0);
            } else if (action.equals(PRINTER_MOTOR_HIGHTEMP_ACTION)) {
                handler.sendEmptyMessageDelayed(MSG_MOTOR_HIGH_TEMP, 0);
            } else if (action.equals(PRINTER_CURRENT_TASK_PRINT_COMPLETE_ACTION)) {
                handler.sendEmptyMessageDelayed(MSG_CURRENT_TASK_PRINT_COMPLETE, 0);
            } else {
                // Any other action becomes MSG_TEST, which iHandlerIntent ignores.
                handler.sendEmptyMessageDelayed(MSG_TEST, 0);
            }
        }
    };

    /**
     * service connect service
     **/
    private ServiceConnection connectService = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Cleared so that later status and print calls see the service as gone.
            mIPosPrinterService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Wraps the binder in the AIDL proxy used by getPrinterStatus, printerInit and the
            // AsyncTaskExample print job.
            mIPosPrinterService = IPosPrinterService.Stub.asInterface(service);
            Toast.makeText(PassengerListActivity.this, "Printer Connected", Toast.LENGTH_SHORT).show();
        }
    };


    private static final String TAG = "PassengerListActivity";
    private static final String VERSION = "V1.1.0";

    private String sNextLineLine = "\n";
    /**
     * 32 dashes, matching the 32-column width the centring helpers assume.
     */
    private String sDottedLine = "--------------------------------";
    private byte[] dottedLine = sDottedLine.getBytes();
    private byte[] nextLine = sNextLineLine.getBytes();
    /**
     * Style byte kept between setCommand calls, starting at 0, so each call changes only the bits
     * it touches.
     */
    private byte FontStyleVal, FontStyleValBold;


    /**
     * Bluetooth socket and stream shared, as statics, by BTPrintingAsyncTask and the two image
     * printers; the stream is assigned only in BTPrintingAsyncTask.doInBackground, so
     * printLogoImage and printQRImage need that task to have run first.
     */
    private static BluetoothSocket mbtSocket;
    private static OutputStream mbtOutputStream;
    /**
     * Connection chosen in BTWrapperActivity, read back in onActivityResult and disconnected after
     * each ESC/POS print, whether it succeeded or failed.
     */
    private static BluetoothConnection selectedBluetoothConnection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters below: views are bound before use, the extras and agent are read before
        // the header text and the spinner listener need them, and the handler exists before the
        // status receiver is registered.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passenger_list);
        ButterKnife.bind(this);
        imageViewBack.setVisibility(View.VISIBLE);

        // The built-in printer and the Sunmi helper are set up on every device; the helper is
        // initialised here, before any print, since onPrintSunmi uses it without further setup.
        printer = Printer.getInstance();
        dbHelper = new DBHelper(PassengerListActivity.this);

        sunmiPrintHelper = new SunmiPrintHelper();
        sunmiPrintHelper.initSunmiPrinterService(this);

        // extras
        bus = getIntent().getExtras().getParcelable(AppConstants.IntentKeys.BUS);
        // The extras bundle must carry the bus, the physical bus, the raw date and the route; the
        // route is replaced by the server's value after each successful fetch.
        physicalBus = getIntent().getExtras().getParcelable("PHYSICAL_BUS");
        sDate = getIntent().getExtras().getString("DATE");
        sRoute = getIntent().getExtras().getString("ROUTE");

        dbHelper = new DBHelper(PassengerListActivity.this);
        // The stored agent id is read once here and reused for every request made from this
        // screen.
        agent = dbHelper.getAllAccessRoles();

        sAgentId = agent.getsAgentId();

        textViewScreenTitle.setText(passenger_list);
        textViewScreenTitle.setTextColor(colorPrimary);
        // The raw date stays in sDate for the request and the hashes, and its display form goes
        // into sUserDate for the screen and the printouts.
        sUserDate = AppConstants.Formats.getUserDate(sDate);
        // sTotalAmount is still empty here, so the label shows no value until a fetch succeeds.
        textViewTotalCollection.setText(TotalAmountL+" "+ sTotalAmount);
        textViewRoute.setText(bus.getsLbName() + "\n" + sTravelDate + " " + sUserDate);

        LinearLayoutManager layoutManager = new LinearLayoutManager(PassengerListActivity.this);
        // Page numbers run in a horizontal strip.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewPages.setLayoutManager(layoutManager);

        // The adapter wraps the same plate list the selection listener indexes, so position i in
        // the spinner is item i of that list.
        ArrayAdapter<PlateNo> adapter = new ArrayAdapter<>(this,
                R.layout.spinner_left, physicalBus.getPlateNoArrayList());
        spinnerPlateNo.setAdapter(adapter);

        String manufacturer = Build.MANUFACTURER, model = Build.MODEL;

        // Only on this manufacturer and model is the CS library object created and the AIDL print
        // service bound; the flag 1 is Context.BIND_AUTO_CREATE. onDestroy repeats the same test
        // before unbinding.
        if(manufacturer.toLowerCase().equals("mobiwire") && model.equals("MP3_Plus")){
            new AndroidGoCSApi(this);
            bindService(getPrintIntent(), serviceConnection, 1);
        }

        spinnerPlateNo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Every selection, including the initial one the Spinner reports after layout,
                // sets the plate and fetches that plate's list, which on success resets paging to
                // the first page.
                plateNo = physicalBus.getPlateNoArrayList().get(i);
                getPassengersList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        handler = new HandlerUtils.MyHandler(iHandlerIntent);

        iPosCallback = new IPosPrinterCallback.Stub() {

            @Override
            public void onRunResult(final boolean isSuccess) throws RemoteException {
                Log.i(TAG, "result:" + isSuccess + "\n");
            }

            @Override
            public void onReturnString(final String value) throws RemoteException {
                Log.i(TAG, "result:" + value + "\n");
            }
        };

        // Explicit bind to the IPos print service on every device; where that service is not
        // installed the bind fails and mIPosPrinterService stays null.
        Intent intent = new Intent();
        intent.setPackage("com.iposprinter.iposprinterservice");
        intent.setAction("com.iposprinter.iposprinterservice.IPosPrintService");

        bindService(intent, connectService, Context.BIND_AUTO_CREATE);

        // The receiver gets the normal, paper, temperature and busy actions; it is unregistered in
        // onDestroy.
        IntentFilter printerStatusFilter = new IntentFilter();

        printerStatusFilter.addAction(PRINTER_NORMAL_ACTION);
        printerStatusFilter.addAction(PRINTER_PAPERLESS_ACTION);
        printerStatusFilter.addAction(PRINTER_PAPEREXISTS_ACTION);
        printerStatusFilter.addAction(PRINTER_THP_HIGHTEMP_ACTION);
        printerStatusFilter.addAction(PRINTER_THP_NORMALTEMP_ACTION);
        printerStatusFilter.addAction(PRINTER_MOTOR_HIGHTEMP_ACTION);
        printerStatusFilter.addAction(PRINTER_BUSY_ACTION);

        registerReceiver(IPosPrinterStatusListener, printerStatusFilter);


    }

    /**
     * Fetches the passenger list for the selected plate and date. Needs agent, physicalBus and
     * plateNo set; it shows the progress dialog, and each outcome of the call hides it again.
     */
    private void getPassengersList() {
        // Without a connection no request is made and the no-internet message is shown.
        if (AppConstants.isConnected(PassengerListActivity.this)) {
            String sKey = null;
            sIMEI = AppConstants.getIMEI(PassengerListActivity.this);
            sIP = AppConstants.getLocalIpAddress();
            // A new AuthKey per call; it is hashed into both keys and also sent as plain text, so
            // the keys and the sent value must come from the same call.
            AuthKey = AppConstants.getAuthKey();

            showProgress();

            // Request key: SHA-512 over agent id, owner id, raw date, bus id, plate id, AuthKey
            // and a fixed salt, then MD5 of that, then calculateHash with AuthKey. The field order
            // matters; if hashing throws, sKey stays null and the request is still sent with it.
            try {
                sKey = AppConstants.SHA.calculateHash(AuthKey,
                        AppConstants.SHA.MD5(
                                AppConstants.SHA.SHA512(agent.getsAgentId() + AppConstants.Status.OWNER_ID +
                                        sDate + physicalBus.getsLbId() + plateNo.getsPlateId() + AuthKey + "YOUR_KEY_SALT")
                        ));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // API key built the same way over a different order that also covers IMEI,
            // coordinates, IP and the platform constants; if hashing throws, sApiKey keeps its
            // value from the previous call.
            try {
                sApiKey = AppConstants.SHA.calculateHash(AuthKey,
                        AppConstants.SHA.MD5(
                                AppConstants.SHA.SHA512(AppConstants.Status.OWNER_ID + agent.getsAgentId() +
                                        sDate + physicalBus.getsLbId() + plateNo.getsPlateId() + sIMEI + sLatitude + sLongitude + sIP + AuthKey + AppConstants.Status.FROM + AppConstants.Status.PLATFORM + AppConstants.Status.LANGUAGE + "YOUR_API_KEY_SALT")
                        ));

            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // The argument order must match the OtappApiService method; the plate id goes last.
            Call<PassengerListDetails> call = OtappApiInstance.getRetrofitInstance().create(OtappApiService.class)
                    .getPassengerDetails(sKey, AppConstants.Status.OWNER_ID, sAgentId, physicalBus.getsLbId(),
                            sDate, String.valueOf(AuthKey), sIMEI, sLatitude, sLongitude, sIP, sApiKey, sAppVersion,
                            AppConstants.Status.ACTIVE, AppConstants.Status.PLATFORM, AppConstants.Status.FROM,
                            AppConstants.Status.LANGUAGE, plateNo.getsPlateId());
            Log.d("tagsss", "URL : " + call.request().url());
            Log.d("tagsss", "Owner Id : " + AppConstants.Status.OWNER_ID);
            Log.d("tagsss", "Agent Id : " + sAgentId);
            Log.d("tagsss", "LB ID : " + physicalBus.getsLbId());
            Log.d("tagsss", "sDate : " + sDate);
            Log.d("tagsss", "IMEI : " + sIMEI);
            Log.d("tagsss", "Latitude : " + sLatitude);
            Log.d("tagsss", "Longitude : " + sLongitude);
            Log.d("tagsss", "IP : " + sIP);
            Log.d("tagsss", "AppVersion : " + sAppVersion);
            Log.d("tagsss", "Active : " + AppConstants.Status.ACTIVE);
            Log.d("tagsss", "FROM : " + AppConstants.Status.FROM);
            Log.d("tagsss", "Plate No : " + plateNo.getsPlateId());
            // Retrofit runs the request in the background and, on Android, delivers these
            // callbacks on the main thread, so views and toasts are touched directly.
            call.enqueue(new Callback<PassengerListDetails>() {
                @Override
                public void onResponse(Call<PassengerListDetails> call, Response<PassengerListDetails> response) {
                    // A missing body, as for an unsuccessful HTTP reply, shows the response
                    // message and hides the dialog through onResponseError.
                    if (response.body() == null) {
                        onResponseError(response.message());
                        return;
                    }
                    hideProgress();
                    // The status is compared against the app's success code, and 405 is handled
                    // separately.
                    if (response.body().getStatus() == AppConstants.Status.SUCCESS) {

                        // On success the server's route replaces the one from the intent and the
                        // passenger rows replace the previous plate's rows.
                        sRoute = response.body().getRoute();
                        passengerArrayList = response.body().getPassengerDetails();
                        Log.d("tagsss", "onResponse: booking id " + response.body().getPassengerDetails().toString());
                        totalSums = response.body().getTotalSums();
                        // Keeps only the last entry: totals of 100 and 250 show 250, and an empty
                        // totals list leaves the previous amount in place.
                        for (int i = 0; i < totalSums.size(); i++) {
                            sTotalAmount = totalSums.get(i).getTotalSum();
                        }
                        textViewTotalCollection.setText(TotalAmountL+" "+ sTotalAmount);
                        onSuccessStatement();
                    } else if (response.body().getStatus() == 405) {
                        // session is no longer valid: clear the stored login and go back to the login screen
                        Toast.makeText(PassengerListActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();

                        dbHelper.deleteAllAgents();
                        dbHelper.deleteAllStandingBuses();

                        AppConstants.Preferences.setStringPreferences(getApplicationContext(),
                                AppConstants.Keys.LOGIN_USERNAME, null);
                        AppConstants.Preferences.setStringPreferences(getApplicationContext(),
                                AppConstants.Keys.LOGIN_PASSWORD, null);

                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                        // NEW_TASK with CLEAR_TOP removes activities above an existing login
                        // screen in its task; this activity itself is not finished here.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {
                        // Any other status only shows the server's message; the list and totals
                        // stay as they were.
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<PassengerListDetails> call, Throwable t) {
                    // Network or conversion failures show the throwable's message; the previous
                    // list stays on screen.
                    hideProgress();
                    Toast.makeText(PassengerListActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            onResponseError(sNoInternet);
        }
    }

    /**
     * Shared end for missing bodies and for no connection: hides the dialog first, then toasts the
     * message.
     */
    public void onResponseError(String message) {
        hideProgress();
        Toast.makeText(PassengerListActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Pages hold 15 rows each, and the count rounds up. For example, 37 passengers gives 37 / 15 =
     * 2 with remainder 7, so 3 pages labelled "1", "2" and "3", with only the first marked
     * selected. Lists of 14 or fewer get no page entries. Each list starts again from its first
     * page, so a plate loaded after another shows and prints only its own pages and rows.
     */
    private void onSuccessStatement() {
        pageInfoArrayList.clear();
        filteredStatementArrayList = new ArrayList<>();
        start = 0;
        end = 15;
        sPage = "";
        // Exactly 15 rows pass this test and get a single page "1", so the strip appears with one
        // entry while the list below shows all rows and sPage stays empty.
        if (passengerArrayList.size() > 14) {
            int Count = (passengerArrayList.size() / 15);
            int reminder = passengerArrayList.size() % 15;

            if (reminder != 0) {
                Count += 1;
            }
            Log.d("Log", "Passengers Count : " + passengerArrayList.size());
            Log.d("Log", "Count : " + Count);

            for (int i = 0; i < Count; i++) {
                boolean isSelected = true;
                if (i == 0) {
                    isSelected = true;
                } else {
                    isSelected = false;
                }

                PageInfo pageInfo = new PageInfo("" + (i + 1), isSelected);
                pageInfoArrayList.add(pageInfo);
            }
        }
        // here we set adapter for displaying data in listview
        if (passengerArrayList.size() > 15) {
            for (int i = start; i < end; i++) {
                Passenger passenger = passengerArrayList.get(i);
                filteredStatementArrayList.add(passenger);
            }

            // This label is printed as the footer of each printout while page one is selected.
            sPage = "Page " + 1;

            passengerAdapter = new PassengerAdapter(PassengerListActivity.this, filteredStatementArrayList);
            listViewStatement.setAdapter(passengerAdapter);
        } else {
            passengerAdapter = new PassengerAdapter(PassengerListActivity.this, passengerArrayList);
            listViewStatement.setAdapter(passengerAdapter);
        }
        // The strip is hidden whenever no page entries were built.
        if (pageInfoArrayList.size() != 0) {
            pageAdapter = new PageAdapter(PassengerListActivity.this, pageInfoArrayList, this);
            recyclerViewPages.setAdapter(pageAdapter);
            relativeLayoutPages.setVisibility(View.VISIBLE);
        } else {
            relativeLayoutPages.setVisibility(View.GONE);
        }

    }

    /**
     * Connection to the AIDL print service bound only on the MP3_Plus device; it fills or clears
     * the static printInterfaceService.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override

        public void onServiceConnected(ComponentName name, IBinder service) {

            Log.d("TestApp","aidl connect success");

            printInterfaceService = PrinterInterface.Stub.asInterface(service);

        }

        @Override

        public void onServiceDisconnected(ComponentName name) {

            Log.d("TestApp ","aidl connect fail");
            Toast.makeText(PassengerListActivity.this, "Failed", Toast.LENGTH_SHORT).show();
            printInterfaceService = null;

        }

    };

    /**
     * Explicit intent for that AIDL print service, naming its action and package so the bind
     * targets that one service.
     */
    private Intent getPrintIntent() {

        Intent intent = new Intent();

        intent.setAction("android.intent.action.START_PRINTER_SERVICE_AIDL");

        intent.setPackage("com.sagereal.CsPrinter");

        return intent;

    }

    @Override
    protected void onResume() {
        // Checked on every resume: when the default locale's display language is not English, the
        // user is told, the process default is set to English and the system language settings
        // open in a new task.
        super.onResume();

        Log.d("Log", "Language : " + Locale.getDefault().getDisplayLanguage());
        if (!Locale.getDefault().getDisplayLanguage().equals("English")) {
            Toast.makeText(this, "This app supports only english language, Please select english language", Toast.LENGTH_SHORT).show();
            Locale.setDefault(Locale.ENGLISH);
            Intent intent = new Intent("android.settings.LOCALE_SETTINGS");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * on print layout
     **/
    @OnClick(R.id.textViewPrint)
    void onPrint() {
        // checkPaper returns true in every case, so a print always goes on to the brand dispatch
        // below; every path prints from passengerArrayList, including its first row for the plate
        // line, so a list must have been loaded and hold at least one row.
        if (checkPaper()) {
            String model = Build.MODEL;
            String brand = AppConstants.getDeviceName(this);
            Toast.makeText(this,brand+"Printing...."+model,Toast.LENGTH_LONG).show();
            // SUNMI is compared with exact case, while the other brands are lowercased first.
            if (brand.equals("SUNMI")) {
                onPrintSunmi();
            } else {
                // On mobiwire devices the MP3_Plus model prints through the CS library, any other
                // model through the built-in Printer API.
                if(brand.toLowerCase().equals("mobiwire")){
                    if(Build.MODEL.equals("MP3_Plus")){
                        onMobiPrint();
                    } else {
                        onPrintData();
                    }
                } else if(brand.toLowerCase().equals("alps")){
                    // alps devices print through the IPos AIDL service on a background task.
                    onPrintQ1Q2();
                } else {
                    // Any other brand picks a Bluetooth printer; printing continues in
                    // onActivityResult once the picker returns.
                    startBluetoothConnection();
                }
            }
        }
    }

    /**
     * Checks paper through the built-in printer on every device; status 0 and 2 toast a warning
     * except on SUNMI and alps, and the method returns true whatever the status.
     */
    public boolean checkPaper() {
        String brand;

        /**********
         * Check the paper status of the printer
         ***************************/
        brand = AppConstants.getDeviceName(this);


        int printerStatus = printer.getPaperStatus();
        if (printerStatus == 0) {
            if (!brand.equals("SUNMI") && !brand.toLowerCase().equals("alps")) {
                Toast.makeText(PassengerListActivity.this, sNoPaper, Toast.LENGTH_SHORT).show();
            }
        } else if (printerStatus == 2) {
            if (!brand.equals("SUNMI") && !brand.toLowerCase().equals("alps")) {
                Toast.makeText(PassengerListActivity.this, "Paper Error", Toast.LENGTH_SHORT).show();
            }
        }

        brand.equals("MobiWire");
        return true;
    }

    /**
     * Checks whether the built-in printer is ready to print
     *
     * @return true when printing can start
     */
    private boolean checkPrinterStatus() {

        /*********
         * Check the status of the printer
         ***************************/

        // The return value is an int code, so it is converted into the enumeration type
        CurrentPrinterStatusEnum sts = CurrentPrinterStatusEnum.fromCode(printer.getCurrentPrinterStatus());
        // Returns true only for a healthy printer with no job running and a passing voltage check,
        // or for low power, which is let through without a message; the listed failure states
        // toast their reason and return false.
        switch (sts) {
            case PRINTER_STATUS_OK:
                if (printer.isPrinterOperation()) {
                    Toast.makeText(this, sIsPrinterOperation, Toast.LENGTH_SHORT).show();
                } else {
                    if (printer.voltageCheck()) {
                        /**start printing*/
                        return true;
                    } else {
                        Toast.makeText(this, sVoltageError, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case PRINTER_STATUS_NO_PAPER:
                Toast.makeText(this, sNoPaper, Toast.LENGTH_SHORT).show();
                break;
            case PRINTER_STATUS_NO_REACTION:
                Toast.makeText(this, sNoReaction, Toast.LENGTH_SHORT).show();
                break;
            case PRINTER_STATUS_GET_FAILE:
                Toast.makeText(this, sGetFail, Toast.LENGTH_SHORT).show();
                break;
            case PRINTER_STATUS_LOW_POWER:
                return true;
        }
        return false;
    }

    /**
     * print data
     **/
    private void onPrintData() {
        // Same decision table as checkPrinterStatus, but it prints instead of returning: a healthy
        // idle printer with good voltage prints, and low power prints after a warning.
        CurrentPrinterStatusEnum sts = CurrentPrinterStatusEnum.fromCode(printer.getCurrentPrinterStatus());

        switch (sts) {
            case PRINTER_STATUS_OK:
                if (printer.isPrinterOperation()) {
                    Toast.makeText(this, sIsPrinterOperation, Toast.LENGTH_SHORT).show();
                } else {
                    if (printer.voltageCheck()) {
                        /**start printing*/
                        onPrintStatement();
                    } else {
                        Toast.makeText(this, sVoltageError, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case PRINTER_STATUS_NO_PAPER:
                Toast.makeText(this, sNoPaper, Toast.LENGTH_SHORT).show();
                break;
            case PRINTER_STATUS_NO_REACTION:
                Toast.makeText(this, sNoReaction, Toast.LENGTH_SHORT).show();
                break;
            case PRINTER_STATUS_GET_FAILE:
                Toast.makeText(this, sGetFail, Toast.LENGTH_SHORT).show();
                break;
            case PRINTER_STATUS_LOW_POWER:
                Toast.makeText(PassengerListActivity.this, sLowPower, Toast.LENGTH_SHORT).show();
                onPrintStatement();
                break;
        }

    }

    /**
     * print layout
     **/
    private void onPrintStatement() {
        try {
            // getCenterText splits into 32-character chunks and only the first chunk is printed,
            // so title text past 32 characters does not appear.
            printer.printText(getCenterText("OTAPP BUS").get(0), 1, false);
            printer.printText(getCenterText(Passenger_List).get(0), 1, false);
            printer.printText("");
            printer.printText(date + " : " + sUserDate, 1, false);
            printer.printText(sBusNameL + " : " + bus.getsLbName(), 1, false);
            // The plate line comes from the first passenger row, not from the spinner selection.
            printer.printText(sBusNoL + " " + passengerArrayList.get(0).getsPlateNo(), 1, false);
            printer.printText(route + " : " + sRoute, 1, false);
            printer.printText(sDottedLine, 1, false);

            // For long lists only the selected page prints, numbered by position in the whole
            // list: page 2 prints rows 16 to 30.
            if (passengerArrayList.size() > 15) {
                for (int i = start; i < end; i++) {
                    Passenger passenger = passengerArrayList.get(i);
                    printer.printText((i + 1) + ") " + passenger.getsSeatNo() + " - " + passenger.getsPassengerName() + "\n" + Phone_No + " +" + passenger.getsPhone()
                                    + "\n" + agent_name + " : " + passenger.getsAgent() + "\n" + Sub_route + " " + passenger.getsSubRoute()+"\n" + boarding + " : " + passenger.getsBoarding()+
                                    "\n" + dropping + " : " + passenger.getsDropping()+
                                    "\n" + Fare + " " + passenger.getsTotalFare(),
                            1, false);
                }
            } else {
                for (int i = 0; i < passengerArrayList.size(); i++) {
                    Passenger passenger = passengerArrayList.get(i);
                    printer.printText((i + 1) + ") " + passenger.getsSeatNo() + " - " + passenger.getsPassengerName() + "\n" + Phone_No + " +" + passenger.getsPhone()
                                    + "\n" + agent_name + " : " + passenger.getsAgent() + "\n" + Sub_route + " " + passenger.getsSubRoute()+"\n" + boarding + " : " + passenger.getsBoarding()+
                                    "\n" + dropping + " : " + passenger.getsDropping()+
                                    "\n" + Fare + " " + passenger.getsTotalFare(),
                            1, false);
                }
            }

            printer.printText("");
            // Decides the footer: a page that is not the last prints its page label without
            // totals. With 37 rows, page 1 has end 15, which differs from 37, so no total; page 3
            // has end 37, so the total prints. Lists of 15 rows or fewer always take the total
            // branch.
            if (end != passengerArrayList.size() && passengerArrayList.size() > 15) {
                printer.printText("\n");
                printer.printText("\n");
                printer.printText("\n");
                if (!sPage.equals("")) {
                    printer.printText(getCenterText(sPage).get(0), 1, false);
                    printer.printText("\n");
                    printer.printText("\n");
                }
                printer.printEndLine();
            } else {
                printer.printText(sDottedLine, 1, false);
                printer.printText(TotalAmountL + " " + sTotalAmount, 1, false);
                printer.printText("\n");
                printer.printText("\n");
                printer.printText("\n");
                if (!sPage.equals("")) {
                    printer.printText(getCenterText(sPage).get(0), 1, false);
                    printer.printText("\n");
                    printer.printText("\n");
                }
                printer.printEndLine();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same layout as onPrintStatement through static CsPrinter calls, reached only from the
     * mobiwire MP3_Plus branch of onPrint; onCreate creates the CS library object under a matching
     * manufacturer and model check. The six extra arguments are the same for every line.
     */
    private void onMobiPrint(){
        try {
            CsPrinter.printText_FullParm(getCenterText("OTAPP BUS").get(0),0,0,1,0,false,false);
            CsPrinter.printText_FullParm(getCenterText(Passenger_List).get(0),0,0,1,0,false,false);
            CsPrinter.printText_FullParm("",0,0,1,0,false,false);
            CsPrinter.printText_FullParm(date + " : " + sUserDate,0,0,1,0,false,false);
            CsPrinter.printText_FullParm(sBusNameL + " "  + bus.getsLbName(),0,0,1,0,false,false);
            CsPrinter.printText_FullParm(sBusNoL + " " + passengerArrayList.get(0).getsPlateNo(),0,0,1,0,false,false);
            CsPrinter.printText_FullParm(route + " : " + sRoute,0,0,1,0,false,false);
            CsPrinter.printText_FullParm(sDottedLine,0,0,1,0,false,false);

            if (passengerArrayList.size() > 15) {
                for (int i = start; i < end; i++) {
                    Passenger passenger = passengerArrayList.get(i);
                    CsPrinter.printText_FullParm((i + 1) + ") " + passenger.getsSeatNo() + " - " + passenger.getsPassengerName() + "\n" + Phone_No + " +" + passenger.getsPhone()
                                    + "\n" + agent_name + " : " + passenger.getsAgent() + "\n" + Sub_route + " " + passenger.getsSubRoute()+"\n" + boarding + " : " + passenger.getsBoarding()+
                                    "\n" + dropping + " : " + passenger.getsDropping()+
                                    "\n" + Fare + " " + passenger.getsTotalFare(),
                            0,0,1,0,false,false);
                }
            } else {
                for (int i = 0; i < passengerArrayList.size(); i++) {
                    Passenger passenger = passengerArrayList.get(i);
                    CsPrinter.printText_FullParm((i + 1) + ") " + passenger.getsSeatNo() + " - " + passenger.getsPassengerName() + "\n" + Phone_No + " +" + passenger.getsPhone()
                                    + "\n" + agent_name + " : " + passenger.getsAgent() + "\n" + Sub_route + " " + passenger.getsSubRoute()+"\n" + boarding + " : " + passenger.getsBoarding()+
                                    "\n" + dropping + " : " + passenger.getsDropping()+
                                    "\n" + Fare + " " + passenger.getsTotalFare(),
                            0,0,1,0,false,false);
                }
            }

            CsPrinter.printText_FullParm("",0,0,1,0,false,false);
            if (end != passengerArrayList.size() && passengerArrayList.size() > 15) {
                CsPrinter.printText_FullParm("\n",0,0,1,0,false,false);
                CsPrinter.printText_FullParm("\n",0,0,1,0,false,false);
                CsPrinter.printText_FullParm("\n",0,0,1,0,false,false);
                if (!sPage.equals("")) {
                    CsPrinter.printText_FullParm(getCenterText(sPage).get(0),0,0,1,0,false,false);
                    CsPrinter.printText_FullParm("\n",0,0,1,0,false,false);
                    CsPrinter.printText_FullParm("\n",0,0,1,0,false,false);
                }
            } else {
                CsPrinter.printText_FullParm(sDottedLine,0,0,1,0,false,false);
                CsPrinter.printText_FullParm(TotalAmountL + " " + sTotalAmount,0,0,1,0,false,false);
                CsPrinter.printText_FullParm("\n",0,0,1,0,false,false);
                CsPrinter.printText_FullParm("\n",0,0,1,0,false,false);
                CsPrinter.printText_FullParm("\n",0,0,1,0,false,false);
                if (!sPage.equals("")) {
                    CsPrinter.printText_FullParm(getCenterText(sPage).get(0),0,0,1,0,false,false);
                    CsPrinter.printText_FullParm("\n",0,0,1,0,false,false);
                    CsPrinter.printText_FullParm("\n",0,0,1,0,false,false);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * when a page is selected
     *
     * @param pageInfo
     */
    @Override
    public void onPageChanged(PageInfo pageInfo) {
        // Finds the tapped page by its label, marks only that entry selected and shows its rows.
        for (int j = 0; j < pageInfoArrayList.size(); j++) {
            PageInfo pageInfo1 = pageInfoArrayList.get(j);
            if (pageInfo.getsPageNo().equals(pageInfo1.getsPageNo())) {
                // The label is the page number text built in onSuccessStatement. Page 3 of 37 rows
                // gives 45, so start 30 and end 45, clamped to 37: rows 31 to 37 show and sPage
                // becomes "Page 3".
                int Count = Integer.parseInt(pageInfo1.getsPageNo());
                int count = Count * 15;
                start = count - 15;
                end = count;
                // The clamp keeps end within the list, so on the last page end equals the size,
                // which the print footer test takes as the last page.
                if (end > passengerArrayList.size()) {
                    end = passengerArrayList.size();
                }
                filteredStatementArrayList = new ArrayList<>();
                for (int i = start; i < end; i++) {
                    Passenger passenger = passengerArrayList.get(i);
                    filteredStatementArrayList.add(passenger);
                }

                sPage = "Page " + Count;

                passengerAdapter = new PassengerAdapter(PassengerListActivity.this, filteredStatementArrayList);
                listViewStatement.setAdapter(passengerAdapter);
                passengerAdapter.notifyDataSetChanged();
                Log.d("Log", "Start : " + start);
                Log.d("Log", "End : " + end);
                pageInfoArrayList.get(j).setSelected(true);
            } else {
                pageInfoArrayList.get(j).setSelected(false);
            }
        }
        // Redraws the strip after the selected flags change.
        pageAdapter.notifyDataSetChanged();
    }

    /**
     * loop to get the empty space
     * @param route
     * @return
     */
    private String getEmptySpaces(String route) {
        // Pads to 32 columns: returns 32 minus the text length in spaces, for example 25 for a
        // 7-character text, and none for 32 or more characters.
        String sEmptySpaces = "";
        int Count = 32;
        int Current_Length = route.length();

        if (Count > Current_Length) {
            Log.d("Log", "true");

            do {
                Current_Length += 1;
                sEmptySpaces += " ";
            } while (Count > Current_Length);
        }
        Log.d("Log", "Empty Spec : " + sEmptySpaces.length());
        Log.d("Log", "Current Length : " + Current_Length);
        Log.d("Log", "");
        return sEmptySpaces;
    }

    /**
     * cycle to get the blank space
     * @param route
     * @return
     */
    private String getSrNo(String route) {
        // Pads to 3 columns: "7" gives two spaces, "12" one, and "123" or longer none.
        String sEmptySpaces = "";
        int Count = 3;
        int Current_Length = route.length();

        if (Count > Current_Length) {
            Log.d("Log", "true");

            do {
                Current_Length += 1;
                sEmptySpaces += " ";
            } while (Count > Current_Length);
        }
        Log.d("Log", "Empty Spec : " + sEmptySpaces.length());
        Log.d("Log", "Current Length : " + Current_Length);
        Log.d("Log", "");
        return sEmptySpaces;
    }

    /**
     * center text
     * @param text
     * @return
     */
    private List<String> getCenterText(String text) {
        // Splits the text into 32-character chunks, the ones shorter than 32 prefixed with
        // centring spaces.
        List<String> messages = new ArrayList<>();
        int messageLength = 32;
        // Padding comes from the whole text, not the chunk: a 14-character title gets (32 - 14) /
        // 2 = 9 spaces. For a 40-character text the short last chunk has 8 characters and gets (32
        // - 40 % 32) / 2 = 12 spaces. An empty text gives an empty list.
        for (int i = 0; i < text.length(); i += messageLength) {
            String subMessage = text.substring(i, Math.min(i + messageLength, text.length()));
            if (subMessage.length() < 32) {
                subMessage = getEmptySpacesForCenterText(text) + subMessage;
            }
            messages.add(subMessage);
            Log.d("Log", String.format("Message : %s", subMessage));
        }
        return messages;
    }

    /**
     * empty spaces needed to center the text
     * @param text
     * @return
     */
    private String getEmptySpacesForCenterText(String text) {
        // Half the free columns of the last 32-column line, rounded down: 9 characters give (32 -
        // 9) / 2 = 11 spaces, 40 characters give (32 - 8) / 2 = 12. A multiple of 32 would give
        // 16, but getCenterText never pads a full chunk.
        int Count = 32;
        int Current_Length = text.length();
        String space = "";

        Log.d("Log", String.format("Length of Message : %d", Current_Length));

        if (Current_Length < Count) {
            Count = Count - Current_Length;
            Log.d("Log", String.format("Count : %d", Count));
        } else {
            int reminder = Current_Length % 32;
            Count = 32 - reminder;

            Log.d("Log", String.format("Reminder : %d", reminder));
            Log.d("Log", String.format("Count : %d", Count));
        }
        Count = Count / 2;
        space = createEmptySpaces(Count);
        return space;
    }

    /**
     * create empty
     * @param count
     * @return
     */
    private String createEmptySpaces(int count) {
        // A count of zero or less gives an empty string.
        String space = "";

        for (int i = 0; i < count; i++) {
            space += " ";
        }
        return space;
    }

    /**
     * Connection to the woyou print service bound by connectPrinter; it prints as soon as the
     * service connects and binds again when it disconnects.
     */
    ServiceConnection connService = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {

            Toast.makeText(PassengerListActivity.this, "Printer Disconnected", Toast.LENGTH_SHORT).show();
            connectPrinter();
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The proxy is kept in woyouService, and printing then starts at once through
            // onPrintSunmi.
            woyouService = IWoyouService.Stub.asInterface(service);

            Toast.makeText(PassengerListActivity.this, "Printer Connected", Toast.LENGTH_SHORT).show();

            onPrintSunmi();
        }

        @Override
        public void onBindingDied(ComponentName name) {
        }

        @Override
        public void onNullBinding(ComponentName name) {
        }
    };

    private IWoyouService woyouService = null;

    /**
     * Result callback for the woyou service: success and returned strings show toasts, while
     * raised exceptions and print results are ignored.
     */
    ICallback callback = new ICallback.Stub() {

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onRunResult(boolean isSuccess) throws RemoteException {

            Toast.makeText(PassengerListActivity.this, "Success", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onReturnString(String result) throws RemoteException {
            Toast.makeText(PassengerListActivity.this, "Error While Printing : " + result, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onRaiseException(int code, String msg) throws RemoteException {
        }

        @Override
        public void onPrintResult(int code, String msg) throws RemoteException {
        }
    };

    /**
     * Explicit bind to the woyou print service with auto-create; connService receives the
     * connection.
     */
    private void connectPrinter(){
        Intent intent = new Intent();
        intent.setPackage("woyou.aidlservice.jiuiv5");
        intent.setAction("woyou.aidlservice.jiuiv5.IWoyouService");
        bindService(intent, connService, Context.BIND_AUTO_CREATE);
    }

    SunmiPrintHelper sunmiPrintHelper;

    /**
     * Same layout again through sunmiPrintHelper with the same 24 argument throughout, each piece
     * starting with a newline instead of ending with one; the final newlines leave blank lines
     * after the footer.
     */
    private void onPrintSunmi() {
        try {
            sunmiPrintHelper.printText("\n" + getCenterText("Otapp Bus").get(0), 24, true, false, 0);
            sunmiPrintHelper.printText("\n" + getCenterText(Passenger_List).get(0), 24, false, false, 0);
            sunmiPrintHelper.printText("\n", 24, false, false, 0);
            sunmiPrintHelper.printText("\n" + date + " : " + sUserDate, 24, false, false, 0);
            sunmiPrintHelper.printText("\n" + sBusNameL + " "  + bus.getsLbName(), 24, false, false, 0);
            sunmiPrintHelper.printText("\n" + sBusNoL + " " + passengerArrayList.get(0).getsPlateNo(), 24, false, false, 0);
            sunmiPrintHelper.printText("\n" + route + " : " + sRoute, 24, false, false, 0);
            sunmiPrintHelper.printText("\n" + sDottedLine, 24, false, false, 0);

            if (passengerArrayList.size() > 15) {
                for (int i = start; i < end; i++) {
                    Passenger passenger = passengerArrayList.get(i);
                    sunmiPrintHelper.printText("\n" + (i + 1) + ") " + passenger.getsSeatNo() + " - " + passenger.getsPassengerName() + "\n" + Phone_No + " +" + passenger.getsPhone()
                            + "\n" + agent_name + " : " + passenger.getsAgent() + "\n" + Sub_route + " " + passenger.getsSubRoute()+"\n" + boarding + " : " + passenger.getsBoarding()+
                            "\n" + dropping + " : " + passenger.getsDropping()+
                            "\n" + Fare + " " + passenger.getsTotalFare(), 24, false, false, 0);
                }
            } else {
                for (int i = 0; i < passengerArrayList.size(); i++) {
                    Passenger passenger = passengerArrayList.get(i);
                    sunmiPrintHelper.printText("\n" + (i + 1) + ") " + passenger.getsSeatNo() + " - " + passenger.getsPassengerName() + "\n" + Phone_No + " +" + passenger.getsPhone()
                            + "\n" + agent_name + " : " + passenger.getsAgent() + "\n" + Sub_route + " " + passenger.getsSubRoute()+"\n" + boarding + " : " + passenger.getsBoarding()+
                            "\n" + dropping + " : " + passenger.getsDropping()+
                            "\n" + Fare + " " + passenger.getsTotalFare(), 24, false, false, 0);
                }
            }

            sunmiPrintHelper.printText("\n", 24, false, false, 0);
            // The same last-page test as the other back ends picks between the page label alone
            // and dashed line, total and page label.
            if (end != passengerArrayList.size() && passengerArrayList.size() > 15) {
                sunmiPrintHelper.printText("\n", 24, false, false, 0);
                sunmiPrintHelper.printText("\n", 24, false, false, 0);
                sunmiPrintHelper.printText("\n", 24, false, false, 0);
                if (!sPage.equals("")) {
                    sunmiPrintHelper.printText("\n" + getCenterText(sPage).get(0), 24, false, false, 0);
                }
            } else {
                sunmiPrintHelper.printText("\n" + sDottedLine, 24, false, false, 0);
                sunmiPrintHelper.printText("\n" + TotalAmountL + " " + sTotalAmount, 24, true, false, 0);
                sunmiPrintHelper.printText("\n", 24, false, false, 0);
                sunmiPrintHelper.printText("\n", 24, false, false, 0);
                if (!sPage.equals("")) {
                    sunmiPrintHelper.printText("\n" + getCenterText(sPage).get(0), 24, false, false, 0);
                }
            }
            sunmiPrintHelper.printText("\n\n\n\n", 24, false, false, 0);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the shared progress dialog, then prints on a background AsyncTask whose onPostExecute
     * closes the dialog.
     */
    private void onPrintQ1Q2(){
        AppConstants.showProgressDialog(PassengerListActivity.this);
        new AsyncTaskExample().execute("Printing");
    }

    @OnClick(R.id.imageViewBack)
    void onBack() {
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the shared progress dialog when the activity leaves the foreground, so a fetch or
        // print dialog is not left open.
        AppConstants.closeProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases what onCreate registered and bound.
        unregisterReceiver(IPosPrinterStatusListener);
        unbindService(connectService);
        // Same manufacturer and model test as in onCreate, so unbindService is only called for a
        // connection bound there.
        if (Build.MANUFACTURER.toLowerCase().equals("mobiwire") && Build.MODEL.equals("MP3_Plus")) {
            unbindService(serviceConnection);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));

    }

    private void showProgress() {
        // Skips when a dialog is already showing, so quick repeat selections do not stack dialogs.
        if (!AppConstants.isProgressDialogShowing())
            AppConstants.showProgressDialog(PassengerListActivity.this);
    }

    private void hideProgress() {
        AppConstants.closeProgressDialog();
    }

    /**
     * Sends the whole printout to the IPos service off the main thread, since each call crosses
     * the binder; text calls add lines in order and printerPerformPrint comes after all of them.
     */
    private class AsyncTaskExample extends AsyncTask<String, String, String>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                mIPosPrinterService.printSpecifiedTypeText("\n" + getCenterText("Otapp Bus").get(0), "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + getCenterText(Passenger_List).get(0), "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n", "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + date + " : " + sUserDate, "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + sBusNameL + " " + bus.getsLbName(), "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + sBusNoL + " " + passengerArrayList.get(0).getsPlateNo(), "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + route + " : " + sRoute, "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + sDottedLine, "ST", 24, iPosCallback);

                // Rows follow the same page rule as the other back ends.
                if (passengerArrayList.size() > 15) {
                    for (int i = start; i < end; i++) {
                        Passenger passenger = passengerArrayList.get(i);
                        mIPosPrinterService.printSpecifiedTypeText("\n" + (i + 1) + ") " + passenger.getsSeatNo() + " - " + passenger.getsPassengerName() + "\n" + Phone_No + " +" + passenger.getsPhone()
                                + "\n" + agent_name + " : " + passenger.getsAgent() + "\n" + Sub_route + " " + passenger.getsSubRoute()+"\n" + boarding + " : " + passenger.getsBoarding()+
                                "\n" + dropping + " : " + passenger.getsDropping()+
                                "\n" + Fare + " " + passenger.getsTotalFare(), "ST", 24, iPosCallback);
                    }
                } else {
                    for (int i = 0; i < passengerArrayList.size(); i++) {
                        Passenger passenger = passengerArrayList.get(i);
                        mIPosPrinterService.printSpecifiedTypeText("\n" + (i + 1) + ") " + passenger.getsSeatNo() + " - " + passenger.getsPassengerName() + "\n" + Phone_No + " +" + passenger.getsPhone()
                                + "\n" + agent_name + " : " + passenger.getsAgent() + "\n" + Sub_route + " " + passenger.getsSubRoute()+"\n" + boarding + " : " + passenger.getsBoarding()+
                                "\n" + dropping + " : " + passenger.getsDropping()+
                                "\n" + Fare + " " + passenger.getsTotalFare(), "ST", 24, iPosCallback);
                    }
                }

                mIPosPrinterService.printSpecifiedTypeText("\n", "ST", 24, iPosCallback);
                if (end != passengerArrayList.size() && passengerArrayList.size() > 15) {
                    mIPosPrinterService.printSpecifiedTypeText("\n", "ST", 24, iPosCallback);
                    mIPosPrinterService.printSpecifiedTypeText("\n", "ST", 24, iPosCallback);
                    mIPosPrinterService.printSpecifiedTypeText("\n", "ST", 24, iPosCallback);
                    if (!sPage.equals("")) {
                        mIPosPrinterService.printSpecifiedTypeText("\n" + getCenterText(sPage).get(0), "ST", 24, iPosCallback);
                    }
                } else {
                    mIPosPrinterService.printSpecifiedTypeText("\n" + sDottedLine, "ST", 24, iPosCallback);
                    mIPosPrinterService.printSpecifiedTypeText("\n" + TotalAmountL + " " + sTotalAmount, "ST", 24, iPosCallback);
                    mIPosPrinterService.printSpecifiedTypeText("\n", "ST", 24, iPosCallback);
                    mIPosPrinterService.printSpecifiedTypeText("\n", "ST", 24, iPosCallback);
                    if (!sPage.equals("")) {
                        mIPosPrinterService.printSpecifiedTypeText("\n" + getCenterText(sPage).get(0), "ST", 24, iPosCallback);
                    }
                }
                mIPosPrinterService.printSpecifiedTypeText("\n\n\n\n", "ST", 24, iPosCallback);

                // Called once, after all the text, with the 160 argument passed as is; its outcome
                // goes to iPosCallback.
                mIPosPrinterService.printerPerformPrint(160, iPosCallback);
            } catch (Exception e) {
                e.printStackTrace();
                // Toasts need the main thread; this runs on a background thread
                runOnUiThread(() -> Toast.makeText(PassengerListActivity.this, "RE - " + e.getMessage(), Toast.LENGTH_SHORT).show());

            }
            // The result is "Success" even after an exception, so onPostExecute closes the dialog
            // in both cases.
            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            AppConstants.closeProgressDialog();
        }
    }

    /**
     * Opens the Bluetooth picker; request code 8960 is not checked when the result comes back.
     */
    protected void startBluetoothConnection() {
        Toast.makeText(this, "Starting Bluetooth", Toast.LENGTH_SHORT).show();
        startActivityForResult(new Intent(this, BTWrapperActivity.class), 8960);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Log.d(TAG, "onActivityResult: "+requestCode);

        try {
            // Whatever the request or result code, the connection left by BTWrapperActivity is
            // read; null means nothing was picked, and only a log line is written.
            selectedBluetoothConnection = BTWrapperActivity.getBluetoothConnection();
            if (selectedBluetoothConnection != null) {
                Log.d(TAG, "onActivityResult: connected Device Name ====" + selectedBluetoothConnection.getDevice().getName());
                Toast.makeText(this, "Printing", Toast.LENGTH_SHORT).show();
                printBluetooth();
            } else {
                Log.d(TAG, "onActivityResult: NULL");
            }
        }catch (Exception ex){
            ex.printStackTrace();
            Toast.makeText(this, "E1 - "+ex.getMessage(), Toast.LENGTH_SHORT).show();
            Log.d(TAG, "onActivityResult: BT ERROR - "+ex.getMessage());
        }

    }

    /**
     * Prints the ESC/POS job over the picked connection on a background task; both success and
     * error disconnect it and call bluetoothON.
     */
    private void printBluetooth() {
        new AsyncBluetoothEscPosPrint(
                this,
                new AsyncEscPosPrint.OnPrintFinished() {
                    @Override
                    public void onError(AsyncEscPosPrinter asyncEscPosPrinter, int codeException) {
                        selectedBluetoothConnection.disconnect();
                        bluetoothON();
                        Log.e("Async.OnPrintFinished", "AsyncEscPosPrint.OnPrintFinished : An error occurred !");
                    }

                    @Override
                    public void onSuccess(AsyncEscPosPrinter asyncEscPosPrinter) {
                        Toast.makeText(PassengerListActivity.this, "Print is finished !", Toast.LENGTH_SHORT).show();
                        selectedBluetoothConnection.disconnect();
                        bluetoothON();
                        Log.i("Async.OnPrintFinished", "AsyncEscPosPrint.OnPrintFinished : Print is finished !");
                    }
                }
        ).execute(this.getAsyncEscPosPrinter(selectedBluetoothConnection));
    }

    public void bluetoothON() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.isEnabled();
        }
    }

    /**
     * Asynchronous printing
     */
    public AsyncEscPosPrinter getAsyncEscPosPrinter(DeviceConnection printerConnection) {
        // Builds the whole printout as one string in which each line starts with an [L] or [C]
        // tag, [C] for the titles and the page label; the constructor arguments are passed to
        // AsyncEscPosPrinter as they are.
        AsyncEscPosPrinter printer = new AsyncEscPosPrinter(printerConnection, 203, 48f, 32);

        String footer = "";
        String message = "";

        // Each passenger becomes seven tagged lines, numbered by position in the whole list; long
        // lists take only the selected page.
        if (passengerArrayList.size() > 15) {
            for (int i = start; i < end; i++) {
                Passenger passenger = passengerArrayList.get(i);
                message += "[L]" + (i + 1) + ") " + passenger.getsSeatNo() + " - " + passenger.getsPassengerName()
                        + "\n[L]" + Phone_No + " +" + passenger.getsPhone()
                        + "\n[L]" + agent_name + " : " + passenger.getsAgent()
                        + "\n[L]" + Sub_route + " " + passenger.getsSubRoute()
                        + "\n[L]" + boarding + " : " + passenger.getsBoarding()
                        + "\n[L]" + dropping + " : " + passenger.getsDropping()
                        + "\n[L]" + Fare + " " + passenger.getsTotalFare() + "\n";
            }
        } else {
            for (int i = 0; i < passengerArrayList.size(); i++) {
                Passenger passenger = passengerArrayList.get(i);
                message += "[L]" + (i + 1) + ") " + passenger.getsSeatNo() + " - " + passenger.getsPassengerName()
                        + "\n[L]" + Phone_No + " +" + passenger.getsPhone()
                        + "\n[L]" + agent_name + " : " + passenger.getsAgent()
                        + "\n[L]" + Sub_route + " " + passenger.getsSubRoute()
                        + "\n[L]" + boarding + " : " + passenger.getsBoarding()
                        + "\n[L]" + dropping + " : " + passenger.getsDropping()
                        + "\n[L]" + Fare + " " + passenger.getsTotalFare() + "\n";
            }
        }

        // On a page that is not the last, the footer is only the page label, or empty when there
        // is none; the last page or a short list gets the total between two dashed lines.
        if (end != passengerArrayList.size() && passengerArrayList.size() > 15) {
            if (!sPage.equals("")) {
                footer = "\n[C]" + sPage + "\n";
            }
        } else {
            footer += "[L]--------------------------------" + "\n";
            footer += "[L]" + TotalAmountL + " " + sTotalAmount + "\n";
            footer += "[L]--------------------------------" + "\n";
            if (!sPage.equals("")) {
                footer += "\n[C]" + sPage + "\n";
            }
        }

        // Header, rows and footer joined into one string; the trailing tagged empty lines add
        // blank space after the footer.
        return printer.addTextToPrint(
                "[C]Otapp Bus"+
                "\n[C]" + Passenger_List +
                "\n[L]" + date + " : " + sUserDate +
                "\n[L]" + sBusNameL + " " + bus.getsLbName() +
                "\n[L]" + sBusNoL + " " + passengerArrayList.get(0).getsPlateNo() +
                "\n[L]" + route + " : " + sRoute +
                "\n[L]--------------------------------"+
                "\n[L]" + message +
                "\n[L]" + footer +
                "\n[L]\n[L]\n[L]\n"
        );


    }

    /**
     * Builds the ESC Z command for the given data
     * Width  first parameter, 0..19
     * Height second parameter, 0..3
     * Size   third parameter, 1..8
     * returns null when a parameter is out of range
     */
    public static byte[] getBarCommand(String ImgStr, int Width, int Height, int Size) {

        byte[] bCmd = null;
        byte[] bRet = null;

        if ((Width < 0) | (Width > 19) | (Height < 0) | (Height > 3) | (Size < 1) | (Size > 8))
            return bCmd;

        try {
            // The data is encoded as GBK; an encoding failure also returns null.
            bRet = ImgStr.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return bCmd;
        }

        // Seven header bytes then the data: ESC, Z, width, height, size and the two length bytes.
        bCmd = new byte[bRet.length + 7];
        /** init**/
        bCmd[0] = 0x1b;
        bCmd[1] = 0x5a;
        /** Width*/
        bCmd[2] = (byte) Width;
        /**Height*/
        bCmd[3] = (byte) Height;
        /**size*/
        bCmd[4] = (byte) Size;
        /** data length, low byte then high byte*/
        bCmd[5] = (byte) (bRet.length & 0x00FF);
        // Length is stored low byte first: 300 bytes give 0x2C then 0x01; bits above the sixteenth
        // are dropped by the mask.
        bCmd[6] = (byte) ((bRet.length & 0xFF00) >> 8);
        System.arraycopy(bRet, 0, bCmd, 7, bRet.length);

        return bCmd;
    }

    /**
     * Converts the logo drawable with GetPrintableImage and streams it raw to the Bluetooth
     * printer: a five-byte header, then Height rows of Weight bytes with a 20 ms pause after each.
     * Needs mbtOutputStream set by BTPrintingAsyncTask and a row width of at most 254, the buffer
     * size. Its sleeps block the calling thread for over two seconds in all.
     */
    public void printLogoImage() throws InterruptedException, IOException {
        Bitmap bmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.otapp_new_logo_bt);
        GetPrintableImage mGetPrintableImage = new GetPrintableImage();
        int the_weight = 96;
        int[] intarray = mGetPrintableImage.GetPrintableArray(this, the_weight, bmp);
        int Height = mGetPrintableImage.getPrintHeight();
        int Weight = mGetPrintableImage.getPrintWidth();

        Thread.sleep(1000);
        byte[] bLogoPrint = new byte[254];
        // ESC # header: width, then height as high and low byte
        bLogoPrint[0] = 0x1B;
        bLogoPrint[1] = 0x23;
        bLogoPrint[2] = (byte) Weight;
        // A height of 300 gives 1 and 44.
        bLogoPrint[3] = (byte) (Height / 256);
        bLogoPrint[4] = (byte) (Height % 256);
        int p = 0;
        mbtOutputStream.write(bLogoPrint, 0, 5);
        Log.d("Log", "Height : " + Height);
        Log.d("Log", "Weight : " + Weight);
        for (int hang = 0; hang < Height; hang++)
        {
            for (int lie = 0; lie < Weight; lie++) {
                // Reuses the header buffer for each row, taking the low byte of each int from the
                // printable array in order.
                bLogoPrint[lie] = (byte) (intarray[p] & 255);
                p++;
            }
            Log.d("Log", "Image Data : " + bLogoPrint);
            mbtOutputStream.write(bLogoPrint, 0, Weight);
            Thread.sleep(20);
        }

        Thread.sleep(1000);
        System.out.println("written to port : ");
        mbtOutputStream.flush();

    }

    /**
     * Same stream layout and limits as printLogoImage for a given bitmap, after setting its size
     * to 100 by 100.
     */
    public void printQRImage(Bitmap bitmap) throws InterruptedException, IOException {
        Bitmap bmp = bitmap;
        bmp.setHeight(100);
        bmp.setWidth(100);
        GetPrintableImage mGetPrintableImage = new GetPrintableImage();
        int the_weight = 96;
        int[] intarray = mGetPrintableImage.GetPrintableArray(this, the_weight, bmp);
        int Height = mGetPrintableImage.getPrintHeight();
        int Weight = mGetPrintableImage.getPrintWidth();

        Thread.sleep(1000);
        byte[] bLogoPrint = new byte[254];
        // ESC # header: width, then height as high and low byte
        bLogoPrint[0] = 0x1B;
        bLogoPrint[1] = 0x23;
        bLogoPrint[2] = (byte) Weight;
        bLogoPrint[3] = (byte) (Height / 256);
        bLogoPrint[4] = (byte) (Height % 256);
        int p = 0;
        mbtOutputStream.write(bLogoPrint, 0, 5);
        Log.d("Log", "Height : " + Height);
        Log.d("Log", "Weight : " + Weight);
        for (int hang = 0; hang < Height; hang++)
        {
            for (int lie = 0; lie < Weight; lie++) {
                bLogoPrint[lie] = (byte) (intarray[p] & 255);
                p++;
            }
            Log.d("Log", "Image Data : " + bLogoPrint);
            mbtOutputStream.write(bLogoPrint, 0, Weight);
            Thread.sleep(20);
        }

        Thread.sleep(1000);
        System.out.println("written to port : ");
        mbtOutputStream.flush();

    }

    /**
     * provide_font_style
     */
    private void setCommand(OutputStream mOutputStream, boolean bold) {

        //----provide_font_style
        FontStyleVal = (byte) (FontStyleVal & 0xfc);//0xfc=1111 1100
        // Clears the low two bits, then sets bit 1; bold sets bit 3 and normal clears it. From 0
        // this gives 0x02 plain and 0x0A bold, and other bits keep their previous values.
        FontStyleVal = (byte) (FontStyleVal | 0x02);

        if (bold) {
            FontStyleVal = (byte) (FontStyleVal | 0x08);//bold

        } else {
            FontStyleVal = (byte) (FontStyleVal & ~0x08);
        }

        // ESC ! followed by the style byte; a write failure is only logged.
        byte[] bCmd = {0x1b, 0x21, FontStyleVal};
        try {
            mOutputStream.write(bCmd);
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    /**
     * Same arithmetic as getEmptySpacesForCenterText, used by the Bluetooth centring path.
     */
    private String getEmptySpacesBT(String text) {
        int Count = 32;
        int Current_Length = text.length();
        String space = "";

        Log.d("Log", String.format("Length of Message : %d", Current_Length));

        if (Current_Length < Count) {
            Count = Count - Current_Length;
            Log.d("Log", String.format("Count : %d", Count));
        } else {
            int reminder = Current_Length % 32;
            Count = 32 - reminder;

            Log.d("Log", String.format("Reminder : %d", reminder));
            Log.d("Log", String.format("Count : %d", Count));
        }
        Count = Count / 2;
        space = createEmptySpacesBT(Count);
        return space;
    }

    private String createEmptySpacesBT(int count) {
        String space = "";

        for (int i = 0; i < count; i++) {
            space += " ";
        }
        return space;
    }

    /**
     * Same chunking and padding as getCenterText, through the Bluetooth padding helpers.
     */
    private List<String> getCenterTextBT(String text) {
        List<String> messages = new ArrayList<>();
        int messageLength = 32;
        for (int i = 0; i < text.length(); i += messageLength) {
            String subMessage = text.substring(i, Math.min(i + messageLength, text.length()));
            if (subMessage.length() < 32) {
                subMessage = getEmptySpacesBT(text) + subMessage;
            }
            messages.add(subMessage);
            Log.d("Log", String.format("Message : %s", subMessage));
        }
        return messages;
    }

    /**
     * Writes the printout as raw bytes over mbtSocket's stream, so the socket must be connected
     * before execute; rows, paging and footer follow the same rules as the other back ends, each
     * row followed by a line break.
     */
    class BTPrintingAsyncTask extends AsyncTask<String, String, Boolean> {
        Context context;

        public BTPrintingAsyncTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            Log.d("Log", "Printing....");
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                // Stores the stream in the static field, which the image printers then also use.
                mbtOutputStream = mbtSocket.getOutputStream();

                if (mbtOutputStream != null) {

                    List<String> list = getCenterTextBT("Otapp Bus");
                    // Text is turned into bytes with the platform's default charset.
                    mbtOutputStream.write(nextLine);
                    mbtOutputStream.write((list.get(0)).getBytes());
                    mbtOutputStream.write(nextLine);

                    List<String> list1 = getCenterTextBT(Passenger_List);
                    mbtOutputStream.write((list1.get(0)).getBytes());
                    mbtOutputStream.write(nextLine);
                    mbtOutputStream.write(nextLine);

                    mbtOutputStream.write((date + " : " + sUserDate).getBytes());
                    mbtOutputStream.write(nextLine);

                    mbtOutputStream.write((sBusNameL + " " + bus.getsLbName()).getBytes());
                    mbtOutputStream.write(nextLine);

                    mbtOutputStream.write((sBusNoL + " " + passengerArrayList.get(0).getsPlateNo()).getBytes());
                    mbtOutputStream.write(nextLine);

                    mbtOutputStream.write((route + " : " + sRoute).getBytes());
                    mbtOutputStream.write(nextLine);

                    mbtOutputStream.write(dottedLine);
                    mbtOutputStream.write(nextLine);

                    if (passengerArrayList.size() > 15) {
                        for (int i = start; i < end; i++) {
                            Passenger passenger = passengerArrayList.get(i);

                            mbtOutputStream.write(((i + 1) + ") " + passenger.getsSeatNo() + " - " + passenger.getsPassengerName() + "\n" + Phone_No + " +" + passenger.getsPhone()
                                    + "\n" + agent_name + " : " + passenger.getsAgent() + "\n" + Sub_route + " " + passenger.getsSubRoute()+"\n" + boarding + " : " + passenger.getsBoarding()+
                                    "\n" + dropping + " : " + passenger.getsDropping()+
                                    "\n" + Fare + " " + passenger.getsTotalFare()).getBytes());
                            mbtOutputStream.write(nextLine);
                        }
                    } else {
                        for (int i = 0; i < passengerArrayList.size(); i++) {
                            Passenger passenger = passengerArrayList.get(i);
                            mbtOutputStream.write(((i + 1) + ") " + passenger.getsSeatNo() + " - " + passenger.getsPassengerName() + "\n" + Phone_No + " +" + passenger.getsPhone()
                                    + "\n" + agent_name + " : " + passenger.getsAgent() + "\n" + Sub_route + " " + passenger.getsSubRoute()+"\n" + boarding + " : " + passenger.getsBoarding()+
                                    "\n" + dropping + " : " + passenger.getsDropping()+
                                    "\n" + Fare + " " + passenger.getsTotalFare()).getBytes());
                            mbtOutputStream.write(nextLine);
                        }
                    }

                    mbtOutputStream.write(nextLine);
                    if (end != passengerArrayList.size() && passengerArrayList.size() > 15) {
                        mbtOutputStream.write(nextLine);
                        mbtOutputStream.write(nextLine);
                        mbtOutputStream.write(nextLine);

                        if (!sPage.equals("")) {
                            List<String> list2 = getCenterTextBT(sPage);
                            mbtOutputStream.write((list2.get(0)).getBytes());
                        }
                    } else {
                        mbtOutputStream.write(dottedLine);
                        mbtOutputStream.write(nextLine);
                        mbtOutputStream.write((TotalAmountL + " " + sTotalAmount).getBytes());
                        mbtOutputStream.write(nextLine);
                        mbtOutputStream.write(nextLine);
                        if (!sPage.equals("")) {
                            List<String> list2 = getCenterTextBT(sPage);
                            mbtOutputStream.write((list2.get(0)).getBytes());
                            mbtOutputStream.write(nextLine);
                        }
                    }
                    mbtOutputStream.write(nextLine);
                    mbtOutputStream.write(nextLine);
                    mbtOutputStream.write(nextLine);
                }

            } catch (Exception e) {
                // A failure ends the job quietly; the task returns null in every case.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            System.out.println("Print completed");
            super.onPostExecute(result);
        }
    }
}
