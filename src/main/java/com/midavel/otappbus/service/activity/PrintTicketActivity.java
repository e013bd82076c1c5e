package com.midavel.otappbus.service.activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.iposprinter.iposprinterservice.IPosPrinterCallback;
import com.iposprinter.iposprinterservice.IPosPrinterService;
import com.mobiwire.CSAndroidGoLib.AndroidGoCSApi;
import com.sagereal.api.Printer;
import com.sagereal.printer.PrinterInterface;
import com.midavel.otappbus.R;
import com.midavel.otappbus.Utils.Device;
import com.midavel.otappbus.Utils.HandlerUtils;
import com.midavel.otappbus.escposprinter.connection.bluetooth.BluetoothConnection;
import com.midavel.otappbus.service.callback.GetLocationResponse;
import com.midavel.otappbus.service.db.DBHelper;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.helper.AppLocationManager;
import com.midavel.otappbus.service.helper.sunmi.utils.SunmiPrintHelper;
import com.midavel.otappbus.service.model.AccessRoles;
import com.midavel.otappbus.service.model.DuplicateTicket;
import com.midavel.otappbus.service.model.DuplicateTicketDetails;
import com.midavel.otappbus.service.model.PrintDetails;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

import woyou.aidlservice.jiuiv5.ICallback;
import woyou.aidlservice.jiuiv5.IWoyouService;

// Sets up the printer connections and status receivers, and routes duplicate
// tickets to the matching Sunmi print routine by booking type.
public class PrintTicketActivity extends AppCompatActivity implements LocationListener, GetLocationResponse {
    private static final String TAG = "PrintTicketActivity";
    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;
    @BindView(R.id.textViewScreenTitle)
    TextView textViewScreenTitle;
    @BindView(R.id.textViewSubmit)
    TextView textViewSubmit;
    @BindView(R.id.editTextTP)
    EditText editTextTP;
    @BindString(R.string.Bus_No)
    String sBusNoL;
    @BindString(R.string.Bus_Name)
    String sBusNameL;
    @BindString(R.string.ticket_no_colon)
    String sTicketNoL;
    @BindString(R.string.Print_Duplicate_Ticket)
    String sPrinDuplicateTicket;
    @BindString(R.string.cargo_bus_name_colon)
    String sCargoBusName;
    @BindString(R.string.cargo_bus_no_colon)
    String sCargoBusNo;
    @BindString(R.string.number_of_cargo_colon)
    String sNumbeOfCargo;
    Context context;
    DuplicateTicket duplicateTicket;
    private DuplicateTicketDetails duplicateTicketDetails;
    private DBHelper dbHelper;
    private AccessRoles agent;
    private String sIP, sIMEI;
    private int AuthKey;
    String AgentPhoneNo;
    private String sBookingType;
    private boolean isPasswordVisible = false;
    private String sApiKey, sPassword, sEmail, sAppVersion = AppConstants.Status.APP_VERSION_API;
    private AppLocationManager appLocationManager;
    private LocationManager locationManager;
    /**
     * Coordinates are kept as text and stay "0.0" until a location update overwrites them.
     */
    private String sLatitude = "0.0", sLongitude = "0.0";
    private Bundle bundle;
    private ProgressDialog progressDialog;
    private int jFormat;
    private Random random = new Random();
    @BindString(R.string.bus_company)
    String bus_company;
    @BindString(R.string.journey_route_colon)
    String sJourneyRoute;
    @BindString(R.string.cargo_name)
    String cargo_name;
    @BindString(R.string.plate_no)
    String plate_no;
    @BindString(R.string.agent_name)
    String agent_name;
    @BindString(R.string.booking_id)
    String booking_id;
    @BindString(R.string.tra_verification_id)
    String tra_verification_id;
    @BindString(R.string.from)
    String from;
    @BindString(R.string.To)
    String to;
    @BindString(R.string.via)
    String sVia;
    @BindString(R.string.bus_amenities)
    String bus_amenities;
    /**
     * This binds the same resource as sCargoBusNo.
     */
    @BindString(R.string.cargo_bus_no_colon)
    String bus_no;
    @BindString(R.string.traveldate_print)
    String sTravelDate;
    @BindString(R.string.Booking_date)
    String Booking_date;
    @BindString(R.string.name)
    String name;
    @BindString(R.string.Seat_Numbers)
    String Seat_Numbers;
    @BindString(R.string.Phone_No)
    String Phone_No;
    @BindString(R.string.Number_of_passengers)
    String Number_of_passengers;
    @BindString(R.string.Total_Seats_Amount)
    String Total_Seats_Amount;
    @BindString(R.string.boarding_point)
    String boarding_point;
    @BindString(R.string.dropping_point)
    String dropping_point;
    @BindString(R.string.Grand_Total_Amount)
    String Grand_Total_Amount;
    @BindString(R.string.Paid_amount)
    String Paid_amount;
    @BindString(R.string.cargo_receipt)
    String cargo_receipt;
    @BindString(R.string.Sender_details)
    String Sender_details;
    @BindString(R.string.Sender_name)
    String Sender_name;
    @BindString(R.string.Sender_Phone_No)
    String Sender_Phone_No;
    @BindString(R.string.agent_phone)
    String agent_phone;
    @BindString(R.string.Receiver_Phone_No)
    String Receiver_Phone_No;
    @BindString(R.string.cargo_value)
    String cargo_value;
    String app_logo;
    String brandName;
    String slogan;
    String webUrl;
    @BindString(R.string.Number_of_cargo)
    String Number_of_cargo;
    @BindString(R.string.cargo_weight)
    String cargo_weight;
    @BindString(R.string.Single_fare)
    String single_fare;
    @BindString(R.string.Total_Cargo_Amount)
    String Total_Cargo_Amount;
    @BindString(R.string.Passenger_Details)
    String Passenger_Details;
    @BindString(R.string.company_address)
    String company_address;
    @BindString(R.string.company_phone)
    String company_phone;
    @BindString(R.string.booked_agent_name)
    String booked_agent_name;
    @BindString(R.string.company_tin)
    String company_tin;
    @BindString(R.string.cargo)
    String cargo;
    @BindString(R.string.Duplicate_Copy)
    String Duplicate_Copy;
    @BindString(R.string.print_end_message)
    String print_end_message;
    private Device device;
    String sSerialNo = "";
    private String sCopy;
    private static final String VERSION = "V1.1.0";

