package com.midavel.otappbus.service.activity;

import android.Manifest;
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
import com.iposprinter.iposprinterservice.IPosPrinterCallback;
import com.iposprinter.iposprinterservice.IPosPrinterService;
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

public class PrintTicketActivity extends AppCompatActivity implements LocationListener, GetLocationResponse {

    private static final String VERSION = "V1.1.0";
    private static OutputStream mbtOutputStream;
    private static BluetoothSocket mbtSocket;
    @BindString(R.string.Number_of_passengers)
    String Number_of_passengers;
    @BindString(R.string.Phone_No)
    String Phone_No;
    @BindString(R.string.departuretime)
    String sDepartureTimeLabel;
    @BindString(R.string.Passenger_Details)
    String Passenger_Details;
    @BindString(R.string.Single_fare)
    String single_fare;
    @BindString(R.string.Seat_Numbers)
    String Seat_Numbers;
    @BindString(R.string.print_end_message)
    String print_end_message;
    @BindString(R.string.Duplicate_Copy)
    String Duplicate_Copy;
    @BindString(R.string.traveldate_print)
    String sTravelDate;
    @BindString(R.string.journey_route_colon)
    String sJourneyRoute;
    @BindString(R.string.bus_company)
    String bus_company;
    @BindString(R.string.name)
    String name;
    @BindString(R.string.cargo_bus_no_colon)
    String bus_no;
    @BindString(R.string.total_fare_colon)
    String total_fare;
    @BindString(R.string.booked_agent_name)
    String booked_agent_name;
    @BindString(R.string.agent_name)
    String agent_name;
    @BindString(R.string.company_phone)
    String company_phone;
    @BindString(R.string.company_address)
    String company_address;
    @BindString(R.string.company_tin)
    String company_tin;
    @BindString(R.string.booking_id)
    String booking_id;
    @BindString(R.string.tra_verification_id)
    String tra_verification_id;
    private AccessRoles agent;
    private DuplicateTicketDetails duplicateTicketDetails;
    private IPosPrinterService mIPosPrinterService;
    private String sAppVersionPrint = AppConstants.Status.PRINT_APP_VERSION;
    private IPosPrinterCallback iPosCallback = null;
    Context context;
    private byte[] dottedLine;
    private byte[] nextLine;
    DuplicateTicket duplicateTicket;
    /**
     * Writes a duplicate ticket to the Bluetooth printer on a background thread. mbtSocket must be
     * connected before execute(). duplicateTicket, duplicateTicketDetails, agent, nextLine and
     * dottedLine must also be set, since write(null) or a null model throws and ends the print.
     */
    class BTStandingPrintingAsyncTask extends AsyncTask<String, String, Boolean> {

        Context context;

        public BTStandingPrintingAsyncTask(Context context) {

            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            Log.d("Log","Printing....");
        }

