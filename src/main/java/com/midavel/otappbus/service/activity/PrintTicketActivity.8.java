package com.midavel.otappbus.service.activity;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationListener;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.BindString;
import butterknife.BindView;
import com.google.zxing.MultiFormatWriter;
import com.mobiwire.CSAndroidGoLib.CsPrinter;
import com.sagereal.api.Printer;
import com.midavel.otappbus.R;
import com.midavel.otappbus.Utils.AsyncBluetoothEscPosPrint;
import com.midavel.otappbus.Utils.AsyncEscPosPrint;
import com.midavel.otappbus.Utils.AsyncEscPosPrinter;
import com.midavel.otappbus.escposprinter.connection.DeviceConnection;
import com.midavel.otappbus.escposprinter.connection.bluetooth.BluetoothConnection;
import com.midavel.otappbus.escposprinter.textparser.PrinterTextParserImg;
import com.midavel.otappbus.service.callback.GetLocationResponse;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.model.AccessRoles;
import com.midavel.otappbus.service.model.DuplicateTicket;
import com.midavel.otappbus.service.model.DuplicateTicketDetails;
import com.midavel.otappbus.service.model.PrintDetails;
import com.midavel.otappbus.view.BTWrapperActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Reprints an existing booking as a duplicate copy. It prints either as ESC/POS text over a
 * Bluetooth printer chosen in BTWrapperActivity, or line by line through CsPrinter.
 */
public class PrintTicketActivity extends AppCompatActivity implements LocationListener, GetLocationResponse {
    @BindView(R.id.editTextTP)
    EditText editTextTP;

    private AccessRoles agent;
    String brandName, slogan, webUrl, app_logo;

    DuplicateTicket duplicateTicket;
    private DuplicateTicketDetails duplicateTicketDetails;
    private String sAppVersionPrint = AppConstants.Status.PRINT_APP_VERSION;

    private Printer printer;
    private String sBookingType;

    /**
     * Static, so the connection picked in BTWrapperActivity is still there when the print
     * callbacks run. It is replaced on every activity result.
     */
    private static BluetoothConnection selectedBluetoothConnection;
    Context context;

    @BindString(R.string.cargo_bus_no_colon)
    String sCargoBusNo;

    @BindString(R.string.journey_route_colon)
    String sJourneyRoute;

    @BindString(R.string.traveldate_print)
    String sTravelDate;

    @BindString(R.string.departuretime)
    String sDepartureTimeLabel;

    @BindString(R.string.paid_amount_colon)
    String sPaidAmountLabel;

    @BindString(R.string.ticket_no_colon)
    String sTicketNoL;

    @BindString(R.string.cargo_receipt)
    String cargo_receipt;

    @BindString(R.string.booking_id)
    String booking_id;
    @BindString(R.string.print_end_message)
    String print_end_message;

    @BindString(R.string.agent_phone)
    String agent_phone;
    @BindString(R.string.booked_agent_name)
    String booked_agent_name;
    @BindString(R.string.agent_name)
    String agent_name;

    @BindString(R.string.Duplicate_Copy)
    String Duplicate_Copy;
    @BindString(R.string.tra_verification_id)
    String tra_verification_id;

    @BindString(R.string.cargo)
    String cargo;
    @BindString(R.string.cargo_name)
    String cargo_name;
    @BindString(R.string.cargo_weight)
    String cargo_weight;
    @BindString(R.string.cargo_value)
    String cargo_value;

    @BindString(R.string.plate_no)
    String plate_no;
    @BindString(R.string.company_tin)
    String company_tin;

    private String sCurrency = "TSH. ";

