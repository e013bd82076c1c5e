/*
 * Looks up the two text views of a route row by id and assigns them to the RouteAdapter fields,
 * then sets them back to null on unbind.
 */
package com.midavel.otappbus.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midavel.otappbus.R;

public class RouteAdapter_ViewBinding implements Unbinder {
  private RouteAdapter target;

  public RouteAdapter_ViewBinding(RouteAdapter target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the row or the view is not a
    // TextView, and the quoted field name goes into the error message.
    target.textViewBusName = Utils.findRequiredViewAsType(source, R.id.textViewBusName, "field 'textViewBusName'", TextView.class);
    target.textViewBusTime = Utils.findRequiredViewAsType(source, R.id.textViewBusTime, "field 'textViewBusTime'", TextView.class);
  }

  @Override
  public void unbind() {
    RouteAdapter target = this.target;
    // After the first unbind, target is null, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewBusName = null;
    target.textViewBusTime = null;
  }
}
