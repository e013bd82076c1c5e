/*
 * Takes from and to stations, a travel date and a one-way or return choice, searches buses for the
 * outbound leg and opens the bus list. onCreateView loads the stations and the agent, stores the
 * agent's maximum travel-day count for the date pickers, and sets the date to today. onClick
 * resolves the typed station names to Station objects before searchBuses signs and sends the
 * request. onSuccessBuses packs the search into a SearchBusDetails and starts
 * PassengerBusActivity. The departure date chosen in showDatePicker is kept so the return picker
 * cannot start before it.
 */
package com.midavel.otappbus.view.fragment;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.midavel.otappbus.R;
import com.midavel.otappbus.service.activity.PassengerBusActivity;
import com.midavel.otappbus.service.db.DBHelper;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.model.AccessRoles;
import com.midavel.otappbus.service.model.SearchBusDetails;
import com.midavel.otappbus.service.model.SearchBusResponse;
import com.midavel.otappbus.service.model.Station;
import com.midavel.otappbus.service.repository.Async.Impl.OtappApiInstance;
import com.midavel.otappbus.service.repository.Async.Interface.OtappApiService;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The first home tab: from and to stations, travel date, one-way or return, and the bus search.
 */
public class PassengerFragment extends Fragment {

    Button buttonSearch;
    LinearLayout linearLayoutPassengersView, linearLayoutErrorPassenger, linearLayoutReturn;
    RelativeLayout relativeLayoutBook;
    TextView textViewDate, textViewReturnDate;
    AutoCompleteTextView actFrom, actTo;
    ScrollView scrollView;
    RadioGroup radioGroupJourney;
    RadioButton radioButtonOneWay, radioButtonReturn;
    CardView cardViewError;
    /**
     * Localized messages used for field errors and toasts.
     */
    String sInvalidTo, sInvalidFrom, sOnlyAlphabets, sSelectStationError, sLoading, sNoInternet;

