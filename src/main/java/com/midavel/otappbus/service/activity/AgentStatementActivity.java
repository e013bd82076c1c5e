package com.midavel.otappbus.service.activity;

import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;

import com.iposprinter.iposprinterservice.IPosPrinterCallback;
import com.iposprinter.iposprinterservice.IPosPrinterService;
import com.sagereal.api.Printer;
import com.sagereal.printer.PrinterInterface;
import com.midavel.otappbus.R;
import com.midavel.otappbus.Utils.Device;
import com.midavel.otappbus.Utils.HandlerUtils;
import com.midavel.otappbus.escposprinter.connection.bluetooth.BluetoothConnection;
import com.midavel.otappbus.service.db.DBHelper;
import com.midavel.otappbus.service.helper.sunmi.utils.SunmiPrintHelper;
import com.midavel.otappbus.service.model.AccessRoles;
import com.midavel.otappbus.service.model.Collection;
import com.midavel.otappbus.service.model.PageInfo;
import com.midavel.otappbus.service.model.Statement;
import com.midavel.otappbus.service.model.StatementInfo;
import com.midavel.otappbus.view.adapter.PageAdapter;
import com.midavel.otappbus.view.adapter.StatementAdapter;
import com.midavel.otappbus.view.callback.PageChangeListener;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import woyou.aidlservice.jiuiv5.ICallback;
import woyou.aidlservice.jiuiv5.IWoyouService;

/**
 * Shows an agent's statement as a list split into pages and prints it. Printing can go through
 * three bound printer services, each with its own ServiceConnection, or through a Bluetooth
 * stream.
 */
public class AgentStatementActivity extends AppCompatActivity implements PageChangeListener {

    @BindView(R.id.listViewStatement)
    ListView listViewStatement;

    @BindView(R.id.textViewScreenTitle)
    TextView textViewScreenTitle;

    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;

    @BindView(R.id.textViewTotalCollection)
    TextView textViewTotalCollection;

    @BindView(R.id.textViewPrint)
    TextView textViewPrint;

    @BindString(R.string.agent_statement)
    String agent_statement;

    @BindString(R.string.traveldate)
    String sTravelDate;

    @BindString(R.string.total_fare_colon)
    String total_fare;

    @BindView(R.id.relativeLayoutPages)
    RelativeLayout relativeLayoutPages;

    @BindView(R.id.recyclerViewPages)
    RecyclerView recyclerViewPages;

    @BindString(R.string.passenger_name)
    String passenger_name;

    @BindString(R.string.amount)
    String amount;

    @BindString(R.string.route)
    String route;

    @BindString(R.string.date)
    String date;

    @BindString(R.string.from)
    String from;

    @BindString(R.string.To)
    String to;

    @BindString(R.string.printing)
    String printing;

    @BindString(R.string.low_power)
    String sLowPower;

    @BindString(R.string.noPaper)
    String sNoPaper;

    @BindString(R.string.no_reaction)
    String sNoReaction;

    @BindString(R.string.voltage_error)
    String sVoltageError;

    @BindString(R.string.isprinter_operation)
    String sIsPrinterOperation;

    @BindString(R.string.get_fail)
    String sGetFail;

    private String sDate, sName, sCopy;


    private AccessRoles agent;

    private DBHelper dbHelper;

    private Device device;

    private int jFormat;
    private byte FontStyleVal ;
    private byte FontStyleValBold;

    private ArrayList<Statement> statementArrayList = new ArrayList<>();

    private ArrayList<StatementInfo> infoArrayList = new ArrayList<>();

    /**
     * A separate list from infoArrayList, so filtering never changes the full data.
     */
    private ArrayList<StatementInfo> filteredStatementArrayList = new ArrayList<>();

    private ArrayList<PageInfo> pageInfoArrayList = new ArrayList<>();

    private StatementAdapter statementAdapter;

    private PageAdapter pageAdapter;

