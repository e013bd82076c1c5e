/*
 * Lets a conductor pick a physical bus, load its sub-routes and sell standing tickets for either a
 * listed sub-route or a typed from/to pair. Selecting a bus calls getRoutes, which fills routes
 * and the sub-route list; onSubmit, the small getters and printTicket all read those two fields.
 * Online, onSubmit asks for a transaction password and calls the en-route ticket API; offline, it
 * stores the ticket locally. After a successful sale a ticket is printed if the printer is ready,
 * and the form is cleared. The unsynced-ticket card is refreshed on open and after each offline
 * sale.
 */
package com.midavel.otappbus.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.midavel.otappbus.databinding.LayoutFragmentStandingPassengerBinding;
import com.midavel.otappbus.service.db.DBHelper;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.model.AccessRoles;
import com.midavel.otappbus.service.model.Agent;
import com.midavel.otappbus.service.model.DefineSubRoute;
import com.midavel.otappbus.service.model.EnRouteBus;
import com.midavel.otappbus.service.model.GetEnRouteBusResponse;
import com.midavel.otappbus.service.model.NewPhysicalBus;
import com.midavel.otappbus.service.model.Routes;
import com.midavel.otappbus.service.model.Ticket;
import com.midavel.otappbus.service.model.TicketResponse;
import com.midavel.otappbus.service.model.Wallet;
import com.midavel.otappbus.service.repository.Async.Impl.OtappApiInstance;
import com.midavel.otappbus.service.repository.Async.Interface.OtappApiService;
import com.midavel.otappbus.view.adapter.RouteAdapter;
import com.midavel.otappbus.viewmodel.StandingPassengerViewModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The en-route tab: a conductor sells standing tickets on a running bus. While offline the ticket
 * is kept in the Tickets table as not synced.
 */
public class StandingPassengerFragment extends Fragment {

    CardView cardViewErrorStanding, cardViewNotSync, cardViewErrorStandingBus, cardViewDefinedRoute, cardViewUnDefinedRoute;
    Spinner spinnerBus, spinnerCountryCode;
    LinearLayout linearLayoutStanding, linearLayoutRoute, LinearLayoutStandingDetails, linearLayoutUnDefinedRoute;
    RadioGroup radioGroup;
    RadioButton radioButtonDefined, radioButtonUndefined;
    TextView textViewRetry, textViewNotSynced, textViewDate, texyViewError, textViewDefinedLabel, textViewTicketCount;
    ImageView imageViewErrorStanding;
    CheckBox checkBoxUndefinedRoute;
    ListView listViewRoute, listViewPassengers;
    AutoCompleteTextView actPhysicalBusName, actFrom, actTo;
    EditText editTextCount, editTextName, editTextFare, editTextMobile;
    Button buttonSubmit, buttonCancel;
    ScrollView scrollView;
    String sLoading, sNoInternet, InvalidTransactionPassword, TicketBookedSuccessfully, Standing_Tickets_are_not_synced, Standing_Ticket_is_not_synced, sValidTransactionPassword, sVoltageError, sIsPrinterOperation, sNoPaper, sLowPower, sNoReaction, sGetFail, onlyAlphabetsAllowed, loading, single_fare, total_fare, Passenger_Details, Phone_No, from, to, sInvalidTo, sInvalidFrom, sInvalidFare, sInvalidCount, sInvalidMobile, sInvalidDate, sPrinting, sCargoBusName, sCargoBusNo, booking_id, sTicketNoL, sJourneyRoute, sTravelDate, sDepartureTimeLabel, sNumbeOfCargo, sPaidAmountLabel, Number_of_cargo, Paid_amount, Sender_details, Sender_name, Total_Seats_Amount, Total_Cargo_Amount, Grand_Total_Amount, Booking_date, cargo, Sender_Phone_No, Receiver_Phone_No, cargo_name, cargo_weight, agent_name, agent_phone, print_end_message, Number_of_passengers, Seat_Numbers, tra_verification_id, name, company_address, company_tin, bus_company, company_phone, ticketSynchSuccessfully, syncTicketPleaseWait;

