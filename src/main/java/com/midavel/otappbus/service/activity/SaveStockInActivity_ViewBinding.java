/*
 * Connects SaveStockInActivity's header fields to its layout and routes clicks on the back image
 * to onBack through a debounced listener. unbind clears both fields, detaches that listener, and
 * throws if it is called a second time.
 */
package com.midavel.otappbus.service.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midavel.otappbus.R;

public class SaveStockInActivity_ViewBinding implements Unbinder {
  private SaveStockInActivity target;

  private View view7f08014a;

  public SaveStockInActivity_ViewBinding(SaveStockInActivity target) {
    // Uses the decor view as root, so the activity's content must already be set or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public SaveStockInActivity_ViewBinding(final SaveStockInActivity target, View source) {
    this.target = target;

    View view;
    target.textViewScreenTitle = Utils.findRequiredViewAsType(source, R.id.textViewScreenTitle, "field 'textViewScreenTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageViewBack, "field 'imageViewBack' and method 'onBack'");
    target.imageViewBack = Utils.castView(view, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    // Kept so unbind can still detach the listener after the imageViewBack field has been nulled.
    view7f08014a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    SaveStockInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewScreenTitle = null;
    target.imageViewBack = null;

    view7f08014a.setOnClickListener(null);
    view7f08014a = null;
  }
}
