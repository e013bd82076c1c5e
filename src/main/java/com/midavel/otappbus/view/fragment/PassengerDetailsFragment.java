/*
 * Collects one passenger block per chosen seat plus a shared phone and email, books every seat in
 * a single request, then prints and shows the ticket. onCreateView reads the bus, search details,
 * ukey and selected seats from the arguments and fills the trip summary. It also shows only as
 * many of the six blocks as there are outbound seats. onBookTicket checks the form and asks for
 * the transaction password; bookTicket then builds one JSON leg per trip through getPassengers,
 * signs them and posts them. On success onTicketBooked prints each leg when the printer is ready
 * and replaces this screen with the ticket-details fragment.
 */
package com.midavel.otappbus.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.midavel.otappbus.R;
import com.midavel.otappbus.service.db.DBHelper;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.model.AccessRoles;
import com.midavel.otappbus.service.model.BookTicketResponse;
import com.midavel.otappbus.service.model.NormalTicketBooking;
import com.midavel.otappbus.service.model.PassengerBus;
import com.midavel.otappbus.service.model.PassengerDetails;
import com.midavel.otappbus.service.model.SearchBusDetails;
import com.midavel.otappbus.service.model.Seat;
import com.midavel.otappbus.service.model.Wallet;
import com.midavel.otappbus.service.repository.Async.Impl.OtappApiInstance;
import com.midavel.otappbus.service.repository.Async.Interface.OtappApiService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The booking flow's last form: one block per chosen seat (up to six), the contact phone and
 * email, then Book-Seat, the printed ticket and the booked-ticket summary.
 */
public class PassengerDetailsFragment extends Fragment {

    ImageView imageViewBack;
    ListView listViewPassengers;
    TextView textViewBookTicket, textViewScreenTitle, textViewDetails, textViewBus, textViewBusRoute, textViewReturnBusRoute, textViewReturnDetails, textViewReturnBus, textViewReturnTravelDate, textViewSeatDetails1, textViewSeatNo1, textViewReturnSeatNo1, textViewReturnSeatNo2, textViewReturnSeatNo3, textViewReturnSeatNo4, textViewReturnSeatNo5, textViewReturnSeatNo6, textViewSeatDetails2, textViewSeatNo2, textViewSeatDetails3, textViewSeatNo3, textViewSeatDetails4, textViewSeatNo4, textViewSeatDetails5, textViewSeatNo5, textViewSeatDetails6, textViewSeatNo6, textViewDate;
    Spinner spinnerCountryCode;
    EditText editTextPassengersPhoneNumber, editTextPassengersEmail, editTextPassengersName, editTextPassengersName1, editTextPassengersAge1, editTextPassportNumber1, editTextPassengersName2, editTextPassengersAge2, editTextPassportNumber2, editTextPassengersName3, editTextPassengersAge3, editTextPassportNumber3, editTextPassengersName4, editTextPassengersAge4, editTextPassportNumber4, editTextPassengersName5, editTextPassengersAge5, editTextPassportNumber5, editTextPassengersName6, editTextPassengersAge6, editTextPassportNumber6;
    LinearLayout linearLayoutReturn, linearLayoutPassenger1, linearLayoutPassenger2, linearLayoutPassenger3, linearLayoutPassenger4, linearLayoutPassenger5, linearLayoutPassenger6, linearLayoutPD;
    RadioGroup radioGroupGender1, radioGroupType1, radioGroupGender2, radioGroupType2, radioGroupGender3, radioGroupType3, radioGroupGender4, radioGroupType4, radioGroupGender5, radioGroupType5, radioGroupGender6, radioGroupType6;
    /**
     * Localized labels used for field errors, toasts, the trip summary and the printed ticket
     * lines.
     */
    String sValidTransactionPassword, sVoltageError, sIsPrinterOperation, sNoPaper, sLowPower, sNoReaction, sGetFail, sEnterTransctionPssword, onlyAlphabetsAllowed, loading, sEnterValidMobileNumber, sValidAge, sValidEmailId, sNoInternetConnection, sEnterPassengerName, enter_passenger_passport_number, sTicketNoL, booking_id, sTravelDate, sTravelTime, sReportingTime, sArrivalDateTime, agent_name, agent_phone, sBusNameL, Bus_No, single_fare, total_fare, from, to, boarding, dropping, boarding_point, dropping_point, departure_bus, return_bus, print_end_message, Number_of_passengers, Passenger_Details, Seat_Numbers, seat_no, seat_no_print, name, bus_company, company_phone, bus_amenities, company_address, company_tin, tra_verification_id, end_of_legal_receipt, sVia, and, please_try_again, enter_fare_error, oneway_seats, return_seats, enter_fare_between, sDateLabel, SINGLE, enter, RETURN, SEATS, Phone_No;

