/*
 * Shows a cargo manifest handed over in the launching intent as a paged list, and prints it as a
 * receipt on one of two printer back ends. onCreate reads the entries, total, bus, date and route
 * from the extras, builds one page chip per 15 entries and attaches the first slice. onPageChanged
 * moves the shared start/end window and page label, and both print routines read them, so a print
 * covers the page on screen. onPrint checks paper and then, by device name, prints either through
 * the Printer singleton via onPrintData and onPrintStatement, or through the bound IWoyouService,
 * binding it first when needed so that the connect callback starts onPrintSunmi. getCenterText and
 * its helpers pad titles to a 32-column line.
 */
package com.midavel.otappbus.service.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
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

import com.sagereal.api.Printer;
import com.midavel.otappbus.R;
import com.midavel.otappbus.service.db.DBHelper;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.helper.Enum.CurrentPrinterStatusEnum;
import com.midavel.otappbus.service.helper.sunmi.printerhelper.utils.ESCUtil;
import com.midavel.otappbus.service.model.AvailableBus;
import com.midavel.otappbus.service.model.Cargo;
import com.midavel.otappbus.service.model.PageInfo;
import com.midavel.otappbus.view.adapter.CargoListAdapter;
import com.midavel.otappbus.view.adapter.PageAdapter;
import com.midavel.otappbus.view.callback.PageChangeListener;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import woyou.aidlservice.jiuiv5.ICallback;
import woyou.aidlservice.jiuiv5.IWoyouService;

/**
 * Serves as the PageChangeListener that PageAdapter calls when a page chip is tapped; onCreate
 * passes itself to the adapter.
 */
public class CargoListActivity extends AppCompatActivity implements PageChangeListener {

    @BindString(R.string.isprinter_operation)
    String sIsPrinterOperation;
    @BindString(R.string.low_power)
    String sLowPower;
    @BindString(R.string.no_reaction)
    String sNoReaction;
    @BindString(R.string.get_fail)
    String sGetFail;
    @BindString(R.string.noPaper)
    String sNoPaper;
    @BindString(R.string.printing)
    String printing;
    @BindString(R.string.voltage_error)
    String sVoltageError;
    @BindString(R.string.Bus_No)
    String sBusNoL;
    @BindString(R.string.ticket_no_colon)
    String sTicketNoL;
    @BindString(R.string.Bus_Name)
    String sBusNameL;
    @BindString(R.string.journey_route_colon)
    String sJourneyRoute;
    @BindString(R.string.Single_fare)
    String single_fare;
    @BindString(R.string.total_amount_colon)
    String TotalAmountL;

    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;
    @BindView(R.id.textViewPrint)
    TextView textViewPrint;
    @BindView(R.id.listViewStatement)
    ListView listViewStatement;
    @BindString(R.string.cargo_list)
    String cargo_list;
    @BindView(R.id.textViewTotalCollection)
    TextView textViewTotalCollection;
    /**
     * Complete manifest from the STATEMENT extra, assigned only in onCreate, so its indices are
     * the ones start/end and the printed item numbers refer to.
     */
    private ArrayList<Cargo> passengerArrayList;
    /**
     * Total as received in the TOTAL_AMOUNT extra; shown on screen, and printed only on the last
     * page or on an unpaginated list.
     */
    private String sTotalAmount;
    @BindString(R.string.from)
    String from;
    @BindString(R.string.To)
    String to;
    @BindView(R.id.relativeLayoutPages)
    RelativeLayout relativeLayoutPages;
    @BindString(R.string.Travel_date)
    String date;
    @BindString(R.string.route)
    String route;
    @BindString(R.string.Passenger_Details)
    String Passenger_Details;
    @BindString(R.string.Cargo_List)
    String Cargo_List;
    @BindString(R.string.passenger_name)
    String passenger_name;
    @BindString(R.string.Sub_route)
    String Sub_route;
    @BindString(R.string.total_fare_colon)
    String total_fare;
    @BindString(R.string.Fare)
    String Fare;
    @BindString(R.string.Phone_No)
    String Phone_No;
    @BindString(R.string.amount)
    String amount;
    @BindString(R.string.agent_name)
    String agent_name;
    @BindString(R.string.cargo_name)
    String cargo_name;
    @BindString(R.string.cargo_weight)
    String cargo_weight;
    @BindString(R.string.departuretime)
    String sDepartureTimeLabel;
    @BindString(R.string.traveldate)
    String sTravelDate;

