/*
 * Wires the spare-part screen's views into a SelectSparePartFragment. The constructor looks up the
 * submit and back labels and the spare-part autocomplete field under the given root view, stores
 * them on the fragment, and routes label clicks to onSubmit and onBack. unbind reverses this and
 * may run only once per binding.
 */
package com.midavel.otappbus.view.fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midavel.otappbus.R;

public class SelectSparePartFragment_ViewBinding implements Unbinder {
  private SelectSparePartFragment target;

  private View view7f080392;

  private View view7f080306;

  public SelectSparePartFragment_ViewBinding(final SelectSparePartFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception quoting this description when the layout lacks the
    // id, so the layout must contain all three views.
    view = Utils.findRequiredView(source, R.id.textViewSubmit, "field 'textViewSubmit' and method 'onSubmit'");
    target.textViewSubmit = Utils.castView(view, R.id.textViewSubmit, "field 'textViewSubmit'", TextView.class);
    view7f080392 = view;
    // DebouncingOnClickListener drops a click that follows the previous one too closely, so a
    // quick double tap calls onSubmit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewBack, "field 'textViewBack' and method 'onBack'");
    target.textViewBack = Utils.castView(view, R.id.textViewBack, "field 'textViewBack'", TextView.class);
    view7f080306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.actSparePart = Utils.findRequiredViewAsType(source, R.id.actSparePart, "field 'actSparePart'", AutoCompleteTextView.class);
  }

  @Override
  public void unbind() {
    SelectSparePartFragment target = this.target;
    // A repeated unbind lands here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewSubmit = null;
    target.textViewBack = null;
    target.actSparePart = null;

    // Removing the listeners through the kept view references stops these anonymous listeners,
    // which capture the fragment, from keeping it reachable.
    view7f080392.setOnClickListener(null);
    view7f080392 = null;
    view7f080306.setOnClickListener(null);
    view7f080306 = null;
  }
}
