package com.midavel.otappbus.service.activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationListener;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindString;
import com.midavel.otappbus.R;
import com.midavel.otappbus.Utils.AsyncEscPosPrinter;
import com.midavel.otappbus.escposprinter.connection.DeviceConnection;
import com.midavel.otappbus.escposprinter.textparser.PrinterTextParserImg;
import com.midavel.otappbus.service.callback.GetLocationResponse;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.model.AccessRoles;
import com.midavel.otappbus.service.model.DuplicateTicket;
import com.midavel.otappbus.service.model.DuplicateTicketDetails;
import com.midavel.otappbus.service.model.PrintDetails;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import mmsl.GetPrintableImage.GetPrintableImage;

/**
 * Activity that builds duplicate-ticket receipts as printer markup and raw ESC byte commands. The
 * location callbacks shown do nothing.
 */
public class PrintTicketActivity extends AppCompatActivity implements LocationListener, GetLocationResponse {
    @BindString(R.string.Duplicate_Copy)
    String Duplicate_Copy;
    @BindString(R.string.Phone_No)
    String Phone_No;
    @BindString(R.string.Seat_Numbers)
    String Seat_Numbers;
    private AccessRoles agent;
    @BindString(R.string.agent_name)
    String agent_name;
    @BindString(R.string.agent_phone)
    String agent_phone;
    String app_logo;
    @BindString(R.string.booking_id)
    String booking_id;
    String brandName;
    @BindString(R.string.cargo_bus_no_colon)
    String bus_no;
    @BindString(R.string.company_tin)
    String company_tin;
    DuplicateTicket duplicateTicket;
    private DuplicateTicketDetails duplicateTicketDetails;
    @BindString(R.string.name)
    String name;
    @BindString(R.string.arrival)
    String sArrivalTimeLabel;
    @BindString(R.string.report)
    String sReportingTime;
    private String sTicketNo;
    @BindString(R.string.traveldate_print)
    String sTravelDate;
    String slogan;
    @BindString(R.string.total_fare_colon)
    String total_fare;
    @BindString(R.string.tra_verification_id)
    String tra_verification_id;
    String webUrl;
    private String sAppVersionPrint = AppConstants.Status.PRINT_APP_VERSION;
    private String sCurrency = "TSH. ";