    @BindString(R.string.departuretime)
    String sDepartureTimeLabel;
    @BindString(R.string.arrival)
    String sArrivalTimeLabel;
    @BindString(R.string.paid_amount_colon)
    String sPaidAmountLabel;
    @BindString(R.string.report)
    String sReportingTime;
    @BindString(R.string.total_fare_colon)
    String total_fare;
    @BindString(R.string.voltage_error)
    String sVoltageError;
    @BindString(R.string.printing)
    String sPrinting;
    /**
     * This binds the same resource as sPrinting.
     */
    @BindString(R.string.printing)
    String printing;
    @BindString(R.string.isprinter_operation)
    String sIsPrinterOperation;
    @BindString(R.string.no_internet_connection)
    String sNoInternet;
    @BindString(R.string.get_fail)
    String sGetFail;
    @BindString(R.string.Loading)
    String sLoading;
    @BindString(R.string.low_power)
    String sLowPower;
    @BindString(R.string.noPaper)
    String sNoPaper;
    @BindString(R.string.no_reaction)
    String sNoReaction;
    private String sAppVersionPrint = AppConstants.Status.PRINT_APP_VERSION;

    private String sTicketNo, sCurrency = "TSH. ";
    private ArrayList<PrintDetails> printDetailsArrayList = new ArrayList<>();
    /**
     * These Bluetooth fields are static, so they outlive any single activity instance, and a
     * connection opened by one instance is seen by the next.
     */
    private static BluetoothConnection selectedBluetoothConnection;

    private static BluetoothSocket mbtSocket;
    private static OutputStream mbtOutputStream;
    @BindString(R.string._enter_ticket_number)
    String sTicketNoError;
    private int printerStatus;
    private int printDriverTestCount = 0;
    public static PrinterInterface printInterfaceService;

