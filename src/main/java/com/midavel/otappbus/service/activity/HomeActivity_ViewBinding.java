/*
 * Looks up six required views of HomeActivity and stores them in the activity's fields, then sets
 * those fields back to null in unbind. The one-argument constructor searches the window's decor
 * view, while the two-argument one searches any given root. Either way the activity's content has
 * to be in place before construction.
 */
package com.midavel.otappbus.service.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.midavel.otappbus.R;

public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;

    /**
     * Searches the whole window through its decor view, so setContentView must already have run or
     * the required lookups throw.
     */
    public HomeActivity_ViewBinding(HomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type. The quoted text
        // names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolbar'", Toolbar.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.textViewPassenger = Utils.findRequiredViewAsType(source, R.id.textViewPassenger, "field 'textViewPassenger'", TextView.class);
        target.textViewEnRoute = Utils.findRequiredViewAsType(source, R.id.textViewEnRoute, "field 'textViewEnRoute'", TextView.class);
        target.textViewCargo = Utils.findRequiredViewAsType(source, R.id.textViewCargo, "field 'textViewCargo'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        HomeActivity target = this.target;
        // A second unbind throws here. target is cleared before the fields, so afterwards the
        // binding keeps no reference to the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.viewPager = null;
        target.textViewPassenger = null;
        target.textViewEnRoute = null;
        target.textViewCargo = null;
        target.tabLayout = null;
    }
}
