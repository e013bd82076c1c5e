package com.midavel.otappbus.service.activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindString;
import com.midavel.otappbus.R;
import com.midavel.otappbus.Utils.AsyncEscPosPrinter;
import com.midavel.otappbus.escposprinter.connection.DeviceConnection;
import com.midavel.otappbus.service.model.Collection;
import com.midavel.otappbus.service.model.StatementInfo;
import com.midavel.otappbus.view.callback.PageChangeListener;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import mmsl.GetPrintableImage.GetPrintableImage;

public class AgentStatementActivity extends AppCompatActivity implements PageChangeListener {


    @BindString(R.string.agent_statement)
    String agent_statement;

    @BindString(R.string.traveldate)
    String sTravelDate;

    @BindString(R.string.agent_name)
    String agent_name;

    @BindString(R.string.Total_Seats_Amount)
    String Total_Seats_Amount;

    @BindString(R.string.Total_Cargo_Amount)
    String Total_Cargo_Amount;

    @BindString(R.string.Grand_Total_Amount)
    String Grand_Total_Amount;

    @BindString(R.string.Booking_date)
    String Booking_date;

    @BindString(R.string.Total_Cargo_Amt)
    String Total_Cargo_Amt;

    @BindString(R.string.Total_Seats_Amt)
    String Total_Seats_Amt;

    @BindString(R.string.Grand_Total_Amt)
    String Grand_Total_Amt;

    private static OutputStream mbtOutputStream;
    private ArrayList<StatementInfo> infoArrayList = new ArrayList<>();

    /**
     * start to end is the row window of the current page, and items is the number of rows per
     * page.
     */
    private int start = 0;
    private int items = 5;
    private int end = 5;
    private String sPage = "";

    private int srNo = 0;

    private String sAgentStatement = "";
    private String sName, sDate;
    /**
     * Keyed by statement date and holding each date's totals and printed flag. This method also
     * reads a "GRAND_TOTAL" key from it.
     */
    private HashMap<String, Collection> collectionHashMap = new HashMap<>();
    private String sPrevDate = "";

