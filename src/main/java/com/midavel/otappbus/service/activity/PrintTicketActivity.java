/*
 * Fetches a ticket's details from the server by the number the agent types, then prints a
 * duplicate copy on whatever printer the device offers. The path starts at textViewSubmit.
 * onGetTicketDetails sends a hashed request through OtappApiService and keeps the response, logo,
 * brand, slogan and web address in fields. onSuccess then picks a print routine from the device
 * name and sBookingType. The routines write through SunmiPrintHelper, the Printer singleton,
 * static CsPrinter calls, the bound IPosPrinterService inside AsyncTasks, or an ESC/POS Bluetooth
 * connection chosen in BTWrapperActivity. A return leg is offered through the printReturn dialog,
 * and onSuccessPrint clears the input once a routine reaches its end.
 */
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
import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.AsyncTask;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import androidx.core.app.ActivityCompat;
import butterknife.OnClick;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.midavel.otappbus.Utils.AsyncBluetoothEscPosPrint;
import com.midavel.otappbus.Utils.AsyncEscPosPrint;
import com.midavel.otappbus.Utils.AsyncEscPosPrinter;
import com.midavel.otappbus.Utils.MemInfo;
import com.midavel.otappbus.Utils.ThreadPoolManager;
import com.midavel.otappbus.escposprinter.connection.DeviceConnection;
import com.midavel.otappbus.escposprinter.textparser.PrinterTextParserImg;
import com.midavel.otappbus.service.helper.Enum.CurrentPrinterStatusEnum;
import com.midavel.otappbus.service.repository.Async.Impl.OtappApiInstance;
import com.midavel.otappbus.service.repository.Async.Interface.OtappApiService;
import com.midavel.otappbus.view.BTWrapperActivity;
import com.mobiwire.CSAndroidGoLib.CsPrinter;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import mmsl.GetPrintableImage.GetPrintableImage;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Sets up the printer connections and status receivers, and routes duplicate
// tickets to the matching Sunmi print routine by booking type.
public class PrintTicketActivity extends AppCompatActivity implements LocationListener, GetLocationResponse {
    /**
     * Log tag for the status receiver and for iPosCallback; most other methods log under literal
     * tags such as "Log", "tagsss" or "PrintTicketActivity".
     */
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
    /**
     * Application context captured in onCreate. The CsPrinter routines pass it when they print a
     * decoded server logo, while the bundled logo is passed the activity itself.
     */
    Context context;
    /**
     * Ticket section of the latest lookup. onGetTicketDetails sets it only when the ticket status
     * is "1", and onSuccess sets it again just before the Bluetooth path. The ESC/POS builders and
     * both BT tasks read it, so a lookup must have finished before they run.
     */
    DuplicateTicket duplicateTicket;
    /**
     * Whole response of the latest successful lookup. Every print routine reads the booking id,
     * final fare, booked-by name, TRA fields and return ticket from it, and connService reads the
     * ticket through it as well.
     */
    private DuplicateTicketDetails duplicateTicketDetails;
    /**
     * Local database helper. onCreate loads the agent record from it, and a 405 status in the
     * lookup response deletes the stored agents and standing buses through it.
     */
    private DBHelper dbHelper;
    /**
     * Agent record read once in onCreate. Its id goes into both request hashes and the request
     * itself, and its name or username is printed on every ticket, so every lookup and print
     * dereferences it.
     */
    private AccessRoles agent;
    /**
     * IMEI and local IP. Both are read in onCreate and again before every lookup, because both are
     * sent as parameters and both are part of the hashed api key value.
     */
    private String sIP, sIMEI;
    /**
     * Number from AppConstants.getAuthKey, refreshed per lookup. It is concatenated into both hash
     * inputs, passed as the first argument of calculateHash, and sent as a string parameter.
     */
    private int AuthKey;
    /**
     * Agent phone copied from the lookup response. Only AsyncTaskStandingTicket prints this field;
     * the other layouts call getAgent_phone on duplicateTicketDetails directly.
     */
    String AgentPhoneNo;
    /**
     * Booking type from the response, compared against "0", "1", "3" and "4" by every dispatcher.
     * It stays null until a lookup succeeds, so a dispatcher that runs earlier throws on equals.
     */
    private String sBookingType;
    private boolean isPasswordVisible = false;
    /**
     * sAppVersion is sent with every lookup; sApiKey, sPassword and sEmail hold no value until
     * something assigns them, and sApiKey is assigned by onGetTicketDetails.
     */
    private String sApiKey, sPassword, sEmail, sAppVersion = AppConstants.Status.APP_VERSION_API;
    /**
     * Created in getCurrentLocation and stopped by setLocationResponse once a non-null position
     * arrives.
     */
    private AppLocationManager appLocationManager;
    /**
     * Set only by getCurrentLocation; onStatusChanged reuses it to register again.
     */
    private LocationManager locationManager;
    /**
     * Coordinates sent with the lookup as strings. They stay "0.0" until onLocationChanged or
     * setLocationResponse replaces them, and they also enter the hashed api key value.
     */
    private String sLatitude = "0.0", sLongitude = "0.0";
    /**
     * savedInstanceState kept from onCreate so getCurrentLocation can pass it to
     * AppLocationManager.onConnected.
     */
    private Bundle bundle;
    /**
     * The dialog used by this class is the shared one behind AppConstants.showProgressDialog and
     * closeProgressDialog; this field is never assigned in the shown code.
     */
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
    /**
     * Device helper field; nothing in this class assigns it.
     */
    private Device device;
    /**
     * Filled by getSerialNo during onCreate with the serial or one of its fallbacks; it starts as
     * an empty string.
     */
    String sSerialNo = "";
    private String sCopy;
    /**
     * Version constant of this class; the printed version comes from sAppVersionPrint instead.
     */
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
    /**
     * Version text printed near the end of every ticket layout, usually centred through
     * getCenterText.
     */
    private String sAppVersionPrint = AppConstants.Status.PRINT_APP_VERSION;

    /**
     * sTicketNo is the number as typed, captured when the lookup is sent and kept afterwards.
     * Several layouts test its length: exactly 15 characters prints NA where the arrival time
     * would go. sCurrency is placed before fare amounts.
     */
    private String sTicketNo, sCurrency = "TSH. ";
    /**
     * List field for passenger lines; the layouts read passengers from getPassengersArrayList on
     * the ticket instead.
     */
    private ArrayList<PrintDetails> printDetailsArrayList = new ArrayList<>();
    /**
     * Static so it outlives this activity instance. onActivityResult fills it from
     * BTWrapperActivity, and the printBluetooth callbacks disconnect it after printing.
     */
    private static BluetoothConnection selectedBluetoothConnection;

    /**
     * Raw Bluetooth socket shared by the two BT AsyncTasks. They take its output stream when they
     * start, so it must already hold a connected socket.
     */
    private static BluetoothSocket mbtSocket;
    /**
     * Stream taken from mbtSocket by the BT tasks and kept here, so printLogoImage and
     * printQRImage write to the same stream afterwards.
     */
    private static OutputStream mbtOutputStream;
    @BindString(R.string._enter_ticket_number)
    String sTicketNoError;
    /**
     * Last value read by getPrinterStatus; it keeps the previous reading when the binder call
     * throws RemoteException.
     */
    private int printerStatus;
    /**
     * Counter for a driver-error test mode; nothing in this class changes it from 0.
     */
    private int printDriverTestCount = 0;
    /**
     * Static binder for the service named by getPrintIntent. serviceConnection sets it on connect
     * and clears it on disconnect, so any activity instance sees the latest connection.
     */
    public static PrinterInterface printInterfaceService;

    /**
     * Printer status codes: PRINTER_NORMAL is 0 and each following constant adds 1, so
     * PRINTER_ERROR_UNKNOWN is 5.
     */
    private final int PRINTER_NORMAL = 0;
    private final int PRINTER_PAPERLESS = (PRINTER_NORMAL + 1);
    private final int PRINTER_THP_HIGH_TEMPERATURE = (PRINTER_PAPERLESS + 1);
    private final int PRINTER_MOTOR_HIGH_TEMPERATURE = (PRINTER_THP_HIGH_TEMPERATURE + 1);
    private final int PRINTER_IS_BUSY = (PRINTER_MOTOR_HIGH_TEMPERATURE + 1);
    private final int PRINTER_ERROR_UNKNOWN = (PRINTER_IS_BUSY + 1);

    /**
     * Printer singleton obtained in onCreate. onPrint and the onPrint*Ticket routines print
     * through it, and checkPaper reads its paper status.
     */
    private Printer printer;
    /**
     * Style byte kept between setCommand calls; each call rewrites only its two low bits and bit
     * 3, so the other bits carry over.
     */
    private byte FontStyleVal;
    private byte FontStyleValBold;
    /**
     * Loop-print mode; the handler resets it to 0 when paper runs out or the motor overheats.
     */
    private int loopPrintFlag = 0;
    private byte loopContent = 0;

    /**
     * Broadcast actions from the print service bound through connectService;
     * IPosPrinterStatusListener turns each one into a MSG_ code for handler.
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
     * Handler message codes: MSG_TEST is 1 and each following one adds 1, so
     * MSG_CURRENT_TASK_PRINT_COMPLETE is 10. iHandlerIntent acts on MSG_IS_NORMAL, MSG_PAPER_LESS,
     * MSG_PAPER_EXISTS, MSG_THP_HIGH_TEMP, MSG_MOTOR_HIGH_TEMP and
     * MSG_MOTOR_HIGH_TEMP_INIT_PRINTER; the other four reach no case.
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
     * Loop-print modes 1 to 4, each one more than the last, with DEFAULT_LOOP_PRINT at 0.
     */
    private final int MULTI_THREAD_LOOP_PRINT = 1;
    private final int INPUT_CONTENT_LOOP_PRINT = MULTI_THREAD_LOOP_PRINT + 1;
    private final int DEMO_LOOP_PRINT = INPUT_CONTENT_LOOP_PRINT + 1;
    private final int PRINT_DRIVER_ERROR_TEST = DEMO_LOOP_PRINT + 1;
    private final int DEFAULT_LOOP_PRINT = 0;

    /**
     * Receives the messages that IPosPrinterStatusListener posts through handler, so status work
     * runs when the handler delivers the message instead of inside onReceive.
     */
    private HandlerUtils.IHandlerIntent iHandlerIntent = new HandlerUtils.IHandlerIntent() {
        @Override
        public void handlerIntent(Message msg) {
            switch (msg.what) {
                case MSG_IS_NORMAL:
                    // A normal-status broadcast leads to a fresh status read over the binder,
                    // which stores it in printerStatus.
                    getPrinterStatus();
                    break;
                case MSG_PAPER_LESS:
                    // Running out of paper and motor overheating are the two cases that reset
                    // loopPrintFlag to 0.
                    PrintTicketActivity.this.loopPrintFlag = 0;
                    Toast.makeText(PrintTicketActivity.this, R.string.out_of_paper, Toast.LENGTH_SHORT).show();
                    break;
                case MSG_PAPER_EXISTS:
                    Toast.makeText(PrintTicketActivity.this, R.string.exists_paper, Toast.LENGTH_SHORT).show();
                    break;
                case MSG_THP_HIGH_TEMP:
                    Toast.makeText(PrintTicketActivity.this, R.string.printer_high_temp_alarm, Toast.LENGTH_SHORT).show();
                    break;
                case MSG_MOTOR_HIGH_TEMP:
                    // After this reset and the toast, a MSG_MOTOR_HIGH_TEMP_INIT_PRINTER message
                    // is scheduled 180 * 1000 ms ahead, which is three minutes, and that case
                    // calls printerInit.
                    PrintTicketActivity.this.loopPrintFlag = 0;
                    Toast.makeText(PrintTicketActivity.this, R.string.motor_high_temp_alarm, Toast.LENGTH_SHORT).show();
                    // re-initialise the printer once the motor has had time to cool down
                    PrintTicketActivity.this.handler.sendEmptyMessageDelayed(MSG_MOTOR_HIGH_TEMP_INIT_PRINTER, 180 * 1000);
                    break;
                case MSG_MOTOR_HIGH_TEMP_INIT_PRINTER:
                    // printerInit hands the binder call to a pool thread, so this case returns at
                    // once.
                    printerInit();
                    break;
            }
        }
    };
    /**
     * Created in onCreate before the receiver is registered, because every broadcast is forwarded
     * straight to it.
     */
    private HandlerUtils.MyHandler handler;

