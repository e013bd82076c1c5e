/*
 * Cargo booking tab. onCreateView loads the agent from the database, fills the station,
 * country-code and date fields, and calls loadCargoBuses, which reads the cached cargo buses or
 * fetches them. Choosing a bus fetches its sub-routes, and choosing a sub-route prefills the from
 * and to fields. onSubmit checks the form and asks for the transaction password; bookCargo then
 * sends the booking and, on success, prints a receipt and opens the ticket details screen.
 * cargoBus, routes, subRoute and sDate carry the choices from the listeners into the booking and
 * the receipt, and a 405 status in any reply logs the agent out.
 */
package com.midavel.otappbus.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.midavel.otappbus.R;
import com.midavel.otappbus.service.activity.CargoTicketDetailsActivity;
import com.midavel.otappbus.service.db.DBHelper;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.model.AccessRoles;
import com.midavel.otappbus.service.model.CargoBus;
import com.midavel.otappbus.service.model.CargoResponse;
import com.midavel.otappbus.service.model.CargoTicket;
import com.midavel.otappbus.service.model.Routes;
import com.midavel.otappbus.service.model.Station;
import com.midavel.otappbus.service.model.SubRoutes;
import com.midavel.otappbus.service.model.TicketDetails;
import com.midavel.otappbus.service.repository.Async.Impl.OtappApiInstance;
import com.midavel.otappbus.service.repository.Async.Interface.OtappApiService;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The cargo tab: a cargo bus and its sub-route, the item, sender and receiver, the amount, then
 * Book-Cargo, the printed receipt and the cargo ticket screen.
 */
public class CargoFragment extends Fragment {

    CardView cardViewErrorCargo;
    LinearLayout linearLayoutCargo, linearLayoutCargoTicket;
    TextView textViewRefresh, textViewDate, textViewCurrency, textViewError1, textViewRetry, textViewError2;
    Spinner spinnerRoute, spinnerSubRoute, spinnerSenderCode, spinnerReceiverCode;
    AutoCompleteTextView actFrom, actTo;
    EditText editTextItemName, editTextItemValue, editTextItemWeight, editTextItemSize, editTextSenderName, editTextSenderPhoneNumber, editTextReceiverName, editTextReceiverPhoneNumber, editTextAmount;
    Button buttonSubmit;
    ScrollView scrollView;
    /**
     * Messages and receipt labels that the methods below show or print; the six printer messages
     * are handed to TicketPrinter when the view is created.
     */
    String sInvalidTo, sInvalidFrom, sOnlyAlphabets, sSelectStationError, sNoInternet, sInvalidAmount, sInvalidReceiverPhoneNumber, sInvalidReceiverName, sInvalidSenderPhoneNumber, sInvalidSenderName, sInvalidWeight, sInvalidValue, sInvalidItemName, sSpeicalCharacter, sSelectDate, sValidTransactionPassword, sVoltageError, sIsPrinterOperation, sNoPaper, sLowPower, sNoReaction, sGetFail, sLoading, cargo_receipt, print_end_message, TicketBookedSuccessfully, sPrinting, sCargoBusName, sCargoBusNo, sTicketNoL, sJourneyRoute, sTravelDate, sDepartureTime, sNumbeOfCargo, sPaidAmount, Number_of_cargo, Paid_amount, Sender_details, Sender_name, Total_Seats_Amount, Total_Cargo_Amount, Grand_Total_Amount, Booking_date, cargo, Sender_Phone_No, Receiver_Phone_No, cargo_name, cargo_weight, agent_name, cargo_value;

