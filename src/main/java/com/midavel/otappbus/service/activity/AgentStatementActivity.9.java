package com.midavel.otappbus.service.activity;

import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindString;
import com.midavel.otappbus.R;
import com.midavel.otappbus.service.model.Collection;
import com.midavel.otappbus.service.model.StatementInfo;
import com.midavel.otappbus.view.callback.PageChangeListener;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Prints pages of an agent statement to a Bluetooth ESC/POS printer, laid out in 32-column lines.
 */
public class AgentStatementActivity extends AppCompatActivity implements PageChangeListener {

    @BindString(R.string.Booking_date)
    String Booking_date;

    @BindString(R.string.Total_Seats_Amount)
    String Total_Seats_Amount;

    @BindString(R.string.Total_Seats_Amt)
    String Total_Seats_Amt;
    @BindString(R.string.Total_Cargo_Amount)
    String Total_Cargo_Amount;

    @BindString(R.string.Total_Cargo_Amt)
    String Total_Cargo_Amt;

    @BindString(R.string.Grand_Total_Amount)
    String Grand_Total_Amount;

    @BindString(R.string.Grand_Total_Amt)
    String Grand_Total_Amt;

    @BindString(R.string.agent_statement)
    String agent_statement;

    @BindString(R.string.agent_name)
    String agent_name;

    @BindString(R.string.traveldate)
    String sTravelDate;

    private String sDate, sName;

    private ArrayList<StatementInfo> infoArrayList = new ArrayList<>();

    /**
     * start and end bound the page window [start, end) over infoArrayList. items is the rows per
     * page and also the page-number interval.
     */
    private int start = 0;

    private int items = 5;

    private int end = 5;

    private String sPage = "";

    private int srNo = 0;

    private String sAgentStatement = "";

    private static OutputStream mbtOutputStream;

    private HashMap<String, Collection> collectionHashMap = new HashMap<>();

    /**
     * Date of the last row printed. It is kept across prints so a page can continue the previous
     * page's date.
     */
    private String sPrevDate = "";

    private byte[] nextLine;

    private byte FontStyleVal;

    /**
     * Static, so the socket and its stream are shared by every instance of this activity.
     */
    private static BluetoothSocket mbtSocket;

