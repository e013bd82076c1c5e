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

    DuplicateTicket duplicateTicket;
    String app_logo, webUrl, slogan, brandName;
    private IPosPrinterService mIPosPrinterService;
    private DuplicateTicketDetails duplicateTicketDetails;
    private String sAppVersionPrint = AppConstants.Status.PRINT_APP_VERSION;
    private IPosPrinterCallback iPosCallback = null;
    private AccessRoles agent;

    @BindString(R.string.Duplicate_Copy)
    String Duplicate_Copy;

    @BindString(R.string.Number_of_passengers)
    String Number_of_passengers;

    @BindString(R.string.Seat_Numbers)
    String Seat_Numbers;

    @BindString(R.string.Phone_No)
    String Phone_No;

    @BindString(R.string.agent_name)
    String agent_name;

    @BindString(R.string.traveldate_print)
    String sTravelDate;

    @BindString(R.string.agent_phone)
    String agent_phone;

    @BindString(R.string.report)
    String sReportingTime;

    @BindString(R.string.via)
    String sVia;

    @BindString(R.string.arrival)
    String sArrivalTimeLabel;

    @BindString(R.string.company_tin)
    String company_tin;

    @BindString(R.string.booking_id)
    String booking_id;

    @BindString(R.string.cargo_bus_no_colon)
    String bus_no;

    @BindString(R.string.name)
    String name;

    @BindString(R.string.total_fare_colon)
    String total_fare;

    @BindString(R.string.tra_verification_id)
    String tra_verification_id;


    private String sTicketNo;

    /**
     * Prints a duplicate of the ticket on the iPos printer service off the main thread, then
     * closes the progress dialog and either prints the return ticket or finishes.
     */
    private class AsyncTaskNormalTicket extends AsyncTask<String, String, String> {
        DuplicateTicket duplicateTicket;

        public AsyncTaskNormalTicket(DuplicateTicket duplicateTicket) {
            this.duplicateTicket = duplicateTicket;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {

                // This timestamp is taken when the task runs, not when the booking was made, and
                // is printed in the footer after the web URL.
                Calendar calendar1 = Calendar.getInstance();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String formattedDate = simpleDateFormat.format(calendar1.getTime());

                List<String> bTexts = new ArrayList<>();
                List<String> h1Texts;
                List<String> h2Texts;

                int iLoop;
                // 24 is the size for body text; 26 is used only for the brand name.
                int textSize = 24;
                int h1TextSize = 26;

                // Printing duplicate text
                bTexts = getCenterText(Duplicate_Copy.toUpperCase());
                for (iLoop = 0; iLoop < bTexts.size(); iLoop++) {
                    mIPosPrinterService.printSpecifiedTypeText("\n" + bTexts.get(iLoop), "ST", textSize, iPosCallback);
                }

                bTexts = getCenterText("Busline Bus");

                //Printing Logo
                if (TextUtils.isEmpty(app_logo)) {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                            R.drawable.otapp_new_logo_print_new);

                    // Set logo image align to center
                    mIPosPrinterService.printBitmap(1, 12, bitmap, iPosCallback);
                    mIPosPrinterService.printSpecifiedTypeText("\n", "ST", textSize, iPosCallback);

                    MemInfo.bitmapRecycle(bitmap);

                } else {
                    byte[] decodedString = Base64.decode(app_logo, Base64.DEFAULT);
                    // decodeByteArray returns null for bytes it cannot decode. The scaling call
                    // then throws, and the catch below ends the whole ticket.
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    Bitmap resizedBitmap = Bitmap.createScaledBitmap(decodedByte, 330, 75, false);

                    // Set logo image align to center
                    mIPosPrinterService.printBitmap(1, 12, resizedBitmap, iPosCallback);
                    mIPosPrinterService.printSpecifiedTypeText("\n", "ST", textSize, iPosCallback);

                    MemInfo.bitmapRecycle(resizedBitmap);
                }


                //Printing brand name
                if (!TextUtils.isEmpty(brandName)) {
                    h2Texts = getCenterText(brandName);
                    for (iLoop = 0; iLoop < h2Texts.size(); iLoop++) {
                        mIPosPrinterService.printSpecifiedTypeText("\n" + h2Texts.get(iLoop), "ST", h1TextSize, iPosCallback);
                    }
                }


                //Printing slogan
                if (!TextUtils.isEmpty(slogan)) {
                    h1Texts = getCenterText(slogan);
                    for (iLoop = 0; iLoop < h1Texts.size(); iLoop++) {
                        mIPosPrinterService.printSpecifiedTypeText("\n" + h1Texts.get(iLoop), "ST", textSize, iPosCallback);
                    }
                }

                mIPosPrinterService.printSpecifiedTypeText("\n" + duplicateTicket.getsBusName(), "ST", textSize, iPosCallback);

                mIPosPrinterService.printSpecifiedTypeText("\n" + booking_id + " : " + duplicateTicketDetails.getsBookingId(), "ST", textSize, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + bus_no + " " + duplicateTicket.getsPlateNo(), "ST", textSize, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + duplicateTicket.getsFromStation() + "/" + duplicateTicket.getsBoardingPoint() + "-" + duplicateTicket.getsToStation() + "/" + duplicateTicket.getsDropping(), "ST", textSize, iPosCallback);

                // getsVia() must not be null. An empty value leaves the via line out.
                if (!duplicateTicket.getsVia().equals("")) {
                    mIPosPrinterService.printSpecifiedTypeText("\n" + sVia + " : " + duplicateTicket.getsVia(), "ST", textSize, iPosCallback);

                }

                // Drops the first 11 characters of the reporting time. For a value shaped like
                // "yyyy-MM-dd HH:mm:ss", index 11 is where "HH" starts, so only the time is
                // printed. A value shorter than 11 characters throws and ends the ticket at this
                // line.
                mIPosPrinterService.printSpecifiedTypeText("\n" + sReportingTime + " " + duplicateTicket.getsReportingTime().substring(11, duplicateTicket.getsReportingTime().length()), "ST", textSize, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + sTravelDate + " " + duplicateTicket.getsTravelDateTime(), "ST", textSize, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + sArrivalTimeLabel, "ST", textSize, iPosCallback);
                // sTicketNo must be set before the task runs. A ticket number exactly 15
                // characters long prints "NA" in place of the arrival time.
                if (sTicketNo.length() == 15) {
                    mIPosPrinterService.printSpecifiedTypeText("\n" + "NA", "ST", textSize, iPosCallback);
                } else {
                    mIPosPrinterService.printSpecifiedTypeText("\n" + duplicateTicket.getsArrivalDateTime(), "ST", textSize, iPosCallback);
                }

                String busFacilities = "";

                if (duplicateTicket.getsIsAc().equals("1")) {
                    busFacilities = busFacilities + "AC,";
                }
                if (duplicateTicket.getsIsSleeper().equals("1")) {
                    busFacilities = busFacilities + "Sleeper,";
                }
                if (duplicateTicket.getsIsWifi().equals("1")) {
                    busFacilities = busFacilities + "Wifi,";
                }
                if (duplicateTicket.getsIsUsbCharging().equals("1")) {
                    busFacilities = busFacilities + "USB Charging,";
                }
                if (duplicateTicket.getsIsTv().equals("1")) {
                    busFacilities = busFacilities + "TV,";
                }
                if (duplicateTicket.getsIsCamera().equals("1")) {
                    busFacilities = busFacilities + "Camera";
                }

                if (!busFacilities.equals("")) {
                    if (busFacilities.endsWith(",")) {
                        busFacilities = busFacilities.substring(0, busFacilities.length() - 1);
                    }
                }

                ArrayList<PrintDetails> arrayList = duplicateTicket.getPassengersArrayList();
                mIPosPrinterService.printSpecifiedTypeText("\n" + Number_of_passengers + " : " + arrayList.size(), "ST", textSize, iPosCallback);


                double fare;
                DecimalFormat decimalformat = new DecimalFormat("0.00");
                fare = Double.parseDouble("" + arrayList.size());

                mIPosPrinterService.printSpecifiedTypeText("\n" + Seat_Numbers + "-" + name + ": ", "ST", textSize, iPosCallback);
                for (int j = 0; j < arrayList.size(); j++) {
                    PrintDetails printDetails = arrayList.get(j);
                    String seatNo = printDetails.getsSeatId();
                    String details = printDetails.getsName();
                    // getsName() must not be null. A blank or whitespace-only name is printed as
                    // "STANDING PASSENGER".
                    if (details.toString().trim().equals(""))
                        details = "STANDING PASSENGER";
                    if (seatNo.equals("STND")) {
                        mIPosPrinterService.printSpecifiedTypeText("\n" + seatNo + " - " + details, "ST", textSize, iPosCallback);
                    } else {
                        mIPosPrinterService.printSpecifiedTypeText("\n" + seatNo + " - " + details, "ST", textSize, iPosCallback);
                    }

                }
                mIPosPrinterService.printSpecifiedTypeText("\n" + total_fare + " : " + duplicateTicketDetails.getsFinalFare(), "ST", textSize, iPosCallback);
                // A "+" is prepended, so the sender's number is printed with a leading plus.
                mIPosPrinterService.printSpecifiedTypeText("\n" + Phone_No + " +" + duplicateTicket.getsSenderMob(), "ST", textSize, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + agent_name + " : " + agent.getsAgentName(), "ST", textSize, iPosCallback);
                // A "+" is prepended, so the agent's number is printed with a leading plus.
                mIPosPrinterService.printSpecifiedTypeText("\n" + agent_phone + " : +" + duplicateTicketDetails.getAgent_phone(), "ST", textSize, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + duplicateTicket.getsBusCompanyName(), "ST", textSize, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n" + duplicateTicket.getsBusCompanyPhone(), "ST", textSize, iPosCallback);

                byte[] dataByte = Base64.decode(duplicateTicket.getsBusOwnerAddress(), Base64.DEFAULT);
                try {
                    String text = new String(dataByte, "UTF-8");
                    Log.d("Log", "Address : " + text);
                } catch (UnsupportedEncodingException e) {
                    Toast.makeText(PrintTicketActivity.this, "Error : " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                mIPosPrinterService.printSpecifiedTypeText("\n" + company_tin + " : " + duplicateTicket.getsBusOwnerTin(), "ST", textSize, iPosCallback);
                // Alignment 1 is set here, before the TRA lines, so the TRA verification text is
                // affected along with the QR code below.
                mIPosPrinterService.setPrinterPrintAlignment(1, iPosCallback);
                if ((duplicateTicketDetails.getsTRAID() != null) && (!duplicateTicketDetails.getsTRAID().equals(""))) {


                    // TRA verification no text
                    bTexts = getCenterText(tra_verification_id);
                    for (iLoop = 0; iLoop < bTexts.size(); iLoop++) {
                        mIPosPrinterService.printSpecifiedTypeText("\n" + bTexts.get(iLoop), "ST", textSize, iPosCallback);
                    }

                    // TRA ID

                    bTexts = getCenterText(duplicateTicketDetails.getsTRAID());
                    for (iLoop = 0; iLoop < bTexts.size(); iLoop++) {
                        mIPosPrinterService.printSpecifiedTypeText("\n" + bTexts.get(iLoop), "ST", textSize, iPosCallback);
                    }


                }
                // The QR code holds the booking id unless a non-empty TRA URL is present, in which
                // case the URL is used.
                String qrTxt = duplicateTicketDetails.getsBookingId();
                if ((duplicateTicketDetails.getsTRAURL() != null) && (!duplicateTicketDetails.getsTRAURL().equals(""))) {
                    qrTxt = duplicateTicketDetails.getsTRAURL();
                }

                // Set text align to center
                mIPosPrinterService.setPrinterPrintAlignment(1, iPosCallback);

                // The string concatenation turns a null booking id into the text "null" rather
                // than throwing.
                mIPosPrinterService.printQRCode("" + qrTxt, 10, 1, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n", "ST", textSize, iPosCallback);


                // A missing web URL falls back to a fixed default address. Either way the print
                // time follows after a "|".
                if (!TextUtils.isEmpty(webUrl))
                    mIPosPrinterService.printSpecifiedTypeText("\n " + webUrl + "|" + formattedDate, "ST", textSize, iPosCallback);
                else
                    mIPosPrinterService.printSpecifiedTypeText("\n http://www.busline.example|" + formattedDate, "ST", textSize, iPosCallback);

                mIPosPrinterService.printSpecifiedTypeText("\n Powered By Busline", "ST", textSize, iPosCallback);

                mIPosPrinterService.printSpecifiedTypeText("\n" + sAppVersionPrint, "ST", textSize, iPosCallback);
                // These blank lines add space after the version line before the final print call.
                mIPosPrinterService.printSpecifiedTypeText("\n\n", "ST", textSize, iPosCallback);
                mIPosPrinterService.printSpecifiedTypeText("\n\n", "ST", textSize, iPosCallback);

                // This call comes last, after all text, the QR code and the trailing blank lines
                // have been sent.
                mIPosPrinterService.printerPerformPrint(160, iPosCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This is returned even when printing failed in the catch above, so onPostExecute
            // cannot tell a failed print from a good one.
            return "Success";
        }

        @Override
        protected void onPostExecute(String strRes) {
            super.onPostExecute(strRes);
            // The dialog is closed before the return print starts, so it does not stay open across
            // both tickets.
            AppConstants.closeProgressDialog();
            // getReturnDuplicateTicket() must not be null. A return ticket with an id is printed
            // next; otherwise the success handling runs.
            if (duplicateTicketDetails.getReturnDuplicateTicket().getsTicketId() != null) {
                printReturn();
            } else {
                onSuccessPrint();
            }
        }
    }

}