    /**
     * The agent's roles from the local database; they supply the agent id, name and wallets, and
     * feed the url key and api key.
     */
    private AccessRoles agent;
    private PassengerBus passengerBus;
    private SearchBusDetails searchBusDetails;
    /**
     * The ukey that holds the seats chosen on the previous screen; on a return trip it belongs to
     * the return leg, while the outbound ukey comes from searchBusDetails.getSingleUkey().
     */
    private String sKey;
    /**
     * Outbound seats; their count decides how many passenger blocks are shown, validated and sent.
     */
    private ArrayList<Seat> seats = new ArrayList<>();
    /**
     * Return-leg seats, empty on a one-way trip; return seat i is sent with the details typed in
     * block i, the same block as outbound seat i.
     */
    private ArrayList<Seat> returnSeats = new ArrayList<>();
    /**
     * Parallel arrays built in onCreateView, where index i is passenger block i; onBookTicket and
     * getPassengers index them by seat position, so they need onCreateView to have run.
     */
    private EditText[] editTextNames, editTextAges, editTextPassports;
    private RadioGroup[] radioGroupGenders, radioGroupTypes;
    private TicketPrinter ticketPrinter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_passenger_details, container, false);
        ButterKnife.bind(this, view);
        DBHelper dbHelper = new DBHelper(getActivity());
        agent = dbHelper.getAllAccessRoles();
        passengerBus = getArguments().getParcelable(AppConstants.IntentKeys.BUS);
        searchBusDetails = getArguments().getParcelable(AppConstants.IntentKeys.SEARCH_BUS);
        sKey = getArguments().getString(AppConstants.IntentKeys.KEY);
        // The argument map holds the seats picked on the screen just before this one, which is the
        // return leg when the trip is a return.
        HashMap<String, Seat> hashMapSelectedSeats = (HashMap<String, Seat>) getArguments().getSerializable(AppConstants.IntentKeys.SELECTED_SEAT);
        // On a return trip these arguments are the return leg; the outbound leg waits in searchBusDetails.
        if (searchBusDetails.isReturn()) {
            seats = searchBusDetails.getHashMapSingleSelectedSeats();
            // HashMap values come in hash order, not the order the seats were tapped, so block i
            // follows that order.
            returnSeats.addAll(hashMapSelectedSeats.values());
        } else {
            seats.addAll(hashMapSelectedSeats.values());
        }
        textViewScreenTitle.setText(Passenger_Details);
        imageViewBack.setVisibility(View.VISIBLE);
        // The top summary always shows the outbound bus: on a return trip that is the bus stored
        // in searchBusDetails, otherwise it is the argument bus.
        PassengerBus bus = searchBusDetails.isReturn() ? searchBusDetails.getPassengerBus() : passengerBus;
        textViewBus.setText(bus.getsBusName());
        textViewBusRoute.setText(searchBusDetails.getsFrom() + " - " + searchBusDetails.getsTo());
        textViewDetails.setText(boarding_point + " : " + searchBusDetails.getsBoarding() + "\n" + dropping_point + " : " + searchBusDetails.getsDropping());
        textViewDate.setText(searchBusDetails.getsDate());
        linearLayoutReturn.setVisibility(searchBusDetails.isReturn() ? View.VISIBLE : View.GONE);
        if (searchBusDetails.isReturn()) {
            // Here the argument bus is the return bus, so it fills the return summary.
            textViewReturnBus.setText(passengerBus.getsBusName());
            textViewReturnBusRoute.setText(searchBusDetails.getsReturnFrom() + " - " + searchBusDetails.getsReturnTo());
            textViewReturnDetails.setText(boarding_point + " : " + searchBusDetails.getsReturnBoarding() + "\n" + dropping_point + " : " + searchBusDetails.getsReturnDropping());
            textViewReturnTravelDate.setText(searchBusDetails.getsReturnDate());
        }
        spinnerCountryCode.setAdapter(BookingHelper.getCountryCodeAdapter(getActivity(), dbHelper));
        // The printer gets its error messages up front so it can report voltage, paper, power or
        // response failures on its own.
        ticketPrinter = new TicketPrinter(getActivity(), sVoltageError, sIsPrinterOperation, sNoPaper, sLowPower, sNoReaction, sGetFail);

        LinearLayout[] linearLayoutPassengers = {linearLayoutPassenger1, linearLayoutPassenger2, linearLayoutPassenger3, linearLayoutPassenger4, linearLayoutPassenger5, linearLayoutPassenger6};
        TextView[] textViewSeatNos = {textViewSeatNo1, textViewSeatNo2, textViewSeatNo3, textViewSeatNo4, textViewSeatNo5, textViewSeatNo6};
        TextView[] textViewReturnSeatNos = {textViewReturnSeatNo1, textViewReturnSeatNo2, textViewReturnSeatNo3, textViewReturnSeatNo4, textViewReturnSeatNo5, textViewReturnSeatNo6};
        editTextNames = new EditText[]{editTextPassengersName1, editTextPassengersName2, editTextPassengersName3, editTextPassengersName4, editTextPassengersName5, editTextPassengersName6};
        editTextAges = new EditText[]{editTextPassengersAge1, editTextPassengersAge2, editTextPassengersAge3, editTextPassengersAge4, editTextPassengersAge5, editTextPassengersAge6};
        editTextPassports = new EditText[]{editTextPassportNumber1, editTextPassportNumber2, editTextPassportNumber3, editTextPassportNumber4, editTextPassportNumber5, editTextPassportNumber6};
        radioGroupGenders = new RadioGroup[]{radioGroupGender1, radioGroupGender2, radioGroupGender3, radioGroupGender4, radioGroupGender5, radioGroupGender6};
        radioGroupTypes = new RadioGroup[]{radioGroupType1, radioGroupType2, radioGroupType3, radioGroupType4, radioGroupType5, radioGroupType6};
        // With 2 outbound seats, blocks 1 and 2 are visible and blocks 3 to 6 are gone; return
        // seat labels are written into the same index as their block.
        for (int i = 0; i < linearLayoutPassengers.length; i++) {
            linearLayoutPassengers[i].setVisibility(i < seats.size() ? View.VISIBLE : View.GONE);
            if (i < seats.size()) {
                textViewSeatNos[i].setText(seat_no + " " + seats.get(i).getsSeatNo());
            }
            if (i < returnSeats.size()) {
                textViewReturnSeatNos[i].setText(seat_no + " " + returnSeats.get(i).getsSeatNo());
            }
        }
        return view;
    }

    void onBack() {
        getFragmentManager().popBackStack();
    }

    /**
     * Checks the visible blocks in order and stops at the first empty name or age, marking that
     * field; then it checks phone, email and connectivity before asking for the password.
     */
    void onBookTicket() {
        for (int i = 0; i < seats.size(); i++) {
            if (editTextNames[i].getText().toString().trim().equals("")) {
                editTextNames[i].setError(sEnterPassengerName);
                return;
            }
            if (editTextAges[i].getText().toString().trim().equals("")) {
                editTextAges[i].setError(sValidAge);
                return;
            }
        }
        final String sPhone = editTextPassengersPhoneNumber.getText().toString().trim();
        // At least 9 characters after trimming; an 8-character number is rejected. The country
        // code is added only later.
        if (sPhone.length() < 9) {
            editTextPassengersPhoneNumber.setError(sEnterValidMobileNumber);
            return;
        }
        final String sEmail = editTextPassengersEmail.getText().toString().trim();
        // An empty email is allowed; any other value must match Android's email pattern.
        if (!sEmail.equals("") && !Patterns.EMAIL_ADDRESS.matcher(sEmail).matches()) {
            editTextPassengersEmail.setError(sValidEmailId);
            return;
        }
        if (!AppConstants.isConnected(getActivity())) {
            Toast.makeText(getActivity(), sNoInternetConnection, Toast.LENGTH_SHORT).show();
            return;
        }
        // One AuthKey is read and captured so that the password dialog, the url key, the api key
        // and the request all use the same value.
        final int AuthKey = AppConstants.getAuthKey();
        BookingHelper.askTransactionPassword(getActivity(), AuthKey, sEnterTransctionPssword, sValidTransactionPassword, new BookingHelper.OnTransactionPassword() {
            @Override
            public void onTransactionPassword(String sTranPass) {
                try {
                    // The country code loses its '+' and is joined to the phone, so '+44' and
                    // '7123456789' give '447123456789'.
                    bookTicket(AuthKey, sTranPass, spinnerCountryCode.getSelectedItem().toString().replace("+", "") + sPhone, sEmail);
                } catch (JSONException e) {
                    // A JSON build failure is shown as a toast and no request is sent.
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * One leg of the booking: the held seats under their ukey, with the passenger typed in each
     * seat's block.
     */
    private String getPassengers(PassengerBus bus, String sUKey, String sFromId, String sToId, String sDate, String sBoarding, String sDropping, ArrayList<Seat> legSeats) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < legSeats.size(); i++) {
            Seat seat = legSeats.get(i);
            // The checked radio buttons of block i are looked up by id, and their visible text is
            // sent as gender and category.
            RadioButton gender = radioGroupGenders[i].findViewById(radioGroupGenders[i].getCheckedRadioButtonId());
            RadioButton type = radioGroupTypes[i].findViewById(radioGroupTypes[i].getCheckedRadioButtonId());
            // An edited fare of "0" means no override: edited "0" with fare "25000" sends "25000",
            // while edited "20000" sends "20000".
            jsonArray.put(new JSONObject()
                    .put("name", editTextNames[i].getText().toString().trim())
                    .put("gender", gender.getText().toString())
                    .put("category", type.getText().toString())
                    .put("passport", editTextPassports[i].getText().toString().trim())
                    .put("age", editTextAges[i].getText().toString().trim())
                    .put("seat_id", seat.getsSeatNo())
                    .put("fare", seat.getsEditedFare().equals("0") ? seat.getsFare() : seat.getsEditedFare()));
        }
        // The leg is returned as a string, so it can be posted as a form value and also joined
        // into the api key input.
        return new JSONObject().put("ukey", sUKey).put("sub_id", bus.getsSubId()).put("tdi_id", bus.getsTdiId())
                .put("lb_id", bus.getsLbId()).put("pbi_id", bus.getsPbiId()).put("asi_id", bus.getsAsiId())
                .put("apbi_id", bus.getsApbiId()).put("from_id", sFromId).put("to_id", sToId).put("trvl_dt", sDate)
                .put("boarding", sBoarding).put("dropping", sDropping).put("list", jsonArray).toString();
    }

    /**
     * On a return trip the outbound leg uses the bus, ukey, station ids, date and points stored in
     * searchBusDetails, and the return leg uses this screen's bus and sKey. A one-way trip sends
     * an empty return string.
     */
    private void bookTicket(int AuthKey, String sTranPass, String sPhone, String sEmail) throws JSONException {
        String sPassengers, sReturnPassengers = "";
        if (searchBusDetails.isReturn()) {
            sPassengers = getPassengers(searchBusDetails.getPassengerBus(), searchBusDetails.getSingleUkey(), searchBusDetails.getsFromId(), searchBusDetails.getsToId(), searchBusDetails.getsDate(), searchBusDetails.getsBoarding(), searchBusDetails.getsDropping(), seats);
            sReturnPassengers = getPassengers(passengerBus, sKey, searchBusDetails.getsReturnFromId(), searchBusDetails.getsReturnToId(), searchBusDetails.getsReturnDate(), searchBusDetails.getsReturnBoarding(), searchBusDetails.getsReturnDropping(), returnSeats);
        } else {
            sPassengers = getPassengers(passengerBus, sKey, searchBusDetails.getsFromId(), searchBusDetails.getsToId(), searchBusDetails.getsDate(), searchBusDetails.getsBoarding(), searchBusDetails.getsDropping(), seats);
        }
        String sPayCode = "";
        // Pays from the first wallet whose active flag is "1"; when none is active, sPayCode stays
        // empty and is still sent.
        for (Wallet wallet : agent.getWalletArrayList()) {
            if ("1".equals(wallet.getsIsActive())) {
                sPayCode = wallet.getsPayCode();
                break;
            }
        }
        // The api key input joins both legs, the phone, email, currency and pay code in this exact
        // order, matching the values passed to bookTicket below.
        String sApiKey = BookingHelper.getApiKey(getActivity(), agent, AuthKey, sPassengers + sReturnPassengers + sPhone + sEmail + searchBusDetails.getsCurrencyId() + sPayCode);
        AppConstants.showProgressDialog(getActivity());
        Call<BookTicketResponse> call = OtappApiInstance.getRetrofitInstance().create(OtappApiService.class).bookTicket(BookingHelper.getUrlKey(agent, AuthKey), AppConstants.Status.OWNER_ID, agent.getsAgentId(), String.valueOf(AuthKey), AppConstants.getIMEI(getActivity()), BookingHelper.LATITUDE, BookingHelper.LONGITUDE, AppConstants.getLocalIpAddress(), AppConstants.Status.APP_VERSION_API, sTranPass, AppConstants.Status.FROM, sPassengers, sReturnPassengers, sPhone, sEmail, searchBusDetails.getsCurrencyId(), sPayCode, sApiKey, AppConstants.Status.LANGUAGE, AppConstants.Status.PLATFORM, "");
        call.enqueue(new Callback<BookTicketResponse>() {
            @Override
            public void onResponse(Call<BookTicketResponse> call, Response<BookTicketResponse> response) {
                // The dialog is closed before branching, so every response outcome dismisses it.
                AppConstants.closeProgressDialog();
                BookTicketResponse bookTicketResponse = response.body();
                if (bookTicketResponse == null) {
                    Toast.makeText(getActivity(), please_try_again, Toast.LENGTH_SHORT).show();
                } else if (bookTicketResponse.getStatus() == AppConstants.Status.SUCCESS) {
                    onTicketBooked(bookTicketResponse);
                } else if (bookTicketResponse.getStatus() == 405) {
                    BookingHelper.logout(getActivity(), bookTicketResponse.getsMessage());
                } else {
                    Toast.makeText(getActivity(), bookTicketResponse.getsMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BookTicketResponse> call, Throwable t) {
                // A transport failure shows the retry text followed by the exception message.
                AppConstants.closeProgressDialog();
                Toast.makeText(getActivity(), please_try_again + " " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Printing comes first, then the ticket-details fragment gets the response, bus and search
     * details. Because replace is committed without addToBackStack, Back does not return to this
     * form.
     */
    private void onTicketBooked(BookTicketResponse bookTicketResponse) {
        printTicket(bookTicketResponse);
        Bundle bundle = new Bundle();
        bundle.putParcelable(AppConstants.IntentKeys.TICKET_DETAILS, bookTicketResponse);
        bundle.putParcelable(AppConstants.IntentKeys.BUS, passengerBus);
        bundle.putParcelable(AppConstants.IntentKeys.SEARCH_BUS, searchBusDetails);
        PassengerTicketDetailsFragment passengerTicketDetailsFragment = new PassengerTicketDetailsFragment();
        passengerTicketDetailsFragment.setArguments(bundle);
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameLayout, passengerTicketDetailsFragment)
                .commit();
    }

    /**
     * When the printer is not ready nothing is printed, but onTicketBooked still moves on to the
     * ticket-details screen.
     */
    private void printTicket(BookTicketResponse response) {
        if (!ticketPrinter.isReady()) {
            return;
        }
        printLeg(departure_bus, response, response.getTicketDetails());
        // The return leg is printed only when the response carries return ticket details.
        if (response.getReturnTicketDetails() != null) {
            printLeg(return_bus, response, response.getReturnTicketDetails());
        }
    }

    /**
     * Prints one leg's receipt in a fixed order: brand, slogan and leg label, then booking and bus
     * data, passengers, fare, agent and company. printEnd closes the leg with the end message.
     */
    private void printLeg(String sLeg, BookTicketResponse response, NormalTicketBooking ticket) {
        ticketPrinter.printLine(ticket.getBrand_name());
        ticketPrinter.printLine(ticket.getSlogan());
        ticketPrinter.printLine(sLeg);
        ticketPrinter.printLine(booking_id + " : " + ticket.getsTicketId());
        ticketPrinter.printLine(sBusNameL + " " + ticket.getsBusName());
        ticketPrinter.printLine(Bus_No + " " + ticket.getsPlateNo());
        ticketPrinter.printLine(from + " " + ticket.getsFrom() + " / " + ticket.getsBoardingPoint());
        ticketPrinter.printLine(to + " " + ticket.getsTo() + " / " + ticket.getsDroppingPoint());
        ticketPrinter.printLine(sTravelDate + " " + ticket.getsTravelDateTime());
        ticketPrinter.printLine(sReportingTime + " " + ticket.getsReportingTime());
        ticketPrinter.printLine(Seat_Numbers + "-" + name + ": ");
        // One line per passenger in the form "seat - name", in the order the response lists them.
        for (PassengerDetails passengerDetails : ticket.getPassengerDetailsArrayList()) {
            ticketPrinter.printLine(passengerDetails.getsSeatId() + " - " + passengerDetails.getsName());
        }
        ticketPrinter.printLine(total_fare + " " + ticket.getsTotalFare());
        ticketPrinter.printLine(agent_name + " : " + agent.getsAgentName());
        ticketPrinter.printLine(agent_phone + " : " + response.getAgent_phone());
        ticketPrinter.printLine(bus_company + " : " + ticket.getsBusCompanyName());
        ticketPrinter.printLine(company_phone + " : " + ticket.getsBusCompanyPhone());
        ticketPrinter.printLine(company_tin + " : " + ticket.getsBusOwnerTin());
        // The verification line is added only when the response's TRA id is not empty.
        if (!TextUtils.isEmpty(response.getsTRAID())) {
            ticketPrinter.printLine(tra_verification_id + " " + response.getsTRAID());
        }
        ticketPrinter.printEnd(print_end_message);
    }
}
