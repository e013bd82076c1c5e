/*
 * Takes a booking and branding strings from the launching intent in onCreate. It fills the
 * outbound card, and it fills the return card only when a return ticket with an id exists, both
 * through showTicket. Tapping pay asks for a transaction password. confirmTicket then sends a
 * hashed confirm request, and on success writes the new status, TRA id, TRA URL and confirm time
 * into the shared fields and swaps the pay button for the receiver-copy button. Printing reads
 * those same fields, sending each line through printLine to the printer that isSunmi chose, and a
 * 405 reply wipes the stored login data.
 */
package com.midavel.otappbus.service.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sagereal.api.Printer;
import com.midavel.otappbus.R;
import com.midavel.otappbus.service.db.DBHelper;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.helper.Enum.CurrentPrinterStatusEnum;
import com.midavel.otappbus.service.helper.sunmi.utils.SunmiPrintHelper;
import com.midavel.otappbus.service.model.AccessRoles;
import com.midavel.otappbus.service.model.DuplicateTicket;
import com.midavel.otappbus.service.model.DuplicateTicketDetails;
import com.midavel.otappbus.service.model.PrintDetails;
import com.midavel.otappbus.service.model.ReserveHoldResponse;
import com.midavel.otappbus.service.model.Wallet;
import com.midavel.otappbus.service.repository.Async.Impl.OtappApiInstance;
import com.midavel.otappbus.service.repository.Async.Interface.OtappApiService;
import com.midavel.otappbus.view.adapter.ReserveHoldPassengerAdapter;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows a reserved or held booking found by ConfirmTicketActivity, confirms it with the agent's
 * transaction password and prints the receiver copy once it is confirmed.
 */
