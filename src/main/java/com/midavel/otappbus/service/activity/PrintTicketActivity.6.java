package com.midavel.otappbus.service.activity;

import android.Manifest;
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
import com.sagereal.api.Printer;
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
 * Prints duplicate cargo and passenger tickets, either through SunmiPrintHelper or through the
 * Printer on Q1/Q2 devices.
 */
public class PrintTicketActivity extends AppCompatActivity implements LocationListener, GetLocationResponse {
	/**
	 * The app version prints at the foot of every ticket.
	 */
	private String sAppVersionPrint = AppConstants.Status.PRINT_APP_VERSION;
	String brandName;
	String slogan;
	String webUrl;
	String app_logo;

	/**
	 * This prefix already ends in ". ", which the amount lines add to.
	 */
	private String sCurrency = "TSH. ";

	/**
	 * Prints a duplicate cargo receipt on the Sunmi printer. The order of steps is the paper
	 * layout: heading, logo, brand, cargo details, company, footer, serial, then QR.
	 */
	private void onPrintSunmiCargoTicket(DuplicateTicket oResObj) {

		try {
			// The print time is taken once at the start and formatted in the device's default
			// locale and time zone.
			Calendar c = Calendar.getInstance();
			SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String datetime = s.format(c.getTime());

			List<String> list = new ArrayList<>();

			// Print Duplicate Ticket
			sunmiPrintHelper.printText("\n" + Duplicate_Copy.toUpperCase(), 30, true, false, 1);

			// With no logo from the server, the bundled drawable is printed.
			if (TextUtils.isEmpty(this.app_logo)) {
				Bitmap bmpTest = BitmapFactory.decodeResource(this.getResources(), R.drawable.otapp_new_logo_print_new);
				sunmiPrintHelper.printBitmap(bmpTest, 0);
				sunmiPrintHelper.printText("\n", 22, false, false, 1);
			} else {
				// app_logo must be valid Base64; otherwise Base64.decode throws
				// IllegalArgumentException and nothing after the heading prints.
				byte[] decodedString = Base64.decode(app_logo, Base64.DEFAULT);
				Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
				// Any logo is forced to 330x75 without filtering, so the aspect ratio is not kept.
				// decodeByteArray gives null for bytes that are not an image, and scaling null
				// throws into the outer catch.
				Bitmap scaledBitmap = Bitmap.createScaledBitmap(decodedByte, 330, 75, false);
				sunmiPrintHelper.printBitmap(scaledBitmap, 1);
				sunmiPrintHelper.printText("\n", 22, true, false, 0);
			}

			if (!TextUtils.isEmpty(brandName)) {
				// Long text is broken up by getCenterText, and each piece goes on its own line.
				List<String> sName = this.getCenterText(brandName);
				for (int i = 0; i < sName.size(); i++) {
					sunmiPrintHelper.printText("\n" + sName.get(i), 24, true, false, 0);
				}
			}

			if (!TextUtils.isEmpty(slogan)) {
				List<String> slogolist = this.getCenterText(slogan);
				for (int i = 0; i < slogolist.size(); i++) {
					sunmiPrintHelper.printText("\n" + slogolist.get(i), 22, true, false, 0);
				}
			}
			List<String> pickupinstreaction = this.getCenterText(this.cargo_receipt);
			for (int i = 0; i < pickupinstreaction.size(); i++) {
				sunmiPrintHelper.printText("\n" + pickupinstreaction.get(i), 24, false, false, 0);
			}
			// Bus Name
			sunmiPrintHelper.printText("\n" + oResObj.getsBusName(), 30, true, false, 0);
			sunmiPrintHelper.printText("\n" + sCargoBusNo + " " + oResObj.getsPlateNo(), 24, false, false, 0);
			sunmiPrintHelper.printText("\n" + booking_id + duplicateTicketDetails.getsBookingId(), 24, false, false,0);
			sunmiPrintHelper.printText("\n" + sTicketNoL + " " + oResObj.getsTicketId(), 24, false, false, 0);
			sunmiPrintHelper.printText("\n" + sJourneyRoute + " " + oResObj.getsFromStation() + " - " + oResObj.getsToStation(), 24, false, false, 0);
			sunmiPrintHelper.printText("\n" + sTravelDate, 24, false, false, 0);
			sunmiPrintHelper.printText("\n" + oResObj.getsTravelDateTime(), 35, true, false, 0);
			sunmiPrintHelper.printText("\n", 24, false, false, 0);
			sunmiPrintHelper.printText("\n" + sDepartureTimeLabel + ":" + "NA", 24, false, false, 0);

			sunmiPrintHelper.printText("\n" + this.cargo_value + " : " + sCurrency + ". "+ oResObj.getsCargoValue(), 24, false, false, 0);
			DecimalFormat df = new DecimalFormat("0.00");
			sunmiPrintHelper.printText("\n" + sPaidAmountLabel + " " + sCurrency + ". "+ duplicateTicketDetails.getsFinalFare(), 24, false, false, 0);
			sunmiPrintHelper.printText("\n" + this.Sender_details + " :", 24, false, false, 0);
			sunmiPrintHelper.printText("\n" + this.Sender_name + " :", 24, false, false,0);
			sunmiPrintHelper.printText("\n" + this.cargo + " - " + oResObj.getsSenderName(), 35, true, false, 0);
			sunmiPrintHelper.printText("\n", 24, false, false, 0);
			sunmiPrintHelper.printText("\n" + this.Sender_Phone_No + " +" + oResObj.getsSenderMob(), 24, false, false, 0);

			// This line goes to printer rather than sunmiPrintHelper.
			printer.printText("Receiver Name : " + oResObj.getsReceiverName(), 1, false);
			sunmiPrintHelper.printText("\n" + Receiver_Phone_No + " +" + oResObj.getsReceiverMob(), 24, false, false,
					0);
			sunmiPrintHelper.printText("\n" + cargo_name + " : " + oResObj.getsCargoName(), 24, false, false, 0);
			sunmiPrintHelper.printText("\n" + cargo_weight + " : " + oResObj.getsCargoWeight(), 24, false, false, 0);

			sunmiPrintHelper.printText("\n" + this.booked_agent_name + " : " + duplicateTicketDetails.getsBookedBy(), 24, false,false, 0);

			sunmiPrintHelper.printText("\n" + this.agent_name + " : " + agent.getsAgentName(), 24, false, false, 0);
			sunmiPrintHelper.printText("\n" + print_end_message, 24, false, false, 0);
			sunmiPrintHelper.printText("\n" + bus_company + " : " + oResObj.getsBusCompanyName(), 24, false, false,0);
			sunmiPrintHelper.printText("\n" + company_phone + " : " + oResObj.getsBusCompanyPhone(), 24, false, false,0);
			String strEncoded = oResObj.getsBusOwnerAddress();
			// The owner address comes Base64-encoded and is read back as UTF-8. If decoding to a
			// String fails, strEncoded still holds the raw Base64 text and that is what gets
			// printed.
			byte[] data = Base64.decode(strEncoded, Base64.DEFAULT);
			try {
				strEncoded = new String(data, "UTF-8");
				Log.d("Log", "Address : " + strEncoded);
			} catch (UnsupportedEncodingException e) {
				Toast.makeText(PrintTicketActivity.this, "Error : " + e.getMessage(), Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
			sunmiPrintHelper.printText("\n" + company_address + " : " + strEncoded, 24, false, false, 0);
			sunmiPrintHelper.printText("\n" + company_tin + " : " + oResObj.getsBusOwnerTin(), 24, false, false, 0);

			if (!TextUtils.isEmpty(webUrl)) {
				List<String> webList = this.getCenterText(webUrl);
				for (int i = 0; i < webList.size(); i++) {
					sunmiPrintHelper.printText("\n" + webList.get(i), 22, false, false, 0);
				}
			}

			// The footer is centred the same way as the brand.
			List<String> powered = this.getCenterText("Powered By BusTIX");
			for (int i = 0; i < powered.size(); i++) {
				sunmiPrintHelper.printText("\n" + powered.get(i), 22, true, false, 0);
			}

			sunmiPrintHelper.printText("\n" + datetime, 24, false, false, 1);
			sunmiPrintHelper.printText("\n" + sAppVersionPrint, 24, false, false, 1);

			// Build.getSerial needs READ_PHONE_STATE from Android O onward. Without it the method
			// returns here, so the serial, the QR code and onSuccessPrint are all left out.
			if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
				return;
			}
			// Device serial number
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				String imei = Build.getSerial();
				sunmiPrintHelper.printText("\n" + imei, 24, false, false, 0);
			} else {
				String imei = Build.SERIAL;
				sunmiPrintHelper.printText("\n" + imei, 24, false, false, 0);
			}

			sunmiPrintHelper.printText("\n", 24, false, false, 0);
			String sBookingId = oResObj.getsTicketId();

			sunmiPrintHelper.printQr(sBookingId, 8, 4);
			sunmiPrintHelper.printText("\n", 24, false, false, 0);
			onSuccessPrint();

		} catch (Exception e) {
			Toast.makeText(PrintTicketActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	/**
	 * These labels come from string resources through ButterKnife and remain null until binding
	 * has run.
	 */
	@BindString(R.string.Phone_No)
	String Phone_No;
	@BindString(R.string.agent_name)
	String agent_name;
	@BindString(R.string.booked_agent_name)
	String booked_agent_name;
	@BindString(R.string.agent_phone)
	String agent_phone;
	@BindString(R.string.print_end_message)
	String print_end_message;
	@BindString(R.string.name)
	String name;
	@BindString(R.string.Seat_Numbers)
	String Seat_Numbers;
	@BindString(R.string.total_fare_colon)
	String total_fare;
	@BindString(R.string.bus_company)
	String bus_company;
	@BindString(R.string.company_address)
	String company_address;
	@BindString(R.string.company_tin)
	String company_tin;
	@BindString(R.string.company_phone)
	String company_phone;
	@BindString(R.string.cargo_receipt)
	String cargo_receipt;
	@BindString(R.string.cargo)
	String cargo;
	@BindString(R.string.cargo_name)
	String cargo_name;
	@BindString(R.string.cargo_weight)
	String cargo_weight;
	/**
	 * bus_no and sCargoBusNo bind the same resource; the standing ticket uses bus_no and the cargo
	 * ticket uses sCargoBusNo.
	 */
	@BindString(R.string.cargo_bus_no_colon)
	String bus_no;
	@BindString(R.string.cargo_bus_no_colon)
	String sCargoBusNo;
	@BindString(R.string.booking_id)
	String booking_id;
	@BindString(R.string.cargo_value)
	String cargo_value;
	@BindString(R.string.ticket_no_colon)
	String sTicketNoL;
	@BindString(R.string.journey_route_colon)
	String sJourneyRoute;
	@BindString(R.string.traveldate_print)
	String sTravelDate;
	@BindString(R.string.paid_amount_colon)
	String sPaidAmountLabel;
	@BindString(R.string.Sender_details)
	String Sender_details;
	@BindString(R.string.Sender_name)
	String Sender_name;
	@BindString(R.string.Sender_Phone_No)
	String Sender_Phone_No;
	@BindString(R.string.Receiver_Phone_No)
	String Receiver_Phone_No;
	@BindString(R.string.tra_verification_id)
	String tra_verification_id;
	@BindString(R.string.Duplicate_Copy)
	String Duplicate_Copy;
	@BindString(R.string.departuretime)
	String sDepartureTimeLabel;
	/**
	 * agent must be set before printing, because both tickets read the agent name from it.
	 */
	private AccessRoles agent;

	/**
	 * The Q1/Q2 path prints on an AsyncTask behind a progress dialog. The Sunmi methods run on the
	 * calling thread.
	 */
	private void onPrintQ1Q2StandingTicket(DuplicateTicket oResObj) {
		AppConstants.showProgressDialog(PrintTicketActivity.this);
		new AsyncTaskStandingTicket(oResObj).execute("Printing");
	}

	/**
	 * Prints a duplicate passenger ticket on the Sunmi printer, with one line per passenger, then
	 * the TRA id and a QR code.
	 */
	private void onPrintSunmiStandingTicket(DuplicateTicket oResObj) {
		try {
			Calendar c = Calendar.getInstance();
			SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String datetime = s.format(c.getTime());
			List<String> list = new ArrayList<>();

			// Print Duplicate Ticket
			sunmiPrintHelper.printText("\n" + Duplicate_Copy.toUpperCase(), 30, true, false, 1);

			if (TextUtils.isEmpty(app_logo)) {
				Bitmap bmpTest = BitmapFactory.decodeResource(this.getResources(), R.drawable.otapp_new_logo_print_new);
				sunmiPrintHelper.printBitmap(bmpTest, 0);
			} else {
				byte[] decodedString = Base64.decode(app_logo, Base64.DEFAULT);
				Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
				Bitmap scaledBitmap = Bitmap.createScaledBitmap(decodedByte, 330, 75, false);
				sunmiPrintHelper.printBitmap(scaledBitmap, 1);
			}


			if (!TextUtils.isEmpty(brandName)) {
				List<String> sName = this.getCenterText(brandName);
				for (int i = 0; i < sName.size(); i++) {
					sunmiPrintHelper.printText("\n" + sName.get(i), 24, true, false, 0);
				}
			}
			if (!TextUtils.isEmpty(slogan)) {
				List<String> sName1 = this.getCenterText(slogan);
				for (int j = 0; j < sName1.size(); j++) {
					sunmiPrintHelper.printText("\n" + sName1.get(j), 24, true, false, 0);
				}
			}
			sunmiPrintHelper.printText("\n" + oResObj.getsBusName(), 24, true, false, 0);

			sunmiPrintHelper.printText("\n" + this.booking_id + " : " + duplicateTicketDetails.getsBookingId(), 22, false, false, 0);
			sunmiPrintHelper.printText("\n" + bus_no + " " + oResObj.getsPlateNo(), 22, false, false, 0);
			sunmiPrintHelper.printText("\n" + oResObj.getsFromStation() + " - " + oResObj.getsToStation(), 22, false, false, 0);
			// Only the first ten characters of the travel date-time are kept. A shorter value
			// throws StringIndexOutOfBoundsException, which the outer catch takes, so the ticket
			// stops at this line.
			sunmiPrintHelper.printText("\n" + this.sTravelDate + ":" + oResObj.getsTravelDateTime().substring(0, 10), 22, false, false, 0);

			sunmiPrintHelper.printText("\n", 24, false, false, 0);
			sunmiPrintHelper.printText(sDepartureTimeLabel + " : " + "NA", 22, false, false, 0);


			ArrayList<PrintDetails> passengersArrayList = oResObj.getPassengersArrayList();
			sunmiPrintHelper.printText("\n" + this.Seat_Numbers + "-" + this.name + ": ", 22, true, false, 0);
			for (int i = 0; i < passengersArrayList.size(); i++) {
				PrintDetails oObj = passengersArrayList.get(i);
				String seatId = oObj.getsSeatId();
				String passengerName = oObj.getsName();

				// A null name throws here and ends the print. A blank name prints as STANDING
				// PASSENGER.
				if (passengerName.toString().trim().equals("")) {
					passengerName = "STANDING PASSENGER";
				}

				if (seatId.equals("STND")) {
					sunmiPrintHelper.printText("\n" + seatId + " - " + passengerName, 22, false, false, 0);
				} else {
					sunmiPrintHelper.printText("\n" + seatId + " - " + passengerName, 22, false, false, 0);
				}
			}
			sunmiPrintHelper.printText("\n" + this.total_fare + " " + duplicateTicketDetails.getsFinalFare(), 22, false, false, 0);
			sunmiPrintHelper.printText("\n" + this.Phone_No + " +" + oResObj.getsSenderMob(), 22, false, false, 0);
			sunmiPrintHelper.printText("\n" + this.agent_name + " : " + agent.getsAgentName(), 22, false, false, 0);
			sunmiPrintHelper.printText("\n" + this.agent_phone + " : " + duplicateTicketDetails.getAgent_phone(), 22, false, false, 0);

			sunmiPrintHelper.printText("\n" + oResObj.getsBusCompanyName(), 22, false, false, 0);
			sunmiPrintHelper.printText("\n" + oResObj.getsBusCompanyPhone(), 22, false, false, 0);
			sunmiPrintHelper.printText("\n" + this.company_tin + ":" + oResObj.getsBusOwnerTin(), 22, false, false, 0);
			String strEncoded = oResObj.getsBusOwnerAddress();

			byte[] data = Base64.decode(strEncoded, Base64.DEFAULT);
			try {
				strEncoded = new String(data, "UTF-8");
				Log.d("Log", "Address : " + strEncoded);
			} catch (UnsupportedEncodingException e) {
				Toast.makeText(PrintTicketActivity.this, "Error : " + e.getMessage(), Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}

			String sBookingId = duplicateTicketDetails.getsBookingId();
			// TRA verification id
			if (duplicateTicketDetails.getsTRAID() != null) {
				if (!duplicateTicketDetails.getsTRAID().equals("")) {
					List<String> sName11 = this.getCenterText(this.tra_verification_id);
					for (int k = 0; k < sName11.size(); k++) {
						sunmiPrintHelper.printText("\n" + sName11.get(k), 22, true, false, 0);
					}

					List<String> sNametra = this.getCenterText(duplicateTicketDetails.getsTRAID());
					for (int l = 0; l < sNametra.size(); l++) {
						sunmiPrintHelper.printText("\n" + sNametra.get(l), 22, true, false, 0);
					}
					sunmiPrintHelper.printText("\n", 22, false, false, 0);
				}
			}


			// Get Qr Content
			String QrContentData = sBookingId;
			// The QR code holds the TRA URL when one is present, and the booking id otherwise.
			if (!TextUtils.isEmpty(duplicateTicketDetails.getsTRAURL())) {
				QrContentData = duplicateTicketDetails.getsTRAURL();
			}
			sunmiPrintHelper.printQr(QrContentData, 5, 2);

			if (!TextUtils.isEmpty(this.webUrl)) {
				sunmiPrintHelper.printText("\n" + this.webUrl + "|" + datetime, 19, false, false, 0);
			} else {
				// Without a web URL, the footer shows the travel date-time in place of the print
				// time.
				sunmiPrintHelper.printText("\n" + "http://www.bustix.example" + "|" + oResObj.getsTravelDateTime(), 19, false, false, 0);
			}
			List<String> powered = this.getCenterText("Powered By BusTix");
			sunmiPrintHelper.printText("\n" + "Powered By BusTix", 22, false, false, 0);
			sunmiPrintHelper.printText("\n" + sAppVersionPrint, 24, false, false, 1);
			sunmiPrintHelper.printText("\n\n\n", 24, false, false, 1);
			onSuccessPrint();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private Printer printer;
	private SunmiPrintHelper sunmiPrintHelper;

	/**
	 * This must be set before either Sunmi print method runs, since booking id, fare and TRA data
	 * are read from it. When it is null, the print stops at the first use.
	 */
	private DuplicateTicketDetails duplicateTicketDetails;

}