    /**
     * The chained +1 gives codes 0 to 5: NORMAL 0, PAPERLESS 1, THP_HIGH_TEMPERATURE 2,
     * MOTOR_HIGH_TEMPERATURE 3, IS_BUSY 4, ERROR_UNKNOWN 5. Inserting a constant in the middle
     * shifts every later value.
     */
    private final int PRINTER_NORMAL = 0;
    private final int PRINTER_PAPERLESS = (PRINTER_NORMAL + 1);
    private final int PRINTER_THP_HIGH_TEMPERATURE = (PRINTER_PAPERLESS + 1);
    private final int PRINTER_MOTOR_HIGH_TEMPERATURE = (PRINTER_THP_HIGH_TEMPERATURE + 1);
    private final int PRINTER_IS_BUSY = (PRINTER_MOTOR_HIGH_TEMPERATURE + 1);
    private final int PRINTER_ERROR_UNKNOWN = (PRINTER_IS_BUSY + 1);

    private Printer printer;
    private byte FontStyleVal;
    private byte FontStyleValBold;
    private int loopPrintFlag = 0;
    private byte loopContent = 0;

    private final String PRINTER_NORMAL_ACTION = "com.iposprinter.iposprinterservice.NORMAL_ACTION";
    private final String PRINTER_PAPERLESS_ACTION = "com.iposprinter.iposprinterservice.PAPERLESS_ACTION";
    private final String PRINTER_PAPEREXISTS_ACTION = "com.iposprinter.iposprinterservice.PAPEREXISTS_ACTION";
    private final String PRINTER_THP_HIGHTEMP_ACTION = "com.iposprinter.iposprinterservice.THP_HIGHTEMP_ACTION";
    private final String PRINTER_THP_NORMALTEMP_ACTION = "com.iposprinter.iposprinterservice.THP_NORMALTEMP_ACTION";
    private final String PRINTER_MOTOR_HIGHTEMP_ACTION = "com.iposprinter.iposprinterservice.MOTOR_HIGHTEMP_ACTION";
    private final String PRINTER_BUSY_ACTION = "com.iposprinter.iposprinterservice.BUSY_ACTION";
    private final String PRINTER_CURRENT_TASK_PRINT_COMPLETE_ACTION = "com.iposprinter.iposprinterservice.CURRENT_TASK_PRINT_COMPLETE_ACTION";

    /**
     * Message codes run from MSG_TEST = 1 to MSG_CURRENT_TASK_PRINT_COMPLETE = 10. The switch in
     * iHandlerIntent relies on them staying distinct.
     */
    private final int MSG_TEST = 1;
    private final int MSG_IS_NORMAL = MSG_TEST + 1;
    private final int MSG_IS_BUSY = MSG_IS_NORMAL + 1;
    private final int MSG_PAPER_LESS = MSG_IS_BUSY + 1;
    private final int MSG_PAPER_EXISTS = MSG_PAPER_LESS + 1;
    private final int MSG_THP_HIGH_TEMP = MSG_PAPER_EXISTS + 1;
    private final int MSG_THP_TEMP_NORMAL = MSG_THP_HIGH_TEMP + 1;
    private final int MSG_MOTOR_HIGH_TEMP = MSG_THP_TEMP_NORMAL + 1;
    private final int MSG_MOTOR_HIGH_TEMP_INIT_PRINTER = MSG_MOTOR_HIGH_TEMP + 1;
    private final int MSG_CURRENT_TASK_PRINT_COMPLETE = MSG_MOTOR_HIGH_TEMP_INIT_PRINTER + 1;

    /**
     * DEFAULT_LOOP_PRINT is 0, and the other loop modes count up from MULTI_THREAD_LOOP_PRINT = 1
     * to PRINT_DRIVER_ERROR_TEST = 4.
     */
    private final int MULTI_THREAD_LOOP_PRINT = 1;
    private final int INPUT_CONTENT_LOOP_PRINT = MULTI_THREAD_LOOP_PRINT + 1;
    private final int DEMO_LOOP_PRINT = INPUT_CONTENT_LOOP_PRINT + 1;
    private final int PRINT_DRIVER_ERROR_TEST = DEMO_LOOP_PRINT + 1;
    private final int DEFAULT_LOOP_PRINT = 0;