    private DBHelper dbHelper;
    /**
     * Access roles of the stored agent; its id, wallets and date-change flag are used throughout a
     * sale.
     */
    private AccessRoles agent;
    private StandingPassengerViewModel standingPassengerViewModel;
    private NewPhysicalBus physicalBus;
    /**
     * Trip of the selected bus, set by getRoutes; onSubmit refuses any sale while it is null.
     */
    private Routes routes;
    /**
     * Sub-routes shown in listViewRoute; OnItemSelected indexes into this list by the tapped
     * position.
     */
    private ArrayList<DefineSubRoute> defineSubRouteArrayList = new ArrayList<>();
    /**
     * The chosen listed sub-route; reset to null whenever a new list is shown.
     */
    private DefineSubRoute subRoute;
    /**
     * Travel date sent with the ticket; it starts as today and changes only through onSelectDate.
     */
    private String sDate;
    private TicketPrinter ticketPrinter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The data-binding layout hosts the view model, and ButterKnife then binds the same root
        // view.
        LayoutFragmentStandingPassengerBinding binding = LayoutFragmentStandingPassengerBinding.inflate(inflater, container, false);
        standingPassengerViewModel = new StandingPassengerViewModel();
        standingPassengerViewModel.setContext(getActivity());
        binding.setViewModel(standingPassengerViewModel);
        View view = binding.getRoot();
        ButterKnife.bind(this, view);
        dbHelper = new DBHelper(getActivity());
        ticketPrinter = new TicketPrinter(getActivity(), sVoltageError, sIsPrinterOperation, sNoPaper, sLowPower, sNoReaction, sGetFail);
        // The stored agent is read twice: its access roles for requests, and its full info for the
        // bus list.
        agent = dbHelper.getAllAccessRoles();
        Agent agentInfo = dbHelper.getAgentInfo();
        spinnerCountryCode.setAdapter(BookingHelper.getCountryCodeAdapter(getActivity(), dbHelper));
        // Shows today's date in textViewDate and keeps the returned string as sDate.
        sDate = BookingHelper.showDate(textViewDate, Calendar.getInstance());
        cardViewUnDefinedRoute.setVisibility(View.GONE);
        ArrayList<NewPhysicalBus> physicalBuses = agentInfo.getPhysicalBusesArrayList();
        // With no buses, the sale form is hidden and an error card is shown; the spinner then gets
        // no adapter, so no bus is ever selected.
        if (physicalBuses == null || physicalBuses.size() == 0) {
            linearLayoutStanding.setVisibility(View.GONE);
            cardViewErrorStandingBus.setVisibility(View.VISIBLE);
        } else {
            spinnerBus.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, physicalBuses));
        }
        // A Spinner also reports its initial item, so routes load for the first bus as soon as the
        // screen opens.
        spinnerBus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                physicalBus = (NewPhysicalBus) parent.getItemAtPosition(position);
                getRoutes();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        showNotSynced();
        return view;
    }

    void showNotSynced() {
        // A count of 1 shows "1 " plus the singular message and 3 uses the plural one; the card
        // hides at 0.
        int nCount = dbHelper.getNotSyncedTicketsCount();
        cardViewNotSync.setVisibility(nCount > 0 ? View.VISIBLE : View.GONE);
        textViewNotSynced.setText(nCount + " " + (nCount == 1 ? Standing_Ticket_is_not_synced : Standing_Tickets_are_not_synced));
    }

    private void showError(String sMessage) {
        cardViewErrorStanding.setVisibility(View.VISIBLE);
        texyViewError.setText(sMessage);
    }

    /**
     * Online the bus's trip comes from Get-Enroute and is kept in StandingBuses; offline the kept
     * trip is used.
     */
    private void getRoutes() {
        // Offline, the trip saved by the last online load is reused; if it has no sub-routes, the
        // no-internet error is shown instead.
        if (!AppConstants.isConnected(getActivity())) {
            routes = dbHelper.getAllStandingBuses();
            if (routes.getSubRoutesArrayList() == null) {
                showError(sNoInternet);
                return;
            }
            // The kept list is serialised and parsed back as an ArrayList of DefineSubRoute, so
            // the adapter receives that exact type.
            showRoutes(new Gson().<ArrayList<DefineSubRoute>>fromJson(new Gson().toJson(routes.getSubRoutesArrayList()), new TypeToken<ArrayList<DefineSubRoute>>() {
            }.getType()));
            return;
        }
        // One AuthKey is used for both the URL key and the API key of this request; the API key
        // covers the physical bus id.
        int AuthKey = AppConstants.getAuthKey();
        AppConstants.showProgressDialog(getActivity());
        Call<GetEnRouteBusResponse> call = OtappApiInstance.getRetrofitInstance().create(OtappApiService.class).getEnroute(BookingHelper.getUrlKey(agent, AuthKey), AppConstants.Status.OWNER_ID, agent.getsAgentId(), String.valueOf(AuthKey), AppConstants.getIMEI(getActivity()), BookingHelper.LATITUDE, BookingHelper.LONGITUDE, AppConstants.getLocalIpAddress(), BookingHelper.getApiKey(getActivity(), agent, AuthKey, physicalBus.getsPbId()), AppConstants.Status.APP_VERSION_API, AppConstants.Status.PLATFORM, AppConstants.Status.FROM, physicalBus.getsPbId(), AppConstants.Status.LANGUAGE);
        call.enqueue(new Callback<GetEnRouteBusResponse>() {
            @Override
            public void onResponse(Call<GetEnRouteBusResponse> call, Response<GetEnRouteBusResponse> response) {
                // Closed first so no branch below leaves the dialog open.
                AppConstants.closeProgressDialog();
                GetEnRouteBusResponse body = response.body();
                if (body == null) {
                    showError("Error " + response.code());
                    return;
                }
                // Only the first en-route bus is used, and the table is emptied before it is
                // stored, so this path leaves at most one trip there.
                if (body.getStatus() == AppConstants.Status.SUCCESS && body.getEnRouteBuses().size() > 0) {
                    EnRouteBus enRouteBus = body.getEnRouteBuses().get(0);
                    dbHelper.deleteAllStandingBuses();
                    try {
                        // The bus is stored as JSON with a status field added; routes is then read
                        // back from the table, so online and offline sales use the same stored
                        // shape.
                        dbHelper.addStandingBus(new JSONObject(new Gson().toJson(enRouteBus)).put("status", AppConstants.Status.SUCCESS));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    routes = dbHelper.getAllStandingBuses();
                    showRoutes(enRouteBus.getDefineSubRoutesArrayList());
                } else if (body.getStatus() == 405) {
                    BookingHelper.logout(getActivity(), body.getsMessage());
                } else {
                    showError(body.getsMessage());
                }
            }

            @Override
            public void onFailure(Call<GetEnRouteBusResponse> call, Throwable t) {
                AppConstants.closeProgressDialog();
                showError("Error " + t.getMessage());
            }
        });
    }

    private void showRoutes(ArrayList<DefineSubRoute> arrayList) {
        // Hides any earlier error and drops the previous choice, since positions in the new list
        // refer to different sub-routes.
        cardViewErrorStanding.setVisibility(View.GONE);
        defineSubRouteArrayList = arrayList;
        subRoute = null;
        listViewRoute.setAdapter(new RouteAdapter(getActivity(), defineSubRouteArrayList));
    }

    void OnItemSelected(int position) {
        // Takes the tapped sub-route and prefills the fare from its first fare entry; the
        // conductor may still edit that fare.
        subRoute = defineSubRouteArrayList.get(position);
        textViewDefinedLabel.setText(subRoute.getsFromStation() + " - " + subRoute.getsToStation());
        editTextFare.setText(subRoute.getFaresArrayList().get(0).getsFare());
    }

    void onCheckChanged(CompoundButton buttonView, boolean isChecked) {
        // The checkbox swaps the two route cards; its state also decides what getFrom, getTo and
        // getSubId return.
        cardViewUnDefinedRoute.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        cardViewDefinedRoute.setVisibility(isChecked ? View.GONE : View.VISIBLE);
    }

    void onRetry() {
        // Retry does nothing until a bus has been chosen.
        if (physicalBus != null) {
            getRoutes();
        }
    }

    void onSelectDate() {
        // Date changes are blocked unless the agent's flag is exactly "1"; a null flag also blocks
        // them.
        if (!"1".equals(agent.getsIsAllowedChangeEnRouteDate())) {
            return;
        }
        BookingHelper.pickDate(getActivity(), textViewDate, new BookingHelper.OnDate() {
            @Override
            public void onDate(String sDate) {
                // Qualified because the callback parameter has the same name as the field.
                StandingPassengerFragment.this.sDate = sDate;
            }
        });
    }

    void onCancel() {
        // Clears only the typed fields; the chosen sub-route and date stay for the next sale.
        editTextCount.setText("");
        editTextName.setText("");
        editTextFare.setText("");
        editTextMobile.setText("");
        actFrom.setText("");
        actTo.setText("");
    }

    void onSubmit() {
        // The checks run in order and stop at the first failure, marking that field with an error.
        boolean isUndefined = checkBoxUndefinedRoute.isChecked();
        // A listed sale needs a tapped sub-route; an undefined one only needs a loaded trip.
        if (routes == null || (!isUndefined && subRoute == null)) {
            Toast.makeText(getActivity(), sInvalidFrom, Toast.LENGTH_SHORT).show();
            return;
        }
        if (isUndefined && actFrom.getText().toString().trim().equals("")) {
            actFrom.setError(sInvalidFrom);
            return;
        }
        if (isUndefined && actTo.getText().toString().trim().equals("")) {
            actTo.setError(sInvalidTo);
            return;
        }
        String sCount = editTextCount.getText().toString().trim();
        // A count below 1, e.g. "0", is refused; the parsed count later sets the number of
        // passenger entries and the printed total.
        if (sCount.equals("") || Integer.parseInt(sCount) < 1) {
            editTextCount.setError(sInvalidCount);
            return;
        }
        if (editTextFare.getText().toString().trim().equals("")) {
            editTextFare.setError(sInvalidFare);
            return;
        }
        if (editTextMobile.getText().toString().trim().equals("")) {
            editTextMobile.setError(sInvalidMobile);
            return;
        }
        // Declared final because the password callback uses it after this method returns.
        final int AuthKey = AppConstants.getAuthKey();
        // Offline sales skip the transaction password and go straight to local storage.
        if (!AppConstants.isConnected(getActivity())) {
            saveOffline(AuthKey);
            return;
        }
        // The same message string is passed in both message positions.
        BookingHelper.askTransactionPassword(getActivity(), AuthKey, sValidTransactionPassword, sValidTransactionPassword, new BookingHelper.OnTransactionPassword() {
            @Override
            public void onTransactionPassword(String sTranPass) {
                saveOnline(AuthKey, sTranPass);
            }
        });
    }

    /**
     * One entry per passenger of the count, all under the typed name.
     */
    private String getPassengers() {
        JSONArray jsonArray = new JSONArray();
        int nCount = Integer.parseInt(editTextCount.getText().toString().trim());
        try {
            for (int i = 0; i < nCount; i++) {
                // Each entry repeats the typed name with empty seat, passport, gender and type, so
                // a count of 3 gives three identical objects.
                jsonArray.put(new JSONObject().put("name", editTextName.getText().toString().trim()).put("seat_no", "").put("passport", "").put("gender", "").put("type", ""));
            }
        } catch (JSONException e) {
            // On an exception, the array built so far is returned.
            e.printStackTrace();
        }
        return jsonArray.toString();
    }

    private String getFrom() {
        // Undefined sales use the typed stations, listed ones the sub-route's; onSubmit's check
        // means subRoute is set whenever the box is unchecked.
        return checkBoxUndefinedRoute.isChecked() ? actFrom.getText().toString().trim() : subRoute.getsFromStation();
    }

    private String getTo() {
        return checkBoxUndefinedRoute.isChecked() ? actTo.getText().toString().trim() : subRoute.getsToStation();
    }

    private String getSubId() {
        // Undefined sales send an empty sub-route id.
        return checkBoxUndefinedRoute.isChecked() ? "" : subRoute.getsSubRouteId();
    }

    private String getMobile() {
        // The country code loses its plus sign and is joined to the number, e.g. "+255" and
        // "712345678" give "255712345678"; printTicket puts the plus back.
        return spinnerCountryCode.getSelectedItem().toString().replace("+", "") + editTextMobile.getText().toString().trim();
    }

    private String getCurrencyId() {
        // Uses the trip's first currency; a trip with no currency throws here.
        return routes.getAvailableCurrencyArrayList().get(0).getsCurrencyId();
    }

    private void saveOnline(int AuthKey, String sTranPass) {
        String sPayCode = "";
        // The first wallet flagged "1" for standing sales supplies the pay code; if none is
        // flagged, an empty code is sent.
        for (Wallet wallet : agent.getWalletArrayList()) {
            if ("1".equals(wallet.getsIsStandingActive())) {
                sPayCode = wallet.getsPayCode();
                break;
            }
        }
        final String sFare = editTextFare.getText().toString().trim();
        String sPassengers = getPassengers();
        // The API key covers these request fields joined in this order; the call below sends the
        // same values as separate parameters.
        String sApiKey = BookingHelper.getApiKey(getActivity(), agent, AuthKey, routes.getsLbId() + routes.getsPbiId() + routes.getsColnPoint() + getCurrencyId() + getSubId() + sFare + getMobile() + sDate + sPassengers + getFrom() + getTo() + routes.getsRouteStartDate());
        AppConstants.showProgressDialog(getActivity());
        Call<TicketResponse> call = OtappApiInstance.getRetrofitInstance().create(OtappApiService.class).saveEnRouteTicket(BookingHelper.getUrlKey(agent, AuthKey), AppConstants.Status.OWNER_ID, agent.getsAgentId(), String.valueOf(AuthKey), AppConstants.getIMEI(getActivity()), BookingHelper.LATITUDE, BookingHelper.LONGITUDE, AppConstants.getLocalIpAddress(), sApiKey, AppConstants.Status.APP_VERSION_API, AppConstants.Status.FROM, routes.getsLbId(), routes.getsPbiId(), routes.getsColnPoint(), getCurrencyId(), getSubId(), sFare, getMobile(), sDate, sPassengers, getFrom(), getTo(), routes.getsRouteStartDate(), sTranPass, sPayCode, AppConstants.Status.PLATFORM, AppConstants.Status.LANGUAGE, "");
        call.enqueue(new Callback<TicketResponse>() {
            @Override
            public void onResponse(Call<TicketResponse> call, Response<TicketResponse> response) {
                AppConstants.closeProgressDialog();
                TicketResponse ticketResponse = response.body();
                if (ticketResponse == null) {
                    Toast.makeText(getActivity(), "Error " + response.code(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // On success the view model is told, then the ticket is printed with the server
                // booking id and TRA id. The form is cleared last because printTicket reads the
                // count and fare fields.
                if (ticketResponse.getStatus() == AppConstants.Status.SUCCESS) {
                    standingPassengerViewModel.onSuccess();
                    printTicket(ticketResponse.getsBookingId(), ticketResponse.getsTRAID());
                    onCancel();
                } else if (ticketResponse.getStatus() == 405) {
                    BookingHelper.logout(getActivity(), ticketResponse.getsMessage());
                } else {
                    Toast.makeText(getActivity(), ticketResponse.getsMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<TicketResponse> call, Throwable t) {
                AppConstants.closeProgressDialog();
                Toast.makeText(getActivity(), "Error " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Kept with TicketStatus NOT_SYNCED, its own ticket number and local hash, for a later sync.
     */
    private void saveOffline(int AuthKey) {
        // The ticket number and local hash are made here and both go into the API key, so the
        // stored ticket carries a key matching its own values.
        String sTicketNo = AppConstants.getRandomNumber(10);
        String sLocalHash = AppConstants.getRandomString(32);
        // Creation time in the server date-time format; it goes into both the key and the stored
        // ticket.
        String sCreated = new SimpleDateFormat(AppConstants.Formats.USER_DATE_TIME_FORMAT_SERVER).format(new Date());
        String sFare = editTextFare.getText().toString().trim();
        String sPassengers = getPassengers();
        String sApiKey = BookingHelper.getApiKey(getActivity(), agent, AuthKey, routes.getsLbId() + sLocalHash + sTicketNo + routes.getsPbiId() + routes.getsColnPoint() + getCurrencyId() + getSubId() + sFare + getMobile() + sDate + sCreated + sPassengers + getFrom() + getTo() + routes.getsRouteStartDate());
        dbHelper.addTicketInfo(new Ticket(BookingHelper.getUrlKey(agent, AuthKey), AppConstants.Status.OWNER_ID, agent.getsAgentId(), String.valueOf(AuthKey), AppConstants.getIMEI(getActivity()), BookingHelper.LATITUDE, BookingHelper.LONGITUDE, AppConstants.getLocalIpAddress(), sApiKey, AppConstants.Status.APP_VERSION_API, AppConstants.Status.FROM, routes.getsLbId(), sLocalHash, sTicketNo, routes.getsPbiId(), routes.getsColnPoint(), getCurrencyId(), getSubId(), sFare, getMobile(), sDate, sCreated, sPassengers, getFrom(), getTo(), routes.getsRouteStartDate(), AppConstants.Status.NOT_SYNCED));
        Toast.makeText(getActivity(), Standing_Ticket_is_not_synced, Toast.LENGTH_SHORT).show();
        // Prints with the local ticket number and an empty TRA id, then refreshes the unsynced
        // card before clearing the form.
        printTicket(sTicketNo, "");
        showNotSynced();
        onCancel();
    }

    private void printTicket(String sTicketNo, String sTRAId) {
        // Without a ready printer nothing is printed, but the sale already made still stands.
        if (!ticketPrinter.isReady()) {
            return;
        }
        int nCount = Integer.parseInt(editTextCount.getText().toString().trim());
        // Total is count times single fare, e.g. 3 × 1500 = 4500, then formatted by
        // getStringInNumberFormat.
        double dTotal = nCount * Double.parseDouble(editTextFare.getText().toString().trim());
        ticketPrinter.printLine(routes.getsOperatorName());
        ticketPrinter.printLine(sCargoBusNo + " " + routes.getsPlateNo());
        ticketPrinter.printLine(sTicketNoL + " " + sTicketNo);
        ticketPrinter.printLine(sJourneyRoute + " " + getFrom() + " - " + getTo());
        ticketPrinter.printLine(sTravelDate + " " + sDate);
        ticketPrinter.printLine(Number_of_passengers + " : " + nCount);
        ticketPrinter.printLine(single_fare + " " + editTextFare.getText().toString().trim());
        ticketPrinter.printLine(total_fare + " " + AppConstants.Formats.getStringInNumberFormat(dTotal));
        // getMobile has no plus sign, so one is added here for the printed number.
        ticketPrinter.printLine(Phone_No + " +" + getMobile());
        ticketPrinter.printLine(tra_verification_id + " " + sTRAId);
        ticketPrinter.printLine(agent_name + " : " + agent.getsAgentName());
        ticketPrinter.printLine(bus_company + " : " + routes.getsOperatorName());
        ticketPrinter.printLine(company_phone + " : " + routes.getsOperatorPhone());
        ticketPrinter.printLine(company_tin + " : " + routes.getsOperatorTIN());
        // printEnd closes the ticket with the end message after the operator details.
        ticketPrinter.printEnd(print_end_message);
    }
}
