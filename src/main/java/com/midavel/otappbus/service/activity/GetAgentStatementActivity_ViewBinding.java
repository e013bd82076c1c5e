/*
 * Wires GetAgentStatementActivity to its layout. The constructor looks up each required view under
 * a root view and stores it in the activity's fields. It attaches debounced click listeners that
 * forward to onBack, onClick and onSelectDate, and copies eight string resources into activity
 * fields. unbind undoes this once, nulling the view fields and detaching the three listeners
 * through the views kept in this object's own fields.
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

public class GetAgentStatementActivity_ViewBinding implements Unbinder {
  private GetAgentStatementActivity target;

  private View view2131231050;

  private View view2131230843;

  private View view2131231519;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view has to be set
   * before this runs or the required-view lookups throw.
   */
  public GetAgentStatementActivity_ViewBinding(GetAgentStatementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GetAgentStatementActivity_ViewBinding(final GetAgentStatementActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source; the quoted text only names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.imageViewBack, "field 'imageViewBack' and method 'onBack'");
    target.imageViewBack = Utils.castView(view, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    // Kept so unbind can remove this listener later; the other two clickable views are kept the
    // same way.
    view2131231050 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // calls onBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonSearch, "field 'buttonSearch' and method 'onClick'");
    target.buttonSearch = Utils.castView(view, R.id.buttonSearch, "field 'buttonSearch'", Button.class);
    view2131230843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewDate, "field 'textViewDate' and method 'onSelectDate'");
    target.textViewDate = Utils.castView(view, R.id.textViewDate, "field 'textViewDate'", TextView.class);
    view2131231519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectDate();
      }
    });
    target.textViewAgent = Utils.findRequiredViewAsType(source, R.id.textViewAgent, "field 'textViewAgent'", TextView.class);
    target.textViewAgentId = Utils.findRequiredViewAsType(source, R.id.textViewAgentId, "field 'textViewAgentId'", TextView.class);
    target.actAgentName = Utils.findRequiredViewAsType(source, R.id.actAgentName, "field 'actAgentName'", AutoCompleteTextView.class);
    target.textViewScreenTitle = Utils.findRequiredViewAsType(source, R.id.textViewScreenTitle, "field 'textViewScreenTitle'", TextView.class);
    target.actAgentId = Utils.findRequiredViewAsType(source, R.id.actAgentId, "field 'actAgentId'", AutoCompleteTextView.class);
    // The strings are resolved through the resources of the root view's context, once, at bind
    // time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.please_select_date = res.getString(R.string.please_select_date);
    // Note the mapping: sInvalidTo receives the agent-id prompt and sInvalidFrom the agent-name
    // prompt.
    target.sInvalidTo = res.getString(R.string.please_select_agent_id);
    target.sInvalidFrom = res.getString(R.string.please_select_agent_name);
    target.sLoading = res.getString(R.string.Loading);
    target.no_internet_connection = res.getString(R.string.no_internet_connection);
    target.enter_valid_agent_name = res.getString(R.string.enter_valid_agent_name);
    target.please_select_agent_name = res.getString(R.string.please_select_agent_name);
    target.Agent_statement = res.getString(R.string.Agent_statement);
  }

  @Override
  public void unbind() {
    GetAgentStatementActivity target = this.target;
    // target doubles as the bound flag; clearing it on the next line makes a second unbind call
    // throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewBack = null;
    target.buttonSearch = null;
    target.textViewDate = null;
    target.textViewAgent = null;
    target.textViewAgentId = null;
    target.actAgentName = null;
    target.textViewScreenTitle = null;
    target.actAgentId = null;

    // Detaching the listeners drops the anonymous classes' hold on target, and nulling the fields
    // releases the views.
    view2131231050.setOnClickListener(null);
    view2131231050 = null;
    view2131230843.setOnClickListener(null);
    view2131230843 = null;
    view2131231519.setOnClickListener(null);
    view2131231519 = null;
  }
}
