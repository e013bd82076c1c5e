/*
 * Shows passenger buses for one search. It binds the layout to a new PassengerBusViewModel, reads
 * the search details, bus list and key from the launching intent's extras, and passes all three to
 * the view model in one setDetails call. The launching intent is expected to carry extras under
 * the three AppConstants.IntentKeys keys.
 */
package com.midavel.otappbus.service.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.midavel.otappbus.R;
import com.midavel.otappbus.databinding.ActivityPassengerBusBinding;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.model.PassengerBus;
import com.midavel.otappbus.service.model.SearchBusDetails;
import com.midavel.otappbus.viewmodel.PassengerBusViewModel;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

public class PassengerBusActivity extends AppCompatActivity {

    /**
     * Replaced by the intent's list in onCreate, so the empty initial list lasts only until then.
     */
    private ArrayList<PassengerBus> passengerBusArrayList = new ArrayList<>();
    private String sKey;
private SearchBusDetails searchBusDetails;
    private RecyclerView.LayoutManager layoutManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityPassengerBusBinding activityPassengerBusBinding = DataBindingUtil.setContentView(this, R.layout.activity_passenger_bus);
        PassengerBusViewModel busViewModel = new PassengerBusViewModel(this);
        activityPassengerBusBinding.setViewModel(busViewModel);
        activityPassengerBusBinding.executePendingBindings();
        // Runs after the layout is set, so any annotated views can be found in the inflated
        // hierarchy.
        ButterKnife.bind(this);
        searchBusDetails = getIntent().getExtras().getParcelable(AppConstants.IntentKeys.SEARCH_BUS);
        passengerBusArrayList = getIntent().getExtras().getParcelableArrayList(AppConstants.IntentKeys.BUSES_LIST);
        sKey = getIntent().getExtras().getString(AppConstants.IntentKeys.KEY);

        // setDetails runs after executePendingBindings, so the view model gets its data once the
        // initial bindings have been applied.
        activityPassengerBusBinding.getViewModel().setDetails(searchBusDetails,passengerBusArrayList,sKey);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