    @BindString(R.string.Sender_Phone_No)
    String Sender_Phone_No;
    @BindString(R.string.Sender_name)
    String Sender_name;
    @BindString(R.string.Receiver_Phone_No)
    String Receiver_Phone_No;
    @BindString(R.string.name)
    String name;
    @BindString(R.string.Seat_Numbers)
    String Seat_Numbers;
    @BindString(R.string.total_fare_colon)
    String total_fare;
    @BindString(R.string.Phone_No)
    String Phone_No;
    @BindString(R.string.Sender_details)
    String Sender_details;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so that views inflated in this activity pass through ViewPump's
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    protected void startBluetoothConnection() {

        Toast.makeText(PrintTicketActivity.this, "Starting Bluetooth", Toast.LENGTH_SHORT).show();
        Intent myIntent = new Intent(PrintTicketActivity.this, BTWrapperActivity.class);
        startActivityForResult(myIntent, 8960);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            // requestCode and resultCode are not read here. Printing depends only on whether
            // BTWrapperActivity currently holds a connection.
            selectedBluetoothConnection = BTWrapperActivity.getBluetoothConnection();

            if (selectedBluetoothConnection != null) {
                Toast.makeText(PrintTicketActivity.this, "Printing", Toast.LENGTH_SHORT).show();
                // sBookingType picks the layout: "0" is the full ticket, "4" the short ticket, and
                // "1" or "3" the standing ticket. Any other value prints nothing. A null
                // sBookingType throws, and the catch below swallows it.
                if (sBookingType.equals("0")) {
                    printBluetooth();
                } else if (sBookingType.equals("4")) {
                    printBluetooth_short();
                } else if (sBookingType.equals("1") || sBookingType.equals("3")) {
                    printBluetoothStanding();
                }
            } else {
                Log.d("PrintTicketActivity", "onActivityResult: NULL");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both callbacks disconnect, so the shared connection is closed after every attempt, whether
     * it succeeded or failed.
     */
    private void printBluetooth() {
        new AsyncBluetoothEscPosPrint(PrintTicketActivity.this, new AsyncEscPosPrint.OnPrintFinished() {
            @Override
            public void onError(AsyncEscPosPrinter asyncEscPosPrinter, int codeException) {
                selectedBluetoothConnection.disconnect();
                Log.e("Async.OnPrintFinished", "AsyncEscPosPrint.OnPrintFinished : An error occurred !");
            }

            @Override
            public void onSuccess(AsyncEscPosPrinter asyncEscPosPrinter) {
                selectedBluetoothConnection.disconnect();
                Log.i("Async.OnPrintFinished", "AsyncEscPosPrint.OnPrintFinished : Print is finished !");
            }
        }).execute(this.getAsyncEscPosPrinter(selectedBluetoothConnection));
    }

    private void printBluetooth_short() {
        new AsyncBluetoothEscPosPrint(PrintTicketActivity.this, new AsyncEscPosPrint.OnPrintFinished() {
            @Override
            public void onError(AsyncEscPosPrinter asyncEscPosPrinter, int codeException) {
                selectedBluetoothConnection.disconnect();
                Log.e("Async.OnPrintFinished", "AsyncEscPosPrint.OnPrintFinished : An error occurred !");
            }

            @Override
            public void onSuccess(AsyncEscPosPrinter asyncEscPosPrinter) {
                selectedBluetoothConnection.disconnect();
                Log.i("Async.OnPrintFinished", "AsyncEscPosPrint.OnPrintFinished : Print is finished !");
            }
        }).execute(this.getAsyncEscPosPrinter_short(selectedBluetoothConnection));
    }

    /**
     * Builds the compact ticket as tagged text for the ESC/POS parser. duplicateTicket,
     * duplicateTicketDetails, agent and the bound strings must all be set before this runs. A null
     * among them throws, and the exception ends up in the catch in onActivityResult.
     */
    public AsyncEscPosPrinter getAsyncEscPosPrinter_short(DeviceConnection printerConnection) {

        AsyncEscPosPrinter printer = new AsyncEscPosPrinter(printerConnection, 203, 48f, 32);

        Calendar c = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String strPrintDateTime = simpleDateFormat.format(c.getTime());

        ArrayList<PrintDetails> arrayList = duplicateTicket.getPassengersArrayList();

        DecimalFormat df = new DecimalFormat("0.00");
        Double oTotalFareValue = Double.parseDouble("" + arrayList.size());

        String sStringData = "";
        // Each passenger adds "seat - name"; a blank or whitespace-only name prints as STANDING
        // PASSENGER. Entries are appended with no separator, so all passengers share one tagged
        // line.
        for (int oIndex = 0; oIndex < arrayList.size(); oIndex++) {
            PrintDetails objDetails = arrayList.get(oIndex);
            String sSeatNo = objDetails.getsSeatId();
            String sName = objDetails.getsName();
            if (sName.toString().trim().equals("")) {
                sName = "STANDING PASSENGER";
            }
            if (sSeatNo.equals("STND")) {
                sStringData = sStringData + sSeatNo + " - " + sName;
            } else {
                sStringData = sStringData + sSeatNo + " - " + sName;
            }
        }

        String agency_Name = duplicateTicket.getsBusOwnerAddress();
        byte[] data = Base64.decode(agency_Name, Base64.DEFAULT);
        try {
            agency_Name = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Toast.makeText(this, "Error : " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

        // The QR code carries the TRA URL when one is present, otherwise the booking id.
        String qrcodedata = duplicateTicketDetails.getsBookingId();
        if (!TextUtils.isEmpty(duplicateTicketDetails.getsTRAURL())) {
            qrcodedata = duplicateTicketDetails.getsTRAURL();
        }
        String device_Id = "";
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                device_Id = Build.getSerial();
            } else {
                device_Id = Build.SERIAL;
            }
        } catch (Exception e) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                device_Id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            } else {
                TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager.getDeviceId() != null) {
                    device_Id = telephonyManager.getDeviceId();
                } else
                    device_Id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        }


        Bitmap mImage;
        if (TextUtils.isEmpty(app_logo)) {
            mImage = BitmapFactory.decodeResource(this.getResources(), R.drawable.otapp_new_logo_print);
        } else {
            // Malformed Base64 throws from Base64.decode. Bytes that are not an image make
            // decodeByteArray return null, and createScaledBitmap then throws. Either way nothing
            // is printed. The logo is always forced to 330 x 75 pixels, whatever its aspect ratio.
            byte[] bytlogo = Base64.decode(app_logo, Base64.DEFAULT);
            Bitmap decodedlogo = BitmapFactory.decodeByteArray(bytlogo, 0, bytlogo.length);
            mImage = Bitmap.createScaledBitmap(decodedlogo, 330, 75, false);
        }
        // The fallback URL is written back to the field, so it stays for later prints from this
        // activity.
        if (TextUtils.isEmpty(webUrl) || webUrl.equals("")) {
            webUrl = "http://www.bustix.example";
        }
        // Each line starts with an alignment tag: [C] for centre, [L] for left. The <img>,
        // <qrcode>, <b>, <u> and <font> tags are turned into printer commands by the parser.
        // bitmapToHexadecimalString takes this printer, so the printer must exist before the text
        // is built.
        final String text =
                "[C]" + Duplicate_Copy.toUpperCase() + "\n" +
                        "[C]<img>" + PrinterTextParserImg.bitmapToHexadecimalString(printer, mImage) + "</img>\n" +
                        "[C]" + brandName + "\n" +
                        "[C]" + slogan + "\n" +
                        "[L]" + plate_no + " : " + duplicateTicket.getsPlateNo() + "\n" +
                        "[L]" + booking_id + " : " + duplicateTicketDetails.getsBookingId() + "\n" +
                        "[L]" + duplicateTicket.getsFromStation() + "-" + duplicateTicket.getsToStation() + "\n" +
                        "[L]<b>" + sTravelDate + " " + duplicateTicket.getsTravelDateTime() + "</b>\n" +
                        "[L]" + Seat_Numbers + "-" + name + ": \n" +
                        "[L]" + sStringData + "\n" +
                        "[L]" + total_fare + " " + sCurrency + ". " + duplicateTicketDetails.getsFinalFare() + "\n" +
                        "[L]<b>" + Phone_No + " +" + duplicateTicket.getsSenderMob() + "</b>\n" +
                        "[L]" + agent_name + " : " + agent.getsAgentName() + "\n" +
                        "[L]" + agent_phone + " : +" + duplicateTicketDetails.getAgent_phone() + "\n" +
                        "[L]" + duplicateTicket.getsBusCompanyName() + "\n" +
                        "[L]" + duplicateTicket.getsBusCompanyPhone() + "\n" +
                        "[L]" + company_tin + " : " + duplicateTicket.getsBusOwnerTin() + "\n" +
                        "[C]" + tra_verification_id + "\n" +
                        "[C]" + duplicateTicketDetails.getsTRAID() + "\n" +
                        "[C]<qrcode size='20'>" + qrcodedata + "</qrcode>\n" +
                        "[C]<font size='small'>" + webUrl + "|" + strPrintDateTime + "</font>\n" +
                        "[C]<u><font size='small'>Powered By BusTix</font></u>\n" +
                        "[C]" + sAppVersionPrint + "\n";

        // addTextToPrint returns the printer, and printBluetooth_short passes it to execute.
        return printer.addTextToPrint(text);
    }