    /**
     * Builds the seated duplicate-copy receipt. duplicateTicket, duplicateTicketDetails, agent and
     * sTicketNo must be set before calling. The lines print in the order they are concatenated
     * below.
     */
    public AsyncEscPosPrinter getAsyncEscPosPrinter(DeviceConnection printerConnection) {
        AsyncEscPosPrinter printer = new AsyncEscPosPrinter(printerConnection, 203, 48f, 32);
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedDate = simpleDateFormat.format(calendar.getTime());
        String sDisplay = "";
        if (!duplicateTicket.getsVia().equals("")) {
            sDisplay = duplicateTicket.getsVia();
        }
        String sArrivalTime = "";
        // Only the ticket number's length decides this: 15 characters print "NA" instead of the
        // arrival time.
        if (sTicketNo.length() == 15) {
            sArrivalTime = "NA";
        } else {
            sArrivalTime = duplicateTicket.getsArrivalDateTime();
        }
        String sFeature = "";
        if (duplicateTicket.getsIsAc().equals("1")) {
            sFeature = sFeature + "AC,";
        }
        if (duplicateTicket.getsIsSleeper().equals("1")) {
            sFeature = sFeature + "Sleeper,";
        }
        if (duplicateTicket.getsIsWifi().equals("1")) {
            sFeature = sFeature + "Wifi,";
        }
        if (duplicateTicket.getsIsUsbCharging().equals("1")) {
            sFeature = sFeature + "USB Charging,";
        }
        if (duplicateTicket.getsIsTv().equals("1")) {
            sFeature = sFeature + "TV,";
        }
        if (duplicateTicket.getsIsCamera().equals("1")) {
            // Camera is the only feature added without a trailing comma. The strip below therefore
            // matters only when Camera is absent: AC and Wifi give "AC,Wifi," and then "AC,Wifi".
            sFeature = sFeature + "Camera";
        }
        //Remove last comma
        if (!sFeature.equals("")) {
            if (sFeature.endsWith(",")) {
                sFeature = sFeature.substring(0, sFeature.length() - 1);
            }
        }
        ArrayList<PrintDetails> listItems = duplicateTicket.getPassengersArrayList();
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        double sTotal = Double.parseDouble(listItems.size() + "");
        String SOfSeats = "";
        for (int i = 0; i < listItems.size(); i++) {
            PrintDetails list = listItems.get(i);
            String sGetSeat = list.getsSeatId();
            String passengerName = list.getsName();
            // Only blank or whitespace-only names are replaced.
            if (passengerName.toString().trim().equals("")) {
                passengerName = "STANDING PASSENGER";
            }
            // Both branches append the same text, so STND seats print like any other. Here entries
            // are joined with no separator.
            if (sGetSeat.equals("STND")) {
                SOfSeats = SOfSeats + sGetSeat + " - " + passengerName;
            } else {
                SOfSeats = SOfSeats + sGetSeat + " - " + passengerName;
            }
        }
        byte[] encodeByteAddress = Base64.decode(duplicateTicket.getsBusOwnerAddress(), Base64.DEFAULT);
        try {
            String text = new String(encodeByteAddress, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Toast.makeText(this, "Error : " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        String qrcode = duplicateTicketDetails.getsBookingId();
        // The QR code holds the TRA URL when one is present, otherwise the booking id.
        if (!TextUtils.isEmpty(duplicateTicketDetails.getsTRAURL())) {
            qrcode = duplicateTicketDetails.getsTRAURL();
        }
        String id = "";
        // Device serial, falling back to the Android ID or the device ID
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                id = Build.getSerial();
            else {
                id = Build.SERIAL;
            }
        } catch (Exception e) {
            // From Android Q the telephony device ID cannot be read by ordinary apps, so the
            // Android ID is used directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                id = android.provider.Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
            } else {
                final TelephonyManager mTelephony = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
                if (mTelephony.getDeviceId() != null) {
                    id = mTelephony.getDeviceId();
                } else {
                    id = android.provider.Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
                }
            }
        }
        Bitmap bitmap = null;
        if (TextUtils.isEmpty(app_logo)) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.otapp_new_logo_print);
        } else {
            byte[] encodeByteLogo = Base64.decode(app_logo, Base64.DEFAULT);
            Bitmap bits1 = BitmapFactory.decodeByteArray(encodeByteLogo, 0, encodeByteLogo.length);
            // The logo is forced to 330 by 75 pixels whatever its aspect ratio. With filtering
            // off, scaling uses nearest-neighbour sampling.
            bitmap = Bitmap.createScaledBitmap(bits1, 330, 75, false);
        }
        // A null or empty URL falls back to the default site in the footer.
        if (TextUtils.isEmpty(webUrl) || webUrl.equals("")) {
            webUrl = "http://www.ticketing.example";
        }
        // [C] and [L] start centred and left-aligned lines. The image is embedded as hex and the
        // QR code is drawn from the text between its tags.
        return printer
                .addTextToPrint(
                        "[C]" +Duplicate_Copy.toUpperCase() + "\n"
                                + "[C]<img>" + PrinterTextParserImg.bitmapToHexadecimalString(printer, bitmap) + "</img>\n"
                                +"[C]" + brandName + "\n"
                                +"[C]" + slogan + "\n"
                                + "[L]" + duplicateTicket.getsBusName() + "\n"
                                + "[L]" + booking_id + " : " + duplicateTicketDetails.getsBookingId() + "\n"
                                + "[L]" + bus_no + " " + duplicateTicket.getsPlateNo() + "\n"
                                + "[L] " + duplicateTicket.getsFromStation() + "/" + duplicateTicket.getsBoardingPoint() +
                                "-" + duplicateTicket.getsToStation() + "/" + duplicateTicket.getsDropping() + "\n"
                                + "[L]<b>" + sReportingTime + " " + duplicateTicket.getsReportingTime().substring(11, duplicateTicket.getsReportingTime().length()) + "</b>" + "\n"
                                + "[L]<b>" + sTravelDate + " " + duplicateTicket.getsTravelDateTime() + "</b>" + "\n"
                                + "[L]<b>" + sArrivalTimeLabel + " : " + sArrivalTime + "</b>" + "\n"
                                + "[L]" + Seat_Numbers + "-" + name + ": \n"
                                + "[L]" + SOfSeats + "\n"
                                + "[L]<b>" + total_fare + " " + sCurrency + ". " + duplicateTicketDetails.getsFinalFare() + "</b>" + "\n"
                                + "[L]" + Phone_No + " +" + duplicateTicket.getsSenderMob() + "\n"
                                + "[L]" + agent_name + " : " + agent.getsAgentName() + "\n"
                                + "[L]" + agent_phone + " : +" + duplicateTicketDetails.getAgent_phone() + "\n"
                                + "[L]" + duplicateTicket.getsBusCompanyName() + "\n"
                                + "[L]" + duplicateTicket.getsBusCompanyPhone() + "\n"
                                + "[L]" + company_tin + " : " + duplicateTicket.getsBusOwnerTin() + "\n"
                                + "[C]" + tra_verification_id + "\n"
                                + "[C]" + duplicateTicketDetails.getsTRAID() + "\n"
                                + "[C]<qrcode size='20'>" + qrcode + "</qrcode>" + "\n"
                                + "[C]<font size='small'>" + webUrl + "|" + formattedDate + "</font>" + "\n"
                                + "[C]<u><font size='small'>Powered By Ticketing</font></u>" + "\n"
                                +"[C]"+ sAppVersionPrint + "\n"
                               );
    }

    /**
     * Builds the standing-passenger receipt: route without boarding points, date-only stamp, and
     * no reporting or arrival lines.
     */
    public AsyncEscPosPrinter getAsyncEscPosStandingPrinter(DeviceConnection printerConnection) {
        AsyncEscPosPrinter printer = new AsyncEscPosPrinter(printerConnection, 203, 48f, 32);
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = simpleDateFormat.format(calendar.getTime());
        ArrayList<PrintDetails> listItems = duplicateTicket.getPassengersArrayList();
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String SOfSeats = "";
        for (int i = 0; i < listItems.size(); i++) {
            PrintDetails list = listItems.get(i);
            String sGetSeat = list.getsSeatId();
            String passengerName = list.getsName();
            if (passengerName.toString().trim().equals("")) {
                passengerName = "STANDING PASSENGER";
            }

            if (sGetSeat.equals("STND")) {
                // Every entry starts with a newline, so each passenger prints on its own line and
                // the first line of the block is empty.
                SOfSeats = SOfSeats + "\n" + sGetSeat + " - " + passengerName;
            } else {
                SOfSeats = SOfSeats + "\n" + sGetSeat + " - " + passengerName;
            }
        }
        byte[] encodeByteAddress = Base64.decode(duplicateTicket.getsBusOwnerAddress(), Base64.DEFAULT);
        try {
            String text = new String(encodeByteAddress, "UTF-8");
            Log.d("Log", "Address : " + text);
        } catch (UnsupportedEncodingException e) {
            Toast.makeText(this, "Error : " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        String qrcode = duplicateTicketDetails.getsBookingId();
        if (!TextUtils.isEmpty(duplicateTicketDetails.getsTRAURL())) {
            qrcode = duplicateTicketDetails.getsTRAURL();
        }
        String id = "";
        // Device serial, falling back to the Android ID or the device ID
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                id = Build.getSerial();
            else {
                id = Build.SERIAL;
            }
        } catch (Exception e) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                id = android.provider.Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
            } else {
                final TelephonyManager mTelephony = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
                if (mTelephony.getDeviceId() != null) {
                    id = mTelephony.getDeviceId();
                } else {
                    id = android.provider.Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
                }
            }
        }
        Bitmap bitmap = null;

        if (TextUtils.isEmpty(app_logo)) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.otapp_new_logo_print);
        } else {
            byte[] encodeByteLogo = Base64.decode(app_logo, Base64.DEFAULT);
            Bitmap bits1 = BitmapFactory.decodeByteArray(encodeByteLogo, 0, encodeByteLogo.length);
            bitmap = Bitmap.createScaledBitmap(bits1, 330, 75, false);
        }
        if (TextUtils.isEmpty(webUrl) || webUrl.equals("")) {
            webUrl = "http://www.ticketing.example";
        }
        return printer
                .addTextToPrint(
                        "[C]" +  Duplicate_Copy.toUpperCase() + "\n"
                                + "[C]<img>" + PrinterTextParserImg.bitmapToHexadecimalString(printer, bitmap) + "</img>\n"
                                + "[C]" + brandName + "\n"
                                + "[C]" + slogan + "\n"
                                + "[L]" + duplicateTicket.getsBusName() + "\n"
                                + "[L]" + booking_id+" : " + duplicateTicketDetails.getsBookingId() + "\n"
                                + "[L]" + bus_no + " " + duplicateTicket.getsPlateNo() + "\n"
                                + "[L]" + duplicateTicket.getsFromStation() + " - " + duplicateTicket.getsToStation() + "\n"
                                + "[L]" + sTravelDate + duplicateTicket.getsTravelDateTime().substring(0, 10) + "\n"
                                + "[L]" + Seat_Numbers + "-"+name+"\n"
                                + "[L]" + SOfSeats + "\n"
                                + "[L]" + total_fare + " " + duplicateTicketDetails.getsFinalFare() + "\n"
                                + "[L]"+ Phone_No +" +" + duplicateTicket.getsSenderMob() + "\n"
                                + "[L]" + agent_name + " : " + agent.getsAgentName() + "\n"
                                + "[L]" + agent_phone + " : +" + duplicateTicketDetails.getAgent_phone() + "\n"
                                + "[L]" + duplicateTicket.getsBusCompanyName() + "\n"
                                + "[L]" + duplicateTicket.getsBusCompanyPhone() + "\n"
                                + "[L]" + company_tin + " : " + duplicateTicket.getsBusOwnerTin() + "\n"
                                + "[C]" + tra_verification_id + "\n"
                                + "[C]" + duplicateTicketDetails.getsTRAID() + "\n"
                                + "[C]<qrcode size='20'>" + qrcode + "</qrcode>" + "\n"
                                + "[C]<font size='small'>" + webUrl + "|" + formattedDate + "</font>" + "\n"
                                + "[C]<u><font size='small'>Powered By Ticketing</font></u>" + "\n"
                                +"[C]"+ sAppVersionPrint + "\n"
                       );
    }

    /**
     * Builds the ESC Z barcode command for the given data, or null when a parameter is out of range.
     */
    public static byte[] getBarCommand(String BarcodeData, int nVersion, int nErrorCorrectionLevel, int nMagnification) {
        // Valid ranges are version 0 to 19, error correction 0 to 3 and magnification 1 to 8.
        // Anything outside returns null before any bytes are built, so callers must check for
        // null.
        if (nVersion < 0 || nVersion > 19 || nErrorCorrectionLevel < 0 || nErrorCorrectionLevel > 3
                || nMagnification < 1 || nMagnification > 8) {
            return null;
        }
        byte[] Str;
        try {
            // The barcode data is sent as GBK bytes, so the length field counts bytes, not
            // characters.
            Str = BarcodeData.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
        byte[] combine = new byte[Str.length + 7];
        combine[0] = 0x1b;
        combine[1] = 0x5a;
        combine[2] = (byte) nVersion;
        combine[3] = (byte) nErrorCorrectionLevel;
        combine[4] = (byte) nMagnification;
        // Data length, low byte then high byte
        combine[5] = (byte) (Str.length & 0xff);
        // Data length in two bytes, low first: 300 GBK bytes give 0x2C then 0x01. Lengths of 65536
        // bytes or more lose their upper bits here, while the copy below still writes every byte.
        combine[6] = (byte) ((Str.length & 0xff00) >> 8);
        System.arraycopy(Str, 0, combine, 7, Str.length);
        return combine;
    }
    public void printLogoImage() throws InterruptedException, IOException {
        Bitmap bitmap;
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.otapp_new_logo_bt);
        GetPrintableImage getPrintable = new GetPrintableImage();
        int[] pixels = getPrintable.GetPrintableArray(this, 96, bitmap);
        int h = getPrintable.getPrintHeight();
        int w = getPrintable.getPrintWidth();
        // The fixed pauses add 2 s, plus 20 ms per row. A 100-row image blocks the calling thread
        // for about 4 s.
        Thread.sleep(1000);
        // Each row is copied into this 254-byte buffer, so the printable width must not exceed
        // 254. The width header is a single byte. The pixel array must hold at least width times
        // height entries.
        byte[] sendbuff = new byte[254];
        // Image header: ESC #, width, height high byte, height low byte
        sendbuff[0] = 0x1b;
        sendbuff[1] = 0x23;
        sendbuff[2] = (byte) w;
        // The height is split high then low: 300 rows give 1 and 44.
        sendbuff[3] = (byte) (h / 256);
        sendbuff[4] = (byte) (h % 256);
        mbtOutputStream.write(sendbuff, 0, 5);
        Log.d("Log", "Height : " + h);
        Log.d("Log", "Weight : " + w);
        int k = 0;
        for (int row = 0; row < h; row++) {
            for (int col = 0; col < w; col++) {
                sendbuff[col] = (byte) pixels[k];
                k++;
            }
            Log.d("Log", "Image Data : " + sendbuff);
            mbtOutputStream.write(sendbuff, 0, w);
            Thread.sleep(20);
        }
        Thread.sleep(1000);
        System.out.println("written to port : ");
        mbtOutputStream.flush();
    }

    public void printQRImage(Bitmap bitmap) throws InterruptedException, IOException {
        // Bitmap.setHeight and setWidth need a mutable bitmap and a size within its existing
        // allocation. Otherwise they throw, and nothing has been sent yet.
        bitmap.setHeight(100);
        bitmap.setWidth(100);
        GetPrintableImage getPrintable = new GetPrintableImage();
        int[] pixels = getPrintable.GetPrintableArray(this, 96, bitmap);
        int h = getPrintable.getPrintHeight();
        int w = getPrintable.getPrintWidth();
        Thread.sleep(1000);
        byte[] sendbuff = new byte[254];
        // Image header: ESC #, width, height high byte, height low byte
        sendbuff[0] = 0x1b;
        sendbuff[1] = 0x23;
        sendbuff[2] = (byte) w;
        sendbuff[3] = (byte) (h / 256);
        sendbuff[4] = (byte) (h % 256);
        mbtOutputStream.write(sendbuff, 0, 5);
        Log.d("Log", "Height : " + h);
        Log.d("Log", "Weight : " + w);
        int k = 0;
        for (int row = 0; row < h; row++) {
            for (int col = 0; col < w; col++) {
                sendbuff[col] = (byte) pixels[k];
                k++;
            }
            Log.d("Log", "Image Data : " + sendbuff);
            mbtOutputStream.write(sendbuff, 0, w);
            Thread.sleep(20);
        }
        Thread.sleep(1000);
        System.out.println("written to port : ");
        mbtOutputStream.flush();
    }
    private byte FontStyleVal;
    /**
     * Static, so all instances share one stream. It must be set before either image method runs,
     * or the first write fails.
     */
    private static OutputStream mbtOutputStream;
    private void setCommand(OutputStream outputStream, boolean isOn) {
        // Only bits 0 and 1 are cleared and bit 1 is then set. Bit 3 follows isOn, and bits 2 and
        // 4 to 7 carry over from earlier calls because the field persists. Starting from 0, on
        // gives 0x0A and off gives 0x02.
        FontStyleVal = (byte) (FontStyleVal & 0xFC);
        FontStyleVal |= (1 << 1);
        if (isOn) {
            FontStyleVal |= (1 << 3);
        } else {
            FontStyleVal &= ~(1 << 3);
        }
        byte[] combine = new byte[3];
        combine[0] = 0x1b;
        combine[1] = 0x21;
        combine[2] = FontStyleVal;
        try {
            // A write failure is only printed; the caller is not told.
            outputStream.write(combine);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    private String getEmptySpacesBT(String sTranMessage){
        int iReminder, iCount;int iLength;
        String sSpaces = "";

        iLength = sTranMessage.length();
        Log.d("Log", String.format("Length of Message : %d", iLength));
        // Both branches compute 32 minus length mod 32, the free columns on the last 32-character
        // line. Half of that is returned as left padding: 20 characters give 12 free, so 6 spaces,
        // and 70 give 26 free, so 13 spaces. An exact multiple of 32 gives 16 spaces.
        if (iLength < 32) {
            iReminder = iLength;
            iCount = 32 - iReminder;
            Log.d("Log", String.format("Count : %d", iCount));
        } else {
            iReminder = iLength % 32;
            iCount = 32 - iReminder;
            Log.d("Log", String.format("Reminder : %d", iReminder));
            Log.d("Log", String.format("Count : %d", iCount));
        }

        sSpaces = createEmptySpaces(iCount / 2);

        return sSpaces;
    }
    private String createEmptySpacesBT(int iCount){
        String sSpaces = "";

        for(int i=0;i<iCount;i++){
            sSpaces = sSpaces + " ";
        }

        return sSpaces;
    }

    private List<String> getCenterTextBT(String sText){
        String sMsg="";
        int iLength,i=0,first=32;
        List<String> stringList = new ArrayList<String>();

        // The text is split into 32-character chunks, and only chunks shorter than 32 are added.
        // The result is at most the final partial chunk, and it is empty for empty text or a
        // length that is a multiple of 32. For 70 characters the list holds the last 6 characters
        // after 13 spaces.
        for(i=0;i<sText.length();i=i+32){
            sMsg = sText.substring(i, Math.min(first, sText.length()));
            first = first + 32;
            iLength = sMsg.length();
            if(iLength<32){
                // The padding is computed from the whole text. Its remainder mod 32 equals this
                // last chunk's length, so centring still works.
                sMsg = getEmptySpacesBT(sText)+sMsg;
                stringList.add(sMsg);
            }
            Log.d("Log", String.format("Message : %s", sMsg));

        }

        return stringList;
    }
    private void testValue(){
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }
}