    @BindString(R.string.cargo_bus_name_colon)
    String sCargoBusName;
    @BindString(R.string.cargo_bus_no_colon)
    String sCargoBusNo;

    @BindView(R.id.textViewScreenTitle)
    TextView textViewScreenTitle;
    @BindView(R.id.textViewRoute)
    TextView textViewRoute;

    @BindColor(R.color.colorPrimary)
    int colorPrimary;

    private DBHelper dbHelper;
    private AvailableBus bus;

    /**
     * Entries of the page on screen; onPageChanged builds a new list rather than clearing this
     * one, and the adapter is recreated around it.
     */
    private ArrayList<Cargo> filteredStatementArrayList = new ArrayList<>();
    /**
     * One chip per 15 entries, labelled "1" to "n". onPageChanged parses these labels back to
     * ints, so they must stay numeric. Left empty under 15 entries, which hides the page bar.
     */
    private ArrayList<PageInfo> pageInfoArrayList = new ArrayList<>();
    private PageAdapter pageAdapter;
    @BindView(R.id.recyclerViewPages)
    RecyclerView recyclerViewPages;
    private CargoListAdapter cargoListAdapter;
    /**
     * Half-open window [start, end) into passengerArrayList for the current page, with the initial
     * 0 to 15 being page 1. The print routines use it only when the manifest has more than 15
     * entries.
     */
    private int start = 0;
    private int end = 15;
    /**
     * Label of the selected page, printed centered at the foot of a paginated receipt; an empty
     * value means the list is not paginated and suppresses the label.
     */
    private String sPage = "";
    private String sDate;
    private String sRoute;

    private Printer printer;

    /**
     * Proxy to the bound print service, null until onServiceConnected. Its being non-null is how
     * onPrint and onDestroy tell whether a binding exists.
     */
    private IWoyouService woyouService = null;

