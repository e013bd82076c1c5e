package com.midavel.otappbus.service.activity;
import android.os.AsyncTask;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindString;

import com.iposprinter.iposprinterservice.IPosPrinterCallback;
import com.iposprinter.iposprinterservice.IPosPrinterService;
import com.midavel.otappbus.R;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.model.Collection;
import com.midavel.otappbus.service.model.StatementInfo;
import com.midavel.otappbus.view.callback.PageChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Prints an agent's statement on the POS printer one window of rows at a time. The window is the
 * index range from start to end.
 */
public class AgentStatementActivity extends AppCompatActivity implements PageChangeListener {
    /**
     * Rows in print order. Rows with the same statement date must be adjacent for the date
     * headings and totals to group.
     */
    private ArrayList<StatementInfo> infoArrayList = new ArrayList<>();
    private int start = 0;
    /**
     * Rows per page, used to decide when srNo closes a page.
     */
    private int items = 5;
    private int end = 5;
    private String sPage = "";
    private int srNo = 0;
    private String sAgentStatement = "";
    /**
     * Keyed by statement date, plus "GRAND_TOTAL". Each entry's printed flag is set once its total
     * has been emitted.
     */
    private HashMap<String, Collection> collectionHashMap = new HashMap<>();
    private String sPrevDate = "";

    @BindString(R.string.agent_statement)
    String agent_statement;
    @BindString(R.string.traveldate)
    String sTravelDate;
    @BindString(R.string.Grand_Total_Amount)
    String Grand_Total_Amount;
    @BindString(R.string.Total_Cargo_Amount)
    String Total_Cargo_Amount;
    @BindString(R.string.Total_Seats_Amount)
    String Total_Seats_Amount;
    @BindString(R.string.Grand_Total_Amt)
    String Grand_Total_Amt;
    @BindString(R.string.Total_Cargo_Amt)
    String Total_Cargo_Amt;
    @BindString(R.string.Total_Seats_Amt)
    String Total_Seats_Amt;
    @BindString(R.string.Booking_date)
    String Booking_date;
    @BindString(R.string.agent_name)
    String agent_name;

    private IPosPrinterService mIPosPrinterService;
    private IPosPrinterCallback iPosCallback = null;
    private String sDate;
    private String sName;


    /**
     * Builds the statement text and issues the printer calls off the main thread. onPostExecute
     * closes the progress dialog.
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
                // Only the first centred line of the company name is used.
                sAgentStatement += companyNameList.get(0);
                List<String> centerText = getCenterText(agent_statement);
                for (int i = 0; i < centerText.size(); i++) {
                    sAgentStatement += "\n" + centerText.get(i);
                }
                sAgentStatement += "\n" + Booking_date + " : " + sDate;
                sAgentStatement += "\n" + agent_name + " : " + sName;

                String sHeaderNew = "", sTotal = "", sPageFooter = "", sRow, sColumn1, sColumn2;

                // Serial numbers carry on across pages. With start = 5 and end = 10, rows are
                // numbered 6 to 10.
                srNo = start;
                int printed = 0;
                // Rows are read by index from start up to end, exclusive, and the lookahead may
                // also read i + 1. end must not exceed the list size, or get throws and only
                // RemoteException is caught.
                for (int i = start; i < end; i++) {
                    // The first row of every window gets a date heading, even when it continues
                    // the date the previous page ended on.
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
                        // sPrevDate is a field, so a window that continues the previous page's
                        // date adds no second date heading for its rows.
                        if (sPrevDate.equals(info.getsStatementDate())) {
                            srNo = srNo + 1;
                            sColumn1 = getSrNo("" + srNo);
                            // The padding is worked out from the full row text and placed between
                            // the ticket number and the fare.
                            sColumn2 = getEmptySpaces(sColumn1 + srNo + "  " + info.getsTicketNo() + " " + info.getsTicketFare());
                            // The second line repeats the serial-number padding so the sub route
                            // lines up under the row.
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
                            // The lookahead reads row i + 1 even when it lies past end, so a
                            // date's total is printed on the page holding that date's last row,
                            // even when that row closes the window.
                            if ((i + 1) < infoArrayList.size()) {
                                StatementInfo nextInfo = infoArrayList.get(i + 1);
                                if (!info.getsStatementDate().equals(nextInfo.getsStatementDate())) {
                                    Collection collection = collectionHashMap.get(info.getsStatementDate());
                                    // The printed flag keeps a date's total from printing again
                                    // when a later window reaches the same boundary. Every
                                    // statement date must have an entry in the map, or this
                                    // throws.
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
                                        // sPrevDate equals this row's date at this point, so this
                                        // stores back the same entry.
                                        collectionHashMap.put(sPrevDate, collection);
                                        printed++;
                                    }
                                }
                            }
                        }
                        // srNo equals the list size only after the last row of the whole
                        // statement. That row has no next row, so the lookahead above cannot print
                        // its date's total.
                        if (srNo == infoArrayList.size()) {
                            Collection collection = collectionHashMap.get(sPrevDate);
                            // Counting the "GRAND_TOTAL" entry, a size above 2 means more than one
                            // date. With a single date, only the grand total block below is
                            // printed.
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
                            // The grand total goes into sTotal, not the row text, so it prints
                            // after all rows and just before the page footer. It needs a
                            // "GRAND_TOTAL" entry in the map.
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
                        // A footer is set when srNo fills a page (with items = 5, at 5, 10, ...)
                        // or at the last row. An empty sPage means no footer.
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
                        // Rows from here on build sHeaderNew, which prints right after
                        // sAgentStatement.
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


                // The order of these calls is the order on paper: heading and first rows,
                // remaining rows, grand total, footer, then line feeds.
                mIPosPrinterService.printSpecifiedTypeText(sAgentStatement, "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText(sHeaderNew, "ST", 24, iPosCallback);

                if (!sTotal.equals("")) {
                    mIPosPrinterService.printSpecifiedTypeText(sTotal + "\n", "ST", 24, iPosCallback);
                }

                // Both branches end with the same two line feeds. Only the footer text differs.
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

                // A RemoteException from any earlier call skips the rest of the calls, including
                // this one.
                mIPosPrinterService.printerPerformPrint(160, iPosCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
                // Toasts need the main thread; this runs on a background thread
                runOnUiThread(() -> Toast.makeText(AgentStatementActivity.this, "RE - " + e.getMessage(), Toast.LENGTH_SHORT).show());
            }

            // Returned whether or not a RemoteException was caught, so the dialog is closed either
            // way.
            return "Success";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            AppConstants.closeProgressDialog();
        }
    }
}
