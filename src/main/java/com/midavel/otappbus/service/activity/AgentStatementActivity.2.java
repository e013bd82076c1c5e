package com.midavel.otappbus.service.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.iposprinter.iposprinterservice.IPosPrinterCallback;
import com.iposprinter.iposprinterservice.IPosPrinterService;
import com.mobiwire.CSAndroidGoLib.AndroidGoCSApi;
import com.sagereal.api.Printer;
import com.midavel.otappbus.R;
import com.midavel.otappbus.Utils.HandlerUtils;
import com.midavel.otappbus.Utils.ThreadPoolManager;
import com.midavel.otappbus.service.db.DBHelper;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.helper.Enum.CurrentPrinterStatusEnum;
import com.midavel.otappbus.service.helper.sunmi.utils.SunmiPrintHelper;
import com.midavel.otappbus.service.model.AccessRoles;
import com.midavel.otappbus.service.model.Collection;
import com.midavel.otappbus.service.model.PageInfo;
import com.midavel.otappbus.service.model.Statement;
import com.midavel.otappbus.service.model.StatementInfo;
import com.midavel.otappbus.view.adapter.PageAdapter;
import com.midavel.otappbus.view.adapter.StatementAdapter;
import com.midavel.otappbus.view.adapter.TotalAdapter;
import com.midavel.otappbus.view.callback.PageChangeListener;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows an agent statement passed in through the intent, pages its rows, offers a totals dialog,
 * and prints on whichever printer the device vendor provides. It is handed to PageAdapter as the
 * listener for page taps.
 */
public class AgentStatementActivity extends AppCompatActivity implements PageChangeListener {

    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;
    @BindView(R.id.listViewStatement)
    ListView listViewStatement;
    @BindView(R.id.textViewScreenTitle)
    TextView textViewScreenTitle;
    @BindView(R.id.recyclerViewPages)
    RecyclerView recyclerViewPages;
    @BindView(R.id.relativeLayoutPages)
    RelativeLayout relativeLayoutPages;

    private String sDate;
    private String sName;
    private AccessRoles agent;
    private DBHelper dbHelper;
    private HandlerUtils.MyHandler handler;
    private IPosPrinterService mIPosPrinterService;
    private Printer printer;
    SunmiPrintHelper sunmiPrintHelper;

    String Total_latra_amount = "Total LATRA Commission";
    String Total_Vender_amount = "Total Vender Commission";
    String Total_Agent_amount = "Total Agent Commission";

    @BindString(R.string.agent_statement)
    String agent_statement;
    @BindString(R.string.Cargo_Amount)
    String Cargo_Amount;
    @BindString(R.string.amount)
    String amount;
    @BindString(R.string.Ticket_Amount)
    String Ticket_Amount;
    @BindString(R.string.Grand_Total)
    String Grand_Total;

    private StatementAdapter statementAdapter;
    private ArrayList<Statement> statementArrayList = new ArrayList<Statement>();
    private ArrayList<StatementInfo> infoArrayList = new ArrayList<StatementInfo>();
    private ArrayList<StatementInfo> filteredStatementArrayList = new ArrayList<StatementInfo>();

    private PageAdapter pageAdapter;
    private ArrayList<PageInfo> pageInfoArrayList = new ArrayList<PageInfo>();

    private String sTotalAmount = "0";
    private String sComission = "0";
    private String sTotalCargoAmount = "0";
    private String sTotalLatraAmount = "0";
    private String sTotalVenderAmount = "0";
    private String sTotalAgentAmount = "0";
    private String sTotalTicketAmount = "0";


    /**
     * Bounds of the visible page as a half-open range [start, end). items is the page size;
     * onCreate replaces the default of 5.
     */
    private int start = 0;
    private int items = 5;
    private int end = 5;

    private String sPage = "";
    private String sAgentStatement = "";

    private HashMap<String, Collection> collectionHashMap = new HashMap<>();