    /**
     * Totals are kept as text and start at "0", so they show as zero before any data is loaded.
     */
    private String sTotalAmount = "0", sComission = "0", sTotalCargoAmount = "0", sTotalLatraAmount = "0",
            sTotalVenderAmount = "0", sTotalAgentAmount = "0", sTotalTicketAmount = "0";

    /**
     * Paging window: items is the page size, and end starts at start + items (0 + 5).
     */
    private int start = 0, items = 5, end = 5;

    private String sPage = "";

    private int srNo = 0;

    private String sAgentStatement = "";


    @BindString(R.string.Passenger_Details)
    String Passenger_Details;

    @BindString(R.string.Booking_date)
    String Booking_date;

    @BindString(R.string.Phone_No)
    String Phone_No;


    @BindString(R.string.ticket_no_colon)
    String sTicketNoL;

    @BindString(R.string.departuretime)
    String sDepartureTimeLabel;

    @BindString(R.string.Bus_No)
    String sBusNoL;

    @BindString(R.string.Bus_Name)
    String sBusNameL;

    @BindString(R.string.journey_route_colon)
    String sJourneyRoute;

    @BindString(R.string.Single_fare)
    String single_fare;

    @BindString(R.string.Fare)
    String Fare;

    @BindString(R.string.Sub_route)
    String Sub_route;


    /**
     * Plain literals rather than string resources, so these labels are never translated.
     */
    String Total_latra_amount = "Total LATRA Commission";
    String Total_Vender_amount = "Total Vender Commission";
    String Total_Agent_amount = "Total Agent Commission";

    @BindString(R.string.cargo_receipt)
    String cargo_receipt;

    @BindString(R.string.agent_name)
    String agent_name;

    @BindString(R.string.cargo_name)
    String cargo_name;

    @BindString(R.string.cargo_weight)
    String cargo_weight;



    @BindString(R.string.cargo_bus_no_colon)
    String sCargoBusNo;

    @BindString(R.string.cargo_bus_name_colon)
    String sCargoBusName;

    @BindString(R.string.Cargo_Amount)
    String Cargo_Amount;

    @BindString(R.string.Grand_Total)
    String Grand_Total;

    @BindString(R.string.Grand_Total_Amount)
    String Grand_Total_Amount;

    @BindString(R.string.Total_Cargo_Amount)
    String Total_Cargo_Amount;

    @BindString(R.string.total_amount_colon)
    String TotalAmountL;

    @BindString(R.string.Ticket_Amount)
    String Ticket_Amount;

    @BindString(R.string.Total_Seats_Amount)
    String Total_Seats_Amount;

    @BindString(R.string.Grand_Total_Amt)
    String Grand_Total_Amt;

    @BindString(R.string.Total_Seats_Amt)
    String Total_Seats_Amt;

    @BindString(R.string.Total_Cargo_Amt)
    String Total_Cargo_Amt;

    @BindString(R.string.Collection_of)
    String Collection_of;


    SunmiPrintHelper sunmiPrintHelper;

    private boolean isnewPrint = true;

    private String sPrevDate = "";

    private static final String TAG = "AgentStatementActivity";

    @BindString(R.string.print_end_message)
    String print_end_message;

    private HashMap<String, Collection> collectionHashMap = new HashMap<>();



    public AgentStatementActivity() {
    }


    private IPosPrinterCallback iPosCallback = null;//callback

    private IPosPrinterService mIPosPrinterService;

    private Printer printer;

    private HandlerUtils.MyHandler handler ;
    private Random random = new Random();

    private static final String VERSION = "V1.1.0";

    /**
     * Status codes from 0 to 5. printerStatus starts at PRINTER_NORMAL.
     */
    private final int PRINTER_NORMAL = 0;
    private final int PRINTER_PAPERLESS = 1;
    private final int PRINTER_THP_HIGH_TEMPERATURE = 2;
    private final int PRINTER_MOTOR_HIGH_TEMPERATURE = 3;
    private final int PRINTER_IS_BUSY = 4;
    private final int PRINTER_ERROR_UNKNOWN = 5;
    private int printerStatus = PRINTER_NORMAL;

