package com.midavel.otappbus.service.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationListener;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.BindString;
import butterknife.BindView;
import com.midavel.otappbus.R;
import com.midavel.otappbus.service.callback.GetLocationResponse;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.helper.sunmi.utils.SunmiPrintHelper;
import com.midavel.otappbus.service.model.AccessRoles;
import com.midavel.otappbus.service.model.DuplicateTicket;
import com.midavel.otappbus.service.model.DuplicateTicketDetails;
import com.midavel.otappbus.service.model.PrintDetails;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Reprints duplicate tickets on handheld receipt printers. After the onward ticket, a return leg
 * is offered through a separate prompt.
 */
public class PrintTicketActivity extends AppCompatActivity implements LocationListener, GetLocationResponse {


    /**
     * Printed as the last text line of both layouts.
     */
    private String sAppVersionPrint = AppConstants.Status.PRINT_APP_VERSION;
    /**
     * Used only on the fare line of the return layout.
     */
    private String sCurrency = "TSH. ";
    /**
     * Must be set before any print method runs. Both layouts read its booking id, fare and return
     * ticket without a null check.
     */
    private DuplicateTicketDetails duplicateTicketDetails;
    String webUrl, app_logo, brandName, slogan;

    /**
     * Must be non-null while printing, since both layouts print its agent name.
     */
    private AccessRoles agent;

    @BindView(R.id.textViewSubmit)
    TextView textViewSubmit;
    /**
     * Its length alone decides whether the arrival time is printed or replaced by NA.
     */
    private String sTicketNo;
    @BindString(R.string.agent_name)
    String agent_name;
    @BindString(R.string.agent_phone)
    String agent_phone;
    @BindString(R.string.company_address)
    String company_address;
    @BindString(R.string.company_tin)
    String company_tin;
    @BindString(R.string.company_phone)
    String company_phone;
    @BindString(R.string.To)
    String to;
    @BindString(R.string.from)
    String from;
    @BindString(R.string.via)
    String sVia;
    @BindString(R.string.traveldate_print)
    String sTravelDate;
    @BindString(R.string.report)
    String sReportingTime;
    @BindString(R.string.arrival)
    String sArrivalTimeLabel;
    @BindString(R.string.booking_id)
    String booking_id;
    @BindString(R.string.tra_verification_id)
    String tra_verification_id;
    @BindString(R.string.ticket_no_colon)
    String sTicketNoL;
    @BindString(R.string.boarding_point)
    String boarding_point;
    @BindString(R.string.dropping_point)
    String dropping_point;
    @BindString(R.string.total_fare_colon)
    String total_fare;
    @BindString(R.string.Phone_No)
    String Phone_No;
    @BindString(R.string.name)
    String name;
    @BindString(R.string.booked_agent_name)
    String booked_agent_name;
    @BindString(R.string.print_end_message)
    String print_end_message;
    @BindString(R.string.bus_company)
    String bus_company;
    @BindString(R.string.bus_amenities)
    String bus_amenities;
    @BindString(R.string.cargo_bus_no_colon)
    String bus_no;
    @BindString(R.string.Duplicate_Copy)
    String Duplicate_Copy;
    @BindString(R.string.Passenger_Details)
    String Passenger_Details;
    @BindString(R.string.Number_of_passengers)
    String Number_of_passengers;
    @BindString(R.string.Seat_Numbers)
    String Seat_Numbers;
    private SunmiPrintHelper sunmiPrintHelper;

