package com.midavel.otappbus.service.activity;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationListener;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.BindString;
import com.google.zxing.MultiFormatWriter;
import com.mobiwire.CSAndroidGoLib.CsPrinter;
import com.sagereal.api.Printer;
import com.midavel.otappbus.R;
import com.midavel.otappbus.service.callback.GetLocationResponse;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.model.AccessRoles;
import com.midavel.otappbus.service.model.DuplicateTicket;
import com.midavel.otappbus.service.model.DuplicateTicketDetails;
import com.midavel.otappbus.service.model.PrintDetails;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Prints a duplicate copy of a ticket on one of two printer backends: the Printer instance for
 * onPrintReturnNormalTicket, or the static CsPrinter calls for onMobiPrintReturnNormalTicket.
 */
public class PrintTicketActivity extends AppCompatActivity implements LocationListener, GetLocationResponse {
    @BindString(R.string.print_end_message)
    String print_end_message;
    @BindString(R.string.booking_id)
    String booking_id;
    @BindString(R.string.total_fare_colon)
    String total_fare;
    @BindString(R.string.Number_of_passengers)
    String Number_of_passengers;
    @BindString(R.string.Single_fare)
    String single_fare;
    @BindString(R.string.Passenger_Details)
    String Passenger_Details;
    @BindString(R.string.Seat_Numbers)
    String Seat_Numbers;
    @BindString(R.string.name)
    String name;
    @BindString(R.string.tra_verification_id)
    String tra_verification_id;
    @BindString(R.string.To)
    String to;
    @BindString(R.string.via)
    String sVia;
    @BindString(R.string.traveldate_print)
    String sTravelDate;
    @BindString(R.string.report)
    String sReportingTime;
    @BindString(R.string.arrival)
    String sArrivalTimeLabel;
    @BindString(R.string.booked_agent_name)
    String booked_agent_name;
    @BindString(R.string.agent_name)
    String agent_name;
    @BindString(R.string.Phone_No)
    String Phone_No;
    @BindString(R.string.Duplicate_Copy)
    String Duplicate_Copy;
    @BindString(R.string.dropping_point)
    String dropping_point;
    @BindString(R.string.boarding_point)
    String boarding_point;
    @BindString(R.string.from)
    String from;
    @BindString(R.string.cargo_bus_no_colon)
    String bus_no;
    @BindString(R.string.ticket_no_colon)
    String sTicketNoL;
    /**
     * Must be set before onPrintReturnNormalTicket runs; if it is null, the first print call
     * throws, the catch logs it and nothing is printed.
     */
    private Printer printer;
    /**
     * Must be assigned before connectPrinter runs, because it is what bindService reports the
     * connection to.
     */
    ServiceConnection connService;
    private DuplicateTicketDetails duplicateTicketDetails;
    /**
     * The fare lines add ". " after this value, so a fare of 1000 prints as label, " TSH. . 1000".
     */
    private String sCurrency = "TSH. ";
    private String sAppVersionPrint = AppConstants.Status.PRINT_APP_VERSION;
    private AccessRoles agent;