    // broadcast actions
    private final String PRINTER_NORMAL_ACTION = "com.iposprinter.iposprinterservice.NORMAL_ACTION";
    private final String PRINTER_PAPERLESS_ACTION = "com.iposprinter.iposprinterservice.PAPERLESS_ACTION";
    private final String PRINTER_PAPEREXISTS_ACTION = "com.iposprinter.iposprinterservice.PAPEREXISTS_ACTION";
    private final String PRINTER_THP_HIGHTEMP_ACTION = "com.iposprinter.iposprinterservice.THP_HIGHTEMP_ACTION";
    private final String PRINTER_THP_NORMALTEMP_ACTION = "com.iposprinter.iposprinterservice.THP_NORMALTEMP_ACTION";
    private final String PRINTER_MOTOR_HIGHTEMP_ACTION = "com.iposprinter.iposprinterservice.MOTOR_HIGHTEMP_ACTION";
    private final String PRINTER_BUSY_ACTION = "com.iposprinter.iposprinterservice.BUSY_ACTION";
    private final String PRINTER_CURRENT_TASK_PRINT_COMPLETE_ACTION = "com.iposprinter.iposprinterservice.CURRENT_TASK_PRINT_COMPLETE_ACTION";

    /**
     * Message codes handled by iHandlerIntent. Each value must stay unique or two cases collide in
     * the switch.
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



    //select loop print type
    private final int MULTI_THREAD_LOOP_PRINT = 1;
    private final int INPUT_CONTENT_LOOP_PRINT = 2;
    private final int DEMO_LOOP_PRINT = 3;
    private final int PRINT_DRIVER_ERROR_TEST = 4;
    private final int DEFAULT_LOOP_PRINT = 0;

    /**
     * DEFAULT_LOOP_PRINT means no loop print is running. Paper out and motor overheat both reset
     * it to this value.
     */
    private int loopPrintFlag = DEFAULT_LOOP_PRINT;
    private byte loopContent = 0;

    private int printDriverTestCount = 0;


    //Update UI according to message types

    private HandlerUtils.IHandlerIntent iHandlerIntent = new HandlerUtils.IHandlerIntent() {
        @Override
        public void handlerIntent(Message msg) {
            switch (msg.what) {
                case MSG_TEST:

                    break;
                // A normal status broadcast makes the activity read the printer status again.
                case MSG_IS_NORMAL:
                     getPrinterStatus();
                    break;
                case MSG_IS_BUSY:

                    break;
                case MSG_PAPER_LESS:

                    // Paper out ends any loop print.
                    loopPrintFlag = DEFAULT_LOOP_PRINT;
                    Toast.makeText(AgentStatementActivity.this, R.string.out_of_paper, Toast.LENGTH_SHORT)
                         .show();

                    break;
                case MSG_PAPER_EXISTS:

                    Toast.makeText(AgentStatementActivity.this, R.string.exists_paper, Toast.LENGTH_SHORT)
                         .show();

                    break;
                case MSG_THP_HIGH_TEMP:

                    Toast.makeText(AgentStatementActivity.this, R.string.printer_high_temp_alarm, Toast.LENGTH_SHORT)
                         .show();

                    break;
                // Motor overheat stops printing and schedules a reinit, unlike print-head
                // overheat, which only warns.
                case MSG_MOTOR_HIGH_TEMP:

                    //Stop printing, wait for device cooling down
                    loopPrintFlag = DEFAULT_LOOP_PRINT;
                    Toast.makeText(AgentStatementActivity.this, R.string.motor_high_temp_alarm, Toast.LENGTH_SHORT)
                         .show();
                    // Waits 180 * 1000 ms (3 minutes) for the motor to cool, then reinitialises
                    // the printer. Resetting loopPrintFlag first stops any loop print from
                    // carrying on.
                    handler.sendEmptyMessageDelayed(MSG_MOTOR_HIGH_TEMP_INIT_PRINTER, 180 * 1000);

                    break;
                case MSG_MOTOR_HIGH_TEMP_INIT_PRINTER:

                    printerInit();

                    break;
                default:
                    break;
            }
        }
    };

