/*
 * Shows the list of dropping points for the chosen bus and records the passenger's pick in the
 * shared search details before moving on. onCreateView reads the bus, search details, seat
 * selection, key, fare and seat map from the arguments, and formats the travel date for the
 * header. If the bus has no dropping points, it builds one from the trip's destination; otherwise
 * it fills in any blank point times. A tap on a row or an adapter callback stores the decoded
 * point name and its time as either the outbound or the return dropping point. It then opens
 * either return bus selection or passenger details, passing the same argument set on.
 */
package com.midavel.otappbus.view.fragment;

import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.midavel.otappbus.R;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.model.BDPoints;
import com.midavel.otappbus.service.model.PassengerBus;
import com.midavel.otappbus.service.model.SearchBusDetails;
import com.midavel.otappbus.service.model.Seat;
import com.midavel.otappbus.service.model.SeatMap;
import com.midavel.otappbus.view.adapter.BDPointsAdapter;
import com.midavel.otappbus.view.callback.BDPointInterface;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class DroppingPointFragment extends Fragment implements BDPointInterface {

    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;
    @BindView(R.id.textViewScreenTitle)
    TextView textViewScreenTitle;
    @BindView(R.id.listViewPoints)
    ListView listViewPoints;
    @BindView(R.id.textViewRoute)
    TextView textViewRoute;
    @BindView(R.id.textViewDate)
    TextView textViewDate;
    @BindString(R.string.select_dropping_point)
    String sDroppingLabel;

    /**
     * Starts empty but is replaced in onCreateView by the bus's own list, so any point added below
     * is added to that list.
     */
    private ArrayList<BDPoints> bdPointsArrayList = new ArrayList<>();
    private PassengerBus passengerBus;
    private SearchBusDetails searchBusDetails;
    /**
     * Holds the decoded name of the last selected point; it is overwritten on each selection.
     */
    private String sDropping = "";
    private String sKey;
    /**
     * Filled from the "SELECTED_SEAT" argument and passed unchanged to the next screen.
     */
    private HashMap<String, Seat> hashMapSelectedSeats = new HashMap<>();
    private double Fare = 0.0;
    private SeatMap seatMap;
    /**
     * True only on a return trip whose outbound dropping point is already set, meaning this screen
     * is choosing the return leg's dropping point.
     */
    private boolean isReturn = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_dropping_points, container, false);
        ButterKnife.bind(this, view);
        imageViewBack.setVisibility(View.VISIBLE);
        textViewScreenTitle.setText(sDroppingLabel);
        // Every argument read here is forwarded under the same keys by onPassengerDetails and
        // onReturnBus.
        passengerBus = getArguments().getParcelable(AppConstants.IntentKeys.BUS);
        searchBusDetails = getArguments().getParcelable(AppConstants.IntentKeys.SEARCH_BUS);
        seatMap = getArguments().getParcelable("SEAT_MAP");
        sKey = getArguments().getString(AppConstants.IntentKeys.KEY);
        hashMapSelectedSeats = (HashMap<String, Seat>) getArguments().getSerializable("SELECTED_SEAT");
        Fare = getArguments().getDouble("FARE");


        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        String sDate = "";
        try {
            // A return trip with an outbound dropping point already set shows the return date;
            // every other case shows the outbound date. Both are parsed as yyyy-MM-dd.
            if (searchBusDetails.isReturn()) {
                if (searchBusDetails.getsDropping().equals("")) {
                    date = format.parse(searchBusDetails.getsDate());
                } else {
                    date = format.parse(searchBusDetails.getsReturnDate());
                }
            } else {
                date = format.parse(searchBusDetails.getsDate());
            }
            // The display pattern is kept in format, so the arrival-time parse further down also
            // uses this pattern when this line is reached.
            format = new SimpleDateFormat("E,  dd-MMM-yyyy");
            String formatDate = format.format(date);
            sDate = formatDate;
            // The day name is only swapped when the language preference is on and the stored
            // language is set and is not "en". If the stored language is null, sDate keeps the
            // display string set just above.
            if (AppConstants.Preferences.getBooleanPreference(getActivity(), AppConstants.Keys.LANGUAGE, false)) {
                String sLang=AppConstants.Preferences.getStringPreference(getActivity(), AppConstants.Keys.SELECTED_LANGUAGE);
                if(sLang!=null) {
                    if (sLang.equals("en")) {
                        sDate = format.format(date);
                    } else {
                        // Each branch swaps the leading three-letter day for another word and
                        // keeps the rest, so "Mon,  dd-MMM-yyyy" becomes "Jtatu,  dd-MMM-yyyy".
                        // The last branch also covers any value that matches none of the earlier
                        // days.
                        if (formatDate.startsWith("Sun")) {
                            sDate = formatDate.replaceAll("Sun", "Jpili");
                        } else if (formatDate.startsWith("Mon")) {
                            sDate = formatDate.replaceAll("Mon", "Jtatu");
                        } else if (formatDate.startsWith("Tue")) {
                            sDate = formatDate.replaceAll("Tue", "Jnne");
                        } else if (formatDate.startsWith("Wed")) {
                            sDate = formatDate.replaceAll("Wed", "Jtano");
                        } else if (formatDate.startsWith("Thu")) {
                            sDate = formatDate.replaceAll("Thu", "Alh");
                        } else if (formatDate.startsWith("Fri")) {
                            sDate = formatDate.replaceAll("Fri", "Ijumaa");
                        } else {
                            sDate = formatDate.replaceAll("Sat", "Jmos");
                        }
                    }
                }
            } else {
                sDate = format.format(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        textViewRoute.setText(passengerBus.getsBusName());
        textViewDate.setText(sDate);
        bdPointsArrayList = passengerBus.getDroppingPointsArrayList();
        // Uses the same test as the date choice above: only a return trip with the outbound
        // dropping point already chosen counts as the return pass.
        if (searchBusDetails.isReturn()) {
            if (searchBusDetails.getsDropping().equals("")) {
                isReturn = false;
            } else {
                isReturn = true;
            }
        } else {
            isReturn = false;
        }
        // When the bus lists no dropping points, one point is built from the trip's destination,
        // using the bus arrival time as its time.
        if (bdPointsArrayList.size() == 0) {
            if (searchBusDetails.isReturn()) {
                // All three branches below pick the name the same way: getsTo while no outbound
                // dropping point is set, else getsReturnTo. The else-if test is always true here,
                // because the outer check already requires a return trip.
                if (!isReturn && searchBusDetails.getsReturnFrom().equals("")) {
                    if (searchBusDetails.getsDropping().equals("")) {
                        byte[] dataName = new byte[0];
                        try {
                            dataName = searchBusDetails.getsTo().toString().getBytes("UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // The name is Base64-encoded because the selection handlers decode every
                        // point name before storing it.
                        String sName = Base64.encodeToString(dataName, Base64.DEFAULT);
                        BDPoints bdPoints = new BDPoints(sName, passengerBus.getsArrivalTime());
                        bdPointsArrayList.add(bdPoints);
                    } else {
                        byte[] dataName = new byte[0];
                        try {
                            dataName = searchBusDetails.getsReturnTo().toString().getBytes("UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        String sName = Base64.encodeToString(dataName, Base64.DEFAULT);
                        BDPoints bdPoints = new BDPoints(sName, passengerBus.getsArrivalTime());
                        bdPointsArrayList.add(bdPoints);
                    }
                } else if (searchBusDetails.isReturn()) {
                    if (searchBusDetails.getsDropping().equals("")) {
                        byte[] dataName = new byte[0];
                        try {
                            dataName = searchBusDetails.getsTo().toString().getBytes("UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        String sName = Base64.encodeToString(dataName, Base64.DEFAULT);
                        BDPoints bdPoints = new BDPoints(sName, passengerBus.getsArrivalTime());
                        bdPointsArrayList.add(bdPoints);
                    } else {
                        byte[] dataName = new byte[0];
                        try {
                            dataName = searchBusDetails.getsReturnTo().toString().getBytes("UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        String sName = Base64.encodeToString(dataName, Base64.DEFAULT);
                        BDPoints bdPoints = new BDPoints(sName, passengerBus.getsArrivalTime());
                        bdPointsArrayList.add(bdPoints);
                    }
                }
            } else {
                if (searchBusDetails.getsDropping().equals("")) {
                    byte[] dataName = new byte[0];
                    try {
                        dataName = searchBusDetails.getsTo().toString().getBytes("UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    String sName = Base64.encodeToString(dataName, Base64.DEFAULT);
                    BDPoints bdPoints = new BDPoints(sName, passengerBus.getsArrivalTime());
                    bdPointsArrayList.add(bdPoints);
                } else {
                    byte[] dataName = new byte[0];
                    try {
                        dataName = searchBusDetails.getsReturnTo().toString().getBytes("UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    String sName = Base64.encodeToString(dataName, Base64.DEFAULT);
                    BDPoints bdPoints = new BDPoints(sName, passengerBus.getsArrivalTime());
                    bdPointsArrayList.add(bdPoints);
                }
            }
        } else {
            // For listed points, any blank time is replaced by the bus arrival time. All three
            // branches do the same thing whatever the trip type.
            for (int i = 0; i < bdPointsArrayList.size(); i++) {
                if (searchBusDetails.isReturn()) {
                    if (searchBusDetails.getsBoarding().equals("")) {
                        if (bdPointsArrayList.get(i).getsTime().equals("")) {
                            bdPointsArrayList.get(i).setsTime(passengerBus.getsArrivalTime());
                        }
                    } else {

                        if (bdPointsArrayList.get(i).getsTime().equals("")) {
                            bdPointsArrayList.get(i).setsTime(passengerBus.getsArrivalTime());
                        }
                    }
                } else {

                    if (bdPointsArrayList.get(i).getsTime().equals("")) {
                        bdPointsArrayList.get(i).setsTime(passengerBus.getsArrivalTime());
                    }
                }
            }

        }
        try {
            // Parses with whichever pattern format last held: the display pattern if the date
            // parse succeeded, else yyyy-MM-dd. If it throws, date keeps its earlier value.
            date = format.parse(passengerBus.getsArrivalTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat format1 = new SimpleDateFormat("E,  dd-MMM-yyyy");
        String sArrivalDate = format1.format(date);
        // The adapter gets the formatted arrival date and this fragment as its callback, which
        // leads to onBoardingPointSelected.
        BDPointsAdapter adapter = new BDPointsAdapter(getActivity(), bdPointsArrayList, sArrivalDate, this);
        listViewPoints.setAdapter(adapter);


        return view;
    }

    @OnClick(R.id.imageViewBack)
    void onBack() {
        // Pops the last back-stack entry, returning to the screen this fragment was added over.
        getFragmentManager().popBackStack();
    }

    /**
     * Decodes the Base64 point name before storing it. If decoding fails, the raw name is kept.
     */
    @OnItemClick(R.id.listViewPoints)
    void OnItemSelected(int position) {
        BDPoints bdPoints = bdPointsArrayList.get(position);
        byte[] data = Base64.decode(bdPoints.getsBDName(), Base64.DEFAULT);
        // The decoded name is stored as the return dropping point only on the return pass.
        // Otherwise it is stored as the outbound dropping point.
        sDropping = bdPoints.getsBDName();
        try {
            sDropping = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // After the outbound store above, getsDropping is no longer empty, so this test depends
        // only on isReturn.
        if (isReturn && !searchBusDetails.getsDropping().equals("")) {
            searchBusDetails.setsReturnDropping(sDropping);
            searchBusDetails.setsReturnDroppingTime(bdPoints.getsTime());
        } else {
            searchBusDetails.setsDropping(sDropping);
            searchBusDetails.setsDroppingTime(bdPoints.getsTime());
        }

        if (searchBusDetails.isReturn()) {
            // On a return trip's outbound pass, when no return boarding point exists yet, the
            // outbound seats and key are saved as the single-trip selection and the user goes on
            // to pick the return bus. Every other case goes to passenger details.
            if (!isReturn && searchBusDetails.getsReturnBoarding().equals("")) {
                ArrayList<Seat> alSeatDetails = new ArrayList<>();
                // Copies the seat values into a list. The order follows the HashMap's iteration,
                // not the order of selection.
                for (String key : hashMapSelectedSeats.keySet()) {
                    alSeatDetails.add(hashMapSelectedSeats.get(key));
                }
                searchBusDetails.setSingleUkey(sKey);
                searchBusDetails.setHashMapSingleSelectedSeats(alSeatDetails);
                onReturnBus();
            } else {
                onPassengerDetails();
            }

        } else {
            onPassengerDetails();
        }

    }

    /**
     * Like an item click, this decodes the Base64 name before storing it. If decoding fails, the
     * raw name is kept.
     */
    @Override
    public void onBoardingPointSelected(BDPoints bdPoints) {
        byte[] data = Base64.decode(bdPoints.getsBDName(), Base64.DEFAULT);
        String sPoint = bdPoints.getsBDName();
        try {
            sPoint = new String(data, "UTF-8");
            // Logs the raw, still-encoded name, not the decoded one.
            Log.d("Log", "Point : " + bdPoints.getsBDName());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        sDropping = sPoint;
        // Same outbound/return choice as in OnItemSelected, so the two selection paths store
        // identical fields.
        if (isReturn && !searchBusDetails.getsDropping().equals("")) {
            searchBusDetails.setsReturnDropping(sDropping);
            searchBusDetails.setsReturnDroppingTime(bdPoints.getsTime());
        } else {
            searchBusDetails.setsDropping(sDropping);
            searchBusDetails.setsDroppingTime(bdPoints.getsTime());
        }
        if (searchBusDetails.isReturn()) {
            if (!isReturn && searchBusDetails.getsReturnBoarding().equals("")) {
                ArrayList<Seat> alSeatDetails = new ArrayList<>();
                for (String key : hashMapSelectedSeats.keySet()) {
                    alSeatDetails.add(hashMapSelectedSeats.get(key));
                }
                searchBusDetails.setSingleUkey(sKey);
                searchBusDetails.setHashMapSingleSelectedSeats(alSeatDetails);
                onReturnBus();
            } else {
                onPassengerDetails();
            }
        } else {
            onPassengerDetails();
        }

    }

    private void onPassengerDetails() {
        // Bundles the same keys that onCreateView reads, so the next fragment can read them the
        // same way.
        Bundle passengerBundle = new Bundle();
        passengerBundle.putParcelable(AppConstants.IntentKeys.BUS, passengerBus);
        passengerBundle.putParcelable(AppConstants.IntentKeys.SEARCH_BUS, searchBusDetails);
        passengerBundle.putString(AppConstants.IntentKeys.KEY, sKey);
        passengerBundle.putSerializable("SELECTED_SEAT", hashMapSelectedSeats);
        passengerBundle.putDouble("FARE", Fare);
        passengerBundle.putParcelable("SEAT_MAP", seatMap);
        PassengerDetailsFragment passengerDetailsFragment = new PassengerDetailsFragment();
        passengerDetailsFragment.setArguments(passengerBundle);
        FragmentTransaction fTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        // Adds the next fragment over this one instead of replacing it. The back-stack entry lets
        // back navigation return here.
        fTransaction.add(R.id.frameLayout, passengerDetailsFragment);
        fTransaction.addToBackStack(null);
        fTransaction.commit();
    }

    /**
     * Same bundle as onPassengerDetails, but it opens return bus selection. The search details it
     * passes already hold the single-trip seats and key.
     */
    private void onReturnBus() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(AppConstants.IntentKeys.BUS, passengerBus);
        bundle.putParcelable(AppConstants.IntentKeys.SEARCH_BUS, searchBusDetails);
        bundle.putString(AppConstants.IntentKeys.KEY, sKey);
        bundle.putSerializable("SELECTED_SEAT", hashMapSelectedSeats);
        bundle.putDouble("FARE", Fare);
        bundle.putParcelable("SEAT_MAP", seatMap);
        SelectReturnBusFragment selectReturnBusFragment = new SelectReturnBusFragment();
        selectReturnBusFragment.setArguments(bundle);
        FragmentTransaction fTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fTransaction.add(R.id.frameLayout, selectReturnBusFragment);
        fTransaction.addToBackStack(null);
        fTransaction.commit();
    }

}