    private void printBluetoothStanding() {
        new AsyncBluetoothEscPosPrint(PrintTicketActivity.this, new AsyncEscPosPrint.OnPrintFinished() {
            @Override
            public void onError(AsyncEscPosPrinter asyncEscPosPrinter, int codeException) {
                Log.e("Async.OnPrintFinished", "AsyncEscPosPrint.OnPrintFinished : An error occurred !");
            }

            @Override
            public void onSuccess(AsyncEscPosPrinter asyncEscPosPrinter) {
                Toast.makeText(PrintTicketActivity.this, "Print is finished !", Toast.LENGTH_SHORT).show();
                Log.i("Async.OnPrintFinished", "AsyncEscPosPrint.OnPrintFinished : Print is finished !");
            }
        }).execute(this.getAsyncEscPosStandingPrinter(selectedBluetoothConnection));
    }

    /**
     * Splits sString into chunks of the printer line width: 32 characters, or 40 on a Mobiwire
     * MP3_Plus. Only a chunk shorter than the width gets left padding, and that padding is worked
     * out from the whole string, not from the chunk. Example at width 32: a 40-character string
     * gives a 32-character chunk, then an 8-character chunk prefixed with 12 spaces. An empty
     * string returns an empty list.
     */
    private List<String> getCenterText(String sString) {
        List<String> stringList = new ArrayList<String>();

        //Get length here
        int oLength = 32;
        if (AppConstants.getDeviceName(this).toLowerCase().equals("mobiwire")
                && android.os.Build.MODEL.equals("MP3_Plus")) {
            oLength = 40;
        }

        //split by length
        for (int i = 0; i < sString.length(); i += oLength) {
            int i_length_end_index = i + oLength;
            String message = sString.substring(i, Math.min(i_length_end_index, sString.length()));

            if (message.length() < oLength) {
                message = getEmptySpacesForCenterText(sString) + message;
            }
            stringList.add(message);
        }

        return stringList;
    }

