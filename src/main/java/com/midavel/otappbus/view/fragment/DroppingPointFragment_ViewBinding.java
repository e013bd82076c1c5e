/*
 * Connects DroppingPointFragment to its inflated layout. The constructor finds each required view
 * by id, casts it into the fragment's fields, and sets the back icon's click to call onBack. A
 * list item click calls OnItemSelected with the row position, and the label string is loaded from
 * resources. unbind nulls those fields and removes both listeners; a second call throws
 * IllegalStateException.
 */
package com.midavel.otappbus.view.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midavel.otappbus.R;

public class DroppingPointFragment_ViewBinding implements Unbinder {
  private DroppingPointFragment target;

  /**
   * Kept so unbind can remove the click listener from the back icon.
   */
  private View view7f08014a;

  /**
   * Kept so unbind can remove the item click listener from the list.
   */
  private View view7f0801cc;

  public DroppingPointFragment_ViewBinding(final DroppingPointFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when a view id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.imageViewBack, "field 'imageViewBack' and method 'onBack'");
    target.imageViewBack = Utils.castView(view, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    view7f08014a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.textViewScreenTitle = Utils.findRequiredViewAsType(source, R.id.textViewScreenTitle, "field 'textViewScreenTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.listViewPoints, "field 'listViewPoints' and method 'OnItemSelected'");
    target.listViewPoints = Utils.castView(view, R.id.listViewPoints, "field 'listViewPoints'", ListView.class);
    view7f0801cc = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the row position is passed on; the adapter view, row view and id are dropped.
        target.OnItemSelected(p2);
      }
    });
    target.textViewRoute = Utils.findRequiredViewAsType(source, R.id.textViewRoute, "field 'textViewRoute'", TextView.class);
    target.textViewDate = Utils.findRequiredViewAsType(source, R.id.textViewDate, "field 'textViewDate'", TextView.class);

    Context context = source.getContext();
    target.sDroppingLabel = context.getResources().getString(R.string.select_dropping_point);
  }

  @Override
  public void unbind() {
    DroppingPointFragment target = this.target;
    // The target is cleared below, so this check makes any later call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewBack = null;
    target.textViewScreenTitle = null;
    target.listViewPoints = null;
    target.textViewRoute = null;
    target.textViewDate = null;

    view7f08014a.setOnClickListener(null);
    view7f08014a = null;
    ((AdapterView<?>) view7f0801cc).setOnItemClickListener(null);
    view7f0801cc = null;
  }
}