    private void setCommand(OutputStream outputStream, boolean setValue) {
        // ESC ! takes one mode byte. 0xFC clears only bits 0 and 1, so bits 2 and 4 to 7 carry
        // over from the previous call because FontStyleVal is a field.
        FontStyleVal = (byte) (FontStyleVal & 0xFC); //clear Bits
        // In ESC/POS, bit 3 of ESC ! selects emphasized print. Starting from a zero byte, true
        // gives 0x0A and false gives 0x02, which also clears bit 3.
        if (setValue) FontStyleVal = (byte) (FontStyleVal | 0x02 | 0x08);
        else FontStyleVal = (byte) ((FontStyleVal | 0x02) & 0xF7);
        byte[] command = {0x1B, 0x21, FontStyleVal};
        try {
            // A failed write is only logged, so the text that follows still prints in whatever
            // mode the printer already had.
            outputStream.write(command);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    private String getEmptySpacesBT(String message) {
        int intMessageLength = (int) message.length();
        Log.d("Log", String.format("Length of Message : %d", intMessageLength));
        int count = 0;
        if (intMessageLength < 32) {
            // "Otapp Bus" has 9 characters, giving count 23, and 11 after the halving below.
            count = 32 - intMessageLength;
            Log.d("Log", String.format("Count : %d", count));
        } else {
            // Long messages are padded by their last partial line. A 40-character message leaves
            // remainder 8 and count 24, and 12 is passed on.
            int reminder = intMessageLength % 32;
            count = 32 - reminder;
            Log.d("Log", String.format("Reminder : %d", reminder));
            Log.d("Log", String.format("Count : %d", count));
        }
        String sEmpty = createEmptySpaces(count / 2);
        return sEmpty;
    }

    /**
     * A count of zero or less returns an empty string.
     */
    private String createEmptySpacesBT(int count) {
        String sEmpty = "";
        for (int i = 0; i < count; i++) {
            sEmpty = sEmpty + " ";
        }
        return sEmpty;
    }

    /**
     * Splits into 32-character slices, the line width used throughout this file. An empty message
     * returns an empty list.
     */
    private List<String> getCenterTextBT(String message) {
        List<String> messages = new ArrayList<>();
        for (int intMessageLength = 0; intMessageLength < message.length(); intMessageLength += 32) {


            String tempMessage = message.substring(intMessageLength, Math.min(intMessageLength + 32, message.length()));


            if (tempMessage.length() < 32) {
                String sEmpty = getEmptySpacesBT(message);
                tempMessage = sEmpty + tempMessage;
                messages.add(tempMessage);
            }

            Log.d("Log", String.format("Message : %s", tempMessage));


        }


        return messages;
    }

    /**
     * Builds one page of the statement as text and writes it to the Bluetooth socket off the main
     * thread. doInBackground always returns null and catches every exception, so onPostExecute
     * runs the same way after a failed print.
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
                List<String> listHeader = getCenterTextBT("Otapp Bus");
                // get(0) holds because "Otapp Bus" is under 32 characters and so yields exactly
                // one line. sAgentStatement is a field, so whatever it held before this run is
                // printed ahead of the new header.
                sAgentStatement = sAgentStatement + listHeader.get(0);

                List<String> listCenter = getCenterTextBT(agent_statement);

                for (int data = 0; data < listCenter.size(); data++) {
                    sAgentStatement = sAgentStatement + "\n" + listCenter.get(data);
                }

                sAgentStatement = sAgentStatement + "\n" + Booking_date + " : " + sDate;

                sAgentStatement = sAgentStatement + "\n" + agent_name + " : " + sName;

                String sTicketData = "", sTicketTotal = "", sPageNumber = "", sTotal = "";

                int intRemainder = 0;
                // Serial numbers continue across pages: with start 5 the first row printed is
                // numbered 6.
                srNo = start;

                // Rows start to end-1 form the page. end must not exceed infoArrayList.size(), or
                // get(i) throws and the catch drops the whole print.
                for (int i = start; i < end; i++) {
                    // The page always opens with a date header taken from its first row, even when
                    // that date continues from the previous page.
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
                        // sPrevDate outlives the run, so a first row whose date matches the
                        // previous page's last row is treated as a continuation.
                        if (sPrevDate.equals(statementInfo.getsStatementDate())) {


                            srNo = srNo + 1;

                            String sSerialNo = getSrNo("" + srNo);

                            String sEmpty = getEmptySpaces(sSerialNo + srNo + "  " + statementInfo.getsTicketNo() + " " + statementInfo.getsTicketFare());

                            sAgentStatement = sAgentStatement + "\n" + sSerialNo + srNo + "  " + statementInfo.getsTicketNo() + " " + sEmpty + statementInfo.getsTicketFare() + "\n" + sSerialNo + statementInfo.getsSubRoute();
                        } else {


                            // At i == start the header was already written above, so it is not
                            // repeated.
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

                                // A date's subtotal is printed after its last row, detected by the
                                // next row having a different date. The last row of the whole list
                                // has no next row and is handled at the srNo == size check.
                                if (!statementInfo.getsStatementDate().equals(statementInfo1.getsStatementDate())) {

                                    // collectionHashMap needs an entry for every statement date. A
                                    // missing one makes get return null, and the exception ends
                                    // the print.
                                    Collection collection = collectionHashMap.get(statementInfo.getsStatementDate());
                                    if (!collection.isPrinted()) {

                                        sAgentStatement = sAgentStatement + "\n" + "--------------------------------";

                                        sAgentStatement = sAgentStatement + "\n" + Total_Seats_Amount + " : ";
                                        sAgentStatement = sAgentStatement + "\n" + collection.getsTotalTicketAmount();

                                        sAgentStatement = sAgentStatement + "\n" + Total_Cargo_Amount + " : ";
                                        sAgentStatement = sAgentStatement + "\n" + collection.getsTotalCargoAmount();


                                        sAgentStatement = sAgentStatement + "\n" + Grand_Total_Amount + " : ";
                                        sAgentStatement = sAgentStatement + "\n" + collection.getsTotalAmount();

                                        // The flag stays set on the stored Collection, so a later
                                        // print covering the same date boundary skips this
                                        // subtotal.
                                        collection.setPrinted(true);

                                        // sPrevDate equals this row's date here, so this stores
                                        // the entry again under the same key.
                                        collectionHashMap.put(sPrevDate, collection);
                                        intRemainder++;
                                    }

                                }
                            }
                        }
                        // srNo equal to the list size means the last row of the whole statement is
                        // on this page.
                        if (srNo == infoArrayList.size()) {

                            Collection collection = collectionHashMap.get(sPrevDate);
                            // The size counts every key. With one date plus a GRAND_TOTAL entry
                            // the size is 2, so the final date's own subtotal is skipped and only
                            // the grand total block prints.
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
                                // Without a GRAND_TOTAL entry, collection2 is null and the
                                // resulting exception ends the print.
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


                        // A page number is added when the page fills (every items rows, 5 by
                        // default) or on the final row. An empty sPage leaves none.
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
                        // From here rows go to sTicketData, which is printed after the header
                        // block. The logic mirrors the branch above.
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


                sTotal = sTicketData + "\n\n";


                // nextLine must be set before the task runs, since OutputStream.write(null) throws
                // and the catch abandons the output.
                mbtOutputStream = mbtSocket.getOutputStream();
                if (mbtOutputStream != null) {
                    // Selects emphasized mode once, for all the text that follows.
                    setCommand(mbtOutputStream, true);
                    mbtOutputStream.write(nextLine);
                    // getBytes uses the platform default charset, UTF-8 on Android, so non-ASCII
                    // text can take more bytes than printer columns.
                    mbtOutputStream.write(sAgentStatement.getBytes());
                    mbtOutputStream.write(nextLine);
                    mbtOutputStream.write(sTotal.getBytes());
                    mbtOutputStream.write(nextLine);


                    if (!sTicketTotal.equals("")) {
                        mbtOutputStream.write(sTicketTotal.getBytes());
                        mbtOutputStream.write(nextLine);
                    }

                    // Both branches end with two nextLine writes, so the feed after the page is
                    // the same with or without a page number.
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
}