    /**
     * Returns half the free space on the last line, rounded down. Example at width 32: length 20
     * leaves 12, so 6 spaces; length 40 leaves 32 - 8 = 24, so 12 spaces. A length that is an
     * exact multiple of the width yields width / 2 spaces, but getCenterText never applies it
     * because the last chunk is then full.
     */
    private String getEmptySpacesForCenterText(String sString) {
        int oLength = sString.length();

        int oDeviceSize = 32;
        if (AppConstants.getDeviceName(this).toLowerCase().equals("mobiwire")
                && android.os.Build.MODEL.equals("MP3_Plus")) {
            oDeviceSize = 40;
        }
        int oRemaining = 0;
        if (oLength < oDeviceSize) {
            oRemaining = oDeviceSize - oLength;
        } else {
            oRemaining = oDeviceSize - (oLength % oDeviceSize);
        }
        int oAvailableSpaceLeftNRight = oRemaining / 2;

        return createEmptySpaces(oAvailableSpaceLeftNRight);
    }

    /**
     * Returns an empty string for a count of zero or less.
     */
    private String createEmptySpaces(int oLength) {
        String sString = "";
        for (int i = 0; i < oLength; i++) {
            sString = sString + " ";
        }
        return sString;
    }

    private void onSuccessPrint() {
        editTextTP.setText("");
    }

    @Override
    public void onPause() {
        super.onPause();

        // Closes the progress dialog held by AppConstants whenever this screen leaves the
        // foreground, so it does not stay over the next screen.
        hideProgress();
    }

    private void showProgress() {
        // Checks first, so a second dialog is not stacked on one that is already showing.
        if (!AppConstants.isProgressDialogShowing()) {
            AppConstants.showProgressDialog(PrintTicketActivity.this);
        }
    }

    private void hideProgress() {
        AppConstants.closeProgressDialog();
    }

    /**
     * Same splitting as getCenterText at half the width: 16 characters, or 20 on a Mobiwire
     * MP3_Plus. Each chunk is also written to the debug log.
     */
    private List<String> getCenterTextLarge(String sString) {
        List<String> stringList = new ArrayList<String>();

        //Get length here
        int oLength = 16;
        if (AppConstants.getDeviceName(this).toLowerCase().equals("mobiwire")
                && android.os.Build.MODEL.equals("MP3_Plus")) {
            oLength = 20;
        }

        //split by length
        for (int i = 0; i < sString.length(); i += oLength) {
            int i_length_end_index = i + oLength;
            String message = sString.substring(i, Math.min(i_length_end_index, sString.length()));

            if (message.length() < oLength) {
                message = getEmptySpacesForCenterTextLarge(sString) + message;
            }
            stringList.add(message);

            Log.d("Log", String.format("Message : %s", message));
        }

        return stringList;
    }

