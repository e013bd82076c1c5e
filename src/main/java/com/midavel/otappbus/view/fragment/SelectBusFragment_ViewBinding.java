/*
 * Binds a SelectBusFragment to its inflated layout: it fills the back arrow, route, bus list and
 * date fields and routes back-arrow taps to OnBack() through a debouncing listener. It also copies
 * the travel-date label string. unbind() clears the view fields and the listener once; a second
 * call throws.
 */
package com.midavel.otappbus.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midavel.otappbus.R;

public class SelectBusFragment_ViewBinding implements Unbinder {
  private SelectBusFragment target;

  /**
   * Holds the back-arrow view so unbind() can detach the listener that captures target.
   */
  private View view7f08014a;

  public SelectBusFragment_ViewBinding(final SelectBusFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imageViewBack, "field 'imageViewBack' and method 'OnBack'");
    target.imageViewBack = Utils.castView(view, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    view7f08014a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnBack();
      }
    });
    target.textViewRoute = Utils.findRequiredViewAsType(source, R.id.textViewRoute, "field 'textViewRoute'", TextView.class);
    // The id recyclerViewBusRoutes fills the field recyclerViewBusRoute; a missing id or a view of
    // another type throws during construction.
    target.recyclerViewBusRoute = Utils.findRequiredViewAsType(source, R.id.recyclerViewBusRoutes, "field 'recyclerViewBusRoute'", RecyclerView.class);
    target.textViewDate = Utils.findRequiredViewAsType(source, R.id.textViewDate, "field 'textViewDate'", TextView.class);

    // The label is resolved once from the source view's context and isn't updated by later
    // configuration changes.
    target.sDateLabel = source.getContext().getResources().getString(R.string.Travel_date);
  }

  @Override
  public void unbind() {
    SelectBusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewBack = null;
    target.textViewRoute = null;
    target.recyclerViewBusRoute = null;
    target.textViewDate = null;

    // Removing the listener before dropping the reference keeps the view from holding the fragment
    // after unbind().
    view7f08014a.setOnClickListener(null);
    view7f08014a = null;
  }
}
