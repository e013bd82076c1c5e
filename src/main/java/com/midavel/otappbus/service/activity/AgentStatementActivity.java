/*
 * Shows an agent's booking statement passed in the launching intent, splits its rows into pages,
 * and prints the selected page as 32-column text on whichever printer the device offers. onCreate
 * reads the rows, the per-date Collection totals and the overall amounts, sizes the pages from the
 * collection count, and binds several printer services and a status receiver. onPageChanged moves
 * the shared start and end indices that every print method reads. onPrint clears the per-date
 * printed flags and the shared sAgentStatement buffer, then picks a print method by device name,
 * or falls back to a Bluetooth device chosen in BTWrapperActivity. Each print method walks the
 * rows from start to end, adds date headers, per-date subtotals, the grand total and a page label,
 * and sends the text blocks to its printer.
 */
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
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import androidx.recyclerview.widget.LinearLayoutManager;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.midavel.otappbus.Utils.AsyncBluetoothEscPosPrint;
import com.midavel.otappbus.Utils.AsyncEscPosPrint;
import com.midavel.otappbus.Utils.AsyncEscPosPrinter;
import com.midavel.otappbus.Utils.ThreadPoolManager;
import com.midavel.otappbus.escposprinter.connection.DeviceConnection;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.helper.Enum.CurrentPrinterStatusEnum;
import com.midavel.otappbus.service.helper.sunmi.printerhelper.utils.ESCUtil;
import com.midavel.otappbus.view.BTWrapperActivity;
import com.midavel.otappbus.view.adapter.TotalAdapter;
import com.mobiwire.CSAndroidGoLib.AndroidGoCSApi;
import com.mobiwire.CSAndroidGoLib.CsPrinter;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Locale;
import mmsl.GetPrintableImage.GetPrintableImage;

/**
 * Implements PageChangeListener so that PageAdapter can hand page taps to onPageChanged, which
 * moves the row window every print method reads. All layout state, such as sAgentStatement,
 * sPrevDate, srNo and the printed flags, is held in fields that each print method reads and
 * changes.
 */
public class AgentStatementActivity extends AppCompatActivity implements PageChangeListener {

    /**
     * Shows either the rows of the selected page or, when everything fits on one page, the whole
     * row list. onCreate and onPageChanged each set a fresh StatementAdapter on it.
     */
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

    /**
     * Booking date and agent name from the intent extras. Every print method writes them into its
     * statement header.
     */
    private String sDate, sName, sCopy;


    /**
     * Access roles read from the local database in onCreate.
     */
    private AccessRoles agent;

    private DBHelper dbHelper;

    private Device device;

    private int jFormat;
    private byte FontStyleVal ;
    private byte FontStyleValBold;

    /**
     * Statement list from the STATEMENT extra. onPrintStatement reads its size to decide whether
     * the grand total is added.
     */
    private ArrayList<Statement> statementArrayList = new ArrayList<>();

    /**
     * Every printable row, one StatementInfo per entry, from the STATEMENT_RECORDS extra. The
     * print methods emit a date header and a subtotal wherever neighbouring rows differ in date,
     * so the grouping on paper follows the order of this list.
     */
    private ArrayList<StatementInfo> infoArrayList = new ArrayList<>();

    /**
     * Rows of the current page, the slice of infoArrayList from start up to end. onPageChanged
     * replaces it with a new list on each tap.
     */
    private ArrayList<StatementInfo> filteredStatementArrayList = new ArrayList<>();

    /**
     * One PageInfo per page, labelled 1 to n, with exactly one selected. PageAdapter renders these
     * as the page buttons.
     */
    private ArrayList<PageInfo> pageInfoArrayList = new ArrayList<>();

    private StatementAdapter statementAdapter;

    private PageAdapter pageAdapter;

    /**
     * Overall totals taken from the intent in onCreate. The "0" defaults are replaced there, and a
     * missing extra leaves null. onViewTotalCollection lists them, and onPrintSunmi prints the
     * commission and total figures.
     */
    private String sTotalAmount = "0", sComission = "0", sTotalCargoAmount = "0", sTotalLatraAmount = "0",
            sTotalVenderAmount = "0", sTotalAgentAmount = "0", sTotalTicketAmount = "0";

    /**
     * The page window: rows with index start <= i < end are printed, items rows per page. onCreate
     * picks items from the collection count and clamps end; onPageChanged moves both. The print
     * methods also seed srNo from start, so page 2 with 5 items begins at serial 6.
     */
    private int start = 0, items = 5, end = 5;

    /**
     * Page label for the footer. onCreate sets "Page 1" only when the rows exceed one page, and
     * onPageChanged sets "Page n". While it is empty, no page label is printed.
     */
    private String sPage = "";

    /**
     * Serial number of the last row written. Each print method resets it to start and adds one per
     * row. srNo reaching infoArrayList.size() is how the final row of the whole list is
     * recognised.
     */
    private int srNo = 0;

    /**
     * Main text buffer of the print methods, which append to it. onPrint clears it before
     * dispatching, so text from an earlier print is not repeated.
     */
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
     * The commission labels are fixed English strings rather than string resources, so they are
     * not translated with the other labels.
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


    /**
     * Created and connected in onCreate. onPrintSunmi sends every text block through it.
     */
    SunmiPrintHelper sunmiPrintHelper;

    private boolean isnewPrint = true;

    /**
     * Date of the last row written, shared across print calls and never reset by onPrint. The
     * first row of a new print may therefore match the previous print's last date. The header for
     * i == start is written unconditionally and the new-date header is skipped when i == start, so
     * the output is the same either way.
     */
    private String sPrevDate = "";

    private static final String TAG = "AgentStatementActivity";

    @BindString(R.string.print_end_message)
    String print_end_message;

    /**
     * Per-date totals keyed by statement date, also read under the key GRAND_TOTAL for the grand
     * total. A Collection's printed flag keeps a date's subtotal from being written twice in one
     * print, and onPrint clears all flags first. The map's size also decides items in onCreate and
     * which total blocks are printed.
     */
    private HashMap<String, Collection> collectionHashMap = new HashMap<>();



    public AgentStatementActivity() {
    }


    /**
     * Assigned in onCreate. It receives the results of iPos service calls and only logs them.
     */
    private IPosPrinterCallback iPosCallback = null;//callback

    /**
     * Set when connectService connects and cleared to null on disconnect. It must be connected
     * before getPrinterStatus, printerInit or AsyncTaskStatement run, because they call it
     * directly.
     */
    private IPosPrinterService mIPosPrinterService;

    /**
     * Obtained in onCreate with Printer.getInstance(). checkPaper, onPrintData, onPrintS and
     * onPrintStatement print or query through it.
     */
    private Printer printer;

    /**
     * Created in onCreate before the status receiver is registered, because the receiver posts
     * every broadcast to it.
     */
    private HandlerUtils.MyHandler handler ;
    private Random random = new Random();

    private static final String VERSION = "V1.1.0";

    private final int PRINTER_NORMAL = 0;
    private final int PRINTER_PAPERLESS = 1;
    private final int PRINTER_THP_HIGH_TEMPERATURE = 2;
    private final int PRINTER_MOTOR_HIGH_TEMPERATURE = 3;
    private final int PRINTER_IS_BUSY = 4;
    private final int PRINTER_ERROR_UNKNOWN = 5;
    /**
     * Last value returned by mIPosPrinterService.getPrinterStatus. It keeps its previous value
     * when that call throws RemoteException.
     */
    private int printerStatus = PRINTER_NORMAL;

    // broadcast actions
    private final String PRINTER_NORMAL_ACTION = "com.iposprinter.iposprinterservice.NORMAL_ACTION";
    /**
     * IPosPrinterStatusListener compares each incoming action with these strings and posts the
     * matching MSG_ code.
     */
    private final String PRINTER_PAPERLESS_ACTION = "com.iposprinter.iposprinterservice.PAPERLESS_ACTION";
    private final String PRINTER_PAPEREXISTS_ACTION = "com.iposprinter.iposprinterservice.PAPEREXISTS_ACTION";
    private final String PRINTER_THP_HIGHTEMP_ACTION = "com.iposprinter.iposprinterservice.THP_HIGHTEMP_ACTION";
    private final String PRINTER_THP_NORMALTEMP_ACTION = "com.iposprinter.iposprinterservice.THP_NORMALTEMP_ACTION";
    private final String PRINTER_MOTOR_HIGHTEMP_ACTION = "com.iposprinter.iposprinterservice.MOTOR_HIGHTEMP_ACTION";
    private final String PRINTER_BUSY_ACTION = "com.iposprinter.iposprinterservice.BUSY_ACTION";
    private final String PRINTER_CURRENT_TASK_PRINT_COMPLETE_ACTION = "com.iposprinter.iposprinterservice.CURRENT_TASK_PRINT_COMPLETE_ACTION";

    /**
     * Message codes handled in iHandlerIntent. All of them except MSG_MOTOR_HIGH_TEMP_INIT_PRINTER
     * come from the broadcast receiver; that one is posted by the handler itself after a motor
     * alarm.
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
     * Reset to DEFAULT_LOOP_PRINT by the paper-out and motor-temperature alarms.
     */
    private int loopPrintFlag = DEFAULT_LOOP_PRINT;
    private byte loopContent = 0;

    private int printDriverTestCount = 0;


    //Update UI according to message types

    private HandlerUtils.IHandlerIntent iHandlerIntent = new HandlerUtils.IHandlerIntent() {
        @Override
        public void handlerIntent(Message msg) {
            // MSG_IS_NORMAL queries the status, MSG_PAPER_LESS and MSG_MOTOR_HIGH_TEMP reset
            // loopPrintFlag, and MSG_MOTOR_HIGH_TEMP_INIT_PRINTER re-initialises the printer. The
            // remaining cases only toast or do nothing. Codes without a case, such as
            // MSG_THP_TEMP_NORMAL, fall to default.
            switch (msg.what) {
                case MSG_TEST:

                    break;
                case MSG_IS_NORMAL:
                     getPrinterStatus();
                    break;
                case MSG_IS_BUSY:

                    break;
                case MSG_PAPER_LESS:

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
                case MSG_MOTOR_HIGH_TEMP:

                    //Stop printing, wait for device cooling down
                    loopPrintFlag = DEFAULT_LOOP_PRINT;
                    Toast.makeText(AgentStatementActivity.this, R.string.motor_high_temp_alarm, Toast.LENGTH_SHORT)
                         .show();
                    // 180 * 1000 ms is three minutes. After that delay the handler delivers
                    // MSG_MOTOR_HIGH_TEMP_INIT_PRINTER to itself, which calls printerInit.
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

    /**
     * Set by connService when the service bound in connectPrinter connects. onPrintStatementSunmi
     * prints through it.
     */
    private IWoyouService woyouService = null;

    /**
     *listen of Disconnect connectPrinter service
     */
    ServiceConnection connService = new ServiceConnection() {
        @Override
        public void onBindingDied(ComponentName name) {}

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
            // Binding again requests a new connection once the service is gone. woyouService keeps
            // the old proxy until onServiceConnected replaces it.
            connectPrinter();
        }
    };

    /**
     * Result callback passed to every woyouService call. onRunResult shows Success, and
     * onReturnString shows the returned text as a printing error.
     */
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

        @Override
        public void onPrintResult(int code, String msg) throws RemoteException {}

        @Override
        public void onRaiseException(int code, String msg) throws RemoteException {}
    };


    /**
     * Connection for the iPos print service bound in onCreate. It provides mIPosPrinterService and
     * clears it on disconnect.
     */
    private ServiceConnection connectService = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mIPosPrinterService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            mIPosPrinterService = IPosPrinterService.Stub.asInterface(service);
            Toast.makeText(AgentStatementActivity.this, "Printer Connected", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Turns iPos printer broadcasts into handler messages posted with zero delay, so the reaction
     * runs in iHandlerIntent. An action that matches none of the constants becomes MSG_TEST, which
     * has no effect.
     */
    private BroadcastReceiver IPosPrinterStatusListener = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // An intent without an action cannot be matched, so it is logged and dropped before
            // the string comparisons.
            if (action == null) {
                Log.d("AgentStatementActivity", "IPosPrinterStatusListener onReceive action = null");
                return;
            }
            Log.d("AgentStatementActivity", "IPosPrinterStatusListener action = " + action);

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
     * Connection for the service bound in onCreate on the one device model it checks for. It
     * stores the proxy in the static printInterfaceService and clears it on disconnect.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d("TestApp ", "aidl connect fail");
            Toast.makeText(AgentStatementActivity.this, "Failed", Toast.LENGTH_SHORT).show();
            printInterfaceService = null;

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d("TestApp", "aidl connect success");
            printInterfaceService = PrinterInterface.Stub.asInterface(service);

        }

    };

    /**
     * dottedLine and nextLine are the byte forms of these strings. BTPrintingAsyncTask writes
     * nextLine between the blocks it sends to the socket.
     */
    private String sDottedLine = "--------------------------------";
    private String sNextLineLine = "\n";
    private byte[] dottedLine = sDottedLine.getBytes();
    private byte[] nextLine = sNextLineLine.getBytes();
    /**
     * Static, so these outlive any one activity instance. selectedBluetoothConnection is filled in
     * onActivityResult. mbtOutputStream is assigned in BTPrintingAsyncTask from mbtSocket and is
     * written by the image print methods.
     */
    private static BluetoothConnection selectedBluetoothConnection;
    private static BluetoothSocket mbtSocket;
    private static OutputStream mbtOutputStream;

