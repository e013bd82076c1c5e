/*
 * Binds StockInfoFragment's annotated fields to its inflated layout. The constructor looks up each
 * required view by id, checks its type, stores it in the fragment and fills sNoInternet from
 * resources. It also attaches debounced click listeners that call onSubmit and onBack. unbind
 * reverses all of this and may be called only once.
 */
package com.midavel.otappbus.view.fragment;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midavel.otappbus.R;

public class StockInfoFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the bindings as cleared.
   */
  private StockInfoFragment target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View viewSubmit;

  private View viewBack;

  @UiThread
  public StockInfoFragment_ViewBinding(final StockInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.textViewSubmit, "field 'textViewSubmit' and method 'onSubmit'");
    target.textViewSubmit = Utils.castView(view, R.id.textViewSubmit, "field 'textViewSubmit'", TextView.class);
    viewSubmit = view;
    // The debouncing listener collapses rapid repeated taps, so one quick double tap starts a
    // single stock request.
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
    // Each of these lookups fails if the view is missing or is not of the requested class.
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
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.textViewRow = Utils.findRequiredViewAsType(source, R.id.textViewRow, "field 'textViewRow'", TextView.class);
    target.textViewColumn = Utils.findRequiredViewAsType(source, R.id.textViewColumn, "field 'textViewColumn'", TextView.class);
    target.textViewQuantity = Utils.findRequiredViewAsType(source, R.id.textViewQuantity, "field 'textViewQuantity'", TextView.class);
    target.textViewUnitPrice = Utils.findRequiredViewAsType(source, R.id.textViewUnitPrice, "field 'textViewUnitPrice'", TextView.class);
    target.editTextUnitPrice = Utils.findRequiredViewAsType(source, R.id.editTextUnitPrice, "field 'editTextUnitPrice'", EditText.class);
    target.editTextSalesMargin = Utils.findRequiredViewAsType(source, R.id.editTextSalesMargin, "field 'editTextSalesMargin'", EditText.class);
    target.linearLayoutSalesMargin = Utils.findRequiredViewAsType(source, R.id.linearLayoutSalesMargin, "field 'linearLayoutSalesMargin'", LinearLayout.class);

    Context context = source.getContext();

    // The string is resolved once, from the source view's context, when the binding is made.
    target.sNoInternet = context.getResources().getString(R.string.no_internet_connection);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockInfoFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call hits the check above.
    this.target = null;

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
    target.textView = null;
    target.textViewRow = null;
    target.textViewColumn = null;
    target.textViewQuantity = null;
    target.textViewUnitPrice = null;
    target.editTextUnitPrice = null;
    target.editTextSalesMargin = null;
    target.linearLayoutSalesMargin = null;

    // The anonymous listeners capture the fragment, so removing them stops the views from keeping
    // it reachable.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