    private DBHelper dbHelper;
    private AccessRoles agent;
    private ArrayList<Station> stationArrayList = new ArrayList<>();
    private Station fromStation, toStation;
    /**
     * Dates as formatted by BookingHelper.showDate; an empty sReturnDate marks a one-way trip.
     */
    private String sDate, sReturnDate = "";
    /**
     * The lower bound for the return picker; it stays at the time of creation until a departure
     * date is picked.
     */
    private Calendar departureDate = Calendar.getInstance();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_passenger, container, false);
        ButterKnife.bind(this, view);
        dbHelper = new DBHelper(getActivity());
        agent = dbHelper.getAllAccessRoles();
        // The MAX_DATE day count caps every travel-date picker of the booking flow.
        AppConstants.Preferences.setStringPreferences(getActivity(), AppConstants.Keys.MAX_DATE, agent.getsIsMaxTravelDays());
        stationArrayList = AppConstants.getStations(getActivity());
        // With no stations the search form is hidden and the error view is shown instead.
        if (stationArrayList.size() == 0) {
            linearLayoutPassengersView.setVisibility(View.GONE);
            linearLayoutErrorPassenger.setVisibility(View.VISIBLE);
        }
        actFrom.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, stationArrayList));
        actTo.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, stationArrayList));
        sDate = BookingHelper.showDate(textViewDate, Calendar.getInstance());
        // The return row stays hidden until the return radio button is checked.
        linearLayoutReturn.setVisibility(View.GONE);
        return view;
    }

    void onRadioButtonCheckChanged(CompoundButton buttonView, boolean isChecked) {
        // Choosing return copies the current departure date as the return date, so a return trip
        // always has a date even if none is picked; choosing one-way clears it to empty.
        if (buttonView == radioButtonReturn && isChecked) {
            sReturnDate = sDate;
            textViewReturnDate.setText(textViewDate.getText());
            linearLayoutReturn.setVisibility(View.VISIBLE);
        } else if (buttonView == radioButtonOneWay && isChecked) {
            sReturnDate = "";
            linearLayoutReturn.setVisibility(View.GONE);
        }
    }

    void onSelectDate() {
        showDatePicker(false);
    }

    void onSelectReturnDate() {
        showDatePicker(true);
    }

    /**
     * The picker opens on today. The return picker cannot go earlier than the stored departure
     * date, and the departure picker cannot go earlier than now.
     */
    private void showDatePicker(final boolean isReturn) {
        final Calendar newDate = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Only the day changes; newDate keeps the time of day at which the picker was
                // opened.
                newDate.set(year, monthOfYear, dayOfMonth);
                if (isReturn) {
                    sReturnDate = BookingHelper.showDate(textViewReturnDate, newDate);
                } else {
                    sDate = BookingHelper.showDate(textViewDate, newDate);
                    // The same Calendar object becomes the departure date, and a later return
                    // picker uses it as its minimum.
                    departureDate = newDate;
                }
            }
        }, newDate.get(Calendar.YEAR), newDate.get(Calendar.MONTH), newDate.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMinDate(isReturn ? departureDate.getTimeInMillis() : newDate.getTimeInMillis());
        String sMaxDate = AppConstants.Preferences.getStringPreference(getActivity(), AppConstants.Keys.MAX_DATE);
        if (sMaxDate != null) {
            Calendar maxCalendar = Calendar.getInstance();
            // The stored value is read as a whole number of days ahead, so a count of 30 allows
            // dates up to 30 days from now.
            maxCalendar.add(Calendar.DAY_OF_MONTH, Integer.parseInt(sMaxDate));
            datePickerDialog.getDatePicker().setMaxDate(maxCalendar.getTimeInMillis());
        }
        datePickerDialog.show();
    }

    /**
     * Needs an exact, case-sensitive match on the station name; it returns the first match, or
     * null when the typed text is not in the list.
     */
    private Station getStation(String sName) {
        for (Station station : stationArrayList) {
            if (station.getsName().equals(sName)) {
                return station;
            }
        }
        return null;
    }

    /**
     * Empty fields are checked before the lookup, so a blank field and an unknown station show
     * different errors.
     */
    void onClick() {
        String sFrom = actFrom.getText().toString().trim();
        String sTo = actTo.getText().toString().trim();
        if (sFrom.equals("")) {
            actFrom.setError(sInvalidFrom);
            return;
        }
        if (sTo.equals("")) {
            actTo.setError(sInvalidTo);
            return;
        }
        fromStation = getStation(sFrom);
        toStation = getStation(sTo);
        if (fromStation == null) {
            actFrom.setError(sSelectStationError);
            return;
        }
        if (toStation == null) {
            actTo.setError(sSelectStationError);
            return;
        }
        searchBuses();
    }

    private void searchBuses() {
        if (!AppConstants.isConnected(getActivity())) {
            Toast.makeText(getActivity(), sNoInternet, Toast.LENGTH_SHORT).show();
            return;
        }
        String sIMEI = AppConstants.getIMEI(getActivity());
        String sIP = AppConstants.getLocalIpAddress();
        // One AuthKey feeds the url key, the hash and the request, so all three agree.
        int AuthKey = AppConstants.getAuthKey();
        String sFromId = fromStation.getsStationId();
        String sToId = toStation.getsStationId();
        String sAuth = BookingHelper.getUrlKey(agent, AuthKey);
        String sApiKey = null;
        try {
            // The api key is SHA-512 of these values joined in this order, then MD5 of that, then
            // calculateHash with AuthKey; the values match those passed to searchBuses below.
            sApiKey = AppConstants.SHA.calculateHash(AuthKey, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(AppConstants.Status.OWNER_ID + agent.getsAgentId() + sFromId + sToId + sDate + AppConstants.Status.FROM + AppConstants.Status.PLATFORM + AppConstants.Status.LANGUAGE + sIMEI + BookingHelper.LATITUDE + BookingHelper.LONGITUDE + sIP + AuthKey + "API_KEY_SALT_PLACEHOLDER")));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        AppConstants.showProgressDialog(getActivity());
        Call<SearchBusResponse> call = OtappApiInstance.getRetrofitInstance().create(OtappApiService.class).searchBuses(sAuth, AppConstants.Status.OWNER_ID, agent.getsAgentId(), String.valueOf(AuthKey), sFromId, sToId, sDate, sIMEI, BookingHelper.LATITUDE, BookingHelper.LONGITUDE, sIP, sApiKey, AppConstants.Status.APP_VERSION_API, AppConstants.Status.LANGUAGE, AppConstants.Status.PLATFORM, AppConstants.Status.FROM);
        call.enqueue(new Callback<SearchBusResponse>() {
            @Override
            public void onResponse(Call<SearchBusResponse> call, Response<SearchBusResponse> response) {
                AppConstants.closeProgressDialog();
                // A missing body shows the HTTP status code.
                if (response.body() == null) {
                    Toast.makeText(getActivity(), "Error " + response.code(), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (response.body().getStatus() == AppConstants.Status.SUCCESS) {
                    onSuccessBuses(response.body());
                } else if (response.body().getStatus() == 405) {
                    BookingHelper.logout(getActivity(), response.body().getsMessage());
                } else {
                    Toast.makeText(getActivity(), response.body().getsMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SearchBusResponse> call, Throwable t) {
                AppConstants.closeProgressDialog();
                Toast.makeText(getActivity(), "Error " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void onSuccessBuses(SearchBusResponse busResponse) {
        // An empty bus list shows a toast and nothing opens.
        if (busResponse.getPassengerBusArrayList().size() == 0) {
            Toast.makeText(getActivity(), "No Bus Found...", Toast.LENGTH_SHORT).show();
            return;
        }
        SearchBusDetails searchBusDetails = new SearchBusDetails(fromStation.getsName(), fromStation.getsStationId(), toStation.getsName(), toStation.getsStationId(), sDate);
        // Boarding and dropping points for both legs start as empty strings.
        searchBusDetails.setsBoarding("");
        searchBusDetails.setsDropping("");
        searchBusDetails.setsReturnBoarding("");
        searchBusDetails.setsReturnDropping("");
        // The return flag comes from the radio button, and the return date is empty on a one-way
        // trip.
        searchBusDetails.setReturn(radioButtonReturn.isChecked());
        searchBusDetails.setsReturnDate(sReturnDate);
        Intent intent = new Intent(getActivity(), PassengerBusActivity.class);
        intent.putExtra(AppConstants.IntentKeys.SEARCH_BUS, searchBusDetails);
        intent.putParcelableArrayListExtra(AppConstants.IntentKeys.BUSES_LIST, busResponse.getPassengerBusArrayList());
        intent.putExtra(AppConstants.IntentKeys.KEY, "SEARCH_KEY_PLACEHOLDER");
        startActivity(intent);
    }
}
