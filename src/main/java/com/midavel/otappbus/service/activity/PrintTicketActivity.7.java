package com.midavel.otappbus.service.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationListener;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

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

public class PrintTicketActivity extends AppCompatActivity implements LocationListener, GetLocationResponse {

    /**
     * Bound to the same resource as sCargoBusNo, so passenger and cargo tickets show the same
     * bus-number label.
     */
    @BindString(R.string.cargo_bus_no_colon)
    String bus_no;

    @BindString(R.string.tra_verification_id)
    String tra_verification_id;

    @BindString(R.string.traveldate_print)
    String sTravelDate;

    @BindString(R.string.Single_fare)
    String single_fare;

    @BindString(R.string.Duplicate_Copy)
    String Duplicate_Copy;

    @BindString(R.string.Seat_Numbers)
    String Seat_Numbers;

    @BindString(R.string.name)
    String name;

    @BindString(R.string.Number_of_passengers)
    String Number_of_passengers;


    @BindString(R.string.Phone_No)
    String Phone_No;

    @BindString(R.string.print_end_message)
    String print_end_message;

    @BindString(R.string.Bus_Name)
    String sBusNameL;

    @BindString(R.string.ticket_no_colon)
    String sTicketNoL;

    @BindString(R.string.departuretime)
    String sDepartureTimeLabel;

    @BindString(R.string.journey_route_colon)
    String sJourneyRoute;

    @BindString(R.string.cargo_receipt)
    String cargo_receipt;

    @BindString(R.string.cargo_bus_name_colon)
    String sCargoBusName;

    @BindString(R.string.cargo_bus_no_colon)
    String sCargoBusNo;

    @BindString(R.string.paid_amount_colon)
    String sPaidAmountLabel;

    @BindString(R.string.Sender_details)
    String Sender_details;

    @BindString(R.string.Sender_name)
    String Sender_name;

    @BindString(R.string.cargo)
    String cargo;

    @BindString(R.string.Sender_Phone_No)
    String Sender_Phone_No;

    @BindString(R.string.Receiver_Phone_No)
    String Receiver_Phone_No;

    @BindString(R.string.cargo_name)
    String cargo_name;

    @BindString(R.string.cargo_value)
    String cargo_value;

    @BindString(R.string.cargo_weight)
    String cargo_weight;

    @BindString(R.string.agent_name)
    String agent_name;

    @BindString(R.string.booked_agent_name)
    String booked_agent_name;

    @BindString(R.string.Passenger_Details)
    String Passenger_Details;

    @BindString(R.string.booking_id)
    String booking_id;

    @BindString(R.string.total_fare_colon)
    String total_fare;

    @BindString(R.string.from)
    String from;

    @BindString(R.string.To)
    String to;

    String app_logo;
    String webUrl;
    String brandName;
    String slogan;
    Context context;

