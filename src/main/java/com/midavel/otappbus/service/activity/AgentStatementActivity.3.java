package com.midavel.otappbus.service.activity;

import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindString;
import com.sagereal.api.Printer;
import com.midavel.otappbus.R;
import com.midavel.otappbus.service.model.Collection;
import com.midavel.otappbus.service.model.StatementInfo;
import com.midavel.otappbus.view.callback.PageChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AgentStatementActivity extends AppCompatActivity implements PageChangeListener {

    @BindString(R.string.Grand_Total_Amt)
    String Grand_Total_Amt;
    @BindString(R.string.Total_Cargo_Amt)
    String Total_Cargo_Amt;
    @BindString(R.string.Total_Seats_Amt)
    String Total_Seats_Amt;
    @BindString(R.string.agent_statement)
    String agent_statement;

    @BindString(R.string.agent_name)
    String agent_name;
    @BindString(R.string.Booking_date)
    String Booking_date;

    @BindString(R.string.Total_Seats_Amount)
    String Total_Seats_Amount;
    @BindString(R.string.Total_Cargo_Amount)
    String Total_Cargo_Amount;
    @BindString(R.string.Grand_Total_Amount)
    String Grand_Total_Amount;
    @BindString(R.string.traveldate)
    String sTravelDate;

    private ArrayList<StatementInfo> infoArrayList = new ArrayList<>();
    private String sDate,sName;
    /**
     * Rows printed per call are the window [start, end) of infoArrayList.
     */
    private int start = 0;
    /**
     * Rows per page; also the divisor that decides where the page footer line is set.
     */
    private int items = 5;
    /**
     * Starts at items, so the first page covers rows 0 to 4.
     */
    private int end = items;
    private String sPage = "";
    private int srNo = 0;
    private String sAgentStatement = "";
    /**
     * isPrinted flags on these objects persist between print calls.
     */
    private HashMap<String, Collection> collectionHashMap = new HashMap<>();
    /**
     * Kept as a field, so the date of the last printed row carries over to the next page.
     */
    private String sPrevDate = "";
    private Printer printer;

    /**
     * Builds and prints the agent statement for the current page: per-date sections,
     * date totals, the grand total and the page footer.
     */
    private void onPrintS() {
        Toast.makeText(this, "Printing", Toast.LENGTH_SHORT).show();

        String strOtappbus = "Otapp Bus";
        try {
            List<String> mOtappbus = getCenterText(strOtappbus);
            // Only the first centred line of the heading is used; every line of agent_statement is
            // kept.
            sAgentStatement = sAgentStatement + mOtappbus.get(0);

            List<String> mAgent = getCenterText(agent_statement);
            for (int i = 0; i < mAgent.size(); i++) {
                sAgentStatement = sAgentStatement + "\n" + mAgent.get(i);
            }


            sAgentStatement = sAgentStatement + "\n" + Booking_date + " : " + sDate;
            sAgentStatement = sAgentStatement + "\n" + agent_name + " : " + sName;

            // Serial numbers continue across pages: with start = 5 the first row printed is
            // numbered 6.
            srNo = start;

            // Once a date total has been added, the remaining rows go into a separate block
            String sRemaining = "";
            // Stays empty unless the last row of the list is on this page, and is then printed
            // only if the map has two or more entries.
            String sTotal = "";
            // Stays empty when sPage is empty or this page never reaches a footer row.
            String sPagination = "";
            int count = 0;

            // end must not exceed infoArrayList.size(). Otherwise get(i) throws and the catch
            // reports the error before anything reaches the printer.
            for (int i =start;i<end;i++) {
                // Every page opens with a date header for its first row, even when that date
                // continued from the previous page.
                if (i == start) {
                    StatementInfo tempInfo = infoArrayList.get(i);
                    sAgentStatement = sAgentStatement + "\n--------------------------------";
                    sAgentStatement = sAgentStatement + "\n" + sTravelDate + " " + tempInfo.getsStatementDate();
                    sAgentStatement = sAgentStatement + "\nSNo.     Ticket No           Amt";
                    sAgentStatement = sAgentStatement + "\n--------------------------------";
                }

                if (count < 1) {
                    StatementInfo tempInfo = infoArrayList.get(i);
                    Log.d("Log", "Amount : " + tempInfo.getsTicketFare());

                    if (!sPrevDate.equals(tempInfo.getsStatementDate())) {

                        // The first row's header was already written above, so here a date change
                        // only updates sPrevDate.
                        if (i != start) {
                            sAgentStatement = sAgentStatement + "\n--------------------------------";
                            sAgentStatement = sAgentStatement + "\n" + sTravelDate + " " + tempInfo.getsStatementDate();
                            sAgentStatement = sAgentStatement + "\nSNo.     Ticket No           Amt";
                            sAgentStatement = sAgentStatement + "\n--------------------------------";
                        }

                        srNo = srNo + 1;

                        String snoSpaces = getSrNo(srNo + "");
                        String seatspace = getEmptySpaces(snoSpaces + srNo + "  " + tempInfo.getsTicketNo() + " " + tempInfo.getsTicketFare());
                        // Each row takes two lines: serial, ticket number, padding and fare, then
                        // the sub route indented by the same serial padding.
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

                        // The last row of the list has no next row to compare with. Its date total
                        // is handled by the srNo == infoArrayList.size() branch.
                        if ((i + 1) < infoArrayList.size()) {
                            StatementInfo next = infoArrayList.get(i + 1);

                            if (!tempInfo.getsStatementDate().equals(next.getsStatementDate())) {

                                // Every statement date must have an entry in collectionHashMap. A
                                // missing one makes this null and the exception ends the whole
                                // print in the catch below.
                                Collection collection = collectionHashMap.get(tempInfo.getsStatementDate());

                                // The printed flag sits on the object held in the shared map, so a
                                // date total appears once. It stays suppressed if the same rows
                                // are printed again later.
                                if (!collection.isPrinted()) {
                                    sAgentStatement = sAgentStatement + "\n--------------------------------";
                                    sAgentStatement = sAgentStatement + "\n" + Total_Seats_Amount + " : ";
                                    sAgentStatement = sAgentStatement + "\n" + collection.getsTotalTicketAmount();
                                    sAgentStatement = sAgentStatement + "\n" + Total_Cargo_Amount + " : ";
                                    sAgentStatement = sAgentStatement + "\n" + collection.getsTotalCargoAmount();
                                    sAgentStatement = sAgentStatement + "\n" + Grand_Total_Amount + " : ";
                                    sAgentStatement = sAgentStatement + "\n" + collection.getsTotalAmount();
                                    collection.setPrinted(true);
                                    // sPrevDate already equals this row's date here, so this
                                    // stores the same object back under its own key.
                                    collectionHashMap.put(sPrevDate, collection);
                                    count++;
                                }
                            }

                        }

                    }

                    // srNo starts at start and rises by one per row, so it equals i + 1. This
                    // branch therefore runs only on the last row of the whole list, which has no
                    // next row for the check above.
                    if (srNo == infoArrayList.size()) {
                        Collection collection = collectionHashMap.get(sPrevDate);
                        // The map is keyed by statement date plus "GRAND_TOTAL", so a size above 2
                        // means at least two dates. With a single date (size 2), that date's own
                        // total is skipped and only the grand total block below is printed.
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
                            // "GRAND_TOTAL" must be present whenever the map has two or more
                            // entries, or this throws and nothing is printed.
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

                    // The footer is set on every items-th serial and on the very last row. With
                    // items = 5 and 12 rows, serials 5, 10 and 12 set it.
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
                    // From here on the rows mirror the branch above but go into sRemaining, which
                    // is printed as a separate block.
                    StatementInfo tempInfo = infoArrayList.get(i);

                    if (!sPrevDate.equals(tempInfo.getsStatementDate())) {

                        // count is still 0 on the page's first row, so i is never start in this
                        // branch and every date change gets its own header.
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
            // All text is built before the first printer call, so a failure while building prints
            // nothing. The order is header block, remaining rows, grand total (sent with argument
            // 2 instead of 1), then footer.
            printer.printText(sAgentStatement, 1, false);
            printer.printText(sRemaining, 1, false);
            if (!sTotal.equals(""))
                printer.printText(sTotal + "\n", 2, false);
            // Without a page label, a blank line is printed in its place before the end line.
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
            e.printStackTrace();
            Toast.makeText(this, "Error -: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

}