public class ReserveHoldTicketDetailsActivity extends AppCompatActivity {
    @BindView(R.id.textViewPay)
    TextView textViewPay;
    @BindView(R.id.textViewReceiverCopy)
    TextView textViewReceiverCopy;
    @BindView(R.id.textViewBusName)
    TextView textViewBusName;
    @BindView(R.id.textViewBookingId)
    TextView textViewBookingId;
    @BindView(R.id.textViewReturnBookingId)
    TextView textViewReturnBookingId;
    @BindView(R.id.textViewTicketNo)
    TextView textViewTicketNo;
    @BindView(R.id.textViewDate)
    TextView textViewDate;
    @BindView(R.id.textViewDepartureTime)
    TextView textViewDepartureTime;
    @BindView(R.id.textViewFrom)
    TextView textViewFrom;
    @BindView(R.id.textViewTo)
    TextView textViewTo;
    @BindView(R.id.textViewSingleFare)
    TextView textViewSingleFare;
    @BindView(R.id.textViewAmount)
    TextView textViewAmount;
    @BindView(R.id.textViewTotalSeats)
    TextView textViewTotalSeats;
    @BindView(R.id.listViewPassengerDetails)
    ListView listViewPassengerDetails;
    @BindView(R.id.cardViewReturn)
    CardView cardViewReturn;
    @BindView(R.id.textViewReturnBusName)
    TextView textViewReturnBusName;
    @BindView(R.id.textViewReturnTicketNo)
    TextView textViewReturnTicketNo;
    @BindView(R.id.textViewReturnDate)
    TextView textViewReturnDate;
    @BindView(R.id.textViewReturnDepartureTime)
    TextView textViewReturnDepartureTime;
    @BindView(R.id.textViewReturnFrom)
    TextView textViewReturnFrom;
    @BindView(R.id.textViewReturnTo)
    TextView textViewReturnTo;
    @BindView(R.id.textViewReturnSingleFare)
    TextView textViewReturnSingleFare;
    @BindView(R.id.textViewReturnAmount)
    TextView textViewReturnAmount;
    @BindView(R.id.textViewReturnTotalSeats)
    TextView textViewReturnTotalSeats;
    @BindView(R.id.listViewReturnPassengerDetails)
    ListView listViewReturnPassengerDetails;
    @BindView(R.id.textViewBoardingPoint)
    TextView textViewBoardingPoint;
    @BindView(R.id.textViewDropping)
    TextView textViewDropping;
    @BindView(R.id.textViewReturnBoardingPoint)
    TextView textViewReturnBoardingPoint;
    @BindView(R.id.textViewReturnDropping)
    TextView textViewReturnDropping;
    @BindView(R.id.linearlayoutVia)
    LinearLayout linearlayoutVia;
    @BindView(R.id.textViewVia)
    TextView textViewVia;
    @BindView(R.id.textViewMessage)
    TextView textViewMessage;
    @BindView(R.id.textViewMessageReturn)
    TextView textViewMessageReturn;
    @BindView(R.id.linearlayoutReturnVia)
    LinearLayout linearlayoutReturnVia;
    @BindView(R.id.textViewReturnVia)
    TextView textViewReturnVia;
    @BindString(R.string.please_enter_valid_transction_password)
    String sValidTransactionPassword;
    @BindString(R.string.voltage_error)
    String sVoltageError;
    @BindString(R.string.isprinter_operation)
    String sIsPrinterOperation;
    @BindString(R.string.noPaper)
    String sNoPaper;
    @BindString(R.string.low_power)
    String sLowPower;
    @BindString(R.string.no_reaction)
    String sNoReaction;
    @BindString(R.string.get_fail)
    String sGetFail;
    @BindString(R.string.enter_transaction_password)
    String sEnterTransctionPssword;
    @BindString(R.string.only_alphabets_are_allowed)
    String onlyAlphabetsAllowed;
    @BindString(R.string.loading)
    String loading;
    @BindString(R.string.enter_valid_phone_number)
    String sEnterValidMobileNumber;
    @BindString(R.string.enter_valid_age)
    String sValidAge;
    @BindString(R.string.enter_valid_email_id)
    String sValidEmailId;
    @BindString(R.string.no_internet_connection)
    String sNoInternetConnection;
    @BindString(R.string.enter_passenger_name)
    String sEnterPassengerName;
    @BindString(R.string.enter_passenger_passport_number)
    String enter_passenger_passport_number;
    @BindString(R.string.Loading)
    String sLoading;
    @BindString(R.string.no_internet_connection)
    String sNoInternet;
    @BindString(R.string._enter_ticket_number)
    String sTicketNoError;
    @BindString(R.string.printing)
    String sPrinting;
    @BindString(R.string.cargo_bus_name_colon)
    String sCargoBusName;
    @BindString(R.string.cargo_bus_no_colon)
    String sCargoBusNo;
    @BindString(R.string.ticket_no_colon)
    String sTicketNoL;
    @BindString(R.string.journey_route_colon)
    String sJourneyRoute;
    @BindString(R.string.traveldate_print)
    String sTravelDate;
    @BindString(R.string.reporting_time)
    String sReportingTime;
    @BindString(R.string.departuretime)
    String sDepartureTimeLabel;
    @BindString(R.string.arrival)
    String sArrivalTimeLabel;
    @BindString(R.string.number_of_cargo_colon)
    String sNumbeOfCargo;
    @BindString(R.string.paid_amount_colon)
    String sPaidAmountLabel;
    @BindString(R.string.Number_of_cargo)
    String Number_of_cargo;
    @BindString(R.string.Paid_amount)
    String Paid_amount;
    @BindString(R.string.Sender_details)
    String Sender_details;
    @BindString(R.string.Sender_name)
    String Sender_name;
    @BindString(R.string.Total_Seats_Amount)
    String Total_Seats_Amount;
    @BindString(R.string.Total_Cargo_Amount)
    String Total_Cargo_Amount;
    @BindString(R.string.Grand_Total_Amount)
    String Grand_Total_Amount;
    @BindString(R.string.Booking_date)
    String Booking_date;
    @BindString(R.string.cargo)
    String cargo;
    @BindString(R.string.Sender_Phone_No)
    String Sender_Phone_No;
    @BindString(R.string.Receiver_Phone_No)
    String Receiver_Phone_No;
    @BindString(R.string.cargo_name)
    String cargo_name;
    @BindString(R.string.cargo_weight)
    String cargo_weight;
    @BindString(R.string.agent_name)
    String agent_name;
    @BindString(R.string.agent_phone)
    String agent_phone;
    @BindString(R.string.confirmed_time)
    String confirmed_time;
    @BindString(R.string.booked_agent_name)
    String booked_agent_name;
    @BindString(R.string.Bus_Name)
    String sBusNameL;
    @BindString(R.string.Bus_No)
    String sBusNoL;
    @BindString(R.string.Single_fare)
    String single_fare;
    @BindString(R.string.total_fare_colon)
    String total_fare;
    @BindString(R.string.Passenger_Details)
    String Passenger_Details;
    @BindString(R.string.Phone_No)
    String Phone_No;
    @BindString(R.string.from)
    String from;
    @BindString(R.string.To)
    String to;
    @BindString(R.string.Seat_Numbers)
    String Seat_Numbers;
    @BindString(R.string.name)
    String name;
    @BindString(R.string.cargo_value)
    String cargo_value;
    @BindString(R.string.cargo_receipt)
    String cargo_receipt;
    @BindString(R.string.cargo_bus_no_colon)
    String bus_no;
    @BindString(R.string.print_end_message)
    String print_end_message;
    @BindString(R.string.Number_of_passengers)
    String Number_of_passengers;
    @BindString(R.string.printing)
    String printing;
    @BindString(R.string.Print_Duplicate_Ticket)
    String sPrinDuplicateTicket;
    @BindString(R.string.booking_id)
    String booking_id;
    @BindString(R.string.bus_company)
    String bus_company;
    @BindString(R.string.company_phone)
    String company_phone;
    @BindString(R.string.bus_amenities)
    String bus_amenities;
    @BindString(R.string.company_address)
    String company_address;
    @BindString(R.string.company_tin)
    String company_tin;
    @BindString(R.string.boarding_point)
    String boarding_point;
    @BindString(R.string.dropping_point)
    String dropping_point;
    @BindString(R.string.tra_verification_id)
    String tra_verification_id;
    @BindString(R.string.via)
    String sVia;
    /**
     * Set once from the TICKET_DETAILS extra and then updated by a successful confirm. Every
     * display, request and print reads from it.
     */
    private DuplicateTicketDetails duplicateTicketDetails;
    /**
     * Branding and contact strings from the intent, any of which may be null. printLine and the
     * TextUtils checks skip them then, and traURL is replaced by the confirm response.
     */
    private String app_logo, brandName, slogan, webUrl, traURL, AgentPhoneNo;
    /**
     * Empty until a confirm succeeds, so a receiver copy printed earlier shows only the label.
     */
    private String sConfirmedTime = "";
    /**
     * Refreshed on every confirm attempt, and sent both as parameters and inside the API key hash.
     */
    private String sIMEI, sIP;
    /**
     * Fetched again for each confirm, and used both as a request parameter and as the key for
     * every hash.
     */
    private int AuthKey;
    /**
     * Only ever assigned here, so "0.0" goes into both the request and the API key hash.
     */
    private String sLatitude = "0.0", sLongitude = "0.0";
    /**
     * Loaded from the local database in onCreate. It supplies the agent id and name and the wallet
     * list used for the pay code.
     */
    private AccessRoles agent;
    private DBHelper dbHelper;
    private Printer printer;
    private SunmiPrintHelper sunmiPrintHelper;
    /**
     * Decided once in onCreate. It selects the printer for every later print call.
     */
    private boolean isSunmi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserve_hold_ticket_details);
        ButterKnife.bind(this);
        dbHelper = new DBHelper(this);
        // Loaded before any click can happen, because both confirmTicket and printing read it.
        agent = dbHelper.getAllAccessRoles();
        // The built-in printer instance is obtained on every device, but it is only used when
        // isSunmi is false.
        printer = Printer.getInstance();
        // Exact, case-sensitive comparison with the reported device name.
        isSunmi = AppConstants.getDeviceName(this).equals("SUNMI");
        if (isSunmi) {
            sunmiPrintHelper = new SunmiPrintHelper();
            // The Sunmi printer service is started here, because printing later assumes it is
            // ready.
            sunmiPrintHelper.initSunmiPrinterService(this);
        }

        Intent intent = getIntent();
        // Precondition: the launching intent must carry TICKET_DETAILS, because the next lines use
        // it without a null check.
        duplicateTicketDetails = intent.getParcelableExtra("TICKET_DETAILS");
        app_logo = intent.getStringExtra("app_logo");
        brandName = intent.getStringExtra("brandName");
        slogan = intent.getStringExtra("slogan");
        webUrl = intent.getStringExtra("webUrl");
        traURL = intent.getStringExtra("traURL");
        AgentPhoneNo = intent.getStringExtra("AgentPhoneNo");

        textViewMessage.setText(duplicateTicketDetails.getsMessage());
        textViewBookingId.setText(duplicateTicketDetails.getsBookingId());
        showTicket(duplicateTicketDetails.getDuplicateTicket(), textViewBusName, textViewTicketNo,
                textViewDate, textViewDepartureTime, textViewFrom, textViewTo, textViewBoardingPoint,
                textViewDropping, textViewAmount, textViewTotalSeats, textViewSingleFare,
                linearlayoutVia, textViewVia, listViewPassengerDetails);
        DuplicateTicket returnTicket = duplicateTicketDetails.getReturnDuplicateTicket();
        // A return journey counts only when it exists and has a ticket id, and the same test
        // guards its printing. Its card reuses the outbound message and booking id.
        if (returnTicket != null && returnTicket.getsTicketId() != null) {
            cardViewReturn.setVisibility(View.VISIBLE);
            textViewMessageReturn.setText(duplicateTicketDetails.getsMessage());
            textViewReturnBookingId.setText(duplicateTicketDetails.getsBookingId());
            showTicket(returnTicket, textViewReturnBusName, textViewReturnTicketNo, textViewReturnDate,
                    textViewReturnDepartureTime, textViewReturnFrom, textViewReturnTo,
                    textViewReturnBoardingPoint, textViewReturnDropping, textViewReturnAmount,
                    textViewReturnTotalSeats, textViewReturnSingleFare, linearlayoutReturnVia,
                    textViewReturnVia, listViewReturnPassengerDetails);
        } else {
            cardViewReturn.setVisibility(View.GONE);
        }
        // The receiver copy stays hidden until confirmTicket succeeds.
        textViewReceiverCopy.setVisibility(View.GONE);
    }

    /**
     * Fills one journey card from one ticket, and is shared by the outbound and return cards so
     * that both show the same fields in the same way.
     */
    private void showTicket(DuplicateTicket ticket, TextView busName, TextView ticketNo, TextView date,
                            TextView departureTime, TextView from, TextView to, TextView boardingPoint,
                            TextView dropping, TextView amount, TextView totalSeats, TextView singleFare,
                            LinearLayout viaLayout, TextView via, ListView passengers) {
        busName.setText(ticket.getsBusName());
        ticketNo.setText(ticket.getsTicketId());
        date.setText(ticket.getsTravelDateTime());
        // Only the time after the last space is shown as the departure time.
        String sTime = ticket.getsTravelDateTime();
        // For example, "A B 10:30" shows "10:30". With no space, lastIndexOf gives -1 and the
        // whole string is shown.
        departureTime.setText(sTime.substring(sTime.lastIndexOf(' ') + 1));
        from.setText(ticket.getsFromStation());
        to.setText(ticket.getsToStation());
        boardingPoint.setText(ticket.getsBoardingPoint());
        dropping.setText(ticket.getsDropping());
        amount.setText(ticket.getsTotalFare());
        // An empty via hides the via row, and any other value shows it with its text.
        if (ticket.getsVia().equals("")) {
            viaLayout.setVisibility(View.GONE);
        } else {
            viaLayout.setVisibility(View.VISIBLE);
            via.setText(ticket.getsVia());
        }
        // The seat count is the passenger count. The single fare comes from the first passenger,
        // and with no passengers the field keeps its layout text.
        totalSeats.setText("" + ticket.getPassengersArrayList().size());
        if (ticket.getPassengersArrayList().size() > 0)
            singleFare.setText(ticket.getPassengersArrayList().get(0).getsFare());
        // The list is rebuilt from the ticket's passengers each time this runs.
        passengers.setAdapter(new ReserveHoldPassengerAdapter(this, ticket.getPassengersArrayList()));
    }

    /**
     * Asks for the transaction password, then confirms the booking.
     */
    @OnClick(R.id.textViewPay)
    void textViewPay() {
        // The dialog's field is created in code, so its text is read only inside the OK handler.
        final EditText editTextTP = new EditText(this);
        editTextTP.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        editTextTP.setHint(sEnterTransctionPssword);
        new AlertDialog.Builder(this)
                .setView(editTextTP)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        String sPassword = editTextTP.getText().toString().trim();
                        // The password is trimmed before the length check, so " abc " becomes
                        // "abc", length 3, and is rejected locally without any request.
                        if (sPassword.length() < 4)
                            Toast.makeText(ReserveHoldTicketDetailsActivity.this, sValidTransactionPassword, Toast.LENGTH_SHORT).show();
                        else
                            confirmTicket(sPassword);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Builds one confirm request from the booking, the agent, the device and the hashed password,
     * and handles the reply in Retrofit's callback on the main thread.
     */
    private void confirmTicket(String sPassword) {
        // When offline, the user only sees a toast: no progress dialog is shown and no request is
        // sent.
        if (!AppConstants.isConnected(this)) {
            Toast.makeText(this, sNoInternet, Toast.LENGTH_SHORT).show();
            return;
        }
        // Device values and the auth key are taken fresh on each attempt and kept in fields, and
        // AuthKey keys every hash below.
        sIMEI = AppConstants.getIMEI(this);
        sIP = AppConstants.getLocalIpAddress();
        AuthKey = AppConstants.getAuthKey();
        // The booking id is sent as the ticket number and also goes into both keys.
        String sTicketNo = duplicateTicketDetails.getsBookingId();
        String sBookingTime = duplicateTicketDetails.getsBookingTime();
        String sPhone = duplicateTicketDetails.getsPhone();
        // The first wallet offered for confirming reserved or held tickets pays for it.
        String sPayCode = "";
        // If no wallet has the flag "1", the pay code stays empty and is still sent and hashed.
        for (Wallet wallet : agent.getWalletArrayList()) {
            if (wallet.getsIsConfirmHoldActive().equals("1")) {
                sPayCode = wallet.getsPayCode();
                break;
            }
        }
        String sKey = null, sApiKey = null, sTranPass = null;
        try {
            // The transaction password goes as the login password does: SHA1, then SHA512, keyed.
            sTranPass = AppConstants.SHA.calculateHash(AuthKey,
                    AppConstants.SHA.SHA512(AppConstants.SHA.SHA1(sPassword)));
            // sKey covers the agent id, owner id, AuthKey and booking id, in this order, so
            // changing the order or any value changes the key.
            sKey = AppConstants.SHA.calculateHash(AuthKey, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(
                    agent.getsAgentId() + AppConstants.Status.OWNER_ID + AuthKey + sTicketNo + "YOUR_KEY_SALT")));
            // sApiKey covers almost every sent value, including the hashed transaction password,
            // in a fixed order. A change to any of them changes this hash, so it has to be built
            // after they are final.
            sApiKey = AppConstants.SHA.calculateHash(AuthKey, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(
                    AppConstants.Status.OWNER_ID + agent.getsAgentId() + sTicketNo + sTranPass + sBookingTime
                            + sPayCode + sPhone + sIMEI + sLatitude + sLongitude + sIP + AuthKey
                            + AppConstants.Status.FROM + AppConstants.Status.PLATFORM
                            + AppConstants.Status.LANGUAGE + "YOUR_API_KEY_SALT")));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Shown just before the request, and closed in both callbacks and in onPause.
        showProgress();
        Call<ReserveHoldResponse> call = OtappApiInstance.getRetrofitInstance().create(OtappApiService.class)
                .confirmTicket(sKey, AppConstants.Status.OWNER_ID, agent.getsAgentId(), String.valueOf(AuthKey),
                        sIMEI, sLatitude, sLongitude, sIP, AppConstants.Status.APP_VERSION_API, sTranPass,
                        AppConstants.Status.FROM, sTicketNo, sBookingTime, sPayCode, sApiKey,
                        AppConstants.Status.LANGUAGE, AppConstants.Status.PLATFORM, sPhone);
        call.enqueue(new Callback<ReserveHoldResponse>() {
            @Override
            public void onResponse(Call<ReserveHoldResponse> call, Response<ReserveHoldResponse> response) {
                hideProgress();
                // Retrofit gives a null body for a non-success HTTP reply, and in that case the
                // HTTP status message is shown instead.
                ReserveHoldResponse reserveHoldResponse = response.body();
                if (reserveHoldResponse == null) {
                    Toast.makeText(getApplicationContext(), "" + response.message(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The server's message is shown for any parsed reply, whatever its status.
                Toast.makeText(getApplicationContext(), "" + reserveHoldResponse.getsMessage(), Toast.LENGTH_SHORT).show();
                // On success, the reply's status, TRA id, TRA URL and confirm time are stored for
                // the receiver copy, and the pay button is hidden so this screen offers no second
                // confirm.
                if (reserveHoldResponse.getStatus() == AppConstants.Status.SUCCESS) {
                    duplicateTicketDetails.setsTicketStatus(reserveHoldResponse.getsTicketStatus());
                    duplicateTicketDetails.setsTRAID(reserveHoldResponse.getsTRAId());
                    traURL = reserveHoldResponse.getTra_url();
                    sConfirmedTime = reserveHoldResponse.getsConfirmTime();
                    textViewMessage.setText(reserveHoldResponse.getsMessage());
                    textViewPay.setVisibility(View.GONE);
                    textViewReceiverCopy.setVisibility(View.VISIBLE);
                } else if (reserveHoldResponse.getStatus() == 405) {
                    dbHelper.deleteAllAgents();
                    dbHelper.deleteAllStandingBuses();
                    AppConstants.Preferences.setStringPreferences(getApplicationContext(), AppConstants.Keys.LOGIN_USERNAME, null);
                    AppConstants.Preferences.setStringPreferences(getApplicationContext(), AppConstants.Keys.LOGIN_PASSWORD, null);
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    // CLEAR_TOP removes any activities above an existing LoginActivity in the
                    // task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(Call<ReserveHoldResponse> call, Throwable t) {
                // A network or conversion failure shows the throwable's message and leaves the
                // booking unchanged.
                hideProgress();
                Toast.makeText(getApplicationContext(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sunmi devices print through the Sunmi helper; every other device through the built-in
     * printer, which must report paper, power and no running job first.
     */
    @OnClick(R.id.textViewReceiverCopy)
    void textViewReceiverCopy() {
        if (isSunmi) {
            printReceiverCopy();
            return;
        }
        // Unknown status codes fall to default and do nothing.
        switch (CurrentPrinterStatusEnum.fromCode(printer.getCurrentPrinterStatus())) {
            case PRINTER_STATUS_NO_PAPER:
                Toast.makeText(this, sNoPaper, Toast.LENGTH_SHORT).show();
                break;
            // Low power only warns the user, and printing still goes ahead.
            case PRINTER_STATUS_LOW_POWER:
                Toast.makeText(this, sLowPower, Toast.LENGTH_SHORT).show();
                printReceiverCopy();
                break;
            case PRINTER_STATUS_GET_FAILE:
                Toast.makeText(this, sGetFail, Toast.LENGTH_SHORT).show();
                break;
            case PRINTER_STATUS_NO_REACTION:
                Toast.makeText(this, sNoReaction, Toast.LENGTH_SHORT).show();
                break;
            case PRINTER_STATUS_OK:
                // When the status is OK, a job already running blocks printing first, and then the
                // voltage check must pass.
                if (printer.isPrinterOperation())
                    Toast.makeText(this, sIsPrinterOperation, Toast.LENGTH_SHORT).show();
                else if (printer.voltageCheck())
                    printReceiverCopy();
                else
                    Toast.makeText(this, sVoltageError, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    private void printReceiverCopy() {
        Toast.makeText(this, sPrinting, Toast.LENGTH_SHORT).show();
        // Mostly prints from the outbound ticket and the booking-level fields. Confirm-time data
        // such as the TRA id, TRA URL and confirm time appear only after confirmTicket has
        // succeeded.
        DuplicateTicket ticket = duplicateTicketDetails.getDuplicateTicket();
        // The bundled logo is the default, and a non-empty base64 app_logo from the intent
        // replaces it.
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.otapp_new_logo_print_new);
        if (!TextUtils.isEmpty(app_logo)) {
            byte[] decodedString = Base64.decode(app_logo, Base64.DEFAULT);
            logo = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        }
        // The second argument differs by printer: 1 for the Sunmi helper and 2 for the built-in
        // printer.
        if (isSunmi)
            sunmiPrintHelper.printBitmap(logo, 1);
        else
            printer.printBitmap(logo, 2);
        // A null or empty brand, slogan or bus name produces no line, because printLine skips it.
        printLine(brandName);
        printLine(slogan);
        printLine(ticket.getsBusName());
        printLine(booking_id + " : " + duplicateTicketDetails.getsBookingId());
        printJourney(ticket);
        // The return journey is printed under the same test that shows its card in onCreate.
        DuplicateTicket returnTicket = duplicateTicketDetails.getReturnDuplicateTicket();
        if (returnTicket != null && returnTicket.getsTicketId() != null) {
            printLine(returnTicket.getsBusName());
            printJourney(returnTicket);
        }
        // The total printed is the booking's final fare, not either journey's total.
        printLine(total_fare + " " + duplicateTicketDetails.getsFinalFare());
        printLine(Phone_No + " +" + duplicateTicketDetails.getsPhone());
        printLine(agent_name + " : " + agent.getsAgentName());
        printLine(agent_phone + " : +" + AgentPhoneNo);
        printLine(confirmed_time + " : " + sConfirmedTime);
        printLine(ticket.getsBusCompanyName());
        printLine(ticket.getsBusCompanyPhone());
        // The TRA heading and id lines print only when a TRA id is set.
        if (!TextUtils.isEmpty(duplicateTicketDetails.getsTRAID())) {
            printLine(tra_verification_id);
            printLine(duplicateTicketDetails.getsTRAID());
        }
        // The QR code holds the TRA URL when there is one, otherwise the booking id.
        String qrContent = TextUtils.isEmpty(traURL) ? duplicateTicketDetails.getsBookingId() : traURL;
        if (isSunmi) {
            sunmiPrintHelper.printQr(qrContent, 5, 2);
        } else {
            // On the built-in printer, the QR is drawn into a 384 by 145 bitmap by
            // AddIncomeActivity.encodeAsBitmap and printed as an image.
            printer.print32Bitmap(AddIncomeActivity.encodeAsBitmap(qrContent, 384, 145));
        }
        // The web URL from the intent ends the ticket, and without one the default end message
        // does.
        printLine(TextUtils.isEmpty(webUrl) ? print_end_message : webUrl);
        // This string is not empty, so printLine sends it and blank feed lines follow the content.
        printLine("\n\n");
        // Only the built-in printer gets an explicit end-line call.
        if (!isSunmi)
            printer.printEndLine();
    }

    /** Plate, route, travel date and each seat with its passenger, of one journey. */
    private void printJourney(DuplicateTicket journey) {
        // Each journey prints its own plate number, because outbound and return buses can differ.
        printLine(sBusNoL + " " + journey.getsPlateNo());
        // The route reads as "From/Boarding - To/Dropping", for example "A/X - B/Y".
        printLine(journey.getsFromStation() + "/" + journey.getsBoardingPoint() + " - " + journey.getsToStation() + "/" + journey.getsDropping());
        printLine(sTravelDate + " " + journey.getsTravelDateTime());
        printLine(Seat_Numbers + "-" + name + ": ");
        // One line per passenger, in list order, formatted as "seat - name".
        for (PrintDetails printDetails : journey.getPassengersArrayList()) {
            printLine(printDetails.getsSeatId() + " - " + printDetails.getsName());
        }
    }

    /**
     * Every printed line passes through here. Null or empty lines are dropped, so optional strings
     * need no checks at the call sites.
     */
    private void printLine(String sLine) {
        if (TextUtils.isEmpty(sLine))
            return;
        // The Sunmi path adds its own leading newline and passes 22 with false flags, while the
        // built-in printer gets the raw line.
        if (isSunmi)
            sunmiPrintHelper.printText("\n" + sLine, 22, false, false, 0);
        else
            printer.printText(sLine, 1, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any open progress dialog when the screen pauses, so it is not left open while a
        // request is still pending.
        AppConstants.closeProgressDialog();
    }

    private void showProgress() {
        // Avoids opening a second dialog when one is already showing.
        if (!AppConstants.isProgressDialogShowing())
            AppConstants.showProgressDialog(this);
    }

    private void hideProgress() {
        AppConstants.closeProgressDialog();
    }
}
