package com.midavel.otappbus.service.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.LocationListener;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.BindString;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.mobiwire.CSAndroidGoLib.CsPrinter;
import com.sagereal.api.Printer;
import com.midavel.otappbus.R;
import com.midavel.otappbus.service.callback.GetLocationResponse;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.helper.Enum.CurrentPrinterStatusEnum;
import com.midavel.otappbus.service.model.AccessRoles;
import com.midavel.otappbus.service.model.DuplicateTicket;
import com.midavel.otappbus.service.model.DuplicateTicketDetails;
import com.midavel.otappbus.service.model.PrintDetails;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PrintTicketActivity extends AppCompatActivity implements LocationListener, GetLocationResponse {

    @BindString(R.string.Bus_Name)
    String sBusNameL;
    @BindString(R.string.total_fare_colon)
    String total_fare;
    @BindString(R.string.booking_id)
    String booking_id;
    @BindString(R.string.ticket_no_colon)
    String sTicketNoL;
    @BindString(R.string.agent_name)
    String agent_name;
    @BindString(R.string.low_power)
    String sLowPower;
    @BindString(R.string.Single_fare)
    String single_fare;
    @BindString(R.string.noPaper)
    String sNoPaper;
    @BindString(R.string.get_fail)
    String sGetFail;
    @BindString(R.string.voltage_error)
    String sVoltageError;
    @BindString(R.string.dropping_point)
    String dropping_point;
    @BindString(R.string.no_reaction)
    String sNoReaction;
    @BindString(R.string.boarding_point)
    String boarding_point;
    @BindString(R.string.cargo_bus_no_colon)
    String bus_no;
    @BindString(R.string.To)
    String to;
    @BindString(R.string.via)
    String sVia;
    @BindString(R.string.from)
    String from;
    @BindString(R.string.report)
    String sReportingTime;
    @BindString(R.string.arrival)
    String sArrivalTimeLabel;
    @BindString(R.string.isprinter_operation)
    String sIsPrinterOperation;
    @BindString(R.string.Number_of_passengers)
    String Number_of_passengers;
    @BindString(R.string.Passenger_Details)
    String Passenger_Details;
    @BindString(R.string.tra_verification_id)
    String tra_verification_id;
    @BindString(R.string.print_end_message)
    String print_end_message;
    @BindString(R.string.booked_agent_name)
    String booked_agent_name;
    @BindString(R.string.Seat_Numbers)
    String Seat_Numbers;
    @BindString(R.string.name)
    String name;
    @BindString(R.string.Phone_No)
    String Phone_No;
    @BindString(R.string.traveldate_print)
    String sTravelDate;
    @BindString(R.string.Duplicate_Copy)
    String Duplicate_Copy;
    private AccessRoles agent;
    String app_logo;
    String brandName;
    Context context;
    private DuplicateTicketDetails duplicateTicketDetails;
    private Printer printer;
    private String sBookingType;
    String slogan;
    String webUrl;
    private String sAppVersionPrint = AppConstants.Status.PRINT_APP_VERSION;
    private String sCurrency = "TSH. ";

    /**
     * Prints only after the printer reports a usable status. sBookingType picks the layout: "0" is
     * normal, "1" or "3" is standing, and any other value is cargo. sBookingType must be non-null,
     * since equals is called on it.
     */
    private void onPrint() {
        // Any status not handled below falls through the switch, so nothing prints and no message
        // is shown.
        CurrentPrinterStatusEnum type = CurrentPrinterStatusEnum.fromCode(printer.getCurrentPrinterStatus());
        switch (type) {
            case PRINTER_STATUS_OK:
                // The busy check comes before the voltage check, so a busy printer reports busy
                // even when the voltage is also bad.
                if (!printer.isPrinterOperation()) {
                    if (printer.voltageCheck()) {
                        if (sBookingType.equals("0")) {
                            onPrintNormalTicket(duplicateTicketDetails.getDuplicateTicket());
                        } else if (sBookingType.equals("1") || sBookingType.equals("3"))
                            onPrintStandingTicket(duplicateTicketDetails.getDuplicateTicket());
                        else
                            onPrintCargoTicket(duplicateTicketDetails.getDuplicateTicket());
                    } else {
                        Toast.makeText(this, sVoltageError, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, sIsPrinterOperation, Toast.LENGTH_SHORT).show();
                }
                break;
            case PRINTER_STATUS_NO_PAPER:
                Toast.makeText(this, sNoPaper, Toast.LENGTH_SHORT).show();
                break;
            case PRINTER_STATUS_GET_FAILE:
                Toast.makeText(this, sGetFail, Toast.LENGTH_SHORT).show();
                break;
            case PRINTER_STATUS_NO_REACTION:
                Toast.makeText(this, sNoReaction, Toast.LENGTH_SHORT).show();
                break;
            case PRINTER_STATUS_LOW_POWER:
                // Low power only warns; printing still goes ahead
                Toast.makeText(this, sLowPower, Toast.LENGTH_SHORT).show();
                // Unlike the OK branch, this path skips the busy and voltage checks.
                if (sBookingType.equals("0")) {
                    onPrintNormalTicket(duplicateTicketDetails.getDuplicateTicket());
                } else if (sBookingType.equals("1") || sBookingType.equals("3"))
                    onPrintStandingTicket(duplicateTicketDetails.getDuplicateTicket());
                else
                    onPrintCargoTicket(duplicateTicketDetails.getDuplicateTicket());
                break;
        }
    }

    /**
     * Prints the normal-ticket layout top to bottom. Each printText call emits one line, so the
     * statement order is the order on paper. Any exception stops printing mid-ticket and is only
     * logged. In that case neither printReturn nor onSuccessPrint runs.
     */
    private void onPrintNormalTicket(DuplicateTicket duplicateTicket){
        try {
            Calendar mcurrentTime = Calendar.getInstance();
            // Timestamp of this reprint in device local time, printed in the footer.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String date = dateFormat.format(mcurrentTime.getTime());
           Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.otapp_new_logo_print);
            printer.printBitmap(bitmap, 2);
            List<String> listLine = new ArrayList<String>();
            // A label of 16 or more characters is printed as is. A shorter one goes through
            // getCenterTextLarge, and only the first returned line is used.
            if (Duplicate_Copy.length() >= 16) {
                printer.printText("" + Duplicate_Copy, 2, false);
            } else {
                listLine = getCenterTextLarge(Duplicate_Copy);
                printer.printText(listLine.get(0), 2, false);
            }
            String sOtappName="OTAPP BUS";

            listLine = getCenterText(sOtappName);
            String sBookingid = booking_id + " : " + duplicateTicketDetails.getsBookingId();
            printer.printText(sBookingid, 1, false);
            String sTicketId = sTicketNoL + " " + duplicateTicket.getsTicketId();
            printer.printText(sTicketId, 1, false);
            String sBusName = sBusNameL + " " + duplicateTicket.getsBusName();
            printer.printText(sBusName, 1, false);
            String class_name = bus_no + " " + duplicateTicket.getsPlateNo();
            printer.printText(class_name, 1, false);
            String From = from + " " + duplicateTicket.getsFromStation();
            printer.printText(From, 1, false);
            String To = to + " " + duplicateTicket.getsToStation();
            printer.printText(To, 1, false);
            // getsVia must be non-null. An empty value leaves out the via line.
            if (!duplicateTicket.getsVia().equals("")) {
                String sVia1 = sVia+ " : " + duplicateTicket.getsVia();
                printer.printText(sVia1, 1, false);
            }
            String boarding = boarding_point + " : " + duplicateTicket.getsBoardingPoint();
            printer.printText(boarding, 1, false);
            String dropping = dropping_point + " : " + duplicateTicket.getsDropping();
            printer.printText(dropping, 1, false);
            printer.printText(sTravelDate, 1, false);
            printer.printText(duplicateTicket.getsTravelDateTime(), 2, false);
            printer.printText(sReportingTime, 1, false);
            // Keeps everything from index 11 on, so "yyyy-MM-dd HH:mm:ss" prints as "HH:mm:ss". A
            // value shorter than 11 characters throws, and the catch below ends the print there.
            printer.printText(duplicateTicket.getsReportingTime().substring(11, duplicateTicket.getsReportingTime().length()), 2, false);
            printer.printText(sArrivalTimeLabel, 1, false);
            // A travel date without a time part has no arrival time
            if (duplicateTicket.getsTravelDateTime().length() == 10) {
                printer.printText("NA", 2, false);
            } else {
                printer.printText(duplicateTicket.getsArrivalDateTime(), 2, false);
            }
            ArrayList<PrintDetails> passengersArrayList = duplicateTicket.getPassengersArrayList();
            int iSize = passengersArrayList.size();
            // The passenger count is the size of the passenger list, not a separate field.
            String passengers = Number_of_passengers + " : " + iSize;
            printer.printText(passengers, 1, false);
            DecimalFormat df = new DecimalFormat("0.00");
            Double iTotal_fare = Double.parseDouble(iSize + "");
            // The single-fare line uses this ticket's fare. The total line below uses the
            // booking-level final fare from duplicateTicketDetails.
            String total_faree = single_fare + " " + sCurrency + ". " + duplicateTicket.getsTotalFare();
            printer.printText(total_faree, 1, false);
            total_faree = total_fare + " " + sCurrency + ". " + duplicateTicketDetails.getsFinalFare();
            printer.printText(total_faree, 1, false);
            String total_farebookname = Passenger_Details;
            printer.printText(total_farebookname, 1, false);
            // The "+" is added here, so getsSenderMob is printed right after it as it is stored.
            String total_faressmob = Phone_No + " +" + duplicateTicket.getsSenderMob();
            printer.printText(total_faressmob, 1, false);
            String total_farename = Seat_Numbers + "-" + name + ": ";
            printer.printText(total_farename, 1, false);
            // Passengers print in list order, one line each.
            for (int i = 0; i < iSize; i++) {
                PrintDetails printDetails = passengersArrayList.get(i);
                String sSeatid = printDetails.getsSeatId();
                String sName = printDetails.getsName();
                // A blank or whitespace-only name prints as STANDING PASSENGER.
                if(sName.toString().trim().equals("")){
                    sName="STANDING PASSENGER";
                }
                // Standing rows print at size 1 and seated rows at size 2.
                if (sSeatid.equals("STND"))
                    printer.printText(sSeatid + " - " + sName, 1, false);
                else {
                    printer.printText(sSeatid + " - " + sName, 2, false);
                }
            }
            String bookname = booked_agent_name + " : " + duplicateTicketDetails.getsBookedBy();
            printer.printText(bookname, 1, false);
            String agentname = agent_name + " : " + agent.getsAgentUsername();
            printer.printText(agentname, 1, false);
            printer.printText(print_end_message, 1, false);
            printer.printText("");
            String qrCode = duplicateTicket.getsTicketId();
            // The TRA lines print only for a non-null, non-empty TRA id. The same test below
            // decides the QR content, so the two always agree.
            if (duplicateTicketDetails.getsTRAID() != null && !duplicateTicketDetails.getsTRAID().equals("")) {
                listLine = getCenterText(tra_verification_id);
                int iLine = listLine.size();
                for (int j = 0; j < iLine; j++) {
                    String line = listLine.get(j);
                    printer.printText(line, 1, false);
                }

                listLine = getCenterText(duplicateTicketDetails.getsTRAID());
                iLine = listLine.size();
                for (int j = 0; j < iLine; j++) {
                    String line = listLine.get(j);
                    printer.printText(line, 1, false);
                }
            }
            Bitmap qrbitmap;
            // With a TRA id the QR code carries the TRA verification URL instead of the ticket id
            if (duplicateTicketDetails.getsTRAID() != null && !duplicateTicketDetails.getsTRAID().equals("")) {
                qrCode = duplicateTicketDetails.getsTRAURL();
            }
            qrbitmap = null;
            MultiFormatWriter writer = new MultiFormatWriter();
            // ZXing treats the requested size as a minimum. If the code needs more modules the
            // matrix comes back larger, and encodeAsBitmap sizes the bitmap from the matrix.
            int QRWIDTH = 384;
            int QRHEIGHT = 384;
            qrbitmap = encodeAsBitmap(qrCode, QRWIDTH, QRHEIGHT);
            printer.print32Bitmap(qrbitmap);
            printer.printText("");
            String displayName = "Powered By Otapp";
            listLine = getCenterText(displayName);
            int iLine = listLine.size();
            for (int j = 0; j < iLine; j++) {
                String line = listLine.get(j);
                printer.printText(line, 1, false);
            }
            listLine = getCenterText(date);
            iLine = listLine.size();
            for (int j = 0; j < iLine; j++) {
                String line = listLine.get(j);
                printer.printText(line, 1, false);
            }
            listLine = getCenterText(sAppVersionPrint);
            iLine = listLine.size();
            for (int j = 0; j < iLine; j++) {
                String line = listLine.get(j);
                printer.printText(line, 1, false);
            }
            String serialNum;
            // Without READ_PHONE_STATE the method returns here. That skips the serial line,
            // printEndLine, the return leg and onSuccessPrint.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) !=
                    PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // Build.getSerial is used from API 26 on, and Build.SERIAL below that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                serialNum = Build.getSerial();
            } else {
                serialNum = Build.SERIAL;
            }
            listLine = getCenterText(serialNum);
            iLine = listLine.size();
            for (int j = 0; j < iLine; j++) {
                String line = listLine.get(j);
                printer.printText(line, 1, false);
            }
            printer.printEndLine();
            // getReturnDuplicateTicket() must be non-null. If its ticket id is set, the return leg
            // prints next. Otherwise the job finishes with onSuccessPrint.
            if (duplicateTicketDetails.getReturnDuplicateTicket().getsTicketId() != null) {
                printReturn();
            } else {
                onSuccessPrint();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }


    /*
     * Encodes the text as a QR code bitmap; returns null when it cannot be encoded.
     */
    public static Bitmap encodeAsBitmap(String str, int WIDTH, int HEIGHT) {
        BitMatrix result;

        try {
            // Passing null hints uses ZXing's default error correction and margin. Empty text
            // makes ZXing throw IllegalArgumentException, which returns null here.
            result = new MultiFormatWriter().encode(str,
                    BarcodeFormat.QR_CODE, WIDTH, HEIGHT, null);
        } catch (IllegalArgumentException iae) {
            return null;
        } catch (WriterException e) {
            return null;
        }

        int w = result.getWidth();
        int h = result.getHeight();
        int[] pixels = new int[w * h];
        // Row-major fill, where pixel (x, y) sits at y * w + x. Set modules become black and the
        // rest white.
        for (int y = 0; y < h; y++) {
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                pixels[offset + x] = result.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = null;
        // ARGB_8888 gives 4 bytes per pixel, so a 384x384 code takes about 576 KB.
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, WIDTH, 0, 0, w, h);
        return bitmap;
    }

    /*
     * Prints the normal ticket through CsPrinter.
     */

    private void onMobiPrintNormalTicket(DuplicateTicket duplicateTicket) {
        try {
            Calendar mcurrentTime = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String date = dateFormat.format(mcurrentTime.getTime());

            List<String> listLine = new ArrayList<String>();
            if (Duplicate_Copy.length() >= 16) {
                CsPrinter.printText_FullParm("" + Duplicate_Copy, 0, 0, 1, 0, false, false);
            } else {
                listLine = getCenterTextLarge(Duplicate_Copy);
                CsPrinter.printText_FullParm(listLine.get(0), 0, 0, 1, 0, false, false);
            }
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);
            String sOtappName="OTAPP BUS";
            listLine = getCenterText(sOtappName);

            // Falls back to the bundled logo when no Base64 logo is set
            if (TextUtils.isEmpty(app_logo)) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.otapp_new_logo);
                CsPrinter.printBitmap(this, bitmap);
                CsPrinter.printText_FullParm("", 0, 0, 1, 0, false, false);
            } else {
                // Bad Base64 throws IllegalArgumentException. Bytes that are not an image make
                // decodeByteArray return null, and createScaledBitmap then throws. Both end in the
                // outer catch with nothing after the label printed.
                byte[] decodeString = Base64.decode(app_logo, Base64.DEFAULT);
                Bitmap decodebitmap = BitmapFactory.decodeByteArray(decodeString, 0, decodeString.length);
                // The logo is stretched to exactly 330x75 whatever its aspect ratio.
                Bitmap bitmap = Bitmap.createScaledBitmap(decodebitmap, 330, 75, false);
                CsPrinter.printBitmap(context, bitmap);
                CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);
            }
            // The brand name, slogan and web URL sections are each left out when null or empty.
            if (!TextUtils.isEmpty(brandName)) {
                listLine = getCenterText(brandName);
                int iLine = listLine.size();
                for (int j = 0; j < iLine; j++) {
                    String line = listLine.get(j);
                    CsPrinter.printText_FullParm(line, 1, 0, 1, 0, true, false);
                }
            }
            if (!TextUtils.isEmpty(slogan)) {
                listLine = getCenterText(slogan);
                int iLine = listLine.size();
                for (int j = 0; j < iLine; j++) {
                    String line = listLine.get(j);
                    CsPrinter.printText_FullParm(line, 0, 0, 1, 0, true, false);
                }
            }
            // The bus name is printed on its own here, without the label the Printer layout uses.
            CsPrinter.printText_FullParm(duplicateTicket.getsBusName(), 1, 0, 1, 0, true, false);
            String class_name = bus_no + " " + duplicateTicket.getsPlateNo();
            CsPrinter.printText_FullParm(class_name, 0, 0, 1, 0, false, false);
            String sBookingid = booking_id + " : " + duplicateTicketDetails.getsBookingId();
            CsPrinter.printText_FullParm(sBookingid, 0, 0, 1, 0, false, false);
            String sTicketId = sTicketNoL + " " + duplicateTicket.getsTicketId();
            CsPrinter.printText_FullParm(sTicketId, 0, 0, 1, 0, false, false);
            String From = from + " " + duplicateTicket.getsFromStation();
            CsPrinter.printText_FullParm(From, 0, 0, 1, 0, false, false);
            String To = to + " " + duplicateTicket.getsToStation();
            CsPrinter.printText_FullParm(To, 0, 0, 1, 0, false, false);
            // getsVia must be non-null. An empty value leaves out the via line.
            if (!duplicateTicket.getsVia().equals("")) {
                String sVia1 = sVia + " : " + duplicateTicket.getsVia();
                CsPrinter.printText_FullParm(sVia1, 0, 0, 1, 0, false, false);
            }
            CsPrinter.printText_FullParm(sTravelDate, 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(duplicateTicket.getsTravelDateTime(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(sReportingTime, 0, 0, 1, 0, false, false);
            // Keeps everything from index 11 on, so "yyyy-MM-dd HH:mm:ss" prints as "HH:mm:ss". A
            // shorter value throws into the outer catch.
            CsPrinter.printText_FullParm(duplicateTicket.getsReportingTime().substring(11, duplicateTicket.getsReportingTime().length()), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(sArrivalTimeLabel, 0, 0, 1, 0, false, false);
            // A 10-character travel value is a date with no time part, so arrival prints as NA.
            if (duplicateTicket.getsTravelDateTime().length() == 10) {
                CsPrinter.printText_FullParm("NA", 0, 0, 1, 0, false, false);
            } else {
                CsPrinter.printText_FullParm(duplicateTicket.getsArrivalDateTime(), 0, 0, 1, 0, false, false);
            }
            ArrayList<PrintDetails> passengersArrayList = duplicateTicket.getPassengersArrayList();
            int iSize = passengersArrayList.size();
            String passengers = Number_of_passengers + " : " + iSize;
            CsPrinter.printText_FullParm(passengers, 0, 0, 1, 0, false, false);
            DecimalFormat df = new DecimalFormat("0.00");
            Double iTotal_fare = Double.parseDouble(iSize + "");
            String total_faree = single_fare + " " + sCurrency + ". " + duplicateTicket.getsTotalFare();
            CsPrinter.printText_FullParm(total_faree, 0, 0, 1, 0, false, false);
            total_faree = total_fare + " " + sCurrency + ". " + duplicateTicketDetails.getsFinalFare();
            CsPrinter.printText_FullParm(total_faree, 0, 0, 1, 0, false, false);
            String total_farebookname = Passenger_Details;
            CsPrinter.printText_FullParm(total_farebookname, 0, 0, 1, 0, false, false);
            String total_faressmob = Phone_No + " +" + duplicateTicket.getsSenderMob();
            CsPrinter.printText_FullParm(total_faressmob, 0, 0, 1, 0, false, false);
            String total_farename = Seat_Numbers + "-" + name + ": ";
            CsPrinter.printText_FullParm(total_farename, 0, 0, 1, 0, false, false);
            for (int i = 0; i < iSize; i++) {
                PrintDetails printDetails = passengersArrayList.get(i);
                String sSeatid = printDetails.getsSeatId();
                String sName = printDetails.getsName();
                // A blank or whitespace-only name prints as STANDING PASSENGER.
                if(sName.toString().trim().equals("")){
                    sName="STANDING PASSENGER";
                }
                if (sSeatid.equals("STND"))
                    CsPrinter.printText_FullParm(sSeatid + " - " + sName, 0, 0, 1, 0, false, false);
                else {
                    CsPrinter.printText_FullParm(sSeatid + " - " + sName, 0, 0, 1, 0, false, false);
                }
            }
            String bookname = booked_agent_name + " : " + duplicateTicketDetails.getsBookedBy();
            CsPrinter.printText_FullParm(bookname, 0, 0, 1, 0, false, false);
            String agentname = agent_name + " : " + agent.getsAgentUsername();
            CsPrinter.printText_FullParm(agentname, 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(print_end_message, 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);
            String qrCode = duplicateTicket.getsTicketId();
            // The TRA lines print only for a non-null, non-empty TRA id. The same test then
            // switches the QR content to the TRA URL.
            if (duplicateTicketDetails.getsTRAID() != null && !duplicateTicketDetails.getsTRAID().equals("")) {
                listLine = getCenterText(tra_verification_id);
                int iLine = listLine.size();
                for (int j = 0; j < iLine; j++) {
                    String line = listLine.get(j);
                    CsPrinter.printText_FullParm(line, 0, 0, 1, 0, true, false);
                }

                listLine = getCenterText(duplicateTicketDetails.getsTRAID());
                iLine = listLine.size();
                for (int j = 0; j < iLine; j++) {
                    String line = listLine.get(j);
                    CsPrinter.printText_FullParm(line, 0, 0, 1, 0, true, false);
                }
            }
            if (duplicateTicketDetails.getsTRAID() != null && !duplicateTicketDetails.getsTRAID().equals("")) {
                qrCode = duplicateTicketDetails.getsTRAURL();
            }
            // An empty QR text falls back to the ticket id
            if (TextUtils.isEmpty(qrCode)) {
                qrCode = duplicateTicket.getsTicketId();
            }
            Bitmap qrbitmap;
            qrbitmap = null;
            MultiFormatWriter writer = new MultiFormatWriter();
            int QRWIDTH = 384;
            int QRHEIGHT = 384;
            // Because of the fallback above, the QR text is empty only when the ticket id itself
            // is empty. An empty ticket id makes encodeAsBitmap return null.
            qrbitmap = encodeAsBitmap(qrCode, QRWIDTH, QRHEIGHT);
            CsPrinter.printBitmap(this, qrbitmap);
            if (!TextUtils.isEmpty(webUrl)) {
                listLine = getCenterText(webUrl);
                int iLine = listLine.size();
                for (int j = 0; j < iLine; j++) {
                    String line = listLine.get(j);
                    CsPrinter.printText_FullParm(line, 0, 0, 1, 0, false, false);
                }
            }
            String displayName = "Powered By Otapp";
            listLine = getCenterText(displayName);
            int iLine = listLine.size();
            for (int j = 0; j < iLine; j++) {
                String line = listLine.get(j);
                CsPrinter.printText_FullParm(line, 0, 0, 1, 0, false, false);
            }
            listLine = getCenterText(date);
            iLine = listLine.size();
            for (int j = 0; j < iLine; j++) {
                String line = listLine.get(j);
                CsPrinter.printText_FullParm(line, 0, 0, 1, 0, false, false);
            }
            listLine = getCenterText(sAppVersionPrint);
            iLine = listLine.size();
            for (int j = 0; j < iLine; j++) {
                String line = listLine.get(j);
                CsPrinter.printText_FullParm(line, 0, 0, 1, 0, false, false);
            }
            String serialNum;
            // Without READ_PHONE_STATE the method returns here. That skips the serial line, the
            // trailing newline, the return leg and onSuccessPrint.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) !=
                    PackageManager.PERMISSION_GRANTED) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                serialNum = Build.getSerial();
            } else {
                serialNum = Build.SERIAL;
            }
            listLine = getCenterText(serialNum);
            iLine = listLine.size();
            for (int j = 0; j < iLine; j++) {
                String line = listLine.get(j);
                CsPrinter.printText_FullParm(line, 0, 0, 1, 0, false, false);
            }
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);
            // getReturnDuplicateTicket() must be non-null. If its ticket id is set, the return leg
            // prints next. Otherwise the job finishes with onSuccessPrint.
            if (duplicateTicketDetails.getReturnDuplicateTicket().getsTicketId() != null) {
                printReturn();
            } else {
                onSuccessPrint();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }


}
