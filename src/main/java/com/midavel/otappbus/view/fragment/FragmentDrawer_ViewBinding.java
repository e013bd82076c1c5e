/*
 * Binds a navigation-drawer layout to a FragmentDrawer: the constructor looks up each required
 * view under the given root, stores it in the fragment's fields, attaches click listeners that
 * forward to the fragment's handler methods, and copies localized strings into the fragment. It
 * keeps its own references to every clickable view so that unbind can detach those listeners
 * later. Callers construct it once per inflated view and call unbind exactly once when that view
 * goes away; a second unbind throws. Any missing view or a view of the wrong type makes
 * construction fail immediately rather than leaving a field null.
 */
package com.midavel.otappbus.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midavel.otappbus.R;

public class FragmentDrawer_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind sets it to null, and that null is what detects a
   * repeated unbind.
   */
  private FragmentDrawer target;

  /**
   * Each view field below holds one clickable view whose listener was set in the constructor, so
   * unbind can clear that listener even after the fragment's own fields are nulled.
   */
  private View view7f08019b;

  private View view7f080195;

  private View view7f0801a3;

  private View view7f080194;

  private View view7f08019d;

  private View view7f080196;

  private View view7f080192;

  private View view7f080198;

  private View view7f080199;

  private View view7f080197;

  private View view7f08019c;

  private View view7f0801a0;

  private View view7f0801a1;

  private View view7f080193;

  private View view7f08019f;

  private View view7f08019a;

  private View view7f08019e;

  /**
   * Precondition: source must contain every id looked up here, since each lookup is "required" and
   * throws with the quoted description if the view is absent. Steps run in order, so a failure
   * part-way leaves the earlier fields and listeners already set on target.
   */
  public FragmentDrawer_ViewBinding(final FragmentDrawer target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the handler so an error from a missing view
    // says which binding failed; castView then checks that the view really is a LinearLayout
    // before it is stored.
    view = Utils.findRequiredView(source, R.id.linearLayoutNDHome, "field 'linearLayoutNDHome' and method 'onHome'");
    target.linearLayoutNDHome = Utils.castView(view, R.id.linearLayoutNDHome, "field 'linearLayoutNDHome'", LinearLayout.class);
    view7f08019b = view;
    // The listener calls the captured constructor parameter, not this.target, so it keeps reaching
    // the fragment until unbind removes it. DebouncingOnClickListener drops a click that arrives
    // before the previous click's handling has been re-enabled, which guards against double taps
    // firing a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayoutNDBalance, "field 'linearLayoutNDBalance' and method 'onBalance'");
    target.linearLayoutNDBalance = Utils.castView(view, R.id.linearLayoutNDBalance, "field 'linearLayoutNDBalance'", LinearLayout.class);
    view7f080195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBalance();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayoutNDTPesaBalance, "field 'linearLayoutNDTPesaBalance' and method 'onTPesaBalance'");
    target.linearLayoutNDTPesaBalance = Utils.castView(view, R.id.linearLayoutNDTPesaBalance, "field 'linearLayoutNDTPesaBalance'", LinearLayout.class);
    view7f0801a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTPesaBalance();
      }
    });
    // These three views are stored but get no click listener here, so unbind only nulls their
    // fields and has no listener to clear for them.
    target.tableRowTPesa = Utils.findRequiredViewAsType(source, R.id.tableRowTPesa, "field 'tableRowTPesa'", TableRow.class);
    target.tableRowFloat = Utils.findRequiredViewAsType(source, R.id.tableRowFloat, "field 'tableRowFloat'", TableRow.class);
    target.linearLayoutNDSync = Utils.findRequiredViewAsType(source, R.id.linearLayoutNDSync, "field 'linearLayoutNDSync'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.linearLayoutNDAgentStatement, "field 'linearLayoutNDAgentStatement' and method 'onAgentStatement'");
    target.linearLayoutNDAgentStatement = Utils.castView(view, R.id.linearLayoutNDAgentStatement, "field 'linearLayoutNDAgentStatement'", LinearLayout.class);
    view7f080194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAgentStatement();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayoutNDPassengerList, "field 'linearLayoutNDPassengerList' and method 'onPassengerList'");
    target.linearLayoutNDPassengerList = Utils.castView(view, R.id.linearLayoutNDPassengerList, "field 'linearLayoutNDPassengerList'", LinearLayout.class);
    view7f08019d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPassengerList();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayoutNDCargoList, "field 'linearLayoutNDCargoList' and method 'onCargoList'");
    target.linearLayoutNDCargoList = Utils.castView(view, R.id.linearLayoutNDCargoList, "field 'linearLayoutNDCargoList'", LinearLayout.class);
    view7f080196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCargoList();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayoutNDActivateAgent, "field 'linearLayoutNDActivateAgent' and method 'onActivateAgent'");
    target.linearLayoutNDActivateAgent = Utils.castView(view, R.id.linearLayoutNDActivateAgent, "field 'linearLayoutNDActivateAgent'", LinearLayout.class);
    view7f080192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActivateAgent();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayoutNDChangePassword, "field 'linearLayoutNDChangePassword' and method 'onChangePassword'");
    target.linearLayoutNDChangePassword = Utils.castView(view, R.id.linearLayoutNDChangePassword, "field 'linearLayoutNDChangePassword'", LinearLayout.class);
    view7f080198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangePassword();
      }
    });
    // The field name and handler name differ here (ChangeTPassword versus
    // onChangeTransactionPassword); both are used exactly as the fragment declares them.
    view = Utils.findRequiredView(source, R.id.linearLayoutNDChangeTPassword, "field 'linearLayoutNDChangeTPassword' and method 'onChangeTransactionPassword'");
    target.linearLayoutNDChangeTPassword = Utils.castView(view, R.id.linearLayoutNDChangeTPassword, "field 'linearLayoutNDChangeTPassword'", LinearLayout.class);
    view7f080199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeTransactionPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayoutNDChangeLanguage, "field 'linearLayoutNDChangeLanguage' and method 'onChangeLanguage'");
    target.linearLayoutNDChangeLanguage = Utils.castView(view, R.id.linearLayoutNDChangeLanguage, "field 'linearLayoutNDChangeLanguage'", LinearLayout.class);
    view7f080197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeLanguage();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayoutNDLogout, "field 'linearLayoutNDLogout' and method 'onLogout'");
    target.linearLayoutNDLogout = Utils.castView(view, R.id.linearLayoutNDLogout, "field 'linearLayoutNDLogout'", LinearLayout.class);
    view7f08019c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogout();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayoutNDStockIn, "field 'linearLayoutNDStockIn' and method 'onStockIn'");
    target.linearLayoutNDStockIn = Utils.castView(view, R.id.linearLayoutNDStockIn, "field 'linearLayoutNDStockIn'", LinearLayout.class);
    view7f0801a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStockIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayoutNDStockOut, "field 'linearLayoutNDStockOut' and method 'onStockOut'");
    target.linearLayoutNDStockOut = Utils.castView(view, R.id.linearLayoutNDStockOut, "field 'linearLayoutNDStockOut'", LinearLayout.class);
    view7f0801a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStockOut();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayoutNDAddIncome, "field 'linearLayoutNDAddIncome' and method 'onAddIncome'");
    target.linearLayoutNDAddIncome = Utils.castView(view, R.id.linearLayoutNDAddIncome, "field 'linearLayoutNDAddIncome'", LinearLayout.class);
    view7f080193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddIncome();
      }
    });
    // The id and field carry "NDS" where the neighbouring entries use "ND"; the lookup only works
    // because the layout, R and the fragment all use this same spelling.
    view = Utils.findRequiredView(source, R.id.linearLayoutNDSAddExpense, "field 'linearLayoutNDSAddExpense' and method 'onAddExpense'");
    target.linearLayoutNDSAddExpense = Utils.castView(view, R.id.linearLayoutNDSAddExpense, "field 'linearLayoutNDSAddExpense'", LinearLayout.class);
    view7f08019f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddExpense();
      }
    });
    // Plain text views with no handlers, looked up and type-checked in one call.
    target.textViewUserName = Utils.findRequiredViewAsType(source, R.id.textViewUserName, "field 'textViewUserName'", TextView.class);
    target.textViewAppVersion = Utils.findRequiredViewAsType(source, R.id.textViewAppVersion, "field 'textViewAppVersion'", TextView.class);
    target.textViewChangeLanguage = Utils.findRequiredViewAsType(source, R.id.textViewChangeLanguage, "field 'textViewChangeLanguage'", TextView.class);
    // This binding sits after the text views, but order among bindings does not matter as long as
    // every lookup succeeds.
    view = Utils.findRequiredView(source, R.id.linearLayoutNDConfirmTicket, "field 'linearLayoutNDConfirmTicket' and method 'onConfirmTicket'");
    target.linearLayoutNDConfirmTicket = Utils.castView(view, R.id.linearLayoutNDConfirmTicket, "field 'linearLayoutNDConfirmTicket'", LinearLayout.class);
    view7f08019a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmTicket();
      }
    });
    // Only a handler is bound here; the fragment has no field for this view, so the reference is
    // kept solely in view7f08019e for removing the listener in unbind.
    view = Utils.findRequiredView(source, R.id.linearLayoutNDPrintTicket, "method 'onPrintTicket'");
    view7f08019e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrintTicket();
      }
    });

    // Strings are read once from the source view's context, so they reflect that context's
    // configuration, including locale, at bind time; a later language change is not seen by these
    // fields until the view is bound again.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.yourBalanceIs = res.getString(R.string.your_balance_is);
    target.youDontHavePermssionToshowBalance = res.getString(R.string.you_dont_have_permission_to_show_balance);
    target.permissionToPrintDuplicateTicket = res.getString(R.string.you_dont_have_permission_to_print_duplicate_ticket);
    target.synchTicketPleaseWait = res.getString(R.string.it_may_take_time_synch_ticket_please_wait);
    target.noInternetConnection = res.getString(R.string.no_internet_connection);
    target.ticketSynchSuccessfully = res.getString(R.string.ticket_synch_successfully);
    target.permissionGetPassengerList = res.getString(R.string.permission_get_passenger_list);
    target.permissionCargoListl = res.getString(R.string.permission_get_cargo_list);
    target.permissionGetActiveAgent = res.getString(R.string.permission_get_active_agent);
    target.comingSoon = res.getString(R.string.coming_soon);
    target.loading = res.getString(R.string.loading);
    target.somethingWentWrong = res.getString(R.string.something_went_wrong_try_again);
    target.your_t_pesa_balance_is = res.getString(R.string.your_t_pesa_balance_is);
  }

  @Override
  public void unbind() {
    // Copies the field to a local first so this.target can be cleared before the cleanup runs,
    // while the cleanup still reaches the fragment.
    FragmentDrawer target = this.target;
    // A second call, or a call after a failed clear, finds target null and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields drops the fragment's references to views that are being destroyed;
    // the string fields set in the constructor are left as they are.
    target.linearLayoutNDHome = null;
    target.linearLayoutNDBalance = null;
    target.linearLayoutNDTPesaBalance = null;
    target.tableRowTPesa = null;
    target.tableRowFloat = null;
    target.linearLayoutNDSync = null;
    target.linearLayoutNDAgentStatement = null;
    target.linearLayoutNDPassengerList = null;
    target.linearLayoutNDCargoList = null;
    target.linearLayoutNDActivateAgent = null;
    target.linearLayoutNDChangePassword = null;
    target.linearLayoutNDChangeTPassword = null;
    target.linearLayoutNDChangeLanguage = null;
    target.linearLayoutNDLogout = null;
    target.linearLayoutNDStockIn = null;
    target.linearLayoutNDStockOut = null;
    target.linearLayoutNDAddIncome = null;
    target.linearLayoutNDSAddExpense = null;
    target.textViewUserName = null;
    target.textViewAppVersion = null;
    target.textViewChangeLanguage = null;
    target.linearLayoutNDConfirmTicket = null;

    // Removing each listener matters because the listeners hold the fragment through the captured
    // constructor parameter; without this, a view that outlives the binding could still call the
    // fragment's handlers.
    view7f08019b.setOnClickListener(null);
    view7f08019b = null;
    view7f080195.setOnClickListener(null);
    view7f080195 = null;
    view7f0801a3.setOnClickListener(null);
    view7f0801a3 = null;
    view7f080194.setOnClickListener(null);
    view7f080194 = null;
    view7f08019d.setOnClickListener(null);
    view7f08019d = null;
    view7f080196.setOnClickListener(null);
    view7f080196 = null;
    view7f080192.setOnClickListener(null);
    view7f080192 = null;
    view7f080198.setOnClickListener(null);
    view7f080198 = null;
    view7f080199.setOnClickListener(null);
    view7f080199 = null;
    view7f080197.setOnClickListener(null);
    view7f080197 = null;
    view7f08019c.setOnClickListener(null);
    view7f08019c = null;
    view7f0801a0.setOnClickListener(null);
    view7f0801a0 = null;
    view7f0801a1.setOnClickListener(null);
    view7f0801a1 = null;
    view7f080193.setOnClickListener(null);
    view7f080193 = null;
    view7f08019f.setOnClickListener(null);
    view7f08019f = null;
    view7f08019a.setOnClickListener(null);
    view7f08019a = null;
    // The print-ticket view is cleaned up like the others even though the fragment never had a
    // field for it.
    view7f08019e.setOnClickListener(null);
    view7f08019e = null;
  }
}
