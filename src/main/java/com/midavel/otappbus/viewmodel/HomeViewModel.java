/*
 * Drives the home screen's three-page pager of passenger, standing-passenger and cargo fragments,
 * and keeps three tab TextViews styled to match the current page. The activity must inject the
 * pager and the three tab views through the setters before calling addFragments or any tab
 * handler. addFragments hands the same agent and station list to every fragment. It also wires a
 * page listener, so a swipe and a tap on a tab both end in one of the on* handlers. Each handler
 * resets all tabs, then highlights one and moves the pager. The static helpers run fragment
 * transactions on the activity passed in as context.
 */
package com.midavel.otappbus.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.midavel.otappbus.R;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.helper.ViewPagerAdapter;
import com.midavel.otappbus.service.model.Agent;
import com.midavel.otappbus.service.model.Station;
import com.midavel.otappbus.view.fragment.CargoFragment;
import com.midavel.otappbus.view.fragment.PassengerFragment;
import com.midavel.otappbus.view.fragment.StandingPassengerFragment;

import java.util.ArrayList;

public class HomeViewModel extends ViewModel {

    private Agent agent;
    /**
     * Must be an AppCompatActivity, since addFragments casts it to Activity and getFragmentManager
     * casts it to AppCompatActivity.
     */
    private Context context;
    /**
     * Starts empty and nothing in this class adds to it, so the fragments receive it exactly as it
     * stands when addFragments runs.
     */
    private ArrayList<Station> stationArrayList = new ArrayList<>();
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private TextView textViewPassenger, textViewEnRoute, textViewCargo;

    public HomeViewModel(Context context, Agent agent) {
        this.context = context;
        this.agent = agent;
    }

    public void setTextViewPassenger(TextView textViewPassenger) {
        this.textViewPassenger = textViewPassenger;
    }

    public void setTextViewEnRoute(TextView textViewEnRoute) {
        this.textViewEnRoute = textViewEnRoute;
    }

    public void setTextViewCargo(TextView textViewCargo) {
        this.textViewCargo = textViewCargo;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void setTabLayout(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    /**
     * Throws ClassCastException if context is not an AppCompatActivity, for example an application
     * context.
     */
    public static FragmentManager getFragmentManager(Context context) {
        return ((AppCompatActivity) context).getSupportFragmentManager();
    }

    /**
     * Replaces whatever is in iContainer and pushes the change onto the back stack, so Back
     * restores the previous fragment; the tag is the class's toString, e.g. "class
     * ...PassengerFragment".
     */
    public static void openFragment(Context context, int iContainer, Fragment fragment) {
        getFragmentManager(context)
                .beginTransaction()
                .replace(iContainer, fragment, fragment.getClass().toString())
                .addToBackStack(null)
                .commit();
    }

    /**
     * Unlike openFragment, this stacks the fragment on top of any already in iContainer instead of
     * removing them, and still records a back-stack entry.
     */
    public static void addFragment(Context context, int iContainer, Fragment fragment) {
        getFragmentManager(context)
                .beginTransaction()
                .add(iContainer, fragment, fragment.getClass().toString())
                .addToBackStack(null)
                .commit();
    }

    public void addFragments() {
        // Skips all work when the activity is finishing, so no fragment transaction is started
        // against an activity that is being torn down.
        if (context != null && !((Activity) context).isFinishing()) {
            ArrayList<String> titleslist = new ArrayList<>();
            ArrayList<Fragment> fragmentList = new ArrayList<>();
            // One Bundle instance is shared as the arguments of all three fragments, so each sees
            // the same agent and station list under the same keys.
            Bundle bundle = new Bundle();
            bundle.putParcelable(AppConstants.IntentKeys.AGENT, agent);
            bundle.putParcelableArrayList(AppConstants.IntentKeys.STATION_LIST, stationArrayList);
            PassengerFragment passengerFragment = new PassengerFragment();
            passengerFragment.setArguments(bundle);
            StandingPassengerFragment standingPassengerFragment = new StandingPassengerFragment();
            standingPassengerFragment.setArguments(bundle);
            CargoFragment cargoFragment = new CargoFragment();
            cargoFragment.setArguments(bundle);
            // List positions fix the page order (0 passenger, 1 standing/en route, 2 cargo);
            // onPageSelected and the on* handlers rely on exactly these indices.
            fragmentList.add(0, passengerFragment);
            fragmentList.add(1, standingPassengerFragment);
            fragmentList.add(2, cargoFragment);
            FragmentManager fragmentManager = HomeViewModel.getFragmentManager(context);
            ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(fragmentManager, fragmentList);
            viewPager.setAdapter(viewPagerAdapter);
            viewPager.setCurrentItem(0);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // Any index other than 0 or 1 falls through to the cargo tab; with three pages
                    // that is only index 2.
                    if (i == 0) {
                        onPassenger();
                    } else if (i == 1) {
                        onEnRoute();
                    } else {
                        onCargo();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }
    }

    /**
     * Requires all three tab TextViews and the pager to be set already, otherwise onReset or the
     * setCurrentItem call throws NullPointerException.
     */
    public void onPassenger() {
        // The reset must come first, because it restores every tab to the unselected style;
        // calling it afterwards would undo the highlight.
        onReset();
        textViewPassenger.setBackgroundResource(R.drawable.selected_tab_bg);
        viewPager.setCurrentItem(0);
        textViewPassenger.setTextColor(Color.WHITE);
    }

    public void onEnRoute() {
        onReset();
        textViewEnRoute.setBackgroundResource(R.drawable.selected_tab_bg);
        viewPager.setCurrentItem(1);
        textViewEnRoute.setTextColor(Color.WHITE);
    }

    public void onCargo() {
        onReset();
        textViewCargo.setBackgroundResource(R.drawable.selected_tab_bg);
        viewPager.setCurrentItem(2);
        textViewCargo.setTextColor(Color.WHITE);
    }

    /**
     * Restores all three tabs to the tab_background drawable with black text, leaving the
     * selected-state styling to the caller.
     */
    public void onReset() {
        textViewPassenger.setBackgroundResource(R.drawable.tab_background);
        textViewEnRoute.setBackgroundResource(R.drawable.tab_background);
        textViewCargo.setBackgroundResource(R.drawable.tab_background);
        textViewPassenger.setTextColor(Color.BLACK);
        textViewEnRoute.setTextColor(Color.BLACK);
        textViewCargo.setTextColor(Color.BLACK);

    }
}
