/*
 * Connects a SelectWarehouseFragment to its layout. The constructor finds the submit and back
 * labels and the ward and warehouse spinners under the given root view, stores them on the
 * fragment, and sends label clicks to onSubmit and onBack. The spinners get no listeners here,
 * because the fragment attaches those itself in onCreateView after binding. unbind clears the
 * fields and click listeners and may be called once.
 */
package com.midavel.otappbus.view.fragment;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midavel.otappbus.R;

public class SelectWarehouseFragment_ViewBinding implements Unbinder {
  private SelectWarehouseFragment target;

  private View view7f080392;

  private View view7f080306;

  public SelectWarehouseFragment_ViewBinding(final SelectWarehouseFragment target, View source) {
    this.target = target;

    View view;
    // A missing id aborts binding with an exception quoting this text, so the layout must include
    // every view listed here.
    view = Utils.findRequiredView(source, R.id.textViewSubmit, "field 'textViewSubmit' and method 'onSubmit'");
    target.textViewSubmit = Utils.castView(view, R.id.textViewSubmit, "field 'textViewSubmit'", TextView.class);
    view7f080392 = view;
    // Clicks that arrive too close together are dropped, so a quick double tap does not trigger
    // onSubmit twice.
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
    target.spinnerWard = Utils.findRequiredViewAsType(source, R.id.spinnerWard, "field 'spinnerWard'", Spinner.class);
    target.spinnerWarehouse = Utils.findRequiredViewAsType(source, R.id.spinnerWarehouse, "field 'spinnerWarehouse'", Spinner.class);
  }

  @Override
  public void unbind() {
    SelectWarehouseFragment target = this.target;
    // target becomes null after the first unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewSubmit = null;
    target.textViewBack = null;
    target.spinnerWard = null;
    target.spinnerWarehouse = null;

    // Releasing the listeners drops the references from the views back to the fragment.
    view7f080392.setOnClickListener(null);
    view7f080392 = null;
    view7f080306.setOnClickListener(null);
    view7f080306 = null;
  }
}