    private Printer printer;
    /**
     * Printed centred as one of the footer lines, after the timestamp.
     */
    private String sAppVersionPrint = AppConstants.Status.PRINT_APP_VERSION;
    /**
     * Every amount line appends " " + sCurrency + ". " before the value, so editing this changes
     * the fare, cargo value and paid amount lines in all three layouts.
     */
    private String sCurrency = "TSH. ";
    private DuplicateTicketDetails duplicateTicketDetails;
    private AccessRoles agent;
    /**
     * Prints a duplicate standing-passenger ticket through the Printer instance. The field
     * printer, duplicateTicketDetails and agent must all be set before this is called.
     */
    private void onPrintStandingTicket(DuplicateTicket duplicateTicket) {

        // Any exception is only logged. Lines already sent stay printed, and onSuccessPrint() is
        // not called. A null duplicateTicketDetails, agent, passenger list, seat id or name ends
        // the print partway through.
        try {
            Calendar calendar = Calendar.getInstance();
            // Uses the device's default locale and time zone. The footer timestamp is always 19
            // characters in this pattern.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); // Set your date format

            String currentDateTime = simpleDateFormat.format(calendar.getTime()); // Find todays date

            Bitmap bmTitleSymbol = BitmapFactory.decodeResource(getResources(), R.drawable.otapp_new_logo_print);
            printer.printBitmap(bmTitleSymbol, 2);

            List<String> sDetailsList = new ArrayList<>();
            sDetailsList.clear();
            Log.d("Log", "Length - " + Duplicate_Copy.length());
            // Labels of 16 or more characters are printed as they are. Shorter ones go through
            // getCenterTextLarge and only element 0 is printed, so that helper must return at
            // least one line.
            if (Duplicate_Copy.length() >= 16) {
                Log.d("Log", "Max");
                printer.printText("" + Duplicate_Copy, 2, false);
            } else {
                Log.d("Log", "Min");
                sDetailsList = getCenterTextLarge(Duplicate_Copy);
                printer.printText(sDetailsList.get(0), 2, false);
            }


            // Centered header text; these lines are not printed
            String sHeaderName = "ACME BUS";
            sDetailsList = getCenterText(sHeaderName);
            printer.printText(sBusNameL + " " + duplicateTicket.getsBusName(), 1, false);
            printer.printText(bus_no + " " + duplicateTicket.getsPlateNo(), 1, false);
            printer.printText(booking_id + " : " + duplicateTicketDetails.getsBookingId(), 1, false);
            printer.printText(sTicketNoL + " " + duplicateTicket.getsTicketId(), 1, false);
            printer.printText(from + " " + duplicateTicket.getsFromStation(), 1, false);
            printer.printText(to + " " + duplicateTicket.getsToStation(), 1, false);
            printer.printText(sTravelDate, 1, false);
            // The travel date and time come from the ticket as given and are not reformatted here.
            printer.printText(duplicateTicket.getsTravelDateTime(), 2, false);
            printer.printText("");
            printer.printText(sDepartureTimeLabel, 1, false);
            printer.printText("NA", 2, false);


            ArrayList<PrintDetails> array = duplicateTicket.getPassengersArrayList();

            // The passenger count is the size of the list, not a separately stored figure.
            printer.printText(Number_of_passengers + " : " + array.size(), 1, false);
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            double fare = Double.parseDouble("" + array.size());
            printer.printText(single_fare + " " + sCurrency + ". " + duplicateTicket.getsTotalFare(), 1, false);
            printer.printText(total_fare + " " + sCurrency + ". " + duplicateTicketDetails.getsFinalFare(), 1, false);

            printer.printText(Passenger_Details, 1, false);
            // A "+" is prepended here, so the stored mobile number should not already carry one.
            printer.printText(Phone_No + " +" + duplicateTicket.getsSenderMob(), 1, false);
            printer.printText(Seat_Numbers + "-" + name + ": ", 1, false);

            for (int j = 0; j < array.size(); j++) {
                PrintDetails details = array.get(j);
                String sSeatId = details.getsSeatId();
                String sName = details.getsName();
                // A blank name, after trimming, is printed as "STANDING PASSENGER". A null name
                // throws and ends the print.
                if (sName.toString().trim().equals("")) {
                    sName = "STANDING PASSENGER";
                }
                // Both branches print "seat - name", so "STND" seats and numbered seats look the
                // same on the ticket.
                if (!sSeatId.equals("STND")) {
                    printer.printText(sSeatId + " - " + sName, 1, false);
                } else {
                    printer.printText(sSeatId + " - " + sName, 1, false);
                }
            }

            printer.printText(booked_agent_name + " : " + duplicateTicketDetails.getsBookedBy(), 1, false);
            printer.printText(agent_name + " : " + agent.getsAgentName(), 1, false);
            printer.printText(print_end_message, 1, false);
            printer.printText("");
            printer.printText("");

            String sQRCodeValue = duplicateTicketDetails.getsBookingId();
            // When getsTRAID is non-empty, its label and value are printed centred and the QR code
            // switches from the booking id to getsTRAURL.
            if (duplicateTicketDetails.getsTRAID() != null && !duplicateTicketDetails.getsTRAID().equals("")) {
                sDetailsList = getCenterText(tra_verification_id);
                for (int j = 0; j < sDetailsList.size(); j++) {
                    printer.printText(sDetailsList.get(j), 1, false);
                }
                sDetailsList = getCenterText(duplicateTicketDetails.getsTRAID());
                for (int j = 0; j < sDetailsList.size(); j++) {
                    printer.printText(sDetailsList.get(j), 1, false);
                }
                sQRCodeValue = duplicateTicketDetails.getsTRAURL();
            }

            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();

            // The QR bitmap is built at 384 by 384 pixels. Changing the size changes how wide the
            // code prints.
            Bitmap bitmap = encodeAsBitmap(sQRCodeValue, 384, 384);
            printer.print32Bitmap(bitmap);

            printer.printText("");
            sDetailsList = getCenterText("Powered By Acme");
            for (int j = 0; j < sDetailsList.size(); j++) {
                printer.printText(sDetailsList.get(j), 1, false);
            }

            sDetailsList = getCenterText(currentDateTime);
            for (int j = 0; j < sDetailsList.size(); j++) {
                printer.printText(sDetailsList.get(j), 1, false);
            }

            sDetailsList = getCenterText(sAppVersionPrint);
            for (int j = 0; j < sDetailsList.size(); j++) {
                printer.printText(sDetailsList.get(j), 1, false);
            }

            // Without READ_PHONE_STATE the method returns here: the serial footer, printEndLine()
            // and onSuccessPrint() are all skipped, so a ticket can be physically printed without
            // the success callback ever running.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            String sMobileIMEI = "";
            // From API 26 Build.getSerial() replaces the Build.SERIAL field and requires the
            // READ_PHONE_STATE grant checked just above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                sMobileIMEI = Build.getSerial();
            } else {
                sMobileIMEI = Build.SERIAL;
            }

            sDetailsList = getCenterText(sMobileIMEI);
            for (int j = 0; j < sDetailsList.size(); j++) {
                printer.printText(sDetailsList.get(j), 1, false);
            }
            // Ends the Printer job only after the serial footer. An early return above skips it.
            printer.printEndLine();
            onSuccessPrint();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same duplicate standing ticket, laid out for the static CsPrinter calls. Unlike the Printer
     * layout it adds the optional logo, brand, slogan and web URL, and it has no ticket-number
     * line.
     */
    private void onMobiPrintStandingTicket(DuplicateTicket duplicateTicket) {

        // Same contract as onPrintStandingTicket: a failure anywhere stops the ticket mid-print,
        // logs the exception and skips onSuccessPrint().
        try {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); // Set your date format

            String currentDateTime = simpleDateFormat.format(calendar.getTime()); // Find todays date



            List<String> sDetailsList = new ArrayList<>();
            sDetailsList.clear();
            Log.d("Log", "Length - " + Duplicate_Copy.length());
            // Labels of 16 or more characters are printed as they are. Otherwise only the first
            // line returned by getCenterTextLarge is used.
            if (Duplicate_Copy.length() >= 16) {
                Log.d("Log", "Max");
                CsPrinter.printText_FullParm("" + Duplicate_Copy, 0, 0, 1, 0, false, false);
            } else {
                Log.d("Log", "Min");
                sDetailsList = getCenterTextLarge(Duplicate_Copy);

                CsPrinter.printText_FullParm(sDetailsList.get(0), 0, 0, 1, 0, false, false);
            }

            // With no app_logo the bundled drawable is used. Otherwise the Base64 text is decoded
            // and forced to 330 by 75 pixels, ignoring its aspect ratio.
            if (TextUtils.isEmpty(app_logo)) {
                CsPrinter.printBitmap(this, BitmapFactory.decodeResource(getResources(), R.drawable.otapp_new_logo));
                CsPrinter.printText_FullParm("", 0, 0, 1, 0, false, false);
            } else {
                // Invalid Base64 throws, and bytes that are not an image give a null bitmap from
                // decodeByteArray. Either way the scaling step fails and the catch below ends the
                // print.
                byte[] decodedString = Base64.decode(app_logo, Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                Bitmap resized = Bitmap.createScaledBitmap(bitmap, 330, 75, false);
                // This call uses the context field, not the activity, so context must be set
                // before printing.
                CsPrinter.printBitmap(context, resized);
                CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);
            }



            // Brand and slogan lines are optional and are printed centred only when non-empty.
            if (!TextUtils.isEmpty(brandName)) {
                List<String> brandLines = getCenterText(brandName);
                for (int i = 0; i < brandLines.size(); i++) {
                    CsPrinter.printText_FullParm(brandLines.get(i), 1, 0, 1, 0, true, false);
                }
            }

            if (!TextUtils.isEmpty(slogan)) {
                List<String> sloganLines = getCenterText(slogan);
                for (int i = 0; i < sloganLines.size(); i++) {
                    CsPrinter.printText_FullParm(sloganLines.get(i), 0, 0, 1, 0, true, false);
                }
            }

            // A blank line separates the branding block from the ticket details.
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);

            // Centered header text; these lines are not printed
            String sHeaderName = "ACME BUS";
            sDetailsList = getCenterText(sHeaderName);
            CsPrinter.printText_FullParm(duplicateTicket.getsBusName(), 1, 0, 1, 0, true, false);
            CsPrinter.printText_FullParm( bus_no + " " + duplicateTicket.getsPlateNo(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(booking_id + " : " + duplicateTicketDetails.getsBookingId(), 0, 0, 1, 0, false, false);

            CsPrinter.printText_FullParm(from + " " + duplicateTicket.getsFromStation(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(to + " " + duplicateTicket.getsToStation(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(sTravelDate, 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(duplicateTicket.getsTravelDateTime(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);
            // The departure time is always printed as "NA" on duplicates.
            CsPrinter.printText_FullParm(sDepartureTimeLabel + " : NA", 0, 0, 1, 0, false, false);

            ArrayList<PrintDetails> array = duplicateTicket.getPassengersArrayList();

            CsPrinter.printText_FullParm(Number_of_passengers + " : " + array.size(), 0, 0, 1, 0, false, false);
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            double fare = Double.parseDouble("" + array.size());
            CsPrinter.printText_FullParm(single_fare + " " + sCurrency + ". " + duplicateTicket.getsTotalFare(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm( total_fare + " " + sCurrency + ". " + duplicateTicketDetails.getsFinalFare(), 0, 0, 1, 0, false, false);

            CsPrinter.printText_FullParm(Passenger_Details, 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(Phone_No + " +" + duplicateTicket.getsSenderMob(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(Seat_Numbers + "-" + name + ": ", 0, 0, 1, 0, false, false);

            for (int j = 0; j < array.size(); j++) {
                PrintDetails details = array.get(j);
                String sSeatId = details.getsSeatId();
                String sName = details.getsName();
                // A blank name, after trimming, is printed as "STANDING PASSENGER". A null name or
                // seat id throws here.
                if (sName.toString().trim().equals("")) {
                    sName = "STANDING PASSENGER";
                }
                if (!sSeatId.equals("STND")) {
                    CsPrinter.printText_FullParm(sSeatId + " - " + sName, 0, 0, 1, 0, false, false);
                } else {
                    CsPrinter.printText_FullParm(sSeatId + " - " + sName, 0, 0, 1, 0, false, false);
                }
            }

            CsPrinter.printText_FullParm(booked_agent_name + " : " + duplicateTicketDetails.getsBookedBy(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(agent_name + " : " + agent.getsAgentName(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(print_end_message, 0, 0, 1, 0, false, false);
            // Two blank lines separate the closing message from the verification block and QR
            // code.
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);

            String sQRCodeValue = duplicateTicketDetails.getsBookingId();
            if (duplicateTicketDetails.getsTRAID() != null && !duplicateTicketDetails.getsTRAID().equals("")) {
                sDetailsList = getCenterText(tra_verification_id);
                for (int j = 0; j < sDetailsList.size(); j++) {
                    CsPrinter.printText_FullParm(sDetailsList.get(j), 0, 0, 1, 0, true, false);
                }
                sDetailsList = getCenterText(duplicateTicketDetails.getsTRAID());
                for (int j = 0; j < sDetailsList.size(); j++) {
                    CsPrinter.printText_FullParm(sDetailsList.get(j), 0, 0, 1, 0, true, false);
                }
            }
            // The QR value becomes getsTRAURL only when getsTRAID is present. The empty check
            // below then falls back to the booking id so the code always has content.
            if (duplicateTicketDetails.getsTRAID() != null && !duplicateTicketDetails.getsTRAID().equals("")) {
                sQRCodeValue = duplicateTicketDetails.getsTRAURL();
            }

            if (TextUtils.isEmpty(sQRCodeValue)) {
                sQRCodeValue = duplicateTicketDetails.getsBookingId();
            }

            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
            CsPrinter.printBitmap(this, encodeAsBitmap(sQRCodeValue, 384, 384));

            // The web URL line is optional and is printed only when set.
            if (!TextUtils.isEmpty(webUrl)) {
                sDetailsList = getCenterText(webUrl);
                for (int j = 0; j < sDetailsList.size(); j++) {
                    CsPrinter.printText_FullParm(sDetailsList.get(j), 0, 0, 1, 0, false, false);
                }
            }

            sDetailsList = getCenterText("Powered By Acme");
            for (int j = 0; j < sDetailsList.size(); j++) {
                CsPrinter.printText_FullParm(sDetailsList.get(j), 0, 0, 1, 0, false, false);
            }

            CsPrinter.printText_FullParm("", 0, 0, 1, 0, false, false);

            sDetailsList = getCenterText(currentDateTime);
            for (int j = 0; j < sDetailsList.size(); j++) {
                CsPrinter.printText_FullParm(sDetailsList.get(j), 0, 0, 1, 0, false, false);
            }

            sDetailsList = getCenterText(sAppVersionPrint);
            for (int j = 0; j < sDetailsList.size(); j++) {
                CsPrinter.printText_FullParm(sDetailsList.get(j), 0, 0, 1, 0, false, false);
            }

            // Without READ_PHONE_STATE the method returns here, so the serial line, the trailing
            // newline and onSuccessPrint() are skipped even though the rest of the ticket is
            // already on paper.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            String sMobileIMEI = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                sMobileIMEI = Build.getSerial();
            } else {
                sMobileIMEI = Build.SERIAL;
            }

            sDetailsList = getCenterText(sMobileIMEI);
            for (int j = 0; j < sDetailsList.size(); j++) {
                CsPrinter.printText_FullParm(sDetailsList.get(j), 0, 0, 1, 0, false, false);
            }

            // The final newline feeds paper past the footer before success is reported.
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);

            onSuccessPrint();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Prints a duplicate cargo receipt through the Printer instance. Here the QR code encodes the
     * ticket id, not the booking id.
     */
    private void onPrintCargoTicket(DuplicateTicket duplicateTicket) {

        // Unlike the standing-ticket printers, a failure here also shows the exception message in
        // a Toast before logging it.
        try {

            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); // Set your date format

            String currentDateTime = simpleDateFormat.format(calendar.getTime()); // Find todays date

            List<String> sDetailsList = new ArrayList<>();

            // Printer Logo
            Bitmap bmTitleSymbol = BitmapFactory.decodeResource(getResources(), R.drawable.otapp_new_logo_print);
            printer.printBitmap(bmTitleSymbol, 2);
            if(Duplicate_Copy.length()>=16) {
                printer.printText("" + Duplicate_Copy, 2, false);
            }else {
                sDetailsList = getCenterTextLarge(Duplicate_Copy);
                printer.printText(sDetailsList.get(0), 2, false);
            }

            // Centered header text; these lines are not printed
            String sLine = "ACME BUS";
            sDetailsList = getCenterText(sLine);


            String sHeader = cargo_receipt;

            sDetailsList = getCenterText(sHeader);
            for (int j = 0; j < sDetailsList.size(); j++) {
                printer.printText(sDetailsList.get(j), 1, false);
            }

            printer.printText(sCargoBusName + " " + duplicateTicket.getsBusName(), 1, false);
            printer.printText(sCargoBusNo + " " + duplicateTicket.getsPlateNo(), 1, false);
            printer.printText(booking_id + " : " + duplicateTicketDetails.getsBookingId(), 1, false);
            printer.printText(sTicketNoL + " " + duplicateTicket.getsTicketId(), 1, false);
            // Origin and destination are joined on one line as "from - to", unlike the separate
            // From and To lines on passenger tickets.
            printer.printText(sJourneyRoute + " " + duplicateTicket.getsFromStation() + " - " + duplicateTicket.getsToStation(), 1, false);
            printer.printText(sTravelDate, 1, false);
            printer.printText(duplicateTicket.getsTravelDateTime(), 2, false);

            printer.printText("");
            printer.printText(sDepartureTimeLabel + " : NA", 1, false);

            printer.printText("");
            // The cargo value prints with the currency prefix and is not run through the
            // DecimalFormat.
            printer.printText(cargo_value + " : " + sCurrency + ". " + duplicateTicket.getsCargoValue(), 1, false);


            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            printer.printText(sPaidAmountLabel + " " + sCurrency + ". " + duplicateTicketDetails.getsFinalFare(), 1, false);


            printer.printText(Sender_details + " :");
            printer.printText(Sender_name + " :");
            printer.printText(cargo + " - " + duplicateTicket.getsSenderName(), 2, false);
            printer.printText("");
            // Both sender and receiver numbers are printed with a "+" added in front.
            printer.printText(Sender_Phone_No + " +" + duplicateTicket.getsSenderMob(), 1, false);
            printer.printText("Receiver Name : " + duplicateTicket.getsReceiverName(), 1, false);
            printer.printText(Receiver_Phone_No + " +" + duplicateTicket.getsReceiverMob(), 1, false);
            printer.printText(cargo_name + " : " + duplicateTicket.getsCargoName(), 1, false);
            printer.printText(cargo_weight + " : " + duplicateTicket.getsCargoWeight(), 1, false);
            printer.printText(booked_agent_name + " : " + duplicateTicketDetails.getsBookedBy(), 1, false);
            printer.printText(agent_name + " : " + agent.getsAgentName(), 1, false);
            printer.printText(print_end_message, 1, false);
            printer.printText("");
            printer.printText("");
            String sQRCodeValue = duplicateTicket.getsTicketId();
            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
            Bitmap bitmap = encodeAsBitmap(sQRCodeValue, 384, 384);
            printer.print32Bitmap(bitmap);
            printer.printText("");

            sLine = "Powered By Acme";
            sDetailsList = getCenterText(sLine);
            for (int j = 0; j < sDetailsList.size(); j++) {
                printer.printText(sDetailsList.get(j), 1, false);
            }

            sDetailsList = getCenterText(currentDateTime);
            for (int j = 0; j < sDetailsList.size(); j++) {
                printer.printText(sDetailsList.get(j), 1, false);
            }

            sLine = sAppVersionPrint;
            sDetailsList = getCenterText(sLine);
            for (int j = 0; j < sDetailsList.size(); j++) {
                printer.printText(sDetailsList.get(j), 1, false);
            }

            // Without READ_PHONE_STATE the method returns before the serial line, printEndLine()
            // and onSuccessPrint(), so the success callback is not reached.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            String sMobileIMEI = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                sMobileIMEI = Build.getSerial();
            } else {
                sMobileIMEI = Build.SERIAL;
            }


            sDetailsList = getCenterText(sMobileIMEI);
            for (int j = 0; j < sDetailsList.size(); j++) {
                printer.printText(sDetailsList.get(j), 1, false);
            }

            printer.printEndLine();

            // Reached only after every line, including the serial footer, has printed.
            onSuccessPrint();


        } catch (Exception ex) {
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
            ex.printStackTrace();
        }
    }


}
