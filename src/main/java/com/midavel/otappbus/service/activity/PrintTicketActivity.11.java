package com.midavel.otappbus.service.activity;

import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.location.LocationListener;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.BindString;
import com.midavel.otappbus.R;
import com.midavel.otappbus.service.callback.GetLocationResponse;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.model.AccessRoles;
import com.midavel.otappbus.service.model.DuplicateTicket;
import com.midavel.otappbus.service.model.DuplicateTicketDetails;
import com.midavel.otappbus.service.model.PrintDetails;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Holds the labels and printer state used to print a duplicate ticket. Labels are bound from
 * string resources, so the printed wording follows the device locale.
 */
public class PrintTicketActivity extends AppCompatActivity  implements LocationListener,GetLocationResponse {

    Context context;

    private AccessRoles agent;
    private String sAppVersionPrint = AppConstants.Status.PRINT_APP_VERSION;
    private static final String VERSION = "V1.1.0";

    private String sTicketNo;

    private String sCurrency = "TSH. ";

    // bluetooth
    private static BluetoothSocket mbtSocket;
    private static OutputStream mbtOutputStream;

    // printer control sequences
    private byte[] dottedLine;
    private byte[] nextLine;

    DuplicateTicket duplicateTicket;
    private DuplicateTicketDetails duplicateTicketDetails;

    // printed labels
    @BindString(R.string.Duplicate_Copy)
    String Duplicate_Copy;
    @BindString(R.string.Number_of_passengers)
    String Number_of_passengers;
    @BindString(R.string.Passenger_Details)
    String Passenger_Details;
    @BindString(R.string.Phone_No)
    String Phone_No;
    @BindString(R.string.Seat_Numbers)
    String Seat_Numbers;
    @BindString(R.string.agent_name)
    String agent_name;
    @BindString(R.string.agent_phone)
    String agent_phone;
    @BindString(R.string.boarding_point)
    String boarding_point;
    @BindString(R.string.booked_agent_name)
    String booked_agent_name;
    @BindString(R.string.booking_id)
    String booking_id;
    @BindString(R.string.bus_amenities)
    String bus_amenities;
    @BindString(R.string.bus_company)
    String bus_company;
    @BindString(R.string.cargo_bus_no_colon)
    String bus_no;
    @BindString(R.string.company_address)
    String company_address;
    @BindString(R.string.company_phone)
    String company_phone;
    @BindString(R.string.company_tin)
    String company_tin;
    @BindString(R.string.dropping_point)
    String dropping_point;
    @BindString(R.string.from)
    String from;
    @BindString(R.string.name)
    String name;
    @BindString(R.string.print_end_message)
    String print_end_message;
    @BindString(R.string.arrival)
    String sArrivalTimeLabel;
    @BindString(R.string.report)
    String sReportingTime;
    @BindString(R.string.ticket_no_colon)
    String sTicketNoL;
    @BindString(R.string.traveldate_print)
    String sTravelDate;
    @BindString(R.string.via)
    String sVia;
    @BindString(R.string.To)
    String to;
    @BindString(R.string.total_fare_colon)
    String total_fare;
    @BindString(R.string.tra_verification_id)
    String tra_verification_id;

