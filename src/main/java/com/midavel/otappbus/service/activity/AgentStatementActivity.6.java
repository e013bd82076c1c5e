package com.midavel.otappbus.service.activity;

import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindString;
import com.sagereal.api.Printer;
import com.midavel.otappbus.R;
import com.midavel.otappbus.service.helper.sunmi.printerhelper.utils.ESCUtil;
import com.midavel.otappbus.service.model.Collection;
import com.midavel.otappbus.service.model.Statement;
import com.midavel.otappbus.service.model.StatementInfo;
import com.midavel.otappbus.view.callback.PageChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import woyou.aidlservice.jiuiv5.ICallback;
import woyou.aidlservice.jiuiv5.IWoyouService;

/**
 * Prints a paged agent statement, either through the IWoyouService printer service or through a
 * com.sagereal.api Printer. Each call covers the rows of infoArrayList from index start up to, but
 * not including, end.
 */
public class AgentStatementActivity extends AppCompatActivity implements PageChangeListener {


    @BindString(R.string.agent_name)
    String agent_name;
    @BindString(R.string.Booking_date)
    String Booking_date;
    @BindString(R.string.agent_statement)
    String agent_statement;
    @BindString(R.string.Total_Seats_Amount)
    String Total_Seats_Amount;
    @BindString(R.string.Total_Cargo_Amount)
    String Total_Cargo_Amount;
    @BindString(R.string.traveldate)
    String sTravelDate;
    @BindString(R.string.Sub_route)
    String Sub_route;
    @BindString(R.string.Total_Seats_Amt)
    String Total_Seats_Amt;
    @BindString(R.string.Total_Cargo_Amt)
    String Total_Cargo_Amt;
    @BindString(R.string.Grand_Total_Amt)
    String Grand_Total_Amt;
    @BindString(R.string.Grand_Total_Amount)
    String Grand_Total_Amount;

    private String sName,sDate;
    private ArrayList<Statement> statementArrayList = new ArrayList<Statement>();
    private ArrayList<StatementInfo> infoArrayList = new ArrayList<StatementInfo>();
    /**
     * The page window is [start, end) over infoArrayList, and end must not exceed
     * infoArrayList.size(). items is the page size used to decide where a page footer goes.
     */
    private int start = 0, items = 5, end = 5;
    /**
     * An empty sPage means no footer is printed.
     */
    private String sPage = "";
    /**
     * Holds the 1-based serial of the last row written. Because it starts at start and rises by
     * one per row, it equals j + 1 after each increment.
     */
    private int srNo = 0;
    private String sAgentStatement = "";
    /**
     * Keyed by statement date, plus a "GRAND_TOTAL" entry. The isPrinted flag on each Collection
     * keeps a date's summary from printing twice when a date spans pages.
     */
    private HashMap<String, Collection> collectionHashMap = new HashMap<String, Collection>();
    /**
     * This is a field, so it still holds the last date of the previous call when the next page
     * starts.
     */
    private String sPrevDate = "";
    private IWoyouService woyouService;
    ICallback callback;

