/*
 * Binds PhysicalBusesActivity to its layout. It finds four required views and sends list item
 * clicks to OnItemSelected with the tapped position and debounced back-image clicks to onBack. It
 * also loads the primary color and three strings into the activity. unbind nulls the view fields
 * and detaches both listeners through the views it kept.
 */
package com.midavel.otappbus.service.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midavel.otappbus.R;

public class PhysicalBusesActivity_ViewBinding implements Unbinder {
  private PhysicalBusesActivity target;

  /**
   * The list view and back image are held here so unbind can detach their listeners after the
   * activity's fields are nulled.
   */
  private View view7f0801cf;

  private View view7f08014a;

  public PhysicalBusesActivity_ViewBinding(PhysicalBusesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhysicalBusesActivity_ViewBinding(final PhysicalBusesActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.listViewStatement, "field 'listViewStatement' and method 'OnItemSelected'");
    target.listViewStatement = Utils.castView(view, R.id.listViewStatement, "field 'listViewStatement'", ListView.class);
    view7f0801cf = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position p2 is forwarded, and the clicked view and row id are ignored.
        // OnItemSelected therefore relies on positions lining up with busArrayList.
        target.OnItemSelected(p2);
      }
    });
    target.textViewScreenTitle = Utils.findRequiredViewAsType(source, R.id.textViewScreenTitle, "field 'textViewScreenTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageViewBack, "field 'imageViewBack' and method 'onBack'");
    target.imageViewBack = Utils.castView(view, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    view7f08014a = view;
    // The debouncing listener drops rapid repeat taps, so onBack, which calls finish, runs once
    // per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.textViewRoute = Utils.findRequiredViewAsType(source, R.id.textViewRoute, "field 'textViewRoute'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
    target.select_bus_name = res.getString(R.string.select_bus_from_list);
    target.sNoInternet = res.getString(R.string.no_internet_connection);
    target.no_bookings_found = res.getString(R.string.no_bookings_found);
  }

  @Override
  public void unbind() {
    PhysicalBusesActivity target = this.target;
    // A second unbind throws. target is cleared first, so the binding no longer holds the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listViewStatement = null;
    target.textViewScreenTitle = null;
    target.imageViewBack = null;
    target.textViewRoute = null;

    ((AdapterView<?>) view7f0801cf).setOnItemClickListener(null);
    view7f0801cf = null;
    view7f08014a.setOnClickListener(null);
    view7f08014a = null;
  }
}