    private HandlerUtils.IHandlerIntent iHandlerIntent = new HandlerUtils.IHandlerIntent() {
        @Override
        public void handlerIntent(Message msg) {
            // Only these five codes have an action. MSG_TEST, MSG_IS_BUSY, MSG_THP_TEMP_NORMAL and
            // MSG_CURRENT_TASK_PRINT_COMPLETE reach this switch and are ignored.
            switch (msg.what) {
                case MSG_IS_NORMAL:
                    getPrinterStatus();
                    break;
                case MSG_PAPER_LESS:
                    // Zero is the value of DEFAULT_LOOP_PRINT, so running out of paper puts the
                    // loop mode back to the default.
                    PrintTicketActivity.this.loopPrintFlag = 0;
                    Toast.makeText(PrintTicketActivity.this, R.string.out_of_paper, Toast.LENGTH_SHORT).show();
                    break;
                case MSG_PAPER_EXISTS:
                    Toast.makeText(PrintTicketActivity.this, R.string.exists_paper, Toast.LENGTH_SHORT).show();
                    break;
                case MSG_THP_HIGH_TEMP:
                    Toast.makeText(PrintTicketActivity.this, R.string.printer_high_temp_alarm, Toast.LENGTH_SHORT).show();
                    break;
                // Motor overheating resets loopPrintFlag and schedules
                // MSG_MOTOR_HIGH_TEMP_INIT_PRINTER after 180 * 1000 = 180000 ms, three minutes.
                // printerInit() runs then.
                case MSG_MOTOR_HIGH_TEMP:
                    PrintTicketActivity.this.loopPrintFlag = 0;
                    Toast.makeText(PrintTicketActivity.this, R.string.motor_high_temp_alarm, Toast.LENGTH_SHORT).show();
                    // re-initialise the printer once the motor has had time to cool down
                    PrintTicketActivity.this.handler.sendEmptyMessageDelayed(MSG_MOTOR_HIGH_TEMP_INIT_PRINTER, 180 * 1000);
                    break;
                case MSG_MOTOR_HIGH_TEMP_INIT_PRINTER:
                    printerInit();
                    break;
            }
        }
    };
    private HandlerUtils.MyHandler handler;

