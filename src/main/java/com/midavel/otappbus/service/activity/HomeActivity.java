/*
 * Shows the home screen, with a navigation drawer and three tabs on one ViewPager, for an agent
 * taken from the launching intent or, failing that, from the local database. HomeViewModel
 * receives the pager, the tab layout and the three tab labels and adds the fragments, while the
 * labels pass their clicks on to its onPassenger, onEnRoute and onCargo. A page listener records
 * each selected page in the static POSITION. onResume reads it back to reselect the same tab, and
 * because the field is static, the value is shared by every instance in the process.
 */
package com.midavel.otappbus.service.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.midavel.otappbus.R;
import com.midavel.otappbus.service.db.DBHelper;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.model.Agent;
import com.midavel.otappbus.view.fragment.FragmentDrawer;
import com.midavel.otappbus.viewmodel.HomeViewModel;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * The hub: the navigation drawer and the Passenger, En-Route and Cargo tabs over one ViewPager.
 */
public class HomeActivity extends AppCompatActivity {

    /**
     * The tab to show when this screen comes back to the front.
     */
    public static int POSITION = 0;

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before it runs.
     */
    @BindView(R.id.toolBar)
    Toolbar toolbar;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.textViewPassenger)
    TextView textViewPassenger;
    @BindView(R.id.textViewEnRoute)
    TextView textViewEnRoute;
    @BindView(R.id.textViewCargo)
    TextView textViewCargo;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    /**
     * Created in onCreate and used by the click listeners and by onResume, which runs after
     * onCreate.
     */
    private HomeViewModel homeViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);

        // An agent passed in the intent wins, and the locally stored agent is used only when the
        // extra is missing.
        Agent agent = getIntent().getParcelableExtra(AppConstants.IntentKeys.AGENT);
        if (agent == null) {
            agent = new DBHelper(this).getAgentInfo();
        }

        // Assumes the layout's drawer fragment is a FragmentDrawer. setUp receives the drawer
        // layout and the toolbar bound above.
        FragmentDrawer fragmentDrawer = (FragmentDrawer) getSupportFragmentManager().findFragmentById(R.id.fragmentNavigationDrawer);
        fragmentDrawer.setUp(R.id.fragmentNavigationDrawer, (DrawerLayout) findViewById(R.id.drawerLayout), toolbar);

        // The view model is given this activity and the resolved agent, and then every view it
        // drives, before addFragments runs.
        homeViewModel = new HomeViewModel(this, agent);
        homeViewModel.setViewPager(viewPager);
        homeViewModel.setTabLayout(tabLayout);
        homeViewModel.setTextViewPassenger(textViewPassenger);
        homeViewModel.setTextViewEnRoute(textViewEnRoute);
        homeViewModel.setTextViewCargo(textViewCargo);
        homeViewModel.addFragments();
        // Every page change is stored in POSITION, whether it comes from a swipe or from a label
        // click that switches the page.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Because POSITION is static, a new HomeActivity in the same process starts from
                // the last page seen by any instance.
                POSITION = position;
            }
        });
        textViewPassenger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeViewModel.onPassenger();
            }
        });
        textViewEnRoute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeViewModel.onEnRoute();
            }
        });
        textViewCargo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeViewModel.onCargo();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Maps the stored page to a tab, so 1 gives En-Route and 2 gives Cargo, and 0 or any other
        // value gives Passenger. For example, leaving from Cargo stores 2, and coming back calls
        // onCargo.
        if (POSITION == 1) {
            homeViewModel.onEnRoute();
        } else if (POSITION == 2) {
            homeViewModel.onCargo();
        } else {
            homeViewModel.onPassenger();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump, so views inflated by this activity pass through
        // its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