    /**
     * Prints a duplicate copy of a ticket over Bluetooth off the main thread. Before execute,
     * mbtSocket must be connected and duplicateTicket, duplicateTicketDetails, agent, sTicketNo,
     * nextLine and dottedLine must be set. Any of them being null throws inside doInBackground,
     * and the exception is caught there.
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
        protected Boolean doInBackground(String... params) {

            try {
                // The socket and stream are static, so every task and activity instance writes
                // through the same connection.
                mbtOutputStream = mbtSocket.getOutputStream();

                if (mbtOutputStream != null) {
                    String strValue;
                    SimpleDateFormat dateFormat;

                    // Only the first line returned for the header is written. The footer loops
                    // below write every returned line.
                    List<String> printData = getCenterTextBT("Otapp Bus");
                    mbtOutputStream.write(nextLine);
                    // getBytes() uses the platform default charset, so non-ASCII labels reach the
                    // printer in whatever encoding the device defaults to.
                    byte[] bData1 = printData.get(0).getBytes();
                    mbtOutputStream.write(bData1);
                    mbtOutputStream.write(nextLine);

                    Calendar cal = Calendar.getInstance();
                    // The timestamp is taken before anything is printed but appears only in the
                    // footer. It marks when printing began, not when it ended.
                    dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String now = dateFormat.format(cal.getTime());

                    mbtOutputStream.write("\n".getBytes());     // empty line

                    mbtOutputStream.write(("\n" + Duplicate_Copy.toUpperCase()).getBytes());


                    mbtOutputStream.write("\n".getBytes());

                    printData = getCenterTextBT("Otapp Bus");
                    mbtOutputStream.write(("\n" + duplicateTicket.getsBusName()).getBytes());

                    mbtOutputStream.write(("\n" + booking_id  + " : " + duplicateTicketDetails.getsBookingId()).getBytes());
                    mbtOutputStream.write(("\n" + sTicketNoL + " " + duplicateTicket.getsTicketId()).getBytes());
                    mbtOutputStream.write(("\n" + bus_no + " " + duplicateTicket.getsPlateNo()).getBytes());

                    mbtOutputStream.write(nextLine);
                    mbtOutputStream.write(dottedLine);

                    mbtOutputStream.write(("\n" + from + " " + duplicateTicket.getsFromStation()).getBytes());
                    mbtOutputStream.write(("\n" + to + " " + duplicateTicket.getsToStation()).getBytes());
                    // An empty via value skips the via line entirely.
                    if (!duplicateTicket.getsVia().equals(""))
                        mbtOutputStream.write(("\n" + sVia + " : " + duplicateTicket.getsVia()).getBytes());
                    mbtOutputStream.write(("\n" + boarding_point + " : " + duplicateTicket.getsBoardingPoint()).getBytes());
                    mbtOutputStream.write(("\n" + dropping_point + " : " + duplicateTicket.getsDropping()).getBytes());
                    mbtOutputStream.write(("\n" + sTravelDate + " " + duplicateTicket.getsTravelDateTime()).getBytes());

                    // Keeps the text from index 11 onward, so a value in the form yyyy-MM-dd
                    // HH:mm:ss prints only HH:mm:ss. A value shorter than 11 characters throws,
                    // and the outer catch then stops the rest of the ticket from printing.
                    mbtOutputStream.write(("\n" + sReportingTime + " " + duplicateTicket.getsReportingTime().substring(11, duplicateTicket.getsReportingTime().length())).getBytes());

                    mbtOutputStream.write(("\n" + sArrivalTimeLabel).getBytes());
                    // A ticket number of exactly 15 characters prints NA instead of the arrival
                    // time. Any other length prints the arrival value as given.
                    if (sTicketNo.length() == 15)
                        mbtOutputStream.write(("\n" + "NA").getBytes());
                    else
                        mbtOutputStream.write(("\n" + duplicateTicket.getsArrivalDateTime()).getBytes());


                    // Builds a comma list from the flags that equal "1". For example, AC and Wifi
                    // give "AC,Wifi," and the trailing comma is trimmed to "AC,Wifi". Camera adds
                    // no comma, so it can only come last.
                    strValue = "";
                    if (duplicateTicket.getsIsAc().equals("1"))
                        strValue = strValue + "AC,";
                    if (duplicateTicket.getsIsSleeper().equals("1"))
                        strValue = strValue + "Sleeper,";
                    if (duplicateTicket.getsIsWifi().equals("1"))
                        strValue = strValue + "Wifi,";
                    if (duplicateTicket.getsIsUsbCharging().equals("1"))
                        strValue = strValue + "USB Charging,";
                    if (duplicateTicket.getsIsTv().equals("1"))
                        strValue = strValue + "TV,";
                    if (duplicateTicket.getsIsCamera().equals("1"))
                        strValue = strValue + "Camera";

                    // With no amenities, both the amenities line and its separator are skipped, so
                    // the passenger count follows the previous block directly.
                    if (!strValue.equals("")) {
                        if (strValue.endsWith(","))
                            strValue = strValue.substring(0, strValue.length() - 1);
                        mbtOutputStream.write(("\n" + bus_amenities + " : " + strValue).getBytes());
                        mbtOutputStream.write(nextLine);
                        mbtOutputStream.write(dottedLine);
                    }
                    ArrayList<PrintDetails> passengerNames = duplicateTicket.getPassengersArrayList();//get all passengers

                    mbtOutputStream.write(("\n" + Number_of_passengers + " : " + passengerNames.size()).getBytes());
                    DecimalFormat c = new DecimalFormat("0.00");
                    double fTotalFare =Double.parseDouble(""+passengerNames.size());
                    mbtOutputStream.write(("\n" + total_fare + " "+ sCurrency+". "+duplicateTicketDetails.getsFinalFare()).getBytes());

                    mbtOutputStream.write(nextLine);
                    mbtOutputStream.write(dottedLine);

                    mbtOutputStream.write(("\n" + Passenger_Details).getBytes());
                    mbtOutputStream.write(("\n" + Phone_No + " +" + duplicateTicket.getsSenderMob()).getBytes());
                    mbtOutputStream.write(("\n" + Seat_Numbers + "-" + name+": ").getBytes());


                    PrintDetails printDetails;
                    String strSeatId, strName;
                    for (int i = 0; i < passengerNames.size(); i++) {
                        printDetails = (PrintDetails) passengerNames.get(i);
                        strSeatId = printDetails.getsSeatId();
                        strName = printDetails.getsName();
                        // A blank or whitespace-only name is printed as STANDING PASSENGER, so
                        // every seat line shows a name.
                        if (strName.toString().trim().equals("")) strName = "STANDING PASSENGER";
                        if (strSeatId.equals("STND"))
                            mbtOutputStream.write(("\n" + strSeatId + " - " + strName).getBytes());
                        else
                            mbtOutputStream.write(("\n" + strSeatId + " - " + strName).getBytes());
                    }

                    // The TRA verification block, including its separator, appears only when an id
                    // is present.
                    if(!duplicateTicketDetails.getsTRAID().equals("")) {
                        mbtOutputStream.write(nextLine);
                        mbtOutputStream.write(dottedLine);
                        mbtOutputStream.write(("\n" + tra_verification_id + " : " + duplicateTicketDetails.getsTRAID()).getBytes());
                    }
                    mbtOutputStream.write(nextLine);
                    mbtOutputStream.write(dottedLine);
                    mbtOutputStream.write(("\n" + booked_agent_name + " : " + duplicateTicketDetails.getsBookedBy()).getBytes());
                    mbtOutputStream.write(("\n" + agent_name  + " : "+agent.getsAgentName()).getBytes());
                    mbtOutputStream.write(("\n" + agent_phone  + " : +"+duplicateTicketDetails.getAgent_phone()).getBytes());

                    mbtOutputStream.write(("\n" + print_end_message).getBytes());

                    mbtOutputStream.write(nextLine);
                    mbtOutputStream.write(dottedLine);
                    mbtOutputStream.write(("\n" + bus_company + " : "+duplicateTicket.getsBusCompanyName()).getBytes());
                    mbtOutputStream.write(("\n" + company_phone  + " : " + duplicateTicket.getsBusCompanyPhone()).getBytes());
                    // the owner address arrives Base64 encoded
                    String sBusOwnAddress=duplicateTicket.getsBusOwnerAddress();
                    // Base64.decode throws IllegalArgumentException on malformed input, which
                    // aborts the rest of the ticket through the outer catch. If the UTF-8
                    // conversion fails, the address keeps its encoded form.
                    byte[] dataBusOwn = Base64.decode(sBusOwnAddress, Base64.DEFAULT);
                    try {
                        sBusOwnAddress = new String(dataBusOwn, "UTF-8");
                        Log.d("Log", "Address : " + sBusOwnAddress);
                    } catch (UnsupportedEncodingException e) {
                        Toast.makeText(PrintTicketActivity.this, "Error : " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                    mbtOutputStream.write(("\n" + company_address + " : " + sBusOwnAddress).getBytes());
                    mbtOutputStream.write(("\n" + company_tin  + " : "+duplicateTicket.getsBusOwnerTin()).getBytes());

                    mbtOutputStream.write("\n\n".getBytes());
                    // The ticket id is sent as printer barcode command bytes rather than text, so
                    // it is written raw with no newline before the feeds.
                    byte[] barData = getBarCommand(duplicateTicket.getsTicketId(), 0, 3, 6);
                    mbtOutputStream.write(barData);

                    mbtOutputStream.write(nextLine);
                    mbtOutputStream.write(nextLine);

                    printData = getCenterTextBT("Powered By");
                    for (int i = 0; i < printData.size(); i++) {
                        mbtOutputStream.write(printData.get(i).getBytes());
                        mbtOutputStream.write(nextLine);
                    }
                    mbtOutputStream.write(nextLine);
                    printData = getCenterTextBT("Otapp Bus");
                    for (int i = 0; i < printData.size(); i++) {
                        mbtOutputStream.write(printData.get(i).getBytes());
                        mbtOutputStream.write(nextLine);
                    }
                    mbtOutputStream.write(nextLine);
                    mbtOutputStream.write(nextLine);
                    printData = getCenterTextBT(now);
                    for (int i = 0; i < printData.size(); i++) {
                        mbtOutputStream.write(printData.get(i).getBytes());
                        mbtOutputStream.write(nextLine);
                       }
                    printData = getCenterTextBT(sAppVersionPrint);
                    for (int i = 0; i < printData.size(); i++) {
                        mbtOutputStream.write(printData.get(i).getBytes());
                        mbtOutputStream.write(nextLine);
                               }

                    int res = ActivityCompat.checkSelfPermission(PrintTicketActivity.this, "android.permission.READ_PHONE_STATE");
                    // Build.getSerial() exists only from API 26 and needs READ_PHONE_STATE.
                    // Without that permission it throws SecurityException, the outer catch
                    // swallows it, and the two trailing feed lines are never sent.
                    if (Build.VERSION.SDK_INT >= 26) {
                        printData = getCenterTextBT(String.valueOf(Build.getSerial()));

                        for (int i = 0; i < printData.size(); i++) {
                            mbtOutputStream.write(printData.get(i).getBytes());
                            mbtOutputStream.write(nextLine);
                                        }
                    } else {
                        printData = getCenterTextBT(String.valueOf(Build.SERIAL));
                        for (int i = 0; i < printData.size(); i++) {
                            mbtOutputStream.write(printData.get(i).getBytes());
                            mbtOutputStream.write(nextLine);
                                        }
                    }

                    mbtOutputStream.write(nextLine);
                    mbtOutputStream.write(nextLine);
                 }

            } catch (Exception ex) {
                ex.printStackTrace();
            }



            // Always returns null, whether printing finished or not.
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Runs on the main thread after doInBackground returns, whether or not printing
            // succeeded.
            System.out.println("Print completed");
            super.onPostExecute(result);
        }
    }
  }
