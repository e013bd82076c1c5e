package com.midavel.otappbus.service.activity;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import butterknife.BindView;
import com.midavel.otappbus.R;
import com.midavel.otappbus.Utils.AsyncBluetoothEscPosPrint;
import com.midavel.otappbus.Utils.AsyncEscPosPrint;
import com.midavel.otappbus.Utils.AsyncEscPosPrinter;
import com.midavel.otappbus.escposprinter.connection.bluetooth.BluetoothConnection;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.model.PageInfo;
import com.midavel.otappbus.service.model.StatementInfo;
import com.midavel.otappbus.view.BTWrapperActivity;
import com.midavel.otappbus.view.adapter.PageAdapter;
import com.midavel.otappbus.view.adapter.StatementAdapter;
import com.midavel.otappbus.view.callback.PageChangeListener;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AgentStatementActivity extends AppCompatActivity implements PageChangeListener {

    private static BluetoothConnection selectedBluetoothConnection;

    @BindView(R.id.listViewStatement)
    ListView listViewStatement;
    private StatementAdapter statementAdapter;
    private ArrayList<StatementInfo> infoArrayList = new ArrayList<>();
    private ArrayList<StatementInfo> filteredStatementArrayList = new ArrayList<>();
    private ArrayList<PageInfo> pageInfoArrayList = new ArrayList<>();
    private String sPage = "";
    private PageAdapter pageAdapter;
    private int start = 0;
    private int items = 5;
    private int end = 5;

    /**
     * View selected page no
     */
    @Override
    public void onPageChanged(PageInfo info) {
        // Page numbers are 1-based strings that must parse as int, or parseInt throws. Exactly one
        // entry ends up selected when a match exists.
        for (int i = 0; i < pageInfoArrayList.size(); i++) {
            PageInfo pageInfo = pageInfoArrayList.get(i);

            // Compare selected view page no with list view page no
            if (info.getsPageNo().equals(pageInfo.getsPageNo())) {

                int no = Integer.parseInt(pageInfo.getsPageNo());
                // Page 3 with items 5 gives start 10 and end 15; with 12 statements end is clipped
                // to 12, so the last page shows 2 rows.
                start = (no * items) - items;
                end = no * items;

                if (end > infoArrayList.size()) {
                    end = infoArrayList.size();
                }

                // A page past the data makes start exceed end, so the loop is skipped and the list
                // shows no rows.
                filteredStatementArrayList = new ArrayList<>();
                // Loop until to fetch data
                for (int j = start; j < end; j++) {
                    StatementInfo statementInfo = infoArrayList.get(j);
                    filteredStatementArrayList.add(statementInfo);
                }

                sPage = "Page" + " " + no;

                // Bind data to statement adapter
                statementAdapter = new StatementAdapter(this, filteredStatementArrayList);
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
        String sEmptySpace = "";
        // Pads a line out to 32 columns, e.g. "ABC" gets 29 spaces; lines of 32 or more get none.
        for (int i = line.length(); i < 32; i++) {
            sEmptySpace = sEmptySpace + " ";
        }

        return sEmptySpace;
    }

    /**
     * Generate blank spaces in serial no
     */
    private String getSrNo(String line) {
        String sEmptySpace = "";
        // Pads a serial number to 3 columns, e.g. "7" gets 2 spaces.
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

        int index = 0;
        // Splits text into 32-char chunks. Only chunks shorter than 32 are added, each prefixed
        // with an indent computed from the whole text.
        while (index < text.length()) {
            String line = text.substring(index, Math.min(index + LINE_LENGTH, text.length()));

            if (line.length() < LINE_LENGTH) {
                sb.add(getEmptySpacesForCenterText(text) + line);
            }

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
        // For long text the indent centres the last partial chunk, e.g. 40 chars leaves 8, giving
        // (32 - 8) / 2 = 12 spaces; 10 chars gives 11.
        if (textLength >= LINE_LENGTH) {
            remainingSpaces = (LINE_LENGTH - (textLength % LINE_LENGTH)) / 2;
        } else {
            remainingSpaces = (LINE_LENGTH - textLength) / 2;
        }

        return createEmptySpaces(remainingSpaces);
    }

    private String createEmptySpaces(int remainingSpaces) {
        String sEmptySpcaes = "";
        for (int i = 0; i < remainingSpaces; i++) {
            sEmptySpcaes = sEmptySpcaes + " ";
        }

        return sEmptySpcaes;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("Log", "Language : " + Locale.getDefault().getDisplayLanguage());
        // getDisplayLanguage names the language in the default display locale, so only an English
        // display locale yields "English".
        if (!Locale.getDefault().getDisplayLanguage().equals("English")) {
            Toast.makeText(this, "This app supports only english language, Please select english language", Toast.LENGTH_SHORT).show();
            Locale.setDefault(new Locale("English"));
            Intent intent = new Intent(Settings.ACTION_LOCALE_SETTINGS);
            // NEW_TASK opens the system locale settings in its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the shared dialog so it does not outlive this activity's window.
        AppConstants.closeProgressDialog();
    }

    private void showProgress() {
        // Guard keeps a second dialog from stacking on one already shown.
        if (!AppConstants.isProgressDialogShowing()) {
            AppConstants.showProgressDialog(this);
        }
    }

    private void hideProgress() {
        AppConstants.closeProgressDialog();
    }

    @Override
    protected void attachBaseContext(Context context) {
        // Wraps the context so views inflated here pass through ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(context));
    }

    protected void startBluetoothConnection() {
        bluetoothON();
        Toast.makeText(this, "Starting Bluetooth", Toast.LENGTH_SHORT).show();
        Intent in = new Intent(this, BTWrapperActivity.class);
        // The result is handled below without checking this request code or the result code.
        startActivityForResult(in, 8960);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("AgentStatementActivity", "onActivityResult: " + requestCode);
        try {
            // The connection comes from BTWrapperActivity's static getter, not from the result
            // Intent. The field is static, so it is shared by every instance of this activity.
            selectedBluetoothConnection = BTWrapperActivity.getBluetoothConnection();
            // A print is attempted only when a connection was chosen; otherwise the result is just
            // logged.
            if (selectedBluetoothConnection != null) {
                Log.d("AgentStatementActivity", "onActivityResult: connected Device Name ====" + selectedBluetoothConnection.getDevice().getName());
                Toast.makeText(this, "Printing", Toast.LENGTH_SHORT).show();
                printBluetooth();
            } else {
                Log.d("AgentStatementActivity", "onActivityResult: NULL");
            }

        } catch (Exception e) {
            e.printStackTrace();
            // The "E1" prefix marks errors from this catch.
            Toast.makeText(this, "E1 - " + e.getMessage(), Toast.LENGTH_SHORT).show();
            Log.d("AgentStatementActivity", "onActivityResult: BT ERROR - " + e.getMessage());
        }
    }

    @SuppressLint("MissingPermission")
    private void printBluetooth() {
        new AsyncBluetoothEscPosPrint(
                this,
                new AsyncEscPosPrint.OnPrintFinished() {
                    @Override
                    public void onError(AsyncEscPosPrinter asyncEscPosPrinter, int codeException) {
                        // Both outcomes disconnect, so the printer link is released whether the
                        // print fails or succeeds.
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
        BluetoothAdapter bAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!bAdapter.isEnabled()) {
            Toast.makeText(getApplicationContext(), "Bluetooth On", Toast.LENGTH_LONG).show();
            bAdapter.isEnabled();
        } else {
            Toast.makeText(getApplicationContext(), "BlueToothAlready On", Toast.LENGTH_LONG).show();
        }
    }
}