    /**
     * Mirrors getEmptySpacesForCenterText with widths 16 and 20. Example at width 16: a
     * 10-character string leaves 6, so 3 spaces.
     */
    private String getEmptySpacesForCenterTextLarge(String sString) {
        int oLength = sString.length();

        int oDeviceSize = 16;
        if (AppConstants.getDeviceName(this).toLowerCase().equals("mobiwire")
                && android.os.Build.MODEL.equals("MP3_Plus")) {
            oDeviceSize = 20;
        }
        int oRemaining = 0;
        if (oLength < oDeviceSize) {
            oRemaining = oDeviceSize - oLength;
        } else {
            oRemaining = oDeviceSize - (oLength % oDeviceSize);
        }
        int oAvailableSpaceLeftNRight = oRemaining / 2;

        return createEmptySpaces(oAvailableSpaceLeftNRight);
    }

    /**
     * Prints the cargo receipt through CsPrinter, one call per line. Each line is sent as soon as
     * it is built, so an exception part-way leaves the earlier lines on paper. The catch only
     * shows the message.
     */
    private void onMobiPrintCargoTicket(DuplicateTicket objDuplicateTicket) {
        try {
            Calendar c = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String strPrintDateTime = simpleDateFormat.format(c.getTime());

            List<String> mCenterTextArrayList = new ArrayList<String>();

            // Labels of 16 or more characters print unpadded. The limit stays 16 on the MP3_Plus,
            // so a 16 to 19 character label goes through getCenterTextLarge there.
            if (Duplicate_Copy.length() >= 16) {
                CsPrinter.printText_FullParm(Duplicate_Copy + "", 0, 0, 1, 0, false, false);
            } else {
                mCenterTextArrayList = getCenterTextLarge(Duplicate_Copy);
                // Only the first chunk is printed, which is the whole label when it fits one line.
                // An empty Duplicate_Copy gives an empty list, so get(0) throws and the catch
                // below ends the receipt after a toast.
                CsPrinter.printText_FullParm(mCenterTextArrayList.get(0), 0, 0, 1, 0, false, false);
            }
            printer.printText("");

            String main_heading = "BUSTIX BUS";

            mCenterTextArrayList = getCenterText(main_heading);

            // Logo
            if (TextUtils.isEmpty(app_logo)) {
                Bitmap mImage = BitmapFactory.decodeResource(this.getResources(), R.drawable.otapp_new_logo);
                CsPrinter.printBitmap(this, mImage);
                CsPrinter.printText_FullParm("", 0, 0, 1, 0, false, false);
            } else {
                byte[] bytlogo = Base64.decode(app_logo, Base64.DEFAULT);
                Bitmap decodedlogo = BitmapFactory.decodeByteArray(bytlogo, 0, bytlogo.length);
                Bitmap nwimg = Bitmap.createScaledBitmap(decodedlogo, 330, 75, false);
                CsPrinter.printBitmap(context, nwimg);
                CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);
            }

            if (!TextUtils.isEmpty(brandName)) {
                mCenterTextArrayList = getCenterText(brandName);
                for (int i = 0; i < mCenterTextArrayList.size(); i++) {
                    CsPrinter.printText_FullParm(mCenterTextArrayList.get(i), 1, 0, 1, 0, true, false);
                }
            }
            if (!TextUtils.isEmpty(slogan)) {
                mCenterTextArrayList = getCenterText(slogan);
                for (int i = 0; i < mCenterTextArrayList.size(); i++) {
                    CsPrinter.printText_FullParm(mCenterTextArrayList.get(i), 0, 0, 1, 0, true, false);
                }
            }

            mCenterTextArrayList = getCenterText(cargo_receipt);
            for (int i = 0; i < mCenterTextArrayList.size(); i++) {
                CsPrinter.printText_FullParm(mCenterTextArrayList.get(i), 0, 0, 1, 0, false, false);
            }

            CsPrinter.printText_FullParm(objDuplicateTicket.getsBusName(), 1, 0, 1, 0, true, false);

            CsPrinter.printText_FullParm(sCargoBusNo + " " + objDuplicateTicket.getsPlateNo(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(booking_id + " : " + duplicateTicketDetails.getsBookingId(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(sTicketNoL + " " + objDuplicateTicket.getsTicketId(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(sJourneyRoute + " " + objDuplicateTicket.getsFromStation() + " - " + objDuplicateTicket.getsToStation(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(sTravelDate, 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(objDuplicateTicket.getsTravelDateTime(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);
            // The departure time is always printed as NA on cargo receipts.
            CsPrinter.printText_FullParm(sDepartureTimeLabel + ":NA", 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);

            CsPrinter.printText_FullParm(cargo_value + " : " + sCurrency + ". " + objDuplicateTicket.getsCargoValue(), 0, 0, 1, 0, false, false);
            DecimalFormat df = new DecimalFormat("0.00");
            CsPrinter.printText_FullParm(sPaidAmountLabel + " " + sCurrency + ". " + duplicateTicketDetails.getsFinalFare(), 0, 0, 1, 0, false, false);

            CsPrinter.printText_FullParm(Sender_details + " :", 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(Sender_name + " :", 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(cargo + " - " + objDuplicateTicket.getsSenderName(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(Sender_Phone_No + " +" + objDuplicateTicket.getsSenderMob(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("Receiver Name : " + objDuplicateTicket.getsReceiverName(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(Receiver_Phone_No + " +" + objDuplicateTicket.getsReceiverMob(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(cargo_name + " : " + objDuplicateTicket.getsCargoName(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(cargo_weight + " : " + objDuplicateTicket.getsCargoWeight(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(booked_agent_name + " : " + duplicateTicketDetails.getsBookedBy(), 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm(agent_name + " : " + agent.getsAgentName(), 0, 0, 1, 0, false, false);

            CsPrinter.printText_FullParm(print_end_message, 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);

            String data_qrCode = objDuplicateTicket.getsTicketId();
            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();

            // The QR code encodes the ticket id at 384 x 384 pixels.
            CsPrinter.printBitmap(this, encodeAsBitmap(data_qrCode, 384, 384));

            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);

            if (!TextUtils.isEmpty(webUrl)) {
                mCenterTextArrayList = getCenterText(webUrl);
                for (int i = 0; i < mCenterTextArrayList.size(); i++) {
                    CsPrinter.printText_FullParm(mCenterTextArrayList.get(i), 0, 0, 1, 0, false, false);
                }
            }
            mCenterTextArrayList = getCenterText("Powered By BusTix");
            for (int i = 0; i < mCenterTextArrayList.size(); i++) {
                CsPrinter.printText_FullParm(mCenterTextArrayList.get(i), 0, 0, 1, 0, false, false);
            }

            CsPrinter.printText_FullParm("", 0, 0, 1, 0, false, false);
            mCenterTextArrayList = getCenterText(strPrintDateTime);
            for (int i = 0; i < mCenterTextArrayList.size(); i++) {
                CsPrinter.printText_FullParm(mCenterTextArrayList.get(i), 0, 0, 1, 0, false, false);
            }
            mCenterTextArrayList = getCenterText(sAppVersionPrint);
            for (int i = 0; i < mCenterTextArrayList.size(); i++) {
                CsPrinter.printText_FullParm(mCenterTextArrayList.get(i), 0, 0, 1, 0, false, false);
            }
            // The device serial needs the phone state permission; without it printing stops here
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                // Returning here also skips onSuccessPrint, so editTextTP keeps its text even
                // though the rest of the receipt has printed.
                return;
            }
            String device_Id = "";
            // Unlike getAsyncEscPosPrinter_short, there is no ANDROID_ID fallback here. If
            // getSerial throws, the outer catch shows the message and onSuccessPrint is skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                device_Id = Build.getSerial();
            } else {
                device_Id = Build.SERIAL;
            }

            mCenterTextArrayList = getCenterText(device_Id);
            for (int i = 0; i < mCenterTextArrayList.size(); i++) {
                CsPrinter.printText_FullParm(mCenterTextArrayList.get(i), 0, 0, 1, 0, false, false);
            }
            CsPrinter.printText_FullParm("\n", 0, 0, 1, 0, false, false);
            // The TP field is cleared only after every line, including the device serial, has been
            // sent.
            onSuccessPrint();

        } catch (Exception ex) {
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
            ex.printStackTrace();
        }
    }
}
