package com.midavel.otappbus.service.activity;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindString;
import com.midavel.otappbus.R;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.helper.sunmi.utils.SunmiPrintHelper;
import com.midavel.otappbus.service.model.Collection;
import com.midavel.otappbus.service.model.StatementInfo;
import com.midavel.otappbus.view.callback.PageChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Prints an agent's statement on a Sunmi printer, a page of rows at a time, with each travel
 * date's subtotals and a grand total on the last page.
 */
public class AgentStatementActivity extends AppCompatActivity implements PageChangeListener {

    @BindString(R.string.agent_name)
    String agent_name;

    @BindString(R.string.agent_statement)
    String agent_statement;

    @BindString(R.string.Booking_date)
    String Booking_date;

    @BindString(R.string.Total_Seats_Amount)
    String Total_Seats_Amount;

    @BindString(R.string.Total_Cargo_Amount)
    String Total_Cargo_Amount;

    @BindString(R.string.Grand_Total_Amount)
    String Grand_Total_Amount;

    @BindString(R.string.Total_Seats_Amt)
    String Total_Seats_Amt;

    @BindString(R.string.Total_Cargo_Amt)
    String Total_Cargo_Amt;

    @BindString(R.string.Grand_Total_Amt)
    String Grand_Total_Amt;
    SunmiPrintHelper sunmiPrintHelper;
    /**
     * These labels are fixed in code, unlike the resource-bound ones above, so they do not follow
     * the app's language.
     */
    String Total_latra_amount = "Total LATRA Commission";
    String Total_Vender_amount = "Total Vender Commission";
    String Total_Agent_amount = "Total Agent Commission";

    @BindString(R.string.traveldate)
    String sTravelDate;
    private String sDate;
    private String sName;
    private ArrayList<StatementInfo> infoArrayList = new ArrayList<>();
    /**
     * Totals are kept as display strings; "0" is what prints when no value has been set.
     */
    private String sTotalAmount = "0", sTotalLatraAmount = "0", sTotalVenderAmount = "0", sTotalAgentAmount = "0";
    /**
     * Page window: rows from start (inclusive) to end (exclusive), items rows per page. end must
     * not exceed the list size, or get() throws and the catch below shows it as a toast.
     */
    private int start = 0, items = 5, end = 5;
    private String sPage = "";
    private int srNo = 0;
    private String sAgentStatement = "";
    /**
     * Keyed by statement date and by "GRAND_TOTAL". The printed flag on each Collection stops a
     * date's subtotal from being printed twice.
     */
    private HashMap<String, Collection> collectionHashMap = new HashMap<>();
    /**
     * Last date a row was written under. It is a field, so it carries over between print calls and
     * decides whether the next row needs a new date header.
     */
    private String sPrevDate = "";