    private DBHelper dbHelper;
    /**
     * Agent access roles read from the database in onCreateView. Its id, currency, name and
     * change-date flag are used throughout.
     */
    private AccessRoles agent;
    /**
     * The bus selected in spinnerRoute; its id goes into the sub-route request, the booking and
     * the api key.
     */
    private CargoBus cargoBus;
    /**
     * The last successful sub-route reply; its pbi id goes into the booking and its plate number
     * onto the receipt.
     */
    private Routes routes;
    /**
     * The chosen sub-route. It stays null until the sub-route spinner first selects an item, which
     * onSubmit checks before booking.
     */
    private SubRoutes subRoute;
    /**
     * Travel date in the server's format; today unless onSelectDate replaced it.
     */
    private String sDate;
    private TicketPrinter ticketPrinter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_cargo, container, false);
        ButterKnife.bind(this, view);
        dbHelper = new DBHelper(getActivity());
        agent = dbHelper.getAllAccessRoles();
        ticketPrinter = new TicketPrinter(getActivity(), sVoltageError, sIsPrinterOperation, sNoPaper, sLowPower, sNoReaction, sGetFail);
        // Both autocomplete fields share one station list, and a pick puts the station name into
        // the field through Station.toString.
        ArrayList<Station> stationArrayList = AppConstants.getStations(getActivity());
        actFrom.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, stationArrayList));
        actTo.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, stationArrayList));
        spinnerSenderCode.setAdapter(BookingHelper.getCountryCodeAdapter(getActivity(), dbHelper));
        spinnerReceiverCode.setAdapter(BookingHelper.getCountryCodeAdapter(getActivity(), dbHelper));
        textViewCurrency.setText(agent.getsDefaultCurrency());
        // Shows today and keeps its server form as the default travel date.
        sDate = BookingHelper.showDate(textViewDate, Calendar.getInstance());
        spinnerRoute.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // Setting the bus adapter makes the spinner select its first item, so this also
                // runs after each adapter load and fetches sub-routes for the first bus.
                cargoBus = (CargoBus) parent.getItemAtPosition(position);
                getSubRoutes();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinnerSubRoute.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                subRoute = (SubRoutes) parent.getItemAtPosition(position);
                // Prefills from and to with the sub-route's stations. Both fields stay editable,
                // and bookCargo sends whatever text they hold.
                actFrom.setText(subRoute.getsFromStation());
                actTo.setText(subRoute.getsToStation());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        loadCargoBuses();
        return view;
    }

    private void loadCargoBuses() {
        // Fetches only when the cargo-bus table is empty; otherwise the cached list is shown with
        // no network call.
        if (dbHelper.getCargoBusCount() == 0) {
            getCargoBuses();
        } else {
            showCargoBuses();
        }
    }

    private void showCargoBuses() {
        ArrayList<CargoBus> cargoBusArrayList = dbHelper.getAllCargoBuses();
        // An empty table, including one left empty after a failed save in getCargoBuses, shows the
        // no-bus error instead of the form.
        if (cargoBusArrayList.size() == 0) {
            showError(getString(R.string.no_bus_found));
            return;
        }
        cardViewErrorCargo.setVisibility(View.GONE);
        linearLayoutCargo.setVisibility(View.VISIBLE);
        spinnerRoute.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, cargoBusArrayList));
    }

    private void showError(String sMessage) {
        linearLayoutCargo.setVisibility(View.GONE);
        cardViewErrorCargo.setVisibility(View.VISIBLE);
        textViewError1.setText(sMessage);
    }

    /**
     * Refresh always fetches from the server, unlike onRetry, which uses the cache when it has
     * rows.
     */
    void onRefresh() {
        getCargoBuses();
    }

    void onRetry() {
        loadCargoBuses();
    }

    void onSelectDate() {
        // Only an agent whose change-cargo-date flag is exactly the string 1 may pick a date; for
        // others the tap does nothing and today stays.
        if (!"1".equals(agent.getsIsAllowedChangeCargoDate())) {
            return;
        }
        BookingHelper.pickDate(getActivity(), textViewDate, new BookingHelper.OnDate() {
            @Override
            public void onDate(String sDate) {
                CargoFragment.this.sDate = sDate;
            }
        });
    }

    private void getCargoBuses() {
        if (!AppConstants.isConnected(getActivity())) {
            showError(sNoInternet);
            return;
        }
        // One AuthKey feeds the URL key, the api key and the AuthKey field of this request.
        int AuthKey = AppConstants.getAuthKey();
        AppConstants.showProgressDialog(getActivity());
        // This call has no values of its own, so the api key is built with an empty sValues.
        Call<CargoResponse> call = OtappApiInstance.getRetrofitInstance().create(OtappApiService.class).getCargoBuses(BookingHelper.getUrlKey(agent, AuthKey), AppConstants.Status.OWNER_ID, agent.getsAgentId(), String.valueOf(AuthKey), AppConstants.getIMEI(getActivity()), BookingHelper.LATITUDE, BookingHelper.LONGITUDE, AppConstants.getLocalIpAddress(), BookingHelper.getApiKey(getActivity(), agent, AuthKey, ""), AppConstants.Status.APP_VERSION_API, AppConstants.Status.PLATFORM, AppConstants.Status.LANGUAGE);
        call.enqueue(new Callback<CargoResponse>() {
            @Override
            public void onResponse(Call<CargoResponse> call, Response<CargoResponse> response) {
                AppConstants.closeProgressDialog();
                // A reply without a body, such as an HTTP error, shows only the HTTP message and
                // leaves the screen as it was.
                if (response.body() == null) {
                    Toast.makeText(getActivity(), "" + response.message(), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (response.body().getStatus() == AppConstants.Status.SUCCESS) {
                    // The old cache is deleted before the new reply is saved. If turning the reply
                    // into a JSONObject fails, the table stays empty and showCargoBuses shows the
                    // no-bus error.
                    dbHelper.deleteAllCargoBuses();
                    try {
                        // The reply goes through Gson into a JSONObject because addCargoBusInfo
                        // takes JSON.
                        dbHelper.addCargoBusInfo(new JSONObject(new Gson().toJson(response.body())));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    showCargoBuses();
                } else if (response.body().getStatus() == 405) {
                    BookingHelper.logout(getActivity(), response.body().getsMessage());
                } else {
                    showError(response.body().getsMessage());
                }
            }

            @Override
            public void onFailure(Call<CargoResponse> call, Throwable t) {
                AppConstants.closeProgressDialog();
                // A failed request replaces the form with the error card, which shows the
                // exception message.
                showError("Error " + t.getMessage());
            }
        });
    }

    private void getSubRoutes() {
        int AuthKey = AppConstants.getAuthKey();
        // The bus id is the only value of this call, so it alone is passed as sValues to
        // getApiKey. Unlike the other calls, this one shows no progress dialog.
        Call<Routes> call = OtappApiInstance.getRetrofitInstance().create(OtappApiService.class).getConductorRoutes(BookingHelper.getUrlKey(agent, AuthKey), AppConstants.Status.OWNER_ID, agent.getsAgentId(), String.valueOf(AuthKey), AppConstants.getIMEI(getActivity()), BookingHelper.LATITUDE, BookingHelper.LONGITUDE, AppConstants.getLocalIpAddress(), BookingHelper.getApiKey(getActivity(), agent, AuthKey, cargoBus.getsBusId()), AppConstants.Status.APP_VERSION_API, AppConstants.Status.LANGUAGE, AppConstants.Status.FROM, AppConstants.Status.PLATFORM, cargoBus.getsBusId());
        call.enqueue(new Callback<Routes>() {
            @Override
            public void onResponse(Call<Routes> call, Response<Routes> response) {
                // A reply after the screen was left is dropped.
                if (!isAdded()) {
                    return;
                }
                if (response.body() == null) {
                    Toast.makeText(getActivity(), "" + response.message(), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (response.body().getStatus() == AppConstants.Status.SUCCESS) {
                    // The whole reply is kept because bookCargo and printReceipt later read its
                    // pbi id and plate number.
                    routes = response.body();
                    spinnerSubRoute.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, routes.getSubRoutesArrayList()));
                } else if (response.body().getStatus() == 405) {
                    BookingHelper.logout(getActivity(), response.body().getsMessage());
                } else {
                    Toast.makeText(getActivity(), response.body().getsMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Routes> call, Throwable t) {
                // Same guard as in onResponse: a failure that arrives after the fragment is
                // detached is dropped.
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(getActivity(), "Error " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Marks an empty field and moves focus to it; a field holding only spaces counts as empty.
     */
    private boolean isEmpty(EditText editText, String sError) {
        if (editText.getText().toString().trim().equals("")) {
            editText.setError(sError);
            editText.requestFocus();
            return true;
        }
        return false;
    }

    void onSubmit() {
        // The checks short-circuit, so only the first empty field in this order shows an error.
        // The from and to autocompletes are checked last.
        if (isEmpty(editTextItemName, sInvalidItemName) || isEmpty(editTextItemValue, sInvalidValue) || isEmpty(editTextItemWeight, sInvalidWeight)
                || isEmpty(editTextSenderName, sInvalidSenderName) || isEmpty(editTextSenderPhoneNumber, sInvalidSenderPhoneNumber)
                || isEmpty(editTextReceiverName, sInvalidReceiverName) || isEmpty(editTextReceiverPhoneNumber, sInvalidReceiverPhoneNumber)
                || isEmpty(editTextAmount, sInvalidAmount) || isEmpty(actFrom, sInvalidFrom) || isEmpty(actTo, sInvalidTo)) {
            return;
        }
        if (subRoute == null) {
            Toast.makeText(getActivity(), sSelectStationError, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!AppConstants.isConnected(getActivity())) {
            Toast.makeText(getActivity(), sNoInternet, Toast.LENGTH_SHORT).show();
            return;
        }
        // The same AuthKey keys the password hash and, through bookCargo, the URL key, the api key
        // and the AuthKey field, so it is drawn once here.
        final int AuthKey = AppConstants.getAuthKey();
        BookingHelper.askTransactionPassword(getActivity(), AuthKey, sValidTransactionPassword, sValidTransactionPassword, new BookingHelper.OnTransactionPassword() {
            @Override
            public void onTransactionPassword(String sTranPass) {
                // Runs only after the dialog returns a hashed, non-empty password.
                bookCargo(AuthKey, sTranPass);
            }
        });
    }

    private void bookCargo(int AuthKey, String sTranPass) {
        final String sFrom = actFrom.getText().toString().trim();
        final String sTo = actTo.getText().toString().trim();
        // The country code loses its plus sign and is joined to the number, so +1 with 5550100
        // becomes 15550100.
        String sSenderMobile = spinnerSenderCode.getSelectedItem().toString().replace("+", "") + editTextSenderPhoneNumber.getText().toString().trim();
        String sReceiverMobile = spinnerReceiverCode.getSelectedItem().toString().replace("+", "") + editTextReceiverPhoneNumber.getText().toString().trim();
        String sAmount = editTextAmount.getText().toString().trim();
        String sCargoName = editTextItemName.getText().toString().trim();
        String sCargoValue = editTextItemValue.getText().toString().trim();
        String sCargoWeight = editTextItemWeight.getText().toString().trim();
        String sSenderName = editTextSenderName.getText().toString().trim();
        String sReceiverName = editTextReceiverName.getText().toString().trim();
        // sValues joins the booking fields, without the transaction password, in the order the
        // call below passes them: bus id, pbi id, sub-route id, from, to, date, both phones,
        // currency id, amount, cargo name, value, weight, sender name and receiver name. Changing
        // that order on one side alone gives a different key.
        String sApiKey = BookingHelper.getApiKey(getActivity(), agent, AuthKey, cargoBus.getsBusId() + routes.getsPbiId() + subRoute.getsSubId() + sFrom + sTo + sDate + sSenderMobile + sReceiverMobile + agent.getsDefaultCurrencyId() + sAmount + sCargoName + sCargoValue + sCargoWeight + sSenderName + sReceiverName);
        AppConstants.showProgressDialog(getActivity());
        Call<CargoTicket> call = OtappApiInstance.getRetrofitInstance().create(OtappApiService.class).bookCargoTicket(BookingHelper.getUrlKey(agent, AuthKey), AppConstants.Status.OWNER_ID, agent.getsAgentId(), String.valueOf(AuthKey), AppConstants.getIMEI(getActivity()), BookingHelper.LATITUDE, BookingHelper.LONGITUDE, AppConstants.getLocalIpAddress(), AppConstants.Status.APP_VERSION_API, sApiKey, AppConstants.Status.FROM, cargoBus.getsBusId(), routes.getsPbiId(), subRoute.getsSubId(), sFrom, sTo, sDate, sSenderMobile, sReceiverMobile, agent.getsDefaultCurrencyId(), sAmount, sCargoName, sCargoValue, sCargoWeight, sTranPass, sSenderName, sReceiverName, "", AppConstants.Status.PLATFORM, AppConstants.Status.LANGUAGE, "");
        call.enqueue(new Callback<CargoTicket>() {
            @Override
            public void onResponse(Call<CargoTicket> call, Response<CargoTicket> response) {
                AppConstants.closeProgressDialog();
                if (response.body() == null) {
                    Toast.makeText(getActivity(), "" + response.message(), Toast.LENGTH_SHORT).show();
                    return;
                }
                CargoTicket cargoTicket = response.body();
                if (cargoTicket.getStatus() == AppConstants.Status.SUCCESS) {
                    Toast.makeText(getActivity(), TicketBookedSuccessfully, Toast.LENGTH_SHORT).show();
                    // The receipt is printed before the details screen opens. When the printer is
                    // not ready, printing is skipped and the details screen still opens.
                    printReceipt(cargoTicket);
                    // The cargo count is fixed at one, which matches the receipt line.
                    TicketDetails ticketDetails = new TicketDetails(cargoBus.getsBusName(), cargoTicket.getsFrom(), cargoTicket.getsTo(), cargoTicket.getsTicketNo(), sDate, subRoute.getsDepartureTime(), cargoTicket.getsCargoName(), "1", cargoTicket.getsCargoWeight(), cargoTicket.getsTotalFare());
                    Intent intent = new Intent(getActivity(), CargoTicketDetailsActivity.class);
                    intent.putExtra(AppConstants.IntentKeys.TICKET_DETAILS, ticketDetails);
                    startActivity(intent);
                } else if (cargoTicket.getStatus() == 405) {
                    BookingHelper.logout(getActivity(), cargoTicket.getsMessage());
                } else {
                    Toast.makeText(getActivity(), cargoTicket.getsMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CargoTicket> call, Throwable t) {
                AppConstants.closeProgressDialog();
                Toast.makeText(getActivity(), "Error " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The cargo receipt: the bus and sub-route of the form, the ticket and cargo of the reply.
     */
    private void printReceipt(CargoTicket cargoTicket) {
        // With no ready printer the receipt is skipped without a message, because the booking has
        // already succeeded.
        if (!ticketPrinter.isReady()) {
            return;
        }
        Toast.makeText(getActivity(), sPrinting, Toast.LENGTH_SHORT).show();
        ticketPrinter.printLine(cargo_receipt);
        ticketPrinter.printLine(sCargoBusName + " " + cargoBus.getsBusName());
        // The plate number comes from the sub-route reply, not from the bus. The travel date
        // printed below is the form's sDate, not a value from the reply.
        ticketPrinter.printLine(sCargoBusNo + " " + routes.getsPlateNo());
        ticketPrinter.printLine(sTicketNoL + " " + cargoTicket.getsTicketNo());
        ticketPrinter.printLine(sJourneyRoute + " " + cargoTicket.getsFrom() + " - " + cargoTicket.getsTo());
        ticketPrinter.printLine(sTravelDate + " : " + sDate);
        ticketPrinter.printLine(sDepartureTime + " : " + subRoute.getsDepartureTime());
        ticketPrinter.printLine(cargo_name + " : " + cargoTicket.getsCargoName());
        ticketPrinter.printLine(cargo_weight + " : " + cargoTicket.getsCargoWeight());
        ticketPrinter.printLine(sNumbeOfCargo + " 1");
        ticketPrinter.printLine(sPaidAmount + " " + cargoTicket.getsTotalFare());
        ticketPrinter.printLine(agent_name + " : " + agent.getsAgentName());
        ticketPrinter.printEnd(print_end_message);
    }
}