    /**
     * Static proxy set by serviceConnection. It stays null on devices where that service is not
     * bound.
     */
    public static PrinterInterface printInterfaceService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_statement);
        // Binding must come first. The next line reads the bound title view and string, and every
        // later view and string field depends on the binding too.
        ButterKnife.bind(this);
        textViewScreenTitle.setText(agent_statement);
        imageViewBack.setVisibility(View.VISIBLE);
        // printer must exist before checkPaper or any other print path runs.
        printer = Printer.getInstance();


        dbHelper = new DBHelper(this);
        agent = dbHelper.getAllAccessRoles();

        sunmiPrintHelper = new SunmiPrintHelper();
        // Connects the helper that onPrintSunmi prints through; its connection state is handled
        // inside SunmiPrintHelper.
        sunmiPrintHelper.initSunmiPrinterService(this);


        // getExtras() must be non-null, or this line throws. A missing key gives a null list or
        // string, and a null STATEMENT_RECORDS list throws at the size checks below.
        statementArrayList = getIntent().getExtras().getParcelableArrayList("STATEMENT");
        infoArrayList = getIntent().getExtras().getParcelableArrayList("STATEMENT_RECORDS");
        sTotalTicketAmount = getIntent().getExtras().getString("TOTAL_TICKET_AMOUNT");
        sTotalCargoAmount = getIntent().getExtras().getString("TOTAL_CARGO_AMOUNT");
        sTotalLatraAmount = getIntent().getExtras().getString("TOTAL_LATRA_AMOUNT");
        sTotalVenderAmount = getIntent().getExtras().getString("TOTAL_VENDER_AMOUNT");
        sTotalAgentAmount = getIntent().getExtras().getString("TOTAL_AGENT_AMOUNT");
        sTotalAmount = getIntent().getExtras().getString("TOTAL_AMOUNT");
        sComission = getIntent().getExtras().getString("TOTAL_COMISSION");
        Log.d("tagssss", "onCreate: agentaount " + sTotalAgentAmount);
        sName = getIntent().getExtras().getString(AppConstants.IntentKeys.AGENT);
        sDate = getIntent().getExtras().getString("DATE");
        // The COLLECTION extra must be present, since the size test below dereferences the map.
        // The cast treats the serialized map as holding Collection values.
        collectionHashMap = (HashMap<String, Collection>) getIntent().getSerializableExtra("COLLECTION");

        // Page size depends on how many collections each statement row shows
        if (collectionHashMap.size() > 2) {
            items = 5;
            end = items;
        } else if (collectionHashMap.size() == 2) {
            items = 10;
            end = items;
        } else if (collectionHashMap.size() < 2) {
            items = 15;
            end = items;
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewPages.setLayoutManager(linearLayoutManager);

        // Page buttons exist once the rows fill at least one page. count is size / items rounded
        // up: 12 rows with items 5 give 2, plus one for the remainder, so 3 pages. Only page 1
        // starts selected.
        if (infoArrayList.size() > items - 1) {

            int count = infoArrayList.size() / items;

            if ((infoArrayList.size() % items) != 0) {
                count++;
            }

            Log.d("Log", "Statement Count : " + infoArrayList.size());
            Log.d("Log", "Count : " + count);

            for (int i = 0; i < count; i++) {

                PageInfo pageInfo;
                boolean b = i == 0;
                pageInfo = new PageInfo(String.valueOf(i + 1), b);
                pageInfoArrayList.add(pageInfo);
            }
        }

        // With more rows than one page, only rows 0 to items - 1 are shown and the label starts as
        // Page 1. Otherwise the whole list is shown and sPage stays empty. With exactly items
        // rows, one page button exists but no label is set until it is tapped.
        if (infoArrayList.size() > items) {

            for (int i = start; i < end; i++) {
                StatementInfo statementInfo = infoArrayList.get(i);
                filteredStatementArrayList.add(statementInfo);
            }

            sPage = "Page 1";
            statementAdapter = new StatementAdapter(AgentStatementActivity.this, filteredStatementArrayList);
            listViewStatement.setAdapter(statementAdapter);

        } else {

            statementAdapter = new StatementAdapter(AgentStatementActivity.this, infoArrayList);
            listViewStatement.setAdapter(statementAdapter);
        }

        // No page buttons means everything fits on one page, so the page bar is hidden.
        if (pageInfoArrayList.size() != 0) {
            pageAdapter = new PageAdapter(AgentStatementActivity.this, pageInfoArrayList, this);
            recyclerViewPages.setAdapter(pageAdapter);
        } else {
            relativeLayoutPages.setVisibility(View.GONE);
        }

        // Keeps end within the list. The print loops need this because they read
        // infoArrayList.get(i) for every i below end. Example: 3 rows with items 15 give end 3.
        if (infoArrayList.size() < end) {
            end = infoArrayList.size();
            Log.d("Log", "End : " + end);
        }

        // Binds the service that provides woyouService on every device. Where that service is
        // absent, the bind never connects.
        connectPrinter();

        String deviceModel = android.os.Build.MODEL;
        String manufacturer = android.os.Build.MANUFACTURER;

        // The manufacturer is compared case-insensitively but the model exactly. onDestroy repeats
        // this test before unbinding.
        if (manufacturer.toLowerCase().equals("mobiwire") && deviceModel.equals("MP3_Plus")) {
            new AndroidGoCSApi(this);
            Intent printIntent = getPrintIntent();
            bindService(printIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        }

        // The handler must exist before registerReceiver below, because the receiver posts to it
        // as soon as a broadcast arrives.
        handler = new HandlerUtils.MyHandler(iHandlerIntent);
        iPosCallback = new IPosPrinterCallback.Stub() {
            @Override
            public void onRunResult(final boolean isSuccess) {
                Log.i("AgentStatementActivity", "result:" + isSuccess + "\n");
            }

            @Override
            public void onReturnString(final String value) {
                Log.i("AgentStatementActivity", "result:" + value + "\n");
            }
        };
        // init printer
        Intent intent = new Intent();
        intent.setPackage("com.iposprinter.iposprinterservice");
        intent.setAction("com.iposprinter.iposprinterservice.IPosPrintService");

        // Binds the iPos service by package and action. connectService fills mIPosPrinterService
        // when it connects.
        bindService(intent, connectService, Context.BIND_AUTO_CREATE);
        IntentFilter printerfilter = new IntentFilter();

        printerfilter.addAction("com.iposprinter.iposprinterservice.NORMAL_ACTION");
        printerfilter.addAction("com.iposprinter.iposprinterservice.PAPERLESS_ACTION");
        printerfilter.addAction("com.iposprinter.iposprinterservice.PAPEREXISTS_ACTION");
        printerfilter.addAction("com.iposprinter.iposprinterservice.THP_HIGHTEMP_ACTION");
        printerfilter.addAction("com.iposprinter.iposprinterservice.THP_NORMALTEMP_ACTION");
        printerfilter.addAction("com.iposprinter.iposprinterservice.MOTOR_HIGHTEMP_ACTION");
        printerfilter.addAction("com.iposprinter.iposprinterservice.BUSY_ACTION");
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(IPosPrinterStatusListener, printerfilter);
    }

    /**
     * 获取打印机信息
     */
    public int getPrinterStatus() {
        // Logs the old value, asks the service, then logs and returns the new one. Only
        // RemoteException is caught, so calling this while mIPosPrinterService is null throws to
        // the caller, the MSG_IS_NORMAL case of iHandlerIntent.
        Log.i("AgentStatementActivity", "***** printerStatus" + printerStatus);
        try {
            printerStatus = mIPosPrinterService.getPrinterStatus();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Log.i("AgentStatementActivity", "#### printerStatus" + printerStatus);
        return printerStatus;
    }

    // 初始化打印机
    public void printerInit() {
        // The remote init runs on ThreadPoolManager's pool instead of the calling thread. It
        // reports through iPosCallback, which only logs, and a RemoteException is printed and
        // dropped.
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
     * An explicit intent by action and package, so bindService targets that single service.
     * onCreate uses it only on the one device model it checks for.
     */
    private Intent getPrintIntent() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.START_PRINTER_SERVICE_AIDL");
        intent.setPackage("com.sagereal.CsPrinter");
        return intent;
    }

    @OnClick(R.id.imageViewBack)
    void onBack() {
        finish();
    }

    /**
     * Opens a full-screen dialog listing the overall totals read from the intent. It is not
     * cancellable, so only the back text view closes it. Values are shown as received, and a
     * missing extra prints as null.
     */
    @OnClick(R.id.textViewTotalCollection)
    void onViewTotalCollection() {
        final Dialog dialog = new Dialog(AgentStatementActivity.this, android.R.style.Theme_Translucent);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // Window features must be requested before setContentView, or Android throws, so this
        // order has to stay.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_view_collection);

        TextView textViewBack = (TextView) dialog.findViewById(R.id.textViewBack);
        ListView listViewTotal = (ListView) dialog.findViewById(R.id.listViewTotal);

        ArrayList<String> totalCollectionList = new ArrayList<String>();
        // The Grand_Total heading comes first, followed by ticket, cargo, the three commission
        // totals and the overall amount.
        totalCollectionList.add(Grand_Total);

        totalCollectionList.add(Ticket_Amount + " : " + sTotalTicketAmount);
        totalCollectionList.add(Cargo_Amount + " : " + sTotalCargoAmount);
        totalCollectionList.add(Total_latra_amount + " : " + sTotalLatraAmount);
        totalCollectionList.add(Total_Vender_amount + " : " + sTotalVenderAmount);
        totalCollectionList.add(Total_Agent_amount + " : " + sTotalAgentAmount);
        totalCollectionList.add(amount + " " + sTotalAmount);

        TotalAdapter totalAdapter = new TotalAdapter(AgentStatementActivity.this, totalCollectionList);
        listViewTotal.setAdapter(totalAdapter);

        textViewBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Runs when the print text is tapped. It resets per-print state and picks a print method from
     * the device name.
     */
    @OnClick(R.id.textViewPrint)
    void onPrint() {
        // checkPaper returns true on every path, so this guard never blocks the print; it only
        // shows paper toasts.
        if (checkPaper()) {
            isnewPrint = true;
            sAgentStatement = "";
            // Clears every date's printed flag so this print writes the subtotals again, even for
            // dates an earlier print already covered. put on an existing key only replaces the
            // value, so iterating keySet meanwhile stays valid.
            for (String key : collectionHashMap.keySet()) {
                Log.d("Log", "Key : " + key);
                Collection collection = collectionHashMap.get(key);
                collection.setPrinted(false);
                collectionHashMap.put(key, collection);
            }

            // The first name is matched case-sensitively and the others after lowercasing. The
            // second name splits by model: one model prints through onMobiPrint, the others
            // through the status checks of onPrintData. Any unmatched device prints over Bluetooth
            // after a device is picked in BTWrapperActivity.
            String deviceName = AppConstants.getDeviceName(this);
            if (deviceName.equals("SUNMI")) {
                onPrintSunmi();
            } else if (deviceName.toLowerCase().equals("mobiwire")) {
                if (android.os.Build.MODEL.equals("MP3_Plus")) {
                    onMobiPrint();
                } else {
                    onPrintData();
                }
            } else if (deviceName.toLowerCase().equals("alps")) {
                onPrintQ1Q2();

            } else {
                startBluetoothConnection();
            }
        }
    }

    /**
     * Requests the service that fills woyouService. onCreate calls this once, and connService
     * calls it again after a disconnect.
     */
    private void connectPrinter() {
        Intent intent = new Intent();
        intent.setPackage("woyou.aidlservice.jiuiv5");
        intent.setAction("woyou.aidlservice.jiuiv5.IWoyouService");
        bindService(intent, connService, Context.BIND_AUTO_CREATE);

    }

    /**
     * Reads the paper status from printer. It toasts the no-paper text for 0x00 and Paper Error
     * for 0x02, except on the two excluded device names. Any other status is silent, and the
     * result is true on every path.
     */
    public boolean checkPaper() {
        String deviceName = AppConstants.getDeviceName(this);
        int iPaperStatus = printer.getPaperStatus();

        if (iPaperStatus == 0x00) {

            if (!deviceName.equals("SUNMI") && !deviceName.toLowerCase().equals("alps")) {
                Toast.makeText(this, sNoPaper, Toast.LENGTH_SHORT).show();
            }
        } else if (iPaperStatus == 0x02) {
            if (!deviceName.equals("SUNMI") && !deviceName.toLowerCase().equals("alps")) {
                Toast.makeText(this, "Paper Error", Toast.LENGTH_SHORT).show();
            }
        }

        if (deviceName.equals("SUNMI")) {

        } else if (deviceName.equals("MobiWire")) {

        }
        return true;
    }

    private void onPrintData() {

        // Prints only when the status is OK, no print job is in progress and voltageCheck passes.
        // Low power shows a warning and still prints. Every other listed status only toasts, and a
        // status with no case here does nothing.
        CurrentPrinterStatusEnum currentPrinterStatusEnum = CurrentPrinterStatusEnum.fromCode(printer.getCurrentPrinterStatus());
        switch (currentPrinterStatusEnum) {
            case PRINTER_STATUS_OK:
                if (!printer.isPrinterOperation()) {

                    if (printer.voltageCheck()) {
                        onPrintS();
                    } else {
                        Toast.makeText(this, sVoltageError, Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(this, sIsPrinterOperation, Toast.LENGTH_SHORT).show();
                }
                break;
            case PRINTER_STATUS_NO_REACTION:
                Toast.makeText(this, sNoReaction, Toast.LENGTH_SHORT).show();
                break;
            case PRINTER_STATUS_NO_PAPER:
                Toast.makeText(this, sNoPaper, Toast.LENGTH_SHORT).show();
                break;
            case PRINTER_STATUS_GET_FAILE:
                Toast.makeText(this, sGetFail, Toast.LENGTH_SHORT).show();
                break;
            case PRINTER_STATUS_LOW_POWER:
                Toast.makeText(this, sLowPower, Toast.LENGTH_SHORT).show();
                onPrintS();
                break;
        }
    }

    /**
     * View selected page no
     */
    @Override
    public void onPageChanged(PageInfo info) {
        // Finds the tapped page by its label, rebuilds the visible slice and marks only that page
        // selected. All other pages are cleared, so one button stays highlighted.
        for (int i = 0; i < pageInfoArrayList.size(); i++) {
            PageInfo pageInfo = pageInfoArrayList.get(i);

            // Compare selected view page no with list view page no
            if (info.getsPageNo().equals(pageInfo.getsPageNo())) {

                // The window is [(no - 1) * items, no * items). Example: page 3 with items 5 gives
                // start 10 and end 15. With 12 rows, end is clamped to 12, so the page shows rows
                // 10 and 11.
                int no = Integer.parseInt(pageInfo.getsPageNo());
                start = (no * items) - items;
                end = no * items;

                if (end > infoArrayList.size()) {
                    end = infoArrayList.size();
                }

                filteredStatementArrayList = new ArrayList<>();
                // Loop until to fetch data
                for (int j = start; j < end; j++) {
                    StatementInfo statementInfo = infoArrayList.get(j);
                    filteredStatementArrayList.add(statementInfo);
                }

                // The footer label follows the selected page, so the next print uses it.
                sPage = "Page" + " " + no;

                // Bind data to statement adapter
                statementAdapter = new StatementAdapter(this, filteredStatementArrayList);
                // A new adapter is bound for the new list; the old adapter keeps pointing at the
                // previous list.
                listViewStatement.setAdapter(statementAdapter);
                statementAdapter.notifyDataSetChanged();

                Log.d("Log", "Start : " + start);
                Log.d("Log", "End : " + end);

                pageInfoArrayList.get(i).setSelected(true);
            } else {
                pageInfoArrayList.get(i).setSelected(false);
            }
        }

        // Refresh the page adapter
        pageAdapter.notifyDataSetChanged();
    }

    /**
     * Generate blank spaces according to string length
     */
    private String getEmptySpaces(String line) {
        // Returns 32 minus the length in spaces, or none at 32 or more, so a fare appended after
        // this padding ends at column 32. Example: "  1  AB1234 15000" is 17 characters, giving 15
        // spaces.
        String sEmptySpace = "";
        for (int i = line.length(); i < 32; i++) {
            sEmptySpace = sEmptySpace + " ";
        }

        return sEmptySpace;
    }

    /**
     * Generate blank spaces in serial no
     */
    private String getSrNo(String line) {
        // Pads a serial to three columns: "7" gets two spaces, "42" one, and three or more digits
        // none. Callers reuse the same padding to indent the sub-route line under the serial.
        String sEmptySpace = "";
        for (int i = line.length(); i < 3; i++) {
            sEmptySpace = sEmptySpace + " ";
        }

        return sEmptySpace;
    }

    /**
     * Generate center text
     */
    private List<String> getCenterText(String text) {
        // Collect the centred lines
        List<String> sb = new ArrayList<>();

        // Generate line having max length 32
        final int LINE_LENGTH = 32;

        // Example: a 15-character text gives one line led by (32 - 15) / 2 = 8 spaces. A
        // 40-character text gives a full first line and an 8-character second line led by (32 - 8)
        // / 2 = 12 spaces. Empty text gives an empty list, so callers that take get(0) need
        // non-empty text.
        int index = 0;
        // Splits text into 32-char chunks. Chunks shorter than 32 are prefixed with an indent
        // computed from the whole text.
        while (index < text.length()) {
            String line = text.substring(index, Math.min(index + LINE_LENGTH, text.length()));

            if (line.length() < LINE_LENGTH) {
                line = getEmptySpacesForCenterText(text) + line;
            }
            sb.add(line);

            index += LINE_LENGTH;
        }

        return sb;
    }

    /**
     * Get empty space for center text
     */
    private String getEmptySpacesForCenterText(String text) {
        int LINE_LENGTH = 32;

        // Get remaining blank spaces to fill
        int textLength = text.length();
        int remainingSpaces = 0;
        // For 32 or more, only the length of the short final chunk matters: 40 gives 40 % 32 = 8
        // and (32 - 8) / 2 = 12. Odd gaps round down, so 17 free columns give 8. An exact multiple
        // such as 64 gives 16, but getCenterText then has no short chunk to indent.
        if (textLength >= LINE_LENGTH) {
            remainingSpaces = (LINE_LENGTH - (textLength % LINE_LENGTH)) / 2;
        } else {
            remainingSpaces = (LINE_LENGTH - textLength) / 2;
        }

        return createEmptySpaces(remainingSpaces);
    }

    private String createEmptySpaces(int remainingSpaces) {
        // Zero or a negative count yields an empty string.
        String sEmptySpcaes = "";
        for (int i = 0; i < remainingSpaces; i++) {
            sEmptySpcaes = sEmptySpcaes + " ";
        }

        return sEmptySpcaes;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getDisplayLanguage() names the language in the default locale, so it returns "English"
        // only for English. Any other language opens the system locale settings, and the check
        // repeats on every resume when the user returns. setDefault only changes this process's
        // default, not the device setting.
        Log.d("Log", "Language : " + Locale.getDefault().getDisplayLanguage());
        if (!Locale.getDefault().getDisplayLanguage().equals("English")) {
            Toast.makeText(this, "This app supports only english language, Please select english language", Toast.LENGTH_SHORT).show();
            Locale.setDefault(Locale.ENGLISH);
            Intent intent = new Intent(Settings.ACTION_LOCALE_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes a progress dialog left open by onPrintQ1Q2 when the activity leaves the
        // foreground. AsyncTaskStatement also closes it when it finishes.
        AppConstants.closeProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases what onCreate registered and bound; one unbind also releases the rebinds made
        // on disconnect.
        unregisterReceiver(IPosPrinterStatusListener);
        unbindService(connService);
        unbindService(connectService);
        // Uses the same test as the bind in onCreate, because unbindService throws
        // IllegalArgumentException for a connection that was never bound.
        if (android.os.Build.MANUFACTURER.toLowerCase().equals("mobiwire") && android.os.Build.MODEL.equals("MP3_Plus")) {
            unbindService(serviceConnection);
        }
    }

    private void showProgress() {
        // Avoids stacking a second dialog over one that is already showing.
        if (!AppConstants.isProgressDialogShowing()) {
            AppConstants.showProgressDialog(this);
        }
    }

    private void hideProgress() {
        AppConstants.closeProgressDialog();
    }

    @Override
    protected void attachBaseContext(Context context) {
        // Wraps the base context with ViewPump so its inflation interceptors apply to this
        // activity's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(context));
    }

    /**
     * Shows the adapter state, then opens BTWrapperActivity for a device choice. The chosen
     * connection is picked up in onActivityResult.
     */
    protected void startBluetoothConnection() {
        bluetoothON();
        Toast.makeText(this, "Starting Bluetooth", Toast.LENGTH_SHORT).show();
        Intent in = new Intent(this, BTWrapperActivity.class);
        startActivityForResult(in, 8960);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("AgentStatementActivity", "onActivityResult: " + requestCode);
        try {
            // The connection comes from BTWrapperActivity's static getter, not from the result
            // intent. When it is non-null the statement is printed; otherwise only a log line is
            // written.
            selectedBluetoothConnection = BTWrapperActivity.getBluetoothConnection();
            if (selectedBluetoothConnection != null) {
                Log.d("AgentStatementActivity", "onActivityResult: connected Device Name ====" + selectedBluetoothConnection.getDevice().getName());
                Toast.makeText(this, "Printing", Toast.LENGTH_SHORT).show();
                printBluetooth();
            } else {
                Log.d("AgentStatementActivity", "onActivityResult: NULL");
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "E1 - " + e.getMessage(), Toast.LENGTH_SHORT).show();
            Log.d("AgentStatementActivity", "onActivityResult: BT ERROR - " + e.getMessage());
        }
    }

    @SuppressLint("MissingPermission")
    private void printBluetooth() {
        // getAsyncEscPosPrinter builds the whole text on the calling thread before the task runs.
        // On success and on error alike, the shared connection is disconnected and bluetoothON is
        // called.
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
                        selectedBluetoothConnection.disconnect();
                        bluetoothON();
                        Log.i("Async.OnPrintFinished", "AsyncEscPosPrint.OnPrintFinished : Print is finished !");
                    }
                }
        )
                .execute(getAsyncEscPosPrinter(selectedBluetoothConnection));
    }

    @SuppressLint("MissingPermission")
    public void bluetoothON() {
        // getDefaultAdapter returns null on a device without Bluetooth, and isEnabled would then
        // throw. Otherwise the method reports the adapter state in a toast.
        BluetoothAdapter bAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!bAdapter.isEnabled()) {
            Toast.makeText(getApplicationContext(), "Bluetooth On", Toast.LENGTH_LONG).show();
            bAdapter.isEnabled();
        } else {
            Toast.makeText(getApplicationContext(), "BlueToothAlready On", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds and prints the agent statement for the current page: per-date sections,
     * date totals, the grand total and the page footer.
     */
    private void onPrintS() {
        Toast.makeText(this, "Printing", Toast.LENGTH_SHORT).show();

        // getCenterText pre-pads the title and heading so they sit centred in 32 columns. The
        // title is short enough that get(0) takes all of it, while the heading may span several
        // lines.
        String strOtappbus = "Otapp Bus";
        try {
            List<String> mOtappbus = getCenterText(strOtappbus);
            sAgentStatement = sAgentStatement + mOtappbus.get(0);

            List<String> mAgent = getCenterText(agent_statement);
            for (int i = 0; i < mAgent.size(); i++) {
                sAgentStatement = sAgentStatement + "\n" + mAgent.get(i);
            }


            sAgentStatement = sAgentStatement + "\n" + Booking_date + " : " + sDate;
            sAgentStatement = sAgentStatement + "\n" + agent_name + " : " + sName;

            // Serials continue across pages: with items 5 on page 2, start is 5, so the first row
            // prints as 6.
            srNo = start;

            // Once a date total has been added, the remaining rows go into a separate block
            String sRemaining = "";
            String sTotal = "";
            String sPagination = "";
            int count = 0;

            // The lookahead reads i + 1 even past end. A date whose last row ends this page
            // therefore still gets its subtotal here, while a date that runs on into the next page
            // gets none on this one.
            for (int i =start;i<end;i++) {
                // Written for the page's first row whatever sPrevDate holds. The i != start tests
                // below keep this row from getting a second header.
                if (i == start) {
                    StatementInfo tempInfo = infoArrayList.get(i);
                    sAgentStatement = sAgentStatement + "\n--------------------------------";
                    sAgentStatement = sAgentStatement + "\n" + sTravelDate + " " + tempInfo.getsStatementDate();
                    sAgentStatement = sAgentStatement + "\nSNo.     Ticket No           Amt";
                    sAgentStatement = sAgentStatement + "\n--------------------------------";
                }

                // count rises with every subtotal and grand-total block. Once it is non-zero, the
                // else branch writes the same layout into sRemaining, which a separate printText
                // call prints after the main text.
                if (count < 1) {
                    StatementInfo tempInfo = infoArrayList.get(i);
                    Log.d("Log", "Amount : " + tempInfo.getsTicketFare());

                    // A date change after the page's first row starts a new section with a rule,
                    // the date and the column header. sPrevDate then moves to this row's date.
                    if (!sPrevDate.equals(tempInfo.getsStatementDate())) {

                        if (i != start) {
                            sAgentStatement = sAgentStatement + "\n--------------------------------";
                            sAgentStatement = sAgentStatement + "\n" + sTravelDate + " " + tempInfo.getsStatementDate();
                            sAgentStatement = sAgentStatement + "\nSNo.     Ticket No           Amt";
                            sAgentStatement = sAgentStatement + "\n--------------------------------";
                        }

                        srNo = srNo + 1;

                        String snoSpaces = getSrNo(srNo + "");
                        // The padding is measured on the line without it, so the fare ends at
                        // column 32. The sub-route follows on the next line, indented by the
                        // serial's padding so it starts under the serial digits.
                        String seatspace = getEmptySpaces(snoSpaces + srNo + "  " + tempInfo.getsTicketNo() + " " + tempInfo.getsTicketFare());
                        sAgentStatement = sAgentStatement + "\n" + snoSpaces + srNo + "  " + tempInfo.getsTicketNo() + " " + seatspace + tempInfo.getsTicketFare() + "\n" + snoSpaces + tempInfo.getsSubRoute();
                        sPrevDate = tempInfo.getsStatementDate();
                    } else {

                        srNo = srNo + 1;

                        String snoSpaces = getSrNo(srNo + "");
                        String seatspace = getEmptySpaces(snoSpaces + srNo + "  " + tempInfo.getsTicketNo() + " " + tempInfo.getsTicketFare());
                        sAgentStatement = sAgentStatement + "\n" + snoSpaces + srNo + "  " + tempInfo.getsTicketNo() + " " + seatspace + tempInfo.getsTicketFare() + "\n" + snoSpaces + tempInfo.getsSubRoute();

                    }
                    Log.d("Log", "I : " + i + " End : " + end + "Size : " + infoArrayList.size());

                    if (i <= infoArrayList.size()) {

                        // The list's last row has no neighbour, so its date's subtotal is left to
                        // the srNo == size block below.
                        if ((i + 1) < infoArrayList.size()) {
                            StatementInfo next = infoArrayList.get(i + 1);

                            if (!tempInfo.getsStatementDate().equals(next.getsStatementDate())) {

                                // The date must be a key of collectionHashMap. Otherwise isPrinted
                                // throws, and the catch at the end of the method stops the print
                                // before any text is sent.
                                Collection collection = collectionHashMap.get(tempInfo.getsStatementDate());

                                if (!collection.isPrinted()) {
                                    sAgentStatement = sAgentStatement + "\n--------------------------------";
                                    sAgentStatement = sAgentStatement + "\n" + Total_Seats_Amount + " : ";
                                    sAgentStatement = sAgentStatement + "\n" + collection.getsTotalTicketAmount();
                                    sAgentStatement = sAgentStatement + "\n" + Total_Cargo_Amount + " : ";
                                    sAgentStatement = sAgentStatement + "\n" + collection.getsTotalCargoAmount();
                                    sAgentStatement = sAgentStatement + "\n" + Grand_Total_Amount + " : ";
                                    sAgentStatement = sAgentStatement + "\n" + collection.getsTotalAmount();
                                    collection.setPrinted(true);
                                    // sPrevDate equals this row's date here, so the same object
                                    // goes back under its own key with printed set.
                                    collectionHashMap.put(sPrevDate, collection);
                                    count++;
                                }
                            }

                        }

                    }

                    // srNo equals the list size only at the final row of the whole list, since it
                    // starts at start and rises by one per row. Example: with 12 rows on page 3
                    // and items 5, the row at index 11 gets srNo 12.
                    if (srNo == infoArrayList.size()) {
                        Collection collection = collectionHashMap.get(sPrevDate);
                        // With more than two map entries, both the last date's subtotal and the
                        // grand total are written. With exactly two, only the grand total is
                        // written; with fewer, neither.
                        if (!collection.isPrinted() && collectionHashMap.size() > 2) {
                            sAgentStatement = sAgentStatement + "\n--------------------------------";
                            sAgentStatement = sAgentStatement + "\n" + Total_Seats_Amount + " : ";
                            sAgentStatement = sAgentStatement + "\n" + collection.getsTotalTicketAmount();
                            sAgentStatement = sAgentStatement + "\n" + Total_Cargo_Amount + " : ";
                            sAgentStatement = sAgentStatement + "\n" + collection.getsTotalCargoAmount();
                            sAgentStatement = sAgentStatement + "\n" + Grand_Total_Amount + " : ";
                            sAgentStatement = sAgentStatement + "\n" + collection.getsTotalAmount();
                            collection.setPrinted(true);
                            collectionHashMap.put(sPrevDate, collection);
                            count++;
                        }
                        if (collectionHashMap.size()>=2){
                            // GRAND_TOTAL must be present whenever the map has two or more
                            // entries, or this read fails and the catch ends the print.
                            Collection grandTotal = collectionHashMap.get("GRAND_TOTAL");
                            sTotal = sTotal + "----------------";
                            sTotal = sTotal + "\n" + Total_Seats_Amt + ":";
                            sTotal = sTotal + "\n" + grandTotal.getsTotalTicketAmount();
                            sTotal = sTotal + "\n" + Total_Cargo_Amt + ":";
                            sTotal = sTotal + "\n" + grandTotal.getsTotalCargoAmount();
                            sTotal = sTotal + "\n" + Grand_Total_Amt + ":";
                            sTotal = sTotal + "\n" + grandTotal.getsTotalAmount();
                            sTotal = sTotal + "\n";
                            count++;
                        }

                    }

                    // The page label is set when this row completes a page or ends the list.
                    // Example: with items 5 on page 2, the row with srNo 10 gives 10 % 5 == 0, so
                    // the centred "Page 2" goes into sPagination.
                    if (srNo % items == 0) {
                        if (!sPage.equals("")) {
                            List<String> pagination = getCenterText(sPage);
                            sPagination = pagination.get(0);
                        }
                    } else if (srNo == infoArrayList.size()) {
                        if (!sPage.equals("")) {
                            List<String> pagination = getCenterText(sPage);
                            sPagination = pagination.get(0);
                        }
                    }
                } else {
                    // Never reached for the page's first row, because count is still zero there.
                    // Otherwise it mirrors the branch above, with sRemaining as the target.
                    StatementInfo tempInfo = infoArrayList.get(i);

                    if (!sPrevDate.equals(tempInfo.getsStatementDate())) {

                        if (i != start) {
                            sRemaining = sRemaining + "\n--------------------------------";
                            sRemaining = sRemaining + "\n" + sTravelDate + " " + tempInfo.getsStatementDate();
                            sRemaining = sRemaining + "\nSNo.     Ticket No           Amt";
                            sRemaining = sRemaining + "\n--------------------------------";
                        }

                        srNo = srNo + 1;

                        String snoSpaces = getSrNo(srNo + "");
                        String seatspace = getEmptySpaces(snoSpaces + srNo + "  " + tempInfo.getsTicketNo() + " " + tempInfo.getsTicketFare());
                        sRemaining = sRemaining + "\n" + snoSpaces + srNo + "  " + tempInfo.getsTicketNo() + " " + seatspace + tempInfo.getsTicketFare() + "\n" + snoSpaces + tempInfo.getsSubRoute();
                        sPrevDate = tempInfo.getsStatementDate();
                    } else {

                        srNo = srNo + 1;

                        String snoSpaces = getSrNo(srNo + "");
                        String seatspace = getEmptySpaces(snoSpaces + srNo + "  " + tempInfo.getsTicketNo() + " " + tempInfo.getsTicketFare());
                        sRemaining = sRemaining + "\n" + snoSpaces + srNo + "  " + tempInfo.getsTicketNo() + " " + seatspace + tempInfo.getsTicketFare() + "\n" + snoSpaces + tempInfo.getsSubRoute();

                    }
                    Log.d("Log", "I : " + i + " End : " + end + "Size : " + infoArrayList.size());

                    if (i <= infoArrayList.size()) {

                        if ((i + 1) < infoArrayList.size()) {
                            StatementInfo next = infoArrayList.get(i + 1);

                            if (!tempInfo.getsStatementDate().equals(next.getsStatementDate())) {

                                Collection collection = collectionHashMap.get(tempInfo.getsStatementDate());

                                if (!collection.isPrinted()) {
                                    sRemaining = sRemaining + "\n--------------------------------";
                                    sRemaining = sRemaining + "\n" + Total_Seats_Amount + " : ";
                                    sRemaining = sRemaining + "\n" + collection.getsTotalTicketAmount();
                                    sRemaining = sRemaining + "\n" + Total_Cargo_Amount + " : ";
                                    sRemaining = sRemaining + "\n" + collection.getsTotalCargoAmount();
                                    sRemaining = sRemaining + "\n" + Grand_Total_Amount + " : ";
                                    sRemaining = sRemaining + "\n" + collection.getsTotalAmount();
                                    collection.setPrinted(true);
                                    collectionHashMap.put(sPrevDate, collection);
                                    count++;
                                }
                            }

                        }

                    }

                    if (srNo == infoArrayList.size()) {
                        Collection collection = collectionHashMap.get(sPrevDate);
                        if (!collection.isPrinted() && collectionHashMap.size() > 2) {
                            sRemaining = sRemaining + "\n--------------------------------";
                            sRemaining = sRemaining + "\n" + Total_Seats_Amount + " : ";
                            sRemaining = sRemaining + "\n" + collection.getsTotalTicketAmount();
                            sRemaining = sRemaining + "\n" + Total_Cargo_Amount + " : ";
                            sRemaining = sRemaining + "\n" + collection.getsTotalCargoAmount();
                            sRemaining = sRemaining + "\n" + Grand_Total_Amount + " : ";
                            sRemaining = sRemaining + "\n" + collection.getsTotalAmount();
                            collection.setPrinted(true);
                            collectionHashMap.put(sPrevDate, collection);
                            count++;
                        }
                        if (collectionHashMap.size()>=2){
                            Collection grandTotal = collectionHashMap.get("GRAND_TOTAL");
                            sTotal = sTotal + "----------------";
                            sTotal = sTotal + "\n" + Total_Seats_Amt + ":";
                            sTotal = sTotal + "\n" + grandTotal.getsTotalTicketAmount();
                            sTotal = sTotal + "\n" + Total_Cargo_Amt + ":";
                            sTotal = sTotal + "\n" + grandTotal.getsTotalCargoAmount();
                            sTotal = sTotal + "\n" + Grand_Total_Amt + ":";
                            sTotal = sTotal + "\n" + grandTotal.getsTotalAmount();
                            sTotal = sTotal + "\n";
                            count++;
                        }

                    }

                    if (srNo % items == 0) {
                        if (!sPage.equals("")) {
                            List<String> pagination = getCenterText(sPage);
                            sPagination = pagination.get(0);
                        }
                    } else if (srNo == infoArrayList.size()) {
                        if (!sPage.equals("")) {
                            List<String> pagination = getCenterText(sPage);
                            sPagination = pagination.get(0);
                        }
                    }
                }


            }

            sRemaining = sRemaining + "\n\n";
            // The blocks go out in order: the main text, the later rows, the grand total with 2
            // instead of 1 as the second argument, then the page label or a blank line.
            // printEndLine closes the output.
            printer.printText(sAgentStatement, 1, false);
            printer.printText(sRemaining, 1, false);
            if (!sTotal.equals(""))
                printer.printText(sTotal + "\n", 2, false);
            if (sPagination.equals("")) {
                printer.printText("\n", 1, false);
                printer.printEndLine();
            } else {
                printer.printText(sPagination + "\n\n", 1, false);
                printer.printEndLine();
            }
            Log.d("Log", "Statement : \n" + sAgentStatement);
            Log.d("Log", "Statement Size : \n" + sAgentStatement.length());
            if (!sRemaining.equals("")) {
                Log.d("Log", "Statement : \n" + sRemaining);
                Log.d("Log", "Statement Size : \n" + sRemaining.length());
            }
            Log.d("Log", "sTotal : \n" + sRemaining.length());

        } catch (Exception e) {
            // An exception while building, such as a missing date key, lands here before any
            // printText call, so nothing is printed for the page. Exceptions from the printText
            // calls end the output part-way.
            e.printStackTrace();
            Toast.makeText(this, "Error -: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same page layout as onPrintS, sent through CsPrinter's static printText_FullParm. sTotal
     * holds the rows after the first total block, sTotalRate holds the grand total, and sPrint
     * holds the page label.
     */
    private void onMobiPrint(){
        Toast.makeText(this, "Printing", Toast.LENGTH_SHORT).show();
        try{
            List<String> title=getCenterText( "Otapp Bus");
            sAgentStatement +=title.get(0);
            List<String> statement=getCenterText( agent_statement);
            for (int i = 0; i < statement.size(); i++) {
                sAgentStatement += "\n" + statement.get(i);
            }
            sAgentStatement +="\n"+Booking_date+" : "+sDate;
            sAgentStatement +="\n"+agent_name+" : "+sName;
            srNo = start;
            StatementInfo info;
            String sTotal="";
            String sPrint="";
            String sTotalRate="";
            // Once a date subtotal or the grand total has been added, further rows go to sTotal
            int c = 0;
            for (int i = start; i < end; i++) {
                // The page's first row always gets the opening header. Later rows test the date
                // change together with i != start, so this row gets no second header.
                if(i==start){
                    info=infoArrayList  .get(i);
                    sAgentStatement +="\n--------------------------------";
                    sAgentStatement +="\n"+sTravelDate+" "+info.getsStatementDate();
                    sAgentStatement +="\n"+"SNo."+"     "+"Ticket No"+"           "+"Amt";
                    sAgentStatement +="\n--------------------------------";
                }
                if(c<1){
                    info=infoArrayList.get(i);
                    Log.d("Log","Amount : "+info.getsTicketFare());
                    if(!(sPrevDate.equals(info.getsStatementDate()))){
                         if(i!=start){
                            sAgentStatement +=  "\n--------------------------------";
                            sAgentStatement += "\n"+sTravelDate+" "+info.getsStatementDate();
                            sAgentStatement +="\n"+"SNo."+"     "+"Ticket No"+"           "+"Amt";
                            sAgentStatement +="\n--------------------------------";
                        }
                        srNo++;
                        String space = getSrNo(srNo+"");
                        // sPlugin is the row without padding; its length sets the spaces that push
                        // the fare to column 32.
                        String sPlugin = space + srNo + "  " + info.getsTicketNo() + " " + info.getsTicketFare();
                        String emptySpaces = getEmptySpaces(sPlugin);
                        sAgentStatement += "\n" +space+ srNo + "  " + info.getsTicketNo() + " " + emptySpaces + info.getsTicketFare()+ "\n" +space+info.getsSubRoute();
                        sPrevDate = info.getsStatementDate();
                   }else{
                        srNo++;
                        String space = getSrNo(srNo+"");
                        String sPlugin = space + srNo + "  " + info.getsTicketNo() + " " + info.getsTicketFare();
                        String emptySpaces = getEmptySpaces(sPlugin);
                        sAgentStatement += "\n" +space+ srNo + "  " + info.getsTicketNo() + " " + emptySpaces + info.getsTicketFare()+ "\n" +space+info.getsSubRoute();
                    }
                    Log.d("Log","I : "+i+" End : "+end+"Size : "+infoArrayList.size());
                    if (i <= infoArrayList.size()) {
                       if (i + 1 < infoArrayList.size()) {
                            StatementInfo nextInfo = infoArrayList.get(i + 1);
                            // A subtotal is written when the next row, even one past end, has
                            // another date. The printed flag limits it to once per date per print.
                            if (!(info.getsStatementDate().equals(nextInfo.getsStatementDate()))) {
                                Collection collection = collectionHashMap.get(info.getsStatementDate());
                                if (!collection.isPrinted()) {
                                    sAgentStatement += "\n--------------------------------";
                                    sAgentStatement +="\n"+Total_Seats_Amount+" : ";
                                    sAgentStatement += "\n" + collection.getsTotalTicketAmount();
                                    sAgentStatement +="\n"+Total_Cargo_Amount+" : ";
                                    sAgentStatement += "\n" + collection.getsTotalCargoAmount();
                                    sAgentStatement +="\n"+Grand_Total_Amount+" : ";
                                    sAgentStatement += "\n" + collection.getsTotalAmount();
                                    c++;
                                    collection.setPrinted(true);
                                    collectionHashMap.put(sPrevDate, collection);
                                }
                            }
                        }
                    }
                    // At the list's final row, the last date's subtotal needs an unprinted flag
                    // and more than two map entries, and the grand total needs at least two. Both
                    // raise c.
                    if(srNo==infoArrayList.size()){
                        Collection collection = collectionHashMap.get(sPrevDate);
                        if (!collection.isPrinted()) {
                            if (collectionHashMap.size() > 2) {
                                sAgentStatement += "\n--------------------------------";
                                sAgentStatement +="\n"+Total_Seats_Amount+" : ";
                                sAgentStatement += "\n" + collection.getsTotalTicketAmount();
                                sAgentStatement +="\n"+Total_Cargo_Amount+" : ";
                                sAgentStatement += "\n" + collection.getsTotalCargoAmount();
                                sAgentStatement +="\n"+Grand_Total_Amount+" : ";
                                sAgentStatement += "\n" + collection.getsTotalAmount();
                                c++;
                                collection.setPrinted(true);
                                collectionHashMap.put(sPrevDate, collection);
                            }
                        }
                        // collection is reused for the GRAND_TOTAL entry, which must exist when
                        // the map has two or more entries.
                        if (collectionHashMap.size() >= 2) {
                            collection = collectionHashMap.get("GRAND_TOTAL");
                            sTotalRate += "----------------";
                            sTotalRate += "\n"+Total_Seats_Amt+":";
                            sTotalRate += "\n"+collection.getsTotalTicketAmount();
                            sTotalRate += "\n"+Total_Cargo_Amt+":";
                            sTotalRate += "\n"+collection.getsTotalCargoAmount();
                            sTotalRate += "\n"+Grand_Total_Amt+":";
                            sTotalRate += "\n"+collection.getsTotalAmount();
                            sTotalRate += "\n";
                            c++;
                        }
                    }
                    // The footer label is set when this row completes a page (srNo is a multiple
                    // of items) or ends the list.
                    if (srNo % items == 0) {
                        if (!sPage.equals("")) {
                            List<String> pageNo=getCenterText( sPage);
                            sPrint = pageNo.get(0);
                        }
                    } else if (srNo == infoArrayList.size()) {
                        if (!sPage.equals("")) {
                            List<String> pageNo=getCenterText( sPage);
                            sPrint = pageNo.get(0);
                        }
                    }
                }else{
                    // Reached only after the first total block. Rows, headers and subtotals use
                    // the layout above but go into sTotal.
                    info=infoArrayList.get(i);
                    if(!(sPrevDate.equals(info.getsStatementDate()))){
                        if(i!=start){
                            sTotal +=  "\n--------------------------------";
                            sTotal += "\n"+sTravelDate+" "+info.getsStatementDate();
                            sTotal +="\n"+"SNo."+"     "+"Ticket No"+"           "+"Amt";
                            sTotal +="\n--------------------------------";
                        }
                        srNo++;
                        String space = getSrNo(srNo+"");
                        String sPlugin = space + srNo + "  " + info.getsTicketNo() + " " + info.getsTicketFare();
                        String emptySpaces = getEmptySpaces(sPlugin);
                        sTotal += "\n" +space+srNo + "  " + info.getsTicketNo() + " " + emptySpaces + info.getsTicketFare()+ "\n" +space + info.getsSubRoute();
                        sPrevDate = info.getsStatementDate();
                    }else{
                        srNo++;
                        String space = getSrNo(srNo+"");
                        String sPlugin = space + srNo + "  " + info.getsTicketNo() + " " + info.getsTicketFare();
                        String emptySpaces = getEmptySpaces(sPlugin);
                        sTotal += "\n" +space+srNo + "  " + info.getsTicketNo() + " " + emptySpaces + info.getsTicketFare()+ "\n" +space + info.getsSubRoute();
                    }
                    Log.d("Log","I : "+i+" End : "+end+"Size : "+infoArrayList.size());
                    if (i <= infoArrayList.size()) {
                        if (i + 1 < infoArrayList.size()) {
                            StatementInfo nextInfo = infoArrayList.get(i + 1);
                            if (!(info.getsStatementDate().equals(nextInfo.getsStatementDate()))) {
                                Collection collection = collectionHashMap.get(info.getsStatementDate());
                                if (!collection.isPrinted()) {
                                    sTotal += "\n--------------------------------";
                                    sTotal +="\n"+Total_Seats_Amount+" : ";
                                    sTotal += "\n" + collection.getsTotalTicketAmount();
                                    sTotal +="\n"+Total_Cargo_Amount+" : ";
                                    sTotal += "\n" + collection.getsTotalCargoAmount();
                                    sTotal +="\n"+Grand_Total_Amount+" : ";
                                    sTotal += "\n" + collection.getsTotalAmount();
                                    c++;
                                    collection.setPrinted(true);
                                    collectionHashMap.put(sPrevDate, collection);

                                }
                            }
                        }
                    }
                    if(srNo==infoArrayList.size()){
                        Collection collection = collectionHashMap.get(sPrevDate);
                        if (!collection.isPrinted()) {
                            if (collectionHashMap.size() > 2) {
                                sTotal += "\n--------------------------------";
                                sTotal +="\n"+Total_Seats_Amount+" : ";
                                sTotal += "\n" + collection.getsTotalTicketAmount();
                                sTotal +="\n"+Total_Cargo_Amount+" : ";
                                sTotal += "\n" + collection.getsTotalCargoAmount();
                                sTotal +="\n"+Grand_Total_Amount+" : ";
                                sTotal += "\n" + collection.getsTotalAmount();
                                c++;
                                collection.setPrinted(true);
                                collectionHashMap.put(sPrevDate, collection);
                            }
                        }
                        if (collectionHashMap.size() >= 2) {
                            collection = collectionHashMap.get("GRAND_TOTAL");
                            sTotalRate += "----------------";
                            sTotalRate += "\n"+Total_Seats_Amt+":";
                            sTotalRate += "\n"+collection.getsTotalTicketAmount();
                            sTotalRate += "\n"+Total_Cargo_Amt+":";
                            sTotalRate += "\n"+collection.getsTotalCargoAmount();
                            sTotalRate += "\n"+Grand_Total_Amt+":";
                            sTotalRate += "\n"+collection.getsTotalAmount();
                            sTotalRate += "\n";
                            c++;
                        }
                    }
                    if (srNo % items == 0) {
                        if (!sPage.equals("")) {
                            List<String> pageNo=getCenterText( sPage);
                            sPrint = pageNo.get(0);
                        }
                    } else if (srNo == infoArrayList.size()) {
                        if (!sPage.equals("")) {
                            List<String> pageNo=getCenterText( sPage);
                            sPrint = pageNo.get(0);
                        }
                    }
                }
            }
            sTotal += "\n\n";
            // Every block uses the same parameters, so unlike onPrintS the grand total is printed
            // in the same style as the body. The trailing calls add blank lines after the label,
            // or in its place.
            CsPrinter.printText_FullParm(sAgentStatement,0,0,1,0,false,false);
            CsPrinter.printText_FullParm(sTotal,0,0,1,0,false,false);
            if(!sTotalRate.equals("")){
                CsPrinter.printText_FullParm(sTotalRate+ "\n",0,0,1,0,false,false);
            }
            if (sPrint.equals("")) {
                CsPrinter.printText_FullParm( "\n",0,0,1,0,false,false);
                CsPrinter.printText_FullParm( "\n",0,0,1,0,false,false);
            } else {
                CsPrinter.printText_FullParm( sPrint+"\n\n",0,0,1,0,false,false);
                CsPrinter.printText_FullParm( "\n",0,0,1,0,false,false);
                CsPrinter.printText_FullParm( "\n",0,0,1,0,false,false);
            }
            Log.d("Log","Statement : "+"\n"+sAgentStatement);
            Log.d("Log","Statement Size : "+"\n"+sAgentStatement.length());
            if(!sTotal.equals("")){
                Log.d("Log","Statement : "+"\n"+sTotal);
                Log.d("Log","Statement Size : "+"\n"+sTotal.length());
            }
            Log.d("Log","sTotal : "+"\n"+sTotal.length());
        }catch (Exception e){
            // Any exception, including a date missing from collectionHashMap, is printed and shown
            // as a toast. Blocks already sent stay printed.
            e.printStackTrace();
            Toast.makeText(this, "Error -: "+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same layout as onPrintS, sent through sunmiPrintHelper, with more lines in the first block.
     * Each row there adds a commission line, and each date subtotal adds the three commission
     * totals.
     */
    private void onPrintSunmi() {
        Toast.makeText(AgentStatementActivity.this, "Printing", Toast.LENGTH_SHORT).show();
        try {
            List<String> agentName = getCenterText("Otapp Bus");
            sAgentStatement = sAgentStatement + agentName.get(0);
            List<String> agentStatement = getCenterText(agent_statement);
            for (int i = 0; i < agentStatement.size(); i++) {
                sAgentStatement = sAgentStatement + "\n" + agentStatement.get(i);
            }
            sAgentStatement = sAgentStatement + "\n" + Booking_date + " : " + sDate;
            sAgentStatement = sAgentStatement + "\n" + agent_name + " : " + sName;
            int i;
            srNo = start;
            String sText = "", sTotal = "", sData = "";
            // number of total blocks added so far; after the first one, the rest goes into sText
            int totalsCount = 0;
            for (i = start; i < end; i++) {
                if (i == start) {
                    StatementInfo info = infoArrayList.get(i);
                    sAgentStatement = sAgentStatement + "\n--------------------------------";
                    sAgentStatement = sAgentStatement + "\n" + sTravelDate + " " + info.getsStatementDate();
                    sAgentStatement = sAgentStatement + "\nSNo.     Ticket No           Amt";
                    sAgentStatement = sAgentStatement + "\n--------------------------------";
                }

                if (totalsCount < 1) {
                    StatementInfo info = infoArrayList.get(i);
                    Log.d("Log", "Amount : " + info.getsTicketFare());
                    if (!sPrevDate.equals(info.getsStatementDate())) {
                        if (i != start) {
                            sAgentStatement = sAgentStatement + "\n--------------------------------";
                            sAgentStatement = sAgentStatement + "\n" + sTravelDate + " " + info.getsStatementDate();
                            sAgentStatement = sAgentStatement + "\nSNo.     Ticket No           Amt";
                            sAgentStatement = sAgentStatement + "\n--------------------------------";
                        }
                        srNo = srNo + 1;
                        String serial = getSrNo(srNo + "");
                        String space = getEmptySpaces(serial + srNo + "  " + info.getsTicketNo() + " " + info.getsTicketFare());
                        // Rows in this block take three lines: ticket and fare, then the sub-route
                        // followed by the serial padding, then the commission from getCommission
                        // indented like the serial.
                        sAgentStatement = sAgentStatement + "\n" + serial + srNo + "  " + info.getsTicketNo() + " " + space + info.getsTicketFare() + "\n" + serial + info.getsSubRoute() + serial + "\n" + serial + info.getCommission();
                        sPrevDate = info.getsStatementDate();
                    } else {
                        srNo = srNo + 1;
                        String serial = getSrNo(srNo + "");
                        String space = getEmptySpaces(serial + srNo + "  " + info.getsTicketNo() + " " + info.getsTicketFare());
                        sAgentStatement = sAgentStatement + "\n" + serial + srNo + "  " + info.getsTicketNo() + " " + space + info.getsTicketFare() + "\n" + serial + info.getsSubRoute() + serial + "\n" + serial + info.getCommission();
                    }
                    Log.d("Log", "I : " + i + " End : " + end + "Size : " + infoArrayList.size());
                    if (i <= infoArrayList.size() && (i + 1) < infoArrayList.size()) {
                        StatementInfo nextInfo = infoArrayList.get(i + 1);
                        if (!info.getsStatementDate().equals(nextInfo.getsStatementDate())) {
                            Collection collection = collectionHashMap.get(info.getsStatementDate());
                            if (!collection.isPrinted()) {
                                sAgentStatement = sAgentStatement + "\n--------------------------------";
                                sAgentStatement = sAgentStatement + "\n" + Total_Seats_Amount + " : ";
                                sAgentStatement = sAgentStatement + "\n" + collection.getsTotalTicketAmount();
                                sAgentStatement = sAgentStatement + "\n" + Total_Cargo_Amount + " : ";
                                sAgentStatement = sAgentStatement + "\n" + collection.getsTotalCargoAmount();
                                // These three values are the overall totals from the intent, so
                                // every date subtotal written in this block shows the same
                                // commission figures.
                                sAgentStatement = sAgentStatement + "\n" + Total_latra_amount + " : ";
                                sAgentStatement = sAgentStatement + "\n" + sTotalLatraAmount;
                                sAgentStatement = sAgentStatement + "\n" + Total_Vender_amount + " : ";
                                sAgentStatement = sAgentStatement + "\n" + sTotalVenderAmount;
                                sAgentStatement = sAgentStatement + "\n" + Total_Agent_amount + " : ";
                                sAgentStatement = sAgentStatement + "\n" + sTotalAgentAmount;
                                sAgentStatement = sAgentStatement + "\n" + Grand_Total_Amount + " : ";
                                sAgentStatement = sAgentStatement + "\n" + collection.getsTotalAmount();
                                collection.setPrinted(true);
                                collectionHashMap.put(sPrevDate, collection);
                                totalsCount++;
                            }
                        }
                    }

                    if (srNo == infoArrayList.size()) {
                        Collection collection = collectionHashMap.get(sPrevDate);
                        if (!collection.isPrinted() && collectionHashMap.size() > 2) {
                            sAgentStatement = sAgentStatement + "\n--------------------------------";
                            sAgentStatement = sAgentStatement + "\n" + Total_Seats_Amount + " : ";
                            sAgentStatement = sAgentStatement + "\n" + collection.getsTotalTicketAmount();
                            sAgentStatement = sAgentStatement + "\n" + Total_Cargo_Amount + " : ";
                            sAgentStatement = sAgentStatement + "\n" + collection.getsTotalCargoAmount();
                            // The final date's subtotal in this block also repeats the overall
                            // commission totals from the intent.
                            sAgentStatement = sAgentStatement + "\n" + Total_latra_amount + ":";
                            sAgentStatement = sAgentStatement + "\n" + sTotalLatraAmount;
                            sAgentStatement = sAgentStatement + "\n" + Total_Vender_amount + ":";
                            sAgentStatement = sAgentStatement + "\n" + sTotalVenderAmount;
                            sAgentStatement = sAgentStatement + "\n" + Total_Agent_amount + ":";
                            sAgentStatement = sAgentStatement + "\n" + sTotalAgentAmount;
                            sAgentStatement = sAgentStatement + "\n" + Grand_Total_Amount + " : ";
                            sAgentStatement = sAgentStatement + "\n" + collection.getsTotalAmount();
                            collection.setPrinted(true);
                            collectionHashMap.put(sPrevDate, collection);
                            totalsCount++;
                        }
                        if (collectionHashMap.size() >= 2) {
                            // This grand total mixes sources. The first two commission figures
                            // come from the GRAND_TOTAL entry, while the agent commission and the
                            // grand total come from the intent extras.
                            Collection collection1 = collectionHashMap.get("GRAND_TOTAL");
                            sTotal = sTotal + "----------------";
                            sTotal = sTotal + "\n" + Total_Seats_Amt + ":";
                            sTotal = sTotal + "\n" + collection1.getsTotalTicketAmount();
                            sTotal = sTotal + "\n" + Total_Cargo_Amt + ":";
                            sTotal = sTotal + "\n" + collection1.getsTotalCargoAmount();
                            sTotal = sTotal + "\n" + Total_latra_amount + ":";
                            sTotal = sTotal + "\n" + collection1.getsTotalLatraAmount();
                            sTotal = sTotal + "\n" + Total_Vender_amount + ":";
                            sTotal = sTotal + "\n" + collection1.getsTotalVenderAmount();
                            sTotal = sTotal + "\n" + Total_Agent_amount + ":";
                            sTotal = sTotal + "\n" + sTotalAgentAmount;
                            sTotal = sTotal + "\n" + Grand_Total_Amt + ":";
                            sTotal = sTotal + "\n" + sTotalAmount;
                            sTotal = sTotal + "\n";
                            totalsCount++;
                        }
                    }

                    if (srNo % items == 0) {
                        if (!sPage.equals("")) {
                            List<String> paging = getCenterText(sPage);
                            sData = paging.get(0);
                        }
                    } else if (srNo == infoArrayList.size()) {
                        if (!sPage.equals("")) {
                            List<String> paging = getCenterText(sPage);
                            sData = paging.get(0);
                        }
                    }
                } else {
                    // Rows here have no commission line. Date subtotals still list the overall
                    // commission totals, while the final date's subtotal and the grand total below
                    // use the short three-figure form.
                    StatementInfo info = infoArrayList.get(i);
                    if (!sPrevDate.equals(info.getsStatementDate())) {
                        if (i != start) {
                            sText = sText + "\n--------------------------------";
                            sText = sText + "\n" + sTravelDate + " " + info.getsStatementDate();
                            sText = sText + "\nSNo.     Ticket No           Amt";
                            sText = sText + "\n--------------------------------";
                        }
                        srNo = srNo + 1;
                        String serial = getSrNo(srNo + "");
                        String space = getEmptySpaces(serial + srNo + "  " + info.getsTicketNo() + " " + info.getsTicketFare());
                        sText = sText + "\n" + serial + srNo + "  " + info.getsTicketNo() + " " + space + info.getsTicketFare() + "\n" + serial + info.getsSubRoute();
                        sPrevDate = info.getsStatementDate();
                    } else {
                        srNo = srNo + 1;
                        String serial = getSrNo(srNo + "");
                        String space = getEmptySpaces(serial + srNo + "  " + info.getsTicketNo() + " " + info.getsTicketFare());
                        sText = sText + "\n" + serial + srNo + "  " + info.getsTicketNo() + " " + space + info.getsTicketFare() + "\n" + serial + info.getsSubRoute();
                    }
                    Log.d("Log", "I : " + i + " End : " + end + "Size : " + infoArrayList.size());
                    if (i <= infoArrayList.size() && (i + 1) < infoArrayList.size()) {
                        StatementInfo nextInfo = infoArrayList.get(i + 1);
                        if (!info.getsStatementDate().equals(nextInfo.getsStatementDate())) {
                            Collection collection = collectionHashMap.get(info.getsStatementDate());
                            if (!collection.isPrinted()) {
                                sText = sText + "\n--------------------------------";
                                sText = sText + "\n" + Total_Seats_Amount + " : ";
                                sText = sText + "\n" + collection.getsTotalTicketAmount();
                                sText = sText + "\n" + Total_Cargo_Amount + " : ";
                                sText = sText + "\n" + collection.getsTotalCargoAmount();
                                sText = sText + "\n" + Total_latra_amount + " : ";
                                sText = sText + "\n" + sTotalLatraAmount;
                                sText = sText + "\n" + Total_Vender_amount + " : ";
                                sText = sText + "\n" + sTotalVenderAmount;
                                sText = sText + "\n" + Total_Agent_amount + " : ";
                                sText = sText + "\n" + sTotalAgentAmount;
                                sText = sText + "\n" + Grand_Total_Amount + " : ";
                                sText = sText + "\n" + collection.getsTotalAmount();
                                collection.setPrinted(true);
                                collectionHashMap.put(sPrevDate, collection);
                                totalsCount++;
                            }
                        }
                    }
                    if (srNo == infoArrayList.size()) {
                        Collection collection = collectionHashMap.get(sPrevDate);
                        if (!collection.isPrinted() && collectionHashMap.size() > 2) {
                            sText = sText + "\n--------------------------------";
                            sText = sText + "\n" + Total_Seats_Amount + " : ";
                            sText = sText + "\n" + collection.getsTotalTicketAmount();
                            sText = sText + "\n" + Total_Cargo_Amount + " : ";
                            sText = sText + "\n" + collection.getsTotalCargoAmount();
                            sText = sText + "\n" + Grand_Total_Amount + " : ";
                            sText = sText + "\n" + collection.getsTotalAmount();
                            collection.setPrinted(true);
                            collectionHashMap.put(sPrevDate, collection);
                            totalsCount++;
                        }
                        if (collectionHashMap.size() >= 2) {
                            Collection collection1 = collectionHashMap.get("GRAND_TOTAL");
                            sTotal = sTotal + "----------------";
                            sTotal = sTotal + "\n" + Total_Seats_Amt + ":";
                            sTotal = sTotal + "\n" + collection1.getsTotalTicketAmount();
                            sTotal = sTotal + "\n" + Total_Cargo_Amt + ":";
                            sTotal = sTotal + "\n" + collection1.getsTotalCargoAmount();
                            sTotal = sTotal + "\n" + Grand_Total_Amt + ":";
                            sTotal = sTotal + "\n" + collection1.getsTotalAmount();
                            sTotal = sTotal + "\n";
                            totalsCount++;
                        }
                    }
                    if (srNo % items == 0) {
                        if (!sPage.equals("")) {
                            List<String> paging = getCenterText(sPage);
                            sData = paging.get(0);
                        }
                    } else if (srNo == infoArrayList.size()) {
                        if (!sPage.equals("")) {
                            List<String> paging = getCenterText(sPage);
                            sData = paging.get(0);
                        }
                    }
                }
            }

            sText = sText + "\n\n";
            // All blocks go through printText with identical parameters, in order: main text,
            // later rows, grand total, then either the page label with blank lines or the blank
            // lines alone.
            sunmiPrintHelper.printText(sAgentStatement, 24f, true, false, 0);
            sunmiPrintHelper.printText(sText, 24f, true, false, 0);
            if (!sTotal.equals(""))
                sunmiPrintHelper.printText(sTotal + "\n", 24f, true, false, 0);
            if (sData.equals("")) {
                sunmiPrintHelper.printText("\n", 24f, true, false, 0);
                sunmiPrintHelper.printText("\n", 24f, true, false, 0);
            } else {
                sunmiPrintHelper.printText(sData + "\n\n", 24f, true, false, 0);
                sunmiPrintHelper.printText("\n", 24f, true, false, 0);
                sunmiPrintHelper.printText("\n", 24f, true, false, 0);
            }
            Log.d("Log", "Statement : \n" + sAgentStatement);
            Log.d("Log", "Statement Size : \n" + sAgentStatement.length());
            if (!sText.equals("")) {
                Log.d("Log", "Statement : \n" + sText);
                Log.d("Log", "Statement Size : \n" + sText.length());
            }
            Log.d("Log", "sTotal : \n" + sText.length());
        } catch (Exception e) {
            // Exceptions are caught here, so a failed lookup ends the print with a toast. Blocks
            // already sent remain printed.
            e.printStackTrace();
            Toast.makeText(AgentStatementActivity.this, "Error -: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the progress dialog and hands the work to AsyncTaskStatement, whose onPostExecute
     * closes it. The "Printing" argument is not read by doInBackground.
     */
    private void onPrintQ1Q2() {
        Toast.makeText(AgentStatementActivity.this, "Printing", Toast.LENGTH_SHORT).show();
        AppConstants.showProgressDialog(AgentStatementActivity.this);
        new AsyncTaskStatement().execute("Printing");
    }

    /**
     * Same layout, sent through woyouService, the service bound by connectPrinter. Bold, size 24
     * and alignment 0 are set first. The grand total is printed at size 45, then bold is turned
     * off and size 24 restored for the footer.
     */
    private void onPrintStatementSunmi() {
        try {
            // woyouService must be connected. While it is null, this call throws into the catch
            // and nothing is printed.
            woyouService.sendRAWData(ESCUtil.boldOn(), callback);
            woyouService.setFontSize(24, callback);
            woyouService.setAlignment(0, callback);

            List<String> tempTitles = getCenterText("Otapp Bus");

            sAgentStatement = sAgentStatement + tempTitles.get(0);

            tempTitles = getCenterText(agent_statement);
            for (int j = 0; j < tempTitles.size(); j++) {

                sAgentStatement = sAgentStatement + "\n" + tempTitles.get(j);
            }
            sAgentStatement = sAgentStatement + "\n" + Booking_date + " : " + sDate;
            sAgentStatement = sAgentStatement + "\n" + agent_name + " : " + sName;
            // once a summary block has been written, the remaining rows go to a separate buffer
            int i = 0;
            String sCargoOrder = "";
            String sGrandTotal = "";
            String sSubSummarySignBelow = "";
            srNo = start;
            for (int j = start; j < end; j++) {
                if (i < 1) {

                    final StatementInfo statementInfo = infoArrayList.get(j);

                    if (j == start) {
                        sAgentStatement = sAgentStatement + "\n--------------------------------";
                        sAgentStatement = sAgentStatement + "\n" + sTravelDate + " " + statementInfo.getsStatementDate();
                        sAgentStatement = sAgentStatement + "\nSNo.     Ticket No           Amt";
                        sAgentStatement = sAgentStatement + "\n--------------------------------";
                    }

                    Log.d("Log", "Amount : " + statementInfo.getsTicketFare());

                    if (!sPrevDate.equals(statementInfo.getsStatementDate())) {
                        if (j != start) {
                            sAgentStatement = sAgentStatement + "\n--------------------------------";
                            sAgentStatement = sAgentStatement + "\n" + sTravelDate + " " + statementInfo.getsStatementDate();
                            sAgentStatement = sAgentStatement + "\nSNo.     Ticket No           Amt";
                            sAgentStatement = sAgentStatement + "\n--------------------------------";
                        }
                        // sPrevDate is updated here before the serial is advanced; this order does
                        // not change the text.
                        sPrevDate = statementInfo.getsStatementDate();
                        this.srNo = this.srNo + 1;
                        String sSrNo = getSrNo("" + srNo);
                        String sCase1 = sSrNo + srNo + "  " + statementInfo.getsTicketNo() + " " + statementInfo.getsTicketFare();
                        String sEmpty = getEmptySpaces(sCase1);
                        sAgentStatement = sAgentStatement + "\n" + sSrNo + srNo + "  " + statementInfo.getsTicketNo() + " " + sEmpty + statementInfo.getsTicketFare() + "\n" + sSrNo + statementInfo.getsSubRoute();

                    } else {
                        this.srNo = this.srNo + 1;
                        String sSrNo = getSrNo("" + srNo);
                        String sCase2 = sSrNo + srNo + "  " + statementInfo.getsTicketNo() + " " + statementInfo.getsTicketFare();
                        String sEmpty = getEmptySpaces(sCase2);
                        sAgentStatement = sAgentStatement + "\n" + sSrNo + srNo + "  " + statementInfo.getsTicketNo() + " " + sEmpty + statementInfo.getsTicketFare() + "\n" + sSrNo + statementInfo.getsSubRoute();
                    }

                    Log.d("Log", "I : " + j + " End : " + end + "Size : " + infoArrayList.size());

                    // The lookahead past end lets a date whose last row closes the page get its
                    // subtotal on this page.
                    if (j <= infoArrayList.size()) {
                        if (j + 1 < infoArrayList.size()) {
                            final StatementInfo tempStatementInfo = infoArrayList.get(j + 1);
                            if (!statementInfo.getsStatementDate().equals(tempStatementInfo.getsStatementDate())) {
                                Collection c1 = collectionHashMap.get(statementInfo.getsStatementDate());
                                if (!c1.isPrinted()) {
                                    sAgentStatement = sAgentStatement + "\n--------------------------------";
                                    sAgentStatement = sAgentStatement + "\n" + Total_Seats_Amount + " : ";
                                    sAgentStatement = sAgentStatement + "\n" + c1.getsTotalTicketAmount();
                                    sAgentStatement = sAgentStatement + "\n" + Total_Cargo_Amount + " : ";
                                    sAgentStatement = sAgentStatement + "\n" + c1.getsTotalCargoAmount();
                                    sAgentStatement = sAgentStatement + "\n" + Grand_Total_Amount + " : ";
                                    sAgentStatement = sAgentStatement + "\n" + c1.getsTotalAmount();
                                    c1.setPrinted(true);
                                    collectionHashMap.put(sPrevDate, c1);
                                    i++;
                                }
                            }
                        }
                    }

                    // At the list's final row, the last date's subtotal needs more than two map
                    // entries, and the grand total needs at least two.
                    if (srNo == infoArrayList.size()) {
                        Collection c = collectionHashMap.get(sPrevDate);
                        if (!c.isPrinted() && collectionHashMap.size() > 2) {
                            sAgentStatement = sAgentStatement + "\n--------------------------------";
                            sAgentStatement = sAgentStatement + "\n" + Total_Seats_Amount + " : ";
                            sAgentStatement = sAgentStatement + "\n" + c.getsTotalTicketAmount();
                            sAgentStatement = sAgentStatement + "\n" + Total_Cargo_Amount + " : ";
                            sAgentStatement = sAgentStatement + "\n" + c.getsTotalCargoAmount();
                            sAgentStatement = sAgentStatement + "\n" + Grand_Total_Amount + " : ";
                            sAgentStatement = sAgentStatement + "\n" + c.getsTotalAmount();
                            c.setPrinted(true);
                            collectionHashMap.put(sPrevDate, c);
                            i++;
                        }

                        if (collectionHashMap.size() >= 2) {
                            Collection cGrand = collectionHashMap.get("GRAND_TOTAL");
                            sGrandTotal = sGrandTotal + "----------------";
                            sGrandTotal = sGrandTotal + "\n" + Total_Seats_Amt + ":";
                            sGrandTotal = sGrandTotal + "\n" + cGrand.getsTotalTicketAmount();
                            sGrandTotal = sGrandTotal + "\n" + Total_Cargo_Amt + ":";
                            sGrandTotal = sGrandTotal + "\n" + cGrand.getsTotalCargoAmount();
                            sGrandTotal = sGrandTotal + "\n" + Grand_Total_Amt + ":";
                            sGrandTotal = sGrandTotal + "\n" + cGrand.getsTotalAmount();
                            sGrandTotal = sGrandTotal + "\n";
                            i++;
                        }

                    }

                    // The footer label is set when the row completes a page or ends the list.
                    if (this.srNo % items == 0) {
                        if (!sPage.equals("")) {

                            tempTitles = getCenterText(sPage);

                            sSubSummarySignBelow = tempTitles.get(0);

                        }
                    } else if (this.srNo == infoArrayList.size()) {
                        if (!sPage.equals("")) {

                            tempTitles = getCenterText(sPage);

                            sSubSummarySignBelow = tempTitles.get(0);
                        }
                    }

                } else {
                    // Rows after the first total block use the same layout and are collected in
                    // sCargoOrder.
                    final StatementInfo statementInfo = infoArrayList.get(j);

                    if (!sPrevDate.equals(statementInfo.getsStatementDate())) {
                        if (j != start) {
                            sCargoOrder = sCargoOrder + "\n--------------------------------";
                            sCargoOrder = sCargoOrder + "\n" + sTravelDate + " " + statementInfo.getsStatementDate();
                            sCargoOrder = sCargoOrder + "\nSNo.     Ticket No           Amt";
                            sCargoOrder = sCargoOrder + "\n--------------------------------";
                        }
                        sPrevDate = statementInfo.getsStatementDate();
                        this.srNo = this.srNo + 1;
                        String sSrNo = getSrNo("" + srNo);
                        String sCase1 = sSrNo + srNo + "  " + statementInfo.getsTicketNo() + " " + statementInfo.getsTicketFare();
                        String sEmpty = getEmptySpaces(sCase1);
                        sCargoOrder = sCargoOrder + "\n" + sSrNo + srNo + "  " + statementInfo.getsTicketNo() + " " + sEmpty + statementInfo.getsTicketFare() + "\n" + sSrNo + statementInfo.getsSubRoute();

                    } else {
                        this.srNo = this.srNo + 1;
                        String sSrNo = getSrNo("" + srNo);
                        String sCase2 = sSrNo + srNo + "  " + statementInfo.getsTicketNo() + " " + statementInfo.getsTicketFare();
                        String sEmpty = getEmptySpaces(sCase2);
                        sCargoOrder = sCargoOrder + "\n" + sSrNo + srNo + "  " + statementInfo.getsTicketNo() + " " + sEmpty + statementInfo.getsTicketFare() + "\n" + sSrNo + statementInfo.getsSubRoute();
                    }

                    Log.d("Log", "I : " + j + " End : " + end + "Size : " + infoArrayList.size());

                    if (j <= infoArrayList.size()) {
                        if (j + 1 < infoArrayList.size()) {
                            final StatementInfo tempStatementInfo = infoArrayList.get(j + 1);
                            if (!statementInfo.getsStatementDate().equals(tempStatementInfo.getsStatementDate())) {
                                Collection c1 = collectionHashMap.get(statementInfo.getsStatementDate());
                                if (!c1.isPrinted()) {
                                    sCargoOrder = sCargoOrder + "\n--------------------------------";
                                    sCargoOrder = sCargoOrder + "\n" + Total_Seats_Amount + " : ";
                                    sCargoOrder = sCargoOrder + "\n" + c1.getsTotalTicketAmount();
                                    sCargoOrder = sCargoOrder + "\n" + Total_Cargo_Amount + " : ";
                                    sCargoOrder = sCargoOrder + "\n" + c1.getsTotalCargoAmount();
                                    sCargoOrder = sCargoOrder + "\n" + Grand_Total_Amount + " : ";
                                    sCargoOrder = sCargoOrder + "\n" + c1.getsTotalAmount();
                                    c1.setPrinted(true);
                                    collectionHashMap.put(sPrevDate, c1);
                                    i++;
                                }
                            }
                        }
                    }

                    if (srNo == infoArrayList.size()) {
                        Collection c = collectionHashMap.get(sPrevDate);
                        if (!c.isPrinted() && collectionHashMap.size() > 2) {
                            sCargoOrder = sCargoOrder + "\n--------------------------------";
                            sCargoOrder = sCargoOrder + "\n" + Total_Seats_Amount + " : ";
                            sCargoOrder = sCargoOrder + "\n" + c.getsTotalTicketAmount();
                            sCargoOrder = sCargoOrder + "\n" + Total_Cargo_Amount + " : ";
                            sCargoOrder = sCargoOrder + "\n" + c.getsTotalCargoAmount();
                            sCargoOrder = sCargoOrder + "\n" + Grand_Total_Amount + " : ";
                            sCargoOrder = sCargoOrder + "\n" + c.getsTotalAmount();
                            c.setPrinted(true);
                            collectionHashMap.put(sPrevDate, c);
                            i++;
                        }

                        if (collectionHashMap.size() >= 2) {
                            Collection cGrand = collectionHashMap.get("GRAND_TOTAL");
                            sGrandTotal = sGrandTotal + "----------------";
                            sGrandTotal = sGrandTotal + "\n" + Total_Seats_Amt + ":";
                            sGrandTotal = sGrandTotal + "\n" + cGrand.getsTotalTicketAmount();
                            sGrandTotal = sGrandTotal + "\n" + Total_Cargo_Amt + ":";
                            sGrandTotal = sGrandTotal + "\n" + cGrand.getsTotalCargoAmount();
                            sGrandTotal = sGrandTotal + "\n" + Grand_Total_Amt + ":";
                            sGrandTotal = sGrandTotal + "\n" + cGrand.getsTotalAmount();
                            sGrandTotal = sGrandTotal + "\n";
                            i++;
                        }

                    }

                    if (this.srNo % items == 0) {
                        if (!sPage.equals("")) {

                            tempTitles = getCenterText(sPage);

                            sSubSummarySignBelow = tempTitles.get(0);

                        }
                    } else if (this.srNo == infoArrayList.size()) {
                        if (!sPage.equals("")) {

                            tempTitles = getCenterText(sPage);

                            sSubSummarySignBelow = tempTitles.get(0);
                        }
                    }
                }

            }

            sCargoOrder = sCargoOrder + "\n\n";


            // The main text and the later rows print in the style set at the start; the
            // grand-total style applies only to its own block.
            woyouService.printText(sAgentStatement, callback);
            woyouService.printText(sCargoOrder, callback);
            if (!sGrandTotal.equals("")) {
                woyouService.sendRAWData(ESCUtil.boldOn(), callback);
                woyouService.setFontSize(45, callback);
                woyouService.setAlignment(0, callback);
                woyouService.printText(sGrandTotal + "\n", callback);
            }
            if (sSubSummarySignBelow.equals("")) {
                woyouService.sendRAWData(ESCUtil.boldOff(), callback);
                woyouService.setFontSize(24, callback);
                woyouService.setAlignment(0, callback);
                woyouService.printText("\n\n\n\n", callback);
            } else {
                woyouService.sendRAWData(ESCUtil.boldOff(), callback);
                woyouService.setFontSize(24, callback);
                woyouService.setAlignment(0, callback);
                woyouService.printText(sSubSummarySignBelow + "\n\n", callback);
                woyouService.printText("\n\n\n\n", callback);
            }

            Log.d("Log", "Statement : \n" + sAgentStatement);
            Log.d("Log", "Statement Size : \n" + sAgentStatement.length());
            if (!sCargoOrder.equals("")) {
                Log.d("Log", "Statement : \n" + sCargoOrder);
                Log.d("Log", "Statement Size : \n" + sCargoOrder.length());
            }
            Log.d("Log", "sTotal : \n" + sCargoOrder.length());
        } catch (Exception e) {
            // A RemoteException or a missing key ends the print here with a toast. Blocks already
            // sent stay printed.
            e.printStackTrace();
            Toast.makeText(this, "Error -: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Works differently from the other layouts. Each line goes to printer as soon as it is built,
     * and sAgentStatement keeps a copy only for the log. A date's subtotal is written when the
     * next date begins, rather than by looking ahead.
     */
    private void onPrintStatement() {
        try {
            List<String> tempTitles = getCenterText("Otapp Bus");

            // Unlike the other methods, each header line is sent with its own printText call.
            printer.printText(tempTitles.get(0), 1, false);
            sAgentStatement = sAgentStatement + tempTitles.get(0);

            tempTitles = getCenterText(agent_statement);
            for (int j = 0; j < tempTitles.size(); j++) {
                printer.printText(tempTitles.get(j), 1, false);
                sAgentStatement = sAgentStatement + "\n" + tempTitles.get(j);
            }
            sAgentStatement = sAgentStatement + "\n" + Booking_date + " : " + sDate;
            sAgentStatement = sAgentStatement + "\n" + agent_name + " : " + sName;

            printer.printText(Booking_date + " : " + sDate, 1, false);
            printer.printText(agent_name + " : " + sName, 1, false);

            srNo = start;
            // sDateTmp is local and starts empty, so the page's first row always opens a date
            // section. Unlike sPrevDate, no earlier print affects where sections start.
            String sDateTmp = "";
            for (int k = start; k < end; k++) {
                final StatementInfo statementInfo = infoArrayList.get(k);
                if (!sDateTmp.equals(statementInfo.getsStatementDate())) {
                    // An empty sDateTmp means no earlier date on this page, so no subtotal is due
                    // yet.
                    if (!sDateTmp.equals("")) {
                        Collection c = collectionHashMap.get(sDateTmp);
                        if (!c.isPrinted()) {
                            sAgentStatement = sAgentStatement + "\n--------------------------------";
                            sAgentStatement = sAgentStatement + "\n" + Total_Seats_Amount + " : ";
                            sAgentStatement = sAgentStatement + "\n" + c.getsTotalTicketAmount();
                            sAgentStatement = sAgentStatement + "\n" + Total_Cargo_Amount + " : ";
                            sAgentStatement = sAgentStatement + "\n" + c.getsTotalCargoAmount();
                            sAgentStatement = sAgentStatement + "\n" + Grand_Total_Amount + " : ";
                            sAgentStatement = sAgentStatement + "\n" + c.getsTotalAmount();

                            printer.printText("--------------------------------", 1, false);
                            printer.printText(Total_Seats_Amount + " : ", 1, false);
                            printer.printText(c.getsTotalTicketAmount(), 1, false);
                            printer.printText(Total_Cargo_Amount + " : ", 1, false);
                            printer.printText(c.getsTotalCargoAmount(), 1, false);
                            printer.printText(Grand_Total_Amount + " : ", 1, false);
                            printer.printText(c.getsTotalAmount(), 1, false);
                            c.setPrinted(true);
                            collectionHashMap.put(sDateTmp, c);
                        }
                    }

                    sAgentStatement = sAgentStatement + "\n--------------------------------";
                    printer.printText("--------------------------------", 1, false);
                    sAgentStatement = sAgentStatement + "\n" + sTravelDate + " " + statementInfo.getsStatementDate();
                    printer.printText(sTravelDate + " " + statementInfo.getsStatementDate(), 1, false);
                    printer.printText("--------------------------------", 1, false);
                    printer.printText("SNo.     Ticket No           Amt", 1, false);
                    sAgentStatement = sAgentStatement + "\nSNo.     Ticket No           Amt";
                    sAgentStatement = sAgentStatement + "\n--------------------------------";
                    printer.printText("--------------------------------", 1, false);
                    sDateTmp = statementInfo.getsStatementDate();
                    this.srNo = this.srNo + 1;
                    String sSrNo = getSrNo("" + srNo);
                    // The padding depends only on the fare, so the fare sits right-aligned on its
                    // own line: "15000" gets 27 spaces.
                    String sEmpty = getEmptySpaces(statementInfo.getsTicketFare());

                    sAgentStatement = sAgentStatement + "\n" + sSrNo + srNo + "  " + statementInfo.getsTicketNo() + "\n" + sEmpty + statementInfo.getsTicketFare();
                    // The printed row has three lines and a Sub_route label; the logged copy above
                    // leaves out the sub-route.
                    printer.printText(sSrNo + srNo + "  " + statementInfo.getsTicketNo() + "\n    " + Sub_route + " " + statementInfo.getsSubRoute() + "\n" + sEmpty + statementInfo.getsTicketFare(), 1, false);

                } else {
                    this.srNo = this.srNo + 1;
                    String sSrNo = getSrNo("" + srNo);
                    String sEmpty = getEmptySpaces(statementInfo.getsTicketFare());

                    sAgentStatement = sAgentStatement + "\n" + sSrNo + srNo + "  " + statementInfo.getsTicketNo() + "\n" + sEmpty + statementInfo.getsTicketFare();
                    printer.printText(sSrNo + srNo + "  " + statementInfo.getsTicketNo() + "\n    " + Sub_route + " " + statementInfo.getsSubRoute() + "\n" + sEmpty + statementInfo.getsTicketFare(), 1, false);

                }

                // At the final row of the list, the last date's subtotal is written if still
                // pending, with no map-size condition in this method.
                if (this.srNo == infoArrayList.size()) {

                    Collection c = collectionHashMap.get(sDateTmp);
                    if (!c.isPrinted()) {
                        sAgentStatement = sAgentStatement + "\n--------------------------------";
                        sAgentStatement = sAgentStatement + "\n" + Total_Seats_Amount + " : ";
                        sAgentStatement = sAgentStatement + "\n" + c.getsTotalTicketAmount();
                        sAgentStatement = sAgentStatement + "\n" + Total_Cargo_Amount + " : ";
                        sAgentStatement = sAgentStatement + "\n" + c.getsTotalCargoAmount();
                        sAgentStatement = sAgentStatement + "\n" + Grand_Total_Amount + " : ";
                        sAgentStatement = sAgentStatement + "\n" + c.getsTotalAmount();
                        printer.printText(Total_Seats_Amount + " : ", 1, false);
                        printer.printText(c.getsTotalTicketAmount(), 1, false);
                        printer.printText(Total_Cargo_Amount + " :", 1, false);
                        printer.printText(c.getsTotalCargoAmount(), 1, false);
                        printer.printText(Grand_Total_Amount + " : ", 1, false);
                        printer.printText(c.getsTotalAmount(), 1, false);
                        c.setPrinted(true);
                        collectionHashMap.put(sDateTmp, c);
                    }

                    // The grand total here depends on statementArrayList having more than two
                    // entries, not on the map size. Its label and value lines use 2 instead of 1
                    // as the second argument.
                    if (statementArrayList.size() > 2) {
                        Collection cGrand = collectionHashMap.get("GRAND_TOTAL");
                        sAgentStatement = sAgentStatement + "\n--------------------------------";
                        sAgentStatement = sAgentStatement + "\n" + Total_Seats_Amount + " : ";
                        sAgentStatement = sAgentStatement + "\n" + cGrand.getsTotalTicketAmount();
                        sAgentStatement = sAgentStatement + "\n" + Total_Cargo_Amount + " : ";
                        sAgentStatement = sAgentStatement + "\n" + cGrand.getsTotalCargoAmount();
                        sAgentStatement = sAgentStatement + "\n" + Grand_Total_Amount + " : ";
                        sAgentStatement = sAgentStatement + "\n" + cGrand.getsTotalAmount();

                        printer.printText("--------------------------------", 1, false);
                        printer.printText(Total_Seats_Amount + " : ", 2, false);
                        printer.printText(cGrand.getsTotalTicketAmount(), 2, false);
                        printer.printText(Total_Cargo_Amount + " : ", 2, false);
                        printer.printText(cGrand.getsTotalCargoAmount(), 2, false);
                        printer.printText(Grand_Total_Amount + " : ", 2, false);
                        printer.printText(cGrand.getsTotalAmount(), 2, false);
                    }

                }

                // Three empty printText calls put space before the page label when a page or the
                // list ends.
                if (this.srNo % items == 0) {
                    printer.printText("");
                    printer.printText("");
                    printer.printText("");
                    if (!sPage.equals("")) {

                        tempTitles = getCenterText(sPage);

                        sAgentStatement = sAgentStatement + "\n\n\n" + tempTitles.get(0);

                        printer.printText(tempTitles.get(0), 1, false);
                    }

                } else if (this.srNo == infoArrayList.size()) {
                    printer.printText("");
                    printer.printText("");
                    printer.printText("");

                    if (!sPage.equals("")) {

                        tempTitles = getCenterText(sPage);

                        sAgentStatement = sAgentStatement + "\n\n\n" + tempTitles.get(0);

                        printer.printText(tempTitles.get(0), 1, false);
                    }

                }
            }
            // Three newline calls feed paper after the last row of the page.
            printer.printText("\n");
            printer.printText("\n");
            printer.printText("\n");

            Log.d("Log", "Statement : \n" + sAgentStatement);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Error -: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the statement as tagged text for the ESC/POS printer library and returns the printer
     * object carrying it. Within this method, the local printer hides the Printer field.
     */
    public AsyncEscPosPrinter getAsyncEscPosPrinter(DeviceConnection printerConnection) {
        int count = 0;
        AsyncEscPosPrinter printer = new AsyncEscPosPrinter(printerConnection, 203, 48f, 32);
        String sStatement = "", sPageing = "", sTotal = "";
        try {
            srNo = start;
            Collection collection = null;
            for (int i = start; i < end; i++) {
                // The title, heading, date and agent lines are not added here; the return
                // statement puts them in front of sAgentStatement.
                if (i == start) {
                    StatementInfo info = infoArrayList.get(i);
                    sAgentStatement += "--------------------------------\n";
                    sAgentStatement += "[L]" + sTravelDate + " " + info.getsStatementDate() + "\n";
                    sAgentStatement += "[L]" + "SNo.     Ticket No           Amt" + "\n";
                    sAgentStatement += "--------------------------------\n";
                }
                // count counts the total blocks. After the first block, rows go to sStatement
                // instead of sAgentStatement.
                if (count < 1) {
                    StatementInfo info = infoArrayList.get(i);
                    Log.d("Log", "Amount : " + info.getsTicketFare());
                    // The same-date case is tested first, the reverse of onPrintS, with the same
                    // output. Rows end with a newline rather than starting with one, since this
                    // text is assembled line by line.
                    if (sPrevDate.equals(info.getsStatementDate())) {
                        srNo++;
                        String sSrNo = getSrNo("" + srNo);
                        String str = getEmptySpaces(sSrNo + srNo + "  " + info.getsTicketNo() + " " + info.getsTicketFare());
                        sAgentStatement += "[L]" + sSrNo + srNo + "  " + info.getsTicketNo() + " " + str + info.getsTicketFare() + "\n" + sSrNo + info.getsSubRoute() + "\n";
                    } else {
                        if (i != start) {
                            sAgentStatement += "--------------------------------\n";
                            sAgentStatement += "[L]" + sTravelDate + " " + info.getsStatementDate() + "\n";
                            sAgentStatement += "[L]" + "SNo.     Ticket No           Amt" + "\n";
                            sAgentStatement += "--------------------------------\n";
                        }
                        srNo++;
                        String sSrNo = getSrNo("" + srNo);
                        String str = getEmptySpaces(sSrNo + srNo + "  " + info.getsTicketNo() + " " + info.getsTicketFare());
                        sAgentStatement += "[L]" + sSrNo + srNo + "  " + info.getsTicketNo() + " " + str + info.getsTicketFare() + "\n" + sSrNo + info.getsSubRoute() + "\n";
                        sPrevDate = info.getsStatementDate();
                    }
                    Log.d("Log", "I : " + i + " End : " + end + "Size : " + infoArrayList.size());
                    if (i <= infoArrayList.size()) {
                        if ((i + 1) < infoArrayList.size()) {
                            StatementInfo info1 = infoArrayList.get(i + 1);
                            // A subtotal is added when the next row, even one past end, has
                            // another date. The printed flag limits it to once per date per print.
                            if (!info.getsStatementDate().equals(info1.getsStatementDate())) {
                                collection = collectionHashMap.get(info.getsStatementDate());
                                if (!collection.isPrinted()) {
                                    sAgentStatement += "[L]" + "--------------------------------" + "\n";
                                    sAgentStatement += "[L]" + Total_Seats_Amount + " : " + "\n";
                                    sAgentStatement += "[L]" + collection.getsTotalTicketAmount() + "\n";
                                    sAgentStatement += "[L]" + Total_Cargo_Amount + " : " + "\n";
                                    sAgentStatement += "[L]" + collection.getsTotalCargoAmount() + "\n";
                                    sAgentStatement += "[L]" + Grand_Total_Amount + " : " + "\n";
                                    sAgentStatement += "[L]" + collection.getsTotalAmount() + "\n";
                                    collection.setPrinted(true);
                                    collectionHashMap.put(sPrevDate, collection);
                                    count++;
                                }
                            }
                        }
                    }
                    // At the list's final row, the last date's subtotal is added when it is
                    // unprinted and the map has more than two entries. The grand total is added
                    // when the map has two or more.
                    if (srNo == infoArrayList.size()) {
                        collection = collectionHashMap.get(sPrevDate);
                        if (!collection.isPrinted()) {
                            if (collectionHashMap.size() > 2) {
                                sAgentStatement += "[L]" + "--------------------------------" + "\n";
                                sAgentStatement += "[L]" + Total_Seats_Amount + " : " + "\n";
                                sAgentStatement += "[L]" + collection.getsTotalTicketAmount() + "\n";
                                sAgentStatement += "[L]" + Total_Cargo_Amount + " : " + "\n";
                                sAgentStatement += "[L]" + collection.getsTotalCargoAmount() + "\n";
                                sAgentStatement += "[L]" + Grand_Total_Amount + " : " + "\n";
                                sAgentStatement += "[L]" + collection.getsTotalAmount() + "\n";
                                collection.setPrinted(true);
                                collectionHashMap.put(sPrevDate, collection);
                                count++;
                            }
                        }
                        if (collectionHashMap.size() >= 2) {
                            final Collection col = collectionHashMap.get("GRAND_TOTAL");
                            sTotal += "----------------" + "\n";
                            sTotal += "[L]" + Total_Seats_Amt + ":" + "\n";
                            sTotal += "[L]" + col.getsTotalTicketAmount() + "\n";
                            sTotal += "[L]" + Total_Cargo_Amt + ":" + "\n";
                            sTotal += "[L]" + col.getsTotalCargoAmount() + "\n";
                            sTotal += "[L]" + Grand_Total_Amt + ":" + "\n";
                            sTotal += "[L]" + col.getsTotalAmount() + "\n";
                            sTotal += "[L]" + "\n";
                            count++;
                        }
                    }
                    // [C] precedes the page label where the other layouts centre it with
                    // getCenterText.
                    if (srNo % items == 0) {
                        if (!sPage.equals("")) {
                            sPageing = "[C]" + sPage + "\n";
                        }
                    } else {
                        if (srNo == infoArrayList.size()) {
                            if (!sPage.equals("")) {
                                sPageing = "[C]" + sPage + "\n";
                            }
                        }
                    }
                } else {
                    // Reached once a total block has been added. Rows use the same layout and are
                    // collected in sStatement.
                    StatementInfo info = infoArrayList.get(i);
                    if (sPrevDate.equals(info.getsStatementDate())) {
                        srNo++;
                        String sSrNo = getSrNo("" + srNo);
                        String str = getEmptySpaces(sSrNo + srNo + "  " + info.getsTicketNo() + " " + info.getsTicketFare());
                        sStatement += "[L]" + sSrNo + srNo + "  " + info.getsTicketNo() + " " + str + info.getsTicketFare() + "\n" + sSrNo + info.getsSubRoute() + "\n";
                    } else {
                        if (i != start) {
                            sStatement += "[L]" + "--------------------------------" + "\n";
                            sStatement += "[L]" + sTravelDate + " " + info.getsStatementDate() + "\n";
                            sStatement += "[L]" + "SNo.     Ticket No           Amt" + "\n";
                            sStatement += "[L]" + "--------------------------------" + "\n";
                        }
                        srNo++;
                        String sSrNo = getSrNo("" + srNo);
                        String str = getEmptySpaces(sSrNo + srNo + "  " + info.getsTicketNo() + " " + info.getsTicketFare());
                        sStatement += "[L]" + sSrNo + srNo + "  " + info.getsTicketNo() + " " + str + info.getsTicketFare() + "\n" + sSrNo + info.getsSubRoute() + "\n";
                        sPrevDate = info.getsStatementDate();
                    }
                    Log.d("Log", "I : " + i + " End : " + end + "Size : " + infoArrayList.size());
                    if (i <= infoArrayList.size()) {
                        if ((i + 1) < infoArrayList.size()) {
                            StatementInfo info1 = infoArrayList.get(i + 1);
                            if (!info.getsStatementDate().equals(info1.getsStatementDate())) {
                                collection = collectionHashMap.get(info.getsStatementDate());
                                if (!collection.isPrinted()) {
                                    sStatement += "[L]" + "--------------------------------" + "\n";
                                    sStatement += "[L]" + Total_Seats_Amount + " : " + "\n";
                                    sStatement += "[L]" + collection.getsTotalTicketAmount() + "\n";
                                    sStatement += "[L]" + Total_Cargo_Amount + " : " + "\n";
                                    sStatement += "[L]" + collection.getsTotalCargoAmount() + "\n";
                                    sStatement += "[L]" + Grand_Total_Amount + " : " + "\n";
                                    sStatement += "[L]" + collection.getsTotalAmount() + "\n";
                                    collection.setPrinted(true);
                                    collectionHashMap.put(sPrevDate, collection);
                                    count++;
                                }
                            }
                        }
                    }
                    if (srNo == infoArrayList.size()) {
                        collection = collectionHashMap.get(sPrevDate);
                        if (!collection.isPrinted()) {
                            if (collectionHashMap.size() > 2) {
                                sStatement += "[L]" + "--------------------------------" + "\n";
                                sStatement += "[L]" + Total_Seats_Amount + " : " + "\n";
                                sStatement += "[L]" + collection.getsTotalTicketAmount() + "\n";
                                sStatement += "[L]" + Total_Cargo_Amount + " : " + "\n";
                                sStatement += "[L]" + collection.getsTotalCargoAmount() + "\n";
                                sStatement += "[L]" + Grand_Total_Amount + " : " + "\n";
                                sStatement += "[L]" + collection.getsTotalAmount() + "\n";
                                collection.setPrinted(true);
                                collectionHashMap.put(sPrevDate, collection);
                                count++;
                            }
                        }
                        if (collectionHashMap.size() >= 2) {
                            final Collection col = collectionHashMap.get("GRAND_TOTAL");
                            sTotal += "----------------" + "\n";
                            sTotal += "[L]" + Total_Seats_Amt + ":" + "\n";
                            sTotal += "[L]" + col.getsTotalTicketAmount() + "\n";
                            sTotal += "[L]" + Total_Cargo_Amt + ":" + "\n";
                            sTotal += "[L]" + col.getsTotalCargoAmount() + "\n";
                            sTotal += "[L]" + Grand_Total_Amt + ":" + "\n";
                            sTotal += "[L]" + col.getsTotalAmount() + "\n";
                            sTotal += "[L]" + "\n";
                            count++;
                        }
                    }
                    if (srNo % items == 0) {
                        if (!sPage.equals("")) {
                            sPageing = "[C]" + sPage + "\n";
                        }
                    } else {
                        if (srNo == infoArrayList.size()) {
                            if (!sPage.equals("")) {
                                sPageing = "[C]" + sPage + "\n";
                            }
                        }
                    }
                }
            }
            // Adds a blank line after the later rows before the blocks are combined.
            sStatement = sStatement + "\n";
            if (!sStatement.equals("")) {
                Log.d("Log", "Statement : " + "\n" + sStatement);
                Log.d("Log", "Statement Size : " + "\n" + sStatement.length());
            }
            Log.d("Log", "sTotal : " + "\n" + sStatement.length());
        } catch (Exception e) {
            // On an exception the method still returns the printer with whatever text was built,
            // so a partial statement can be printed.
            Toast.makeText(this, "Error - " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        // Final order: title and heading, booking date and agent, first block, later rows, grand
        // total, page label, then two empty lines.
        return printer.addTextToPrint("[C]Otapp Bus" + "\n"
                + "[C]" + agent_statement + "\n"
                + "[L]" + Booking_date + " : " + sDate + "\n"
                + "[L]" + agent_name + " : " + sName + "\n"
                + "[L]" + sAgentStatement + "\n"
                + "[L]" + sStatement + "\n"
                + "[L]" + sTotal + "\n"
                + "[L]" + sPageing + "\n"
                + "[L]" + "\n"
                + "[L]" + "\n");
    }

    /**
     * Builds a command byte array around the GBK bytes of msg and three layout parameters. It
     * returns null when a parameter is out of range or GBK is unavailable.
     */
    public static byte[] getBarCommand(String msg, int leftmargin, int hight, int width) {
        byte[] bt = null;
        // The non-short-circuit | evaluates every comparison. Any leftmargin outside 0 to 19,
        // hight outside 0 to 3 or width outside 1 to 8 returns null.
        if ((leftmargin < 0) | (leftmargin > 19) | (hight < 0) | (hight > 3) | (width < 1) | (width > 8)) {
            return bt;
        }
        try {
            // The payload length counts GBK bytes, not characters.
            bt = (msg).getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
        // Seven header bytes precede the payload: a fixed two-byte prefix, the three parameters,
        // then the payload length with the low byte first. Example: 300 bytes give 44 then 1. A
        // payload longer than 65535 bytes keeps only the low 16 bits of its length.
        byte[] command = new byte[7 + bt.length];
        command[0] = 0x1B;
        command[1] = 'Z';
        command[2] = (byte) leftmargin;
        command[3] = (byte) hight;
        command[4] = (byte) width;
        command[5] = (byte) (bt.length & 0xff);
        command[6] = (byte) ((bt.length & 0xff00) >> 8);
        System.arraycopy(bt, 0, command, 7, bt.length);

        return command;
    }

    /**
     * Streams a drawable as raster rows to the Bluetooth output stream, so mbtOutputStream must
     * already be open. It sleeps between steps and blocks the calling thread for seconds.
     */
    public void printLogoImage() throws InterruptedException, IOException {

        //Convert the image into a printable array
        Bitmap image = BitmapFactory.decodeResource(getResources(),
                R.drawable.otapp_new_logo_bt);
        GetPrintableImage printableImage = new GetPrintableImage();
        // GetPrintableImage returns the converted pixels as one array and reports its width and
        // height. The array is read row by row, iWidth values per row.
        int[] intarr = printableImage.GetPrintableArray(AgentStatementActivity.this, 96, image);
        int iHeight = printableImage.getPrintHeight();
        int iWidth = printableImage.getPrintWidth();
        Thread.sleep(1000);
        byte[] bytarr = new byte[254];
        int iLen = 0;
        // Five header bytes: a fixed two-byte prefix, the width, then the height split into high
        // and low bytes. A 300-row image gives 1 and 44. The width is cast to a byte, so only its
        // low 8 bits are sent.
        bytarr[iLen++] = (byte) 0x1b;
        bytarr[iLen++] = (byte) 0x23;
        bytarr[iLen++] = (byte) iWidth;
        bytarr[iLen++] = (byte) (iHeight / 256);
        bytarr[iLen++] = (byte) (iHeight % 256);
        // bytarr.length - (bytarr.length - iLen) equals iLen, so exactly the five header bytes are
        // written.
        mbtOutputStream.write(bytarr, 0, bytarr.length
                - (bytarr.length - iLen));
        int ipos = 0;
        Log.d("Log", "Height : " + iHeight);
        Log.d("Log", "Weight : " + iWidth);
        for (int ii = 0; ii < iHeight; ii = ii + 1) {
            for (int jj = 0; jj < iWidth; jj++) {
                // bytarr is reused as the row buffer, so iWidth must not exceed its 254 bytes.
                // Each int keeps only its low 8 bits.
                bytarr[jj] = (byte) intarr[ipos++];
            }
            Log.d("Log", "Image Data : " + bytarr);
            mbtOutputStream.write(bytarr, 0, iWidth);
            // The method sleeps 20 ms per row plus one second before and one after, so a 300-row
            // image sleeps 300 * 20 + 2000 = 8000 ms in all.
            Thread.sleep(20);
        }
        Thread.sleep(1000);
        System.out.println("written to port : ");
        mbtOutputStream.flush();
    }

    /**
     * Same protocol as printLogoImage, for a caller's bitmap. setHeight and setWidth change that
     * bitmap itself to 100 by 100 before conversion.
     */
    public void printQRImage(Bitmap bitmap) throws InterruptedException, IOException {

        //Convert the image into a printable array
        bitmap.setHeight(100);
        bitmap.setWidth(100);
        GetPrintableImage printableImage = new GetPrintableImage();
        int[] intarr = printableImage.GetPrintableArray(AgentStatementActivity.this, 96, bitmap);
        int iHeight = printableImage.getPrintHeight();
        int iWidth = printableImage.getPrintWidth();
        Thread.sleep(1000);
        byte[] bytarr = new byte[254];
        int iLen = 0;
        bytarr[iLen++] = (byte) 0x1b;
        bytarr[iLen++] = (byte) 0x23;
        bytarr[iLen++] = (byte) iWidth;
        bytarr[iLen++] = (byte) (iHeight / 256);
        bytarr[iLen++] = (byte) (iHeight % 256);
        mbtOutputStream.write(bytarr, 0, bytarr.length
                - (bytarr.length - iLen));
        int ipos = 0;
        Log.d("Log", "Height : " + iHeight);
        Log.d("Log", "Weight : " + iWidth);
        for (int ii = 0; ii < iHeight; ii = ii + 1) {
            for (int jj = 0; jj < iWidth; jj++) {
                bytarr[jj] = (byte) intarr[ipos++];
            }
            Log.d("Log", "Image Data : " + bytarr);
            mbtOutputStream.write(bytarr, 0, iWidth);
            Thread.sleep(20);
        }
        Thread.sleep(1000);
        System.out.println("written to port : ");
        mbtOutputStream.flush();
    }

    private void setCommand(OutputStream outputStream, boolean setValue) {
        // Clears the two low bits, sets 0x02, and then either sets or clears 0x08. Starting from
        // 0, true gives 0x0A and false gives 0x02. FontStyleVal is a field, so other high bits
        // carry over between calls.
        FontStyleVal = (byte) (FontStyleVal & 0xFC); //clear Bits
        if (setValue) FontStyleVal = (byte) (FontStyleVal | 0x02 | 0x08);
        else FontStyleVal = (byte) ((FontStyleVal | 0x02) & 0xF7);
        // The style byte goes last in the three-byte command. A write failure is printed and
        // ignored.
        byte[] command = {0x1B, 0x21, FontStyleVal};
        try {
            outputStream.write(command);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Indent for centring: 32 minus the length, or 32 minus length % 32 when the length is 32 or
     * more, halved with rounding down. Example: 20 characters give 6 spaces; 40 characters give
     * (32 - 8) / 2 = 12.
     */
    private String getEmptySpacesBT(String message) {
        int intMessageLength = message.length();
        Log.d("Log", String.format("Length of Message : %d", intMessageLength));
        int count = 0;
        if (intMessageLength < 32) {
            count = 32 - intMessageLength;
            Log.d("Log", String.format("Count : %d", count));
        } else {
            int reminder = intMessageLength % 32;
            count = 32 - reminder;
            Log.d("Log", String.format("Reminder : %d", reminder));
            Log.d("Log", String.format("Count : %d", count));
        }
        String sEmpty = createEmptySpaces(count / 2);
        return sEmpty;
    }

    /**
     * Builds count spaces, like createEmptySpaces.
     */
    private String createEmptySpacesBT(int count) {
        String sEmpty = "";
        for (int i = 0; i < count; i++) {
            sEmpty = sEmpty + " ";
        }
        return sEmpty;
    }

    /**
     * Same chunking as getCenterText: 32-character chunks, with the short final chunk indented by
     * getEmptySpacesBT computed from the whole message. Each chunk is logged, and empty text gives
     * an empty list.
     */
    private List<String> getCenterTextBT(String message) {
        List<String> messages = new ArrayList<>();
        for (int intMessageLength = 0; intMessageLength < message.length(); intMessageLength += 32) {


            String tempMessage = message.substring(intMessageLength, Math.min(intMessageLength + 32, message.length()));


            if (tempMessage.length() < 32) {
                String sEmpty = getEmptySpacesBT(message);
                tempMessage = sEmpty + tempMessage;
            }
            messages.add(tempMessage);

            Log.d("Log", String.format("Message : %s", tempMessage));


        }


        return messages;
    }

    /**
     * Builds the statement in doInBackground and writes it straight to the socket's output stream,
     * so mbtSocket must already be connected. doInBackground returns null whether or not it
     * succeeds.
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
                // The title and heading are centred with the BT variants, which pad the same way
                // as getCenterText.
                List<String> listHeader = getCenterTextBT("Otapp Bus");
                sAgentStatement = sAgentStatement + listHeader.get(0);

                List<String> listCenter = getCenterTextBT(agent_statement);

                for (int data = 0; data < listCenter.size(); data++) {
                    sAgentStatement = sAgentStatement + "\n" + listCenter.get(data);
                }

                sAgentStatement = sAgentStatement + "\n" + Booking_date + " : " + sDate;

                sAgentStatement = sAgentStatement + "\n" + agent_name + " : " + sName;

                String sTicketData = "", sTicketTotal = "", sPageNumber = "", sTotal = "";

                int intRemainder = 0;
                // Serials continue from start, as in the other layouts.
                srNo = start;

                for (int i = start; i < end; i++) {
                    if (i == start) {
                        StatementInfo statementInfo = infoArrayList.get(i);

                        sAgentStatement = sAgentStatement + "\n" + "--------------------------------";

                        sAgentStatement = sAgentStatement + "\n" + sTravelDate + " " + statementInfo.getsStatementDate();
                        sAgentStatement = sAgentStatement + "\n" + "SNo.     Ticket No           Amt";

                        sAgentStatement = sAgentStatement + "\n" + "--------------------------------";

                    }
                    // Until the first date total is printed, rows go into the header block
                    if (intRemainder < 1) {

                        StatementInfo statementInfo = infoArrayList.get(i);
                        Log.d("Log", "Amount : " + statementInfo.getsTicketFare());
                        // Same-date rows are tested first, as in getAsyncEscPosPrinter. The
                        // new-date branch skips its header for the page's first row.
                        if (sPrevDate.equals(statementInfo.getsStatementDate())) {


                            srNo = srNo + 1;

                            String sSerialNo = getSrNo("" + srNo);

                            String sEmpty = getEmptySpaces(sSerialNo + srNo + "  " + statementInfo.getsTicketNo() + " " + statementInfo.getsTicketFare());

                            sAgentStatement = sAgentStatement + "\n" + sSerialNo + srNo + "  " + statementInfo.getsTicketNo() + " " + sEmpty + statementInfo.getsTicketFare() + "\n" + sSerialNo + statementInfo.getsSubRoute();
                        } else {


                            if (i != start) {

                                sAgentStatement = sAgentStatement + "\n" + "--------------------------------";

                                sAgentStatement = sAgentStatement + "\n" + sTravelDate + " " + statementInfo.getsStatementDate();
                                sAgentStatement = sAgentStatement + "\n" + "SNo.     Ticket No           Amt";

                                sAgentStatement = sAgentStatement + "\n" + "--------------------------------";
                            }

                            srNo = srNo + 1;

                            String sSerialNo = getSrNo("" + srNo);

                            String sEmpty = getEmptySpaces(sSerialNo + srNo + "  " + statementInfo.getsTicketNo() + " " + statementInfo.getsTicketFare());

                            sAgentStatement = sAgentStatement + "\n" + sSerialNo + srNo + "  " + statementInfo.getsTicketNo() + " " + sEmpty + statementInfo.getsTicketFare() + "\n" + sSerialNo + statementInfo.getsSubRoute();


                            sPrevDate = statementInfo.getsStatementDate();
                        }

                        Log.d("Log", "I : " + i + " End : " + end + "Size : " + infoArrayList.size());

                        if (i <= infoArrayList.size()) {
                            if ((i + 1) < infoArrayList.size()) {

                                StatementInfo statementInfo1 = infoArrayList.get(i + 1);

                                // The lookahead past end gives a date that closes the page its
                                // subtotal here. The printed flag keeps it to once per print.
                                if (!statementInfo.getsStatementDate().equals(statementInfo1.getsStatementDate())) {

                                    Collection collection = collectionHashMap.get(statementInfo.getsStatementDate());
                                    if (!collection.isPrinted()) {

                                        sAgentStatement = sAgentStatement + "\n" + "--------------------------------";

                                        sAgentStatement = sAgentStatement + "\n" + Total_Seats_Amount + " : ";
                                        sAgentStatement = sAgentStatement + "\n" + collection.getsTotalTicketAmount();

                                        sAgentStatement = sAgentStatement + "\n" + Total_Cargo_Amount + " : ";
                                        sAgentStatement = sAgentStatement + "\n" + collection.getsTotalCargoAmount();


                                        sAgentStatement = sAgentStatement + "\n" + Grand_Total_Amount + " : ";
                                        sAgentStatement = sAgentStatement + "\n" + collection.getsTotalAmount();

                                        collection.setPrinted(true);

                                        collectionHashMap.put(sPrevDate, collection);
                                        intRemainder++;
                                    }

                                }
                            }
                        }
                        // At the list's final row, the last date's subtotal needs more than two
                        // map entries, and the grand total needs two or more.
                        if (srNo == infoArrayList.size()) {

                            Collection collection = collectionHashMap.get(sPrevDate);
                            if (!collection.isPrinted() && collectionHashMap.size() > 2) {
                                sAgentStatement = sAgentStatement + "\n" + "--------------------------------";

                                sAgentStatement = sAgentStatement + "\n" + Total_Seats_Amount + " : ";
                                sAgentStatement = sAgentStatement + "\n" + collection.getsTotalTicketAmount();

                                sAgentStatement = sAgentStatement + "\n" + Total_Cargo_Amount + " : ";
                                sAgentStatement = sAgentStatement + "\n" + collection.getsTotalCargoAmount();


                                sAgentStatement = sAgentStatement + "\n" + Grand_Total_Amount + " : ";
                                sAgentStatement = sAgentStatement + "\n" + collection.getsTotalAmount();

                                collection.setPrinted(true);

                                collectionHashMap.put(sPrevDate, collection);
                                intRemainder++;
                            }

                            if (collectionHashMap.size() >= 2) {
                                Collection collection2 = collectionHashMap.get("GRAND_TOTAL");
                                sTicketTotal = sTicketTotal + "----------------";
                                sTicketTotal = sTicketTotal + "\n" + Total_Seats_Amt + ":";
                                sTicketTotal = sTicketTotal + "\n" + collection2.getsTotalTicketAmount();
                                sTicketTotal = sTicketTotal + "\n" + Total_Cargo_Amt + ":";
                                sTicketTotal = sTicketTotal + "\n" + collection2.getsTotalCargoAmount();
                                sTicketTotal = sTicketTotal + "\n" + Grand_Total_Amt + ":";
                                sTicketTotal = sTicketTotal + "\n" + collection2.getsTotalAmount();
                                sTicketTotal = sTicketTotal + "\n";
                                intRemainder++;

                            }
                        }


                        // The footer label is set when the row completes a page or ends the list.
                        if (srNo % items == 0) {

                            if (!sPage.equals("")) {
                                List<String> pages = getCenterText(sPage);
                                sPageNumber = pages.get(0);
                            }

                        } else if (srNo == infoArrayList.size()) {
                            if (!sPage.equals("")) {
                                List<String> pages = getCenterText(sPage);
                                sPageNumber = pages.get(0);
                            }
                        }
                    } else {
                        // After the first total block, rows go to sTicketData with the same
                        // layout.
                        StatementInfo statementInfo = infoArrayList.get(i);
                        if (sPrevDate.equals(statementInfo.getsStatementDate())) {

                            srNo = srNo + 1;

                            String sSerialNo = getSrNo("" + srNo);

                            String sEmpty = getEmptySpaces(sSerialNo + srNo + "  " + statementInfo.getsTicketNo() + " " + statementInfo.getsTicketFare());

                            sTicketData = sTicketData + "\n" + sSerialNo + srNo + "  " + statementInfo.getsTicketNo() + " " + sEmpty + statementInfo.getsTicketFare() + "\n" + sSerialNo + statementInfo.getsSubRoute();
                        } else {


                            if (i != start) {

                                sTicketData = sTicketData + "\n" + "--------------------------------";

                                sTicketData = sTicketData + "\n" + sTravelDate + " " + statementInfo.getsStatementDate();
                                sTicketData = sTicketData + "\n" + "SNo.     Ticket No           Amt";

                                sTicketData = sTicketData + "\n" + "--------------------------------";
                            }

                            srNo = srNo + 1;

                            String sSerialNo = getSrNo("" + srNo);

                            String sEmpty = getEmptySpaces(sSerialNo + srNo + "  " + statementInfo.getsTicketNo() + " " + statementInfo.getsTicketFare());

                            sTicketData = sTicketData + "\n" + sSerialNo + srNo + "  " + statementInfo.getsTicketNo() + " " + sEmpty + statementInfo.getsTicketFare() + "\n" + sSerialNo + statementInfo.getsSubRoute();


                            sPrevDate = statementInfo.getsStatementDate();
                        }

                        Log.d("Log", "I : " + i + " End : " + end + "Size : " + infoArrayList.size());

                        if (i <= infoArrayList.size()) {
                            if ((i + 1) < infoArrayList.size()) {

                                StatementInfo statementInfo1 = infoArrayList.get(i + 1);

                                if (!statementInfo.getsStatementDate().equals(statementInfo1.getsStatementDate())) {

                                    Collection collection = collectionHashMap.get(statementInfo.getsStatementDate());
                                    if (!collection.isPrinted()) {
                                        sTicketData = sTicketData + "\n" + "--------------------------------";

                                        sTicketData = sTicketData + "\n" + Total_Seats_Amount + " : ";
                                        sTicketData = sTicketData + "\n" + collection.getsTotalTicketAmount();

                                        sTicketData = sTicketData + "\n" + Total_Cargo_Amount + " : ";
                                        sTicketData = sTicketData + "\n" + collection.getsTotalCargoAmount();


                                        sTicketData = sTicketData + "\n" + Grand_Total_Amount + " : ";
                                        sTicketData = sTicketData + "\n" + collection.getsTotalAmount();

                                        collection.setPrinted(true);

                                        collectionHashMap.put(sPrevDate, collection);
                                        intRemainder++;
                                    }

                                }
                            }
                        }
                        if (srNo == infoArrayList.size()) {

                            Collection collection = collectionHashMap.get(sPrevDate);
                            if (!collection.isPrinted() && collectionHashMap.size() > 2) {
                                sTicketData = sTicketData + "\n" + "--------------------------------";

                                sTicketData = sTicketData + "\n" + Total_Seats_Amount + " : ";
                                sTicketData = sTicketData + "\n" + collection.getsTotalTicketAmount();

                                sTicketData = sTicketData + "\n" + Total_Cargo_Amount + " : ";
                                sTicketData = sTicketData + "\n" + collection.getsTotalCargoAmount();


                                sTicketData = sTicketData + "\n" + Grand_Total_Amount + " : ";
                                sTicketData = sTicketData + "\n" + collection.getsTotalAmount();

                                collection.setPrinted(true);

                                collectionHashMap.put(sPrevDate, collection);
                                intRemainder++;
                            }

                            if (collectionHashMap.size() >= 2) {
                                Collection collection2 = collectionHashMap.get("GRAND_TOTAL");
                                sTicketTotal = sTicketTotal + "----------------";
                                sTicketTotal = sTicketTotal + "\n" + Total_Seats_Amt + ":";
                                sTicketTotal = sTicketTotal + "\n" + collection2.getsTotalTicketAmount();
                                sTicketTotal = sTicketTotal + "\n" + Total_Cargo_Amt + ":";
                                sTicketTotal = sTicketTotal + "\n" + collection2.getsTotalCargoAmount();
                                sTicketTotal = sTicketTotal + "\n" + Grand_Total_Amt + ":";
                                sTicketTotal = sTicketTotal + "\n" + collection2.getsTotalAmount();
                                sTicketTotal = sTicketTotal + "\n";
                                intRemainder++;

                            }
                        }


                        if (srNo % items == 0) {

                            if (!sPage.equals("")) {
                                List<String> pages = getCenterText(sPage);
                                sPageNumber = pages.get(0);
                            }

                        } else if (srNo == infoArrayList.size()) {
                            if (!sPage.equals("")) {
                                List<String> pages = getCenterText(sPage);
                                sPageNumber = pages.get(0);
                            }
                        }
                    }
                }


                // Here sTotal holds only the later rows plus two newlines; the grand total is kept
                // in sTicketTotal.
                sTotal = sTicketData + "\n\n";


                // The stream is kept in the static mbtOutputStream, which printLogoImage and
                // printQRImage also write to.
                mbtOutputStream = mbtSocket.getOutputStream();
                if (mbtOutputStream != null) {
                    // setCommand(true) sends the style command before any text.
                    setCommand(mbtOutputStream, true);
                    mbtOutputStream.write(nextLine);
                    mbtOutputStream.write(sAgentStatement.getBytes());
                    mbtOutputStream.write(nextLine);
                    mbtOutputStream.write(sTotal.getBytes());
                    mbtOutputStream.write(nextLine);


                    if (!sTicketTotal.equals("")) {
                        mbtOutputStream.write(sTicketTotal.getBytes());
                        mbtOutputStream.write(nextLine);
                    }

                    if (sPageNumber.equals("")) {
                        mbtOutputStream.write(nextLine);
                        mbtOutputStream.write(nextLine);
                    } else {
                        mbtOutputStream.write(sPageNumber.getBytes());
                        mbtOutputStream.write(nextLine);
                        mbtOutputStream.write(nextLine);
                    }

                }
                if (!sTotal.equals("")) {
                    Log.d("Log", "Statement : \n" + sTotal);
                    Log.d("Log", "Statement Size : \n" + sTotal.length());
                }

                Log.d("Log", "sTotal : \n" + sTotal.length());


            } catch (Exception e) {
                // Exceptions, including any from the socket, are printed and swallowed.
                // doInBackground then returns null, as it does on success.
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {

            System.out.println("Print completed");
            super.onPostExecute(aBoolean);

        }
    }

    /**
     * Builds the page text off the main thread and queues it on the iPos service block by block,
     * then starts the print with printerPerformPrint. onPrintQ1Q2 runs it, and onPostExecute
     * closes the dialog.
     */
    private class AsyncTaskStatement extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                List<String> companyNameList = getCenterText("Otapp Bus");
                sAgentStatement += companyNameList.get(0);
                List<String> centerText = getCenterText(agent_statement);
                for (int i = 0; i < centerText.size(); i++) {
                    sAgentStatement += "\n" + centerText.get(i);
                }
                sAgentStatement += "\n" + Booking_date + " : " + sDate;
                sAgentStatement += "\n" + agent_name + " : " + sName;

                String sHeaderNew = "", sTotal = "", sPageFooter = "", sRow, sColumn1, sColumn2;

                srNo = start;
                int printed = 0;
                // Rows are read by index from start up to end, exclusive, and the lookahead may
                // also read i + 1. end must not exceed the list size, or get throws into the catch
                // below.
                for (int i = start; i < end; i++) {
                    if (i == start) {
                        StatementInfo info = infoArrayList.get(i);
                        sRow = "\n" + "--------------------------------";
                        sAgentStatement += sRow;
                        sRow = "\n" + sTravelDate + " " + info.getsStatementDate();
                        sAgentStatement += sRow;
                        sRow = "\nSNo.     Ticket No           Amt";
                        sAgentStatement += sRow;
                        sRow = "\n" + "--------------------------------";
                        sAgentStatement += sRow;
                    }
                    // Rows up to the first printed date total go into the statement header text,
                    // the rest are collected separately.
                    if (printed < 1) {
                        StatementInfo info = infoArrayList.get(i);
                        Log.d("Log", "Amount : " + info.getsTicketFare());
                        // Same-date rows are tested first. The new-date branch skips its header
                        // for the page's first row.
                        if (sPrevDate.equals(info.getsStatementDate())) {
                            srNo = srNo + 1;
                            sColumn1 = getSrNo("" + srNo);
                            sColumn2 = getEmptySpaces(sColumn1 + srNo + "  " + info.getsTicketNo() + " " + info.getsTicketFare());
                            sRow = "\n" + sColumn1 + srNo + "  " + info.getsTicketNo() + " " + sColumn2 + info.getsTicketFare() + "\n" + sColumn1 + info.getsSubRoute();
                            sAgentStatement += sRow;
                        } else {
                            if (i != start) {
                                sRow = "\n" + "--------------------------------";
                                sAgentStatement += sRow;
                                sRow = "\n" + sTravelDate + " " + info.getsStatementDate();
                                sAgentStatement += sRow;
                                sRow = "\nSNo.     Ticket No           Amt";
                                sAgentStatement += sRow;
                                sRow = "\n" + "--------------------------------";
                                sAgentStatement += sRow;
                            }
                            srNo = srNo + 1;
                            sColumn1 = getSrNo("" + srNo);
                            sColumn2 = getEmptySpaces(sColumn1 + srNo + "  " + info.getsTicketNo() + " " + info.getsTicketFare());
                            sRow = "\n" + sColumn1 + srNo + "  " + info.getsTicketNo() + " " + sColumn2 + info.getsTicketFare() + "\n" + sColumn1 + info.getsSubRoute();
                            sAgentStatement += sRow;
                            sPrevDate = info.getsStatementDate();
                        }
                        Log.d("Log", "I : " + i + " End : " + end + "Size : " + infoArrayList.size());
                        if (i <= infoArrayList.size()) {
                            if ((i + 1) < infoArrayList.size()) {
                                StatementInfo nextInfo = infoArrayList.get(i + 1);
                                if (!info.getsStatementDate().equals(nextInfo.getsStatementDate())) {
                                    Collection collection = collectionHashMap.get(info.getsStatementDate());
                                    if (!collection.isPrinted()) {
                                        sRow = "\n" + "--------------------------------";
                                        sAgentStatement += sRow;
                                        sRow = "\n" + Total_Seats_Amount + " : ";
                                        sAgentStatement += sRow;
                                        sRow = "\n" + collection.getsTotalTicketAmount();
                                        sAgentStatement += sRow;
                                        sRow = "\n" + Total_Cargo_Amount + " : ";
                                        sAgentStatement += sRow;
                                        sRow = "\n" + collection.getsTotalCargoAmount();
                                        sAgentStatement += sRow;
                                        sRow = "\n" + Grand_Total_Amount + " : ";
                                        sAgentStatement += sRow;
                                        sRow = "\n" + collection.getsTotalAmount();
                                        sAgentStatement += sRow;
                                        collection.setPrinted(true);
                                        collectionHashMap.put(sPrevDate, collection);
                                        printed++;
                                    }
                                }
                            }
                        }
                        // At the list's final row, the last date's subtotal is added when the map
                        // has more than two entries, and the grand total when it has two or more.
                        if (srNo == infoArrayList.size()) {
                            Collection collection = collectionHashMap.get(sPrevDate);
                            if (!collection.isPrinted() && collectionHashMap.size() > 2) {
                                sRow = "\n" + "--------------------------------";
                                sAgentStatement += sRow;
                                sRow = "\n" + Total_Seats_Amount + " : ";
                                sAgentStatement += sRow;
                                sRow = "\n" + collection.getsTotalTicketAmount();
                                sAgentStatement += sRow;
                                sRow = "\n" + Total_Cargo_Amount + " : ";
                                sAgentStatement += sRow;
                                sRow = "\n" + collection.getsTotalCargoAmount();
                                sAgentStatement += sRow;
                                sRow = "\n" + Grand_Total_Amount + " : ";
                                sAgentStatement += sRow;
                                sRow = "\n" + collection.getsTotalAmount();
                                sAgentStatement += sRow;
                                collection.setPrinted(true);
                                collectionHashMap.put(sPrevDate, collection);
                                printed++;
                            }
                            if (collectionHashMap.size() >= 2) {
                                Collection totalCollection = collectionHashMap.get("GRAND_TOTAL");
                                sTotal = sTotal + "----------------";
                                sTotal = sTotal + "\n" + Total_Seats_Amt + ":";
                                sTotal = sTotal + "\n" + totalCollection.getsTotalTicketAmount();
                                sTotal = sTotal + "\n" + Total_Cargo_Amt + ":";
                                sTotal = sTotal + "\n" + totalCollection.getsTotalCargoAmount();
                                sTotal = sTotal + "\n" + Grand_Total_Amt + ":";
                                sTotal = sTotal + "\n" + totalCollection.getsTotalAmount();
                                sTotal = sTotal + "\n";
                                printed++;

                            }
                        }
                        // The footer label is set when this row completes a page or ends the list.
                        if ((srNo % items) == 0) {
                            if (!sPage.equals("")) {
                                List<String> pageLeft = getCenterText(sPage);
                                sPageFooter = pageLeft.get(0);
                            }
                        } else {
                            if (srNo == infoArrayList.size()) {
                                if (!sPage.equals("")) {
                                    List<String> pageLeft = getCenterText(sPage);
                                    sPageFooter = pageLeft.get(0);
                                }
                            }
                        }
                    } else {
                        // After the first total block, rows and subtotals with the same layout are
                        // collected in sHeaderNew.
                        StatementInfo info = infoArrayList.get(i);
                        if (sPrevDate.equals(info.getsStatementDate())) {
                            srNo = srNo + 1;
                            sColumn1 = getSrNo("" + srNo);
                            sColumn2 = getEmptySpaces(sColumn1 + srNo + "  " + info.getsTicketNo() + " " + info.getsTicketFare());
                            sHeaderNew = sHeaderNew + "\n" + sColumn1 + srNo + "  " + info.getsTicketNo() + " " + sColumn2 + info.getsTicketFare() + "\n" + sColumn1 + info.getsSubRoute();
                        } else {
                            if (i != start) {
                                sHeaderNew = sHeaderNew + "\n--------------------------------";
                                sHeaderNew = sHeaderNew + "\n" + sTravelDate + " " + info.getsStatementDate();
                                sHeaderNew = sHeaderNew + "\nSNo.     Ticket No           Amt";
                                sHeaderNew = sHeaderNew + "\n--------------------------------";
                            }
                            srNo = srNo + 1;
                            sColumn1 = getSrNo("" + srNo);
                            sColumn2 = getEmptySpaces(sColumn1 + srNo + "  " + info.getsTicketNo() + " " + info.getsTicketFare());
                            sHeaderNew = sHeaderNew + "\n" + sColumn1 + srNo + "  " + info.getsTicketNo() + " " + sColumn2 + info.getsTicketFare() + "\n" + sColumn1 + info.getsSubRoute();
                            sPrevDate = info.getsStatementDate();
                        }
                        Log.d("Log", "I : " + i + " End : " + end + "Size : " + infoArrayList.size());
                        if (i <= infoArrayList.size()) {
                            if ((i + 1) < infoArrayList.size()) {
                                StatementInfo nextInfo = infoArrayList.get(i + 1);
                                if (!info.getsStatementDate().equals(nextInfo.getsStatementDate())) {
                                    Collection collection = collectionHashMap.get(info.getsStatementDate());
                                    if (!collection.isPrinted()) {
                                        sHeaderNew = sHeaderNew + "\n--------------------------------";
                                        sHeaderNew = sHeaderNew + "\n" + Total_Seats_Amount + " : ";
                                        sHeaderNew = sHeaderNew + "\n" + collection.getsTotalTicketAmount();
                                        sHeaderNew = sHeaderNew + "\n" + Total_Cargo_Amount + " : ";
                                        sHeaderNew = sHeaderNew + "\n" + collection.getsTotalCargoAmount();
                                        sHeaderNew = sHeaderNew + "\n" + Grand_Total_Amount + " : ";
                                        sHeaderNew = sHeaderNew + "\n" + collection.getsTotalAmount();
                                        collection.setPrinted(true);
                                        collectionHashMap.put(sPrevDate, collection);
                                        printed++;
                                    }
                                }
                            }
                        }
                        if (srNo == infoArrayList.size()) {
                            Collection collection = collectionHashMap.get(sPrevDate);
                            if (!collection.isPrinted() && collectionHashMap.size() > 2) {
                                sHeaderNew = sHeaderNew + "\n--------------------------------";
                                sHeaderNew = sHeaderNew + "\n" + Total_Seats_Amount + " : ";
                                sHeaderNew = sHeaderNew + "\n" + collection.getsTotalTicketAmount();
                                sHeaderNew = sHeaderNew + "\n" + Total_Cargo_Amount + " : ";
                                sHeaderNew = sHeaderNew + "\n" + collection.getsTotalCargoAmount();
                                sHeaderNew = sHeaderNew + "\n" + Grand_Total_Amount + " : ";
                                sHeaderNew = sHeaderNew + "\n" + collection.getsTotalAmount();
                                collection.setPrinted(true);
                                collectionHashMap.put(sPrevDate, collection);
                                printed++;
                            }
                            if (collectionHashMap.size() >= 2) {
                                Collection totalCollection = collectionHashMap.get("GRAND_TOTAL");
                                sTotal = sTotal + "----------------";
                                sTotal = sTotal + "\n" + Total_Seats_Amt + ":";
                                sTotal = sTotal + "\n" + totalCollection.getsTotalTicketAmount();
                                sTotal = sTotal + "\n" + Total_Cargo_Amt + ":";
                                sTotal = sTotal + "\n" + totalCollection.getsTotalCargoAmount();
                                sTotal = sTotal + "\n" + Grand_Total_Amt + ":";
                                sTotal = sTotal + "\n" + totalCollection.getsTotalAmount();
                                sTotal = sTotal + "\n";
                                printed++;

                            }
                        }
                        if ((srNo % items) == 0) {
                            if (!sPage.equals("")) {
                                List<String> pageLeft = getCenterText(sPage);
                                sPageFooter = pageLeft.get(0);
                            }
                        } else {
                            if (srNo == infoArrayList.size()) {
                                if (!sPage.equals("")) {
                                    List<String> pageLeft = getCenterText(sPage);
                                    sPageFooter = pageLeft.get(0);
                                }
                            }
                        }
                    }
                }
                sHeaderNew = sHeaderNew + "\n\n";


                // The blocks are queued with the same type and size, in order: main text, later
                // rows, grand total, then the page label with blank lines. Each reports through
                // iPosCallback, which only logs.
                mIPosPrinterService.printSpecifiedTypeText(sAgentStatement, "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText(sHeaderNew, "ST", 24, iPosCallback);

                if (!sTotal.equals("")) {
                    mIPosPrinterService.printSpecifiedTypeText(sTotal + "\n", "ST", 24, iPosCallback);
                }

                if (sPageFooter.equals("")) {
                    mIPosPrinterService.printSpecifiedTypeText("\n", "ST", 24, iPosCallback);
                    mIPosPrinterService.printSpecifiedTypeText("\n", "ST", 24, iPosCallback);
                } else {
                    mIPosPrinterService.printSpecifiedTypeText(sPageFooter + "\n\n", "ST", 24, iPosCallback);
                    mIPosPrinterService.printSpecifiedTypeText("\n", "ST", 24, iPosCallback);
                    mIPosPrinterService.printSpecifiedTypeText("\n", "ST", 24, iPosCallback);
                }

                Log.d("Log", "Statement : \n" + sAgentStatement);
                Log.d("Log", "Statement Size : \n" + sAgentStatement.length());
                if (!sHeaderNew.equals("")) {
                    Log.d("Log", "Statement : \n" + sHeaderNew);
                    Log.d("Log", "Statement Size : \n" + sHeaderNew.length());
                }
                Log.d("Log", "sTotal : \n" + sHeaderNew.length());

                // An exception from any earlier call skips the rest of the calls, including this
                // one.
                mIPosPrinterService.printerPerformPrint(160, iPosCallback);
            } catch (Exception e) {
                e.printStackTrace();
                // Toasts need the main thread; this runs on a background thread
                runOnUiThread(() -> Toast.makeText(AgentStatementActivity.this, "RE - " + e.getMessage(), Toast.LENGTH_SHORT).show());
            }

            // Returned whether or not an exception was caught, so the dialog is closed either way.
            return "Success";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            AppConstants.closeProgressDialog();
        }
    }
}