    /**
     * Builds the header, rows, totals and page footer as strings first, then sends them to the
     * printer in that order. An exception while building means nothing is printed.
     */
    private void onPrintSunmi() {
        Toast.makeText(AgentStatementActivity.this, "Printing", Toast.LENGTH_SHORT).show();
        try {
            // Only the first centred line of the title is used. Every line of the statement
            // heading below is kept.
            List<String> agentName = getCenterText("Otapp Bus");
            sAgentStatement = sAgentStatement + agentName.get(0);
            List<String> agentStatement = getCenterText(agent_statement);
            for (int i = 0; i < agentStatement.size(); i++) {
                sAgentStatement = sAgentStatement + "\n" + agentStatement.get(i);
            }
            sAgentStatement = sAgentStatement + "\n" + Booking_date + " : " + sDate;
            sAgentStatement = sAgentStatement + "\n" + agent_name + " : " + sName;
            int i;
            // Serial numbers continue across pages. With start = 5 the first row printed is
            // numbered 6.
            srNo = start;
            String sText = "", sTotal = "", sData = "";
            // number of total blocks added so far; after the first one, the rest goes into sText
            int totalsCount = 0;
            for (i = start; i < end; i++) {
                // The first row of a page always gets a date header, even when it shares the
                // previous page's date.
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
                        // On the first row the header was already written above, so it is not
                        // repeated here.
                        if (i != start) {
                            sAgentStatement = sAgentStatement + "\n--------------------------------";
                            sAgentStatement = sAgentStatement + "\n" + sTravelDate + " " + info.getsStatementDate();
                            sAgentStatement = sAgentStatement + "\nSNo.     Ticket No           Amt";
                            sAgentStatement = sAgentStatement + "\n--------------------------------";
                        }
                        srNo = srNo + 1;
                        String serial = getSrNo(srNo + "");
                        // The padding is measured on the same pieces that make up the row, so any
                        // change to the row text must be made here too.
                        String space = getEmptySpaces(serial + srNo + "  " + info.getsTicketNo() + " " + info.getsTicketFare());
                        sAgentStatement = sAgentStatement + "\n" + serial + srNo + "  " + info.getsTicketNo() + " " + space + info.getsTicketFare() + "\n" + serial + info.getsSubRoute() + serial + "\n" + serial + info.getCommission();
                        sPrevDate = info.getsStatementDate();
                    } else {
                        srNo = srNo + 1;
                        String serial = getSrNo(srNo + "");
                        String space = getEmptySpaces(serial + srNo + "  " + info.getsTicketNo() + " " + info.getsTicketFare());
                        sAgentStatement = sAgentStatement + "\n" + serial + srNo + "  " + info.getsTicketNo() + " " + space + info.getsTicketFare() + "\n" + serial + info.getsSubRoute() + serial + "\n" + serial + info.getCommission();
                    }
                    Log.d("Log", "I : " + i + " End : " + end + "Size : " + infoArrayList.size());
                    // The (i + 1) < size check guards get(i + 1). A subtotal is written only when
                    // the next row has a different date.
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
                                sAgentStatement = sAgentStatement + "\n" + Total_latra_amount + " : ";
                                sAgentStatement = sAgentStatement + "\n" + sTotalLatraAmount;
                                sAgentStatement = sAgentStatement + "\n" + Total_Vender_amount + " : ";
                                sAgentStatement = sAgentStatement + "\n" + sTotalVenderAmount;
                                sAgentStatement = sAgentStatement + "\n" + Total_Agent_amount + " : ";
                                sAgentStatement = sAgentStatement + "\n" + sTotalAgentAmount;
                                sAgentStatement = sAgentStatement + "\n" + Grand_Total_Amount + " : ";
                                sAgentStatement = sAgentStatement + "\n" + sTotalAmount;
                                collection.setPrinted(true);
                                // sPrevDate equals this row's date at this point, so the flag is
                                // stored under the same key it was read from.
                                collectionHashMap.put(sPrevDate, collection);
                                totalsCount++;
                            }
                        }
                    }

                    // srNo reaching the list size marks the last row of the whole statement, not
                    // just the last row of this page.
                    if (srNo == infoArrayList.size()) {
                        Collection collection = collectionHashMap.get(sPrevDate);
                        // The last date's subtotal is printed here only when the map has more than
                        // 2 entries. Otherwise it has no separate block.
                        if (!collection.isPrinted() && collectionHashMap.size() > 2) {
                            sAgentStatement = sAgentStatement + "\n--------------------------------";
                            sAgentStatement = sAgentStatement + "\n" + Total_Seats_Amount + " : ";
                            sAgentStatement = sAgentStatement + "\n" + collection.getsTotalTicketAmount();
                            sAgentStatement = sAgentStatement + "\n" + Total_Cargo_Amount + " : ";
                            sAgentStatement = sAgentStatement + "\n" + collection.getsTotalCargoAmount();
                            sAgentStatement = sAgentStatement + "\n" + Total_latra_amount + ":";
                            sAgentStatement = sAgentStatement + "\n" + sTotalLatraAmount;
                            sAgentStatement = sAgentStatement + "\n" + Total_Vender_amount + ":";
                            sAgentStatement = sAgentStatement + "\n" + sTotalVenderAmount;
                            sAgentStatement = sAgentStatement + "\n" + Total_Agent_amount + ":";
                            sAgentStatement = sAgentStatement + "\n" + sTotalAgentAmount;
                            sAgentStatement = sAgentStatement + "\n" + Grand_Total_Amount + " : ";
                            sAgentStatement = sAgentStatement + "\n" + sTotalAmount;
                            collection.setPrinted(true);
                            collectionHashMap.put(sPrevDate, collection);
                            totalsCount++;
                        }
                        // The grand-total block needs a "GRAND_TOTAL" entry in the map once it
                        // holds 2 or more entries.
                        if (collectionHashMap.size() >= 2) {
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

                    // The footer is set after every items-th row and after the final row. With
                    // items = 5 that is rows 5, 10, … and the last one.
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
                                sText = sText + "\n" + sTotalAmount;
                                collection.setPrinted(true);
                                collectionHashMap.put(sPrevDate, collection);
                                totalsCount++;
                            }
                        }
                    }
                    if (srNo == infoArrayList.size()) {
                        Collection collection = collectionHashMap.get(sPrevDate);
                        // Unlike the branch above, this block lists only seats, cargo and the
                        // collection's own total.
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
                        // Also unlike above, this grand total takes every figure from the
                        // "GRAND_TOTAL" collection and lists no commission lines.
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
            // Each part goes out as a separate print call, in this order: header, remaining rows,
            // totals, footer.
            sunmiPrintHelper.printText(sAgentStatement, 24f, true, false, 0);
            sunmiPrintHelper.printText(sText, 24f, true, false, 0);
            if (!sTotal.equals(""))
                sunmiPrintHelper.printText(sTotal + "\n", 24f, true, false, 0);
            // The blank lines are sent the same way whether or not a page footer was built.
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
            e.printStackTrace();
            Toast.makeText(AgentStatementActivity.this, "Error -: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The progress dialog is shown before the statement task starts.
     */
    private void onPrintQ1Q2() {
        Toast.makeText(AgentStatementActivity.this, "Printing", Toast.LENGTH_SHORT).show();
        AppConstants.showProgressDialog(AgentStatementActivity.this);
        new AsyncTaskStatement().execute("Printing");
    }
}