    public AsyncEscPosPrinter getAsyncEscPosPrinter(DeviceConnection printerConnection) {
        int count = 0;
        AsyncEscPosPrinter printer = new AsyncEscPosPrinter(printerConnection, 203, 48f, 32);
        String sStatement = "", sPageing = "", sTotal = "";
        try {
            // Serial numbers continue from the page offset, so after each increment srNo equals i
            // + 1. The check srNo == infoArrayList.size() therefore means the last row of the
            // whole list, not the last row of this page.
            srNo = start;
            Collection collection = null;
            for (int i = start; i < end; i++) {
                // Every page starts with a date header for its first row. The separators and the
                // column header are 32 characters wide, the same as the last argument passed to
                // the printer above.
                if (i == start) {
                    StatementInfo info = infoArrayList.get(i);
                    // sAgentStatement is a field, so text appended to it stays there after this
                    // call returns.
                    sAgentStatement += "--------------------------------\n";
                    sAgentStatement += "[L]" + sTravelDate + " " + info.getsStatementDate() + "\n";
                    sAgentStatement += "[L]" + "SNo.     Ticket No           Amt" + "\n";
                    sAgentStatement += "--------------------------------\n";
                }
                // Rows go into sAgentStatement only until the first subtotal or grand-total block
                // is added, because each block raises count. Later rows go into sStatement. Both
                // are printed in that order, so the paper order still follows the rows.
                if (count < 1) {
                    StatementInfo info = infoArrayList.get(i);
                    Log.d("Log", "Amount : " + info.getsTicketFare());
                    // sPrevDate is a field, so a date group that runs past a page edge keeps going
                    // without a second header. A header is added only when the date changes, or at
                    // the first row of the page.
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
                            if (!info.getsStatementDate().equals(info1.getsStatementDate())) {
                                collection = collectionHashMap.get(info.getsStatementDate());
                                // setPrinted(true) below marks a date's subtotal as done.
                                // Rendering the same page again, or a later page that sees the
                                // same boundary, will not repeat it. A date with no map entry
                                // gives null here, which lands in the catch below.
                                if (!collection.isPrinted()) {
                                    sAgentStatement += "[L]" + "--------------------------------" + "\n";
                                    sAgentStatement += "[L]" + Total_Seats_Amount + " : " + "\n";
                                    sAgentStatement += "[L]" + collection.getsTotalTicketAmount() + "\n";
                                    sAgentStatement += "[L]" + Total_Cargo_Amount + " : " + "\n";
                                    sAgentStatement += "[L]" + collection.getsTotalCargoAmount() + "\n";
                                    sAgentStatement += "[L]" + Grand_Total_Amount + " : " + "\n";
                                    sAgentStatement += "[L]" + collection.getsTotalAmount() + "\n";
                                    collection.setPrinted(true);
                                    // sPrevDate equals this row's date at this point, so the entry
                                    // is written back under the same key it was read from.
                                    collectionHashMap.put(sPrevDate, collection);
                                    count++;
                                }
                            }
                        }
                    }
                    if (srNo == infoArrayList.size()) {
                        collection = collectionHashMap.get(sPrevDate);
                        if (!collection.isPrinted()) {
                            // The last date's subtotal is added only when the map has more than
                            // two entries. With the per-date-plus-GRAND_TOTAL layout, a one-date
                            // statement (size 2) gets only the grand total, and a two-date
                            // statement (size 3) gets the last date's subtotal followed by the
                            // grand total.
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
                        // Reads the "GRAND_TOTAL" entry whenever the map holds two or more keys.
                        // If the map holds one entry per date plus that entry, then one date gives
                        // size 2 and two dates give size 3.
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
                    // The page footer is added when the page is full (every 5th serial with items
                    // = 5) or on the last row of the list. It is added only when sPage is
                    // non-empty.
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
            sStatement = sStatement + "\n";
            if (!sStatement.equals("")) {
                Log.d("Log", "Statement : " + "\n" + sStatement);
                Log.d("Log", "Statement Size : " + "\n" + sStatement.length());
            }
            Log.d("Log", "sTotal : " + "\n" + sStatement.length());
        } catch (Exception e) {
            // Any exception while building the rows ends the loop early. The printer is still
            // returned with whatever text was built so far.
            Toast.makeText(this, "Error - " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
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
     * Returns null when any argument is out of range or GBK is unavailable, so callers must check
     * for null before writing.
     */
    public static byte[] getBarCommand(String msg, int leftmargin, int hight, int width) {
        byte[] bt = null;
        if ((leftmargin < 0) | (leftmargin > 19) | (hight < 0) | (hight > 3) | (width < 1) | (width > 8)) {
            return bt;
        }
        try {
            // The length counts GBK bytes, not characters, so a character that GBK encodes in two
            // bytes adds 2.
            bt = (msg).getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
        // Layout: ESC 'Z', margin, height, width, two-byte little-endian length, then the data.
        // For "AB" this gives 9 bytes, with length bytes 2 and 0. A 300-byte message gives length
        // bytes 0x2C and 0x01.
        byte[] command = new byte[7 + bt.length];
        command[0] = 0x1B;
        command[1] = 'Z';
        command[2] = (byte) leftmargin;
        command[3] = (byte) hight;
        command[4] = (byte) width;
        command[5] = (byte) (bt.length & 0xff);
        // Only the low 16 bits of the length are sent, so the message must stay under 65536 bytes.
        command[6] = (byte) ((bt.length & 0xff00) >> 8);
        System.arraycopy(bt, 0, command, 7, bt.length);

        return command;
    }

    /**
     * mbtOutputStream is static and must be open before this is called. Each call sleeps about 2 s
     * plus 20 ms per image row, so 100 rows block for about 4 s. Calls therefore belong off the
     * main thread.
     */
    public void printLogoImage() throws InterruptedException, IOException {

        //Convert the image into a printable array
        Bitmap image = BitmapFactory.decodeResource(getResources(),
                R.drawable.otapp_new_logo_bt);
        GetPrintableImage printableImage = new GetPrintableImage();
        int[] intarr = printableImage.GetPrintableArray(AgentStatementActivity.this, 96, image);
        int iHeight = printableImage.getPrintHeight();
        int iWidth = printableImage.getPrintWidth();
        Thread.sleep(1000);
        byte[] bytarr = new byte[254];
        int iLen = 0;
        bytarr[iLen++] = (byte) 0x1b;
        bytarr[iLen++] = (byte) 0x23;
        // Width goes out as a single byte and each row is copied into the 254-byte buffer, so the
        // printable width must be at most 254.
        bytarr[iLen++] = (byte) iWidth;
        // Height is sent high byte first. For example, 300 rows gives the bytes 1 and 44.
        bytarr[iLen++] = (byte) (iHeight / 256);
        bytarr[iLen++] = (byte) (iHeight % 256);
        // This writes exactly iLen (5) header bytes.
        mbtOutputStream.write(bytarr, 0, bytarr.length
                - (bytarr.length - iLen));
        int ipos = 0;
        Log.d("Log", "Height : " + iHeight);
        Log.d("Log", "Weight : " + iWidth);
        for (int ii = 0; ii < iHeight; ii = ii + 1) {
            for (int jj = 0; jj < iWidth; jj++) {
                // ipos runs through intarr row by row, so intarr needs at least iWidth × iHeight
                // entries.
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
}