    /**
     * Maps each status broadcast to a handler message with zero delay. An action matching none of
     * the eight constants maps to MSG_TEST, which iHandlerIntent ignores.
     */
    private BroadcastReceiver IPosPrinterStatusListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A broadcast without an action is only logged, because the equals chain below needs a
            // non-null action.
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
                // The fallback also covers PRINTER_NORMAL_ACTION-like strings with any difference
                // in case, since equals is case-sensitive.
                handler.sendEmptyMessageDelayed(MSG_TEST, 0);
            }
        }
    };
    //api
    private IPosPrinterService mIPosPrinterService;
    /**
     * Created in onCreate and passed to every IPosPrinterService call. Both of its callbacks only
     * log, so results reported through it do not reach the user.
     */
    private IPosPrinterCallback iPosCallback = null;

    /**
     * Connection to the print service bound unconditionally in onCreate. getPrinterStatus,
     * printerInit, both BT tasks and the three IPosPrinterService AsyncTasks read
     * mIPosPrinterService, which is null until onServiceConnected and becomes null again on
     * disconnect.
     */
    private ServiceConnection connectService = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // asInterface wraps the raw binder so later calls go through the generated proxy.
            mIPosPrinterService = IPosPrinterService.Stub.asInterface(iBinder);
            Toast.makeText(PrintTicketActivity.this, "Printer Connected", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Resetting to null means the next call through mIPosPrinterService fails with a
            // NullPointerException rather than a RemoteException.
            mIPosPrinterService = null;
        }
    };

    /**
     * ButterKnife.bind must run before textViewScreenTitle and the bound strings are touched. Near
     * the end, handler is built before the receiver is registered, because the first broadcast is
     * forwarded straight to handler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_ticket);
        ButterKnife.bind(this);
        // Application context kept for the CsPrinter logo calls.
        context = getApplicationContext();
        imageViewBack.setVisibility(View.VISIBLE);
        // Stored for getCurrentLocation, which passes it to AppLocationManager.onConnected.
        this.bundle = savedInstanceState;
        textViewScreenTitle.setText(sPrinDuplicateTicket);
        // The Printer singleton is fetched on every device, even where another print path is used.
        printer = Printer.getInstance();
        // SunmiPrintHelper is set up here because onSuccess and connService call its print methods
        // without further setup.
        sunmiPrintHelper = new SunmiPrintHelper();
        sunmiPrintHelper.initSunmiPrinterService(this);

        dbHelper = new DBHelper(this);
        // Agent record used for every request and printed agent name; it is loaded once per
        // activity instance.
        agent = dbHelper.getAllAccessRoles();
        // First read of IMEI, IP and auth key; onGetTicketDetails reads all three again right
        // before each request.
        sIMEI = AppConstants.getIMEI(this);
        sIP = AppConstants.getLocalIpAddress();
        AuthKey = AppConstants.getAuthKey();

        // Mobiwire MP3_Plus devices print through their own printer service
        String manufacturer = android.os.Build.MANUFACTURER;
        String model = Build.MODEL;
        // Only this maker and model bind serviceConnection. onDestroy repeats the same test before
        // unbinding, so the two conditions must change together.
        if (manufacturer.toLowerCase().equals("mobiwire") && model.equals("MP3_Plus")) {
            // Constructed with the activity and not stored; the later CsPrinter calls in this
            // class are static.
            new AndroidGoCSApi(this);
            Intent intent = getPrintIntent();
            // BIND_AUTO_CREATE starts the service if it is not running; printInterfaceService is
            // set when serviceConnection reports the connection.
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
        // Must exist before registerReceiver below, since onReceive forwards every action to
        // handler.
        handler = new HandlerUtils.MyHandler(iHandlerIntent);
        // Stub handed to every IPosPrinterService call; both results are only logged under TAG.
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
        // Explicit package plus action make this an explicit bind to the print service.
        // unbindService(connectService) in onDestroy pairs with this bind, which happens on every
        // device.
        Intent intent = new Intent();
        intent.setPackage("com.iposprinter.iposprinterservice");
        intent.setAction("com.iposprinter.iposprinterservice.IPosPrintService");
        bindService(intent, connectService, Context.BIND_AUTO_CREATE);

        // Seven status actions are listed; onDestroy unregisters the receiver, which keeps this
        // registration tied to the activity's lifetime.
        IntentFilter filter = new IntentFilter();
        filter.addAction(PRINTER_NORMAL_ACTION);
        filter.addAction(PRINTER_PAPERLESS_ACTION);
        filter.addAction(PRINTER_PAPEREXISTS_ACTION);
        filter.addAction(PRINTER_THP_HIGHTEMP_ACTION);
        filter.addAction(PRINTER_THP_NORMALTEMP_ACTION);
        filter.addAction(PRINTER_MOTOR_HIGHTEMP_ACTION);
        filter.addAction(PRINTER_BUSY_ACTION);
        registerReceiver(IPosPrinterStatusListener, filter);

        // Fills sSerialNo with the device serial or a fallback id.
        getSerialNo();
    }

    /**
     * Created and initialised in onCreate; every SunmiPrintHelper layout prints through it.
     */
    private SunmiPrintHelper sunmiPrintHelper;
    /**
     * Set only when connService reports a connection.
     */
    private IWoyouService woyouService = null;

    /**
     * Connection for the service from getPrintIntent, bound in onCreate on "mobiwire" "MP3_Plus"
     * devices. It publishes the binder in the static printInterfaceService.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d("TestApp ", "aidl connect fail");
            Toast.makeText(PrintTicketActivity.this, "Failed", Toast.LENGTH_SHORT).show();
            // A disconnect clears the static binder, so any other instance also loses it.
            printInterfaceService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d("TestApp", "aidl connect success");
            // asInterface wraps the binder; this is the only place printInterfaceService gets a
            // value.
            printInterfaceService = PrinterInterface.Stub.asInterface(service);
        }
    };

    /**
     * Connection for the service bound by connectPrinter. A connection prints the current
     * duplicate at once, so sBookingType and duplicateTicketDetails must be set before the bind
     * succeeds. A disconnect binds again through connectPrinter, which prints again on the next
     * connect.
     */
    ServiceConnection connService = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The woyouService proxy is stored, but printing below goes through SunmiPrintHelper.
            woyouService = IWoyouService.Stub.asInterface(service);
            Toast.makeText(PrintTicketActivity.this, "Printer Connected", Toast.LENGTH_SHORT).show();

            // Here "4" falls through to the cargo branch, while onSuccess routes "4" to the
            // standing layout.
            if (sBookingType.equals("0")) {
                onPrintSunmiNormalTicket(duplicateTicketDetails.getDuplicateTicket());
            } else if (sBookingType.equals("1") || sBookingType.equals("3")) {
                onPrintSunmiStandingTicket(duplicateTicketDetails.getDuplicateTicket());
            } else {
                onPrintSunmiCargoTicket(duplicateTicketDetails.getDuplicateTicket());
            }
        }

        // A disconnect shows a toast and binds again at once.
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Toast.makeText(PrintTicketActivity.this, "Printer Disconnected", Toast.LENGTH_SHORT).show();
            // Rebinding reuses this same connection object, so the next onServiceConnected prints
            // the current ticket again.
            connectPrinter();
        }

        @Override
        public void onNullBinding(ComponentName name) {
        }

        @Override
        public void onBindingDied(ComponentName name) {
        }
    };

    /**
     * ICallback stub. onRunResult shows "Success" whatever isSuccess holds, and onReturnString
     * shows the returned text as an error; the other two callbacks do nothing.
     */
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
     * Newline and a 32-hyphen separator, converted to bytes once with the platform default
     * charset; the BT tasks write them between sections.
     */
    private String sNextLineLine = "\n";
    private String sDottedLine = "--------------------------------";
    private byte[] dottedLine = sDottedLine.getBytes(), nextLine = sNextLineLine.getBytes();

    /**
     * Build.getSerial needs READ_PHONE_STATE on API 26 and above, and without it a
     * SecurityException lands in the catch. The catch uses Settings.Secure.ANDROID_ID from API 29,
     * and before that TelephonyManager.getDeviceId, or ANDROID_ID when getDeviceId returns null.
     */
    private void getSerialNo() {


        try {
            // Build.VERSION_CODES.O is API 26, where Build.getSerial replaces the Build.SERIAL
            // field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                sSerialNo=Build.getSerial();
            } else {
                sSerialNo=Build.SERIAL;
            }

        } catch (Exception e) {
            // Build.VERSION_CODES.Q is API 29.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                sSerialNo= Settings.Secure.getString(getApplicationContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            } else {
                TelephonyManager tManager = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
                if (tManager.getDeviceId() != null) {
                    sSerialNo = tManager.getDeviceId();
                } else {
                    sSerialNo = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                }
            }
        }

    }

    /**
     * Get printer status
     */
    public int getPrinterStatus() {

        // Logs the old value, asks the bound service for a new one, logs again and returns it.
        // Only RemoteException is caught, so mIPosPrinterService must be connected before this
        // runs.
        Log.i("PrintTicketActivity", "***** printerStatus" + printerStatus);
        try {
            // The binder call blocks the calling thread until the service answers.
            printerStatus = mIPosPrinterService.getPrinterStatus();

        } catch (RemoteException e) {
            e.printStackTrace();

        }
        Log.i("PrintTicketActivity", "#### printerStatus" + printerStatus);
        return printerStatus;
    }

    /**
     * Initialize printer
     */
    public void printerInit() {
        // The binder call runs on a ThreadPoolManager task, so callers such as the handler return
        // at once; the result arrives only through iPosCallback's logs.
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
     * Intent for the printer service bound on "mobiwire" "MP3_Plus" devices. Setting the package
     * makes the bind explicit, and bindService needs that for service intents.
     */
    private Intent getPrintIntent() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.START_PRINTER_SERVICE_AIDL");
        intent.setPackage("com.sagereal.CsPrinter");
        return intent;
    }

    /**
     * Reads the paper status from the Printer singleton and only warns. Status 0 shows sNoPaper
     * and 2 shows "Paper Error", each skipped when the device name equals "SUNMI" or, in any case,
     * "alps". Every path returns true, so textViewSubmit always goes on to check the ticket
     * number.
     */
    public boolean checkPaper() {
        String a = AppConstants.getDeviceName(PrintTicketActivity.this);
        // Statuses 1 and 3 and any other value show nothing.
        switch (printer.getPaperStatus()) {
            case 0:

                if (!a.equals("SUNMI") && !a.toLowerCase().equals("alps")) {
                    Toast.makeText(PrintTicketActivity.this, sNoPaper, Toast.LENGTH_SHORT).show();

                }
                break;
            case 1:

                break;
            case 2:
                if (!a.equals("SUNMI") && !a.toLowerCase().equals("alps")) {

                    Toast.makeText(PrintTicketActivity.this, "Paper Error", Toast.LENGTH_SHORT).show();

                }
                break;
            case 3:

                break;
            default:
                break;
        }
        a.toLowerCase().equals("mobiwire");
        return true;
    }

    /**
     * Compares the default locale's display language name with "English". Any other name shows a
     * toast, sets the process default to English and opens the system language settings, on every
     * resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.d("Log", "Language : " + Locale.getDefault().getDisplayLanguage());
        if (!Locale.getDefault().getDisplayLanguage().equals("English")) {
            Toast.makeText(this, "This app supports only english language, Please select english language", Toast.LENGTH_SHORT).show();
            // Locale.setDefault changes only this process's default locale; the system language
            // stays as it is until the user changes it in settings.
            Locale.setDefault(Locale.ENGLISH);
            Intent intent = new Intent(Settings.ACTION_LOCALE_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Returns silently unless fine or coarse location permission is granted. It registers this
     * activity for GPS updates every 5000 ms or 5 metres, opens location settings when GPS is off,
     * and otherwise starts AppLocationManager, which reports back through setLocationResponse.
     */
    private void getCurrentLocation() {
        locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        // Updates are registered before the provider test, so they are in place by the time the
        // user turns GPS on.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 5, this);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(intent);
        } else {
            // AppLocationManager starts from LatLng(0.0, 0.0); setLocationResponse overwrites the
            // coordinates only when a non-null position arrives.
            LatLng busLatLngT = new LatLng(0.0, 0.0);
            appLocationManager = new AppLocationManager(this, busLatLngT, this);
            appLocationManager.startLocationManager();
            appLocationManager.onConnected(bundle);
        }
    }

    /**
     * Submit click. The field is compared with "" without trimming, so only a truly empty field
     * shows sTicketNoError; anything else, spaces included, goes to onGetTicketDetails.
     */
    @OnClick(R.id.textViewSubmit)
    void textViewSubmit() {

        // checkPaper always returns true, so this test never blocks the lookup; its only effect is
        // the paper toasts.
        if (checkPaper()) {

            if (editTextTP.getText().toString().equals("")) {
                editTextTP.setError(sTicketNoError);
            } else {
                onGetTicketDetails();
            }
        }
    }

    /*
    Duplicate Ticket
     */
    private void onGetTicketDetails() {
        // Without a connection only sNoInternet is shown. IMEI, IP and auth key are read again so
        // the hashes match the values sent in this same request.
        if (AppConstants.isConnected(this)) {
            sIMEI = AppConstants.getIMEI(this);
            sIP = AppConstants.getLocalIpAddress();
            AuthKey = AppConstants.getAuthKey();

            // The shared dialog is closed on every path of the callback: null body, each status
            // branch and onFailure.
            showProgress();

            // Captured before hashing and kept after the request, because later layouts test its
            // length.
            sTicketNo = editTextTP.getText().toString();

            // request key: hash of agent, owner, auth key and ticket number
            String sKey = null;
            try {
                // The hash chain is SHA512 first, then MD5 of that result, then calculateHash with
                // AuthKey. If either checked exception is thrown, sKey stays null and the request
                // is still sent with it.
                sKey = AppConstants.SHA.calculateHash(AuthKey, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(agent.getsAgentId() + AppConstants.Status.OWNER_ID + AuthKey + sTicketNo + "DUPLICATE_TICKET_SALT")));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // The order of the pieces is part of the hashed value, so moving any piece, even
            // swapping sLatitude and sLongitude, changes sApiKey. The same strings are also sent
            // as separate parameters below.
            String sApiValue = AppConstants.Status.OWNER_ID + agent.getsAgentId() + sTicketNo + sIMEI + sLatitude + sLongitude + sIP + AuthKey + AppConstants.Status.FROM + AppConstants.Status.PLATFORM + AppConstants.Status.LANGUAGE + "API_KEY_SALT";

            try {
                // Same three-step chain as sKey. On failure sApiKey keeps its previous value,
                // which is null before the first successful hash.
                sApiKey = AppConstants.SHA.calculateHash(AuthKey, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(sApiValue)));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // Parameter order follows OtappApiService.getDuplicateTickets. The raw Call type is
            // tied to DuplicateTicketDetails only through the Callback passed to enqueue.
            Call duplicateTicketCall = OtappApiInstance.getRetrofitInstance().create(OtappApiService.class).getDuplicateTickets(sKey, sIMEI, agent.getsAgentId(), sTicketNo, sLatitude, sLongitude, sIP, AppConstants.Status.OWNER_ID, String.valueOf(AuthKey), sApiKey, sAppVersion, AppConstants.Status.PLATFORM, AppConstants.Status.LANGUAGE, AppConstants.Status.FROM);
            // Logs the request URL and each parameter at debug level before the call is queued.
            Log.d("Log", "Duplicate Ticket URL : " + duplicateTicketCall.request().url());
            Log.d("Log", "sIMEI : " + sIMEI);
            Log.d("Log", "Agent Id : " + agent.getsAgentId());
            Log.d("Log", "Ticket No : " + sTicketNo);
            Log.d("Log", "sLatitude : " + sLatitude);
            Log.d("Log", "sLongitude : " + sLongitude);
            Log.d("Log", "sIP : " + sIP);
            Log.d("Log", "OWNER ID : " + AppConstants.Status.OWNER_ID);
            Log.d("Log", "sAppVersion : " + sAppVersion);
            Log.d("Log", "FROM : " + AppConstants.Status.FROM);
            // enqueue runs the request off the calling thread; Retrofit delivers onResponse and
            // onFailure on the main thread on Android.
            duplicateTicketCall.enqueue(new Callback<DuplicateTicketDetails>() {
                @Override
                public void onResponse(Call<DuplicateTicketDetails> call, Response<DuplicateTicketDetails> response) {
                    // In Retrofit, body() is null for a non-2xx response, so that case ends here
                    // with the HTTP message.
                    if (response.body() == null) {
                        hideProgress();
                        Toast.makeText(PrintTicketActivity.this, "" + response.message(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Gson turns the body back into JSON only for the debug log; a JSONException
                    // shows a toast and processing continues.
                    try {
                        Log.d("Log", "Response : " + new JSONObject(new Gson().toJson(response.body())));
                    } catch (JSONException e) {
                        Toast.makeText(PrintTicketActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                    // Three outcomes follow: SUCCESS may print, 405 logs the agent out, and any
                    // other status only shows the server message.
                    if (response.body().getsStatus() == AppConstants.Status.SUCCESS) {

                        // The logo arrives as text with a prefix ending in a comma, and the second
                        // comma-separated piece is kept for Base64 decoding later. With no comma,
                        // imgsplit[1] throws. A response without a logo leaves app_logo as an
                        // earlier lookup stored it.
                        if (response.body().getDuplicateTicket().getApp_logo() != null && !TextUtils.isEmpty(response.body().getDuplicateTicket().getApp_logo())) {
                            String mApp_logo = (response.body().getDuplicateTicket().getApp_logo());
                            String[] imgsplit = mApp_logo.split(",");
                            app_logo = imgsplit[1];
                        }
                        // Agent phone, brand, slogan and web address are copied into fields
                        // because the print routines read those fields rather than the response.
                        AgentPhoneNo=response.body().getAgent_phone();


                        brandName = response.body().getDuplicateTicket().getBrand_name();
                        slogan = response.body().getDuplicateTicket().getSlogan();


                        webUrl = response.body().getDuplicateTicket().getWeb_url();

                        Log.d("tagsss", "onResponse: weburlss"+webUrl);

                        // Stored before the ticket status test, so a ticket that is not printed
                        // still becomes the current response.
                        duplicateTicketDetails = response.body();
                        // sBookingType must be set before onSuccess below, which dispatches on it.
                        sBookingType = duplicateTicketDetails.getsBookingType();
                        // Only ticket status "1" prints; any other value only shows the server
                        // message below.
                        if (duplicateTicketDetails.getsTicketStatus().equals("1")) {

                            duplicateTicket = duplicateTicketDetails.getDuplicateTicket();



                            // onSuccess runs here on the main thread, before the message toast and
                            // before hideProgress further down; the AsyncTask paths return at once
                            // and print later.
                            onSuccess();
                        }
                        Toast.makeText(getApplicationContext(), response.body().getsMessage(), Toast.LENGTH_SHORT).show();
                    } else if (response.body().getsStatus() == 405) {
                        Toast.makeText(PrintTicketActivity.this, "" + response.body().getsMessage(), Toast.LENGTH_SHORT).show();
                        dbHelper.deleteAllAgents();
                        dbHelper.deleteAllStandingBuses();
                        // Writing null removes the saved credentials the login screen would
                        // otherwise reuse.
                        AppConstants.Preferences.setStringPreferences(getApplicationContext(), AppConstants.Keys.LOGIN_USERNAME, null);
                        AppConstants.Preferences.setStringPreferences(getApplicationContext(), AppConstants.Keys.LOGIN_PASSWORD, null);
                        Intent bIntent = new Intent(getApplicationContext(), LoginActivity.class);
                        bIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(bIntent);
                    } else {
                        Toast.makeText(getApplicationContext(), response.body().getsMessage(), Toast.LENGTH_SHORT).show();
                    }
                    // Reached after every status branch, including the 405 one.
                    hideProgress();
                }

                @Override
                public void onFailure(Call<DuplicateTicketDetails> call, Throwable t) {
                    hideProgress();
                    Toast.makeText(PrintTicketActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // No request is sent and no dialog is shown when AppConstants.isConnected reports no
            // connection.
            Toast.makeText(this, sNoInternet, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Back arrow closes the activity; onDestroy then releases the services and receiver.
     */
    @OnClick(R.id.imageViewBack)
    void onBack() {
        finish();
    }

    /**
     * GPS updates overwrite the coordinates sent, and hashed, with the next lookup.
     */
    @Override
    public void onLocationChanged(Location location) {
        sLatitude = String.valueOf(location.getLatitude());
        sLongitude = String.valueOf(location.getLongitude());

    }

    /**
     * Registers for GPS updates again on each provider status change, after the same permission
     * test as getCurrentLocation. locationManager is set only by getCurrentLocation, so that must
     * have run first.
     */
    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 5, this);
    }

    /**
     * A null LatLng leaves the coordinates unchanged. A real position replaces them and stops
     * AppLocationManager, so only the first non-null position is taken from it.
     */
    @Override
    public void setLocationResponse(LatLng busLatLng) {
        if (busLatLng != null) {
            sLatitude = String.valueOf(busLatLng.latitude);
            sLongitude = String.valueOf(busLatLng.longitude);
        }
        if (busLatLng != null)
            appLocationManager.stopLocationManager();
    }

    /**
     * Dispatch by device name and booking type. "SUNMI" uses SunmiPrintHelper routines, "mobiwire"
     * with model "MP3_Plus" uses CsPrinter, other "mobiwire" devices go through onPrint, "alps"
     * uses the IPosPrinterService AsyncTasks, and every other device opens the Bluetooth picker.
     */
    private void onSuccess() {
        String a = AppConstants.getDeviceName(PrintTicketActivity.this);

        // For "SUNMI", "MP3_Plus" and "alps", "0" is the normal ticket, "1", "3" and "4" the
        // standing ticket, and anything else cargo. "SUNMI" is matched case-sensitively; the other
        // names are lowered first.
        if (a.equals("SUNMI")) {
            if (sBookingType.equals("0")) {
                onPrintSunmiNormalTicket(duplicateTicketDetails.getDuplicateTicket());
            } else {
                if (sBookingType.equals("1") || sBookingType.equals("3") || sBookingType.equals("4")) {
                    onPrintSunmiStandingTicket(duplicateTicketDetails.getDuplicateTicket());
                } else {
                    onPrintSunmiCargoTicket(duplicateTicketDetails.getDuplicateTicket());
                }
            }
        } else if (a.toLowerCase().equals("mobiwire")) {

            // Build.MODEL is compared exactly, so "MP3_Plus" must match in case.
            if (Build.MODEL.equals("MP3_Plus")) {
                if (sBookingType.equals("0")) {
                    onMobiPrintNormalTicket(duplicateTicketDetails.getDuplicateTicket());
                } else {
                    if (sBookingType.equals("1") || sBookingType.equals("3") || sBookingType.equals("4")) {
                        onMobiPrintStandingTicket(duplicateTicketDetails.getDuplicateTicket());
                    } else {
                        onMobiPrintCargoTicket(duplicateTicketDetails.getDuplicateTicket());
                    }
                }
            } else {
                // Other "mobiwire" models print through the Printer singleton, after the status
                // checks in onPrint.
                onPrint();
            }

        } else if (a.toLowerCase().equals("alps")) {
            // "alps" normal and standing tickets print on the IPosPrinterService tasks behind a
            // progress dialog.
            if (sBookingType.equals("0")) {
                onPrintQ1Q2NormalTicket(duplicateTicketDetails.getDuplicateTicket());
            } else {
                if (sBookingType.equals("1") || sBookingType.equals("3") || sBookingType.equals("4")) {
                    onPrintQ1Q2StandingTicket(duplicateTicketDetails.getDuplicateTicket());
                } else {
                    // Cargo on "alps" uses the SunmiPrintHelper cargo routine, not an
                    // IPosPrinterService task.
                    onPrintSunmiCargoTicket(duplicateTicketDetails.getDuplicateTicket());
                }
            }

        } else {
            // Refreshed here because the Bluetooth builders and checkbuletoothprintervalue read
            // duplicateTicket; the actual printing starts in onActivityResult.
            duplicateTicket = duplicateTicketDetails.getDuplicateTicket();
            startBluetoothConnection();
        }
    }

    /**
     * Computes the values the Bluetooth layout uses: via, arrival time, amenities, seat lines,
     * decoded address, TRA URL, device id and logo. It writes them to the debug log under "tagsss"
     * and sends nothing to a printer.
     */
    public void checkbuletoothprintervalue() {
        String via = "";
        if (!duplicateTicket.getsVia().equals("")) {
            via = duplicateTicket.getsVia();
        }
        String a = sTicketNo;
        // A ticket number of exactly 15 characters gets NA instead of the arrival time, as in the
        // other layouts.
        String b = a.length() == 15 ? "NA" : duplicateTicket.getsArrivalDateTime();
        // Each flag equal to "1" adds its label and a comma, except Camera, which is last and adds
        // none. With AC and Wifi set the text is "AC,Wifi," and the trim below makes it "AC,Wifi";
        // with Camera set the trim finds no comma to remove.
        String feature = "";
        if (duplicateTicket.getsIsAc().equals("1")) {
            feature = feature + "AC" + ",";
        }
        if (duplicateTicket.getsIsSleeper().equals("1")) {
            feature = feature + "Sleeper" + ",";
        }

        if (duplicateTicket.getsIsWifi().equals("1")) {
            feature = feature + "Wifi" + ",";
        }

        if (duplicateTicket.getsIsUsbCharging().equals("1")) {
            feature = feature + "USB Charging" + ",";
        }
        if (duplicateTicket.getsIsTv().equals("1")) {
            feature = feature + "TV" + ",";
        }

        if (duplicateTicket.getsIsCamera().equals("1")) {
            feature = feature + "Camera";
        }
        if (!feature.equals("")) {
            if (feature.endsWith(",")) {
                feature = feature.substring(0, feature.length() - 1);
            }
        }
        // Passenger list from the ticket; an empty list gives an empty seat block.
        ArrayList<PrintDetails> passengersArrayList = duplicateTicket.getPassengersArrayList();
        DecimalFormat df = new DecimalFormat("0.00");
        double seatNo = Double.parseDouble("" + passengersArrayList.size());
        StringBuilder seatBuilder = new StringBuilder();
        // Each passenger adds a newline, the seat id, " - " and the name. A name that is empty or
        // only spaces becomes STANDING PASSENGER, and both branches of the STND test append the
        // same text.
        for (int i = 0; i < passengersArrayList.size(); i++) {
            PrintDetails print = passengersArrayList.get(i);
            String seatId = print.getsSeatId();
            StringBuilder name = new StringBuilder(print.getsName());
            if (name.toString().trim().equals("")) {
                name = new StringBuilder("STANDING PASSENGER");
            }
            if (seatId.equals("STND")) {
                seatBuilder.append("\n").append(seatId).append(" - ").append(name);
            } else {
                seatBuilder.append("\n").append(seatId).append(" - ").append(name);
            }

        }
        String seatdetails = seatBuilder.toString();

        // The owner address arrives Base64-encoded; flag 0 is Base64.DEFAULT. If the UTF-8
        // conversion throws, mCompanyAddress keeps the encoded text.
        String mCompanyAddress = duplicateTicket.getsBusOwnerAddress();
        byte[] companyAddressData = Base64.decode(mCompanyAddress, 0);
        try {
            mCompanyAddress = new String(companyAddressData, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Toast.makeText(PrintTicketActivity.this, "Error : " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

        // traurl starts as the TRA id and becomes the TRA URL when an id is present. It is only
        // logged.
        String traurl = duplicateTicketDetails.getsTRAID();
        if (duplicateTicketDetails.getsTRAID() != null && !duplicateTicketDetails.getsTRAID().equals("")) {
            traurl = duplicateTicketDetails.getsTRAURL();
            String traText = "[L]--------------------------------\n[C]" + tra_verification_id + "\n";
            traText += "[C]" + duplicateTicketDetails.getsTRAID() + "\n";
        }


        String serailip = "";


        /*For Serial No.*/
        try {
            // Same fallback chain as getSerialNo, written into a local instead of sSerialNo.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                serailip = Build.getSerial();
            } else {
                serailip = Build.SERIAL;
            }

        } catch (Exception e) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                serailip = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            } else {
                TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                if (tManager.getDeviceId() != null) {
                    serailip = tManager.getDeviceId();
                } else {
                    serailip = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                }
            }
        }

        // A server logo is decoded from Base64 and scaled to 330 by 75 without keeping its aspect
        // ratio; without one the bundled print logo is decoded from resources.
        Bitmap icon=null;
        if (!TextUtils.isEmpty(app_logo)) {
            byte[] decodedString = Base64.decode(app_logo, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

            int dstWidth=330;
            int dstHeight=75;
            icon = Bitmap.createScaledBitmap(decodedByte, dstWidth, dstHeight, false);

        }else{
            icon=BitmapFactory.decodeResource(getResources(), R.drawable.otapp_new_logo_print);
        }
        Log.d("tagsss", "checkbuletoothprintervalue:app_logo "+app_logo);
        Log.d("tagsss", "checkbuletoothprintervalue:brandName "+brandName);
        Log.d("tagsss", "checkbuletoothprintervalue: slogan"+slogan);

        Log.d("tagsss", "checkbuletoothprintervalue: bus name "+duplicateTicket.getsBusName());
        Log.d("tagsss", "checkbuletoothprintervalue: booking id"+duplicateTicketDetails.getsBookingId());
        Log.d("tagsss", "checkbuletoothprintervalue: sTicketNoL"+duplicateTicket.getsTicketId());
        Log.d("tagsss", "checkbuletoothprintervalue: bus_no plat no"+duplicateTicket.getsPlateNo());
        Log.d("tagsss", "checkbuletoothprintervalue: from"+duplicateTicket.getsFromStation());
        Log.d("tagsss", "checkbuletoothprintervalue: to "+duplicateTicket.getsToStation());
        Log.d("tagsss", "checkbuletoothprintervalue: boarding_point"+duplicateTicket.getsBoardingPoint());
        Log.d("tagsss", "checkbuletoothprintervalue: dropping_point"+duplicateTicket.getsDropping());
        Log.d("tagsss", "checkbuletoothprintervalue: sTravelDate"+duplicateTicket.getsTravelDateTime());
        Log.d("tagsss", "checkbuletoothprintervalue: sArrivalTime"+b);
        Log.d("tagsss", "checkbuletoothprintervalue: Number_of_passengers"+passengersArrayList.size());
        Log.d("tagsss", "checkbuletoothprintervalue: total_fare"+total_fare);
        Log.d("tagsss", "checkbuletoothprintervalue: final fare"+duplicateTicketDetails.getsFinalFare());
        Log.d("tagsss", "checkbuletoothprintervalue:  Phone_No"+duplicateTicket.getsSenderMob());
        Log.d("tagsss", "checkbuletoothprintervalue: Seat_details"+seatdetails);
        Log.d("tagsss", "checkbuletoothprintervalue: booked_agent_name"+duplicateTicketDetails.getsBookedBy());
        Log.d("tagsss", "checkbuletoothprintervalue: agent_name"+agent.getsAgentName());
        Log.d("tagsss", "checkbuletoothprintervalue: agent_phone"+duplicateTicketDetails.getAgent_phone());
        Log.d("tagsss", "checkbuletoothprintervalue:  bus_company"+duplicateTicket.getsBusCompanyName());
        Log.d("tagsss", "checkbuletoothprintervalue: company_phone"+duplicateTicket.getsBusCompanyPhone());
        Log.d("tagsss", "checkbuletoothprintervalue: company_address"+mCompanyAddress);
        Log.d("tagsss", "checkbuletoothprintervalue: company_tin"+duplicateTicket.getsBusOwnerTin());
        Log.d("tagsss", "checkbuletoothprintervalue: text"+traurl);
        Log.d("tagsss", "checkbuletoothprintervalue: webUrl"+webUrl);
        Log.d("tagsss", "checkbuletoothprintervalue: sAppVersionPrint"+sAppVersionPrint);
        Log.d("tagsss", "checkbuletoothprintervalue: sSerialNo"+serailip);
    }

    /**
     * Wraps the base context with ViewPump before the activity uses it, so views inflated here go
     * through ViewPump's interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Opens BTWrapperActivity for a result with request code 8960. onActivityResult then takes the
     * chosen connection from BTWrapperActivity's static getter, not from the result intent.
     */
    protected void startBluetoothConnection() {

        Toast.makeText(PrintTicketActivity.this, "Starting Bluetooth", Toast.LENGTH_SHORT).show();
        Intent myIntent = new Intent(PrintTicketActivity.this, BTWrapperActivity.class);
        startActivityForResult(myIntent, 8960);
    }

    /**
     * Runs for any request and result code; only a non-null connection from BTWrapperActivity
     * leads to printing. "0" uses the full layout, "4" the short one, "1" and "3" the standing
     * one, and other booking types print nothing. Exceptions are only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            // Stored in the static field so the print callbacks below can disconnect the same
            // connection.
            selectedBluetoothConnection = BTWrapperActivity.getBluetoothConnection();

            if (selectedBluetoothConnection != null) {
                Toast.makeText(PrintTicketActivity.this, "Printing", Toast.LENGTH_SHORT).show();
                if (sBookingType.equals("0")) {
                    printBluetooth();
                } else if (sBookingType.equals("4")) {
                    printBluetooth_short();
                } else if (sBookingType.equals("1") || sBookingType.equals("3")) {
                    printBluetoothStanding();
                }
            } else {
                Log.d("PrintTicketActivity", "onActivityResult: NULL");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the full layout through AsyncBluetoothEscPosPrint and disconnects the static
     * connection whether printing ends in success or error.
     */
    private void printBluetooth() {
        new AsyncBluetoothEscPosPrint(PrintTicketActivity.this, new AsyncEscPosPrint.OnPrintFinished() {
            @Override
            public void onError(AsyncEscPosPrinter asyncEscPosPrinter, int codeException) {
                // Disconnecting in both callbacks frees the Bluetooth link even after a failed
                // print.
                selectedBluetoothConnection.disconnect();
                Log.e("Async.OnPrintFinished", "AsyncEscPosPrint.OnPrintFinished : An error occurred !");
            }

            @Override
            public void onSuccess(AsyncEscPosPrinter asyncEscPosPrinter) {
                selectedBluetoothConnection.disconnect();
                Log.i("Async.OnPrintFinished", "AsyncEscPosPrint.OnPrintFinished : Print is finished !");
            }
        }).execute(this.getAsyncEscPosPrinter(selectedBluetoothConnection));
    }

    /**
     * Same pattern as printBluetooth with the layout from getAsyncEscPosPrinter_short.
     */
    private void printBluetooth_short() {
        new AsyncBluetoothEscPosPrint(PrintTicketActivity.this, new AsyncEscPosPrint.OnPrintFinished() {
            @Override
            public void onError(AsyncEscPosPrinter asyncEscPosPrinter, int codeException) {
                selectedBluetoothConnection.disconnect();
                Log.e("Async.OnPrintFinished", "AsyncEscPosPrint.OnPrintFinished : An error occurred !");
            }

            @Override
            public void onSuccess(AsyncEscPosPrinter asyncEscPosPrinter) {
                selectedBluetoothConnection.disconnect();
                Log.i("Async.OnPrintFinished", "AsyncEscPosPrint.OnPrintFinished : Print is finished !");
            }
        }).execute(this.getAsyncEscPosPrinter_short(selectedBluetoothConnection));
    }

    /**
     * Builds the short Bluetooth layout as tagged text: [C] centres a line and [L] left-aligns it,
     * <b>, <u> and <font size='small'> style it, and <img> and <qrcode> embed the logo and the
     * code. The text is stored in the printer object, which the async task sends.
     */
    public AsyncEscPosPrinter getAsyncEscPosPrinter_short(DeviceConnection printerConnection) {

        AsyncEscPosPrinter printer = new AsyncEscPosPrinter(printerConnection, 203, 48f, 32);

        Calendar c = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Print time in yyyy-MM-dd HH:mm:ss, placed after the web address on the footer line.
        String strPrintDateTime = simpleDateFormat.format(c.getTime());

        // Passengers come from the field duplicateTicket, so onSuccess must have refreshed it
        // first.
        ArrayList<PrintDetails> arrayList = duplicateTicket.getPassengersArrayList();

        DecimalFormat df = new DecimalFormat("0.00");
        Double oTotalFareValue = Double.parseDouble("" + arrayList.size());

        String sStringData = "";
        // Seat lines are built from seat id, " - " and name, with an empty or all-space name
        // printed as STANDING PASSENGER.
        for (int oIndex = 0; oIndex < arrayList.size(); oIndex++) {
            PrintDetails objDetails = arrayList.get(oIndex);
            String sSeatNo = objDetails.getsSeatId();
            String sName = objDetails.getsName();
            if (sName.toString().trim().equals("")) {
                sName = "STANDING PASSENGER";
            }
            if (sSeatNo.equals("STND")) {
                sStringData = sStringData + sSeatNo + " - " + sName;
            } else {
                sStringData = sStringData + sSeatNo + " - " + sName;
            }
        }

        // Decodes the owner address from Base64 into agency_Name; on an encoding error the encoded
        // text stays.
        String agency_Name = duplicateTicket.getsBusOwnerAddress();
        byte[] data = Base64.decode(agency_Name, Base64.DEFAULT);
        try {
            agency_Name = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Toast.makeText(this, "Error : " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

        // The code encodes the booking id unless a TRA URL is present, in which case it encodes
        // the URL.
        String qrcodedata = duplicateTicketDetails.getsBookingId();
        if (!TextUtils.isEmpty(duplicateTicketDetails.getsTRAURL())) {
            qrcodedata = duplicateTicketDetails.getsTRAURL();
        }
        // Same serial fallback chain as getSerialNo, kept in a local.
        String device_Id = "";
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                device_Id = Build.getSerial();
            } else {
                device_Id = Build.SERIAL;
            }
        } catch (Exception e) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                device_Id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            } else {
                TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager.getDeviceId() != null) {
                    device_Id = telephonyManager.getDeviceId();
                } else
                    device_Id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        }


        Bitmap mImage;
        // Bundled print logo when no server logo is stored, otherwise the decoded server logo
        // scaled to 330 by 75.
        if (TextUtils.isEmpty(app_logo)) {
            mImage = BitmapFactory.decodeResource(this.getResources(), R.drawable.otapp_new_logo_print);
        } else {
            byte[] bytlogo = Base64.decode(app_logo, Base64.DEFAULT);
            Bitmap decodedlogo = BitmapFactory.decodeByteArray(bytlogo, 0, bytlogo.length);
            mImage = Bitmap.createScaledBitmap(decodedlogo, 330, 75, false);
        }
        // An empty webUrl is replaced in the field itself, so the default stays in place for later
        // prints from this activity.
        if (TextUtils.isEmpty(webUrl) || webUrl.equals("")) {
            webUrl = "http://www.bustix.example";
        }
        // Line order here is print order. bitmapToHexadecimalString converts the logo against this
        // printer's settings, the TRA label and id lines are always present, and the footer joins
        // webUrl and the print time with "|".
        final String text =
                "[C]" + Duplicate_Copy.toUpperCase() + "\n" +
                        "[C]<img>" + PrinterTextParserImg.bitmapToHexadecimalString(printer, mImage) + "</img>\n" +
                        "[C]" + brandName + "\n" +
                        "[C]" + slogan + "\n" +
                        "[L]" + plate_no + " : " + duplicateTicket.getsPlateNo() + "\n" +
                        "[L]" + booking_id + " : " + duplicateTicketDetails.getsBookingId() + "\n" +
                        "[L]" + duplicateTicket.getsFromStation() + "-" + duplicateTicket.getsToStation() + "\n" +
                        "[L]<b>" + sTravelDate + " " + duplicateTicket.getsTravelDateTime() + "</b>\n" +
                        "[L]" + Seat_Numbers + "-" + name + ": \n" +
                        "[L]" + sStringData + "\n" +
                        "[L]" + total_fare + " " + sCurrency + ". " + duplicateTicketDetails.getsFinalFare() + "\n" +
                        "[L]<b>" + Phone_No + " +" + duplicateTicket.getsSenderMob() + "</b>\n" +
                        "[L]" + agent_name + " : " + agent.getsAgentName() + "\n" +
                        "[L]" + agent_phone + " : +" + duplicateTicketDetails.getAgent_phone() + "\n" +
                        "[L]" + duplicateTicket.getsBusCompanyName() + "\n" +
                        "[L]" + duplicateTicket.getsBusCompanyPhone() + "\n" +
                        "[L]" + company_tin + " : " + duplicateTicket.getsBusOwnerTin() + "\n" +
                        "[C]" + tra_verification_id + "\n" +
                        "[C]" + duplicateTicketDetails.getsTRAID() + "\n" +
                        "[C]<qrcode size='20'>" + qrcodedata + "</qrcode>\n" +
                        "[C]<font size='small'>" + webUrl + "|" + strPrintDateTime + "</font>\n" +
                        "[C]<u><font size='small'>Powered By BusTix</font></u>\n" +
                        "[C]" + sAppVersionPrint + "\n";

        // addTextToPrint returns the printer itself, which the caller hands to execute.
        return printer.addTextToPrint(text);
    }

    /**
     * Prints the standing layout. Unlike printBluetooth, neither callback disconnects, and success
     * also shows a toast.
     */
    private void printBluetoothStanding() {
        new AsyncBluetoothEscPosPrint(PrintTicketActivity.this, new AsyncEscPosPrint.OnPrintFinished() {
            @Override
            public void onError(AsyncEscPosPrinter asyncEscPosPrinter, int codeException) {
                Log.e("Async.OnPrintFinished", "AsyncEscPosPrint.OnPrintFinished : An error occurred !");
            }

            @Override
            public void onSuccess(AsyncEscPosPrinter asyncEscPosPrinter) {
                Toast.makeText(PrintTicketActivity.this, "Print is finished !", Toast.LENGTH_SHORT).show();
                Log.i("Async.OnPrintFinished", "AsyncEscPosPrint.OnPrintFinished : Print is finished !");
            }
        }).execute(this.getAsyncEscPosStandingPrinter(selectedBluetoothConnection));
    }

    /**
     * Splits text into lines of the printer width, 32 characters or 40 on a "mobiwire" "MP3_Plus",
     * and left-pads any line shorter than the width. Only the last chunk can be short: 45
     * characters at width 32 give chunks of 32 and 13, and the second gets (32 - 13) / 2 = 9
     * spaces.
     */
    private List<String> getCenterText(String sString) {
        List<String> stringList = new ArrayList<String>();

        //Get length here
        int oLength = 32;
        // Device name and model are read on every call; an empty text returns an empty list
        // because the loop never runs.
        if (AppConstants.getDeviceName(this).toLowerCase().equals("mobiwire")
                && android.os.Build.MODEL.equals("MP3_Plus")) {
            oLength = 40;
        }

        //split by length
        for (int i = 0; i < sString.length(); i += oLength) {
            int i_length_end_index = i + oLength;
            // Math.min keeps the last chunk inside the string, so a text shorter than the width
            // comes back as one padded chunk.
            String message = sString.substring(i, Math.min(i_length_end_index, sString.length()));

            // Padding is worked out from the whole string's length; its remainder modulo the width
            // equals the last chunk's length, so the result centres that chunk.
            if (message.length() < oLength) {
                message = getEmptySpacesForCenterText(sString) + message;
            }
            stringList.add(message);
        }

        return stringList;
    }

    /**
     * Half the space left on the last line, rounded down. 10 characters at width 32 leave 22,
     * giving 11 spaces; 40 characters leave 40 % 32 = 8, so 32 - 8 = 24 gives 12 spaces.
     */
    private String getEmptySpacesForCenterText(String sString) {
        int oLength = sString.length();

        int oDeviceSize = 32;
        if (AppConstants.getDeviceName(this).toLowerCase().equals("mobiwire")
                && android.os.Build.MODEL.equals("MP3_Plus")) {
            oDeviceSize = 40;
        }
        int oRemaining = 0;
        if (oLength < oDeviceSize) {
            oRemaining = oDeviceSize - oLength;
        } else {
            // An exact multiple of the width gives width / 2 spaces, but getCenterText never pads
            // a full-width chunk.
            oRemaining = oDeviceSize - (oLength % oDeviceSize);
        }
        int oAvailableSpaceLeftNRight = oRemaining / 2;

        return createEmptySpaces(oAvailableSpaceLeftNRight);
    }

    /**
     * Returns n spaces by repeated concatenation; zero or a negative count returns the empty
     * string.
     */
    private String createEmptySpaces(int oLength) {
        String sString = "";
        for (int i = 0; i < oLength; i++) {
            sString = sString + " ";
        }
        return sString;
    }

    /**
     * Clears the ticket number field. Each print routine calls it only at its end, so an early
     * return or a caught exception leaves the number in the field.
     */
    private void onSuccessPrint() {
        editTextTP.setText("");
    }

    /**
     * Closes any shared progress dialog when the activity leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();

        hideProgress();
    }

    /**
     * onDestroy undoes the receiver registration and both binds in the same conditions onCreate
     * used.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases what onCreate registered and bound.
        unregisterReceiver(IPosPrinterStatusListener);
        // connectService is bound on every device in onCreate, so it is unbound unconditionally.
        unbindService(connectService);
        // Same maker and model test as onCreate. unbindService throws IllegalArgumentException for
        // a connection that was never bound, so this guard must match.
        if (Build.MANUFACTURER.toLowerCase().equals("mobiwire") && Build.MODEL.equals("MP3_Plus")) {
            unbindService(serviceConnection);
        }
    }

    /**
     * Shows the shared dialog only if none is showing, so several requests do not stack dialogs.
     */
    private void showProgress() {
        if (!AppConstants.isProgressDialogShowing()) {
            AppConstants.showProgressDialog(PrintTicketActivity.this);
        }
    }

    private void hideProgress() {
        AppConstants.closeProgressDialog();
    }

    /**
     * Large-text version of getCenterText with width 16, or 20 on "mobiwire" "MP3_Plus". Callers
     * use it only for text shorter than 16 and print element 0. A 14-character text at width 16
     * gets (16 - 14) / 2 = 1 leading space.
     */
    private List<String> getCenterTextLarge(String sString) {
        List<String> stringList = new ArrayList<String>();

        //Get length here
        int oLength = 16;
        if (AppConstants.getDeviceName(this).toLowerCase().equals("mobiwire")
                && android.os.Build.MODEL.equals("MP3_Plus")) {
            oLength = 20;
        }

        //split by length
        for (int i = 0; i < sString.length(); i += oLength) {
            int i_length_end_index = i + oLength;
            String message = sString.substring(i, Math.min(i_length_end_index, sString.length()));

            if (message.length() < oLength) {
                message = getEmptySpacesForCenterTextLarge(sString) + message;
            }
            stringList.add(message);

            // Each chunk is also logged.
            Log.d("Log", String.format("Message : %s", message));
        }

        return stringList;
    }

    /**
     * Same arithmetic as getEmptySpacesForCenterText with widths 16 and 20: a 9-character text at
     * width 20 leaves 11, giving 5 spaces.
     */
    private String getEmptySpacesForCenterTextLarge(String sString) {
        int oLength = sString.length();

        int oDeviceSize = 16;
        if (AppConstants.getDeviceName(this).toLowerCase().equals("mobiwire")
                && android.os.Build.MODEL.equals("MP3_Plus")) {
            oDeviceSize = 20;
        }
        int oRemaining = 0;
        if (oLength < oDeviceSize) {
            oRemaining = oDeviceSize - oLength;
        } else {
            oRemaining = oDeviceSize - (oLength % oDeviceSize);
        }
        int oAvailableSpaceLeftNRight = oRemaining / 2;

        return createEmptySpaces(oAvailableSpaceLeftNRight);
    }

    /**
     * Cargo duplicate through static CsPrinter calls, one line per call: copy marker, logo, brand,
     * slogan, receipt heading, bus and booking data, cargo value and fare, sender and receiver,
     * cargo details, agent names, a QR code of the ticket id and a centred footer. Any exception
     * shows its message in a long toast.
     */
    private void onMobiPrintCargoTicket(DuplicateTicket objDuplicateTicket) {
        try {
            Calendar c = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String strPrintDateTime = simpleDateFormat.format(c.getTime());

            List<String> mCenterTextArrayList = new ArrayList<String>();

            // Texts of 16 or more characters print as they are; shorter ones print the single
            // centred chunk from getCenterTextLarge.
            if (Duplicate_Copy.length() >= 16) {
                CsPrinter.printText_FullParm(Duplicate_Copy + "", 0, 0, 1, 0, false, false);
            } else {
                mCenterTextArrayList = getCenterTextLarge(Duplicate_Copy);
                CsPrinter.printText_FullParm(mCenterTextArrayList.get(0), 0, 0, 1, 0, false, false);
            }
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);

            String main_heading = "BUSTIX BUS";

            mCenterTextArrayList = getCenterText(main_heading);

            // Logo
            if (TextUtils.isEmpty(app_logo)) {
                // Without a server logo the bundled resource is printed; a server logo is decoded
                // from Base64 and scaled to 330 by 75 first.
                Bitmap mImage = BitmapFactory.decodeResource(this.getResources(), R.drawable.otapp_new_logo);
                CsPrinter.printBitmap(this, mImage);
                CsPrinter.printText_FullParm("", 0, 0, 1, 0, false, false);
            } else {
                byte[] bytlogo = Base64.decode(app_logo, Base64.DEFAULT);
                Bitmap decodedlogo = BitmapFactory.decodeByteArray(bytlogo, 0, bytlogo.length);
                Bitmap nwimg = Bitmap.createScaledBitmap(decodedlogo, 330, 75, false);
                CsPrinter.printBitmap(context, nwimg);
                CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);
            }

            // Brand name and slogan print only when non-empty, each as centred chunks.
            if (!TextUtils.isEmpty(brandName)) {
                mCenterTextArrayList = getCenterText(brandName);
                for (int i = 0; i < mCenterTextArrayList.size(); i++) {
                    CsPrinter.printText_FullParm(mCenterTextArrayList.get(i), 1, 0, 1, 0, true, false);
                }
            }
            if (!TextUtils.isEmpty(slogan)) {
                mCenterTextArrayList = getCenterText(slogan);
                for (int i = 0; i < mCenterTextArrayList.size(); i++) {
                    CsPrinter.printText_FullParm(mCenterTextArrayList.get(i), 0, 0, 1, 0, true, false);
                }
            }

            // Heading from cargo_receipt, centred for the "MP3_Plus" width.
            mCenterTextArrayList = getCenterText(cargo_receipt);
            for (int i = 0; i < mCenterTextArrayList.size(); i++) {
                CsPrinter.printText_FullParm(mCenterTextArrayList.get(i), 0, 0, 1, 0, false, false);
            }

            // Bus name uses 1 as the second argument and true as the sixth, like the brand lines,
            // while detail lines pass 0 and false.
            CsPrinter.printText_FullParm(objDuplicateTicket.getsBusName(), 1, 0, 1, 0, true, false);

            CsPrinter.printText_FullParm(sCargoBusNo + " " + objDuplicateTicket.getsPlateNo(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(booking_id + " : " + duplicateTicketDetails.getsBookingId(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(sTicketNoL + " " + objDuplicateTicket.getsTicketId(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(sJourneyRoute + " " + objDuplicateTicket.getsFromStation() + " - " + objDuplicateTicket.getsToStation(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(sTravelDate, 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(objDuplicateTicket.getsTravelDateTime(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);
            // Cargo has no departure time, so the label always prints with NA.
            CsPrinter.printText_FullParm(sDepartureTimeLabel + ":NA", 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);

            // Cargo value and paid amount print as the server sent them; neither is formatted or
            // recalculated here.
            CsPrinter.printText_FullParm(cargo_value + " : " + sCurrency + ". " + objDuplicateTicket.getsCargoValue(), 0, 0, 1, 0, false, false);
            DecimalFormat df = new DecimalFormat("0.00");
            CsPrinter.printText_FullParm(sPaidAmountLabel + " " + sCurrency + ". " + duplicateTicketDetails.getsFinalFare(), 0, 0, 1, 0, false, false);

            // The sender block prints its two labels, then the cargo label with the sender's name.
            CsPrinter.printText_FullParm(Sender_details + " :", 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(Sender_name + " :", 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(cargo + " - " + objDuplicateTicket.getsSenderName(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(Sender_Phone_No + " +" + objDuplicateTicket.getsSenderMob(), 0, 0, 1, 0, false, false);
            // The receiver name label is written literally here rather than taken from a string
            // resource.
            CsPrinter.printText_FullParm("Receiver Name : " + objDuplicateTicket.getsReceiverName(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(Receiver_Phone_No + " +" + objDuplicateTicket.getsReceiverMob(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(cargo_name + " : " + objDuplicateTicket.getsCargoName(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(cargo_weight + " : " + objDuplicateTicket.getsCargoWeight(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(booked_agent_name + " : " + duplicateTicketDetails.getsBookedBy(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(agent_name + " : " + agent.getsAgentName(), 0, 0, 1, 0, false, false);

            CsPrinter.printText_FullParm(print_end_message, 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);

            // The cargo QR code always encodes the ticket id, at 384 by 384.
            String data_qrCode = objDuplicateTicket.getsTicketId();
            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();

            // encodeAsBitmap returns null for text it cannot encode, and that null is passed on to
            // printBitmap.
            CsPrinter.printBitmap(this, encodeAsBitmap(data_qrCode, 384, 384));

            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);

            // Footer: web address when present, the fixed credit line, print time and version,
            // each centred.
            if (!TextUtils.isEmpty(webUrl)) {
                mCenterTextArrayList = getCenterText(webUrl);
                for (int i = 0; i < mCenterTextArrayList.size(); i++) {
                    CsPrinter.printText_FullParm(mCenterTextArrayList.get(i), 0, 0, 1, 0, false, false);
                }
            }
            mCenterTextArrayList = getCenterText("Powered By BusTix");
            for (int i = 0; i < mCenterTextArrayList.size(); i++) {
                CsPrinter.printText_FullParm(mCenterTextArrayList.get(i), 0, 0, 1, 0, false, false);
            }

            CsPrinter.printText_FullParm("", 0, 0, 1, 0, false, false);
            mCenterTextArrayList = getCenterText(strPrintDateTime);
            for (int i = 0; i < mCenterTextArrayList.size(); i++) {
                CsPrinter.printText_FullParm(mCenterTextArrayList.get(i), 0, 0, 1, 0, false, false);
            }
            mCenterTextArrayList = getCenterText(sAppVersionPrint);
            for (int i = 0; i < mCenterTextArrayList.size(); i++) {
                CsPrinter.printText_FullParm(mCenterTextArrayList.get(i), 0, 0, 1, 0, false, false);
            }
            // The device serial needs the phone state permission; without it printing stops here
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // The serial is read only after the permission test, since Build.getSerial needs
            // READ_PHONE_STATE.
            String device_Id = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                device_Id = Build.getSerial();
            } else {
                device_Id = Build.SERIAL;
            }

            mCenterTextArrayList = getCenterText(device_Id);
            for (int i = 0; i < mCenterTextArrayList.size(); i++) {
                CsPrinter.printText_FullParm(mCenterTextArrayList.get(i), 0, 0, 1, 0, false, false);
            }
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);
            // Reached only after the serial line, so a missing permission leaves the ticket number
            // in the field.
            onSuccessPrint();

        } catch (Exception ex) {
            // Any failure in the layout shows its message in a long toast and stops the remaining
            // lines.
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
            ex.printStackTrace();
        }
    }

    /**
     * Gate for the Printer singleton. PRINTER_STATUS_OK prints only if no operation is running and
     * the voltage check passes; no paper, failed read and no reaction only show their message.
     * Here "1" and "3" are standing, and every other non-"0" type, "4" included, is cargo.
     */
    private void onPrint() {
        // fromCode turns the numeric status into the enum that the switch below matches.
        CurrentPrinterStatusEnum type = CurrentPrinterStatusEnum.fromCode(printer.getCurrentPrinterStatus());
        switch (type) {
            case PRINTER_STATUS_OK:
                // A running operation blocks the print with sIsPrinterOperation.
                if (!printer.isPrinterOperation()) {
                    // A failed voltage check blocks the print with sVoltageError.
                    if (printer.voltageCheck()) {
                        if (sBookingType.equals("0")) {
                            onPrintNormalTicket(duplicateTicketDetails.getDuplicateTicket());
                        } else if (sBookingType.equals("1") || sBookingType.equals("3"))
                            onPrintStandingTicket(duplicateTicketDetails.getDuplicateTicket());
                        else
                            onPrintCargoTicket(duplicateTicketDetails.getDuplicateTicket());
                    } else {
                        Toast.makeText(this, sVoltageError, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, sIsPrinterOperation, Toast.LENGTH_SHORT).show();
                }
                break;
            // No paper, failed read and no reaction each show only their message and print
            // nothing.
            case PRINTER_STATUS_NO_PAPER:
                Toast.makeText(this, sNoPaper, Toast.LENGTH_SHORT).show();
                break;
            case PRINTER_STATUS_GET_FAILE:
                Toast.makeText(this, sGetFail, Toast.LENGTH_SHORT).show();
                break;
            case PRINTER_STATUS_NO_REACTION:
                Toast.makeText(this, sNoReaction, Toast.LENGTH_SHORT).show();
                break;
            // Low power skips the operation and voltage checks that PRINTER_STATUS_OK applies.
            case PRINTER_STATUS_LOW_POWER:
                // Low power only warns; printing still goes ahead
                Toast.makeText(this, sLowPower, Toast.LENGTH_SHORT).show();
                if (sBookingType.equals("0")) {
                    onPrintNormalTicket(duplicateTicketDetails.getDuplicateTicket());
                } else if (sBookingType.equals("1") || sBookingType.equals("3"))
                    onPrintStandingTicket(duplicateTicketDetails.getDuplicateTicket());
                else
                    onPrintCargoTicket(duplicateTicketDetails.getDuplicateTicket());
                break;
        }
    }

    /**
     * Normal duplicate through the Printer singleton: bundled logo, copy marker, booking and route
     * details, times, fares, passengers, agents, TRA lines, QR code and footer, then printEndLine.
     * When the response carries a return ticket id, printReturn offers the return leg; otherwise
     * the field is cleared.
     */
    private void onPrintNormalTicket(DuplicateTicket duplicateTicket){
        try {
            Calendar mcurrentTime = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String date = dateFormat.format(mcurrentTime.getTime());
           // This layout always prints the bundled logo, whatever app_logo holds.
           Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.otapp_new_logo_print);
            printer.printBitmap(bitmap, 2);
            List<String> listLine = new ArrayList<String>();
            // 16 or more characters print as they are; shorter text prints the single centred
            // chunk from getCenterTextLarge.
            if (Duplicate_Copy.length() >= 16) {
                printer.printText("" + Duplicate_Copy, 2, false);
            } else {
                listLine = getCenterTextLarge(Duplicate_Copy);
                printer.printText(listLine.get(0), 2, false);
            }
            String sOtappName="OTAPP BUS";

            listLine = getCenterText(sOtappName);
            // Booking id comes from the response and ticket id from the ticket section.
            String sBookingid = booking_id + " : " + duplicateTicketDetails.getsBookingId();
            printer.printText(sBookingid, 1, false);
            String sTicketId = sTicketNoL + " " + duplicateTicket.getsTicketId();
            printer.printText(sTicketId, 1, false);
            String sBusName = sBusNameL + " " + duplicateTicket.getsBusName();
            printer.printText(sBusName, 1, false);
            String class_name = bus_no + " " + duplicateTicket.getsPlateNo();
            printer.printText(class_name, 1, false);
            String From = from + " " + duplicateTicket.getsFromStation();
            printer.printText(From, 1, false);
            String To = to + " " + duplicateTicket.getsToStation();
            printer.printText(To, 1, false);
            // The via line prints only for a non-empty value; a null via throws and the catch ends
            // the ticket here.
            if (!duplicateTicket.getsVia().equals("")) {
                String sVia1 = sVia+ " : " + duplicateTicket.getsVia();
                printer.printText(sVia1, 1, false);
            }
            String boarding = boarding_point + " : " + duplicateTicket.getsBoardingPoint();
            printer.printText(boarding, 1, false);
            String dropping = dropping_point + " : " + duplicateTicket.getsDropping();
            printer.printText(dropping, 1, false);
            printer.printText(sTravelDate, 1, false);
            // Travel time uses 2 as the second argument, like the other time values and numbered
            // seats.
            printer.printText(duplicateTicket.getsTravelDateTime(), 2, false);
            printer.printText(sReportingTime, 1, false);
            // Drops the first 11 characters of the reporting time; for text in yyyy-MM-dd HH:mm:ss
            // form that leaves HH:mm:ss. A shorter value throws, and the catch ends the ticket
            // there.
            printer.printText(duplicateTicket.getsReportingTime().substring(11, duplicateTicket.getsReportingTime().length()), 2, false);
            printer.printText(sArrivalTimeLabel, 1, false);
            // A travel date without a time part has no arrival time
            if (duplicateTicket.getsTravelDateTime().length() == 10) {
                printer.printText("NA", 2, false);
            } else {
                printer.printText(duplicateTicket.getsArrivalDateTime(), 2, false);
            }
            // Passenger count and seat lines both come from this list.
            ArrayList<PrintDetails> passengersArrayList = duplicateTicket.getPassengersArrayList();
            int iSize = passengersArrayList.size();
            String passengers = Number_of_passengers + " : " + iSize;
            printer.printText(passengers, 1, false);
            DecimalFormat df = new DecimalFormat("0.00");
            Double iTotal_fare = Double.parseDouble(iSize + "");
            // single_fare shows the ticket's total fare field and total_fare the response's final
            // fare; neither is recalculated from the passenger count.
            String total_faree = single_fare + " " + sCurrency + ". " + duplicateTicket.getsTotalFare();
            printer.printText(total_faree, 1, false);
            total_faree = total_fare + " " + sCurrency + ". " + duplicateTicketDetails.getsFinalFare();
            printer.printText(total_faree, 1, false);
            String total_farebookname = Passenger_Details;
            printer.printText(total_farebookname, 1, false);
            String total_faressmob = Phone_No + " +" + duplicateTicket.getsSenderMob();
            printer.printText(total_faressmob, 1, false);
            String total_farename = Seat_Numbers + "-" + name + ": ";
            printer.printText(total_farename, 1, false);
            // Empty or all-space names print as STANDING PASSENGER; STND seats use 1 as the second
            // argument and other seats 2.
            for (int i = 0; i < iSize; i++) {
                PrintDetails printDetails = passengersArrayList.get(i);
                String sSeatid = printDetails.getsSeatId();
                String sName = printDetails.getsName();
                if(sName.toString().trim().equals("")){
                    sName="STANDING PASSENGER";
                }
                if (sSeatid.equals("STND"))
                    printer.printText(sSeatid + " - " + sName, 1, false);
                else {
                    printer.printText(sSeatid + " - " + sName, 2, false);
                }
            }
            // Booked-by comes from the response; the agent line prints the logged-in agent's
            // username.
            String bookname = booked_agent_name + " : " + duplicateTicketDetails.getsBookedBy();
            printer.printText(bookname, 1, false);
            String agentname = agent_name + " : " + agent.getsAgentUsername();
            printer.printText(agentname, 1, false);
            printer.printText(print_end_message, 1, false);
            printer.printText("");
            // QR content starts as the ticket id.
            String qrCode = duplicateTicket.getsTicketId();
            // The TRA label and id print only for a non-null, non-empty id, each as centred
            // chunks.
            if (duplicateTicketDetails.getsTRAID() != null && !duplicateTicketDetails.getsTRAID().equals("")) {
                listLine = getCenterText(tra_verification_id);
                int iLine = listLine.size();
                for (int j = 0; j < iLine; j++) {
                    String line = listLine.get(j);
                    printer.printText(line, 1, false);
                }

                listLine = getCenterText(duplicateTicketDetails.getsTRAID());
                iLine = listLine.size();
                for (int j = 0; j < iLine; j++) {
                    String line = listLine.get(j);
                    printer.printText(line, 1, false);
                }
            }
            Bitmap qrbitmap;
            // With a TRA id the QR code carries the TRA verification URL instead of the ticket id
            if (duplicateTicketDetails.getsTRAID() != null && !duplicateTicketDetails.getsTRAID().equals("")) {
                // With a TRA id the QR encodes the TRA URL instead of the ticket id.
                qrCode = duplicateTicketDetails.getsTRAURL();
            }
            qrbitmap = null;
            MultiFormatWriter writer = new MultiFormatWriter();
            int QRWIDTH = 384;
            int QRHEIGHT = 384;
            // encodeAsBitmap returns null for content it cannot encode, such as an empty string,
            // and print32Bitmap receives that null.
            qrbitmap = encodeAsBitmap(qrCode, QRWIDTH, QRHEIGHT);
            printer.print32Bitmap(qrbitmap);
            printer.printText("");
            // Footer lines are the fixed credit line, print time and version, each centred.
            String displayName = "Powered By Otapp";
            listLine = getCenterText(displayName);
            int iLine = listLine.size();
            for (int j = 0; j < iLine; j++) {
                String line = listLine.get(j);
                printer.printText(line, 1, false);
            }
            listLine = getCenterText(date);
            iLine = listLine.size();
            for (int j = 0; j < iLine; j++) {
                String line = listLine.get(j);
                printer.printText(line, 1, false);
            }
            listLine = getCenterText(sAppVersionPrint);
            iLine = listLine.size();
            for (int j = 0; j < iLine; j++) {
                String line = listLine.get(j);
                printer.printText(line, 1, false);
            }
            String serialNum;
            // Without READ_PHONE_STATE the routine returns before the serial, printEndLine and the
            // return-ticket check.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) !=
                    PackageManager.PERMISSION_GRANTED) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                serialNum = Build.getSerial();
            } else {
                serialNum = Build.SERIAL;
            }
            listLine = getCenterText(serialNum);
            iLine = listLine.size();
            for (int j = 0; j < iLine; j++) {
                String line = listLine.get(j);
                printer.printText(line, 1, false);
            }
            // printEndLine finishes the job once all lines are sent.
            printer.printEndLine();
            // getReturnDuplicateTicket must not return null, since its ticket id is read directly;
            // a non-null id opens the return dialog instead of clearing the field.
            if (duplicateTicketDetails.getReturnDuplicateTicket().getsTicketId() != null) {
                printReturn();
            } else {
                onSuccessPrint();
            }
        }catch (Exception ex){
            // Any exception only logs its trace, leaving the field and printer as they are.
            ex.printStackTrace();
        }
    }

    /*
     * Encodes the text as a QR code bitmap; returns null when it cannot be encoded.
     */
    public static Bitmap encodeAsBitmap(String str, int WIDTH, int HEIGHT) {
        // ZXing builds a BitMatrix for the requested size, and the loops turn each module into one
        // ARGB_8888 pixel, black when set and white otherwise, stored at pixels[y * w + x]. Empty
        // text makes encode throw IllegalArgumentException, so that also returns null.
        BitMatrix result;

        try {
            result = new MultiFormatWriter().encode(str,
                    BarcodeFormat.QR_CODE, WIDTH, HEIGHT, null);
        } catch (IllegalArgumentException iae) {
            return null;
        } catch (WriterException e) {
            return null;
        }

        int w = result.getWidth();
        int h = result.getHeight();
        // One int per pixel, so a 384 by 384 request needs 147,456 entries.
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                pixels[offset + x] = result.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = null;
        // ARGB_8888 keeps the exact BLACK and WHITE colour values.
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, WIDTH, 0, 0, w, h);
        return bitmap;
    }

    /*
     * Prints the normal ticket through CsPrinter.
     */

    private void onMobiPrintNormalTicket(DuplicateTicket duplicateTicket) {
        // CsPrinter version of the normal duplicate: server or bundled logo, brand and slogan, bus
        // and route data, times, fares, passengers, agent lines, a TRA block in bold and a QR
        // code. It ends with the same return-ticket check as onPrintNormalTicket.
        try {
            Calendar mcurrentTime = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String date = dateFormat.format(mcurrentTime.getTime());

            List<String> listLine = new ArrayList<String>();
            // 16 or more characters print unchanged; shorter text prints the single centred chunk.
            if (Duplicate_Copy.length() >= 16) {
                CsPrinter.printText_FullParm("" + Duplicate_Copy, 0, 0, 1, 0, false, false);
            } else {
                listLine = getCenterTextLarge(Duplicate_Copy);
                CsPrinter.printText_FullParm(listLine.get(0), 0, 0, 1, 0, false, false);
            }
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);
            String sOtappName="OTAPP BUS";
            listLine = getCenterText(sOtappName);

            // Falls back to the bundled logo when no Base64 logo is set
            if (TextUtils.isEmpty(app_logo)) {
                // Bundled logo when app_logo is empty, otherwise the server logo decoded from
                // Base64 and scaled to 330 by 75.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.otapp_new_logo);
                CsPrinter.printBitmap(this, bitmap);
                CsPrinter.printText_FullParm("", 0, 0, 1, 0, false, false);
            } else {
                byte[] decodeString = Base64.decode(app_logo, Base64.DEFAULT);
                Bitmap decodebitmap = BitmapFactory.decodeByteArray(decodeString, 0, decodeString.length);
                Bitmap bitmap = Bitmap.createScaledBitmap(decodebitmap, 330, 75, false);
                CsPrinter.printBitmap(context, bitmap);
                CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);
            }
            // Brand lines pass 1 and true, like the bus name below; the slogan passes 0 and true.
            if (!TextUtils.isEmpty(brandName)) {
                listLine = getCenterText(brandName);
                int iLine = listLine.size();
                for (int j = 0; j < iLine; j++) {
                    String line = listLine.get(j);
                    CsPrinter.printText_FullParm(line, 1, 0, 1, 0, true, false);
                }
            }
            if (!TextUtils.isEmpty(slogan)) {
                listLine = getCenterText(slogan);
                int iLine = listLine.size();
                for (int j = 0; j < iLine; j++) {
                    String line = listLine.get(j);
                    CsPrinter.printText_FullParm(line, 0, 0, 1, 0, true, false);
                }
            }
            // From here the layout follows onPrintNormalTicket without the boarding and dropping
            // point lines.
            CsPrinter.printText_FullParm(duplicateTicket.getsBusName(), 1, 0, 1, 0, true, false);
            String class_name = bus_no + " " + duplicateTicket.getsPlateNo();
            CsPrinter.printText_FullParm(class_name, 0, 0, 1, 0, false, false);
            String sBookingid = booking_id + " : " + duplicateTicketDetails.getsBookingId();
            CsPrinter.printText_FullParm(sBookingid, 0, 0, 1, 0, false, false);
            String sTicketId = sTicketNoL + " " + duplicateTicket.getsTicketId();
            CsPrinter.printText_FullParm(sTicketId, 0, 0, 1, 0, false, false);
            String From = from + " " + duplicateTicket.getsFromStation();
            CsPrinter.printText_FullParm(From, 0, 0, 1, 0, false, false);
            String To = to + " " + duplicateTicket.getsToStation();
            CsPrinter.printText_FullParm(To, 0, 0, 1, 0, false, false);
            if (!duplicateTicket.getsVia().equals("")) {
                String sVia1 = sVia + " : " + duplicateTicket.getsVia();
                CsPrinter.printText_FullParm(sVia1, 0, 0, 1, 0, false, false);
            }
            CsPrinter.printText_FullParm(sTravelDate, 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(duplicateTicket.getsTravelDateTime(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(sReportingTime, 0, 0, 1, 0, false, false);
            // Keeps the characters after the first 11 of the reporting time; shorter text throws
            // and the catch ends the ticket.
            CsPrinter.printText_FullParm(duplicateTicket.getsReportingTime().substring(11, duplicateTicket.getsReportingTime().length()), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(sArrivalTimeLabel, 0, 0, 1, 0, false, false);
            // A 10-character travel date prints NA for the arrival time.
            if (duplicateTicket.getsTravelDateTime().length() == 10) {
                CsPrinter.printText_FullParm("NA", 0, 0, 1, 0, false, false);
            } else {
                CsPrinter.printText_FullParm(duplicateTicket.getsArrivalDateTime(), 0, 0, 1, 0, false, false);
            }
            ArrayList<PrintDetails> passengersArrayList = duplicateTicket.getPassengersArrayList();
            int iSize = passengersArrayList.size();
            String passengers = Number_of_passengers + " : " + iSize;
            CsPrinter.printText_FullParm(passengers, 0, 0, 1, 0, false, false);
            DecimalFormat df = new DecimalFormat("0.00");
            Double iTotal_fare = Double.parseDouble(iSize + "");
            String total_faree = single_fare + " " + sCurrency + ". " + duplicateTicket.getsTotalFare();
            CsPrinter.printText_FullParm(total_faree, 0, 0, 1, 0, false, false);
            total_faree = total_fare + " " + sCurrency + ". " + duplicateTicketDetails.getsFinalFare();
            CsPrinter.printText_FullParm(total_faree, 0, 0, 1, 0, false, false);
            String total_farebookname = Passenger_Details;
            CsPrinter.printText_FullParm(total_farebookname, 0, 0, 1, 0, false, false);
            String total_faressmob = Phone_No + " +" + duplicateTicket.getsSenderMob();
            CsPrinter.printText_FullParm(total_faressmob, 0, 0, 1, 0, false, false);
            String total_farename = Seat_Numbers + "-" + name + ": ";
            CsPrinter.printText_FullParm(total_farename, 0, 0, 1, 0, false, false);
            // Every seat line uses the same arguments here, STND or not; blank names print as
            // STANDING PASSENGER.
            for (int i = 0; i < iSize; i++) {
                PrintDetails printDetails = passengersArrayList.get(i);
                String sSeatid = printDetails.getsSeatId();
                String sName = printDetails.getsName();
                if(sName.toString().trim().equals("")){
                    sName="STANDING PASSENGER";
                }
                if (sSeatid.equals("STND"))
                    CsPrinter.printText_FullParm(sSeatid + " - " + sName, 0, 0, 1, 0, false, false);
                else {
                    CsPrinter.printText_FullParm(sSeatid + " - " + sName, 0, 0, 1, 0, false, false);
                }
            }
            String bookname = booked_agent_name + " : " + duplicateTicketDetails.getsBookedBy();
            CsPrinter.printText_FullParm(bookname, 0, 0, 1, 0, false, false);
            String agentname = agent_name + " : " + agent.getsAgentUsername();
            CsPrinter.printText_FullParm(agentname, 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(print_end_message, 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);
            String qrCode = duplicateTicket.getsTicketId();
            // The TRA label and id print in bold centred chunks only when the id is non-null and
            // non-empty.
            if (duplicateTicketDetails.getsTRAID() != null && !duplicateTicketDetails.getsTRAID().equals("")) {
                listLine = getCenterText(tra_verification_id);
                int iLine = listLine.size();
                for (int j = 0; j < iLine; j++) {
                    String line = listLine.get(j);
                    CsPrinter.printText_FullParm(line, 0, 0, 1, 0, true, false);
                }

                listLine = getCenterText(duplicateTicketDetails.getsTRAID());
                iLine = listLine.size();
                for (int j = 0; j < iLine; j++) {
                    String line = listLine.get(j);
                    CsPrinter.printText_FullParm(line, 0, 0, 1, 0, true, false);
                }
            }
            // With a TRA id the QR encodes the TRA URL; the empty test below brings back the
            // ticket id if that URL is blank.
            if (duplicateTicketDetails.getsTRAID() != null && !duplicateTicketDetails.getsTRAID().equals("")) {
                qrCode = duplicateTicketDetails.getsTRAURL();
            }
            // An empty QR text falls back to the ticket id
            if (TextUtils.isEmpty(qrCode)) {
                // Keeps an empty TRA URL from reaching encodeAsBitmap, which would return null for
                // it.
                qrCode = duplicateTicket.getsTicketId();
            }
            Bitmap qrbitmap;
            qrbitmap = null;
            MultiFormatWriter writer = new MultiFormatWriter();
            int QRWIDTH = 384;
            int QRHEIGHT = 384;
            // 384 by 384 matches the size the other layouts use.
            qrbitmap = encodeAsBitmap(qrCode, QRWIDTH, QRHEIGHT);
            CsPrinter.printBitmap(this, qrbitmap);
            // The web address line prints only when webUrl is non-empty; nothing replaces it
            // otherwise.
            if (!TextUtils.isEmpty(webUrl)) {
                listLine = getCenterText(webUrl);
                int iLine = listLine.size();
                for (int j = 0; j < iLine; j++) {
                    String line = listLine.get(j);
                    CsPrinter.printText_FullParm(line, 0, 0, 1, 0, false, false);
                }
            }
            String displayName = "Powered By Otapp";
            listLine = getCenterText(displayName);
            int iLine = listLine.size();
            for (int j = 0; j < iLine; j++) {
                String line = listLine.get(j);
                CsPrinter.printText_FullParm(line, 0, 0, 1, 0, false, false);
            }
            listLine = getCenterText(date);
            iLine = listLine.size();
            for (int j = 0; j < iLine; j++) {
                String line = listLine.get(j);
                CsPrinter.printText_FullParm(line, 0, 0, 1, 0, false, false);
            }
            listLine = getCenterText(sAppVersionPrint);
            iLine = listLine.size();
            for (int j = 0; j < iLine; j++) {
                String line = listLine.get(j);
                CsPrinter.printText_FullParm(line, 0, 0, 1, 0, false, false);
            }
            // Without READ_PHONE_STATE the routine returns before the serial and the return-ticket
            // check.
            String serialNum;
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) !=
                    PackageManager.PERMISSION_GRANTED) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                serialNum = Build.getSerial();
            } else {
                serialNum = Build.SERIAL;
            }
            listLine = getCenterText(serialNum);
            iLine = listLine.size();
            for (int j = 0; j < iLine; j++) {
                String line = listLine.get(j);
                CsPrinter.printText_FullParm(line, 0, 0, 1, 0, false, false);
            }
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);
            // Same return-ticket check as onPrintNormalTicket; getReturnDuplicateTicket must not
            // be null.
            if (duplicateTicketDetails.getReturnDuplicateTicket().getsTicketId() != null) {
                printReturn();
            } else {
                onSuccessPrint();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Return leg through the Printer singleton, started from the printReturn dialog. bean is the
     * return ticket, while booking id, final fare, TRA id and booked-by still come from
     * duplicateTicketDetails. The QR code holds the return ticket id.
     */
    private void onPrintReturnNormalTicket(DuplicateTicket bean) {
        try {
            String timeStamp;
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            timeStamp = df.format(c.getTime());
            // A blank line first separates this print from whatever came before.
            printer.printText("");
            List<String> centertexts = new ArrayList<>();
            // 16 or more characters print unchanged; shorter text prints the single centred chunk.
            if (Duplicate_Copy.length() >= 16) {
                printer.printText("" + Duplicate_Copy, 2, false);
            } else {
                centertexts = getCenterTextLarge(Duplicate_Copy);
                printer.printText(centertexts.get(0), 2, false);
            }
            printer.printText("");
            List<String> centertexts1 = getCenterText("OTAPP BUS");
            // Bus name leads this layout with 2 as the second argument.
            printer.printText(bean.getsBusName(), 2, false);
            printer.printText(bus_no + " " + bean.getsPlateNo(), 1, false);
            printer.printText(booking_id + " : " + duplicateTicketDetails.getsBookingId(), 1, false);
            printer.printText(sTicketNoL + " " + bean.getsTicketId(), 1, false);
            // 32-hyphen rules separate the sections, matching the 32-character width getCenterText
            // uses here.
            printer.printText("--------------------------------", 1, false);
            printer.printText(from + " " + bean.getsFromStation(), 1, false);
            printer.printText(to + " " + bean.getsToStation(), 1, false);
            if (!bean.getsVia().equals("")) {
                printer.printText(sVia + " : " + bean.getsVia(), 1, false);
            }
            printer.printText(boarding_point + " : " + bean.getsBoardingPoint(), 1, false);
            printer.printText(dropping_point + " : " + bean.getsDropping(), 1, false);
            printer.printText(sTravelDate, 1, false);
            printer.printText(bean.getsTravelDateTime(), 2, false);
            printer.printText(sReportingTime, 1, false);
            // Keeps the characters after the first 11 of the reporting time; shorter text throws
            // and ends the print.
            printer.printText(bean.getsReportingTime().substring(11, bean.getsReportingTime().length()), 2, false);
            printer.printText(sArrivalTimeLabel, 1, false);
            if (bean.getsTravelDateTime().length() == 10) {
                printer.printText("NA", 2, false);
            } else {
                printer.printText(bean.getsArrivalDateTime(), 2, false);
            }
            printer.printText("--------------------------------", 1, false);
            // The count and seats are those of the return ticket.
            ArrayList<PrintDetails> passengers = bean.getPassengersArrayList();
            printer.printText(Number_of_passengers + " : " + passengers.size(), 1, false);
            DecimalFormat format = new DecimalFormat("0.00");
            String s = passengers.size() + "";
            Double quantity = Double.parseDouble(s);
            // single_fare shows the return ticket's total fare; total_fare shows the response's
            // final fare.
            printer.printText(single_fare + " " + sCurrency + ". " + bean.getsTotalFare(),1, false);
            printer.printText(total_fare + " " + sCurrency + ". " + duplicateTicketDetails.getsFinalFare(), 1, false);
            printer.printText("--------------------------------", 1, false);
            printer.printText(Passenger_Details, 1, false);
            printer.printText(Phone_No + " +" + bean.getsSenderMob(), 1, false);
            printer.printText(Seat_Numbers + "-" + name + ": ", 1, false);
            for (int j = 0; j < passengers.size(); j++) {
                PrintDetails detail = passengers.get(j);
                String seatNo = detail.getsSeatId();
                String name = detail.getsName();
                if (name.toString().trim().equals("")) {
                    name = "STANDING PASSENGER";
                }
                if (seatNo.equals("STND")) {
                    printer.printText(seatNo + " - " + name, 1, false);
                } else {
                    printer.printText(seatNo + " - " + name, 2, false);
                }
            }
            // The TRA id is tested only for emptiness; a null id throws here and the catch ends
            // the print.
            if (!duplicateTicketDetails.getsTRAID().equals("")) {
                printer.printText("--------------------------------", 1, false);
                printer.printText(tra_verification_id + " : " + duplicateTicketDetails.getsTRAID(), 1, false);
            }
            printer.printText("--------------------------------", 1, false);
            printer.printText(booked_agent_name + " : " + duplicateTicketDetails.getsBookedBy(), 1, false);
            printer.printText(agent_name + " : " + agent.getsAgentUsername(), 1, false);
            printer.printText(print_end_message, 1, false);
            printer.printText("--------------------------------", 1, false);
            printer.printText("");
            // The QR code always encodes the return ticket id, at 384 by 384.
            String qrData = bean.getsTicketId();
            int qrCodeDimension = 384;
            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
            Bitmap bmp = encodeAsBitmap(qrData, qrCodeDimension, qrCodeDimension);
            printer.print32Bitmap(bmp);
            printer.printText("");
            // The credit line is followed by the bundled print logo.
            List<String> centertexts2 = getCenterText("Powered By");
            for (int k = 0; k < centertexts2.size(); k++) {
                printer.printText(centertexts2.get(k), 1, false);
            }
            printer.printText("");
            // Decoded from resources on each call.
            Bitmap sampleUnicode = BitmapFactory.decodeResource(getResources(), R.drawable.otapp_new_logo_print);
            printer.printBitmap(sampleUnicode, 2);
            printer.printText("");
            List<String> centertexts3 = getCenterText(timeStamp);
            for (int l = 0; l < centertexts3.size(); l++) {
                printer.printText(centertexts3.get(l), 1, false);
            }
            List<String> centertexts4 = getCenterText(sAppVersionPrint);
            for (int m = 0; m < centertexts4.size(); m++) {
                printer.printText(centertexts4.get(m), 1, false);
            }
            // Without READ_PHONE_STATE the routine returns before the serial, printEndLine and
            // onSuccessPrint.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            String serial = "";
            if (Build.VERSION.SDK_INT >= 26) {
                serial = Build.getSerial();
            } else {
                serial = Build.SERIAL;
            }
            List<String> centertexts5 = getCenterText(serial);
            for (int o = 0; o < centertexts5.size(); o++) {
                printer.printText(centertexts5.get(o), 1, false);
            }
            printer.printText("");
            printer.printText("");
            printer.printEndLine();
            // Reached only with the permission, after printEndLine.
            onSuccessPrint();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * CsPrinter counterpart of onPrintReturnNormalTicket. Its 40-hyphen rules match the
     * 40-character width getCenterText uses on "MP3_Plus" devices.
     */
    private void onMobiPrintReturnNormalTicket(DuplicateTicket bean) {
        try {
            String timeStamp;
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            timeStamp = df.format(c.getTime());
            CsPrinter.printText_FullParm("", 0, 0, 1, 0, false, false);
            List<String> centertexts = new ArrayList<>();
            // 16 or more characters print unchanged; shorter text prints one centred chunk.
            if (Duplicate_Copy.length() >= 16)
                CsPrinter.printText_FullParm("" + Duplicate_Copy, 0, 0, 1, 0, false, false);
            else {
                centertexts = getCenterTextLarge(Duplicate_Copy);
                CsPrinter.printText_FullParm(centertexts.get(0), 0, 0, 1, 0, false, false);
            }
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);
            List<String> centertexts1 = getCenterText("OTAPP BUS");
            // Bus name printed with 1 and true like the brand lines in the outbound layout.
            CsPrinter.printText_FullParm(bean.getsBusName(), 1, 0, 1, 0, true, false);
            CsPrinter.printText_FullParm(bus_no + " " + bean.getsPlateNo(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(booking_id + " : " + duplicateTicketDetails.getsBookingId(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(sTicketNoL + " " + bean.getsTicketId(), 0, 0, 1, 0, false, false);
            // 40 hyphens fill one line at the width used for this device.
            CsPrinter.printText_FullParm("----------------------------------------", 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(from + " " + bean.getsFromStation(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(to + " " + bean.getsToStation(), 0, 0, 1, 0, false, false);
            if (!bean.getsVia().equals("")) {
                CsPrinter.printText_FullParm(sVia + " : " + bean.getsVia(), 0, 0, 1, 0, false, false);
            }
            CsPrinter.printText_FullParm(sTravelDate, 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(bean.getsTravelDateTime(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(sReportingTime, 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(bean.getsReportingTime().substring(11, bean.getsReportingTime().length()), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(sArrivalTimeLabel, 0, 0, 1, 0, false, false);
            if (bean.getsTravelDateTime().length() == 10) {
                CsPrinter.printText_FullParm("NA", 0, 0, 1, 0, false, false);
            } else {
                CsPrinter.printText_FullParm(bean.getsArrivalDateTime(), 0, 0, 1, 0, false, false);
            }
            CsPrinter.printText_FullParm("----------------------------------------", 0, 0, 1, 0, false, false);
            ArrayList<PrintDetails> passengers = bean.getPassengersArrayList();
            CsPrinter.printText_FullParm(Number_of_passengers + " : " + passengers.size(), 0, 0, 1, 0, false, false);
            DecimalFormat format = new DecimalFormat("0.00");
            String s = passengers.size() + "";
            Double quantity = Double.parseDouble(s);
            CsPrinter.printText_FullParm(single_fare + " " + sCurrency + ". " + bean.getsTotalFare(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(total_fare + " " + sCurrency + ". " + duplicateTicketDetails.getsFinalFare(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("----------------------------------------", 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(Passenger_Details, 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(Phone_No + " +" + bean.getsSenderMob(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(Seat_Numbers + "-" + name + ": ", 0, 0, 1, 0, false, false);
            for (int j = 0; j < passengers.size(); j++) {
                PrintDetails detail = passengers.get(j);
                String seatNo = detail.getsSeatId();
                String name = detail.getsName();
                if (name.toString().trim().equals("")) {
                    name = "STANDING PASSENGER";
                }
                if (seatNo.equals("STND")) {
                    CsPrinter.printText_FullParm(seatNo + " - " + name, 0, 0, 1, 0, false, false);
                } else {
                    CsPrinter.printText_FullParm(seatNo + " - " + name, 0, 0, 1, 0, false, false);
                }
            }
            // A null TRA id throws here and the catch ends the print.
            if (!duplicateTicketDetails.getsTRAID().equals("")) {
                CsPrinter.printText_FullParm("----------------------------------------", 0, 0, 1, 0, false, false);
                CsPrinter.printText_FullParm(tra_verification_id + " : " + duplicateTicketDetails.getsTRAID(), 0, 0, 1, 0, false, false);
            }
            CsPrinter.printText_FullParm("----------------------------------------", 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(booked_agent_name + " : " + duplicateTicketDetails.getsBookedBy(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(agent_name + " : " + agent.getsAgentUsername(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(print_end_message, 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("----------------------------------------", 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);
            // The QR code encodes the return ticket id.
            String qrData = bean.getsTicketId();
            int qrCodeDimension = 384;
            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
            Bitmap bmp = encodeAsBitmap(qrData, qrCodeDimension, qrCodeDimension);
            CsPrinter.printBitmap(this, bmp);
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);

            List<String> centertexts2 = getCenterText("Powered By");
            for (int k = 0; k < centertexts2.size(); k++) {
                CsPrinter.printText_FullParm(centertexts2.get(k), 0, 0, 1, 0, false, false);
            }
            CsPrinter.printText_FullParm("", 0, 0, 1, 0, false, false);
            // Bundled logo after the credit line.
            Bitmap sampleUnicode = BitmapFactory.decodeResource(getResources(), R.drawable.otapp_new_logo);
            CsPrinter.printBitmap(this, sampleUnicode);
            CsPrinter.printText_FullParm("", 0, 0, 1, 0, false, false);
            List<String> centertexts3 = getCenterText(timeStamp);
            for (int l = 0; l < centertexts3.size(); l++) {
                CsPrinter.printText_FullParm(centertexts3.get(l), 0, 0, 1, 0, false, false);
            }
            List<String> centertexts4 = getCenterText(sAppVersionPrint);
            for (int m = 0; m < centertexts4.size(); m++) {
                CsPrinter.printText_FullParm(centertexts4.get(m), 0, 0, 1, 0, false, false);
            }
            // Without READ_PHONE_STATE the routine returns before the serial and onSuccessPrint.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            String serial = "";
            if (Build.VERSION.SDK_INT >= 26) {
                serial = Build.getSerial();
            } else {
                serial = Build.SERIAL;
            }
            List<String> centertexts5 = getCenterText(serial);
            for (int o = 0; o < centertexts5.size(); o++) {
                CsPrinter.printText_FullParm(centertexts5.get(o), 0, 0, 1, 0, false, false);
            }
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);
            // Clears the field once the serial and blank lines are sent.
            onSuccessPrint();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Binds the service named by this package and action through connService; once connected,
     * connService prints the current duplicate at once.
     */
    private void connectPrinter() {
        Intent intent = new Intent();
        intent.setPackage("woyou.aidlservice.jiuiv5");
        intent.setAction("woyou.aidlservice.jiuiv5.IWoyouService");
        // BIND_AUTO_CREATE starts the service if needed; nothing in this class unbinds
        // connService.
        bindService(intent, connService, Context.BIND_AUTO_CREATE);
    }

    /**
     * Normal duplicate through SunmiPrintHelper; each printText call starts its text with a
     * newline. The route is joined as from/boarding - to/dropping, for example A/B - C/D. It ends
     * like the other normal layouts with the return-ticket check.
     */
    private void onPrintSunmiNormalTicket(final DuplicateTicket bookingTicket) {
        try {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String printdt = sdf.format(cal.getTime());

            List<String> center;

            ArrayList<PrintDetails> passengersArrayList = new ArrayList<>();
            // Copy marker in upper case.
            sunmiPrintHelper.printText("\n" + Duplicate_Copy.toUpperCase(), 25, true, false, 1);

            center = getCenterText("Tripvia Bus");
            int j;

            // Bundled logo when app_logo is empty, otherwise the server logo decoded from Base64
            // and scaled to 330 by 75.
            if (TextUtils.isEmpty(app_logo)) {
                Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.otapp_new_logo_print_new);
                sunmiPrintHelper.printBitmap(logo, 0);
            } else {
                byte[] decodedString = Base64.decode(app_logo, Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                Bitmap printLogo = Bitmap.createScaledBitmap(bitmap, 330, 75, false);
                sunmiPrintHelper.printBitmap(printLogo, 1);
            }
            // Brand name and slogan print as centred chunks only when non-empty.
            if (!TextUtils.isEmpty(brandName)) {
                List<String> brand = getCenterText(brandName);
                for (j = 0; j < brand.size(); j++) {
                    sunmiPrintHelper.printText("\n" + brand.get(j), 24, true, false, 0);
                }
            }
            if (!TextUtils.isEmpty(slogan)) {
                List<String> sloganName = getCenterText(slogan);
                for (j = 0; j < sloganName.size(); j++) {
                    sunmiPrintHelper.printText("\n" + sloganName.get(j), 24, true, false, 0);
                }
            }

            // Bus name, then booking id and plate number.
            sunmiPrintHelper.printText("\n" + bookingTicket.getsBusName(), 25, true, false, 0);
            sunmiPrintHelper.printText("\n" + booking_id + " : " + duplicateTicketDetails.getsBookingId(), 22, false, false, 0);

            sunmiPrintHelper.printText("\n" + bus_no + " " + bookingTicket.getsPlateNo(), 22, false, false, 0);
            // Boarding and dropping points share one line with their stations.
            sunmiPrintHelper.printText("\n" + bookingTicket.getsFromStation() + "/" + bookingTicket.getsBoardingPoint() + " - " + bookingTicket.getsToStation() + "/" + bookingTicket.getsDropping(), 22, false, false, 0);
            // Keeps the characters after the first 11 of the reporting time; shorter text throws
            // and ends the ticket.
            sunmiPrintHelper.printText("\n" + sReportingTime + " " + bookingTicket.getsReportingTime().substring(11, bookingTicket.getsReportingTime().length()), 22, true, false, 0);
            sunmiPrintHelper.printText("\n" + sTravelDate + " " + bookingTicket.getsTravelDateTime(), 22, true, false, 0);
            sunmiPrintHelper.printText("\n" + sArrivalTimeLabel, 22, true, false, 0);

            // Arrival depends on the typed ticket number: exactly 15 characters prints NA next to
            // the label.
            if (sTicketNo.length() == 15) {
                sunmiPrintHelper.printText(" NA", 22, true, false, 0);
            } else {
                sunmiPrintHelper.printText(" " + bookingTicket.getsArrivalDateTime(), 22, true, false, 0);
            }

            // Amenity text is built with the same trailing-comma trim as in
            // checkbuletoothprintervalue.
            String amenities = "";
            if (bookingTicket.getsIsAc().equals("1")) {
                amenities = amenities + "AC,";
            }

            if (bookingTicket.getsIsSleeper().equals("1")) {
                amenities = amenities + "Sleeper,";
            }
            if (bookingTicket.getsIsWifi().equals("1")) {
                amenities = amenities + "Wifi,";
            }
            if (bookingTicket.getsIsUsbCharging().equals("1")) {
                amenities = amenities + "USB Charging,";
            }
            if (bookingTicket.getsIsTv().equals("1")) {
                amenities = amenities + "TV,";
            }
            if (bookingTicket.getsIsCamera().equals("1")) {
                amenities = amenities + "Camera";
            }

            if (!amenities.equals("") && amenities.endsWith(",")) {
                amenities = amenities.substring(0, amenities.length() - 1);
            }

            // Passengers print after the seat heading, blank names as STANDING PASSENGER.
            passengersArrayList = bookingTicket.getPassengersArrayList();
            sunmiPrintHelper.printText("\n" + Seat_Numbers + "-" + name + ": ", 22, false, false, 0);
            for (int i = 0; i < passengersArrayList.size(); i++) {
                PrintDetails printDetails = passengersArrayList.get(i);
                String seat_id = printDetails.getsSeatId();
                String psnger_name = printDetails.getsName();

                if (psnger_name.toString().trim().equals("")) {
                    psnger_name = "STANDING PASSENGER";
                }

                if (seat_id.equals("STND"))
                    sunmiPrintHelper.printText("\n" + seat_id + " - " + psnger_name, 22, true, false, 0);
                else
                    sunmiPrintHelper.printText("\n" + seat_id + " - " + psnger_name, 22, true, false, 0);
            }
            // Final fare from the response, without the currency prefix in this layout.
            sunmiPrintHelper.printText("\n" + total_fare + " " + duplicateTicketDetails.getsFinalFare(), 24, false, false, 0);
            sunmiPrintHelper.printText("\n" + Phone_No + " +" + "" + bookingTicket.getsSenderMob(), 22, false, false, 0);

            // Agent name, agent phone, company name, phone and TIN follow.
            sunmiPrintHelper.printText("\n" + agent_name + " : " + agent.getsAgentName(), 22, false, false, 0);
            sunmiPrintHelper.printText("\n" + agent_phone + " : +" + duplicateTicketDetails.getAgent_phone(), 22, false, false, 0);
            sunmiPrintHelper.printText("\n" + bookingTicket.getsBusCompanyName(), 22, false, false, 0);
            sunmiPrintHelper.printText("\n" + bookingTicket.getsBusCompanyPhone(), 22, false, false, 0);
            sunmiPrintHelper.printText("\n" + company_tin + " : " + bookingTicket.getsBusOwnerTin(), 22, false, false, 0);

            // The owner address is decoded only for the debug log in this layout.
            byte[] decodedString = Base64.decode(bookingTicket.getsBusOwnerAddress(), Base64.DEFAULT);
            try {
                String dcd = new String(decodedString, "UTF-8");
                Log.d("Log", "Address : " + dcd);
            } catch (UnsupportedEncodingException ex) {
                Toast.makeText(this, "Error : " + ex.getMessage(), Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
            }

            // Ticket id read here; the QR below uses the booking id or TRA URL.
            String ticketCode = bookingTicket.getsTicketId();

            // TRA label and id print only for a non-null, non-empty id.
            if (duplicateTicketDetails.getsTRAID() != null && !duplicateTicketDetails.getsTRAID().equals("")) {
                center = getCenterText(tra_verification_id);
                for (j = 0; j < center.size(); j++) {
                    sunmiPrintHelper.printText("\n" + center.get(j), 22, true, false, 0);
                }

                center = getCenterText(duplicateTicketDetails.getsTRAID());
                for (j = 0; j < center.size(); j++) {
                    sunmiPrintHelper.printText("\n" + center.get(j), 22, true, false, 0);
                }
                sunmiPrintHelper.printText("\n", 22, false, false, 0);
            }

            // The QR code holds the TRA URL when there is one, otherwise the booking id
            String qrContent = duplicateTicketDetails.getsBookingId();
            if (!TextUtils.isEmpty(duplicateTicketDetails.getsTRAURL())) {
                qrContent = duplicateTicketDetails.getsTRAURL();
            }

            // printQr takes the content and two numbers; the standing layout uses the same 5 and
            // 2, while the cargo and return layouts use 8 and 4.
            sunmiPrintHelper.printQr(qrContent, 5, 2);

            // The footer joins the web address and the travel date and time with "|"; with no web
            // address a fixed default address is used.
            if (!TextUtils.isEmpty(webUrl)) {
                sunmiPrintHelper.printText("\n" + webUrl + "|" + bookingTicket.getsTravelDateTime(), 19, false, false, 0);
            } else {
                sunmiPrintHelper.printText("\nhttp://www.tripvia.example|" + bookingTicket.getsTravelDateTime(), 19, false, false, 0);
            }
            // Credit line, centred, then the version.
            center = getCenterText("Powered By Tripvia");
            for (j = 0; j < center.size(); j++) {
                sunmiPrintHelper.printText("\n" + center.get(j), 22, false, false, 0);
            }
            sunmiPrintHelper.printText("\n" + sAppVersionPrint, 22, false, false, 0);
            sunmiPrintHelper.printText("\n", 22, false, false, 1);
            // Blank lines feed the paper before the next print.
            sunmiPrintHelper.printText("\n\n\n", 22, false, false, 1);
            // A non-null return ticket id opens the return dialog; getReturnDuplicateTicket must
            // not be null.
            if (duplicateTicketDetails.getReturnDuplicateTicket().getsTicketId() != null) {
                printReturn();
            } else {
                onSuccessPrint();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the progress dialog and starts AsyncTaskNormalTicket, whose onPostExecute closes it;
     * the IPosPrinterService calls run off the UI thread.
     */
    private void onPrintQ1Q2NormalTicket(final DuplicateTicket bookingTicket) {
        AppConstants.showProgressDialog(this);
        // "Printing" is passed to doInBackground, which does not read its arguments.
        new AsyncTaskNormalTicket(bookingTicket).execute("Printing");
    }

    /**
     * Full-screen translucent dialog that back or outside taps cannot close. Its submit button
     * prints the return ticket with the routine for the device name, then cancels the dialog. A
     * name matching none of the three branches prints nothing.
     */
    private void printReturn() {
        // android.R.style.Theme_Translucent lets the activity show through behind the layout.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so only the submit handler dismisses it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_print);
        // These views come from the dialog's layout, not from the activity's bound views.
        final TextView textViewSubmit = dialog.findViewById(R.id.textViewSubmit);
        final TextView textViewBack = dialog.findViewById(R.id.textViewBack);
        textViewSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Sleeps one second on the UI thread before the print starts.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Same device names as onSuccess: "SUNMI" exact, "mobiwire" and "alps" lowered.
                String companyName = AppConstants.getDeviceName(PrintTicketActivity.this);
                if (companyName.equals("SUNMI")) {
                    onPrintReturnSunmiNormalTicket(duplicateTicketDetails.getReturnDuplicateTicket());
                } else if (companyName.toLowerCase().equals("mobiwire")) {
                    if (Build.MODEL.equals("MP3_Plus")) {
                        onMobiPrintReturnNormalTicket(duplicateTicketDetails.getReturnDuplicateTicket());
                    } else {
                        onPrintReturnNormalTicket(duplicateTicketDetails.getReturnDuplicateTicket());
                    }

                } else if (companyName.toLowerCase().equals("alps")) {
                    // On "alps" the return ticket prints on a background task, so the dialog
                    // closes before printing ends.
                    onPrintReturnQ1Q2NormalTicket(duplicateTicketDetails.getReturnDuplicateTicket());
                }
                // Reached after every branch, including the one that prints nothing.
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * SunmiPrintHelper return layout: larger text for travel, reporting and arrival times and for
     * seats, an amenities line when any flag is set, company address decoded from Base64, a QR of
     * the return ticket id and the bundled logo after "Powered By".
     */
    private void onPrintReturnSunmiNormalTicket(final DuplicateTicket bookingTicket) {
        try {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String printdt = sdf.format(cal.getTime());

            List<String> center;

            // Blank line to separate this print from the outbound ticket.
            sunmiPrintHelper.printText("\n", 24, false, false, 0);

            ArrayList<PrintDetails> passengersArrayList = new ArrayList<>();
            // Copy marker in upper case with 30 as the size argument.
            sunmiPrintHelper.printText("\n" + Duplicate_Copy.toUpperCase(), 30, true, false, 1);
            sunmiPrintHelper.printText("\n", 24, false, false, 1);
            center = getCenterText("Tripvia Bus");

            sunmiPrintHelper.printText("\n" + bookingTicket.getsBusName(), 30, true, false, 0);
            sunmiPrintHelper.printText("\n" + bus_no + " " + bookingTicket.getsPlateNo(), 24, false, false, 0);
            sunmiPrintHelper.printText("\n" + booking_id + " : " + duplicateTicketDetails.getsBookingId(), 24, false, false, 0);
            sunmiPrintHelper.printText("\n" + sTicketNoL + " " + bookingTicket.getsTicketId(), 24, false, false, 0);
            sunmiPrintHelper.printText("\n--------------------------------", 24, false, false, 0);
            sunmiPrintHelper.printText("\n" + from + " " + bookingTicket.getsFromStation(), 24, false, false, 0);
            sunmiPrintHelper.printText("\n" + to + " " + bookingTicket.getsToStation(), 24, false, false, 0);
            if (!bookingTicket.getsVia().equals("")) {
                sunmiPrintHelper.printText("\n" + sVia + " : " + bookingTicket.getsVia(), 24, false, false, 0);
            }

            sunmiPrintHelper.printText("\n" + boarding_point + " : " + bookingTicket.getsBoardingPoint(), 24, false, false, 0);
            sunmiPrintHelper.printText("\n" + dropping_point + " : " + bookingTicket.getsDropping(), 24, false, false, 0);

            sunmiPrintHelper.printText("\n" + sTravelDate, 24, false, false, 0);
            // Travel and reporting times use 35 as the size argument; labels use 24.
            sunmiPrintHelper.printText("\n" + bookingTicket.getsTravelDateTime(), 35, true, false, 0);
            sunmiPrintHelper.printText("\n" + sReportingTime, 24, false, false, 0);
            // Keeps the characters after the first 11 of the reporting time; shorter text throws
            // and ends the print.
            sunmiPrintHelper.printText("\n" + bookingTicket.getsReportingTime().substring(11, bookingTicket.getsReportingTime().length()), 35, true, false, 0);
            sunmiPrintHelper.printText("\n", 24, false, false, 0);
            sunmiPrintHelper.printText("\n" + sArrivalTimeLabel, 24, false, false, 0);
            // Uses the typed ticket number's length, as the outbound layout does.
            if (sTicketNo.length() == 15) {
                sunmiPrintHelper.printText("\nNA", 35, true, false, 0);
            } else {
                sunmiPrintHelper.printText("\n" + bookingTicket.getsArrivalDateTime(), 35, true, false, 0);
            }

            String amenities = "";
            if (bookingTicket.getsIsAc().equals("1")) {
                amenities = amenities + "AC,";
            }

            if (bookingTicket.getsIsSleeper().equals("1")) {
                amenities = amenities + "Sleeper,";
            }
            if (bookingTicket.getsIsWifi().equals("1")) {
                amenities = amenities + "Wifi,";
            }
            if (bookingTicket.getsIsUsbCharging().equals("1")) {
                amenities = amenities + "USB Charging,";
            }
            if (bookingTicket.getsIsTv().equals("1")) {
                amenities = amenities + "TV,";
            }
            if (bookingTicket.getsIsCamera().equals("1")) {
                amenities = amenities + "Camera";
            }

            sunmiPrintHelper.printText("\n", 24, true, false, 0);
            // The amenities line and its rule print only when some flag is "1"; a trailing comma
            // is trimmed first.
            if (!amenities.equals("")) {
                if (amenities.endsWith(",")) {
                    amenities = amenities.substring(0, amenities.length() - 1);
                }
                sunmiPrintHelper.printText("\n" + bus_amenities + " : " + amenities, 24, false, false, 0);
                sunmiPrintHelper.printText("\n--------------------------------", 24, false, false, 0);
            }

            passengersArrayList = bookingTicket.getPassengersArrayList();
            sunmiPrintHelper.printText("\n" + Number_of_passengers + " : " + passengersArrayList.size(), 24, false, false, 0);
            DecimalFormat df = new DecimalFormat("0.00");
            Double total = Double.parseDouble("" + passengersArrayList.size());
            // Final fare comes from the response, shared with the outbound leg.
            sunmiPrintHelper.printText("\n" + total_fare + " " + sCurrency + ". " + duplicateTicketDetails.getsFinalFare(), 24, false, false, 0);
            sunmiPrintHelper.printText("\n--------------------------------", 24, false, false, 0);
            sunmiPrintHelper.printText("\n" + Passenger_Details, 24, false, false, 0);
            sunmiPrintHelper.printText("\n" + Phone_No + " +" + "" + bookingTicket.getsSenderMob(), 24, false, false, 0);
            sunmiPrintHelper.printText("\n" + Seat_Numbers + "-" + name + ": ", 24, false, false, 0);
            for (int i = 0; i < passengersArrayList.size(); i++) {
                PrintDetails printDetails = passengersArrayList.get(i);
                String seat_id = printDetails.getsSeatId();
                String psnger_name = printDetails.getsName();

                if (psnger_name.toString().trim().equals("")) {
                    psnger_name = "STANDING PASSENGER";
                }

                // Every seat line uses 35 and bold here, STND or not.
                if (seat_id.equals("STND"))
                    sunmiPrintHelper.printText("\n" + seat_id + " - " + psnger_name, 35, true, false, 0);
                else
                    sunmiPrintHelper.printText("\n" + seat_id + " - " + psnger_name, 35, true, false, 0);
            }
            // A null TRA id throws here and the catch ends the print.
            if (!duplicateTicketDetails.getsTRAID().equals("")) {
                sunmiPrintHelper.printText("\n--------------------------------", 24, false, false, 0);
                sunmiPrintHelper.printText("\n" + tra_verification_id + " : " + duplicateTicketDetails.getsTRAID(), 24, false, false, 0);
            }
            sunmiPrintHelper.printText("\n--------------------------------", 24, false, false, 0);
            sunmiPrintHelper.printText("\n" + booked_agent_name + " : " + duplicateTicketDetails.getsBookedBy(), 24, false, false, 0);
            sunmiPrintHelper.printText("\n" + agent_name + " : " + agent.getsAgentName(), 24, false, false, 0);

            sunmiPrintHelper.printText("\n" + print_end_message, 24, false, false, 0);
            sunmiPrintHelper.printText("\n--------------------------------", 24, false, false, 0);
            // Company name and phone are labelled in this layout.
            sunmiPrintHelper.printText("\n" + bus_company + " : " + bookingTicket.getsBusCompanyName(), 24, false, false, 0);
            sunmiPrintHelper.printText("\n" + company_phone + " : " + bookingTicket.getsBusCompanyPhone(), 24, false, false, 0);
            // Decoded from Base64; on an encoding error the encoded text is printed.
            String addressTxt = bookingTicket.getsBusOwnerAddress();
            byte[] decodedString = Base64.decode(addressTxt, Base64.DEFAULT);
            try {
                addressTxt = new String(decodedString, "UTF-8");
                Log.d("Log", "Address : " + addressTxt);
            } catch (UnsupportedEncodingException ex) {
                Toast.makeText(this, "Error : " + ex.getMessage(), Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
            }

            sunmiPrintHelper.printText("\n" + company_address + " : " + addressTxt, 24, false, false, 0);
            sunmiPrintHelper.printText("\n" + company_tin + " : " + bookingTicket.getsBusOwnerTin(), 24, false, false, 0);

            sunmiPrintHelper.printText("\n\n", 24, false, false, 0);

            // QR holds the return ticket id.
            String qrContent = bookingTicket.getsTicketId();
            // 8 and 4 are the same printQr arguments as the cargo layout.
            sunmiPrintHelper.printQr(qrContent, 8, 4);

            sunmiPrintHelper.printText("\n", 24, false, false, 1);
            sunmiPrintHelper.printText("\nPowered By", 24, false, false, 1);
            sunmiPrintHelper.printText("\n", 24, false, false, 1);
            // Bundled print logo, decoded on each call.
            Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.otapp_new_logo_print);
            sunmiPrintHelper.printBitmap(logo, 0);

            sunmiPrintHelper.printText("\n", 24, false, false, 1);
            sunmiPrintHelper.printText("\n" + printdt, 24, false, false, 1);
            sunmiPrintHelper.printText("\n" + sAppVersionPrint, 24, false, false, 1);

            // The device serial needs READ_PHONE_STATE; without it printing stops here
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                // Without READ_PHONE_STATE the routine returns before the serial and the
                // return-ticket check.
                return;
            } else {
                // The serial uses Build.getSerial from API 26 and Build.SERIAL before that.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String mLogNum = Build.getSerial();
                    sunmiPrintHelper.printText("\n" + mLogNum, 24, false, false, 1);
                } else {
                    String mLogNum = Build.SERIAL;
                    sunmiPrintHelper.printText("\n" + mLogNum, 24, false, false, 1);
                }
            }
            sunmiPrintHelper.printText("\n\n\n\n\n", 24, false, false, 1);


            // Same return-ticket check as the outbound layouts, reading duplicateTicketDetails.
            if (duplicateTicketDetails.getReturnDuplicateTicket().getsTicketId() != null) {
                printReturn();
            } else {
                onSuccessPrint();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the progress dialog and starts AsyncTaskReturnNormalTicket, whose onPostExecute closes
     * it.
     */
    private void onPrintReturnQ1Q2NormalTicket(final DuplicateTicket bookingTicket) {
        AppConstants.showProgressDialog(this);
        new AsyncTaskReturnNormalTicket(bookingTicket).execute("Printing");
    }

	/**
	 * Cargo layout through SunmiPrintHelper, also used for cargo on "alps" devices. The serial and
	 * QR code come after the permission test, so without READ_PHONE_STATE neither they nor
	 * onSuccessPrint run. Any exception shows its message in a long toast.
	 */
	private void onPrintSunmiCargoTicket(DuplicateTicket oResObj) {

		try {
			Calendar c = Calendar.getInstance();
			SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// Print time in yyyy-MM-dd HH:mm:ss, printed after the credit line.
			String datetime = s.format(c.getTime());

			List<String> list = new ArrayList<>();

			// Print Duplicate Ticket
			sunmiPrintHelper.printText("\n" + Duplicate_Copy.toUpperCase(), 30, true, false, 1);

			// Bundled logo when app_logo is empty, otherwise the server logo decoded from Base64
			// and scaled to 330 by 75.
			if (TextUtils.isEmpty(this.app_logo)) {
				Bitmap bmpTest = BitmapFactory.decodeResource(this.getResources(), R.drawable.otapp_new_logo_print_new);
				sunmiPrintHelper.printBitmap(bmpTest, 0);
				sunmiPrintHelper.printText("\n", 22, false, false, 1);
			} else {
				byte[] decodedString = Base64.decode(app_logo, Base64.DEFAULT);
				Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
				Bitmap scaledBitmap = Bitmap.createScaledBitmap(decodedByte, 330, 75, false);
				sunmiPrintHelper.printBitmap(scaledBitmap, 1);
				sunmiPrintHelper.printText("\n", 22, true, false, 0);
			}

			// Brand name and slogan print as centred chunks only when non-empty.
			if (!TextUtils.isEmpty(brandName)) {
				List<String> sName = this.getCenterText(brandName);
				for (int i = 0; i < sName.size(); i++) {
					sunmiPrintHelper.printText("\n" + sName.get(i), 24, true, false, 0);
				}
			}

			if (!TextUtils.isEmpty(slogan)) {
				List<String> slogolist = this.getCenterText(slogan);
				for (int i = 0; i < slogolist.size(); i++) {
					sunmiPrintHelper.printText("\n" + slogolist.get(i), 22, true, false, 0);
				}
			}
			// Receipt heading from cargo_receipt, centred.
			List<String> pickupinstreaction = this.getCenterText(this.cargo_receipt);
			for (int i = 0; i < pickupinstreaction.size(); i++) {
				sunmiPrintHelper.printText("\n" + pickupinstreaction.get(i), 24, false, false, 0);
			}
			// Bus Name
			sunmiPrintHelper.printText("\n" + oResObj.getsBusName(), 30, true, false, 0);
			// Plate number uses the cargo label sCargoBusNo.
			sunmiPrintHelper.printText("\n" + sCargoBusNo + " " + oResObj.getsPlateNo(), 24, false, false, 0);
			// The booking id follows its label directly.
			sunmiPrintHelper.printText("\n" + booking_id + duplicateTicketDetails.getsBookingId(), 24, false, false,0);
			sunmiPrintHelper.printText("\n" + sTicketNoL + " " + oResObj.getsTicketId(), 24, false, false, 0);
			// Route shown as from - to on one line.
			sunmiPrintHelper.printText("\n" + sJourneyRoute + " " + oResObj.getsFromStation() + " - " + oResObj.getsToStation(), 24, false, false, 0);
			sunmiPrintHelper.printText("\n" + sTravelDate, 24, false, false, 0);
			sunmiPrintHelper.printText("\n" + oResObj.getsTravelDateTime(), 35, true, false, 0);
			sunmiPrintHelper.printText("\n", 24, false, false, 0);
			// Cargo prints NA for the departure time.
			sunmiPrintHelper.printText("\n" + sDepartureTimeLabel + ":" + "NA", 24, false, false, 0);

			// Cargo value and paid amount print with the currency prefix.
			sunmiPrintHelper.printText("\n" + this.cargo_value + " : " + sCurrency + ". "+ oResObj.getsCargoValue(), 24, false, false, 0);
			DecimalFormat df = new DecimalFormat("0.00");
			sunmiPrintHelper.printText("\n" + sPaidAmountLabel + " " + sCurrency + ". "+ duplicateTicketDetails.getsFinalFare(), 24, false, false, 0);
			sunmiPrintHelper.printText("\n" + this.Sender_details + " :", 24, false, false, 0);
			sunmiPrintHelper.printText("\n" + this.Sender_name + " :", 24, false, false,0);
			// Cargo label and sender name use 35 and bold.
			sunmiPrintHelper.printText("\n" + this.cargo + " - " + oResObj.getsSenderName(), 35, true, false, 0);
			sunmiPrintHelper.printText("\n", 24, false, false, 0);
			sunmiPrintHelper.printText("\n" + this.Sender_Phone_No + " +" + oResObj.getsSenderMob(), 24, false, false, 0);

			// The receiver name label is written literally rather than taken from a string
			// resource.
			sunmiPrintHelper.printText("\nReceiver Name : " + oResObj.getsReceiverName(), 24, false, false, 0);
			sunmiPrintHelper.printText("\n" + Receiver_Phone_No + " +" + oResObj.getsReceiverMob(), 24, false, false,
					0);
			sunmiPrintHelper.printText("\n" + cargo_name + " : " + oResObj.getsCargoName(), 24, false, false, 0);
			sunmiPrintHelper.printText("\n" + cargo_weight + " : " + oResObj.getsCargoWeight(), 24, false, false, 0);

			sunmiPrintHelper.printText("\n" + this.booked_agent_name + " : " + duplicateTicketDetails.getsBookedBy(), 24, false,false, 0);

			sunmiPrintHelper.printText("\n" + this.agent_name + " : " + agent.getsAgentName(), 24, false, false, 0);
			sunmiPrintHelper.printText("\n" + print_end_message, 24, false, false, 0);
			sunmiPrintHelper.printText("\n" + bus_company + " : " + oResObj.getsBusCompanyName(), 24, false, false,0);
			sunmiPrintHelper.printText("\n" + company_phone + " : " + oResObj.getsBusCompanyPhone(), 24, false, false,0);
			// Owner address decoded from Base64 and printed; on an encoding error the encoded text
			// is printed instead.
			String strEncoded = oResObj.getsBusOwnerAddress();
			byte[] data = Base64.decode(strEncoded, Base64.DEFAULT);
			try {
				strEncoded = new String(data, "UTF-8");
				Log.d("Log", "Address : " + strEncoded);
			} catch (UnsupportedEncodingException e) {
				Toast.makeText(PrintTicketActivity.this, "Error : " + e.getMessage(), Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
			sunmiPrintHelper.printText("\n" + company_address + " : " + strEncoded, 24, false, false, 0);
			sunmiPrintHelper.printText("\n" + company_tin + " : " + oResObj.getsBusOwnerTin(), 24, false, false, 0);

			// Web address as centred chunks when non-empty; no default replaces it.
			if (!TextUtils.isEmpty(webUrl)) {
				List<String> webList = this.getCenterText(webUrl);
				for (int i = 0; i < webList.size(); i++) {
					sunmiPrintHelper.printText("\n" + webList.get(i), 22, false, false, 0);
				}
			}

			// Credit line in bold centred chunks.
			List<String> powered = this.getCenterText("Powered By BusTIX");
			for (int i = 0; i < powered.size(); i++) {
				sunmiPrintHelper.printText("\n" + powered.get(i), 22, true, false, 0);
			}

			sunmiPrintHelper.printText("\n" + datetime, 24, false, false, 1);
			sunmiPrintHelper.printText("\n" + sAppVersionPrint, 24, false, false, 1);

			// Without READ_PHONE_STATE the routine returns before the serial, QR code and
			// onSuccessPrint.
			if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
				return;
			}
			// Device serial number
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				String imei = Build.getSerial();
				sunmiPrintHelper.printText("\n" + imei, 24, false, false, 0);
			} else {
				String imei = Build.SERIAL;
				sunmiPrintHelper.printText("\n" + imei, 24, false, false, 0);
			}

			sunmiPrintHelper.printText("\n", 24, false, false, 0);
			// The cargo QR encodes the ticket id, unlike the normal and standing layouts, which
			// use the booking id or TRA URL.
			String sBookingId = oResObj.getsTicketId();

			sunmiPrintHelper.printQr(sBookingId, 8, 4);
			sunmiPrintHelper.printText("\n", 24, false, false, 0);
			// Clears the field only after the QR code is queued.
			onSuccessPrint();

		} catch (Exception e) {
			Toast.makeText(PrintTicketActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	/**
	 * Shows the progress dialog and starts AsyncTaskStandingTicket, whose onPostExecute closes it
	 * and clears the field.
	 */
	private void onPrintQ1Q2StandingTicket(DuplicateTicket oResObj) {
		AppConstants.showProgressDialog(PrintTicketActivity.this);
		new AsyncTaskStandingTicket(oResObj).execute("Printing");
	}

	/**
	 * Standing layout through SunmiPrintHelper. Travel date prints only its first 10 characters,
	 * departure time is NA, and the QR holds the TRA URL or else the booking id. It ends with
	 * onSuccessPrint and offers no return leg.
	 */
	private void onPrintSunmiStandingTicket(DuplicateTicket oResObj) {
		try {
			Calendar c = Calendar.getInstance();
			SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String datetime = s.format(c.getTime());
			List<String> list = new ArrayList<>();

			// Print Duplicate Ticket
			sunmiPrintHelper.printText("\n" + Duplicate_Copy.toUpperCase(), 30, true, false, 1);

			// Bundled logo when app_logo is empty, otherwise the server logo decoded and scaled to
			// 330 by 75.
			if (TextUtils.isEmpty(app_logo)) {
				Bitmap bmpTest = BitmapFactory.decodeResource(this.getResources(), R.drawable.otapp_new_logo_print_new);
				sunmiPrintHelper.printBitmap(bmpTest, 0);
			} else {
				byte[] decodedString = Base64.decode(app_logo, Base64.DEFAULT);
				Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
				Bitmap scaledBitmap = Bitmap.createScaledBitmap(decodedByte, 330, 75, false);
				sunmiPrintHelper.printBitmap(scaledBitmap, 1);
			}


			if (!TextUtils.isEmpty(brandName)) {
				List<String> sName = this.getCenterText(brandName);
				for (int i = 0; i < sName.size(); i++) {
					sunmiPrintHelper.printText("\n" + sName.get(i), 24, true, false, 0);
				}
			}
			if (!TextUtils.isEmpty(slogan)) {
				List<String> sName1 = this.getCenterText(slogan);
				for (int j = 0; j < sName1.size(); j++) {
					sunmiPrintHelper.printText("\n" + sName1.get(j), 24, true, false, 0);
				}
			}
			// Bus name, booking id, plate and route follow the brand lines.
			sunmiPrintHelper.printText("\n" + oResObj.getsBusName(), 24, true, false, 0);

			sunmiPrintHelper.printText("\n" + this.booking_id + " : " + duplicateTicketDetails.getsBookingId(), 22, false, false, 0);
			sunmiPrintHelper.printText("\n" + bus_no + " " + oResObj.getsPlateNo(), 22, false, false, 0);
			sunmiPrintHelper.printText("\n" + oResObj.getsFromStation() + " - " + oResObj.getsToStation(), 22, false, false, 0);
			// substring(0, 10) keeps the date part of a yyyy-MM-dd HH:mm:ss value and throws for
			// anything shorter than 10 characters.
			sunmiPrintHelper.printText("\n" + this.sTravelDate + ":" + oResObj.getsTravelDateTime().substring(0, 10), 22, false, false, 0);

			sunmiPrintHelper.printText("\n", 24, false, false, 0);
			// This label line has no leading newline, so it follows the blank line printed just
			// before.
			sunmiPrintHelper.printText(sDepartureTimeLabel + " : " + "NA", 22, false, false, 0);


			// Seat heading in bold, then each passenger, blank names as STANDING PASSENGER.
			ArrayList<PrintDetails> passengersArrayList = oResObj.getPassengersArrayList();
			sunmiPrintHelper.printText("\n" + this.Seat_Numbers + "-" + this.name + ": ", 22, true, false, 0);
			for (int i = 0; i < passengersArrayList.size(); i++) {
				PrintDetails oObj = passengersArrayList.get(i);
				String seatId = oObj.getsSeatId();
				String passengerName = oObj.getsName();

				if (passengerName.toString().trim().equals("")) {
					passengerName = "STANDING PASSENGER";
				}

				if (seatId.equals("STND")) {
					sunmiPrintHelper.printText("\n" + seatId + " - " + passengerName, 22, false, false, 0);
				} else {
					sunmiPrintHelper.printText("\n" + seatId + " - " + passengerName, 22, false, false, 0);
				}
			}
			// Final fare without the currency prefix.
			sunmiPrintHelper.printText("\n" + this.total_fare + " " + duplicateTicketDetails.getsFinalFare(), 22, false, false, 0);
			sunmiPrintHelper.printText("\n" + this.Phone_No + " +" + oResObj.getsSenderMob(), 22, false, false, 0);
			sunmiPrintHelper.printText("\n" + this.agent_name + " : " + agent.getsAgentName(), 22, false, false, 0);
			// Agent phone comes from the response in this layout.
			sunmiPrintHelper.printText("\n" + this.agent_phone + " : " + duplicateTicketDetails.getAgent_phone(), 22, false, false, 0);

			sunmiPrintHelper.printText("\n" + oResObj.getsBusCompanyName(), 22, false, false, 0);
			sunmiPrintHelper.printText("\n" + oResObj.getsBusCompanyPhone(), 22, false, false, 0);
			sunmiPrintHelper.printText("\n" + this.company_tin + ":" + oResObj.getsBusOwnerTin(), 22, false, false, 0);
			// The owner address is decoded only for the debug log here.
			String strEncoded = oResObj.getsBusOwnerAddress();

			byte[] data = Base64.decode(strEncoded, Base64.DEFAULT);
			try {
				strEncoded = new String(data, "UTF-8");
				Log.d("Log", "Address : " + strEncoded);
			} catch (UnsupportedEncodingException e) {
				Toast.makeText(PrintTicketActivity.this, "Error : " + e.getMessage(), Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}

			String sBookingId = duplicateTicketDetails.getsBookingId();
			// TRA verification id
			if (duplicateTicketDetails.getsTRAID() != null) {
				// TRA label and id print as centred bold chunks only for a non-empty id; the QR
				// choice below looks at the TRA URL alone.
				if (!duplicateTicketDetails.getsTRAID().equals("")) {
					List<String> sName11 = this.getCenterText(this.tra_verification_id);
					for (int k = 0; k < sName11.size(); k++) {
						sunmiPrintHelper.printText("\n" + sName11.get(k), 22, true, false, 0);
					}

					List<String> sNametra = this.getCenterText(duplicateTicketDetails.getsTRAID());
					for (int l = 0; l < sNametra.size(); l++) {
						sunmiPrintHelper.printText("\n" + sNametra.get(l), 22, true, false, 0);
					}
					sunmiPrintHelper.printText("\n", 22, false, false, 0);
				}
			}


			// Get Qr Content
			String QrContentData = sBookingId;
			// A non-empty TRA URL replaces the booking id as QR content.
			if (!TextUtils.isEmpty(duplicateTicketDetails.getsTRAURL())) {
				QrContentData = duplicateTicketDetails.getsTRAURL();
			}
			// Same printQr arguments as the normal SunmiPrintHelper layout.
			sunmiPrintHelper.printQr(QrContentData, 5, 2);

			// With a web address the footer shows the print time; the default footer shows the
			// travel date and time instead.
			if (!TextUtils.isEmpty(this.webUrl)) {
				sunmiPrintHelper.printText("\n" + this.webUrl + "|" + datetime, 19, false, false, 0);
			} else {
				sunmiPrintHelper.printText("\n" + "http://www.bustix.example" + "|" + oResObj.getsTravelDateTime(), 19, false, false, 0);
			}
			List<String> powered = this.getCenterText("Powered By BusTix");
			// The credit line prints uncentred; the centred list above it is not sent.
			sunmiPrintHelper.printText("\n" + "Powered By BusTix", 22, false, false, 0);
			sunmiPrintHelper.printText("\n" + sAppVersionPrint, 24, false, false, 1);
			sunmiPrintHelper.printText("\n\n\n", 24, false, false, 1);
			// Always reached at the end; no permission test or serial line in this layout.
			onSuccessPrint();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Standing layout through the Printer singleton: bundled logo, copy marker, bus and route
     * data, travel date, departure NA, fares, passengers, agent lines, TRA block, QR code and
     * footer with serial.
     */
    private void onPrintStandingTicket(DuplicateTicket duplicateTicket) {

        try {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); // Set your date format

            String currentDateTime = simpleDateFormat.format(calendar.getTime()); // Find todays date

            // Always the bundled logo in this layout.
            Bitmap bmTitleSymbol = BitmapFactory.decodeResource(getResources(), R.drawable.otapp_new_logo_print);
            printer.printBitmap(bmTitleSymbol, 2);

            List<String> sDetailsList = new ArrayList<>();
            sDetailsList.clear();
            Log.d("Log", "Length - " + Duplicate_Copy.length());
            // 16 or more characters print unchanged; shorter text prints one centred chunk.
            if (Duplicate_Copy.length() >= 16) {
                Log.d("Log", "Max");
                printer.printText("" + Duplicate_Copy, 2, false);
            } else {
                Log.d("Log", "Min");
                sDetailsList = getCenterTextLarge(Duplicate_Copy);
                printer.printText(sDetailsList.get(0), 2, false);
            }


            // Centered header text; these lines are not printed
            String sHeaderName = "ACME BUS";
            sDetailsList = getCenterText(sHeaderName);
            // Bus name with its label, then plate, booking id and ticket id.
            printer.printText(sBusNameL + " " + duplicateTicket.getsBusName(), 1, false);
            printer.printText(bus_no + " " + duplicateTicket.getsPlateNo(), 1, false);
            printer.printText(booking_id + " : " + duplicateTicketDetails.getsBookingId(), 1, false);
            printer.printText(sTicketNoL + " " + duplicateTicket.getsTicketId(), 1, false);
            printer.printText(from + " " + duplicateTicket.getsFromStation(), 1, false);
            printer.printText(to + " " + duplicateTicket.getsToStation(), 1, false);
            printer.printText(sTravelDate, 1, false);
            // Full travel date and time with 2 as the second argument.
            printer.printText(duplicateTicket.getsTravelDateTime(), 2, false);
            printer.printText("");
            // Departure time always prints NA for standing tickets.
            printer.printText(sDepartureTimeLabel, 1, false);
            printer.printText("NA", 2, false);


            // Passenger count and seat lines come from this list.
            ArrayList<PrintDetails> array = duplicateTicket.getPassengersArrayList();

            printer.printText(Number_of_passengers + " : " + array.size(), 1, false);
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            double fare = Double.parseDouble("" + array.size());
            // single_fare shows the ticket's total fare field and total_fare the response's final
            // fare.
            printer.printText(single_fare + " " + sCurrency + ". " + duplicateTicket.getsTotalFare(), 1, false);
            printer.printText(total_fare + " " + sCurrency + ". " + duplicateTicketDetails.getsFinalFare(), 1, false);

            printer.printText(Passenger_Details, 1, false);
            printer.printText(Phone_No + " +" + duplicateTicket.getsSenderMob(), 1, false);
            printer.printText(Seat_Numbers + "-" + name + ": ", 1, false);

            for (int j = 0; j < array.size(); j++) {
                PrintDetails details = array.get(j);
                String sSeatId = details.getsSeatId();
                String sName = details.getsName();
                if (sName.toString().trim().equals("")) {
                    sName = "STANDING PASSENGER";
                }
                if (!sSeatId.equals("STND")) {
                    printer.printText(sSeatId + " - " + sName, 1, false);
                } else {
                    printer.printText(sSeatId + " - " + sName, 1, false);
                }
            }

            // Booked-by and agent name close the details section.
            printer.printText(booked_agent_name + " : " + duplicateTicketDetails.getsBookedBy(), 1, false);
            printer.printText(agent_name + " : " + agent.getsAgentName(), 1, false);
            printer.printText(print_end_message, 1, false);
            printer.printText("");
            printer.printText("");

            // QR content starts as the booking id.
            String sQRCodeValue = duplicateTicketDetails.getsBookingId();
            // A non-null, non-empty TRA id prints its label and value and switches the QR content
            // to the TRA URL.
            if (duplicateTicketDetails.getsTRAID() != null && !duplicateTicketDetails.getsTRAID().equals("")) {
                sDetailsList = getCenterText(tra_verification_id);
                for (int j = 0; j < sDetailsList.size(); j++) {
                    printer.printText(sDetailsList.get(j), 1, false);
                }
                sDetailsList = getCenterText(duplicateTicketDetails.getsTRAID());
                for (int j = 0; j < sDetailsList.size(); j++) {
                    printer.printText(sDetailsList.get(j), 1, false);
                }
                sQRCodeValue = duplicateTicketDetails.getsTRAURL();
            }

            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();

            // 384 by 384 QR bitmap; null from encodeAsBitmap is passed on unchanged.
            Bitmap bitmap = encodeAsBitmap(sQRCodeValue, 384, 384);
            printer.print32Bitmap(bitmap);

            printer.printText("");
            // Footer lines are the fixed credit line, print time and version, each centred.
            sDetailsList = getCenterText("Powered By Acme");
            for (int j = 0; j < sDetailsList.size(); j++) {
                printer.printText(sDetailsList.get(j), 1, false);
            }

            sDetailsList = getCenterText(currentDateTime);
            for (int j = 0; j < sDetailsList.size(); j++) {
                printer.printText(sDetailsList.get(j), 1, false);
            }

            sDetailsList = getCenterText(sAppVersionPrint);
            for (int j = 0; j < sDetailsList.size(); j++) {
                printer.printText(sDetailsList.get(j), 1, false);
            }

            // Without READ_PHONE_STATE the routine returns before the serial, printEndLine and
            // onSuccessPrint.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            String sMobileIMEI = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                sMobileIMEI = Build.getSerial();
            } else {
                sMobileIMEI = Build.SERIAL;
            }

            sDetailsList = getCenterText(sMobileIMEI);
            for (int j = 0; j < sDetailsList.size(); j++) {
                printer.printText(sDetailsList.get(j), 1, false);
            }
            printer.printEndLine();
            // Clears the field after printEndLine.
            onSuccessPrint();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * CsPrinter version of the standing layout, with server or bundled logo, brand and slogan, and
     * a QR that falls back to the booking id when the TRA URL is empty.
     */
    private void onMobiPrintStandingTicket(DuplicateTicket duplicateTicket) {

        try {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); // Set your date format

            String currentDateTime = simpleDateFormat.format(calendar.getTime()); // Find todays date



            List<String> sDetailsList = new ArrayList<>();
            sDetailsList.clear();
            Log.d("Log", "Length - " + Duplicate_Copy.length());
            // 16 or more characters print unchanged; shorter text prints one centred chunk.
            if (Duplicate_Copy.length() >= 16) {
                Log.d("Log", "Max");
                CsPrinter.printText_FullParm("" + Duplicate_Copy, 0, 0, 1, 0, false, false);
            } else {
                Log.d("Log", "Min");
                sDetailsList = getCenterTextLarge(Duplicate_Copy);

                CsPrinter.printText_FullParm(sDetailsList.get(0), 0, 0, 1, 0, false, false);
            }

            // Bundled logo when app_logo is empty, otherwise the server logo decoded and scaled to
            // 330 by 75.
            if (TextUtils.isEmpty(app_logo)) {
                CsPrinter.printBitmap(this, BitmapFactory.decodeResource(getResources(), R.drawable.otapp_new_logo));
                CsPrinter.printText_FullParm("", 0, 0, 1, 0, false, false);
            } else {
                byte[] decodedString = Base64.decode(app_logo, Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                Bitmap resized = Bitmap.createScaledBitmap(bitmap, 330, 75, false);
                CsPrinter.printBitmap(context, resized);
                CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);
            }



            // Brand and slogan print as centred chunks when non-empty.
            if (!TextUtils.isEmpty(brandName)) {
                List<String> brandLines = getCenterText(brandName);
                for (int i = 0; i < brandLines.size(); i++) {
                    CsPrinter.printText_FullParm(brandLines.get(i), 1, 0, 1, 0, true, false);
                }
            }

            if (!TextUtils.isEmpty(slogan)) {
                List<String> sloganLines = getCenterText(slogan);
                for (int i = 0; i < sloganLines.size(); i++) {
                    CsPrinter.printText_FullParm(sloganLines.get(i), 0, 0, 1, 0, true, false);
                }
            }

            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);

            // Centered header text; these lines are not printed
            String sHeaderName = "ACME BUS";
            sDetailsList = getCenterText(sHeaderName);
            // Bus name with 1 and true, then plate, booking id and route.
            CsPrinter.printText_FullParm(duplicateTicket.getsBusName(), 1, 0, 1, 0, true, false);
            CsPrinter.printText_FullParm( bus_no + " " + duplicateTicket.getsPlateNo(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(booking_id + " : " + duplicateTicketDetails.getsBookingId(), 0, 0, 1, 0, false, false);

            CsPrinter.printText_FullParm(from + " " + duplicateTicket.getsFromStation(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(to + " " + duplicateTicket.getsToStation(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(sTravelDate, 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(duplicateTicket.getsTravelDateTime(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);
            // Departure time always NA for standing tickets.
            CsPrinter.printText_FullParm(sDepartureTimeLabel + " : NA", 0, 0, 1, 0, false, false);

            ArrayList<PrintDetails> array = duplicateTicket.getPassengersArrayList();

            CsPrinter.printText_FullParm(Number_of_passengers + " : " + array.size(), 0, 0, 1, 0, false, false);
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            double fare = Double.parseDouble("" + array.size());
            CsPrinter.printText_FullParm(single_fare + " " + sCurrency + ". " + duplicateTicket.getsTotalFare(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm( total_fare + " " + sCurrency + ". " + duplicateTicketDetails.getsFinalFare(), 0, 0, 1, 0, false, false);

            CsPrinter.printText_FullParm(Passenger_Details, 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(Phone_No + " +" + duplicateTicket.getsSenderMob(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(Seat_Numbers + "-" + name + ": ", 0, 0, 1, 0, false, false);

            for (int j = 0; j < array.size(); j++) {
                PrintDetails details = array.get(j);
                String sSeatId = details.getsSeatId();
                String sName = details.getsName();
                if (sName.toString().trim().equals("")) {
                    sName = "STANDING PASSENGER";
                }
                if (!sSeatId.equals("STND")) {
                    CsPrinter.printText_FullParm(sSeatId + " - " + sName, 0, 0, 1, 0, false, false);
                } else {
                    CsPrinter.printText_FullParm(sSeatId + " - " + sName, 0, 0, 1, 0, false, false);
                }
            }

            // Booked-by and agent name, then the end message and blank lines.
            CsPrinter.printText_FullParm(booked_agent_name + " : " + duplicateTicketDetails.getsBookedBy(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(agent_name + " : " + agent.getsAgentName(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(print_end_message, 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);

            // QR content starts as the booking id.
            String sQRCodeValue = duplicateTicketDetails.getsBookingId();
            if (duplicateTicketDetails.getsTRAID() != null && !duplicateTicketDetails.getsTRAID().equals("")) {
                sDetailsList = getCenterText(tra_verification_id);
                for (int j = 0; j < sDetailsList.size(); j++) {
                    CsPrinter.printText_FullParm(sDetailsList.get(j), 0, 0, 1, 0, true, false);
                }
                sDetailsList = getCenterText(duplicateTicketDetails.getsTRAID());
                for (int j = 0; j < sDetailsList.size(); j++) {
                    CsPrinter.printText_FullParm(sDetailsList.get(j), 0, 0, 1, 0, true, false);
                }
            }
            // With a TRA id the QR switches to the TRA URL.
            if (duplicateTicketDetails.getsTRAID() != null && !duplicateTicketDetails.getsTRAID().equals("")) {
                sQRCodeValue = duplicateTicketDetails.getsTRAURL();
            }

            // Brings back the booking id when the TRA URL is empty, so an empty URL does not reach
            // encodeAsBitmap.
            if (TextUtils.isEmpty(sQRCodeValue)) {
                sQRCodeValue = duplicateTicketDetails.getsBookingId();
            }

            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
            // The QR bitmap is built inline; null from encodeAsBitmap goes straight to
            // printBitmap.
            CsPrinter.printBitmap(this, encodeAsBitmap(sQRCodeValue, 384, 384));

            if (!TextUtils.isEmpty(webUrl)) {
                sDetailsList = getCenterText(webUrl);
                for (int j = 0; j < sDetailsList.size(); j++) {
                    CsPrinter.printText_FullParm(sDetailsList.get(j), 0, 0, 1, 0, false, false);
                }
            }

            sDetailsList = getCenterText("Powered By Acme");
            for (int j = 0; j < sDetailsList.size(); j++) {
                CsPrinter.printText_FullParm(sDetailsList.get(j), 0, 0, 1, 0, false, false);
            }

            CsPrinter.printText_FullParm("", 0, 0, 1, 0, false, false);

            sDetailsList = getCenterText(currentDateTime);
            for (int j = 0; j < sDetailsList.size(); j++) {
                CsPrinter.printText_FullParm(sDetailsList.get(j), 0, 0, 1, 0, false, false);
            }

            sDetailsList = getCenterText(sAppVersionPrint);
            for (int j = 0; j < sDetailsList.size(); j++) {
                CsPrinter.printText_FullParm(sDetailsList.get(j), 0, 0, 1, 0, false, false);
            }

            // Without READ_PHONE_STATE the routine returns before the serial and onSuccessPrint.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            String sMobileIMEI = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                sMobileIMEI = Build.getSerial();
            } else {
                sMobileIMEI = Build.SERIAL;
            }

            sDetailsList = getCenterText(sMobileIMEI);
            for (int j = 0; j < sDetailsList.size(); j++) {
                CsPrinter.printText_FullParm(sDetailsList.get(j), 0, 0, 1, 0, false, false);
            }

            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);

            // Clears the field after the serial and final blank line.
            onSuccessPrint();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Cargo layout through the Printer singleton: bundled logo, copy marker, receipt heading, bus
     * and route data, cargo value, paid amount, sender and receiver, cargo details, agent lines,
     * QR of the ticket id and footer. Any exception shows its message in a long toast.
     */
    private void onPrintCargoTicket(DuplicateTicket duplicateTicket) {

        try {

            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); // Set your date format

            String currentDateTime = simpleDateFormat.format(calendar.getTime()); // Find todays date

            List<String> sDetailsList = new ArrayList<>();

            // Printer Logo
            Bitmap bmTitleSymbol = BitmapFactory.decodeResource(getResources(), R.drawable.otapp_new_logo_print);
            // Always the bundled logo in this layout.
            printer.printBitmap(bmTitleSymbol, 2);
            // 16 or more characters print unchanged; shorter text prints one centred chunk.
            if(Duplicate_Copy.length()>=16) {
                printer.printText("" + Duplicate_Copy, 2, false);
            }else {
                sDetailsList = getCenterTextLarge(Duplicate_Copy);
                printer.printText(sDetailsList.get(0), 2, false);
            }

            // Centered header text; these lines are not printed
            String sLine = "ACME BUS";
            sDetailsList = getCenterText(sLine);


            // Receipt heading from cargo_receipt, printed as centred chunks.
            String sHeader = cargo_receipt;

            sDetailsList = getCenterText(sHeader);
            for (int j = 0; j < sDetailsList.size(); j++) {
                printer.printText(sDetailsList.get(j), 1, false);
            }

            // Bus name and plate use the cargo labels.
            printer.printText(sCargoBusName + " " + duplicateTicket.getsBusName(), 1, false);
            printer.printText(sCargoBusNo + " " + duplicateTicket.getsPlateNo(), 1, false);
            printer.printText(booking_id + " : " + duplicateTicketDetails.getsBookingId(), 1, false);
            printer.printText(sTicketNoL + " " + duplicateTicket.getsTicketId(), 1, false);
            // Route as from - to on one line.
            printer.printText(sJourneyRoute + " " + duplicateTicket.getsFromStation() + " - " + duplicateTicket.getsToStation(), 1, false);
            printer.printText(sTravelDate, 1, false);
            printer.printText(duplicateTicket.getsTravelDateTime(), 2, false);

            printer.printText("");
            // Cargo prints NA for the departure time.
            printer.printText(sDepartureTimeLabel + " : NA", 1, false);

            printer.printText("");
            // Cargo value with the currency prefix, as sent by the server.
            printer.printText(cargo_value + " : " + sCurrency + ". " + duplicateTicket.getsCargoValue(), 1, false);


            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            // Paid amount is the response's final fare.
            printer.printText(sPaidAmountLabel + " " + sCurrency + ". " + duplicateTicketDetails.getsFinalFare(), 1, false);


            // These two label lines use the one-argument printText overload.
            printer.printText(Sender_details + " :");
            printer.printText(Sender_name + " :");
            // Cargo label with the sender's name, using 2 as the second argument.
            printer.printText(cargo + " - " + duplicateTicket.getsSenderName(), 2, false);
            printer.printText("");
            printer.printText(Sender_Phone_No + " +" + duplicateTicket.getsSenderMob(), 1, false);
            // The receiver name label is written literally.
            printer.printText("Receiver Name : " + duplicateTicket.getsReceiverName(), 1, false);
            printer.printText(Receiver_Phone_No + " +" + duplicateTicket.getsReceiverMob(), 1, false);
            printer.printText(cargo_name + " : " + duplicateTicket.getsCargoName(), 1, false);
            printer.printText(cargo_weight + " : " + duplicateTicket.getsCargoWeight(), 1, false);
            printer.printText(booked_agent_name + " : " + duplicateTicketDetails.getsBookedBy(), 1, false);
            printer.printText(agent_name + " : " + agent.getsAgentName(), 1, false);
            printer.printText(print_end_message, 1, false);
            printer.printText("");
            printer.printText("");
            // The cargo QR always encodes the ticket id.
            String sQRCodeValue = duplicateTicket.getsTicketId();
            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
            Bitmap bitmap = encodeAsBitmap(sQRCodeValue, 384, 384);
            printer.print32Bitmap(bitmap);
            printer.printText("");

            sLine = "Powered By Acme";
            sDetailsList = getCenterText(sLine);
            for (int j = 0; j < sDetailsList.size(); j++) {
                printer.printText(sDetailsList.get(j), 1, false);
            }

            sDetailsList = getCenterText(currentDateTime);
            for (int j = 0; j < sDetailsList.size(); j++) {
                printer.printText(sDetailsList.get(j), 1, false);
            }

            sLine = sAppVersionPrint;
            sDetailsList = getCenterText(sLine);
            for (int j = 0; j < sDetailsList.size(); j++) {
                printer.printText(sDetailsList.get(j), 1, false);
            }

            // Without READ_PHONE_STATE the routine returns before the serial, printEndLine and
            // onSuccessPrint.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            String sMobileIMEI = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                sMobileIMEI = Build.getSerial();
            } else {
                sMobileIMEI = Build.SERIAL;
            }


            sDetailsList = getCenterText(sMobileIMEI);
            for (int j = 0; j < sDetailsList.size(); j++) {
                printer.printText(sDetailsList.get(j), 1, false);
            }

            printer.printEndLine();

            // Clears the field after printEndLine.
            onSuccessPrint();


        } catch (Exception ex) {
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
            ex.printStackTrace();
        }
    }

    /**
     * Full Bluetooth layout. Values are computed first and the returned printer carries the tagged
     * text: route as station/boarding-station/dropping, reporting time after its first 11
     * characters, and arrival NA for 15-character ticket numbers.
     */
    public AsyncEscPosPrinter getAsyncEscPosPrinter(DeviceConnection printerConnection) {
        // Each call builds a new printer object around the chosen connection.
        AsyncEscPosPrinter printer = new AsyncEscPosPrinter(printerConnection, 203, 48f, 32);
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedDate = simpleDateFormat.format(calendar.getTime());
        // The via value is computed into sDisplay; the layout text below has no via line.
        String sDisplay = "";
        if (!duplicateTicket.getsVia().equals("")) {
            sDisplay = duplicateTicket.getsVia();
        }
        String sArrivalTime = "";
        // A typed ticket number of exactly 15 characters prints NA as the arrival time.
        if (sTicketNo.length() == 15) {
            sArrivalTime = "NA";
        } else {
            sArrivalTime = duplicateTicket.getsArrivalDateTime();
        }
        // Amenity flags build the same comma list as checkbuletoothprintervalue; the layout text
        // below has no amenities line.
        String sFeature = "";
        if (duplicateTicket.getsIsAc().equals("1")) {
            sFeature = sFeature + "AC,";
        }
        if (duplicateTicket.getsIsSleeper().equals("1")) {
            sFeature = sFeature + "Sleeper,";
        }
        if (duplicateTicket.getsIsWifi().equals("1")) {
            sFeature = sFeature + "Wifi,";
        }
        if (duplicateTicket.getsIsUsbCharging().equals("1")) {
            sFeature = sFeature + "USB Charging,";
        }
        if (duplicateTicket.getsIsTv().equals("1")) {
            sFeature = sFeature + "TV,";
        }
        if (duplicateTicket.getsIsCamera().equals("1")) {
            sFeature = sFeature + "Camera";
        }
        //Remove last comma
        if (!sFeature.equals("")) {
            if (sFeature.endsWith(",")) {
                sFeature = sFeature.substring(0, sFeature.length() - 1);
            }
        }
        // Each passenger adds a newline, seat id, " - " and name, blank names as STANDING
        // PASSENGER.
        ArrayList<PrintDetails> listItems = duplicateTicket.getPassengersArrayList();
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        double sTotal = Double.parseDouble(listItems.size() + "");
        String SOfSeats = "";
        for (int i = 0; i < listItems.size(); i++) {
            PrintDetails list = listItems.get(i);
            String sGetSeat = list.getsSeatId();
            String passengerName = list.getsName();
            if (passengerName.toString().trim().equals("")) {
                passengerName = "STANDING PASSENGER";
            }
            // Both branches append the same text, so STND seats print like any other. Every entry
            // starts with a newline, so each passenger prints on its own line.
            if (sGetSeat.equals("STND")) {
                SOfSeats = SOfSeats + "\n" + sGetSeat + " - " + passengerName;
            } else {
                SOfSeats = SOfSeats + "\n" + sGetSeat + " - " + passengerName;
            }
        }
        // The decoded address is kept only in a local; the layout prints company name, phone and
        // TIN without it.
        byte[] encodeByteAddress = Base64.decode(duplicateTicket.getsBusOwnerAddress(), Base64.DEFAULT);
        try {
            String text = new String(encodeByteAddress, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Toast.makeText(this, "Error : " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        // The code encodes the booking id unless a TRA URL is present.
        String qrcode = duplicateTicketDetails.getsBookingId();
        if (!TextUtils.isEmpty(duplicateTicketDetails.getsTRAURL())) {
            qrcode = duplicateTicketDetails.getsTRAURL();
        }
        // Same serial fallback chain as getSerialNo, held in a local.
        String id = "";
        // Device serial, falling back to the Android ID or the device ID
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                id = Build.getSerial();
            else {
                id = Build.SERIAL;
            }
        } catch (Exception e) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                id = android.provider.Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
            } else {
                final TelephonyManager mTelephony = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
                if (mTelephony.getDeviceId() != null) {
                    id = mTelephony.getDeviceId();
                } else {
                    id = android.provider.Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
                }
            }
        }
        // Bundled print logo when app_logo is empty, otherwise the server logo decoded and scaled
        // to 330 by 75.
        Bitmap bitmap = null;
        if (TextUtils.isEmpty(app_logo)) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.otapp_new_logo_print);
        } else {
            byte[] encodeByteLogo = Base64.decode(app_logo, Base64.DEFAULT);
            Bitmap bits1 = BitmapFactory.decodeByteArray(encodeByteLogo, 0, encodeByteLogo.length);
            bitmap = Bitmap.createScaledBitmap(bits1, 330, 75, false);
        }
        // A different default address from the short layout's is stored in webUrl. Whichever
        // builder first meets an empty webUrl decides the address that later prints show.
        if (TextUtils.isEmpty(webUrl) || webUrl.equals("")) {
            webUrl = "http://www.ticketing.example";
        }
        // The TRA label and id lines are always present; with no TRA id the second line shows the
        // id value as returned, possibly empty or "null".
        return printer
                .addTextToPrint(
                        "[C]" +Duplicate_Copy.toUpperCase() + "\n"
                                + "[C]<img>" + PrinterTextParserImg.bitmapToHexadecimalString(printer, bitmap) + "</img>\n"
                                +"[C]" + brandName + "\n"
                                +"[C]" + slogan + "\n"
                                + "[L]" + duplicateTicket.getsBusName() + "\n"
                                + "[L]" + booking_id + " : " + duplicateTicketDetails.getsBookingId() + "\n"
                                + "[L]" + bus_no + " " + duplicateTicket.getsPlateNo() + "\n"
                                + "[L] " + duplicateTicket.getsFromStation() + "/" + duplicateTicket.getsBoardingPoint() +
                                "-" + duplicateTicket.getsToStation() + "/" + duplicateTicket.getsDropping() + "\n"
                                + "[L]<b>" + sReportingTime + " " + duplicateTicket.getsReportingTime().substring(11, duplicateTicket.getsReportingTime().length()) + "</b>" + "\n"
                                + "[L]<b>" + sTravelDate + " " + duplicateTicket.getsTravelDateTime() + "</b>" + "\n"
                                + "[L]<b>" + sArrivalTimeLabel + " : " + sArrivalTime + "</b>" + "\n"
                                + "[L]" + Seat_Numbers + "-" + name + ": \n"
                                + "[L]" + SOfSeats + "\n"
                                + "[L]<b>" + total_fare + " " + sCurrency + ". " + duplicateTicketDetails.getsFinalFare() + "</b>" + "\n"
                                + "[L]" + Phone_No + " +" + duplicateTicket.getsSenderMob() + "\n"
                                + "[L]" + agent_name + " : " + agent.getsAgentName() + "\n"
                                + "[L]" + agent_phone + " : +" + duplicateTicketDetails.getAgent_phone() + "\n"
                                + "[L]" + duplicateTicket.getsBusCompanyName() + "\n"
                                + "[L]" + duplicateTicket.getsBusCompanyPhone() + "\n"
                                + "[L]" + company_tin + " : " + duplicateTicket.getsBusOwnerTin() + "\n"
                                + "[C]" + tra_verification_id + "\n"
                                + "[C]" + duplicateTicketDetails.getsTRAID() + "\n"
                                + "[C]<qrcode size='20'>" + qrcode + "</qrcode>" + "\n"
                                + "[C]<font size='small'>" + webUrl + "|" + formattedDate + "</font>" + "\n"
                                + "[C]<u><font size='small'>Powered By Ticketing</font></u>" + "\n"
                                +"[C]"+ sAppVersionPrint + "\n"
                               );
    }

    /**
     * Standing Bluetooth layout. Its footer date is yyyy-MM-dd only, the travel date is cut to 10
     * characters and joined to its label with no space, and the seat heading has no colon.
     */
    public AsyncEscPosPrinter getAsyncEscPosStandingPrinter(DeviceConnection printerConnection) {
        AsyncEscPosPrinter printer = new AsyncEscPosPrinter(printerConnection, 203, 48f, 32);
        Calendar calendar = Calendar.getInstance();
        // Date-only pattern; the other builders print date and time.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = simpleDateFormat.format(calendar.getTime());
        // Seat lines are built as in getAsyncEscPosPrinter.
        ArrayList<PrintDetails> listItems = duplicateTicket.getPassengersArrayList();
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String SOfSeats = "";
        for (int i = 0; i < listItems.size(); i++) {
            PrintDetails list = listItems.get(i);
            String sGetSeat = list.getsSeatId();
            String passengerName = list.getsName();
            if (passengerName.toString().trim().equals("")) {
                passengerName = "STANDING PASSENGER";
            }

            if (sGetSeat.equals("STND")) {
                SOfSeats = SOfSeats + "\n" + sGetSeat + " - " + passengerName;
            } else {
                SOfSeats = SOfSeats + "\n" + sGetSeat + " - " + passengerName;
            }
        }
        // The decoded address is only logged.
        byte[] encodeByteAddress = Base64.decode(duplicateTicket.getsBusOwnerAddress(), Base64.DEFAULT);
        try {
            String text = new String(encodeByteAddress, "UTF-8");
            Log.d("Log", "Address : " + text);
        } catch (UnsupportedEncodingException e) {
            Toast.makeText(this, "Error : " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        // QR content is the booking id or a non-empty TRA URL.
        String qrcode = duplicateTicketDetails.getsBookingId();
        if (!TextUtils.isEmpty(duplicateTicketDetails.getsTRAURL())) {
            qrcode = duplicateTicketDetails.getsTRAURL();
        }
        String id = "";
        // Device serial, falling back to the Android ID or the device ID
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                id = Build.getSerial();
            else {
                id = Build.SERIAL;
            }
        } catch (Exception e) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                id = android.provider.Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
            } else {
                final TelephonyManager mTelephony = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
                if (mTelephony.getDeviceId() != null) {
                    id = mTelephony.getDeviceId();
                } else {
                    id = android.provider.Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
                }
            }
        }
        // Bundled print logo when app_logo is empty, otherwise the decoded server logo at 330 by
        // 75.
        Bitmap bitmap = null;

        if (TextUtils.isEmpty(app_logo)) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.otapp_new_logo_print);
        } else {
            byte[] encodeByteLogo = Base64.decode(app_logo, Base64.DEFAULT);
            Bitmap bits1 = BitmapFactory.decodeByteArray(encodeByteLogo, 0, encodeByteLogo.length);
            bitmap = Bitmap.createScaledBitmap(bits1, 330, 75, false);
        }
        // Same default address as getAsyncEscPosPrinter, written into the field.
        if (TextUtils.isEmpty(webUrl) || webUrl.equals("")) {
            webUrl = "http://www.ticketing.example";
        }
        // Travel date substring(0, 10) throws for a value shorter than 10 characters, and that
        // exception leaves this builder.
        return printer
                .addTextToPrint(
                        "[C]" +  Duplicate_Copy.toUpperCase() + "\n"
                                + "[C]<img>" + PrinterTextParserImg.bitmapToHexadecimalString(printer, bitmap) + "</img>\n"
                                + "[C]" + brandName + "\n"
                                + "[C]" + slogan + "\n"
                                + "[L]" + duplicateTicket.getsBusName() + "\n"
                                + "[L]" + booking_id+" : " + duplicateTicketDetails.getsBookingId() + "\n"
                                + "[L]" + bus_no + " " + duplicateTicket.getsPlateNo() + "\n"
                                + "[L]" + duplicateTicket.getsFromStation() + " - " + duplicateTicket.getsToStation() + "\n"
                                + "[L]" + sTravelDate + duplicateTicket.getsTravelDateTime().substring(0, 10) + "\n"
                                + "[L]" + Seat_Numbers + "-"+name+"\n"
                                + "[L]" + SOfSeats + "\n"
                                + "[L]" + total_fare + " " + duplicateTicketDetails.getsFinalFare() + "\n"
                                + "[L]"+ Phone_No +" +" + duplicateTicket.getsSenderMob() + "\n"
                                + "[L]" + agent_name + " : " + agent.getsAgentName() + "\n"
                                + "[L]" + agent_phone + " : +" + duplicateTicketDetails.getAgent_phone() + "\n"
                                + "[L]" + duplicateTicket.getsBusCompanyName() + "\n"
                                + "[L]" + duplicateTicket.getsBusCompanyPhone() + "\n"
                                + "[L]" + company_tin + " : " + duplicateTicket.getsBusOwnerTin() + "\n"
                                + "[C]" + tra_verification_id + "\n"
                                + "[C]" + duplicateTicketDetails.getsTRAID() + "\n"
                                + "[C]<qrcode size='20'>" + qrcode + "</qrcode>" + "\n"
                                + "[C]<font size='small'>" + webUrl + "|" + formattedDate + "</font>" + "\n"
                                + "[C]<u><font size='small'>Powered By Ticketing</font></u>" + "\n"
                                +"[C]"+ sAppVersionPrint + "\n"
                       );
    }

    /**
     * Builds the ESC Z barcode command for the given data, or null when a parameter is out of range.
     */
    public static byte[] getBarCommand(String BarcodeData, int nVersion, int nErrorCorrectionLevel, int nMagnification) {
        // Accepted ranges are version 0 to 19, error correction 0 to 3 and magnification 1 to 8;
        // the BT tasks pass 0, 3 and 6.
        if (nVersion < 0 || nVersion > 19 || nErrorCorrectionLevel < 0 || nErrorCorrectionLevel > 3
                || nMagnification < 1 || nMagnification > 8) {
            return null;
        }
        byte[] Str;
        try {
            // The data is encoded as GBK; the header counts bytes, not characters.
            Str = BarcodeData.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
        // Seven header bytes precede the data, so "ABC" gives a 10-byte command.
        byte[] combine = new byte[Str.length + 7];
        combine[0] = 0x1b;
        combine[1] = 0x5a;
        // The three parameters are stored as single bytes in the order they are passed.
        combine[2] = (byte) nVersion;
        combine[3] = (byte) nErrorCorrectionLevel;
        combine[4] = (byte) nMagnification;
        // Data length, low byte then high byte
        combine[5] = (byte) (Str.length & 0xff);
        // For 300 data bytes, combine[5] is 44 and combine[6] is 1, since 300 = 1 * 256 + 44.
        // Lengths past 65535 keep only their low 16 bits.
        combine[6] = (byte) ((Str.length & 0xff00) >> 8);
        // The data follows the header unchanged.
        System.arraycopy(Str, 0, combine, 7, Str.length);
        return combine;
    }

    /**
     * Writes the bundled Bluetooth logo over mbtOutputStream as a raster. GetPrintableImage gives
     * an int array read w values per row for h rows; a 5-byte header goes first, then each row
     * with a 20 ms pause, framed by one-second sleeps. It blocks the caller for at least two
     * seconds plus 20 ms per row.
     */
    public void printLogoImage() throws InterruptedException, IOException {
        Bitmap bitmap;
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.otapp_new_logo_bt);
        GetPrintableImage getPrintable = new GetPrintableImage();
        // 96 is passed to GetPrintableImage together with the bitmap; the resulting height and
        // width are read from the same object.
        int[] pixels = getPrintable.GetPrintableArray(this, 96, bitmap);
        int h = getPrintable.getPrintHeight();
        int w = getPrintable.getPrintWidth();
        Thread.sleep(1000);
        // The buffer holds 254 bytes, so w must not exceed 254 or the row loop runs past its end.
        byte[] sendbuff = new byte[254];
        // Image header: ESC #, width, height high byte, height low byte
        sendbuff[0] = 0x1b;
        sendbuff[1] = 0x23;
        sendbuff[2] = (byte) w;
        // For h = 300 the two height bytes are 300 / 256 = 1 and 300 % 256 = 44; a w above 255
        // does not fit its single byte.
        sendbuff[3] = (byte) (h / 256);
        sendbuff[4] = (byte) (h % 256);
        // mbtOutputStream must already be set by a BT task, or this write throws a
        // NullPointerException.
        mbtOutputStream.write(sendbuff, 0, 5);
        Log.d("Log", "Height : " + h);
        Log.d("Log", "Weight : " + w);
        int k = 0;
        // k advances through pixels across all rows, so the array must hold at least w * h values.
        for (int row = 0; row < h; row++) {
            for (int col = 0; col < w; col++) {
                // Each int is narrowed to its low byte.
                sendbuff[col] = (byte) pixels[k];
                k++;
            }
            Log.d("Log", "Image Data : " + sendbuff);
            mbtOutputStream.write(sendbuff, 0, w);
            // The 20 ms pause between rows spaces out the writes.
            Thread.sleep(20);
        }
        Thread.sleep(1000);
        System.out.println("written to port : ");
        // flush pushes any buffered bytes to the socket.
        mbtOutputStream.flush();
    }

    /**
     * Same raster writer as printLogoImage for a caller's bitmap, which is first reconfigured in
     * place to 100 by 100. Bitmap.setWidth and setHeight need a mutable bitmap with enough memory,
     * and they change the caller's object.
     */
    public void printQRImage(Bitmap bitmap) throws InterruptedException, IOException {
        // Height is set before width; both go through Bitmap.reconfigure.
        bitmap.setHeight(100);
        bitmap.setWidth(100);
        GetPrintableImage getPrintable = new GetPrintableImage();
        // Conversion and header follow printLogoImage exactly.
        int[] pixels = getPrintable.GetPrintableArray(this, 96, bitmap);
        int h = getPrintable.getPrintHeight();
        int w = getPrintable.getPrintWidth();
        Thread.sleep(1000);
        byte[] sendbuff = new byte[254];
        // Image header: ESC #, width, height high byte, height low byte
        sendbuff[0] = 0x1b;
        sendbuff[1] = 0x23;
        sendbuff[2] = (byte) w;
        sendbuff[3] = (byte) (h / 256);
        sendbuff[4] = (byte) (h % 256);
        // Needs mbtOutputStream set, as in printLogoImage.
        mbtOutputStream.write(sendbuff, 0, 5);
        Log.d("Log", "Height : " + h);
        Log.d("Log", "Weight : " + w);
        int k = 0;
        for (int row = 0; row < h; row++) {
            for (int col = 0; col < w; col++) {
                sendbuff[col] = (byte) pixels[k];
                k++;
            }
            Log.d("Log", "Image Data : " + sendbuff);
            mbtOutputStream.write(sendbuff, 0, w);
            Thread.sleep(20);
        }
        Thread.sleep(1000);
        System.out.println("written to port : ");
        mbtOutputStream.flush();
    }

    /**
     * Updates FontStyleVal and sends it after a 2-byte prefix. Bits 0 and 1 are cleared, bit 1
     * set, and bit 3 set when isOn and cleared otherwise. From 0 the byte becomes 10 (0x0A) when
     * on and 2 when off. Write errors are only logged.
     */
    private void setCommand(OutputStream outputStream, boolean isOn) {
        // Masking with 0xFC clears the two low bits and keeps the rest.
        FontStyleVal = (byte) (FontStyleVal & 0xFC);
        // Bit 1 is set on every call, on or off.
        FontStyleVal |= (1 << 1);
        // Bit 3 follows isOn, so 11 (0x0B) becomes 10 when on and 2 when off.
        if (isOn) {
            FontStyleVal |= (1 << 3);
        } else {
            FontStyleVal &= ~(1 << 3);
        }
        // Three bytes: two fixed prefix bytes and the style byte.
        byte[] combine = new byte[3];
        combine[0] = 0x1b;
        combine[1] = 0x21;
        combine[2] = FontStyleVal;
        // Writes to the stream passed in, not necessarily mbtOutputStream.
        try {
            outputStream.write(combine);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fixed 32-column version of getEmptySpacesForCenterText. 20 characters give (32 - 20) / 2 = 6
     * spaces, and 50 characters give 50 % 32 = 18, so (32 - 18) / 2 = 7. It pads through
     * createEmptySpaces.
     */
    private String getEmptySpacesBT(String sTranMessage){
        int iReminder, iCount;int iLength;
        String sSpaces = "";

        iLength = sTranMessage.length();
        Log.d("Log", String.format("Length of Message : %d", iLength));
        // Text shorter than the width uses its whole length; longer text uses the last line's
        // remainder.
        if (iLength < 32) {
            iReminder = iLength;
            iCount = 32 - iReminder;
            Log.d("Log", String.format("Count : %d", iCount));
        } else {
            // An exact multiple of 32 gives a count of 32 and 16 spaces, but getCenterTextBT never
            // pads a full chunk.
            iReminder = iLength % 32;
            iCount = 32 - iReminder;
            Log.d("Log", String.format("Reminder : %d", iReminder));
            Log.d("Log", String.format("Count : %d", iCount));
        }

        // Integer division rounds down, so an odd remainder leaves the extra space on the right.
        sSpaces = createEmptySpaces(iCount / 2);

        return sSpaces;
    }

    /**
     * Returns iCount spaces; zero or negative returns the empty string, like createEmptySpaces.
     */
    private String createEmptySpacesBT(int iCount){
        String sSpaces = "";

        for(int i=0;i<iCount;i++){
            sSpaces = sSpaces + " ";
        }

        return sSpaces;
    }

    /**
     * Splits text into 32-character chunks and pads the last one when it is short, for the BT
     * tasks.
     */
    private List<String> getCenterTextBT(String sText){
        String sMsg="";
        // first runs 32 ahead of i, so each substring covers [i, i + 32) clipped to the text end.
        int iLength,i=0,first=32;
        List<String> stringList = new ArrayList<String>();

        // The text is split into 32-character chunks, and the final partial chunk is padded. For
        // 70 characters the list holds two full chunks, then the last 6 characters after 13 spaces.
        for(i=0;i<sText.length();i=i+32){
            // An empty text gives an empty list, and callers that read element 0 then throw
            // IndexOutOfBoundsException.
            sMsg = sText.substring(i, Math.min(first, sText.length()));
            first = first + 32;
            iLength = sMsg.length();
            // Only a short chunk is padded, using the whole text's length.
            if(iLength<32){
                sMsg = getEmptySpacesBT(sText)+sMsg;
            }
            stringList.add(sMsg);
            Log.d("Log", String.format("Message : %s", sMsg));

        }

        return stringList;
    }

    private void testValue(){
    }

    /**
     * Provider enable and disable callbacks do nothing; GPS being off is only noticed by the
     * isProviderEnabled test in getCurrentLocation.
     */
    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    /**
     * Writes the standing ticket as plain text bytes straight to mbtSocket's stream on a
     * background thread. mbtSocket must already be connected; the first failing write or call ends
     * the task in the catch, and doInBackground returns null on every path.
     */
    class BTStandingPrintingAsyncTask extends AsyncTask<String, String, Boolean> {

        /**
         * Context passed to the constructor; the body reads activity fields directly.
         */
        Context context;

        public BTStandingPrintingAsyncTask(Context context) {

            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            Log.d("Log","Printing....");
        }

        //Override this method to perform a computation on a background thread.
        protected Boolean doInBackground(final String... args) {
            // Everything below runs in one try, so any exception skips the rest of the ticket.
            try {

                // The stream is stored in the static field, so the image writers can use it
                // afterwards.
                mbtOutputStream = mbtSocket.getOutputStream();

                // getOutputStream either returns a stream or throws, so this test passes whenever
                // the line above succeeds.
                if (mbtOutputStream != null) {

                    // Only the first centred chunk is written for the header and the copy marker.
                    List<String> listCenterText = getCenterTextBT("Otapp Bus");
                    mbtOutputStream.write(nextLine);
                    mbtOutputStream.write((listCenterText.get(0).getBytes()));
                    mbtOutputStream.write(nextLine);
                    Calendar c = Calendar.getInstance();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String strDate = sdf.format(c.getTime());

                    mbtOutputStream.write("\n".getBytes());

                    List<String> listDupCpy = getCenterTextBT(Duplicate_Copy.toUpperCase());
                    mbtOutputStream.write(("\n" + listDupCpy.get(0)).getBytes());
                    mbtOutputStream.write("\n".getBytes());

                    mbtOutputStream.write("\n".getBytes());
                    mbtOutputStream.write(("\n" + duplicateTicket.getsBusName()).getBytes());
                    mbtOutputStream.write(("\n" + bus_no + " " + duplicateTicket.getsPlateNo()).getBytes());
                    mbtOutputStream.write(("\n" + booking_id + " : " + duplicateTicketDetails.getsBookingId()).getBytes());
                    mbtOutputStream.write(nextLine);
                    mbtOutputStream.write(dottedLine);

                    mbtOutputStream.write(("\n" + sJourneyRoute + " " + duplicateTicket.getsFromStation()
                            + " - " + duplicateTicket.getsToStation()).getBytes());
                    mbtOutputStream.write(("\n" + sTravelDate).getBytes());
                    // Travel date cut to its first 10 characters; a shorter value throws and ends
                    // the task.
                    mbtOutputStream.write(("\n" + duplicateTicket.getsTravelDateTime().substring(0, 10)).getBytes());
                    mbtOutputStream.write("\n".getBytes());

                    // Departure label and NA, as on the other standing layouts.
                    mbtOutputStream.write(sDepartureTimeLabel.getBytes());
                    mbtOutputStream.write(("\n" + "NA").getBytes());
                    mbtOutputStream.write(nextLine);
                    mbtOutputStream.write(dottedLine);

                    // Passenger count, fares and seat lines follow.
                    ArrayList<PrintDetails> tPackets = duplicateTicket.getPassengersArrayList();
                    mbtOutputStream.write(("\n" + Number_of_passengers + " : " + tPackets.size()).getBytes());

                    DecimalFormat decimalFormat = new DecimalFormat("0.00");
                    Double dSingle_Fare = Double.parseDouble(tPackets.size() + "");
                    // Fares print without the currency prefix in this task.
                    mbtOutputStream.write(("\n" + single_fare + " " + duplicateTicket.getsTotalFare()).getBytes());
                    mbtOutputStream.write(("\n" + total_fare + " " + duplicateTicketDetails.getsFinalFare()).getBytes());
                    mbtOutputStream.write(nextLine);
                    mbtOutputStream.write(dottedLine);

                    mbtOutputStream.write(("\n" + Passenger_Details).getBytes());
                    mbtOutputStream.write(("\n" + Phone_No + " +" + duplicateTicket.getsSenderMob()).getBytes());
                    mbtOutputStream.write(("\n" + Seat_Numbers + "-" + name + ": ").getBytes());

                    // Blank names print as STANDING PASSENGER; STND and other seats are written
                    // the same way.
                    for (int i = 0; i < tPackets.size(); i++) {

                        PrintDetails tTempObj = tPackets.get(i);
                        String sSeatNo = tTempObj.getsSeatId();
                        String sName = tTempObj.getsName();
                        if (sName.toString().trim().equals("")) {
                            sName = "STANDING PASSENGER";
                        }
                        if (sSeatNo.equals("STND")) {

                            mbtOutputStream.write(("\n" + sSeatNo + " - " + sName).getBytes());
                        } else {

                            mbtOutputStream.write(("\n" + sSeatNo + " - " + sName).getBytes());
                        }
                    }

                    // TRA id line only for a non-null, non-empty id.
                    if (duplicateTicketDetails.getsTRAID() != null) {
                        if (!duplicateTicketDetails.getsTRAID().equals("")) {
                            mbtOutputStream.write(nextLine);
                            mbtOutputStream.write(dottedLine);
                            mbtOutputStream.write(("\n" + tra_verification_id + " : " + duplicateTicketDetails.getsTRAID()).getBytes());
                        }
                    }
                    // Booked-by, agent name and end message, each after a rule.
                    mbtOutputStream.write(nextLine);
                    mbtOutputStream.write(dottedLine);
                    mbtOutputStream.write(("\n" + booked_agent_name + " : " + duplicateTicketDetails.getsBookedBy()).getBytes());
                    mbtOutputStream.write(("\n" + agent_name + " : " + agent.getsAgentName()).getBytes());
                    mbtOutputStream.write(("\n" + print_end_message).getBytes());
                    mbtOutputStream.write(nextLine);
                    mbtOutputStream.write(dottedLine);

                    // Company name, phone, address and TIN close the details.
                    mbtOutputStream.write(("\n" + bus_company + " : " + duplicateTicket.getsBusCompanyName()).getBytes());
                    mbtOutputStream.write(("\n" + company_phone + " : " + duplicateTicket.getsBusCompanyPhone()).getBytes());

                    // The owner address arrives Base64-encoded; on a decoding error the raw value is printed
                    String b64Address = duplicateTicket.getsBusOwnerAddress();
                    byte[] data = Base64.decode(b64Address, Base64.DEFAULT);
                    // text starts as the encoded value, so an encoding error prints the Base64
                    // text instead.
                    String text = b64Address;
                    try {
                        text = new String(data, "UTF-8");
                        Log.d("Log","Address : "+text);
                    } catch (UnsupportedEncodingException e) {
                        Toast.makeText(PrintTicketActivity.this, "Error : " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                    // Decoded address, written with the default charset.
                    mbtOutputStream.write(("\n" + company_address + " : " + text).getBytes());
                    mbtOutputStream.write(("\n" + company_tin + " : " + duplicateTicket.getsBusOwnerTin()).getBytes());

                    mbtOutputStream.write("\n\n".getBytes());
                    // Sets alignment on the IPosPrinterService binder before the barcode. With
                    // that service disconnected the null reference throws and the task stops here,
                    // before the code and the footer.
                    mIPosPrinterService.setPrinterPrintAlignment(1, iPosCallback);
                    // 0, 3 and 6 are inside getBarCommand's ranges, so the command is null only if
                    // GBK encoding is unavailable. The standing task encodes the booking id.
                    byte[] command = getBarCommand(duplicateTicketDetails.getsBookingId(), 0, 3, 6);
                    // A null command would throw here and end the task.
                    mbtOutputStream.write(command);
                    mbtOutputStream.write(nextLine);
                    mbtOutputStream.write(nextLine);

                    // Footer chunks are each followed by a newline.
                    List<String> listTypeOfPrint = getCenterTextBT("Powered By");
                    for (int j = 0; j < listTypeOfPrint.size(); j++) {

                        mbtOutputStream.write((listTypeOfPrint.get(j).getBytes()));
                        mbtOutputStream.write(nextLine);
                    }

                    mbtOutputStream.write(nextLine);

                    List<String> listCenterText1 = getCenterTextBT("Otapp Bus");
                    for (int j = 0; j < listCenterText1.size(); j++) {

                        mbtOutputStream.write((listCenterText1.get(j).getBytes()));
                        mbtOutputStream.write(nextLine);
                    }

                    mbtOutputStream.write(nextLine);
                    mbtOutputStream.write(nextLine);

                    // Print time in yyyy-MM-dd HH:mm:ss, captured at the start of the task.
                    List<String> listCenterText3 = getCenterTextBT(strDate);
                    for (int j = 0; j < listCenterText3.size(); j++) {

                        mbtOutputStream.write((listCenterText3.get(j).getBytes()));
                        mbtOutputStream.write(nextLine);
                    }


                    List<String> lstAppVersion = getCenterTextBT(sAppVersionPrint);
                    for (int j = 0; j < lstAppVersion.size(); j++) {

                        mbtOutputStream.write((lstAppVersion.get(j).getBytes()));
                        mbtOutputStream.write(nextLine);
                    }

                    // Build.getSerial on API 26 and above throws SecurityException without
                    // READ_PHONE_STATE, and the catch then skips the final blank lines.
                    int hasPermission = ActivityCompat.checkSelfPermission(PrintTicketActivity.this,
                            Manifest.permission.READ_PHONE_STATE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                        List<String> lstSerialNo = getCenterTextBT(Build.getSerial());
                        for (int j = 0; j < lstSerialNo.size(); j++) {

                            mbtOutputStream.write((lstSerialNo.get(j).getBytes()));
                            mbtOutputStream.write(nextLine);
                        }
                    } else {

                        List<String> lstSerialNo = getCenterTextBT(Build.SERIAL);
                        for (int j = 0; j < lstSerialNo.size(); j++) {

                            mbtOutputStream.write((lstSerialNo.get(j).getBytes()));
                            mbtOutputStream.write(nextLine);
                        }
                    }

                    mbtOutputStream.write(nextLine);
                    mbtOutputStream.write(nextLine);

                }
            } catch (Exception e) {
                // Failures are only logged; the caller gets null either way.
                e.printStackTrace();
            }

            return null;
        }


        /**
         * Runs on the UI thread after doInBackground, whatever it returned.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            System.out.println("Print completed");
            super.onPostExecute(result);
        }

    }

    /**
     * Normal-ticket version of the BT task: route with via, boarding and dropping points,
     * reporting and arrival times, amenities, passengers, TRA id, agent and company lines, then a
     * barcode of the ticket id and the footer.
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
        protected Boolean doInBackground(String... params) {

            try {
                // Same stream setup as the standing task; mbtSocket must already be connected.
                mbtOutputStream = mbtSocket.getOutputStream();

                if (mbtOutputStream != null) {
                    String strValue;
                    SimpleDateFormat dateFormat;

                    // Only the first centred chunk of the header is written.
                    List<String> printData = getCenterTextBT("Otapp Bus");
                    mbtOutputStream.write(nextLine);
                    byte[] bData1 = printData.get(0).getBytes();
                    mbtOutputStream.write(bData1);
                    mbtOutputStream.write(nextLine);

                    Calendar cal = Calendar.getInstance();
                    dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String now = dateFormat.format(cal.getTime());

                    mbtOutputStream.write("\n".getBytes());     // empty line

                    // The copy marker is written uncentred here.
                    mbtOutputStream.write(("\n" + Duplicate_Copy.toUpperCase()).getBytes());


                    mbtOutputStream.write("\n".getBytes());

                    printData = getCenterTextBT("Otapp Bus");
                    mbtOutputStream.write(("\n" + duplicateTicket.getsBusName()).getBytes());

                    mbtOutputStream.write(("\n" + booking_id  + " : " + duplicateTicketDetails.getsBookingId()).getBytes());
                    mbtOutputStream.write(("\n" + sTicketNoL + " " + duplicateTicket.getsTicketId()).getBytes());
                    mbtOutputStream.write(("\n" + bus_no + " " + duplicateTicket.getsPlateNo()).getBytes());

                    mbtOutputStream.write(nextLine);
                    mbtOutputStream.write(dottedLine);

                    mbtOutputStream.write(("\n" + from + " " + duplicateTicket.getsFromStation()).getBytes());
                    mbtOutputStream.write(("\n" + to + " " + duplicateTicket.getsToStation()).getBytes());
                    // The via line prints only for a non-empty value.
                    if (!duplicateTicket.getsVia().equals(""))
                        mbtOutputStream.write(("\n" + sVia + " : " + duplicateTicket.getsVia()).getBytes());
                    mbtOutputStream.write(("\n" + boarding_point + " : " + duplicateTicket.getsBoardingPoint()).getBytes());
                    mbtOutputStream.write(("\n" + dropping_point + " : " + duplicateTicket.getsDropping()).getBytes());
                    // Travel date and time print in full on one line.
                    mbtOutputStream.write(("\n" + sTravelDate + " " + duplicateTicket.getsTravelDateTime()).getBytes());

                    // Reporting time keeps the characters after its first 11; a shorter value
                    // throws and ends the task.
                    mbtOutputStream.write(("\n" + sReportingTime + " " + duplicateTicket.getsReportingTime().substring(11, duplicateTicket.getsReportingTime().length())).getBytes());

                    mbtOutputStream.write(("\n" + sArrivalTimeLabel).getBytes());
                    // A typed ticket number of exactly 15 characters prints NA for the arrival.
                    if (sTicketNo.length() == 15)
                        mbtOutputStream.write(("\n" + "NA").getBytes());
                    else
                        mbtOutputStream.write(("\n" + duplicateTicket.getsArrivalDateTime()).getBytes());


                    // Comma list of amenity labels with the trailing comma trimmed; the line and
                    // its rule print only when some flag is "1".
                    strValue = "";
                    if (duplicateTicket.getsIsAc().equals("1"))
                        strValue = strValue + "AC,";
                    if (duplicateTicket.getsIsSleeper().equals("1"))
                        strValue = strValue + "Sleeper,";
                    if (duplicateTicket.getsIsWifi().equals("1"))
                        strValue = strValue + "Wifi,";
                    if (duplicateTicket.getsIsUsbCharging().equals("1"))
                        strValue = strValue + "USB Charging,";
                    if (duplicateTicket.getsIsTv().equals("1"))
                        strValue = strValue + "TV,";
                    if (duplicateTicket.getsIsCamera().equals("1"))
                        strValue = strValue + "Camera";

                    if (!strValue.equals("")) {
                        if (strValue.endsWith(","))
                            strValue = strValue.substring(0, strValue.length() - 1);
                        mbtOutputStream.write(("\n" + bus_amenities + " : " + strValue).getBytes());
                        mbtOutputStream.write(nextLine);
                        mbtOutputStream.write(dottedLine);
                    }
                    // Passenger count, final fare and seat lines follow.
                    ArrayList<PrintDetails> passengerNames = duplicateTicket.getPassengersArrayList();//get all passengers

                    mbtOutputStream.write(("\n" + Number_of_passengers + " : " + passengerNames.size()).getBytes());
                    DecimalFormat c = new DecimalFormat("0.00");
                    double fTotalFare =Double.parseDouble(""+passengerNames.size());
                    // Final fare with the currency prefix.
                    mbtOutputStream.write(("\n" + total_fare + " "+ sCurrency+". "+duplicateTicketDetails.getsFinalFare()).getBytes());

                    mbtOutputStream.write(nextLine);
                    mbtOutputStream.write(dottedLine);

                    mbtOutputStream.write(("\n" + Passenger_Details).getBytes());
                    mbtOutputStream.write(("\n" + Phone_No + " +" + duplicateTicket.getsSenderMob()).getBytes());
                    mbtOutputStream.write(("\n" + Seat_Numbers + "-" + name+": ").getBytes());


                    PrintDetails printDetails;
                    String strSeatId, strName;
                    // Blank names print as STANDING PASSENGER; every seat is written the same way.
                    for (int i = 0; i < passengerNames.size(); i++) {
                        printDetails = (PrintDetails) passengerNames.get(i);
                        strSeatId = printDetails.getsSeatId();
                        strName = printDetails.getsName();
                        if (strName.toString().trim().equals("")) strName = "STANDING PASSENGER";
                        if (strSeatId.equals("STND"))
                            mbtOutputStream.write(("\n" + strSeatId + " - " + strName).getBytes());
                        else
                            mbtOutputStream.write(("\n" + strSeatId + " - " + strName).getBytes());
                    }

                    // A null TRA id throws here and the catch ends the task.
                    if(!duplicateTicketDetails.getsTRAID().equals("")) {
                        mbtOutputStream.write(nextLine);
                        mbtOutputStream.write(dottedLine);
                        mbtOutputStream.write(("\n" + tra_verification_id + " : " + duplicateTicketDetails.getsTRAID()).getBytes());
                    }
                    mbtOutputStream.write(nextLine);
                    mbtOutputStream.write(dottedLine);
                    mbtOutputStream.write(("\n" + booked_agent_name + " : " + duplicateTicketDetails.getsBookedBy()).getBytes());
                    mbtOutputStream.write(("\n" + agent_name  + " : "+agent.getsAgentName()).getBytes());
                    // Agent phone from the response, then the end message.
                    mbtOutputStream.write(("\n" + agent_phone  + " : +"+duplicateTicketDetails.getAgent_phone()).getBytes());

                    mbtOutputStream.write(("\n" + print_end_message).getBytes());

                    mbtOutputStream.write(nextLine);
                    mbtOutputStream.write(dottedLine);
                    mbtOutputStream.write(("\n" + bus_company + " : "+duplicateTicket.getsBusCompanyName()).getBytes());
                    mbtOutputStream.write(("\n" + company_phone  + " : " + duplicateTicket.getsBusCompanyPhone()).getBytes());
                    // the owner address arrives Base64 encoded
                    String sBusOwnAddress=duplicateTicket.getsBusOwnerAddress();
                    // Decoded from Base64; on an encoding error the encoded text is written.
                    byte[] dataBusOwn = Base64.decode(sBusOwnAddress, Base64.DEFAULT);
                    try {
                        sBusOwnAddress = new String(dataBusOwn, "UTF-8");
                        Log.d("Log", "Address : " + sBusOwnAddress);
                    } catch (UnsupportedEncodingException e) {
                        Toast.makeText(PrintTicketActivity.this, "Error : " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                    mbtOutputStream.write(("\n" + company_address + " : " + sBusOwnAddress).getBytes());
                    mbtOutputStream.write(("\n" + company_tin  + " : "+duplicateTicket.getsBusOwnerTin()).getBytes());

                    mbtOutputStream.write("\n\n".getBytes());
                    // Normal tickets encode the ticket id in the barcode; 0, 3 and 6 are inside
                    // getBarCommand's ranges.
                    byte[] barData = getBarCommand(duplicateTicket.getsTicketId(), 0, 3, 6);
                    mbtOutputStream.write(barData);

                    mbtOutputStream.write(nextLine);
                    mbtOutputStream.write(nextLine);

                    // Footer: credit lines, print time and version, each chunk followed by a
                    // newline.
                    printData = getCenterTextBT("Powered By");
                    for (int i = 0; i < printData.size(); i++) {
                        mbtOutputStream.write(printData.get(i).getBytes());
                        mbtOutputStream.write(nextLine);
                    }
                    mbtOutputStream.write(nextLine);
                    printData = getCenterTextBT("Otapp Bus");
                    for (int i = 0; i < printData.size(); i++) {
                        mbtOutputStream.write(printData.get(i).getBytes());
                        mbtOutputStream.write(nextLine);
                    }
                    mbtOutputStream.write(nextLine);
                    mbtOutputStream.write(nextLine);
                    printData = getCenterTextBT(now);
                    for (int i = 0; i < printData.size(); i++) {
                        mbtOutputStream.write(printData.get(i).getBytes());
                        mbtOutputStream.write(nextLine);
                       }
                    printData = getCenterTextBT(sAppVersionPrint);
                    for (int i = 0; i < printData.size(); i++) {
                        mbtOutputStream.write(printData.get(i).getBytes());
                        mbtOutputStream.write(nextLine);
                               }

                    // The serial branch below runs whatever res holds; without READ_PHONE_STATE,
                    // Build.getSerial throws on API 26 and above and the catch skips the last
                    // blank lines.
                    int res = ActivityCompat.checkSelfPermission(PrintTicketActivity.this, "android.permission.READ_PHONE_STATE");
                    if (Build.VERSION.SDK_INT >= 26) {
                        printData = getCenterTextBT(String.valueOf(Build.getSerial()));

                        for (int i = 0; i < printData.size(); i++) {
                            mbtOutputStream.write(printData.get(i).getBytes());
                            mbtOutputStream.write(nextLine);
                                        }
                    } else {
                        printData = getCenterTextBT(String.valueOf(Build.SERIAL));
                        for (int i = 0; i < printData.size(); i++) {
                            mbtOutputStream.write(printData.get(i).getBytes());
                            mbtOutputStream.write(nextLine);
                                        }
                    }

                    mbtOutputStream.write(nextLine);
                    mbtOutputStream.write(nextLine);
                 }

            } catch (Exception ex) {
                ex.printStackTrace();
            }



            // Returns null on every path; onPostExecute only logs.
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            System.out.println("Print completed");
            super.onPostExecute(result);
        }
    }

    /**
     * Background task that prints a duplicate copy of a ticket.
     */
    private class AsyncTaskStandingTicket extends AsyncTask<String, String, String> {
        /**
         * Ticket to print, passed in by onPrintQ1Q2StandingTicket. Booking id, final fare, TRA
         * fields and agent data come from the activity's fields.
         */
        DuplicateTicket duplicateTicket;

        public AsyncTaskStandingTicket(DuplicateTicket duplicateTicket) {
            this.duplicateTicket = duplicateTicket;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Queues the standing layout on the IPosPrinterService line by line on a background
         * thread, then calls printerPerformPrint. An exception stops the queueing, yet "Success"
         * is returned and onPostExecute still clears the field.
         */
        @Override
        protected String doInBackground(String... strings) {

            try {
                // Print time in yyyy-MM-dd HH:mm:ss for the footer.
                Calendar c = Calendar.getInstance();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String sBookedTime = df.format(c.getTime()).toString();

                List<String> centerText = new ArrayList<>();

                // Copy marker, upper-cased and split into centred chunks.
                centerText = getCenterText(Duplicate_Copy.toUpperCase());
                for (int i = 0; i < centerText.size(); i++) {
                    mIPosPrinterService.printSpecifiedTypeText("\n" + centerText.get(i), "ST", 24, iPosCallback);
                }

                // Bundled logo when app_logo is empty, otherwise the server logo decoded and
                // scaled to 330 by 75. Each is recycled right after being queued, so it must not
                // be reused.
                if (TextUtils.isEmpty(app_logo)) {
                    Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.otapp_new_logo_print_new);

                    mIPosPrinterService.printBitmap(1, 12, logoBitmap, iPosCallback);
                    mIPosPrinterService.printSpecifiedTypeText("\n", "ST", 24, iPosCallback);
                    MemInfo.bitmapRecycle(logoBitmap);
                } else {
                    byte[] encodeByte = Base64.decode(app_logo, Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);

                    Bitmap logoBitmap = Bitmap.createScaledBitmap(bitmap, 330, 75, false);
                    mIPosPrinterService.printBitmap(1, 12, logoBitmap, iPosCallback);
                    mIPosPrinterService.printSpecifiedTypeText("\n", "ST", 24, iPosCallback);
                    MemInfo.bitmapRecycle(logoBitmap);
                }

                // Brand uses 26 as the size argument and the slogan 24.
                if (!TextUtils.isEmpty(brandName)) {
                    centerText = getCenterText(brandName);
                    for (int i = 0; i < centerText.size(); i++) {
                        mIPosPrinterService.printSpecifiedTypeText("\n" + centerText.get(i), "ST", 26, iPosCallback);
                    }
                }
                if (!TextUtils.isEmpty(slogan)) {
                    centerText = getCenterText(slogan);
                    for (int i = 0; i < centerText.size(); i++) {
                        mIPosPrinterService.printSpecifiedTypeText("\n" + centerText.get(i), "ST", 24, iPosCallback);
                    }
                }

                // Bus name, booking id and plate number.
                mIPosPrinterService.printSpecifiedTypeText("\n" + duplicateTicket.getsBusName(), "ST", 24, iPosCallback);

                mIPosPrinterService.printSpecifiedTypeText("\n" + booking_id + " : " + duplicateTicketDetails.getsBookingId(), "ST",
                        24, iPosCallback);

                mIPosPrinterService.printSpecifiedTypeText("\n" + bus_no + " " + duplicateTicket.getsPlateNo(), "ST", 24, iPosCallback);
                // Travel date cut to its first 10 characters; a shorter value throws and ends the
                // queueing.
                mIPosPrinterService.printSpecifiedTypeText("\n" + sTravelDate + ":" + duplicateTicket.getsTravelDateTime().substring(0, 10), "ST", 24,
                        iPosCallback);

                // A lone newline, then the departure label and NA.
                mIPosPrinterService.printSpecifiedTypeText("\n", "ST", 24,
                        iPosCallback);

                mIPosPrinterService.printSpecifiedTypeText(sDepartureTimeLabel, "ST", 24,
                        iPosCallback);

                mIPosPrinterService.printSpecifiedTypeText("\nNA", "ST", 24, iPosCallback);

				/*Seat Numbers=*/
                ArrayList<PrintDetails> passengersArrayList = duplicateTicket.getPassengersArrayList();

                DecimalFormat df1 = new DecimalFormat("0.00");

                Double dTotalAmount = Double.parseDouble("" + passengersArrayList.size());


                /*Seat Numbers=*/
                mIPosPrinterService.printSpecifiedTypeText("\n" + Seat_Numbers + "-" + name + ": ", "ST", 24, iPosCallback);

                // Blank names print as STANDING PASSENGER; every seat uses the same arguments.
                for (int i = 0; i < passengersArrayList.size(); i++) {

                    PrintDetails pd = passengersArrayList.get(i);
                    String sSeatId = pd.getsSeatId();
                    String sName = pd.getsName();
                    if (sName.toString().trim().equals("")) {
                        sName = "STANDING PASSENGER";
                    }
                    if (sSeatId.equals("STND")) {
                        mIPosPrinterService.printSpecifiedTypeText("\n" + sSeatId + " - " + sName, "ST", 24,
                                iPosCallback);
                    } else {
                        mIPosPrinterService.printSpecifiedTypeText("\n" + sSeatId + " - " + sName, "ST", 24,
                                iPosCallback);
                    }

                }

                // Final fare without the currency prefix.
                mIPosPrinterService.printSpecifiedTypeText("\n" + total_fare + " :  " + duplicateTicketDetails.getsFinalFare(), "ST", 24,
                        iPosCallback);

                mIPosPrinterService.printSpecifiedTypeText("\n" + Phone_No + " +" + duplicateTicket.getsSenderMob(), "ST", 24, iPosCallback);

                mIPosPrinterService.printSpecifiedTypeText("\n" + agent_name + " : " + agent.getsAgentName(), "ST", 24, iPosCallback);
                // Agent phone comes from AgentPhoneNo, set from the response in
                // onGetTicketDetails.
                mIPosPrinterService.printSpecifiedTypeText("\n" + agent_phone + " : " + AgentPhoneNo, "ST", 24, iPosCallback);


                mIPosPrinterService.printSpecifiedTypeText("\n" + duplicateTicket.getsBusCompanyName(), "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + duplicateTicket.getsBusCompanyPhone(), "ST", 24, iPosCallback);

                // The owner address is decoded only for the debug log.
                byte[] decodedBytes = Base64.decode(duplicateTicket.getsBusOwnerAddress(), 0);
                try {
                    Log.d("Log", "Address : " + new String(decodedBytes, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    Toast.makeText(PrintTicketActivity.this, "Error : " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

                // Company TIN is the last left-aligned detail line.
                mIPosPrinterService.printSpecifiedTypeText("\n" + company_tin + " : " + duplicateTicket.getsBusOwnerTin(), "ST", 24, iPosCallback);


                // centering to print TRA Verified Id & QR Code

                mIPosPrinterService.setPrinterPrintAlignment(1, iPosCallback);

                // TRA label and id print after alignment is set, only for a non-null, non-empty
                // id.
                if (duplicateTicketDetails.getsTRAID() != null && !duplicateTicketDetails.getsTRAID().equals("")) {
                    mIPosPrinterService.printSpecifiedTypeText("\n" + tra_verification_id, "ST", 24, iPosCallback);

                    mIPosPrinterService.printSpecifiedTypeText("\n" + duplicateTicketDetails.getsTRAID(), "ST", 24, iPosCallback);
                }

                // The QR holds the TRA URL when it is non-null and non-empty, otherwise the
                // booking id.
                String sBookingId = duplicateTicketDetails.getsBookingId();
                String TRAId = sBookingId;
                if (duplicateTicketDetails.getsTRAURL() != null && !duplicateTicketDetails.getsTRAURL().equals(""))
                    TRAId = duplicateTicketDetails.getsTRAURL();

                // printQRCode gets the content plus two numbers, the same 10 and 1 as the other
                // tasks.
                mIPosPrinterService.printQRCode("" + TRAId, 10, 1, iPosCallback);

                mIPosPrinterService.printSpecifiedTypeText("\n", "ST", 24, iPosCallback);

                // Footer joins the web address or a fixed default with the print time.
                if (!TextUtils.isEmpty(webUrl)) {
                    mIPosPrinterService.printSpecifiedTypeText("\n " + webUrl + "|" + sBookedTime, "ST", 24,
                            iPosCallback);
                } else {
                    mIPosPrinterService.printSpecifiedTypeText("\n http://www.ticketly.example" + "|" + sBookedTime, "ST", 24,
                            iPosCallback);
                }

                mIPosPrinterService.printSpecifiedTypeText("\n Powered By Ticketly", "ST", 24,
                        iPosCallback);

                mIPosPrinterService.printSpecifiedTypeText("\n" + sAppVersionPrint, "ST", 24, iPosCallback);

                // Two blank pairs feed the paper before the job ends.
                mIPosPrinterService.printSpecifiedTypeText("\n\n", "ST", 24, iPosCallback);

                mIPosPrinterService.printSpecifiedTypeText("\n\n", "ST", 24, iPosCallback);


                // Issues the print for everything queued above.
                mIPosPrinterService.printerPerformPrint(160, iPosCallback);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Returned on every path, including after an exception.
            return "Success";
        }

        /**
         * Back on the UI thread: closes the dialog opened by onPrintQ1Q2StandingTicket and clears
         * the field. This task runs no return-ticket check.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            AppConstants.closeProgressDialog();
            onSuccessPrint();
        }
    }

    /**
     * Return leg on the IPosPrinterService, started from printReturn on "alps" devices. Booking
     * id, final fare, TRA id and booked-by come from duplicateTicketDetails, and the QR holds the
     * return ticket id.
     */
    private class AsyncTaskReturnNormalTicket extends AsyncTask<String, String, String> {
        /**
         * The return ticket passed in by onPrintReturnNormalTicket's Q1Q2 counterpart.
         */
        DuplicateTicket duplicateTicket;

        public AsyncTaskReturnNormalTicket(DuplicateTicket duplicateTicket) {
            this.duplicateTicket = duplicateTicket;
        }

        @Override
        protected void onPreExecute (){
            super.onPreExecute();
        }

        /**
         * Queues each line through printSpecifiedTypeText with the same type and size, then calls
         * printerPerformPrint; any exception stops the queueing, and "Success" is returned either
         * way.
         */
        @Override
        protected String doInBackground(String... lParams){
            try {
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String currentDateandTime = sdf.format(calendar.getTime());

                // Leading blank line separates this print from the outbound one.
                mIPosPrinterService.printSpecifiedTypeText("\n", "ST", 24, iPosCallback);
                new ArrayList<>();

                // Copy marker in upper case, uncentred here.
                mIPosPrinterService.printSpecifiedTypeText("\n" + Duplicate_Copy.toUpperCase(), "ST", 24, iPosCallback);

                mIPosPrinterService.printSpecifiedTypeText("\n", "ST", 24, iPosCallback);

                getCenterText("Otapp Bus");
                // Bus name, plate, booking id and ticket id, then a 32-hyphen rule.
                mIPosPrinterService.printSpecifiedTypeText("\n" + duplicateTicket.getsBusName(), "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + bus_no + " " + duplicateTicket.getsPlateNo(), "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + booking_id + " : " + duplicateTicketDetails.getsBookingId(), "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + sTicketNoL + " " + duplicateTicket.getsTicketId(), "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + "--------------------------------", "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + from + " " + duplicateTicket.getsFromStation(), "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + to + " " + duplicateTicket.getsToStation(), "ST", 24, iPosCallback);
                if(!duplicateTicket.getsVia().equals("")) {
                    mIPosPrinterService.printSpecifiedTypeText("\n" + sVia + " : " + duplicateTicket.getsVia(), "ST", 24, iPosCallback);
                }
                mIPosPrinterService.printSpecifiedTypeText("\n" + boarding_point + " : " + duplicateTicket.getsBoardingPoint(), "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + dropping_point + " : " + duplicateTicket.getsDropping(), "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + sTravelDate, "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + duplicateTicket.getsTravelDateTime(), "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + sReportingTime, "ST", 24, iPosCallback);
                // Reporting time keeps the characters after its first 11; shorter text throws and
                // ends the queueing.
                mIPosPrinterService.printSpecifiedTypeText("\n" + duplicateTicket.getsReportingTime().substring(11, duplicateTicket.getsReportingTime().length()), "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n", "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + sArrivalTimeLabel, "ST", 24, iPosCallback);
                // A typed ticket number of exactly 15 characters prints NA.
                if (sTicketNo.length() == 15) {
                    mIPosPrinterService.printSpecifiedTypeText("\n" + "NA", "ST", 24, iPosCallback);
                } else {
                    mIPosPrinterService.printSpecifiedTypeText("\n" + duplicateTicket.getsArrivalDateTime(), "ST", 24, iPosCallback);
                }
                // Amenity labels with the trailing comma trimmed; the line and its rule print only
                // when some flag is "1".
                String sArray = "";
                if (duplicateTicket.getsIsAc().equals("1")) {
                    sArray = sArray + "AC,";
                }
                if (duplicateTicket.getsIsSleeper().equals("1")) {
                    sArray = sArray + "Sleeper,";
                }
                if (duplicateTicket.getsIsWifi().equals("1")) {
                    sArray = sArray + "Wifi,";
                }
                if (duplicateTicket.getsIsUsbCharging().equals("1")) {
                    sArray = sArray + "USB Charging,";
                }
                if (duplicateTicket.getsIsTv().equals("1")) {
                    sArray = sArray + "TV,";
                }
                if (duplicateTicket.getsIsCamera().equals("1")) {
                    sArray = sArray + "Camera";
                }
                mIPosPrinterService.printSpecifiedTypeText("\n", "ST", 24, iPosCallback);
                if (!sArray.equals("")) {
                    if (sArray.endsWith(",")) {
                        sArray = sArray.substring(0, sArray.length() - 1);
                    }
                    mIPosPrinterService.printSpecifiedTypeText("\n" + bus_amenities + " : " + sArray, "ST", 24, iPosCallback);
                    mIPosPrinterService.printSpecifiedTypeText("\n" + "--------------------------------", "ST", 24, iPosCallback);

                }

                // Passenger count and final fare with the currency prefix.
                ArrayList<PrintDetails> passengersArrayList = duplicateTicket.getPassengersArrayList();

                mIPosPrinterService.printSpecifiedTypeText("\n" + Number_of_passengers + " : " + passengersArrayList.size(), "ST", 24, iPosCallback);

                DecimalFormat f = new DecimalFormat("0.00");
                Double dFareDoubleValue = Double.parseDouble("" + passengersArrayList.size());
                mIPosPrinterService.printSpecifiedTypeText("\n" + total_fare + " " + sCurrency + ". " + duplicateTicketDetails.getsFinalFare(), "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + "--------------------------------", "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + Passenger_Details, "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + Phone_No + " +" + duplicateTicket.getsSenderMob(), "ST", 24, iPosCallback);

                mIPosPrinterService.printSpecifiedTypeText("\n" + Seat_Numbers + "-" + name + ": ", "ST", 24, iPosCallback);

                // The local named seatId holds the passenger's name; blank names print as STANDING
                // PASSENGER.
                for (int i = 0; i < passengersArrayList.size(); i++) {
                    PrintDetails p = passengersArrayList.get(i);
                    String sSeatNo = p.getsSeatId();
                    String seatId = p.getsName();
                    if (seatId.toString().trim().equals("")) {
                        seatId = "STANDING PASSENGER";
                    }
                    if (sSeatNo.equals("STND")) {
                        mIPosPrinterService.printSpecifiedTypeText("\n" + sSeatNo + " - " + seatId, "ST", 24, iPosCallback);
                    } else {
                        mIPosPrinterService.printSpecifiedTypeText("\n" + sSeatNo + " - " + seatId, "ST", 24, iPosCallback);
                    }
                }


                // A null TRA id throws here and ends the queueing.
                if (!duplicateTicketDetails.getsTRAID().equals("")) {
                    mIPosPrinterService.printSpecifiedTypeText("\n" + "--------------------------------", "ST", 24, iPosCallback);
                    mIPosPrinterService.printSpecifiedTypeText("\n" + tra_verification_id + " : " + duplicateTicketDetails.getsTRAID(), "ST", 24, iPosCallback);
                }

                // Booked-by, agent name, end message, company name and phone follow.
                mIPosPrinterService.printSpecifiedTypeText("\n" + "--------------------------------", "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + booked_agent_name + " : " + duplicateTicketDetails.getsBookedBy(), "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + agent_name + " : " + agent.getsAgentName(), "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + print_end_message, "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + "--------------------------------", "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + bus_company + " : " + duplicateTicket.getsBusCompanyName(), "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + company_phone + " : " + duplicateTicket.getsBusCompanyPhone(), "ST", 24, iPosCallback);

                // The owner address arrives Base64-encoded
                String ENCRYPT = duplicateTicket.getsBusOwnerAddress();
                // Decoded from Base64; on an encoding error the encoded text is printed.
                byte[] encryptedbytes = Base64.decode(ENCRYPT,Base64.DEFAULT);
                try {
                    ENCRYPT=new String(encryptedbytes,"UTF-8");
                    Log.d("Log","Address : "+ENCRYPT);

                } catch (UnsupportedEncodingException e) {
                    Toast.makeText(PrintTicketActivity.this,"Error : "+e.getMessage(),Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

                mIPosPrinterService.printSpecifiedTypeText("\n" + company_address + " : " + ENCRYPT, "ST", 24, iPosCallback);

                mIPosPrinterService.printSpecifiedTypeText("\n" + company_tin + " : " + duplicateTicket.getsBusOwnerTin(), "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n\n", "ST", 24, iPosCallback);

                // The QR holds the return ticket id, centred.
                String QRString = duplicateTicket.getsTicketId();
                mIPosPrinterService.setPrinterPrintAlignment(1, iPosCallback); //Center Align

                // Same printQRCode arguments as the outbound tasks.
                mIPosPrinterService.printQRCode("" + QRString, 10, 1, iPosCallback);

                mIPosPrinterService.printSpecifiedTypeText("\n", "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + "Powered By", "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n", "ST", 24, iPosCallback);
                // Bundled logo after the credit line, recycled once queued.
                Bitmap bmpLogo = BitmapFactory.decodeResource(getResources(), R.drawable.otapp_new_logo_print);
                mIPosPrinterService.printBitmap(1, 12, bmpLogo, iPosCallback);
                mIPosPrinterService.setPrinterPrintAlignment(1, iPosCallback); //Center Align
                mIPosPrinterService.printSpecifiedTypeText("\n", "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + currentDateandTime, "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + sAppVersionPrint, "ST", 24, iPosCallback);

                // The check's result is discarded. On API 26 and above without READ_PHONE_STATE,
                // Build.getSerial throws, the catch skips printerPerformPrint, and onPostExecute
                // still runs.
                ActivityCompat.checkSelfPermission(PrintTicketActivity.this,
                        "android.permission.READ_PHONE_STATE");

                if (Build.VERSION.SDK_INT >= 26) {
                    mIPosPrinterService.printSpecifiedTypeText("\n" + Build.getSerial(), "ST", 24, iPosCallback);
                } else {
                    mIPosPrinterService.printSpecifiedTypeText("\n" + Build.SERIAL, "ST", 24, iPosCallback);
                }
                // Blank lines feed the paper before the print is issued.
                mIPosPrinterService.printSpecifiedTypeText("\n\n\n\n\n", "ST", 24, iPosCallback);
                MemInfo.bitmapRecycle(bmpLogo);
                // Issues the print for everything queued above.
                mIPosPrinterService.printerPerformPrint(160, iPosCallback);
            }catch (Exception e){
                e.printStackTrace();
            }
            return "Success";
        }


        /**
         * Closes the dialog from onPrintReturnQ1Q2NormalTicket, then runs the same return-ticket
         * check as the outbound tasks.
         */
        @Override
        protected void onPostExecute (String result){
            super.onPostExecute(result);
            AppConstants.closeProgressDialog();

            if(duplicateTicketDetails.getReturnDuplicateTicket().getsTicketId()!=null)
                printReturn();
            else
                onSuccessPrint();
        }
    }

    /**
     * Outbound normal ticket on the IPosPrinterService, started by onPrintQ1Q2NormalTicket for
     * "alps" devices.
     */
    private class AsyncTaskNormalTicket extends AsyncTask<String, String, String> {
        /**
         * Ticket section passed in at construction.
         */
        DuplicateTicket duplicateTicket;

        public AsyncTaskNormalTicket(DuplicateTicket duplicateTicket) {
            this.duplicateTicket = duplicateTicket;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Queues the normal layout on the IPosPrinterService and issues it with
         * printerPerformPrint; any exception stops the queueing, and "Success" is returned either
         * way.
         */
        @Override
        protected String doInBackground(String... strings) {
            try {

                Calendar calendar1 = Calendar.getInstance();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String formattedDate = simpleDateFormat.format(calendar1.getTime());

                List<String> bTexts = new ArrayList<>();
                List<String> h1Texts;
                List<String> h2Texts;

                int iLoop;
                // 24 is the size argument for body lines, and 26 is used for the brand name.
                int textSize = 24;
                int h1TextSize = 26;

                // Printing duplicate text
                bTexts = getCenterText(Duplicate_Copy.toUpperCase());
                for (iLoop = 0; iLoop < bTexts.size(); iLoop++) {
                    mIPosPrinterService.printSpecifiedTypeText("\n" + bTexts.get(iLoop), "ST", textSize, iPosCallback);
                }

                bTexts = getCenterText("Busline Bus");

                //Printing Logo
                if (TextUtils.isEmpty(app_logo)) {
                    // Bundled logo when app_logo is empty, otherwise the server logo decoded and
                    // scaled to 330 by 75; each is recycled once queued.
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                            R.drawable.otapp_new_logo_print_new);

                    // Set logo image align to center
                    mIPosPrinterService.printBitmap(1, 12, bitmap, iPosCallback);
                    mIPosPrinterService.printSpecifiedTypeText("\n", "ST", textSize, iPosCallback);

                    MemInfo.bitmapRecycle(bitmap);

                } else {
                    byte[] decodedString = Base64.decode(app_logo, Base64.DEFAULT);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    Bitmap resizedBitmap = Bitmap.createScaledBitmap(decodedByte, 330, 75, false);

                    // Set logo image align to center
                    mIPosPrinterService.printBitmap(1, 12, resizedBitmap, iPosCallback);
                    mIPosPrinterService.printSpecifiedTypeText("\n", "ST", textSize, iPosCallback);

                    MemInfo.bitmapRecycle(resizedBitmap);
                }


                //Printing brand name
                if (!TextUtils.isEmpty(brandName)) {
                    // Brand lines use h1TextSize; the slogan uses textSize.
                    h2Texts = getCenterText(brandName);
                    for (iLoop = 0; iLoop < h2Texts.size(); iLoop++) {
                        mIPosPrinterService.printSpecifiedTypeText("\n" + h2Texts.get(iLoop), "ST", h1TextSize, iPosCallback);
                    }
                }


                //Printing slogan
                if (!TextUtils.isEmpty(slogan)) {
                    h1Texts = getCenterText(slogan);
                    for (iLoop = 0; iLoop < h1Texts.size(); iLoop++) {
                        mIPosPrinterService.printSpecifiedTypeText("\n" + h1Texts.get(iLoop), "ST", textSize, iPosCallback);
                    }
                }

                // Bus name, booking id and plate number.
                mIPosPrinterService.printSpecifiedTypeText("\n" + duplicateTicket.getsBusName(), "ST", textSize, iPosCallback);

                mIPosPrinterService.printSpecifiedTypeText("\n" + booking_id + " : " + duplicateTicketDetails.getsBookingId(), "ST", textSize, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + bus_no + " " + duplicateTicket.getsPlateNo(), "ST", textSize, iPosCallback);
                // Route joined as from/boarding-to/dropping on one line.
                mIPosPrinterService.printSpecifiedTypeText("\n" + duplicateTicket.getsFromStation() + "/" + duplicateTicket.getsBoardingPoint() + "-" + duplicateTicket.getsToStation() + "/" + duplicateTicket.getsDropping(), "ST", textSize, iPosCallback);

                // The via line prints only for a non-empty value.
                if (!duplicateTicket.getsVia().equals("")) {
                    mIPosPrinterService.printSpecifiedTypeText("\n" + sVia + " : " + duplicateTicket.getsVia(), "ST", textSize, iPosCallback);

                }

                // Reporting time keeps the characters after its first 11; shorter text throws and
                // ends the queueing.
                mIPosPrinterService.printSpecifiedTypeText("\n" + sReportingTime + " " + duplicateTicket.getsReportingTime().substring(11, duplicateTicket.getsReportingTime().length()), "ST", textSize, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + sTravelDate + " " + duplicateTicket.getsTravelDateTime(), "ST", textSize, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + sArrivalTimeLabel, "ST", textSize, iPosCallback);
                // A typed ticket number of exactly 15 characters prints NA for the arrival.
                if (sTicketNo.length() == 15) {
                    mIPosPrinterService.printSpecifiedTypeText("\n" + "NA", "ST", textSize, iPosCallback);
                } else {
                    mIPosPrinterService.printSpecifiedTypeText("\n" + duplicateTicket.getsArrivalDateTime(), "ST", textSize, iPosCallback);
                }

                // Amenity list built with the trailing comma trimmed; this layout prints no
                // amenities line.
                String busFacilities = "";

                if (duplicateTicket.getsIsAc().equals("1")) {
                    busFacilities = busFacilities + "AC,";
                }
                if (duplicateTicket.getsIsSleeper().equals("1")) {
                    busFacilities = busFacilities + "Sleeper,";
                }
                if (duplicateTicket.getsIsWifi().equals("1")) {
                    busFacilities = busFacilities + "Wifi,";
                }
                if (duplicateTicket.getsIsUsbCharging().equals("1")) {
                    busFacilities = busFacilities + "USB Charging,";
                }
                if (duplicateTicket.getsIsTv().equals("1")) {
                    busFacilities = busFacilities + "TV,";
                }
                if (duplicateTicket.getsIsCamera().equals("1")) {
                    busFacilities = busFacilities + "Camera";
                }

                if (!busFacilities.equals("")) {
                    if (busFacilities.endsWith(",")) {
                        busFacilities = busFacilities.substring(0, busFacilities.length() - 1);
                    }
                }

                // Passenger count, then the seat heading and each passenger.
                ArrayList<PrintDetails> arrayList = duplicateTicket.getPassengersArrayList();
                mIPosPrinterService.printSpecifiedTypeText("\n" + Number_of_passengers + " : " + arrayList.size(), "ST", textSize, iPosCallback);


                double fare;
                DecimalFormat decimalformat = new DecimalFormat("0.00");
                fare = Double.parseDouble("" + arrayList.size());

                mIPosPrinterService.printSpecifiedTypeText("\n" + Seat_Numbers + "-" + name + ": ", "ST", textSize, iPosCallback);
                // Blank names print as STANDING PASSENGER; every seat uses the same arguments.
                for (int j = 0; j < arrayList.size(); j++) {
                    PrintDetails printDetails = arrayList.get(j);
                    String seatNo = printDetails.getsSeatId();
                    String details = printDetails.getsName();
                    if (details.toString().trim().equals(""))
                        details = "STANDING PASSENGER";
                    if (seatNo.equals("STND")) {
                        mIPosPrinterService.printSpecifiedTypeText("\n" + seatNo + " - " + details, "ST", textSize, iPosCallback);
                    } else {
                        mIPosPrinterService.printSpecifiedTypeText("\n" + seatNo + " - " + details, "ST", textSize, iPosCallback);
                    }

                }
                // Final fare, sender phone, agent name and agent phone, then company name and
                // phone.
                mIPosPrinterService.printSpecifiedTypeText("\n" + total_fare + " : " + duplicateTicketDetails.getsFinalFare(), "ST", textSize, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + Phone_No + " +" + duplicateTicket.getsSenderMob(), "ST", textSize, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + agent_name + " : " + agent.getsAgentName(), "ST", textSize, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + agent_phone + " : +" + duplicateTicketDetails.getAgent_phone(), "ST", textSize, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + duplicateTicket.getsBusCompanyName(), "ST", textSize, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + duplicateTicket.getsBusCompanyPhone(), "ST", textSize, iPosCallback);

                // The owner address is decoded only for the debug log.
                byte[] dataByte = Base64.decode(duplicateTicket.getsBusOwnerAddress(), Base64.DEFAULT);
                try {
                    String text = new String(dataByte, "UTF-8");
                    Log.d("Log", "Address : " + text);
                } catch (UnsupportedEncodingException e) {
                    Toast.makeText(PrintTicketActivity.this, "Error : " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                mIPosPrinterService.printSpecifiedTypeText("\n" + company_tin + " : " + duplicateTicket.getsBusOwnerTin(), "ST", textSize, iPosCallback);
                // Alignment is set before the TRA block, so those lines and the QR print with it.
                mIPosPrinterService.setPrinterPrintAlignment(1, iPosCallback);
                // TRA label and id only for a non-null, non-empty id, each as centred chunks.
                if ((duplicateTicketDetails.getsTRAID() != null) && (!duplicateTicketDetails.getsTRAID().equals(""))) {


                    // TRA verification no text
                    bTexts = getCenterText(tra_verification_id);
                    for (iLoop = 0; iLoop < bTexts.size(); iLoop++) {
                        mIPosPrinterService.printSpecifiedTypeText("\n" + bTexts.get(iLoop), "ST", textSize, iPosCallback);
                    }

                    // TRA ID

                    bTexts = getCenterText(duplicateTicketDetails.getsTRAID());
                    for (iLoop = 0; iLoop < bTexts.size(); iLoop++) {
                        mIPosPrinterService.printSpecifiedTypeText("\n" + bTexts.get(iLoop), "ST", textSize, iPosCallback);
                    }


                }
                // The QR holds the TRA URL when it is non-null and non-empty, otherwise the
                // booking id.
                String qrTxt = duplicateTicketDetails.getsBookingId();
                if ((duplicateTicketDetails.getsTRAURL() != null) && (!duplicateTicketDetails.getsTRAURL().equals(""))) {
                    qrTxt = duplicateTicketDetails.getsTRAURL();
                }

                // Set text align to center
                mIPosPrinterService.setPrinterPrintAlignment(1, iPosCallback);

                // Same printQRCode arguments as the standing task.
                mIPosPrinterService.printQRCode("" + qrTxt, 10, 1, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n", "ST", textSize, iPosCallback);


                // Footer joins the web address or a fixed default with the print time.
                if (!TextUtils.isEmpty(webUrl))
                    mIPosPrinterService.printSpecifiedTypeText("\n " + webUrl + "|" + formattedDate, "ST", textSize, iPosCallback);
                else
                    mIPosPrinterService.printSpecifiedTypeText("\n http://www.busline.example|" + formattedDate, "ST", textSize, iPosCallback);

                mIPosPrinterService.printSpecifiedTypeText("\n Powered By Busline", "ST", textSize, iPosCallback);

                mIPosPrinterService.printSpecifiedTypeText("\n" + sAppVersionPrint, "ST", textSize, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n\n", "ST", textSize, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n\n", "ST", textSize, iPosCallback);

                // Issues the print for everything queued above.
                mIPosPrinterService.printerPerformPrint(160, iPosCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returned on every path, including after an exception.
            return "Success";
        }

        /**
         * Back on the UI thread: closes the dialog from onPrintQ1Q2NormalTicket, then opens
         * printReturn when the response holds a return ticket id, otherwise clears the field.
         */
        @Override
        protected void onPostExecute(String strRes) {
            super.onPostExecute(strRes);
            AppConstants.closeProgressDialog();
            if (duplicateTicketDetails.getReturnDuplicateTicket().getsTicketId() != null) {
                printReturn();
            } else {
                onSuccessPrint();
            }
        }
    }
}
