package com.midavel.otappbus.service.activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationListener;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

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
import java.util.List;

public class PrintTicketActivity extends AppCompatActivity implements LocationListener, GetLocationResponse {

    /**
     * Background task that prints a duplicate copy of a ticket.
     */
    private class AsyncTaskStandingTicket extends AsyncTask<String, String, String> {
        /**
         * This field hides the activity's duplicateTicket field, so the task prints the ticket
         * passed to the constructor. Booking id, fare and TRA data still come from the activity's
         * duplicateTicketDetails, which must be set before execute.
         */
        DuplicateTicket duplicateTicket;

        public AsyncTaskStandingTicket(DuplicateTicket duplicateTicket) {
            this.duplicateTicket = duplicateTicket;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {

            try {
                // The print moment is taken once, up front, and shown in the footer next to the
                // web address.
                Calendar c = Calendar.getInstance();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String sBookedTime = df.format(c.getTime()).toString();

                List<String> centerText = new ArrayList<>();

                centerText = getCenterText(Duplicate_Copy.toUpperCase());
                for (int i = 0; i < centerText.size(); i++) {
                    mIPosPrinterService.printSpecifiedTypeText("\n" + centerText.get(i), "ST", 24, iPosCallback);
                }

                // With no logo from the server, the bundled drawable is printed instead.
                if (TextUtils.isEmpty(app_logo)) {
                    Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.otapp_new_logo_print_new);

                    mIPosPrinterService.printBitmap(1, 12, logoBitmap, iPosCallback);
                    mIPosPrinterService.printSpecifiedTypeText("\n", "ST", 24, iPosCallback);
                    MemInfo.bitmapRecycle(logoBitmap);
                } else {
                    // Base64 that does not decode to an image makes the scaling below throw, which
                    // ends the print.
                    byte[] encodeByte = Base64.decode(app_logo, Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);

                    // Stretched to exactly 330 x 75 whatever the source aspect ratio.
                    Bitmap logoBitmap = Bitmap.createScaledBitmap(bitmap, 330, 75, false);
                    mIPosPrinterService.printBitmap(1, 12, logoBitmap, iPosCallback);
                    mIPosPrinterService.printSpecifiedTypeText("\n", "ST", 24, iPosCallback);
                    MemInfo.bitmapRecycle(logoBitmap);
                }

                if (!TextUtils.isEmpty(brandName)) {
                    centerText = getCenterText(brandName);
                    for (int i = 0; i < centerText.size(); i++) {
                        mIPosPrinterService.printSpecifiedTypeText("\n" + centerText.get(i), "ST", 26, iPosCallback);
                    }
                }
                if (!TextUtils.isEmpty(slogan)) {
                    centerText = getCenterText(slogan);
                    for (int i = 0; i < centerText.size(); i++) {
                        mIPosPrinterService.printSpecifiedTypeText("\n" + centerText.get(i), "ST", 24, iPosCallback);
                    }
                }

                mIPosPrinterService.printSpecifiedTypeText("\n" + duplicateTicket.getsBusName(), "ST", 24, iPosCallback);

                // Taken from the activity's duplicateTicketDetails, not from the ticket given to
                // this task.
                mIPosPrinterService.printSpecifiedTypeText("\n" + booking_id + " : " + duplicateTicketDetails.getsBookingId(), "ST",
                        24, iPosCallback);

                mIPosPrinterService.printSpecifiedTypeText("\n" + bus_no + " " + duplicateTicket.getsPlateNo(), "ST", 24, iPosCallback);
                // Keeps only the first ten characters, e.g. "yyyy-MM-dd" out of "yyyy-MM-dd
                // HH:mm:ss". A shorter or null value throws and ends the ticket here.
                mIPosPrinterService.printSpecifiedTypeText("\n" + sTravelDate + ":" + duplicateTicket.getsTravelDateTime().substring(0, 10), "ST", 24,
                        iPosCallback);

                mIPosPrinterService.printSpecifiedTypeText("\n", "ST", 24,
                        iPosCallback);

                mIPosPrinterService.printSpecifiedTypeText(sDepartureTimeLabel, "ST", 24,
                        iPosCallback);

                mIPosPrinterService.printSpecifiedTypeText("\nNA", "ST", 24, iPosCallback);

				/*Seat Numbers=*/
                ArrayList<PrintDetails> passengersArrayList = duplicateTicket.getPassengersArrayList();

                DecimalFormat df1 = new DecimalFormat("0.00");

                // Holds the passenger count as a number, not a fare.
                Double dTotalAmount = Double.parseDouble("" + passengersArrayList.size());


                /*Seat Numbers=*/
                mIPosPrinterService.printSpecifiedTypeText("\n" + Seat_Numbers + "-" + name + ": ", "ST", 24, iPosCallback);

                for (int i = 0; i < passengersArrayList.size(); i++) {

                    PrintDetails pd = passengersArrayList.get(i);
                    String sSeatId = pd.getsSeatId();
                    String sName = pd.getsName();
                    // A blank name is printed as "STANDING PASSENGER". A null name throws here.
                    if (sName.toString().trim().equals("")) {
                        sName = "STANDING PASSENGER";
                    }
                    if (sSeatId.equals("STND")) {
                        mIPosPrinterService.printSpecifiedTypeText("\n" + sSeatId + " - " + sName, "ST", 24,
                                iPosCallback);
                    } else {
                        mIPosPrinterService.printSpecifiedTypeText("\n" + sSeatId + " - " + sName, "ST", 24,
                                iPosCallback);
                    }

                }

                mIPosPrinterService.printSpecifiedTypeText("\n" + total_fare + " :  " + duplicateTicketDetails.getsFinalFare(), "ST", 24,
                        iPosCallback);

                mIPosPrinterService.printSpecifiedTypeText("\n" + Phone_No + " +" + duplicateTicket.getsSenderMob(), "ST", 24, iPosCallback);

                mIPosPrinterService.printSpecifiedTypeText("\n" + agent_name + " : " + agent.getsAgentName(), "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + agent_name + " : " + AgentPhoneNo, "ST", 24, iPosCallback);


                mIPosPrinterService.printSpecifiedTypeText("\n" + duplicateTicket.getsBusCompanyName(), "ST", 24, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + duplicateTicket.getsBusCompanyPhone(), "ST", 24, iPosCallback);

                // The decoded owner address is only written to the log and never printed.
                byte[] decodedBytes = Base64.decode(duplicateTicket.getsBusOwnerAddress(), 0);
                try {
                    Log.d("Log", "Address : " + new String(decodedBytes, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    Toast.makeText(PrintTicketActivity.this, "Error : " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

                mIPosPrinterService.printSpecifiedTypeText("\n" + company_tin + " : " + duplicateTicket.getsBusOwnerTin(), "ST", 24, iPosCallback);


                // centering to print TRA Verified Id & QR Code

                mIPosPrinterService.setPrinterPrintAlignment(1, iPosCallback);

                // TRA lines appear only when a non-empty TRA id exists. The centre alignment set
                // just above stays in force for the rest of the ticket.
                if (duplicateTicketDetails.getsTRAID() != null && !duplicateTicketDetails.getsTRAID().equals("")) {
                    mIPosPrinterService.printSpecifiedTypeText("\n" + tra_verification_id, "ST", 24, iPosCallback);

                    mIPosPrinterService.printSpecifiedTypeText("\n" + duplicateTicketDetails.getsTRAID(), "ST", 24, iPosCallback);
                }

                String sBookingId = duplicateTicketDetails.getsBookingId();
                // The QR code carries the booking id unless a non-empty TRA URL is present, in
                // which case the URL replaces it.
                String TRAId = sBookingId;
                if (duplicateTicketDetails.getsTRAURL() != null && !duplicateTicketDetails.getsTRAURL().equals(""))
                    TRAId = duplicateTicketDetails.getsTRAURL();

                // The empty-string prefix turns a null id into the text "null" rather than
                // throwing.
                mIPosPrinterService.printQRCode("" + TRAId, 10, 1, iPosCallback);

                mIPosPrinterService.printSpecifiedTypeText("\n", "ST", 24, iPosCallback);

                // With no web address configured, a fixed address is printed, followed by the
                // print time.
                if (!TextUtils.isEmpty(webUrl)) {
                    mIPosPrinterService.printSpecifiedTypeText("\n " + webUrl + "|" + sBookedTime, "ST", 24,
                            iPosCallback);
                } else {
                    mIPosPrinterService.printSpecifiedTypeText("\n http://www.ticketly.example" + "|" + sBookedTime, "ST", 24,
                            iPosCallback);
                }

                mIPosPrinterService.printSpecifiedTypeText("\n Powered By Ticketly", "ST", 24,
                        iPosCallback);

                mIPosPrinterService.printSpecifiedTypeText("\n" + sAppVersionPrint, "ST", 24, iPosCallback);

                mIPosPrinterService.printSpecifiedTypeText("\n\n", "ST", 24, iPosCallback);

                mIPosPrinterService.printSpecifiedTypeText("\n\n", "ST", 24, iPosCallback);


                // Issued last, after every text line, bitmap and QR code above has been queued, so
                // the whole ticket goes out as one job.
                mIPosPrinterService.printerPerformPrint(160, iPosCallback);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Returned on every path, so onPostExecute always closes the dialog and calls
            // onSuccessPrint, even when printing failed.
            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Runs on the UI thread after the print job has been handed over.
            AppConstants.closeProgressDialog();
            onSuccessPrint();
        }
    }

    private IPosPrinterService mIPosPrinterService;
    private IPosPrinterCallback iPosCallback = null;

    private DuplicateTicketDetails duplicateTicketDetails;
    private AccessRoles agent;

    private String sAppVersionPrint = AppConstants.Status.PRINT_APP_VERSION;

    @BindString(R.string.cargo_bus_no_colon)
    String bus_no;

    @BindString(R.string.tra_verification_id)
    String tra_verification_id;

    @BindString(R.string.traveldate_print)
    String sTravelDate;

    @BindString(R.string.total_fare_colon)
    String total_fare;

    @BindString(R.string.booking_id)
    String booking_id;

    @BindString(R.string.Seat_Numbers)
    String Seat_Numbers;

    @BindString(R.string.name)
    String name;

    @BindString(R.string.Phone_No)
    String Phone_No;

    @BindString(R.string.agent_name)
    String agent_name;

    @BindString(R.string.company_tin)
    String company_tin;

    @BindString(R.string.Duplicate_Copy)
    String Duplicate_Copy;

    @BindString(R.string.departuretime)
    String sDepartureTimeLabel;

    String AgentPhoneNo;

    String brandName;
    String slogan;
    String app_logo;
    String webUrl;

    DuplicateTicket duplicateTicket;

}