    private BroadcastReceiver IPosPrinterStatusListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Intents may carry no action. Those are logged and dropped rather than mapped to
            // MSG_TEST.
            if (action == null) {
                Log.d(TAG, "IPosPrinterStatusListener onReceive action = null");
                return;
            }
            Log.d(TAG, "IPosPrinterStatusListener action = " + action);
            // Each known action is queued on the handler with zero delay, so the work runs from
            // the handler's message queue instead of inside onReceive. Any other action becomes
            // MSG_TEST.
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
                handler.sendEmptyMessageDelayed(MSG_TEST, 0);
            }
        }
    };
    //api
    private IPosPrinterService mIPosPrinterService;
    /**
     * This stays null until onCreate assigns the stub.
     */
    private IPosPrinterCallback iPosCallback = null;

    private ServiceConnection connectService = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // mIPosPrinterService is null until this callback and again after a disconnect, so
            // callers must check it before use.
            mIPosPrinterService = IPosPrinterService.Stub.asInterface(iBinder);
            Toast.makeText(PrintTicketActivity.this, "Printer Connected", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mIPosPrinterService = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_ticket);
        ButterKnife.bind(this);
        // The application context outlives the activity, so keeping it in a field does not hold
        // this activity in memory.
        context = getApplicationContext();
        imageViewBack.setVisibility(View.VISIBLE);
        // savedInstanceState is null on a fresh start, so bundle is null then.
        this.bundle = savedInstanceState;
        textViewScreenTitle.setText(sPrinDuplicateTicket);
        printer = Printer.getInstance();
        sunmiPrintHelper = new SunmiPrintHelper();
        sunmiPrintHelper.initSunmiPrinterService(this);

        dbHelper = new DBHelper(this);
        agent = dbHelper.getAllAccessRoles();
        sIMEI = AppConstants.getIMEI(this);
        sIP = AppConstants.getLocalIpAddress();
        AuthKey = AppConstants.getAuthKey();

        // Mobiwire MP3_Plus devices print through their own printer service
        String manufacturer = android.os.Build.MANUFACTURER;
        String model = Build.MODEL;
        // The manufacturer check ignores case, but the model must match "MP3_Plus" exactly. Only
        // on these devices is serviceConnection bound here.
        if (manufacturer.toLowerCase().equals("mobiwire") && model.equals("MP3_Plus")) {
            new AndroidGoCSApi(this);
            Intent intent = getPrintIntent();
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
        // The handler must exist before the status receiver is registered below, because onReceive
        // posts to it at once. Registering earlier would throw a NullPointerException on the first
        // broadcast.
        handler = new HandlerUtils.MyHandler(iHandlerIntent);
        iPosCallback = new IPosPrinterCallback.Stub() {

            @Override
            public void onRunResult(final boolean isSuccess) throws RemoteException {
                Log.i(TAG, "result:" + isSuccess + "\n");
            }

            @Override
            public void onReturnString(final String result) throws RemoteException {
                Log.i(TAG, "result:" + result + "\n");
            }
        };
        // Android 5.0 and later reject bindService with an implicit intent, so the service package
        // is set along with the action.
        Intent intent = new Intent();
        intent.setPackage("com.iposprinter.iposprinterservice");
        intent.setAction("com.iposprinter.iposprinterservice.IPosPrintService");
        bindService(intent, connectService, Context.BIND_AUTO_CREATE);

        IntentFilter filter = new IntentFilter();
        filter.addAction(PRINTER_NORMAL_ACTION);
        filter.addAction(PRINTER_PAPERLESS_ACTION);
        filter.addAction(PRINTER_PAPEREXISTS_ACTION);
        filter.addAction(PRINTER_THP_HIGHTEMP_ACTION);
        filter.addAction(PRINTER_THP_NORMALTEMP_ACTION);
        filter.addAction(PRINTER_MOTOR_HIGHTEMP_ACTION);
        filter.addAction(PRINTER_BUSY_ACTION);
        registerReceiver(IPosPrinterStatusListener, filter);

        getSerialNo();
    }

    private SunmiPrintHelper sunmiPrintHelper;
    private IWoyouService woyouService = null;

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d("TestApp ", "aidl connect fail");
            Toast.makeText(PrintTicketActivity.this, "Failed", Toast.LENGTH_SHORT).show();
            // printInterfaceService is static and shared by every instance of this activity, so
            // clearing it on disconnect affects all of them.
            printInterfaceService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d("TestApp", "aidl connect success");
            printInterfaceService = PrinterInterface.Stub.asInterface(service);
        }
    };

    ServiceConnection connService = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            woyouService = IWoyouService.Stub.asInterface(service);
            Toast.makeText(PrintTicketActivity.this, "Printer Connected", Toast.LENGTH_SHORT).show();

            // sBookingType and duplicateTicketDetails must already be set when the Sunmi service
            // connects, because a null sBookingType throws here. "0" prints a normal ticket, "1"
            // or "3" a standing ticket, and every other value goes to the cargo routine.
            if (sBookingType.equals("0")) {
                onPrintSunmiNormalTicket(duplicateTicketDetails.getDuplicateTicket());
            } else if (sBookingType.equals("1") || sBookingType.equals("3")) {
                onPrintSunmiStandingTicket(duplicateTicketDetails.getDuplicateTicket());
            } else {
                onPrintSunmiCargoTicket(duplicateTicketDetails.getDuplicateTicket());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Toast.makeText(PrintTicketActivity.this, "Printer Disconnected", Toast.LENGTH_SHORT).show();
            // If connectPrinter() binds connService again, the booking-type dispatch above runs
            // again once the service reconnects.
            connectPrinter();
        }

        @Override
        public void onNullBinding(ComponentName name) {
        }

        @Override
        public void onBindingDied(ComponentName name) {
        }
    };

    ICallback callback = new ICallback.Stub() {
        @Override
        public void onRunResult(boolean isSuccess) throws RemoteException {
            Toast.makeText(PrintTicketActivity.this, "Success", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onReturnString(String result) throws RemoteException {
            Toast.makeText(PrintTicketActivity.this, "Error While Printing : " + result, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onRaiseException(int code, String msg) throws RemoteException {
        }

        @Override
        public void onPrintResult(int code, String msg) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    };
    /**
     * dottedLine is 32 dashes and nextLine a single newline byte. Both are encoded once with the
     * platform default charset, which gives one byte per character for this ASCII text.
     */
    private String sNextLineLine = "\n";
    private String sDottedLine = "--------------------------------";
    private byte[] dottedLine = sDottedLine.getBytes(), nextLine = sNextLineLine.getBytes();
}
