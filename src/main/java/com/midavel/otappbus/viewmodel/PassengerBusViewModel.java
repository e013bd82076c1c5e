/*
 * Shows bus search results by placing a SelectBusFragment in R.id.frameLayout. setDetails stores
 * the search criteria, the list of buses and a key, then immediately calls setFragment, which
 * passes all three to the fragment as arguments. The context must be an AppCompatActivity, because
 * every fragment transaction here goes through its support fragment manager. The static
 * openFragment and addFragment helpers run replace-or-add transactions with back-stack entries on
 * that same manager.
 */
package com.midavel.otappbus.viewmodel;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModel;

import com.midavel.otappbus.R;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.model.PassengerBus;
import com.midavel.otappbus.service.model.SearchBusDetails;
import com.midavel.otappbus.view.fragment.SelectBusFragment;

import java.util.ArrayList;

public class PassengerBusViewModel extends ViewModel {

    private Context context;
    private SearchBusDetails searchBusDetails;
    /**
     * Starts empty and is replaced wholesale by setDetails, so setFragment bundles whatever list
     * the caller last supplied.
     */
    private ArrayList<PassengerBus> passengerBusArrayList = new ArrayList<>();
    private String sKey;

    public PassengerBusViewModel(Context context) {
        this.context = context;
    }

    /**
     * Order matters: the three fields are assigned before setFragment reads them. Each call adds a
     * further SelectBusFragment to the container instead of replacing the one already there.
     */
    public void setDetails(SearchBusDetails searchBusDetails, ArrayList<PassengerBus> passengerBusArrayList, String sKey) {
        this.passengerBusArrayList = passengerBusArrayList;
        this.searchBusDetails = searchBusDetails;
        this.sKey = sKey;
        setFragment();
    }


    public static FragmentManager getFragmentManager(Context context) {
        return ((AppCompatActivity) context).getSupportFragmentManager();
    }

    /**
     * Replaces the container's fragment and records a back-stack entry, so Back brings back the
     * previous one.
     */
    public static void openFragment(Context context, int iContainer, Fragment fragment) {
        getFragmentManager(context)
                .beginTransaction()
                .replace(iContainer, fragment, fragment.getClass().toString())
                .addToBackStack(null)
                .commit();
    }

    public static void addFragment(Context context, int iContainer, Fragment fragment) {
        getFragmentManager(context)
                .beginTransaction()
                .add(iContainer, fragment, fragment.getClass().toString())
                .addToBackStack(null)
                .commit();
    }

    /**
     * The transaction is not added to the back stack, so Back does not remove this fragment on its
     * own.
     */
    public void setFragment() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(AppConstants.IntentKeys.SEARCH_BUS, searchBusDetails);
        bundle.putParcelableArrayList(AppConstants.IntentKeys.BUSES_LIST, passengerBusArrayList);
        bundle.putString(AppConstants.IntentKeys.KEY, sKey);
        SelectBusFragment passangerFragment = new SelectBusFragment();
        passangerFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getFragmentManager(context).beginTransaction();
        fragmentTransaction.add(R.id.frameLayout, passangerFragment);
        fragmentTransaction.commit();
    }

}