    /**
     * Builds the statement as text and prints it in one pass at the end. Up to the first summary
     * block the text goes into sAgentStatement; after that it goes into sCargoOrder, and the grand
     * total goes into its own buffer so it can use a larger font.
     */
    private void onPrintStatementSunmi() {
        try {
            // Bold and size 24 are set once here and stay in effect for both sAgentStatement and
            // sCargoOrder.
            woyouService.sendRAWData(ESCUtil.boldOn(), callback);
            woyouService.setFontSize(24, callback);
            woyouService.setAlignment(0, callback);

            // Only the first centered line of the title is used, while every line of
            // agent_statement is kept.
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
            // Numbering continues across pages. With start = 5, the rows are numbered 6 to 10.
            srNo = start;
            for (int j = start; j < end; j++) {
                if (i < 1) {

                    final StatementInfo statementInfo = infoArrayList.get(j);

                    // The first row of every page gets a date header, even when its date matches
                    // sPrevDate left over from the last page.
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
                        sPrevDate = statementInfo.getsStatementDate();
                        this.srNo = this.srNo + 1;
                        String sSrNo = getSrNo("" + srNo);
                        // sCase1 is the row without padding. It is used only to size sEmpty.
                        String sCase1 = sSrNo + srNo + "  " + statementInfo.getsTicketNo() + " " + statementInfo.getsTicketFare();
                        String sEmpty = getEmptySpaces(sCase1);
                        // The sub-route line reuses sSrNo as its indent, so it lines up under the
                        // serial.
                        sAgentStatement = sAgentStatement + "\n" + sSrNo + srNo + "  " + statementInfo.getsTicketNo() + " " + sEmpty + statementInfo.getsTicketFare() + "\n" + sSrNo + statementInfo.getsSubRoute();

                    } else {
                        this.srNo = this.srNo + 1;
                        String sSrNo = getSrNo("" + srNo);
                        String sCase2 = sSrNo + srNo + "  " + statementInfo.getsTicketNo() + " " + statementInfo.getsTicketFare();
                        String sEmpty = getEmptySpaces(sCase2);
                        sAgentStatement = sAgentStatement + "\n" + sSrNo + srNo + "  " + statementInfo.getsTicketNo() + " " + sEmpty + statementInfo.getsTicketFare() + "\n" + sSrNo + statementInfo.getsSubRoute();
                    }

                    Log.d("Log", "I : " + j + " End : " + end + "Size : " + infoArrayList.size());

                    if (j <= infoArrayList.size()) {
                        // A date's summary is written at its last row, which is detected when the
                        // next row's date differs. This lookahead may read past end, so a date
                        // that ends exactly at the page edge still gets its summary on this page.
                        // The size guard keeps get(j + 1) in bounds.
                        if (j + 1 < infoArrayList.size()) {
                            final StatementInfo tempStatementInfo = infoArrayList.get(j + 1);
                            if (!statementInfo.getsStatementDate().equals(tempStatementInfo.getsStatementDate())) {
                                // A date with no entry in collectionHashMap throws here. The outer
                                // catch then stops printing before anything is sent.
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
                                    // sPrevDate equals this row's date at this point, so the
                                    // Collection is stored back under the same key it was read
                                    // from.
                                    collectionHashMap.put(sPrevDate, c1);
                                    i++;
                                }
                            }
                        }
                    }

                    // True only on the last row of the whole list, not merely the last row of this
                    // page.
                    if (srNo == infoArrayList.size()) {
                        Collection c = collectionHashMap.get(sPrevDate);
                        // Counting the "GRAND_TOTAL" entry, a size above 2 means at least two
                        // other keys. With only one, the last date's block is left out and only
                        // the grand total prints.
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
                            // The map is expected to hold a "GRAND_TOTAL" entry whenever this
                            // branch runs.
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

                    // Marks the last row of a full page. With items = 5 and start = 5, the footer
                    // text is taken at srNo 10.
                    if (this.srNo % items == 0) {
                        if (!sPage.equals("")) {

                            tempTitles = getCenterText(sPage);

                            // Only the first centered line of sPage is kept. A later qualifying
                            // row overwrites it, so the footer prints at most once, after all
                            // buffers.
                            sSubSummarySignBelow = tempTitles.get(0);

                        }
                    } else if (this.srNo == infoArrayList.size()) {
                        if (!sPage.equals("")) {

                            tempTitles = getCenterText(sPage);

                            sSubSummarySignBelow = tempTitles.get(0);
                        }
                    }

                } else {
                    // This branch repeats the one above but writes into sCargoOrder, so changes to
                    // the row or summary layout must be made in both.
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

            // Trailing newlines separate the row text from the grand total block.
            sCargoOrder = sCargoOrder + "\n\n";


            // The header buffer must print first. sCargoOrder continues from it with the same bold
            // and size 24.
            woyouService.printText(sAgentStatement, callback);
            woyouService.printText(sCargoOrder, callback);
            if (!sGrandTotal.equals("")) {
                woyouService.sendRAWData(ESCUtil.boldOn(), callback);
                // The grand total alone is printed at size 45. Bold and size 24 are restored in
                // both footer branches below.
                woyouService.setFontSize(45, callback);
                woyouService.setAlignment(0, callback);
                woyouService.printText(sGrandTotal + "\n", callback);
            }
            if (sSubSummarySignBelow.equals("")) {
                woyouService.sendRAWData(ESCUtil.boldOff(), callback);
                woyouService.setFontSize(24, callback);
                woyouService.setAlignment(0, callback);
                // The blank lines advance the paper after the last printed text.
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
            e.printStackTrace();
            Toast.makeText(this, "Error -: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private Printer printer;

    /**
     * Sends each line to the Printer as soon as it is built. The same text is mirrored into
     * sAgentStatement, which this method uses only for the log. Grand total lines pass 2 where all
     * other lines pass 1.
     */
    private void onPrintStatement() {
        try {
            List<String> tempTitles = getCenterText("Otapp Bus");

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
            // Because this is local, each call starts fresh. The first row of the window always
            // gets a header, and no earlier date's summary is pending.
            String sDateTmp = "";
            for (int k = start; k < end; k++) {
                final StatementInfo statementInfo = infoArrayList.get(k);
                if (!sDateTmp.equals(statementInfo.getsStatementDate())) {
                    // The previous date's summary is emitted just before the next date's header.
                    // isPrinted skips it if an earlier page already wrote it.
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
                    // The fare goes on its own line, so padding is sized from the fare alone
                    // rather than from the whole row.
                    String sEmpty = getEmptySpaces(statementInfo.getsTicketFare());

                    sAgentStatement = sAgentStatement + "\n" + sSrNo + srNo + "  " + statementInfo.getsTicketNo() + "\n" + sEmpty + statementInfo.getsTicketFare();
                    // The printed row carries the sub-route line, while the mirrored log text does
                    // not.
                    printer.printText(sSrNo + srNo + "  " + statementInfo.getsTicketNo() + "\n    " + Sub_route + " " + statementInfo.getsSubRoute() + "\n" + sEmpty + statementInfo.getsTicketFare(), 1, false);

                } else {
                    this.srNo = this.srNo + 1;
                    String sSrNo = getSrNo("" + srNo);
                    String sEmpty = getEmptySpaces(statementInfo.getsTicketFare());

                    sAgentStatement = sAgentStatement + "\n" + sSrNo + srNo + "  " + statementInfo.getsTicketNo() + "\n" + sEmpty + statementInfo.getsTicketFare();
                    printer.printText(sSrNo + srNo + "  " + statementInfo.getsTicketNo() + "\n    " + Sub_route + " " + statementInfo.getsSubRoute() + "\n" + sEmpty + statementInfo.getsTicketFare(), 1, false);

                }

                // True only on the last row of the whole list. The date still open in sDateTmp
                // gets its summary here, since no later date change will trigger it.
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

                    // Unlike the other print path, this tests statementArrayList rather than
                    // collectionHashMap to decide whether the grand total prints.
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

                // Three blank lines are printed before the page footer at every full page of items
                // rows and at the last row.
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
            // Feeds the paper after the final page.
            printer.printText("\n");
            printer.printText("\n");
            printer.printText("\n");

            Log.d("Log", "Statement : \n" + sAgentStatement);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Error -: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

}
