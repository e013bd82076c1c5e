/*
 * Shows the boarding points of the chosen bus for one leg of a trip and, once one is picked, opens
 * the dropping-point screen with the updated search details. onCreateView reads the bus, search
 * details, seat map, key, selected seats and fare from the arguments. It then formats the travel
 * date, decides whether this is the return leg, and fills the list. A row tap, or the adapter's
 * onBoardingPointSelected callback, decodes the point's name and stores it with its time on the
 * search details. It then calls onDroppingPoint, which puts all six arguments into a new bundle.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class BoardingPointFragment extends Fragment implements BDPointInterface {
    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;
    @BindView(R.id.listViewPoints)
    ListView listViewPoints;
    @BindString(R.string.select_boarding_point)
    String sBoardingLabel;
    @BindView(R.id.textViewScreenTitle)
    TextView textViewScreenTitle;
    @BindView(R.id.textViewRoute)
    TextView textViewRoute;
    @BindView(R.id.textViewDate)
    TextView textViewDate;

    /**
     * Boarding points shown in the list; onCreateView replaces this with the bus's list, then adds
     * to it or edits it.
     */
    private ArrayList<BDPoints> bdPointsArrayList = new ArrayList<>();
    private PassengerBus passengerBus;
    private SearchBusDetails searchBusDetails;
    private SeatMap seatMap;
    private String sKey;
    private String sBoarding;
    private HashMap<String, Seat> hashMapSelectedSeats = new HashMap<>();
    /**
     * Fare read from the arguments and passed on unchanged; Bundle.getDouble yields 0.0 when the
     * key is absent.
     */
    private double Fare = 0d;
    /**
     * True when this screen picks the return leg's boarding point, which decides the pair of
     * setters a selection writes to.
     */
    private boolean isReturn = false;
    /**
     * Display text for the travel date; stays empty if parsing fails, so the date label then shows
     * nothing.
     */
    private String sDate = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layoutView = inflater.inflate(R.layout.layout_fragment_boarding_points, container, false);
        ButterKnife.bind(this, layoutView);

        imageViewBack.setVisibility(View.VISIBLE);
        textViewScreenTitle.setText(sBoardingLabel);

        // getArguments must be non-null and must carry the bus and the search details, because
        // both are used below without null checks.
        passengerBus = getArguments().getParcelable(AppConstants.IntentKeys.BUS);
        searchBusDetails = getArguments().getParcelable(AppConstants.IntentKeys.SEARCH_BUS);
        seatMap = getArguments().getParcelable("SEAT_MAP");
        sKey = getArguments().getString(AppConstants.IntentKeys.KEY);
        // Unchecked cast of the stored Serializable; the map is only carried forward into the next
        // screen's bundle.
        hashMapSelectedSeats = (HashMap<String, Seat>) getArguments().getSerializable("SELECTED_SEAT");
        Fare = getArguments().getDouble("FARE");

        Date date = null;
        SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // The outbound date is used until a boarding point has been set. On a return search
            // with a non-empty sBoarding, the return date is parsed instead, matching the isReturn
            // rule below.
            if (searchBusDetails.isReturn()) {
                if (searchBusDetails.getsBoarding().equals("")) {
                    date = simpleTimeFormat.parse(searchBusDetails.getsDate());
                } else {
                    date = simpleTimeFormat.parse(searchBusDetails.getsReturnDate());
                }
            } else {
                date = simpleTimeFormat.parse(searchBusDetails.getsDate());
            }

            // The output is the weekday abbreviation, a comma, two spaces, then a two-digit day,
            // short month and four-digit year; the 'E' text follows the device's default locale.
            SimpleDateFormat simpleCurrentTimeFormat = new SimpleDateFormat("E,  dd-MMM-yyyy");
            sDate = simpleCurrentTimeFormat.format(date);

            // When a language preference is stored and the chosen code is not "en", the leading
            // weekday is swapped for the app's own label; if the code is null, the first formatted
            // text is kept.
            if(AppConstants.Preferences.getBooleanPreference(getActivity(), AppConstants.Keys.LANGUAGE, false)){
                String sLanguage = AppConstants.Preferences.getStringPreference(getActivity(), AppConstants.Keys.SELECTED_LANGUAGE);
                if(sLanguage != null){
                    if(sLanguage.equals("en")){
                        sDate = simpleCurrentTimeFormat.format(date);
                    }else{
                        // write if else for different days
                        if(sDate.startsWith("Sun")){
                            sDate = sDate.replaceAll("Sun", "Jpili");
                        }else if(sDate.startsWith("Mon")){
                            sDate = sDate.replaceAll("Mon", "Jtatu");
                        }else if(sDate.startsWith("Tue")){
                            sDate = sDate.replaceAll("Tue", "Jnne");
                        }else if(sDate.startsWith("Wed")){
                            sDate = sDate.replaceAll("Wed", "Jtano");
                        }else if(sDate.startsWith("Thu")){
                            sDate = sDate.replaceAll("Thu", "Alh");
                        }else if(sDate.startsWith("Fri")){
                            sDate = sDate.replaceAll("Fri", "Ijumaa");
                        }else{
                            sDate = sDate.replaceAll("Sat", "Jmos");
                        }
                    }
                }
            }else{
                sDate = simpleCurrentTimeFormat.format(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        textViewDate.setText(sDate);

        // Points added or given times below are changed through the list this getter returns.
        bdPointsArrayList = passengerBus.getBoardingPointsArrayList();

        // This is the return leg only when the search is a return trip and an outbound boarding
        // point is already set; the next block applies the same rule again while choosing the
        // route text.
        if (searchBusDetails.isReturn()) {
            if (searchBusDetails.getsBoarding().equals("")) {
                isReturn = false;
            } else {
                isReturn = true;
            }
        } else {
            isReturn = false;
        }
        if (searchBusDetails.isReturn()) {
            if (!searchBusDetails.getsBoarding().equals("")) {
                textViewRoute.setText(searchBusDetails.getsReturnFrom() + " - " +searchBusDetails.getsReturnTo());
                isReturn = true;
            } else {
                textViewRoute.setText(searchBusDetails.getsFrom() + " - " +searchBusDetails.getsTo());
                isReturn = false;
            }
        } else {
            textViewRoute.setText(searchBusDetails.getsFrom() + " - " +searchBusDetails.getsTo());
            isReturn = false;
        }

        // With no points, one is built from the leg's origin name and the bus's departure time.
        // The name is Base64-encoded so the tap handlers can decode it like the others. For origin
        // "Ab" the UTF-8 bytes give "QWI=" plus the newline that Base64.DEFAULT appends.
        if (bdPointsArrayList.size() == 0) {
            if (searchBusDetails.isReturn()) {
                if (searchBusDetails.getsBoarding().equals("")) {

                    byte[] data = new byte[0];
                    try {
                        // A null origin throws here; the catch covers only the encoding exception.
                        data = searchBusDetails.getsFrom().toString().getBytes("UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    String base64 = Base64.encodeToString(data, Base64.DEFAULT);

                    bdPointsArrayList.add(new BDPoints(base64, passengerBus.getsDepartureTime()));
                } else {

                    byte[] data = new byte[0];
                    try {
                        data = searchBusDetails.getsReturnFrom().toString().getBytes("UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    String base64 = Base64.encodeToString(data, Base64.DEFAULT);

                    bdPointsArrayList.add(new BDPoints(base64, passengerBus.getsDepartureTime()));
                }
            } else {

                byte[] data = new byte[0];
                try {
                    data = searchBusDetails.getsFrom().toString().getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                String base64 = Base64.encodeToString(data, Base64.DEFAULT);

                bdPointsArrayList.add(new BDPoints(base64, passengerBus.getsDepartureTime()));
            }
        } else {
            // Every branch does the same thing: a point whose time is empty takes the bus's
            // departure time, so each row shows a time.
            for (int i = 0; i < bdPointsArrayList.size(); i++) {
                if (searchBusDetails.isReturn()) {
                    if (searchBusDetails.getsBoarding().equals("")) {
                        if (bdPointsArrayList.get(i).getsTime().equals("")) {
                            bdPointsArrayList.get(i).setsTime(passengerBus.getsDepartureTime());
                        }
                    } else {
                        if (bdPointsArrayList.get(i).getsTime().equals("")) {
                            bdPointsArrayList.get(i).setsTime(passengerBus.getsDepartureTime());
                        }
                    }
                } else {
                    if (bdPointsArrayList.get(i).getsTime().equals("")) {
                        bdPointsArrayList.get(i).setsTime(passengerBus.getsDepartureTime());
                    }
                }
            }
        }

        // The adapter receives this fragment as its BDPointInterface, so selections it reports
        // arrive in onBoardingPointSelected.
        BDPointsAdapter adapter = new BDPointsAdapter(getActivity(), bdPointsArrayList, sDate, this);
        listViewPoints.setAdapter(adapter);

        return layoutView;
    }

    /**
     * A row tap decodes getsBDName from Base64 as UTF-8, as onBoardingPointSelected does.
     */
    @OnItemClick(R.id.listViewPoints)
    void OnItemSelected(int iPosition) {
        // The position indexes bdPointsArrayList directly, and that is the same list given to the
        // adapter. A malformed Base64 name makes Base64.decode throw IllegalArgumentException,
        // which is not caught here.
        BDPoints bdPoints = bdPointsArrayList.get(iPosition);
        String value = bdPoints.getsBDName();
        try {
            value = new String(Base64.decode(value, Base64.DEFAULT), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        sBoarding = value;
        // isReturn picks the target: the return-leg fields when true, the outbound fields
        // otherwise; the point's time is stored alongside its name.
        if (isReturn) {
            searchBusDetails.setsReturnBoarding(value);
            searchBusDetails.setsReturnBoardingTime(bdPoints.getsTime());
        } else {
            searchBusDetails.setsBoarding(value);
            searchBusDetails.setsBoardingTime(bdPoints.getsTime());
        }
        onDroppingPoint();
    }

    @OnClick(R.id.imageViewBack)
    void onBack() {
        // Pops the latest back-stack entry of the manager holding this fragment, going back to the
        // screen that added it.
        getFragmentManager().popBackStack();
    }

    @Override
    public void onBoardingPointSelected(BDPoints bdPoints) {
        String bdPoint = bdPoints.getsBDName();
        // Decoding here runs before the try, so malformed Base64 throws uncaught; text starts as
        // the encoded name and is kept if the UTF-8 conversion fails.
        byte[] data = Base64.decode(bdPoint, Base64.DEFAULT);
        String text = bdPoint;
        try {
            text = new String(data, "UTF-8");
            Log.d("Log", "Point : " + bdPoints.getsBDName());

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        sBoarding = text;
        if (isReturn) {
            searchBusDetails.setsReturnBoarding(text);
            searchBusDetails.setsReturnBoardingTime(bdPoints.getsTime());
        } else {
            searchBusDetails.setsBoarding(text);
            searchBusDetails.setsBoardingTime(bdPoints.getsTime());
        }
        onDroppingPoint();
    }

    private void onDroppingPoint() {
        // The bundle reuses the keys onCreateView read. The dropping-point screen gets the same
        // bus, key, seats, fare and seat map, plus search details that now hold the boarding
        // choice.
        Bundle bundle = new Bundle();
        bundle.putParcelable(AppConstants.IntentKeys.BUS, passengerBus);
        bundle.putParcelable(AppConstants.IntentKeys.SEARCH_BUS, searchBusDetails);
        bundle.putString(AppConstants.IntentKeys.KEY, sKey);
        bundle.putSerializable("SELECTED_SEAT", hashMapSelectedSeats);
        bundle.putDouble("FARE", Fare);
        bundle.putParcelable("SEAT_MAP", seatMap);

        DroppingPointFragment droppingPointFragment = new DroppingPointFragment();
        droppingPointFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        // add, rather than replace, keeps this fragment under the new one, and addToBackStack lets
        // back navigation return to this list.
        fragmentTransaction.add(R.id.frameLayout, droppingPointFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}
