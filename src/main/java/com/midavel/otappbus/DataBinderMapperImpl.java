/*
 * Maps each of the app's seven data-binding layouts to its binding class for androidx data
 * binding. LAYOUT_NAMES, filled once in the static block, serves both lookups. getDataBinder goes
 * from layout id to the expected root tag and then to a binding. getLayoutId goes the other way,
 * from a root tag back to a layout id. collectDependencies names the library's base adapters
 * mapper, and convertBrIdToString turns the two BR ids back into their names.
 */
package com.midavel.otappbus;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.midavel.otappbus.databinding.ActivityLoginBindingImpl;
import com.midavel.otappbus.databinding.ActivityPassengerBusBindingImpl;
import com.midavel.otappbus.databinding.ActivityPrivacyPolicyBindingImpl;
import com.midavel.otappbus.databinding.ActivitySaveStockInBindingImpl;
import com.midavel.otappbus.databinding.ActivitySplashScreenBindingImpl;
import com.midavel.otappbus.databinding.LayoutFragmentStandingPassengerBindingImpl;
import com.midavel.otappbus.databinding.StockOutBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's mapper, as the data binding compiler would generate it: one binding class per
 * data-binding layout, chosen by the layout id and checked against the root tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Layout id to layout file name. The name builds the root tag "layout/<name>_0" that a binding
     * expects, so a layout missing here is treated as unknown by both lookups.
     */
    private static final SparseArray<String> LAYOUT_NAMES = new SparseArray<>();
    static {
        LAYOUT_NAMES.put(R.layout.activity_login, "activity_login");
        LAYOUT_NAMES.put(R.layout.activity_passenger_bus, "activity_passenger_bus");
        LAYOUT_NAMES.put(R.layout.activity_privacy_policy, "activity_privacy_policy");
        LAYOUT_NAMES.put(R.layout.activity_save_stock_in, "activity_save_stock_in");
        LAYOUT_NAMES.put(R.layout.activity_splash_screen, "activity_splash_screen");
        LAYOUT_NAMES.put(R.layout.layout_fragment_standing_passenger, "layout_fragment_standing_passenger");
        LAYOUT_NAMES.put(R.layout.stock_out, "stock_out");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout id not in the map is not one of this app's data-binding layouts, so null is
        // returned before the view is even looked at.
        String sName = LAYOUT_NAMES.get(layoutId);
        if (sName == null) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // The root must carry the tag written for this exact layout, e.g.
        // "layout/activity_login_0" for activity_login; any other tag throws rather than binding
        // the wrong class.
        if (!("layout/" + sName + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + sName + " is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.activity_login) {
            return new ActivityLoginBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_passenger_bus) {
            return new ActivityPassengerBusBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_privacy_policy) {
            return new ActivityPrivacyPolicyBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_save_stock_in) {
            return new ActivitySaveStockInBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_splash_screen) {
            return new ActivitySplashScreenBindingImpl(component, view);
        } else if (layoutId == R.layout.layout_fragment_standing_passenger) {
            return new LayoutFragmentStandingPassengerBindingImpl(component, view);
        }
        // Reached only by a layout id that passed the map lookup and matched none of the six tests
        // above, which leaves stock_out.
        return new StockOutBindingImpl(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Returns null for every layout id, so a layout bound from several root views gets no
        // binding from this mapper.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Linear scan over the seven entries; a tag that matches none of them, or a null tag,
        // gives 0.
        for (int i = 0; i < LAYOUT_NAMES.size(); i++) {
            if (("layout/" + LAYOUT_NAMES.valueAt(i) + "_0").equals(tag)) {
                return LAYOUT_NAMES.keyAt(i);
            }
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only the two ids in BR have names; any other id gives null.
        return localId == BR._all ? "_all" : localId == BR.viewModel ? "viewModel" : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
