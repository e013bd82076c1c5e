/*
 * Connects SelectQuantityFragment's annotated fields and click methods to the views of its
 * inflated layout. The constructor looks up each required view by id, casts it, stores it on the
 * target and attaches click listeners for submit and back. It also resolves the quantity prompt
 * string from resources. unbind reverses all of this and may run only once per instance.
 */
package com.midavel.otappbus.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midavel.otappbus.R;

public class SelectQuantityFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private SelectQuantityFragment target;

  /**
   * The submit and back views are kept so unbind can detach their listeners.
   */
  private View viewSubmit;

  private View viewBack;

  @UiThread
  public SelectQuantityFragment_ViewBinding(final SelectQuantityFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception if the id is absent from the layout. The
    // description string names both the field and the method so that error points to what needs
    // the view. castView then fails if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.textViewSubmit, "field 'textViewSubmit' and method 'onSubmit'");
    target.textViewSubmit = Utils.castView(view, R.id.textViewSubmit, "field 'textViewSubmit'", TextView.class);
    viewSubmit = view;
    // DebouncingOnClickListener drops rapid repeat clicks. A quick double tap on submit therefore
    // does not add two price fragments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewBack, "field 'textViewBack' and method 'onBack'");
    target.textViewBack = Utils.castView(view, R.id.textViewBack, "field 'textViewBack'", TextView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // findRequiredViewAsType combines the lookup and the cast in a single call for fields that
    // have no click handler.
    target.textViewCompanyName = Utils.findRequiredViewAsType(source, R.id.textViewCompanyName, "field 'textViewCompanyName'", TextView.class);
    target.textViewWard = Utils.findRequiredViewAsType(source, R.id.textViewWard, "field 'textViewWard'", TextView.class);
    target.textViewWarehouse = Utils.findRequiredViewAsType(source, R.id.textViewWarehouse, "field 'textViewWarehouse'", TextView.class);
    target.textViewCommonName = Utils.findRequiredViewAsType(source, R.id.textViewCommonName, "field 'textViewCommonName'", TextView.class);
    target.textViewEnglishName = Utils.findRequiredViewAsType(source, R.id.textViewEnglishName, "field 'textViewEnglishName'", TextView.class);
    target.textViewOriginalName = Utils.findRequiredViewAsType(source, R.id.textViewOriginalName, "field 'textViewOriginalName'", TextView.class);
    target.textViewGroupName = Utils.findRequiredViewAsType(source, R.id.textViewGroupName, "field 'textViewGroupName'", TextView.class);
    target.textViewEquipmentCode = Utils.findRequiredViewAsType(source, R.id.textViewEquipmentCode, "field 'textViewEquipmentCode'", TextView.class);
    target.textViewPartNumber = Utils.findRequiredViewAsType(source, R.id.textViewPartNumber, "field 'textViewPartNumber'", TextView.class);
    target.textViewSpareType = Utils.findRequiredViewAsType(source, R.id.textViewSpareType, "field 'textViewSpareType'", TextView.class);
    target.textViewRow = Utils.findRequiredViewAsType(source, R.id.textViewRow, "field 'textViewRow'", TextView.class);
    target.textViewColumn = Utils.findRequiredViewAsType(source, R.id.textViewColumn, "field 'textViewColumn'", TextView.class);
    target.editTextStock = Utils.findRequiredViewAsType(source, R.id.editTextStock, "field 'editTextStock'", EditText.class);
    // The prompt string comes from the bound view's context once, at bind time, not on each click.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.sPleaseEnterQuantity = res.getString(R.string.Please_Enter_Quantity);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectQuantityFragment target = this.target;
    // A second call throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields lets the layout be garbage-collected while the fragment instance
    // itself may live on, for example on the back stack.
    target.textViewSubmit = null;
    target.textViewBack = null;
    target.textViewCompanyName = null;
    target.textViewWard = null;
    target.textViewWarehouse = null;
    target.textViewCommonName = null;
    target.textViewEnglishName = null;
    target.textViewOriginalName = null;
    target.textViewGroupName = null;
    target.textViewEquipmentCode = null;
    target.textViewPartNumber = null;
    target.textViewSpareType = null;
    target.textViewRow = null;
    target.textViewColumn = null;
    target.editTextStock = null;

    // Detaches the listeners, which hold the target, so the views no longer reference the
    // fragment.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
