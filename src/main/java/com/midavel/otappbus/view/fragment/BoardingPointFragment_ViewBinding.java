/*
 * Connects BoardingPointFragment to its layout. The constructor finds each required view by id and
 * casts it onto the fragment's field. It attaches a debounced click on the back icon to onBack and
 * an item listener on the list to OnItemSelected, then loads the title string from resources.
 * unbind reverses this by nulling the fields and detaching both listeners. It clears the target
 * first, so a second unbind throws IllegalStateException.
 */
package com.midavel.otappbus.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midavel.otappbus.R;

public class BoardingPointFragment_ViewBinding implements Unbinder {
  private BoardingPointFragment target;

  /**
   * Kept so unbind can remove the back icon's click listener.
   */
  private View view7f08014a;

  /**
   * Kept so unbind can remove the list's item click listener.
   */
  private View view7f0801cc;

  @UiThread
  public BoardingPointFragment_ViewBinding(final BoardingPointFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if source lacks the id, and the message names the field and method
    // that need it.
    view = Utils.findRequiredView(source, R.id.imageViewBack, "field 'imageViewBack' and method 'onBack'");
    target.imageViewBack = Utils.castView(view, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    view7f08014a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBack();
      }
    });
    target.textViewScreenTitle = Utils.findRequiredViewAsType(source, R.id.textViewScreenTitle, "field 'textViewScreenTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.listViewPoints, "field 'listViewPoints' and method 'OnItemSelected'");
    target.listViewPoints = Utils.castView(view, R.id.listViewPoints, "field 'listViewPoints'", ListView.class);
    view7f0801cc = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.OnItemSelected(position);
      }
    });
    target.textViewRoute = Utils.findRequiredViewAsType(source, R.id.textViewRoute, "field 'textViewRoute'", TextView.class);
    target.textViewDate = Utils.findRequiredViewAsType(source, R.id.textViewDate, "field 'textViewDate'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The title text is read once here from resources, not when the fragment later sets it on the
    // title view.
    target.sBoardingLabel = res.getString(R.string.select_boarding_point);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoardingPointFragment target = this.target;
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