    /**
     * Binding callbacks for the print service. Because binding happens on demand from onPrint, the
     * connect callback starts the print itself; a disconnect rebinds, and the next connection
     * prints the current page again.
     */
    ServiceConnection connService = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Toast.makeText(CargoListActivity.this, "Printer Disconnected", Toast.LENGTH_SHORT).show();
            connectPrinter();
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // asInterface turns the raw binder into a typed proxy; it is stored before
            // onPrintSunmi runs because that method reads the field.
            woyouService = IWoyouService.Stub.asInterface(service);
            Toast.makeText(CargoListActivity.this, "Printer Connected", Toast.LENGTH_SHORT).show();
            onPrintSunmi();
        }

        @Override
        public void onBindingDied(ComponentName name) {

        }

        @Override
        public void onNullBinding(ComponentName name) {

        }
    };

    /**
     * Result callback passed to every service call: a completed run toasts Success, and a returned
     * string is shown as a print error.
     */
    ICallback callback = new ICallback.Stub() {

        @Override
        public void onRunResult(boolean success) throws RemoteException {
            Toast.makeText(CargoListActivity.this, "Success", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onReturnString(String s) throws RemoteException {
            Toast.makeText(CargoListActivity.this, "Error While Printing : " + s, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onRaiseException(int i, String s) throws RemoteException {

        }

        @Override
        public void onPrintResult(int i, String s) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cargo_list);

        // Binding must come after setContentView, because the @BindView fields are looked up in
        // the inflated layout.
        ButterKnife.bind(this);

        imageViewBack.setVisibility(View.VISIBLE);
        // The Printer singleton is used on every device for the paper check, even when printing
        // goes through the bound service.
        printer = Printer.getInstance();

        dbHelper = new DBHelper(this);
        // The extras must carry STATEMENT, TOTAL_AMOUNT, the bus, DATE and ROUTE; the bus is read
        // again only when a receipt prints its id.
        passengerArrayList = getIntent().getExtras().getParcelableArrayList("STATEMENT");
        sTotalAmount = getIntent().getExtras().getString("TOTAL_AMOUNT");
        bus = getIntent().getExtras().getParcelable(AppConstants.IntentKeys.BUS);
        sDate = getIntent().getExtras().getString("DATE");
        sRoute = getIntent().getExtras().getString("ROUTE");
        textViewScreenTitle.setTextColor(colorPrimary);
        textViewScreenTitle.setText(cargo_list);
        textViewRoute.setText(sRoute);
        textViewTotalCollection.setText("Total : " + sTotalAmount);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerViewPages.setLayoutManager(layoutManager);

        // 15 entries per page, first page selected
        if (passengerArrayList.size() > 14) {
            // Ceiling division. For 37 entries, 37 / 15 = 2 with remainder 7, so 3 chips. Exactly
            // 15 entries gives one chip.
            int count = passengerArrayList.size() / 15;
            if (passengerArrayList.size() % 15 != 0) {
                count++;
            }
            Log.d("Log", "Passengers Count : " + passengerArrayList.size());
            Log.d("Log", "Count : " + count);

            for (int i = 0; i < count; i++) {
                boolean isSelected = false;
                if (i == 0) {
                    isSelected = true;
                } else {
                    isSelected = false;
                }
                PageInfo pageInfo = new PageInfo(String.valueOf(i + 1), isSelected);
                pageInfoArrayList.add(pageInfo);
            }
        }

        // Only manifests above 15 entries show a slice (entries 0 to 14 here); with 15 or fewer
        // the whole list is attached and sPage stays empty.
        if (passengerArrayList.size() > 15) {

            for (int i = start; i < end; i++) {
                Cargo cargo = passengerArrayList.get(i);
                filteredStatementArrayList.add(cargo);
            }
            // Set here so that a print made before any page change still carries its page label.
            sPage = "Page 1";
            cargoListAdapter = new CargoListAdapter(CargoListActivity.this, filteredStatementArrayList);
            listViewStatement.setAdapter(cargoListAdapter);
        } else {
            cargoListAdapter = new CargoListAdapter(CargoListActivity.this, passengerArrayList);
            listViewStatement.setAdapter(cargoListAdapter);
        }

        // No chips were built for lists under 15 entries, so the page bar is hidden.
        if (pageInfoArrayList.size() != 0) {
            pageAdapter = new PageAdapter(this, pageInfoArrayList, this);
            recyclerViewPages.setAdapter(pageAdapter);
        } else {
            relativeLayoutPages.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("Log", "Language : " + Locale.getDefault().getDisplayLanguage());
        // getDisplayLanguage names the language in the default locale, so this compares against
        // its English name. Any other language switches the process default to English and opens
        // the system language settings in a new task.
        if (!Locale.getDefault().getDisplayLanguage().equals("English")) {
            Toast.makeText(this, "This app supports only english language, Please select english language", Toast.LENGTH_SHORT).show();
            Locale newLocale = Locale.ENGLISH;
            Locale.setDefault(newLocale);
            Intent in = new Intent(Settings.ACTION_LOCALE_SETTINGS);
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(in);
        }
    }

    @OnClick(R.id.imageViewBack)
    void onBack() {
        finish();
    }

    @OnClick(R.id.textViewPrint)
    void onPrint() {
        // checkPaper always passes on the service-path device, leaving paper problems to the
        // service; on the Printer path it stops here unless status is 1.
        if (checkPaper()) {
            Toast.makeText(CargoListActivity.this, printing, Toast.LENGTH_SHORT).show();

            String sDeviceName = AppConstants.getDeviceName(this);
            // A device name matching neither branch shows the printing toast but prints nothing.
            // When the service proxy is missing, connectPrinter binds it and onServiceConnected
            // starts the print.
            if (sDeviceName.equals("SUNMI")) {
                if (woyouService != null) {
                    onPrintSunmi();
                } else {
                    connectPrinter();
                }
            } else if (sDeviceName.equals("MobiWire")) {
                onPrintData();
            }
        }
    }

    /**
     * Reads paper status from the Printer singleton: 1 is ready, while 0 and 2 toast no paper and
     * paper error. On the service-path device the toasts are skipped and the result is forced to
     * true, though the status is still read.
     */
    public boolean checkPaper() {
        String sDeviceName = AppConstants.getDeviceName(this);
        boolean isOk = false;
        int staus = printer.getPaperStatus();
        switch (staus) {
            case 0:
                if (!sDeviceName.equals("SUNMI")) {
                    Toast.makeText(this, sNoPaper, Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                isOk = true;
                break;

            case 2:
                if (!sDeviceName.equals("SUNMI")) {
                    Toast.makeText(this, "Paper Error", Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }
        if (sDeviceName.equals("SUNMI")) {
            return true;
        }
        return isOk;
    }

    private void onPrintData() {
        // Only PRINTER_STATUS_OK and PRINTER_STATUS_LOW_POWER reach onPrintStatement. OK also
        // requires the printer not to be busy and the voltage check to pass, while low power warns
        // and prints anyway. Any other code does nothing beyond its toast.
        CurrentPrinterStatusEnum status = CurrentPrinterStatusEnum.fromCode(printer.getCurrentPrinterStatus());

        switch (status) {
            case PRINTER_STATUS_OK:
                if (!printer.isPrinterOperation()) {
                    if (printer.voltageCheck()) {
                        onPrintStatement();
                    } else {
                        Toast.makeText(CargoListActivity.this, sVoltageError, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(CargoListActivity.this, sIsPrinterOperation, Toast.LENGTH_SHORT).show();

                }
                break;

            case PRINTER_STATUS_NO_PAPER:
                Toast.makeText(CargoListActivity.this, sNoPaper, Toast.LENGTH_SHORT).show();
                break;

            case PRINTER_STATUS_NO_REACTION:
                Toast.makeText(CargoListActivity.this, sNoReaction, Toast.LENGTH_SHORT).show();
                break;

            case PRINTER_STATUS_GET_FAILE:
                Toast.makeText(CargoListActivity.this, sGetFail, Toast.LENGTH_SHORT).show();
                break;

            case PRINTER_STATUS_LOW_POWER:
                Toast.makeText(CargoListActivity.this, sLowPower, Toast.LENGTH_SHORT).show();
                onPrintStatement();
                break;

            default:
                break;
        }
    }

    private void onPrintStatement() {
        try {
            List<String> stringList = null;

            // Titles longer than 32 characters print only their first 32-character piece.
            stringList = getCenterText("Northwind Holdings");
            printer.printText(stringList.get(0), 1, false);
            stringList = getCenterText(Cargo_List);
            printer.printText(stringList.get(0), 1, false);
            printer.printText("");
            printer.printText(date + " : " + sDate, 1, false);
            printer.printText(route + " : " + sRoute, 1, false);
            printer.printText(sBusNoL + " " + bus.getsLbId(), 1, false);
            printer.printText("--------------------------------", 1, false);
            // A paginated manifest prints only the selected window, numbered by overall position,
            // so page 2 of 37 entries prints items 16) to 30). Otherwise every entry prints,
            // numbered from 1.
            if (passengerArrayList.size() > 15) {
                for (int i = start; i < end; i++) {
                    Cargo cargo = passengerArrayList.get(i);
                    int count = i + 1;
                    printer.printText(count + ") " + sTicketNoL + " " + cargo.getsTicketNo()
                                    + "\n" + passenger_name + " : " + cargo.getsPassengerName()
                                    + "\n" + cargo_name + " : " + cargo.getsCargoName()
                                    + "\n" + cargo_weight + " : " + cargo.getsCargoWeight()
                                    + "\n" + Sub_route + " " + cargo.getsSubRoute()
                                    + "\n" + amount + " " + cargo.getsTotalFare() +
                                    "\n" + agent_name + " : " + cargo.getsAgent(),
                            1, false);
                }
            } else {
                for (int i = 0; i < passengerArrayList.size(); i++) {
                    Cargo cargo = passengerArrayList.get(i);
                    int count = i + 1;
                    printer.printText(count + ") " + sTicketNoL + " " + cargo.getsTicketNo() +
                                    "\n" + passenger_name + " : " + cargo.getsPassengerName()
                                    + "\n" + cargo_name + " : " + cargo.getsCargoName()
                                    + "\n" + cargo_weight + " : " + cargo.getsCargoWeight()
                                    + "\n" + Sub_route + " " + cargo.getsSubRoute()
                                    + "\n" + amount + " " + cargo.getsTotalFare() +
                                    "\n" + agent_name + " : " + cargo.getsAgent(),
                            1, false);
                }
            }

            printer.printText("");

            // A paginated page that stops short of the last entry ends with its page label and no
            // total. The last page, or an unpaginated list, gets the separator and grand total.
            // For 37 entries on page 3, end is 37, so the total prints.
            if (end != passengerArrayList.size() && passengerArrayList.size() > 15) {
                printer.printText("\n");
                printer.printText("\n");
                printer.printText("\n");
                if (!sPage.equals("")) {
                    stringList = getCenterText(sPage);
                    printer.printText(stringList.get(0), 1, false);
                    printer.printText("\n");
                    printer.printText("\n");
                    printer.printText("\n");
                }
                printer.printEndLine();
            } else {
                printer.printText("--------------------------------", 1, false);
                printer.printText(TotalAmountL + " " + sTotalAmount, 1, false);
                printer.printText("\n");
                printer.printText("\n");
                printer.printText("\n");
                if (!sPage.equals("")) {
                    stringList = getCenterText(sPage);
                    printer.printText(stringList.get(0), 1, false);
                    printer.printText("\n");
                    printer.printText("\n");
                    printer.printText("\n");
                }
                printer.printEndLine();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("Log", "Error" + e.getMessage());
            Toast.makeText(this, "Error " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Matches the tapped chip by its label, not by identity, so any PageInfo carrying the same
     * label selects that page.
     */
    @Override
    public void onPageChanged(PageInfo pageNo) {
        for (int i = 0; i < pageInfoArrayList.size(); i++) {
            PageInfo pageInfo = pageInfoArrayList.get(i);
            if (pageNo.getsPageNo().equals(pageInfo.getsPageNo())) {
                int selectedPageNo = Integer.parseInt(pageInfo.getsPageNo());
                // The window for page n is [15(n-1), min(15n, size)). Page 3 of 37 entries gives
                // start 45 - 15 = 30 and end clamped from 45 to 37.
                start = selectedPageNo * 15;
                end = start;
                start = start - 15;
                if (end > passengerArrayList.size()) {
                    end = passengerArrayList.size();
                }

                // A new list and adapter replace the old ones on each change. start, end and sPage
                // also drive the next print, so the receipt matches the page on screen.
                filteredStatementArrayList = new ArrayList<>();
                for (int j = start; j < end; j++) {
                    Cargo cargo = passengerArrayList.get(j);
                    filteredStatementArrayList.add(cargo);
                }
                sPage = "Page " + selectedPageNo;
                cargoListAdapter = new CargoListAdapter(CargoListActivity.this, filteredStatementArrayList);
                listViewStatement.setAdapter(cargoListAdapter);
                cargoListAdapter.notifyDataSetChanged();
                Log.d("Log", "Start : " + start);
                Log.d("Log", "End : " + end);
                // One chip ends up selected as long as labels are distinct; the page adapter is
                // refreshed once, after the loop.
                pageInfoArrayList.get(i).setSelected(true);
            } else {
                pageInfoArrayList.get(i).setSelected(false);
            }
        }
        pageAdapter.notifyDataSetChanged();
    }

    /**
     * Returns enough spaces to fill a 32-column line. A 10-character message gives 22 spaces,
     * because the do-while adds one for each count from 10 up to 31. A message of 32 or more
     * characters gives an empty string.
     */
    private String getEmptySpaces(String sMessage) {
        String sSpaces = "";
        int length = sMessage.length();
        if (32 > length) {
            Log.d("Log", "true");
            do {
                sSpaces = sSpaces + " ";
            } while (32 > ++length);
        }
        Log.d("Log", "Empty Spec : " + sSpaces.length());
        Log.d("Log", "Current Length : " + length);
        Log.d("Log", "");
        return sSpaces;
    }

    /**
     * Same padding against a 3-column width: "7" gives 2 spaces, "12" gives one, and 3 or more
     * characters give none.
     */
    private String getSrNo(String sMessage) {
        String sSpaces = "";
        int length = sMessage.length();
        if (3 > length) {
            Log.d("Log", "true");
            do {
                sSpaces = sSpaces + " ";
            } while (3 > ++length);
        }
        Log.d("Log", "Empty Spec : " + sSpaces.length());
        Log.d("Log", "Current Length : " + length);
        Log.d("Log", "");
        return sSpaces;
    }

    /**
     * Splits the message into 32-character pieces, the ones shorter than 32 left-padded. Callers
     * read entry 0. An empty message gives an empty list, and get(0) then throws
     * IndexOutOfBoundsException inside the callers' try.
     */
    private List<String> getCenterText(String sMessage) {
        List<String> stringList = new ArrayList<>();
        int maxCharInLine = 32;
        int i = 0;
        // Every short piece is padded using the full message length, not the piece's own length;
        // for messages under 32 characters the two are the same.
        while (i < sMessage.length()) {
            String s = sMessage.substring(i, Math.min((i + maxCharInLine), sMessage.length()));
            if (s.length() < maxCharInLine) {
                s = getEmptySpacesForCenterText(sMessage) + s;
            }
            stringList.add(s);
            Log.d("Log", String.format("Message : %s", s));
            i = i + maxCharInLine;
        }
        return stringList;
    }

    /**
     * Half the room left on the last 32-column line, rounded down. A 10-character message leaves
     * 22 and gets 11 spaces. A 40-character message has 8 on its last line, leaves 24 and gets 12.
     * An exact multiple of 32 would give 16, but getCenterText only asks for pieces shorter than
     * 32.
     */
    private String getEmptySpacesForCenterText(String sMessage) {
        int length = sMessage.length();
        Log.d("Log", String.format("Length of Message : %d", length));
        int maxStringLength = 32;
        String sSplittedString = "";
        if (length < maxStringLength) {
            int count = maxStringLength - length;
            Log.d("Log", String.format("Count : %d", count));
            sSplittedString = createEmptySpaces(count / 2);
        } else {
            int reminder = length % maxStringLength;
            int count = maxStringLength - reminder;
            Log.d("Log", String.format("Reminder : %d", reminder));
            Log.d("Log", String.format("Count : %d", count));
            sSplittedString = createEmptySpaces(count / 2);
        }
        return sSplittedString;
    }

    /**
     * Builds i spaces; zero or a negative count gives an empty string.
     */
    private String createEmptySpaces(int i) {
        String sSpaces = "";
        for (int j = 0; j < i; j++) {
            sSpaces = sSpaces + " ";
        }
        return sSpaces;
    }

    /**
     * setPackage makes the intent explicit, which bindService requires for services, and
     * BIND_AUTO_CREATE starts the service if it is not running. The result arrives later, in
     * connService.
     */
    private void connectPrinter() {
        Intent intent = new Intent();
        intent.setPackage("woyou.aidlservice.jiuiv5");
        intent.setAction("woyou.aidlservice.jiuiv5.IWoyouService");
        bindService(intent, connService, Context.BIND_AUTO_CREATE);
    }

    /**
     * Called from onPrint once the proxy exists, or from onServiceConnected right after binding.
     * Each text call starts with a newline, ending the previous line before new text is sent, and
     * all calls share one callback.
     */
    private void onPrintSunmi() {
        try {
            List<String> stringList = null;
            // Bold is on only for the first title and off before the second; font size 24 holds
            // for the rest of the receipt.
            woyouService.sendRAWData(ESCUtil.boldOn(), callback);
            woyouService.setFontSize(24, callback);
            woyouService.setAlignment(0, callback);

            stringList = getCenterText("Northwind Transit");
            woyouService.printText("\n" + stringList.get(0), callback);
            woyouService.sendRAWData(ESCUtil.boldOff(), callback);

            stringList = getCenterText(Cargo_List);
            woyouService.printText("\n" + stringList.get(0), callback);

            woyouService.printText("\n", callback);
            woyouService.printText("\n" + date + " : " + sDate, callback);
            woyouService.printText("\n" + route + " : " + sRoute, callback);
            woyouService.printText("\n" + sBusNoL + " " + bus.getsLbId(), callback);
            woyouService.printText("\n--------------------------------", callback);
            // Uses the same window and numbering rules as onPrintStatement, so both back ends
            // print the same content for a page.
            if (passengerArrayList.size() > 15) {
                for (int i = start; i < end; i++) {
                    Cargo cargo = passengerArrayList.get(i);
                    int count = i + 1;
                    woyouService.printText("\n" + count + ") " + sTicketNoL + " " + cargo.getsTicketNo()
                                    + "\n" + passenger_name + " : " + cargo.getsPassengerName()
                                    + "\n" + cargo_name + " : " + cargo.getsCargoName()
                                    + "\n" + cargo_weight + " : " + cargo.getsCargoWeight()
                                    + "\n" + Sub_route + " " + cargo.getsSubRoute()
                                    + "\n" + amount + " " + cargo.getsTotalFare() +
                                    "\n" + agent_name + " : " + cargo.getsAgent(),
                            callback);
                }
            } else {
                for (int i = 0; i < passengerArrayList.size(); i++) {
                    Cargo cargo = passengerArrayList.get(i);
                    int count = i + 1;
                    woyouService.printText("\n" + count + ") " + sTicketNoL + " " + cargo.getsTicketNo() +
                                    "\n" + passenger_name + " : " + cargo.getsPassengerName()
                                    + "\n" + cargo_name + " : " + cargo.getsCargoName()
                                    + "\n" + cargo_weight + " : " + cargo.getsCargoWeight()
                                    + "\n" + Sub_route + " " + cargo.getsSubRoute()
                                    + "\n" + amount + " " + cargo.getsTotalFare() +
                                    "\n" + agent_name + " : " + cargo.getsAgent(),
                            callback);
                }
            }
            woyouService.printText("\n", callback);

            // Mirrors onPrintStatement's ending: a page label alone on a non-final page, otherwise
            // the separator and a bold total, then four blank lines before any label.
            if (end != passengerArrayList.size() && passengerArrayList.size() > 15) {
                woyouService.printText("\n", callback);
                if (!sPage.equals("")) {
                    stringList = getCenterText(sPage);
                    woyouService.printText("\n" + stringList.get(0), callback);
                    woyouService.printText("\n\n\n\n", callback);
                }

            } else {
                woyouService.printText("\n--------------------------------", callback);
                woyouService.sendRAWData(ESCUtil.boldOn(), callback);
                woyouService.printText("\n" + TotalAmountL + " " + sTotalAmount, callback);
                woyouService.printText("\n\n\n\n", callback);           //4 lines extra
                woyouService.sendRAWData(ESCUtil.boldOff(), callback);

                if (!sPage.equals("")) {
                    stringList = getCenterText(sPage);
                    woyouService.printText("\n" + stringList.get(0), callback);
                    woyouService.printText("\n\n\n\n", callback);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.d("Log", "Error" + e.getMessage());
            Toast.makeText(this, "Error " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any progress dialog opened by showProgress so it does not stay up once the screen
        // is no longer in front.
        AppConstants.closeProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The printer is bound on the first print; one unbind also releases the rebinds made on
        // disconnect.
        if (woyouService != null) {
            unbindService(connService);
        }
    }

    private void showProgress() {
        // The check keeps a second dialog from stacking on one already showing.
        if (!AppConstants.isProgressDialogShowing())
            AppConstants.showProgressDialog(CargoListActivity.this);
    }

    private void hideProgress() {
        AppConstants.closeProgressDialog();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this screen.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