    private boolean isnewPrint = true;

    private IPosPrinterCallback iPosCallback = null;
    private int printerStatus;
    private HandlerUtils.IHandlerIntent iHandlerIntent;
    private BroadcastReceiver IPosPrinterStatusListener;
    private ServiceConnection connectService;
    private ServiceConnection serviceConnection;
    ServiceConnection connService;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_statement);
        ButterKnife.bind(this);
        textViewScreenTitle.setText(agent_statement);
        imageViewBack.setVisibility(View.VISIBLE);
        printer = Printer.getInstance();


        dbHelper = new DBHelper(this);
        agent = dbHelper.getAllAccessRoles();

        sunmiPrintHelper = new SunmiPrintHelper();
        sunmiPrintHelper.initSunmiPrinterService(this);


        // The intent must carry extras and a COLLECTION map. A missing map throws at
        // collectionHashMap.size() below.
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
        collectionHashMap = (HashMap<String, Collection>) getIntent().getSerializableExtra("COLLECTION");

        // Page size depends on how many collections each statement row shows
        if (collectionHashMap.size() > 2) {
            // More collections per row means fewer rows per page: more than two gives 5, exactly
            // two gives 10, and none or one gives 15.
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

        // The page strip is built once there is at least one full page. For example, 23 rows at 10
        // per page gives 23 / 10 = 2, and the remainder 3 adds a third page.
        if (infoArrayList.size() > items - 1) {

            int count = infoArrayList.size() / items;

            if ((infoArrayList.size() % items) != 0) {
                count++;
            }

            Log.d("Log", "Statement Count : " + infoArrayList.size());
            Log.d("Log", "Count : " + count);

            for (int i = 0; i < count; i++) {

                PageInfo pageInfo;
                // Only the first page starts out selected.
                boolean b = i == 0;
                pageInfo = new PageInfo(String.valueOf(i + 1), b);
                pageInfoArrayList.add(pageInfo);
            }
        }

        // Only more than a full page is cut down to the first page. Exactly one full page still
        // shows the whole list, with a single-entry page strip.
        if (infoArrayList.size() > items) {

            // This runs before end is clamped below. That is sound only because this branch needs
            // more than items rows, so every index up to end - 1 exists.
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

        // With no pages the strip is hidden. This happens whenever there are fewer rows than one
        // page.
        if (pageInfoArrayList.size() != 0) {
            pageAdapter = new PageAdapter(AgentStatementActivity.this, pageInfoArrayList, this);
            recyclerViewPages.setAdapter(pageAdapter);
        } else {
            relativeLayoutPages.setVisibility(View.GONE);
        }

        // The clamp comes after the first page is built, so it only limits later page windows to
        // the real row count.
        if (infoArrayList.size() < end) {
            end = infoArrayList.size();
            Log.d("Log", "End : " + end);
        }

        connectPrinter();

        String deviceModel = android.os.Build.MODEL;
        String manufacturer = android.os.Build.MANUFACTURER;

        // The manufacturer is compared case-insensitively, but the model must match "MP3_Plus"
        // exactly.
        if (manufacturer.toLowerCase().equals("mobiwire") && deviceModel.equals("MP3_Plus")) {
            new AndroidGoCSApi(this);
            Intent printIntent = getPrintIntent();
            bindService(printIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        }

        handler = new HandlerUtils.MyHandler(iHandlerIntent);
        // Print results are only logged. Nothing here reacts to success or failure.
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

        bindService(intent, connectService, Context.BIND_AUTO_CREATE);
        IntentFilter printerfilter = new IntentFilter();

        printerfilter.addAction("com.iposprinter.iposprinterservice.NORMAL_ACTION");
        printerfilter.addAction("com.iposprinter.iposprinterservice.PAPERLESS_ACTION");
        printerfilter.addAction("com.iposprinter.iposprinterservice.PAPEREXISTS_ACTION");
        printerfilter.addAction("com.iposprinter.iposprinterservice.THP_HIGHTEMP_ACTION");
        printerfilter.addAction("com.iposprinter.iposprinterservice.THP_NORMALTEMP_ACTION");
        printerfilter.addAction("com.iposprinter.iposprinterservice.MOTOR_HIGHTEMP_ACTION");
        printerfilter.addAction("com.iposprinter.iposprinterservice.BUSY_ACTION");
        registerReceiver(IPosPrinterStatusListener, printerfilter);
    }

    /**
     * 获取打印机信息
     */
    public int getPrinterStatus() {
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
        // The printer-init binder call runs on a pool thread, so it does not block the UI thread.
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

    @OnClick(R.id.textViewTotalCollection)
    void onViewTotalCollection() {
        // The dialog cannot be cancelled with the back key. Only textViewBack dismisses it.
        final Dialog dialog = new Dialog(AgentStatementActivity.this, android.R.style.Theme_Translucent);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_view_collection);

        TextView textViewBack = (TextView) dialog.findViewById(R.id.textViewBack);
        ListView listViewTotal = (ListView) dialog.findViewById(R.id.listViewTotal);

        ArrayList<String> totalCollectionList = new ArrayList<String>();
        // The first entry is the Grand_Total heading. The lines after it follow a fixed order:
        // ticket, cargo, LATRA, vendor, agent, then the overall amount.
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

    @OnClick(R.id.textViewPrint)
    void onPrint() {
        if (checkPaper()) {
            // Each print starts fresh. The accumulated statement text is emptied, and every
            // collection is marked unprinted.
            isnewPrint = true;
            sAgentStatement = "";
            for (String key : collectionHashMap.keySet()) {
                Log.d("Log", "Key : " + key);
                Collection collection = collectionHashMap.get(key);
                collection.setPrinted(false);
                // Putting a value back under an existing key is not a structural change, so this
                // does not break the keySet iteration.
                collectionHashMap.put(key, collection);
            }

            String deviceName = AppConstants.getDeviceName(this);
            // "SUNMI" must match exactly, while "mobiwire" and "alps" are matched in any case.
            // Anything else falls back to a Bluetooth connection.
            if (deviceName.equals("SUNMI")) {
                onPrintSunmi();
            } else if (deviceName.toLowerCase().equals("mobiwire")) {
                // On MobiWire devices only the MP3_Plus model uses the MobiWire print path. Other
                // models use the built-in Printer API.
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

    private void connectPrinter() {
        Intent intent = new Intent();
        intent.setPackage("woyou.aidlservice.jiuiv5");
        intent.setAction("woyou.aidlservice.jiuiv5.IWoyouService");
        bindService(intent, connService, Context.BIND_AUTO_CREATE);

    }

    /**
     * Always returns true, so printing goes ahead whatever the paper status. A status of 0x00 or
     * 0x02 only raises a toast, and only on devices other than SUNMI and alps.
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

    @BindString(R.string.isprinter_operation)
    String sIsPrinterOperation;
    @BindString(R.string.voltage_error)
    String sVoltageError;
    @BindString(R.string.no_reaction)
    String sNoReaction;
    @BindString(R.string.noPaper)
    String sNoPaper;
    @BindString(R.string.get_fail)
    String sGetFail;
    @BindString(R.string.low_power)
    String sLowPower;

    private void onPrintData() {

        CurrentPrinterStatusEnum currentPrinterStatusEnum = CurrentPrinterStatusEnum.fromCode(printer.getCurrentPrinterStatus());
        // Each failing status shows its own message and does not print.
        switch (currentPrinterStatusEnum) {
            case PRINTER_STATUS_OK:
                // On an OK status, printing needs the printer to be idle and the voltage check to
                // pass.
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
                // Low power shows a warning but still prints.
                onPrintS();
                break;
        }
    }

}
