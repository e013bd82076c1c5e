/*
 * Shows the buses found for a search: a route heading, a formatted travel date and a scrolling
 * list driven by PassengerBusAdapter. onCreateView reads the search details, bus list and key from
 * the fragment arguments, builds the date label and hands all three to the adapter. The back arrow
 * finishes the host activity. Each onResume checks the default locale and blanks the currency
 * fields on the same search-details object the adapter holds. ButterKnife binds the views in
 * onCreateView and releases them in onDestroyView.
 */
package com.midavel.otappbus.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.midavel.otappbus.R;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.model.PassengerBus;
import com.midavel.otappbus.service.model.SearchBusDetails;
import com.midavel.otappbus.view.adapter.PassengerBusAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class SelectBusFragment extends Fragment {

    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;
    @BindView(R.id.textViewRoute)
    TextView textViewRoute;
    @BindView(R.id.recyclerViewBusRoutes)
    RecyclerView recyclerViewBusRoute;
    @BindView(R.id.textViewDate)
    TextView textViewDate;

    /**
     * Also passed to the adapter, so changes made in onResume are visible through the adapter's
     * reference too.
     */
    private SearchBusDetails searchBusDetails;
    private RecyclerView.LayoutManager layoutManager;
    private PassengerBusAdapter passengerBusAdapter;
    private String sKey;
    /**
     * Non-null only while the view exists; onDestroyView unbinds it and sets it back to null.
     */
    private Unbinder unbinder;

    /**
     * Replaced in onCreateView by the list from the arguments, so this empty list is only the
     * value before the view is created.
     */
    private ArrayList<PassengerBus> passengerBusArrayList = new ArrayList<>();

    @BindString(R.string.Travel_date)
    String sDateLabel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_select_bus,container,false);
        unbinder = ButterKnife.bind(this,view);
        imageViewBack.setVisibility(View.VISIBLE);

        // Arguments must be present and carry SEARCH_BUS; the bundle and getsDate() below are
        // dereferenced without a null check.
        searchBusDetails = getArguments().getParcelable(AppConstants.IntentKeys.SEARCH_BUS);

        // If BUSES_LIST is absent, getParcelableArrayList returns null, and that null is what the
        // adapter receives.
        passengerBusArrayList = getArguments().getParcelableArrayList(AppConstants.IntentKeys.BUSES_LIST);

        sKey = getArguments().getString(AppConstants.IntentKeys.KEY);

        // Stays empty if parsing fails, so the date view shows nothing while the route is still
        // set.
        String sDate = "";

        // Neither format is given a Locale, so parsing and the day and month names follow the
        // device default. The input must look like year-month-day with dashes.
        SimpleDateFormat sdOld = new SimpleDateFormat("yyyy-MM-dd");

        try {
            Date date = sdOld.parse(searchBusDetails.getsDate());

            // The output is the abbreviated weekday, a comma, two spaces, then the two-digit day,
            // abbreviated month and four-digit year, separated by dashes.
            SimpleDateFormat sdNew = new SimpleDateFormat("E,  dd-MMM-yyyy");

            sDate = sdNew.format(date);

            // Non-English selection shows Swahili day abbreviations
            if (AppConstants.Preferences.getBooleanPreference(getActivity(), AppConstants.Keys.LANGUAGE, false)){
                // If the language flag is set but no language is stored, sDate keeps the value
                // formatted above.
                String sLang = AppConstants.Preferences.getStringPreference(getActivity(), AppConstants.Keys.SELECTED_LANGUAGE);
                if (sLang != null){
                    if (sLang.equals("en")){
                        sDate = sdNew.format(date);
                    }else {
                        // Only the leading weekday is swapped. For example, a label starting
                        // "Thu," becomes "Alh," and the rest is unchanged. The final else covers
                        // Sat and any prefix not matched above.
                        if (sDate.startsWith("Sun")){
                            sDate = sDate.replaceAll("Sun","Jpili");
                        }   else if (sDate.startsWith("Mon")){
                            sDate = sDate.replaceAll("Mon","Jtatu");
                        }else if (sDate.startsWith("Tue")){
                            sDate = sDate.replaceAll("Tue","Jnne");
                        }else if (sDate.startsWith("Wed")){
                            sDate = sDate.replaceAll("Wed","Jtano");
                        }else if (sDate.startsWith("Thu")){
                            sDate = sDate.replaceAll("Thu","Alh");
                        }else if (sDate.startsWith("Fri")){
                            sDate = sDate.replaceAll("Fri","Ijumaa");
                        }else {
                            sDate = sDate.replaceAll("Sat","Jmos");
                        }
                    }
                }
            }else {
                sDate = sdNew.format(date);
            }



        } catch (ParseException e) {
            // On a parse error the exception message is shown in a short toast and the method
            // carries on with an empty date.
            e.printStackTrace();
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        textViewRoute.setText(searchBusDetails.getsFrom()+" - "+searchBusDetails.getsTo());
        textViewDate.setText(sDate);

        // A LinearLayoutManager gives a vertical single-column list of buses.
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerViewBusRoute.setLayoutManager(layoutManager);
        recyclerViewBusRoute.setHasFixedSize(false);
        // The key and search details go to the adapter with the list; how it uses them is up to
        // PassengerBusAdapter.
        passengerBusAdapter = new PassengerBusAdapter(getActivity(),passengerBusArrayList,sKey,searchBusDetails);
        recyclerViewBusRoute.setAdapter(passengerBusAdapter);
        passengerBusAdapter.notifyDataSetChanged();

        return view;
    }

    @OnClick(R.id.imageViewBack)
    void OnBack(){
        // Finishes the whole host activity, not only this fragment.
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check makes a repeated onDestroyView do nothing instead of reaching the
        // binding's already-cleared exception.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("Log", "Language : " + Locale.getDefault().getDisplayLanguage());
        // The check compares the default locale's language name with exactly "English". Any other
        // name shows the toast and opens the system locale settings as a new task.
        // Locale.setDefault changes only this process's default.
        if (!Locale.getDefault().getDisplayLanguage().equals("English")) {

            Toast.makeText(getActivity(), "This app supports only english language, Please select english language", Toast.LENGTH_SHORT).show();
            Locale.setDefault(Locale.ENGLISH);
            Intent intent = new Intent(Settings.ACTION_LOCALE_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

        }

        // This runs on every resume, including a return from a later screen, so currency id and
        // currency are reset to empty strings each time.
        if (searchBusDetails != null) {
            searchBusDetails.setsCurrencyId("");
            searchBusDetails.setsCurrency("");

        }
    }
}