    /**
     * Prints the duplicate onward ticket through the handheld printer helper. Any exception goes
     * to the catch at the end. Lines already sent stay on paper, and neither the return prompt nor
     * onSuccessPrint runs.
     */
    private void onPrintSunmiNormalTicket(final DuplicateTicket bookingTicket) {
        try {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String printdt = sdf.format(cal.getTime());

            List<String> center;

            ArrayList<PrintDetails> passengersArrayList = new ArrayList<>();
            sunmiPrintHelper.printText("\n" + Duplicate_Copy.toUpperCase(), 25, true, false, 1);

            center = getCenterText("Tripvia Bus");
            int j;

            // With no app_logo set, the bundled drawable is printed as it is. Otherwise the Base64
            // logo is decoded and scaled to exactly 330 x 75 without filtering. If the bytes are
            // not an image, decodeByteArray gives null, the scaling throws, and the ticket stops
            // here.
            if (TextUtils.isEmpty(app_logo)) {
                Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.otapp_new_logo_print_new);
                sunmiPrintHelper.printBitmap(logo, 0);
            } else {
                byte[] decodedString = Base64.decode(app_logo, Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                Bitmap printLogo = Bitmap.createScaledBitmap(bitmap, 330, 75, false);
                sunmiPrintHelper.printBitmap(printLogo, 1);
            }
            if (!TextUtils.isEmpty(brandName)) {
                List<String> brand = getCenterText(brandName);
                for (j = 0; j < brand.size(); j++) {
                    sunmiPrintHelper.printText("\n" + brand.get(j), 24, true, false, 0);
                }
            }
            if (!TextUtils.isEmpty(slogan)) {
                List<String> sloganName = getCenterText(slogan);
                for (j = 0; j < sloganName.size(); j++) {
                    sunmiPrintHelper.printText("\n" + sloganName.get(j), 24, true, false, 0);
                }
            }

            sunmiPrintHelper.printText("\n" + bookingTicket.getsBusName(), 25, true, false, 0);
            sunmiPrintHelper.printText("\n" + booking_id + " : " + duplicateTicketDetails.getsBookingId(), 22, false, false, 0);

            sunmiPrintHelper.printText("\n" + bus_no + " " + bookingTicket.getsPlateNo(), 22, false, false, 0);
            sunmiPrintHelper.printText("\n" + bookingTicket.getsFromStation() + "/" + bookingTicket.getsBoardingPoint() + " - " + bookingTicket.getsToStation() + "/" + bookingTicket.getsDropping(), 22, false, false, 0);
            // Keeps everything from index 11 on, which drops a "yyyy-MM-dd " prefix, so
            // "yyyy-MM-dd HH:mm:ss" prints as "HH:mm:ss". A value shorter than 11 characters
            // throws, and the catch below then ends the ticket part-way.
            sunmiPrintHelper.printText("\n" + sReportingTime + " " + bookingTicket.getsReportingTime().substring(11, bookingTicket.getsReportingTime().length()), 22, true, false, 0);
            sunmiPrintHelper.printText("\n" + sTravelDate + " " + bookingTicket.getsTravelDateTime(), 22, true, false, 0);
            sunmiPrintHelper.printText("\n" + sArrivalTimeLabel, 22, true, false, 0);

            // Only a ticket number of exactly 15 characters prints NA instead of the arrival time.
            // Any other length prints the arrival value.
            if (sTicketNo.length() == 15) {
                sunmiPrintHelper.printText(" NA", 22, true, false, 0);
            } else {
                sunmiPrintHelper.printText(" " + bookingTicket.getsArrivalDateTime(), 22, true, false, 0);
            }

            String amenities = "";
            if (bookingTicket.getsIsAc().equals("1")) {
                amenities = amenities + "AC,";
            }

            if (bookingTicket.getsIsSleeper().equals("1")) {
                amenities = amenities + "Sleeper,";
            }
            if (bookingTicket.getsIsWifi().equals("1")) {
                amenities = amenities + "Wifi,";
            }
            if (bookingTicket.getsIsUsbCharging().equals("1")) {
                amenities = amenities + "USB Charging,";
            }
            if (bookingTicket.getsIsTv().equals("1")) {
                amenities = amenities + "TV,";
            }
            if (bookingTicket.getsIsCamera().equals("1")) {
                amenities = amenities + "Camera";
            }

            if (!amenities.equals("") && amenities.endsWith(",")) {
                amenities = amenities.substring(0, amenities.length() - 1);
            }

            // Replaces the empty list created above. The returned list must be non-null.
            passengersArrayList = bookingTicket.getPassengersArrayList();
            sunmiPrintHelper.printText("\n" + Seat_Numbers + "-" + name + ": ", 22, false, false, 0);
            for (int i = 0; i < passengersArrayList.size(); i++) {
                PrintDetails printDetails = passengersArrayList.get(i);
                String seat_id = printDetails.getsSeatId();
                String psnger_name = printDetails.getsName();

                // Whitespace-only names count as empty because of the trim. A null name throws.
                if (psnger_name.toString().trim().equals("")) {
                    psnger_name = "STANDING PASSENGER";
                }

                if (seat_id.equals("STND"))
                    sunmiPrintHelper.printText("\n" + seat_id + " - " + psnger_name, 22, true, false, 0);
                else
                    sunmiPrintHelper.printText("\n" + seat_id + " - " + psnger_name, 22, true, false, 0);
            }
            sunmiPrintHelper.printText("\n" + total_fare + " " + duplicateTicketDetails.getsFinalFare(), 24, false, false, 0);
            sunmiPrintHelper.printText("\n" + Phone_No + " +" + "" + bookingTicket.getsSenderMob(), 22, false, false, 0);

            sunmiPrintHelper.printText("\n" + agent_name + " : " + agent.getsAgentName(), 22, false, false, 0);
            sunmiPrintHelper.printText("\n" + agent_phone + " : +" + duplicateTicketDetails.getAgent_phone(), 22, false, false, 0);
            sunmiPrintHelper.printText("\n" + bookingTicket.getsBusCompanyName(), 22, false, false, 0);
            sunmiPrintHelper.printText("\n" + bookingTicket.getsBusCompanyPhone(), 22, false, false, 0);
            sunmiPrintHelper.printText("\n" + company_tin + " : " + bookingTicket.getsBusOwnerTin(), 22, false, false, 0);

            byte[] decodedString = Base64.decode(bookingTicket.getsBusOwnerAddress(), Base64.DEFAULT);
            try {
                String dcd = new String(decodedString, "UTF-8");
                Log.d("Log", "Address : " + dcd);
            } catch (UnsupportedEncodingException ex) {
                Toast.makeText(this, "Error : " + ex.getMessage(), Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
            }

            String ticketCode = bookingTicket.getsTicketId();

            // The verification block is printed only when the id is neither null nor empty. The
            // label and the id are each centred over as many lines as getCenterText returns.
            if (duplicateTicketDetails.getsTRAID() != null && !duplicateTicketDetails.getsTRAID().equals("")) {
                center = getCenterText(tra_verification_id);
                for (j = 0; j < center.size(); j++) {
                    sunmiPrintHelper.printText("\n" + center.get(j), 22, true, false, 0);
                }

                center = getCenterText(duplicateTicketDetails.getsTRAID());
                for (j = 0; j < center.size(); j++) {
                    sunmiPrintHelper.printText("\n" + center.get(j), 22, true, false, 0);
                }
                sunmiPrintHelper.printText("\n", 22, false, false, 0);
            }

            // The QR code holds the TRA URL when there is one, otherwise the booking id
            String qrContent = duplicateTicketDetails.getsBookingId();
            if (!TextUtils.isEmpty(duplicateTicketDetails.getsTRAURL())) {
                qrContent = duplicateTicketDetails.getsTRAURL();
            }

            sunmiPrintHelper.printQr(qrContent, 5, 2);

            // A blank webUrl falls back to the fixed address. Either way the travel date-time
            // follows after a "|".
            if (!TextUtils.isEmpty(webUrl)) {
                sunmiPrintHelper.printText("\n" + webUrl + "|" + bookingTicket.getsTravelDateTime(), 19, false, false, 0);
            } else {
                sunmiPrintHelper.printText("\nhttp://www.tripvia.example|" + bookingTicket.getsTravelDateTime(), 19, false, false, 0);
            }
            center = getCenterText("Powered By Tripvia");
            for (j = 0; j < center.size(); j++) {
                sunmiPrintHelper.printText("\n" + center.get(j), 22, false, false, 0);
            }
            sunmiPrintHelper.printText("\n" + sAppVersionPrint, 22, false, false, 0);
            // Closing blank lines follow the version line so the printed content is fed out.
            sunmiPrintHelper.printText("\n", 22, false, false, 1);
            sunmiPrintHelper.printText("\n\n\n", 22, false, false, 1);
            // getReturnDuplicateTicket() must be non-null here. A return ticket with an id opens
            // the prompt to print it. Otherwise the job is reported as done.
            if (duplicateTicketDetails.getReturnDuplicateTicket().getsTicketId() != null) {
                printReturn();
            } else {
                onSuccessPrint();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the progress dialog first, then hands the printing to an AsyncTask so it runs off the
     * main thread.
     */
    private void onPrintQ1Q2NormalTicket(final DuplicateTicket bookingTicket) {
        AppConstants.showProgressDialog(this);
        new AsyncTaskNormalTicket(bookingTicket).execute("Printing");
    }

    /**
     * Shows a full-screen translucent prompt before the return ticket is printed. It is not
     * cancelable, so back presses and outside taps do not close it. Only a Submit click dismisses
     * it, after the printing call has returned.
     */
    private void printReturn() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_print);
        final TextView textViewSubmit = dialog.findViewById(R.id.textViewSubmit);
        final TextView textViewBack = dialog.findViewById(R.id.textViewBack);
        textViewSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Blocks the main thread for one second before the printer is chosen.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The device name picks the print routine. The first name is compared exactly, and
                // the other two ignore case. One model of the second vendor has its own routine.
                // An unmatched device prints nothing, but the dialog still closes.
                String companyName = AppConstants.getDeviceName(PrintTicketActivity.this);
                if (companyName.equals("SUNMI")) {
                    onPrintReturnSunmiNormalTicket(duplicateTicketDetails.getReturnDuplicateTicket());
                } else if (companyName.toLowerCase().equals("mobiwire")) {
                    if (Build.MODEL.equals("MP3_Plus")) {
                        onMobiPrintReturnNormalTicket(duplicateTicketDetails.getReturnDuplicateTicket());
                    } else {
                        onPrintReturnNormalTicket(duplicateTicketDetails.getReturnDuplicateTicket());
                    }

                } else if (companyName.toLowerCase().equals("alps")) {
                    onPrintReturnQ1Q2NormalTicket(duplicateTicketDetails.getReturnDuplicateTicket());
                }
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Prints the return ticket as a duplicate in the longer labelled layout. It ends with the
     * print time, the app version and the device serial.
     */
    private void onPrintReturnSunmiNormalTicket(final DuplicateTicket bookingTicket) {
        try {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Taken once at the start in the device's default time zone, and printed near the foot
            // as the print time.
            String printdt = sdf.format(cal.getTime());

            List<String> center;

            sunmiPrintHelper.printText("\n", 24, false, false, 0);

            ArrayList<PrintDetails> passengersArrayList = new ArrayList<>();
            sunmiPrintHelper.printText("\n" + Duplicate_Copy.toUpperCase(), 30, true, false, 1);
            sunmiPrintHelper.printText("\n", 24, false, false, 1);
            center = getCenterText("Tripvia Bus");

            sunmiPrintHelper.printText("\n" + bookingTicket.getsBusName(), 30, true, false, 0);
            sunmiPrintHelper.printText("\n" + bus_no + " " + bookingTicket.getsPlateNo(), 24, false, false, 0);
            sunmiPrintHelper.printText("\n" + booking_id + " : " + duplicateTicketDetails.getsBookingId(), 24, false, false, 0);
            sunmiPrintHelper.printText("\n" + sTicketNoL + " " + bookingTicket.getsTicketId(), 24, false, false, 0);
            sunmiPrintHelper.printText("\n--------------------------------", 24, false, false, 0);
            sunmiPrintHelper.printText("\n" + from + " " + bookingTicket.getsFromStation(), 24, false, false, 0);
            sunmiPrintHelper.printText("\n" + to + " " + bookingTicket.getsToStation(), 24, false, false, 0);
            // The via line is left out when the value is empty. A null via throws.
            if (!bookingTicket.getsVia().equals("")) {
                sunmiPrintHelper.printText("\n" + sVia + " : " + bookingTicket.getsVia(), 24, false, false, 0);
            }

            sunmiPrintHelper.printText("\n" + boarding_point + " : " + bookingTicket.getsBoardingPoint(), 24, false, false, 0);
            sunmiPrintHelper.printText("\n" + dropping_point + " : " + bookingTicket.getsDropping(), 24, false, false, 0);

            sunmiPrintHelper.printText("\n" + sTravelDate, 24, false, false, 0);
            sunmiPrintHelper.printText("\n" + bookingTicket.getsTravelDateTime(), 35, true, false, 0);
            sunmiPrintHelper.printText("\n" + sReportingTime, 24, false, false, 0);
            sunmiPrintHelper.printText("\n" + bookingTicket.getsReportingTime().substring(11, bookingTicket.getsReportingTime().length()), 35, true, false, 0);
            sunmiPrintHelper.printText("\n", 24, false, false, 0);
            sunmiPrintHelper.printText("\n" + sArrivalTimeLabel, 24, false, false, 0);
            if (sTicketNo.length() == 15) {
                sunmiPrintHelper.printText("\nNA", 35, true, false, 0);
            } else {
                sunmiPrintHelper.printText("\n" + bookingTicket.getsArrivalDateTime(), 35, true, false, 0);
            }

            String amenities = "";
            // Each flag counts only when it equals "1" exactly. "0", "true" or any other value
            // leaves that amenity out. A null flag throws.
            if (bookingTicket.getsIsAc().equals("1")) {
                amenities = amenities + "AC,";
            }

            if (bookingTicket.getsIsSleeper().equals("1")) {
                amenities = amenities + "Sleeper,";
            }
            if (bookingTicket.getsIsWifi().equals("1")) {
                amenities = amenities + "Wifi,";
            }
            if (bookingTicket.getsIsUsbCharging().equals("1")) {
                amenities = amenities + "USB Charging,";
            }
            if (bookingTicket.getsIsTv().equals("1")) {
                amenities = amenities + "TV,";
            }
            if (bookingTicket.getsIsCamera().equals("1")) {
                amenities = amenities + "Camera";
            }

            sunmiPrintHelper.printText("\n", 24, true, false, 0);
            // The trailing comma is trimmed, so with AC and Wifi set the line reads "AC,Wifi"
            // rather than "AC,Wifi,". Camera is appended without a comma because it is always
            // last. With no amenity set, the whole block and its separator are left out.
            if (!amenities.equals("")) {
                if (amenities.endsWith(",")) {
                    amenities = amenities.substring(0, amenities.length() - 1);
                }
                sunmiPrintHelper.printText("\n" + bus_amenities + " : " + amenities, 24, false, false, 0);
                sunmiPrintHelper.printText("\n--------------------------------", 24, false, false, 0);
            }

            passengersArrayList = bookingTicket.getPassengersArrayList();
            // The passenger count is the size of the passenger list, standing passengers included.
            sunmiPrintHelper.printText("\n" + Number_of_passengers + " : " + passengersArrayList.size(), 24, false, false, 0);
            DecimalFormat df = new DecimalFormat("0.00");
            Double total = Double.parseDouble("" + passengersArrayList.size());
            sunmiPrintHelper.printText("\n" + total_fare + " " + sCurrency + ". " + duplicateTicketDetails.getsFinalFare(), 24, false, false, 0);
            sunmiPrintHelper.printText("\n--------------------------------", 24, false, false, 0);
            sunmiPrintHelper.printText("\n" + Passenger_Details, 24, false, false, 0);
            sunmiPrintHelper.printText("\n" + Phone_No + " +" + "" + bookingTicket.getsSenderMob(), 24, false, false, 0);
            sunmiPrintHelper.printText("\n" + Seat_Numbers + "-" + name + ": ", 24, false, false, 0);
            for (int i = 0; i < passengersArrayList.size(); i++) {
                PrintDetails printDetails = passengersArrayList.get(i);
                String seat_id = printDetails.getsSeatId();
                String psnger_name = printDetails.getsName();

                if (psnger_name.toString().trim().equals("")) {
                    psnger_name = "STANDING PASSENGER";
                }

                if (seat_id.equals("STND"))
                    sunmiPrintHelper.printText("\n" + seat_id + " - " + psnger_name, 35, true, false, 0);
                else
                    sunmiPrintHelper.printText("\n" + seat_id + " - " + psnger_name, 35, true, false, 0);
            }
            if (!duplicateTicketDetails.getsTRAID().equals("")) {
                sunmiPrintHelper.printText("\n--------------------------------", 24, false, false, 0);
                sunmiPrintHelper.printText("\n" + tra_verification_id + " : " + duplicateTicketDetails.getsTRAID(), 24, false, false, 0);
            }
            sunmiPrintHelper.printText("\n--------------------------------", 24, false, false, 0);
            sunmiPrintHelper.printText("\n" + booked_agent_name + " : " + duplicateTicketDetails.getsBookedBy(), 24, false, false, 0);
            sunmiPrintHelper.printText("\n" + agent_name + " : " + agent.getsAgentName(), 24, false, false, 0);

            sunmiPrintHelper.printText("\n" + print_end_message, 24, false, false, 0);
            sunmiPrintHelper.printText("\n--------------------------------", 24, false, false, 0);
            sunmiPrintHelper.printText("\n" + bus_company + " : " + bookingTicket.getsBusCompanyName(), 24, false, false, 0);
            sunmiPrintHelper.printText("\n" + company_phone + " : " + bookingTicket.getsBusCompanyPhone(), 24, false, false, 0);
            String addressTxt = bookingTicket.getsBusOwnerAddress();
            // Base64.decode throws on malformed input, which ends the ticket at this point. If
            // only the UTF-8 conversion fails, addressTxt keeps the encoded text and that is what
            // gets printed.
            byte[] decodedString = Base64.decode(addressTxt, Base64.DEFAULT);
            try {
                addressTxt = new String(decodedString, "UTF-8");
                Log.d("Log", "Address : " + addressTxt);
            } catch (UnsupportedEncodingException ex) {
                Toast.makeText(this, "Error : " + ex.getMessage(), Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
            }

            sunmiPrintHelper.printText("\n" + company_address + " : " + addressTxt, 24, false, false, 0);
            sunmiPrintHelper.printText("\n" + company_tin + " : " + bookingTicket.getsBusOwnerTin(), 24, false, false, 0);

            sunmiPrintHelper.printText("\n\n", 24, false, false, 0);

            // Unlike the onward ticket, the return QR always holds the ticket id.
            String qrContent = bookingTicket.getsTicketId();
            sunmiPrintHelper.printQr(qrContent, 8, 4);

            sunmiPrintHelper.printText("\n", 24, false, false, 1);
            sunmiPrintHelper.printText("\nPowered By", 24, false, false, 1);
            sunmiPrintHelper.printText("\n", 24, false, false, 1);
            Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.otapp_new_logo_print);
            sunmiPrintHelper.printBitmap(logo, 0);

            sunmiPrintHelper.printText("\n", 24, false, false, 1);
            // Prints the time captured when this method started, not when printing finished.
            sunmiPrintHelper.printText("\n" + printdt, 24, false, false, 1);
            sunmiPrintHelper.printText("\n" + sAppVersionPrint, 24, false, false, 1);

            // The device serial needs READ_PHONE_STATE; without it printing stops here
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return;
            } else {
                // Build.getSerial() is used from API 26 on. Older releases read the Build.SERIAL
                // field.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String mLogNum = Build.getSerial();
                    sunmiPrintHelper.printText("\n" + mLogNum, 24, false, false, 1);
                } else {
                    String mLogNum = Build.SERIAL;
                    sunmiPrintHelper.printText("\n" + mLogNum, 24, false, false, 1);
                }
            }
            sunmiPrintHelper.printText("\n\n\n\n\n", 24, false, false, 1);


            if (duplicateTicketDetails.getReturnDuplicateTicket().getsTicketId() != null) {
                printReturn();
            } else {
                onSuccessPrint();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onPrintReturnQ1Q2NormalTicket(final DuplicateTicket bookingTicket) {
        AppConstants.showProgressDialog(this);
        new AsyncTaskReturnNormalTicket(bookingTicket).execute("Printing");
    }
}
