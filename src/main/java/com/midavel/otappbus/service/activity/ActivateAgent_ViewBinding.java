/*
 * Wires ActivateAgent's fields for ButterKnife: the constructor finds each required view by id and
 * type under the given root, stores it in the target's fields, attaches click listeners that call
 * onSumbitClick and onBack, and copies the bound strings from resources. unbind nulls the view
 * fields and detaches both listeners; a second call throws.
 */
package com.midavel.otappbus.service.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midavel.otappbus.R;

public class ActivateAgent_ViewBinding implements Unbinder {
  private ActivateAgent target;

  private View buttonSearchView;
  private View imageViewBackView;

  public ActivateAgent_ViewBinding(ActivateAgent target) {
    // Uses the window's decor view as root, so it must run after setContentView, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public ActivateAgent_ViewBinding(final ActivateAgent target, View source) {
    this.target = target;

    View view;
    target.actAgentName = Utils.findRequiredViewAsType(source, R.id.actAgentName, "field 'actAgentName'", AutoCompleteTextView.class);
    target.actAgentId = Utils.findRequiredViewAsType(source, R.id.actAgentId, "field 'actAgentId'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.buttonSearch, "field 'buttonSubmit' and method 'onSumbitClick'");
    target.buttonSubmit = Utils.castView(view, R.id.buttonSearch, "field 'buttonSubmit'", Button.class);
    buttonSearchView = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so a double tap on submit calls
    // onSumbitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSumbitClick();
      }
    });
    target.textViewScreenTitle = Utils.findRequiredViewAsType(source, R.id.textViewScreenTitle, "field 'textViewScreenTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageViewBack, "field 'imageViewBack' and method 'onBack'");
    target.imageViewBack = Utils.castView(view, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    imageViewBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });

    // Strings are read from the root view's context, so they follow that context's current locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.sInvalidTo = res.getString(R.string.please_select_agent_id);
    target.sInvalidFrom = res.getString(R.string.please_select_agent_name);
    target.noInternetConnection = res.getString(R.string.no_internet_connection);
    target.loading = res.getString(R.string.Loading);
    target.activate_agent = res.getString(R.string.activate_agent);
    target.validAgentName = res.getString(R.string.enter_valid_agent_name);
    target.selectNameFromList = res.getString(R.string.select_name_from_list);
  }

  @Override
  public void unbind() {
    ActivateAgent target = this.target;
    // The nulled target marks the binding as released, so a second unbind throws instead of
    // silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actAgentName = null;
    target.actAgentId = null;
    target.buttonSubmit = null;
    target.textViewScreenTitle = null;
    target.imageViewBack = null;

    // The stored view references let the listeners be removed after the target's fields have been
    // nulled.
    buttonSearchView.setOnClickListener(null);
    buttonSearchView = null;
    imageViewBackView.setOnClickListener(null);
    imageViewBackView = null;
  }
}
