package com.midavel.otappbus.service.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Spinner;

import androidx.viewpager.widget.ViewPager;

import com.midavel.otappbus.R;
import com.midavel.otappbus.service.db.DBHelper;
import com.midavel.otappbus.view.fragment.CargoFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void cargoTabShowsTheCargoPage() throws Exception {
        DBHelper dbHelper = new DBHelper(RuntimeEnvironment.getApplication());
        dbHelper.addAgentsInfo(new JSONObject("{\"status\":200,\"country_codes\":[{\"country_code\":\"+254\",\"is_default\":\"0\"}]}"));
        dbHelper.addAccessRoles(new JSONObject("{\"agent_id\":\"1001\",\"is_granted_to_show_float\":\"0\"}"));
        dbHelper.addCargoBusInfo(new JSONObject("{\"status\":200,\"cargo_buses\":[{\"bus_route\":\"Dar - Dodoma\",\"bus_id\":\"101\",\"bus_name\":\"Metro 07:00\",\"is_single_day\":\"1\"}]}"));

        HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewPager viewPager = homeActivity.findViewById(R.id.viewPager);
        assertEquals(3, viewPager.getAdapter().getCount());

        homeActivity.findViewById(R.id.textViewCargo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, viewPager.getCurrentItem());
        assertEquals(2, HomeActivity.POSITION);
        CargoFragment cargoFragment = (CargoFragment) viewPager.getAdapter().instantiateItem(viewPager, 2);
        Spinner spinnerRoute = cargoFragment.getView().findViewById(R.id.spinnerRoute);
        assertTrue(spinnerRoute.getSelectedItem().toString().contains("Metro 07:00"));
    }
}
