package com.midavel.otappbus.service.activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationListener;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.BindString;
import com.iposprinter.iposprinterservice.IPosPrinterCallback;
import com.iposprinter.iposprinterservice.IPosPrinterService;
import com.midavel.otappbus.R;
import com.midavel.otappbus.Utils.MemInfo;
import com.midavel.otappbus.service.callback.GetLocationResponse;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.model.AccessRoles;
import com.midavel.otappbus.service.model.DuplicateTicket;
import com.midavel.otappbus.service.model.DuplicateTicketDetails;
import com.midavel.otappbus.service.model.PrintDetails;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class PrintTicketActivity extends AppCompatActivity implements LocationListener , GetLocationResponse {

    private static final String VERSION="V1.1.0";

    private String sTicketNo;
    private String sAppVersionPrint=AppConstants.Status.PRINT_APP_VERSION;
    private String sCurrency="TSH. ";
    private DuplicateTicketDetails duplicateTicketDetails;
    DuplicateTicket duplicateTicket;
    private AccessRoles agent;
    private IPosPrinterService mIPosPrinterService;
    private IPosPrinterCallback iPosCallback = null;



    @BindString(R.string.Duplicate_Copy)
    String Duplicate_Copy;

    @BindString(R.string.bus_amenities)
    String bus_amenities;

    @BindString(R.string.Number_of_passengers)
    String Number_of_passengers;

    @BindString(R.string.total_fare_colon)
    String total_fare;

    @BindString(R.string.Passenger_Details)
    String Passenger_Details;

    @BindString(R.string.Phone_No)
    String Phone_No;

    @BindString(R.string.Seat_Numbers)
    String Seat_Numbers;

    @BindString(R.string.name)
    String name;

    @BindString(R.string.tra_verification_id)
    String tra_verification_id;

    @BindString(R.string.boarding_point)
    String boarding_point;

    @BindString(R.string.dropping_point)
    String dropping_point;

    @BindString(R.string.via)
    String sVia;

    @BindString(R.string.ticket_no_colon)
    String sTicketNoL;

    @BindString(R.string.from)
    String from;

    @BindString(R.string.To)
    String to;

    @BindString(R.string.traveldate_print)
    String sTravelDate;

    @BindString(R.string.report)
    String sReportingTime;

    @BindString(R.string.arrival)
    String sArrivalTimeLabel;

    @BindString(R.string.booking_id)
    String booking_id;

    @BindString(R.string.booked_agent_name)
    String booked_agent_name;

    @BindString(R.string.print_end_message)
    String print_end_message;

    @BindString(R.string.bus_company)
    String bus_company;

    @BindString(R.string.company_phone)
    String company_phone;

    @BindString(R.string.company_address)
    String company_address;

    @BindString(R.string.company_tin)
    String company_tin;

    @BindString(R.string.cargo_bus_no_colon)
    String bus_no;

    @BindString(R.string.agent_name)
    String agent_name;


    /**
     * Prints the duplicate copy of a ticket on the printer service in the background. Besides the
     * ticket passed in, it reads the outer fields duplicateTicketDetails, sTicketNo and agent, so
     * these must be set before execute().
     */
    private class AsyncTaskReturnNormalTicket extends AsyncTask<String, String, String> {
        DuplicateTicket duplicateTicket;

        public AsyncTaskReturnNormalTicket(DuplicateTicket duplicateTicket) {
            this.duplicateTicket = duplicateTicket;
        }

        @Override
        protected void onPreExecute (){
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... lParams){
            try {
                Calendar calendar = Calendar.getInstance();
                // Captured once when the task starts and printed near the bottom as the print
                // time.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String currentDateandTime = sdf.format(calendar.getTime());

                // Every text call starts with "\n", so each piece lands on its own line and a bare
                // "\n" adds a blank line.
                mIPosPrinterService.printSpecifiedTypeText("\n", "ST", 24, iPosCallback);
                new ArrayList<>();

                mIPosPrinterService.printSpecifiedTypeText("\n" + Duplicate_Copy.toUpperCase(), "ST", 24, iPosCallback);

                mIPosPrinterService.printSpecifiedTypeText("\n", "ST", 24, iPosCallback);

                getCenterText("Otapp Bus");
                mIPosPrinterService.printSpecifiedTypeText("\n" + duplicateTicket.getsBusName(), "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + bus_no + " " + duplicateTicket.getsPlateNo(), "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + booking_id + " : " + duplicateTicketDetails.getsBookingId(), "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + sTicketNoL + " " + duplicateTicket.getsTicketId(), "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + "--------------------------------", "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + from + " " + duplicateTicket.getsFromStation(), "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + to + " " + duplicateTicket.getsToStation(), "ST", 24, iPosCallback);
                // The via line is printed only for a non-empty value.
                if(!duplicateTicket.getsVia().equals("")) {
                    mIPosPrinterService.printSpecifiedTypeText("\n" + sVia + " : " + duplicateTicket.getsVia(), "ST", 24, iPosCallback);
                }
                mIPosPrinterService.printSpecifiedTypeText("\n" + boarding_point + " : " + duplicateTicket.getsBoardingPoint(), "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + dropping_point + " : " + duplicateTicket.getsDropping(), "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + sTravelDate, "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + duplicateTicket.getsTravelDateTime(), "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + sReportingTime, "ST", 24, iPosCallback);
                // Drops the first 11 characters of the reporting time, so "yyyy-MM-dd HH:mm:ss"
                // prints as "HH:mm:ss". A string shorter than 11 characters throws here, and the
                // outer catch then skips every line after this one.
                mIPosPrinterService.printSpecifiedTypeText("\n" + duplicateTicket.getsReportingTime().substring(11, duplicateTicket.getsReportingTime().length()), "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n", "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + sArrivalTimeLabel, "ST", 24, iPosCallback);
                // This tests the outer sTicketNo, not the ticket id of duplicateTicket. A
                // 15-character number prints "NA" instead of the arrival time.
                if (sTicketNo.length() == 15) {
                    mIPosPrinterService.printSpecifiedTypeText("\n" + "NA", "ST", 24, iPosCallback);
                } else {
                    mIPosPrinterService.printSpecifiedTypeText("\n" + duplicateTicket.getsArrivalDateTime(), "ST", 24, iPosCallback);
                }
                // Each flag set to "1" adds a name with a trailing comma, except Camera, which is
                // always last. For example, AC and Wifi give "AC,Wifi," and the comma is trimmed
                // below to "AC,Wifi".
                String sArray = "";
                if (duplicateTicket.getsIsAc().equals("1")) {
                    sArray = sArray + "AC,";
                }
                if (duplicateTicket.getsIsSleeper().equals("1")) {
                    sArray = sArray + "Sleeper,";
                }
                if (duplicateTicket.getsIsWifi().equals("1")) {
                    sArray = sArray + "Wifi,";
                }
                if (duplicateTicket.getsIsUsbCharging().equals("1")) {
                    sArray = sArray + "USB Charging,";
                }
                if (duplicateTicket.getsIsTv().equals("1")) {
                    sArray = sArray + "TV,";
                }
                if (duplicateTicket.getsIsCamera().equals("1")) {
                    sArray = sArray + "Camera";
                }
                mIPosPrinterService.printSpecifiedTypeText("\n", "ST", 24, iPosCallback);
                // The amenities line and its separator are printed only when at least one flag is
                // "1".
                if (!sArray.equals("")) {
                    if (sArray.endsWith(",")) {
                        sArray = sArray.substring(0, sArray.length() - 1);
                    }
                    mIPosPrinterService.printSpecifiedTypeText("\n" + bus_amenities + " : " + sArray, "ST", 24, iPosCallback);
                    mIPosPrinterService.printSpecifiedTypeText("\n" + "--------------------------------", "ST", 24, iPosCallback);

                }

                ArrayList<PrintDetails> passengersArrayList = duplicateTicket.getPassengersArrayList();

                // The passenger count is the size of the passenger list, not a separate field.
                mIPosPrinterService.printSpecifiedTypeText("\n" + Number_of_passengers + " : " + passengersArrayList.size(), "ST", 24, iPosCallback);

                DecimalFormat f = new DecimalFormat("0.00");
                Double dFareDoubleValue = Double.parseDouble("" + passengersArrayList.size());
                // The total is printed as the final fare stored in the details. It is not computed
                // from the passenger list.
                mIPosPrinterService.printSpecifiedTypeText("\n" + total_fare + " " + sCurrency + ". " + duplicateTicketDetails.getsFinalFare(), "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + "--------------------------------", "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + Passenger_Details, "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + Phone_No + " +" + duplicateTicket.getsSenderMob(), "ST", 24, iPosCallback);

                mIPosPrinterService.printSpecifiedTypeText("\n" + Seat_Numbers + "-" + name + ": ", "ST", 24, iPosCallback);

                for (int i = 0; i < passengersArrayList.size(); i++) {
                    PrintDetails p = passengersArrayList.get(i);
                    String sSeatNo = p.getsSeatId();
                    String seatId = p.getsName();
                    // A passenger with a blank name is printed as "STANDING PASSENGER".
                    if (seatId.toString().trim().equals("")) {
                        seatId = "STANDING PASSENGER";
                    }
                    if (sSeatNo.equals("STND")) {
                        mIPosPrinterService.printSpecifiedTypeText("\n" + sSeatNo + " - " + seatId, "ST", 24, iPosCallback);
                    } else {
                        mIPosPrinterService.printSpecifiedTypeText("\n" + sSeatNo + " - " + seatId, "ST", 24, iPosCallback);
                    }
                }


                if (!duplicateTicketDetails.getsTRAID().equals("")) {
                    mIPosPrinterService.printSpecifiedTypeText("\n" + "--------------------------------", "ST", 24, iPosCallback);
                    mIPosPrinterService.printSpecifiedTypeText("\n" + tra_verification_id + " : " + duplicateTicketDetails.getsTRAID(), "ST", 24, iPosCallback);
                }

                mIPosPrinterService.printSpecifiedTypeText("\n" + "--------------------------------", "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + booked_agent_name + " : " + duplicateTicketDetails.getsBookedBy(), "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + agent_name + " : " + agent.getsAgentName(), "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + print_end_message, "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + "--------------------------------", "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + bus_company + " : " + duplicateTicket.getsBusCompanyName(), "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + company_phone + " : " + duplicateTicket.getsBusCompanyPhone(), "ST", 24, iPosCallback);

                // The owner address arrives Base64-encoded
                String ENCRYPT = duplicateTicket.getsBusOwnerAddress();
                // Malformed Base64 throws IllegalArgumentException, which goes to the outer catch
                // rather than the one below.
                byte[] encryptedbytes = Base64.decode(ENCRYPT,Base64.DEFAULT);
                try {
                    ENCRYPT=new String(encryptedbytes,"UTF-8");
                    Log.d("Log","Address : "+ENCRYPT);

                } catch (UnsupportedEncodingException e) {
                    Toast.makeText(PrintTicketActivity.this,"Error : "+e.getMessage(),Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

                mIPosPrinterService.printSpecifiedTypeText("\n" + company_address + " : " + ENCRYPT, "ST", 24, iPosCallback);

                mIPosPrinterService.printSpecifiedTypeText("\n" + company_tin + " : " + duplicateTicket.getsBusOwnerTin(), "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n\n", "ST", 24, iPosCallback);

                String QRString = duplicateTicket.getsTicketId();
                // Alignment is set before the QR code so that it and the lines after it are
                // centered.
                mIPosPrinterService.setPrinterPrintAlignment(1, iPosCallback); //Center Align

                // The QR code carries only the ticket id.
                mIPosPrinterService.printQRCode("" + QRString, 10, 1, iPosCallback);

                mIPosPrinterService.printSpecifiedTypeText("\n", "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + "Powered By", "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n", "ST", 24, iPosCallback);
                Bitmap bmpLogo = BitmapFactory.decodeResource(getResources(), R.drawable.otapp_new_logo_print);
                mIPosPrinterService.printBitmap(1, 12, bmpLogo, iPosCallback);
                mIPosPrinterService.setPrinterPrintAlignment(1, iPosCallback); //Center Align
                mIPosPrinterService.printSpecifiedTypeText("\n", "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + currentDateandTime, "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + sAppVersionPrint, "ST", 24, iPosCallback);

                ActivityCompat.checkSelfPermission(PrintTicketActivity.this,
                        "android.permission.READ_PHONE_STATE");

                // From API 26 the serial comes from Build.getSerial(), which needs
                // READ_PHONE_STATE and throws SecurityException without it. Older versions use the
                // Build.SERIAL field.
                if (Build.VERSION.SDK_INT >= 26) {
                    mIPosPrinterService.printSpecifiedTypeText("\n" + Build.getSerial(), "ST", 24, iPosCallback);
                } else {
                    mIPosPrinterService.printSpecifiedTypeText("\n" + Build.SERIAL, "ST", 24, iPosCallback);
                }
                mIPosPrinterService.printSpecifiedTypeText("\n\n\n\n\n", "ST", 24, iPosCallback);
                MemInfo.bitmapRecycle(bmpLogo);
                // Commits everything queued by the calls above, so this must stay the last printer
                // call. Nothing is printed if an exception is thrown before it.
                mIPosPrinterService.printerPerformPrint(160, iPosCallback);
            }catch (Exception e){
                e.printStackTrace();
            }
            return "Success";
        }


        @Override
        protected void onPostExecute (String result){
            super.onPostExecute(result);
            AppConstants.closeProgressDialog();

            // Runs after every attempt because doInBackground always returns "Success". When the
            // details carry a return ticket with an id, that ticket is printed next; otherwise the
            // print is treated as done.
            if(duplicateTicketDetails.getReturnDuplicateTicket().getsTicketId()!=null)
                printReturn();
            else
                onSuccessPrint();
        }
    }

}