        //Override this method to perform a computation on a background thread.
        protected Boolean doInBackground(final String... args) {
            try {

                // The socket and stream are static, so every instance of the activity shares them.
                // The stream is fetched again from the socket on each run.
                mbtOutputStream = mbtSocket.getOutputStream();

                // With no stream nothing is printed, and the task still completes normally.
                if (mbtOutputStream != null) {

                    List<String> listCenterText = getCenterTextBT("Otapp Bus");
                    mbtOutputStream.write(nextLine);
                    // Only the first line from getCenterTextBT is written here. The footer blocks
                    // write every returned line, each followed by nextLine.
                    mbtOutputStream.write((listCenterText.get(0).getBytes()));
                    mbtOutputStream.write(nextLine);
                    Calendar c = Calendar.getInstance();
                    // The timestamp is taken once when the job starts and printed in the footer.
                    // The pattern gives 19 characters.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String strDate = sdf.format(c.getTime());

                    mbtOutputStream.write("\n".getBytes());

                    List<String> listDupCpy = getCenterTextBT(Duplicate_Copy.toUpperCase());
                    mbtOutputStream.write(("\n" + listDupCpy.get(0)).getBytes());
                    mbtOutputStream.write("\n".getBytes());

                    mbtOutputStream.write("\n".getBytes());
                    mbtOutputStream.write(("\n" + duplicateTicket.getsBusName()).getBytes());
                    mbtOutputStream.write(("\n" + bus_no + " " + duplicateTicket.getsPlateNo()).getBytes());
                    mbtOutputStream.write(("\n" + booking_id + " : " + duplicateTicketDetails.getsBookingId()).getBytes());
                    mbtOutputStream.write(nextLine);
                    mbtOutputStream.write(dottedLine);

                    mbtOutputStream.write(("\n" + sJourneyRoute + " " + duplicateTicket.getsFromStation()
                            + " - " + duplicateTicket.getsToStation()).getBytes());
                    mbtOutputStream.write(("\n" + sTravelDate).getBytes());
                    // Only the first ten characters are kept, which is the date part when the
                    // value starts with yyyy-MM-dd. A value shorter than ten characters throws
                    // here and stops the print.
                    mbtOutputStream.write(("\n" + duplicateTicket.getsTravelDateTime().substring(0, 10)).getBytes());
                    mbtOutputStream.write("\n".getBytes());

                    mbtOutputStream.write(sDepartureTimeLabel.getBytes());
                    // The departure time is always printed as the literal NA.
                    mbtOutputStream.write(("\n" + "NA").getBytes());
                    mbtOutputStream.write(nextLine);
                    mbtOutputStream.write(dottedLine);

                    ArrayList<PrintDetails> tPackets = duplicateTicket.getPassengersArrayList();
                    // The passenger count is the list size, so a null list throws here.
                    mbtOutputStream.write(("\n" + Number_of_passengers + " : " + tPackets.size()).getBytes());

                    DecimalFormat decimalFormat = new DecimalFormat("0.00");
                    Double dSingle_Fare = Double.parseDouble(tPackets.size() + "");
                    mbtOutputStream.write(("\n" + single_fare + " " + duplicateTicket.getsTotalFare()).getBytes());
                    mbtOutputStream.write(("\n" + total_fare + " " + duplicateTicketDetails.getsFinalFare()).getBytes());
                    mbtOutputStream.write(nextLine);
                    mbtOutputStream.write(dottedLine);

                    mbtOutputStream.write(("\n" + Passenger_Details).getBytes());
                    // A literal "+" is printed before the stored mobile number.
                    mbtOutputStream.write(("\n" + Phone_No + " +" + duplicateTicket.getsSenderMob()).getBytes());
                    mbtOutputStream.write(("\n" + Seat_Numbers + "-" + name + ": ").getBytes());

                    for (int i = 0; i < tPackets.size(); i++) {

                        PrintDetails tTempObj = tPackets.get(i);
                        String sSeatNo = tTempObj.getsSeatId();
                        String sName = tTempObj.getsName();
                        // A blank or whitespace-only name is printed as STANDING PASSENGER. A null
                        // name or seat ID throws.
                        if (sName.toString().trim().equals("")) {
                            sName = "STANDING PASSENGER";
                        }
                        if (sSeatNo.equals("STND")) {

                            mbtOutputStream.write(("\n" + sSeatNo + " - " + sName).getBytes());
                        } else {

                            mbtOutputStream.write(("\n" + sSeatNo + " - " + sName).getBytes());
                        }
                    }

                    // The separator and verification ID are printed only when the ID is non-null
                    // and non-empty. Otherwise the block is left out entirely.
                    if (duplicateTicketDetails.getsTRAID() != null) {
                        if (!duplicateTicketDetails.getsTRAID().equals("")) {
                            mbtOutputStream.write(nextLine);
                            mbtOutputStream.write(dottedLine);
                            mbtOutputStream.write(("\n" + tra_verification_id + " : " + duplicateTicketDetails.getsTRAID()).getBytes());
                        }
                    }
                    mbtOutputStream.write(nextLine);
                    mbtOutputStream.write(dottedLine);
                    mbtOutputStream.write(("\n" + booked_agent_name + " : " + duplicateTicketDetails.getsBookedBy()).getBytes());
                    // The booked-by name comes from the ticket record, while this name comes from
                    // the agent of the current session, so the two can differ.
                    mbtOutputStream.write(("\n" + agent_name + " : " + agent.getsAgentName()).getBytes());
                    mbtOutputStream.write(("\n" + print_end_message).getBytes());
                    mbtOutputStream.write(nextLine);
                    mbtOutputStream.write(dottedLine);

                    mbtOutputStream.write(("\n" + bus_company + " : " + duplicateTicket.getsBusCompanyName()).getBytes());
                    mbtOutputStream.write(("\n" + company_phone + " : " + duplicateTicket.getsBusCompanyPhone()).getBytes());

                    // The owner address arrives Base64-encoded; on a decoding error the raw value is printed
                    String b64Address = duplicateTicket.getsBusOwnerAddress();
                    byte[] data = Base64.decode(b64Address, Base64.DEFAULT);
                    String text = b64Address;
                    try {
                        text = new String(data, "UTF-8");
                        Log.d("Log","Address : "+text);
                    } catch (UnsupportedEncodingException e) {
                        Toast.makeText(PrintTicketActivity.this, "Error : " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                    mbtOutputStream.write(("\n" + company_address + " : " + text).getBytes());
                    mbtOutputStream.write(("\n" + company_tin + " : " + duplicateTicket.getsBusOwnerTin()).getBytes());

                    mbtOutputStream.write("\n\n".getBytes());
                    // Alignment is set through the printer service rather than by bytes on the
                    // Bluetooth stream.
                    mIPosPrinterService.setPrinterPrintAlignment(1, iPosCallback);
                    byte[] command = getBarCommand(duplicateTicketDetails.getsBookingId(), 0, 3, 6);
                    mbtOutputStream.write(command);
                    mbtOutputStream.write(nextLine);
                    mbtOutputStream.write(nextLine);

                    List<String> listTypeOfPrint = getCenterTextBT("Powered By");
                    for (int j = 0; j < listTypeOfPrint.size(); j++) {

                        mbtOutputStream.write((listTypeOfPrint.get(j).getBytes()));
                        mbtOutputStream.write(nextLine);
                    }

                    mbtOutputStream.write(nextLine);

                    List<String> listCenterText1 = getCenterTextBT("Otapp Bus");
                    for (int j = 0; j < listCenterText1.size(); j++) {

                        mbtOutputStream.write((listCenterText1.get(j).getBytes()));
                        mbtOutputStream.write(nextLine);
                    }

                    mbtOutputStream.write(nextLine);
                    mbtOutputStream.write(nextLine);

                    List<String> listCenterText3 = getCenterTextBT(strDate);
                    for (int j = 0; j < listCenterText3.size(); j++) {

                        mbtOutputStream.write((listCenterText3.get(j).getBytes()));
                        mbtOutputStream.write(nextLine);
                    }


                    List<String> lstAppVersion = getCenterTextBT(sAppVersionPrint);
                    for (int j = 0; j < lstAppVersion.size(); j++) {

                        mbtOutputStream.write((lstAppVersion.get(j).getBytes()));
                        mbtOutputStream.write(nextLine);
                    }

                    int hasPermission = ActivityCompat.checkSelfPermission(PrintTicketActivity.this,
                            Manifest.permission.READ_PHONE_STATE);
                    // Build.getSerial() on API 26 and above needs READ_PHONE_STATE and throws
                    // SecurityException without it. The catch below would then end the job,
                    // leaving the serial and the final feeds unprinted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                        List<String> lstSerialNo = getCenterTextBT(Build.getSerial());
                        for (int j = 0; j < lstSerialNo.size(); j++) {

                            mbtOutputStream.write((lstSerialNo.get(j).getBytes()));
                            mbtOutputStream.write(nextLine);
                        }
                    } else {

                        List<String> lstSerialNo = getCenterTextBT(Build.SERIAL);
                        for (int j = 0; j < lstSerialNo.size(); j++) {

                            mbtOutputStream.write((lstSerialNo.get(j).getBytes()));
                            mbtOutputStream.write(nextLine);
                        }
                    }

                    // Blank lines are fed after the last text line.
                    mbtOutputStream.write(nextLine);
                    mbtOutputStream.write(nextLine);

                }
            } catch (Exception e) {
                // Any exception ends the job at the failing write. Everything already written to
                // the stream stays printed, so a failure can leave a partial ticket.
                e.printStackTrace();
            }

            return null;
        }


        @Override
        protected void onPostExecute(Boolean result) {
            System.out.println("Print completed");
            super.onPostExecute(result);
        }

    }

}