    /**
     * The order of calls is the order of lines on the paper. If any call throws, printing stops at
     * that point and onSuccessPrint is skipped.
     */
    private void onPrintReturnNormalTicket(DuplicateTicket bean) {
        try {
            String timeStamp;
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            timeStamp = df.format(c.getTime());
            printer.printText("");
            List<String> centertexts = new ArrayList<>();
            // A label of 16 or more characters is printed as it is. A shorter one is centred, and
            // only the first line of the centred result is used.
            if (Duplicate_Copy.length() >= 16) {
                printer.printText("" + Duplicate_Copy, 2, false);
            } else {
                centertexts = getCenterTextLarge(Duplicate_Copy);
                printer.printText(centertexts.get(0), 2, false);
            }
            printer.printText("");
            List<String> centertexts1 = getCenterText("OTAPP BUS");
            printer.printText(bean.getsBusName(), 2, false);
            printer.printText(bus_no + " " + bean.getsPlateNo(), 1, false);
            printer.printText(booking_id + " : " + duplicateTicketDetails.getsBookingId(), 1, false);
            printer.printText(sTicketNoL + " " + bean.getsTicketId(), 1, false);
            printer.printText("--------------------------------", 1, false);
            printer.printText(from + " " + bean.getsFromStation(), 1, false);
            printer.printText(to + " " + bean.getsToStation(), 1, false);
            if (!bean.getsVia().equals("")) {
                printer.printText(sVia + " : " + bean.getsVia(), 1, false);
            }
            printer.printText(boarding_point + " : " + bean.getsBoardingPoint(), 1, false);
            printer.printText(dropping_point + " : " + bean.getsDropping(), 1, false);
            printer.printText(sTravelDate, 1, false);
            printer.printText(bean.getsTravelDateTime(), 2, false);
            printer.printText(sReportingTime, 1, false);
            // This keeps everything from index 11 onward, so a 19-character "yyyy-MM-dd HH:mm:ss"
            // value leaves the 8-character time. A value shorter than 11 characters throws, and
            // the catch then ends the print.
            printer.printText(bean.getsReportingTime().substring(11, bean.getsReportingTime().length()), 2, false);
            printer.printText(sArrivalTimeLabel, 1, false);
            // A travel value of exactly 10 characters, the length of a bare yyyy-MM-dd date,
            // prints NA in place of the arrival time.
            if (bean.getsTravelDateTime().length() == 10) {
                printer.printText("NA", 2, false);
            } else {
                printer.printText(bean.getsArrivalDateTime(), 2, false);
            }
            printer.printText("--------------------------------", 1, false);
            ArrayList<PrintDetails> passengers = bean.getPassengersArrayList();
            printer.printText(Number_of_passengers + " : " + passengers.size(), 1, false);
            DecimalFormat format = new DecimalFormat("0.00");
            String s = passengers.size() + "";
            Double quantity = Double.parseDouble(s);
            printer.printText(single_fare + " " + sCurrency + ". " + bean.getsTotalFare(),1, false);
            printer.printText(total_fare + " " + sCurrency + ". " + duplicateTicketDetails.getsFinalFare(), 1, false);
            printer.printText("--------------------------------", 1, false);
            printer.printText(Passenger_Details, 1, false);
            printer.printText(Phone_No + " +" + bean.getsSenderMob(), 1, false);
            // This uses the name label field. Inside the loop, a local name shadows it with the
            // passenger's name.
            printer.printText(Seat_Numbers + "-" + name + ": ", 1, false);
            for (int j = 0; j < passengers.size(); j++) {
                PrintDetails detail = passengers.get(j);
                String seatNo = detail.getsSeatId();
                String name = detail.getsName();
                // A blank or whitespace-only name is printed as STANDING PASSENGER.
                if (name.toString().trim().equals("")) {
                    name = "STANDING PASSENGER";
                }
                // STND seats are printed with 1 as the second argument, and all other seats with
                // 2.
                if (seatNo.equals("STND")) {
                    printer.printText(seatNo + " - " + name, 1, false);
                } else {
                    printer.printText(seatNo + " - " + name, 2, false);
                }
            }
            // The TRA section, including its separator, appears only when the id is non-empty.
            if (!duplicateTicketDetails.getsTRAID().equals("")) {
                printer.printText("--------------------------------", 1, false);
                printer.printText(tra_verification_id + " : " + duplicateTicketDetails.getsTRAID(), 1, false);
            }
            printer.printText("--------------------------------", 1, false);
            printer.printText(booked_agent_name + " : " + duplicateTicketDetails.getsBookedBy(), 1, false);
            printer.printText(agent_name + " : " + agent.getsAgentUsername(), 1, false);
            printer.printText(print_end_message, 1, false);
            printer.printText("--------------------------------", 1, false);
            printer.printText("");
            String qrData = bean.getsTicketId();
            // The QR code holds only the ticket id and is drawn at 384 by 384.
            int qrCodeDimension = 384;
            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
            Bitmap bmp = encodeAsBitmap(qrData, qrCodeDimension, qrCodeDimension);
            printer.print32Bitmap(bmp);
            printer.printText("");
            List<String> centertexts2 = getCenterText("Powered By");
            for (int k = 0; k < centertexts2.size(); k++) {
                printer.printText(centertexts2.get(k), 1, false);
            }
            printer.printText("");
            Bitmap sampleUnicode = BitmapFactory.decodeResource(getResources(), R.drawable.otapp_new_logo_print);
            printer.printBitmap(sampleUnicode, 2);
            printer.printText("");
            List<String> centertexts3 = getCenterText(timeStamp);
            for (int l = 0; l < centertexts3.size(); l++) {
                printer.printText(centertexts3.get(l), 1, false);
            }
            List<String> centertexts4 = getCenterText(sAppVersionPrint);
            for (int m = 0; m < centertexts4.size(); m++) {
                printer.printText(centertexts4.get(m), 1, false);
            }
            // Without READ_PHONE_STATE, the method returns here. That leaves out the serial, the
            // trailing blank lines, printEndLine and onSuccessPrint.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            String serial = "";
            // Build.getSerial exists from API 26 and needs READ_PHONE_STATE, which the check above
            // has already confirmed. Older levels read the Build.SERIAL field.
            if (Build.VERSION.SDK_INT >= 26) {
                serial = Build.getSerial();
            } else {
                serial = Build.SERIAL;
            }
            List<String> centertexts5 = getCenterText(serial);
            for (int o = 0; o < centertexts5.size(); o++) {
                printer.printText(centertexts5.get(o), 1, false);
            }
            printer.printText("");
            printer.printText("");
            // Sent only after all text and bitmaps, so it closes the ticket.
            printer.printEndLine();
            // Reached only when every line printed without an exception and the permission was
            // granted.
            onSuccessPrint();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same ticket as onPrintReturnNormalTicket, in the same order, but through CsPrinter. Rules
     * are 40 dashes, not 32. Boarding and dropping points are left out. A different logo drawable
     * is used, and there is no printEndLine call.
     */
    private void onMobiPrintReturnNormalTicket(DuplicateTicket bean) {
        try {
            String timeStamp;
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            timeStamp = df.format(c.getTime());
            // Every line uses the same argument set except the bus name, which passes 1 first and
            // true for the first flag.
            CsPrinter.printText_FullParm("", 0, 0, 1, 0, false, false);
            List<String> centertexts = new ArrayList<>();
            if (Duplicate_Copy.length() >= 16)
                CsPrinter.printText_FullParm("" + Duplicate_Copy, 0, 0, 1, 0, false, false);
            else {
                centertexts = getCenterTextLarge(Duplicate_Copy);
                CsPrinter.printText_FullParm(centertexts.get(0), 0, 0, 1, 0, false, false);
            }
            // "\n" adds blank space here, where the other method prints an empty string.
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);
            List<String> centertexts1 = getCenterText("OTAPP BUS");
            CsPrinter.printText_FullParm(bean.getsBusName(), 1, 0, 1, 0, true, false);
            CsPrinter.printText_FullParm(bus_no + " " + bean.getsPlateNo(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(booking_id + " : " + duplicateTicketDetails.getsBookingId(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(sTicketNoL + " " + bean.getsTicketId(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("----------------------------------------", 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(from + " " + bean.getsFromStation(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(to + " " + bean.getsToStation(), 0, 0, 1, 0, false, false);
            if (!bean.getsVia().equals("")) {
                CsPrinter.printText_FullParm(sVia + " : " + bean.getsVia(), 0, 0, 1, 0, false, false);
            }
            CsPrinter.printText_FullParm(sTravelDate, 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(bean.getsTravelDateTime(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(sReportingTime, 0, 0, 1, 0, false, false);
            // This has the same index-11 rule as the other method. A reporting value shorter than
            // 11 characters throws and ends the print.
            CsPrinter.printText_FullParm(bean.getsReportingTime().substring(11, bean.getsReportingTime().length()), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(sArrivalTimeLabel, 0, 0, 1, 0, false, false);
            if (bean.getsTravelDateTime().length() == 10) {
                CsPrinter.printText_FullParm("NA", 0, 0, 1, 0, false, false);
            } else {
                CsPrinter.printText_FullParm(bean.getsArrivalDateTime(), 0, 0, 1, 0, false, false);
            }
            CsPrinter.printText_FullParm("----------------------------------------", 0, 0, 1, 0, false, false);
            ArrayList<PrintDetails> passengers = bean.getPassengersArrayList();
            CsPrinter.printText_FullParm(Number_of_passengers + " : " + passengers.size(), 0, 0, 1, 0, false, false);
            DecimalFormat format = new DecimalFormat("0.00");
            String s = passengers.size() + "";
            Double quantity = Double.parseDouble(s);
            CsPrinter.printText_FullParm(single_fare + " " + sCurrency + ". " + bean.getsTotalFare(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(total_fare + " " + sCurrency + ". " + duplicateTicketDetails.getsFinalFare(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("----------------------------------------", 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(Passenger_Details, 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(Phone_No + " +" + bean.getsSenderMob(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(Seat_Numbers + "-" + name + ": ", 0, 0, 1, 0, false, false);
            for (int j = 0; j < passengers.size(); j++) {
                PrintDetails detail = passengers.get(j);
                String seatNo = detail.getsSeatId();
                String name = detail.getsName();
                if (name.toString().trim().equals("")) {
                    name = "STANDING PASSENGER";
                }
                // Both branches pass the same arguments, so STND seats look the same as the others
                // on this printer.
                if (seatNo.equals("STND")) {
                    CsPrinter.printText_FullParm(seatNo + " - " + name, 0, 0, 1, 0, false, false);
                } else {
                    CsPrinter.printText_FullParm(seatNo + " - " + name, 0, 0, 1, 0, false, false);
                }
            }
            if (!duplicateTicketDetails.getsTRAID().equals("")) {
                CsPrinter.printText_FullParm("----------------------------------------", 0, 0, 1, 0, false, false);
                CsPrinter.printText_FullParm(tra_verification_id + " : " + duplicateTicketDetails.getsTRAID(), 0, 0, 1, 0, false, false);
            }
            CsPrinter.printText_FullParm("----------------------------------------", 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(booked_agent_name + " : " + duplicateTicketDetails.getsBookedBy(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(agent_name + " : " + agent.getsAgentUsername(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(print_end_message, 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("----------------------------------------", 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);
            String qrData = bean.getsTicketId();
            int qrCodeDimension = 384;
            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
            Bitmap bmp = encodeAsBitmap(qrData, qrCodeDimension, qrCodeDimension);
            // CsPrinter.printBitmap takes the Context as well as the bitmap.
            CsPrinter.printBitmap(this, bmp);
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);

            List<String> centertexts2 = getCenterText("Powered By");
            for (int k = 0; k < centertexts2.size(); k++) {
                CsPrinter.printText_FullParm(centertexts2.get(k), 0, 0, 1, 0, false, false);
            }
            CsPrinter.printText_FullParm("", 0, 0, 1, 0, false, false);
            // This uses otapp_new_logo, not the otapp_new_logo_print drawable used on the other
            // printer.
            Bitmap sampleUnicode = BitmapFactory.decodeResource(getResources(), R.drawable.otapp_new_logo);
            CsPrinter.printBitmap(this, sampleUnicode);
            CsPrinter.printText_FullParm("", 0, 0, 1, 0, false, false);
            List<String> centertexts3 = getCenterText(timeStamp);
            for (int l = 0; l < centertexts3.size(); l++) {
                CsPrinter.printText_FullParm(centertexts3.get(l), 0, 0, 1, 0, false, false);
            }
            List<String> centertexts4 = getCenterText(sAppVersionPrint);
            for (int m = 0; m < centertexts4.size(); m++) {
                CsPrinter.printText_FullParm(centertexts4.get(m), 0, 0, 1, 0, false, false);
            }
            // Without the permission, this returns before the serial and before onSuccessPrint, as
            // in the other method.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            String serial = "";
            if (Build.VERSION.SDK_INT >= 26) {
                serial = Build.getSerial();
            } else {
                serial = Build.SERIAL;
            }
            List<String> centertexts5 = getCenterText(serial);
            for (int o = 0; o < centertexts5.size(); o++) {
                CsPrinter.printText_FullParm(centertexts5.get(o), 0, 0, 1, 0, false, false);
            }
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);
            // There is no end-line call here. Two "\n" lines are the only trailing feed.
            onSuccessPrint();

        } catch (Exception e) {
            // Failures are only logged, and onSuccessPrint is not called.
            e.printStackTrace();
        }

    }

    /**
     * The package and action identify the service to bind. The package makes the Intent explicit,
     * which bindService requires from Android 5.0.
     */
    private void connectPrinter() {
        Intent intent = new Intent();
        intent.setPackage("woyou.aidlservice.jiuiv5");
        intent.setAction("woyou.aidlservice.jiuiv5.IWoyouService");
        // BIND_AUTO_CREATE starts the service if it is not already running. The service becomes
        // usable only once connService receives its connected callback, not when this returns.
        bindService(intent, connService, Context.BIND_AUTO_CREATE);
    }
}