    private IWoyouService woyouService = null;

    /**
     *listen of Disconnect connectPrinter service
     */
    ServiceConnection connService = new ServiceConnection() {
        // A dead binding is ignored here, so woyouService keeps its last value.
        @Override
        public void onBindingDied(ComponentName name) {}

        // A null binding is ignored, so woyouService stays null if it was never connected.
        @Override
        public void onNullBinding(ComponentName name) {}

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            woyouService = IWoyouService.Stub.asInterface(service);
            Toast.makeText(AgentStatementActivity.this, "Printer Connected", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Toast.makeText(AgentStatementActivity.this, "Printer Disconnected", Toast.LENGTH_SHORT).show();
            // A dropped binding is bound again at once, so woyouService may briefly hold a binder
            // from the dead connection until onServiceConnected replaces it.
            connectPrinter();
        }
    };

    ICallback callback = new ICallback.Stub() {
        @Override
        public void onRunResult(boolean isSuccess) throws RemoteException {
            Toast.makeText(AgentStatementActivity.this, "Success", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onReturnString(String result) throws RemoteException {
            Toast.makeText(AgentStatementActivity.this, "Error While Printing : " + result, Toast.LENGTH_SHORT).show();
        }

        @Override
        public IBinder asBinder() {
            return null;
        }

        // Print results and exceptions reported through these two callbacks show no message.
        @Override
        public void onPrintResult(int code, String msg) throws RemoteException {}

        @Override
        public void onRaiseException(int code, String msg) throws RemoteException {}
    };


    /**
     * Connection for the IPosPrinterService printer; only this one nulls its field on disconnect.
     */
    private ServiceConnection connectService = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Cleared on disconnect, so callers can test for null before using the service.
            mIPosPrinterService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            mIPosPrinterService = IPosPrinterService.Stub.asInterface(service);
            Toast.makeText(AgentStatementActivity.this, "Printer Connected", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Turns printer status broadcasts into handler messages.
     */
    private BroadcastReceiver IPosPrinterStatusListener = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Intents can arrive without an action; returning early keeps action.equals from
            // throwing.
            if (action == null) {
                Log.d("AgentStatementActivity", "IPosPrinterStatusListener onReceive action = null");
                return;
            }
            Log.d("AgentStatementActivity", "IPosPrinterStatusListener action = " + action);

            // Each status action is forwarded to the handler with no delay instead of being
            // handled inside onReceive.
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

    /**
     * Connection for the PrinterInterface service; it fills the static printInterfaceService.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d("TestApp ", "aidl connect fail");
            Toast.makeText(AgentStatementActivity.this, "Failed", Toast.LENGTH_SHORT).show();
            // Static field, so clearing it affects every instance of this activity.
            printInterfaceService = null;

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d("TestApp", "aidl connect success");
            printInterfaceService = PrinterInterface.Stub.asInterface(service);

        }

    };

    private String sDottedLine = "--------------------------------";
    private String sNextLineLine = "\n";
    /**
     * getBytes() uses the platform default charset. Dashes and the newline are ASCII, so each
     * character becomes one byte.
     */
    private byte[] dottedLine = sDottedLine.getBytes();
    private byte[] nextLine = sNextLineLine.getBytes();
    /**
     * Static Bluetooth connection, socket and stream are shared by every instance of this activity
     * and outlive any single one.
     */
    private static BluetoothConnection selectedBluetoothConnection;
    private static BluetoothSocket mbtSocket;
    private static OutputStream mbtOutputStream;

    /**
     * Public and static, so code outside this class can read the bound service. It is null until
     * serviceConnection connects.
     */
    public static PrinterInterface printInterfaceService;
}
