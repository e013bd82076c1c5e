/*
 * Builds receipt text for a 32-column Bluetooth printer and sends ESC/POS font-mode bytes to the
 * socket's output stream. The helpers pad strings with spaces so that text is centred,
 * right-aligned or spread across a line of 32 characters, and long text is split into fixed-width
 * chunks. The font style byte is a field, so each setCommand call starts from the bits left by the
 * previous call.
 */
package com.midavel.otappbus.Utils;

import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PrintBluetoothStandingTicket {

    private BluetoothSocket mbtSocket;
    private OutputStream mbtOutputStream;
    private Context context;

    /**
     * Print-mode bits carried between setCommand calls, starting at 0.
     */
    private byte  FontStyleVal=0;
    private byte  FontStyleValBold=0;
    /**
     * Separator of 42 dashes, kept both as text and as raw bytes.
     */
    private String sDottedLine = "------------------------------------------";
    private byte[] dottedLine = sDottedLine.getBytes();
    private String sCopy;
    private int jFormat;

    public PrintBluetoothStandingTicket(Context context, OutputStream mbtOutputStream,
                                        BluetoothSocket mbtSocket) {

        this.context = context;
        this.mbtOutputStream = mbtOutputStream;
        this.mbtSocket = mbtSocket;
    }

    // Writes the ESC ! print mode command with the current font style
    private void setCommand(OutputStream mmOutputStream,boolean bold) {

        // Set font type
        FontStyleVal &= 0xFC;
        // From the initial 0, bold yields 0x0A (0x02 | 0x08) and non-bold yields 0x02; the 0xFC
        // mask first clears the two lowest bits.
        if (bold) {
            FontStyleVal |= 0x02;//10
            // Set font enhanced bold
            FontStyleVal |= 0x08;
        } else {
            FontStyleVal |= 0x02;
            // Reset font enhanced bold
            FontStyleVal &= (byte) 0xF7;
        }

        byte[] format = {0x1B, 0x21, FontStyleVal};
        // A write failure is only printed, so callers never learn that the mode byte was not sent.
        try {
            mmOutputStream.write(format);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns half the gap left on the last 32-column line of the message, for centring: length 20
     * gives 12, so 6 spaces; length 40 leaves remainder 8, so 24 and 12 spaces; length 32 gives
     * remainder 0, so 16 spaces.
     */
    private String getEmptySpaces(String message) {
        int mLength = message.length();
        Log.d("Log", String.format("Length of Message : %d", mLength));
        int mCount;
        if (mLength < 32) {
            mCount = 32 - mLength;
            Log.d("Log", String.format("Count : %d", mCount));
        } else {
            int mReminder = mLength % 32;
            mCount = 32 - mReminder;
            Log.d("Log", String.format("Reminder : %d", mReminder));
            Log.d("Log", String.format("Count : %d", mCount));
        }
        return createEmptySpaces(mCount / 2);
    }

    /**
     * A non-positive length runs the loop zero times and yields "".
     */
    private String createEmptySpaces(int iLength) {
        String mEmptyMessage="";
        for (int i = 0; i < iLength; i++)
            mEmptyMessage =  mEmptyMessage + " ";
        return mEmptyMessage;
    }

    private List<String> getCenterText(String mMessage) {

        String mTemp;
        List<String> list = new ArrayList<>();

        // Splits into 42-character chunks. Any chunk under 32 characters is indented with padding
        // computed from the whole message, not from the chunk.
        for (int i=0;i<mMessage.length();i+=42) {
            mTemp = mMessage.substring(i, Math.min(i + 42, mMessage.length()));
            if (mTemp.length()<32) {
                mTemp = getEmptySpaces(mMessage) +mTemp;
                list.add(mTemp);
            } else
                list.add(mTemp);
            Log.d("Log",String.format("Message : %s",mTemp));
        }
        return list;
    }

    private String createInvoiceNoAndDate(String jInvoiceNo, String jInvoiceDate) {
        int jCount;
        int jLength1 = jInvoiceNo.length();
        int jLength2 = jInvoiceDate.length();
        int jTotalLength = jLength1 + jLength2;
        Log.d("Log", String.format("Length of jInvoiceNo : %d", jLength1));
        Log.d("Log", String.format("Length of jInvoiceDate : %d", jLength2));
        Log.d("Log", String.format("Length of jTotalLength : %d", jTotalLength));
        String mInvoiceNoWithDate;
        // Too long to fit on one line yields "". Otherwise, lengths 6 and 10 leave 16 spaces
        // between them, filling exactly 32 columns.
        if (jTotalLength > 32) {
            mInvoiceNoWithDate = "";
        } else {
            jCount = 32 - jTotalLength;
            Log.d("Log", String.format("Length of jCount : %d", jCount));
            mInvoiceNoWithDate = String.format("%s%s%s", jInvoiceNo, createEmptySpaces(jCount), jInvoiceDate);
        }
        return mInvoiceNoWithDate;
    }

    private String createTotal(String jTotal){

        // Right-aligns within 32 columns. A total longer than 32 makes jCount negative, so no
        // padding is added.
        int jCount = 32 - jTotal.length();
        String mMessage = String.format("%s%s", createEmptySpaces(jCount), jTotal);
        Log.d("Log",String.format("Message : %s",mMessage));
        return mMessage;
    }

    public List<String> createOffer(String mMessage) {

        int mLength = mMessage.length();
        List<String> list = new ArrayList<>();
        // Cuts into 24-character chunks. The short final chunk gets trailing spaces sized from the
        // full message length.
        for (int i = 0; i < mLength; i+=24) {
            String mTemp = mMessage.substring(i, Math.min(i + 24, mMessage.length()));
            if (mTemp.length()<24) {
                mTemp = mTemp + getEmptySpaces(mMessage);
                list.add(mTemp);
            } else
                list.add(mTemp);
            Log.d("Log",String.format("Message : %s",mTemp));
        }
        return list;
    }

    public void printData() {
    }
}
