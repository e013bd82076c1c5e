/*
 * Runs the app's navigation drawer. Each row either opens a screen after checking a grant flag on
 * the agent's AccessRoles or a stored preference, or does its work in place: showing balances,
 * switching language, syncing offline tickets or logging out. The host activity must call setUp to
 * hand over the DrawerLayout and the drawer container. These are kept in static fields and closed
 * by the click handlers. AccessRoles is read from DBHelper in onCreateView and decides which
 * balance rows onResume shows. The T-Pesa balance and ticket sync go through Retrofit calls with
 * asynchronous callbacks, wrapped in the shared progress dialog from AppConstants.
 */
package com.midavel.otappbus.view.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.midavel.otappbus.R;
import com.midavel.otappbus.service.activity.ActivateAgent;
import com.midavel.otappbus.service.activity.AddExpensesActivity;
import com.midavel.otappbus.service.activity.AddIncomeActivity;
import com.midavel.otappbus.service.activity.ChangePasswordActivity;
import com.midavel.otappbus.service.activity.ChangeTransactionPasswordActivity;
import com.midavel.otappbus.service.activity.ConfirmTicketActivity;
import com.midavel.otappbus.service.activity.GetAgentStatementActivity;
import com.midavel.otappbus.service.activity.GetCargoListActivity;
import com.midavel.otappbus.service.activity.GetPassengerListActivity;
import com.midavel.otappbus.service.activity.HomeActivity;
import com.midavel.otappbus.service.activity.LoginActivity;
import com.midavel.otappbus.service.activity.PrintTicketActivity;
import com.midavel.otappbus.service.activity.Stock.StockInActivity;
import com.midavel.otappbus.service.activity.Stock.StockOutActivity;
import com.midavel.otappbus.service.db.DBHelper;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.model.AccessRoles;
import com.midavel.otappbus.service.model.AgentBalance;
import com.midavel.otappbus.service.model.Station;
import com.midavel.otappbus.service.model.Ticket;
import com.midavel.otappbus.service.model.TicketResponse;
import com.midavel.otappbus.service.model.Wallet;
import com.midavel.otappbus.service.model.WalletBalance;
import com.midavel.otappbus.service.repository.Async.Impl.OtappApiInstance;
import com.midavel.otappbus.service.repository.Async.Interface.OtappApiService;
import com.midavel.otappbus.viewmodel.NavigationDrawerModel;

import java.io.UnsupportedEncodingException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Drawer fragment whose views are injected by ButterKnife and whose rows call back into this
 * class. Navigation to home is delegated to the activity-scoped NavigationDrawerModel.
 */
public class FragmentDrawer extends Fragment
{
    /**
     * Bound by ButterKnife.bind in onCreateView, so these views are null before that call; the
     * click handlers and onResume depend on that order.
     */
    @BindView(R.id.linearLayoutNDBalance)
    LinearLayout linearLayoutNDBalance;
    @BindView(R.id.linearLayoutNDSAddExpense)
    LinearLayout linearLayoutNDSAddExpense;
    @BindView(R.id.linearLayoutNDStockOut)
    LinearLayout linearLayoutNDStockOut;
    @BindView(R.id.linearLayoutNDStockIn)
    LinearLayout linearLayoutNDStockIn;
    @BindView(R.id.linearLayoutNDHome)
    LinearLayout linearLayoutNDHome;
    @BindView(R.id.linearLayoutNDAddIncome)
    LinearLayout linearLayoutNDAddIncome;
    @BindView(R.id.linearLayoutNDAgentStatement)
    LinearLayout linearLayoutNDAgentStatement;
    @BindView(R.id.linearLayoutNDChangeLanguage)
    LinearLayout linearLayoutNDChangeLanguage;
    @BindView(R.id.linearLayoutNDPassengerList)
    LinearLayout linearLayoutNDPassengerList;
    @BindView(R.id.linearLayoutNDCargoList)
    LinearLayout linearLayoutNDCargoList;
    @BindView(R.id.linearLayoutNDActivateAgent)
    LinearLayout linearLayoutNDActivateAgent;
    @BindView(R.id.linearLayoutNDChangePassword)
    LinearLayout linearLayoutNDChangePassword;
    @BindView(R.id.linearLayoutNDChangeTPassword)
    LinearLayout linearLayoutNDChangeTPassword;
    @BindView(R.id.textViewChangeLanguage)
    TextView textViewChangeLanguage;
    @BindView(R.id.linearLayoutNDConfirmTicket)
    LinearLayout linearLayoutNDConfirmTicket;
    @BindView(R.id.linearLayoutNDSync)
    LinearLayout linearLayoutNDSync;
    @BindView(R.id.textViewUserName)
    TextView textViewUserName;
    @BindView(R.id.linearLayoutNDTPesaBalance)
    LinearLayout linearLayoutNDTPesaBalance;
    @BindView(R.id.linearLayoutNDLogout)
    LinearLayout linearLayoutNDLogout;
    @BindView(R.id.tableRowFloat)
    TableRow tableRowFloat;
    @BindView(R.id.tableRowTPesa)
    TableRow tableRowTPesa;
    @BindView(R.id.textViewAppVersion)
    TextView textViewAppVersion;
    /**
     * String resources are resolved once, when ButterKnife.bind runs in onCreateView, and then
     * reused in toasts and dialogs.
     */
    @BindString(R.string.it_may_take_time_synch_ticket_please_wait)
    String synchTicketPleaseWait;
    @BindString(R.string.loading)
    String loading;
    @BindString(R.string.ticket_synch_successfully)
    String ticketSynchSuccessfully;
    @BindString(R.string.you_dont_have_permission_to_print_duplicate_ticket)
    String permissionToPrintDuplicateTicket;
    @BindString(R.string.no_internet_connection)
    String noInternetConnection;
    @BindString(R.string.permission_get_passenger_list)
    String permissionGetPassengerList;
    @BindString(R.string.permission_get_cargo_list)
    String permissionCargoListl;
    @BindString(R.string.permission_get_active_agent)
    String permissionGetActiveAgent;
    @BindString(R.string.something_went_wrong_try_again)
    String somethingWentWrong;
    @BindString(R.string.coming_soon)
    String comingSoon;
    @BindString(R.string.your_balance_is)
    String yourBalanceIs;
    @BindString(R.string.your_t_pesa_balance_is)
    String your_t_pesa_balance_is;
    @BindString(R.string.you_dont_have_permission_to_show_balance)
    String youDontHavePermssionToshowBalance;
    /**
     * Set as a side effect of getTPesaBalance and then passed to the balance request, so it holds
     * the key from the latest attempt.
     */
    private String sApiKey;
    private String sAppVersion = AppConstants.Status.APP_VERSION_API;

    /**
     * Loaded from the database in onCreateView and read by onResume and several click handlers.
     * onBalance reloads it; onAddExpense and similar handlers read their own fresh copy instead.
     */
    private AccessRoles accessRoles;
    private ArrayList<Station> stationArrayList = new ArrayList<>();
    private boolean isLast = false;
    /**
     * Coordinates sent to the balance API are fixed at "0" here, and the same values go into both
     * the signed hash and the request so they match.
     */
    private String sLatitude = "0";
    private String sLongitude = "0";
    /**
     * Current language code read from preferences. A null value makes onChangeLanguage do nothing
     * beyond hiding the progress dialog.
     */
    private String sLanguage;
    private int AuthKey;
    private String sIMEI;


    private View view;
    private Ticket ticket;
    /**
     * Filled only by getLocalIpAddress; getTPesaBalance uses its own local IP value, not this
     * field.
     */
    private String sIP;
    private NavigationDrawerModel navigationDrawerModel;
    private ActionBarDrawerToggle actionBarDrawerToggle;
    /**
     * Static so they outlive one fragment instance; setUp assigns them, and any handler that
     * closes the drawer needs setUp to have run first.
     */
    public static DrawerLayout drawerLayout;
    public static View containerView;
    private DBHelper dbHelper;
    private ProgressDialog progressDialog;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Scoping the ViewModel to the activity means the activity and its other fragments get the
        // same NavigationDrawerModel instance.
        navigationDrawerModel = ViewModelProviders.of(requireActivity()).get(NavigationDrawerModel.class);
        navigationDrawerModel.setContext(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.layout_navigation_drawer, container, false);
        // Binding must come before any bound view is touched below, including the Sync row's
        // listener and the user name label.
        ButterKnife.bind(this, v);
        // The Sync row gets a plain listener rather than an @OnClick binding; it starts the
        // chained upload in onSync.
        linearLayoutNDSync.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onSync();
            }
        });

        dbHelper = new DBHelper(getActivity());
        // Read once per view creation, so role changes made later in the database are not seen by
        // handlers that use this field until the view is rebuilt.
        accessRoles = dbHelper.getAllAccessRoles();

        // With no stored roles the user name label keeps its layout text.
        if (accessRoles != null)
            textViewUserName.setText(accessRoles.getsAgentName());
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);



        // The label is only changed when a language has been chosen before. The text shown depends
        // on the stored code: "en" picks one wording, any other code picks the other.
        boolean language = AppConstants.Preferences.getBooleanPreference(getActivity().getApplicationContext(), AppConstants.Keys.LANGUAGE, false);
        if (language)
        {
            sLanguage = AppConstants.Preferences.getStringPreference(getActivity().getApplicationContext(), AppConstants.Keys.SELECTED_LANGUAGE);
            if (sLanguage != null)
            {
                if (sLanguage.equals("en"))
                {
                    textViewChangeLanguage.setText("Badili lugha");
                }
                else
                {
                    textViewChangeLanguage.setText("Change language");
                }
            }
        }
        return v;
    }

    /**
     * Replaces the locale in the shared Resources configuration. Only strings and layouts loaded
     * afterwards follow it, which is why onChangeLanguage restarts HomeActivity after calling
     * this.
     */
    public void setLocale(String lang)
    {
        Locale locale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = locale;
        res.updateConfiguration(conf, dm);
    }


    @Override
    public void onResume()
    {
        super.onResume();
        if (view != null)
        {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        // Balance rows show only when the agent may see float. Then wallet id "1" turns on the
        // float row and id "2" the T-Pesa row. Example: wallets with ids "1" and "3" show float
        // and hide T-Pesa. A missing or empty wallet list, or no grant, hides both.
        if (accessRoles != null && accessRoles.getsIsGrantedToShowFloat().equals("1"))
        {
            ArrayList<Wallet> walletArrayList = accessRoles.getWalletArrayList();
            if (walletArrayList != null)
            {
                if (walletArrayList.size() != 0)
                {

                    boolean isFloat = false;

                    boolean isTPesa = false;



                    // Scans the whole list rather than stopping early, so a wallet anywhere in the
                    // list sets its flag; duplicate ids change nothing.
                    for (int i = 0; i < walletArrayList.size(); i++)
                    {
                        Wallet wallet = walletArrayList.get(i);

                        if (wallet.getsWalletId().equals("2"))
                        {
                            isTPesa = true;
                        }

                        if (wallet.getsWalletId().equals("1"))
                        {
                            isFloat = true;
                        }
                    }

                    if (isTPesa)
                    {
                        linearLayoutNDTPesaBalance.setVisibility(View.VISIBLE);
                        tableRowTPesa.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        linearLayoutNDTPesaBalance.setVisibility(View.GONE);
                        tableRowTPesa.setVisibility(View.GONE);
                    }



                    if (isFloat)
                    {
                        linearLayoutNDBalance.setVisibility(View.VISIBLE);
                        tableRowFloat.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        linearLayoutNDBalance.setVisibility(View.GONE);
                        tableRowFloat.setVisibility(View.GONE);
                    }


                }
                else
                {
                    linearLayoutNDTPesaBalance.setVisibility(View.GONE);
                    tableRowTPesa.setVisibility(View.GONE);
                    linearLayoutNDBalance.setVisibility(View.GONE);
                    tableRowFloat.setVisibility(View.GONE);

                }
            }
            else
            {
                linearLayoutNDTPesaBalance.setVisibility(View.GONE);
                tableRowTPesa.setVisibility(View.GONE);
                linearLayoutNDBalance.setVisibility(View.GONE);
                tableRowFloat.setVisibility(View.GONE);
            }
        }
        else
        {
            linearLayoutNDTPesaBalance.setVisibility(View.GONE);
            tableRowTPesa.setVisibility(View.GONE);
            linearLayoutNDBalance.setVisibility(View.GONE);
            tableRowFloat.setVisibility(View.GONE);
        }



    }

    @OnClick(R.id.linearLayoutNDHome)
    void onHome()
    {
        navigationDrawerModel.onHome();
    }


    @OnClick(R.id.linearLayoutNDTPesaBalance)
    void onTPesaBalance()
    {
        // The request is asynchronous, so the drawer closes right away while the balance dialog
        // appears later from the callback.
        getTPesaBalance();
        drawerLayout.closeDrawer(containerView);
    }



    /**
     * Builds two signed hashes from the auth key and request fields, sends the T-Pesa balance
     * request and handles the reply. Without a connection it only shows a toast.
     */
    private void getTPesaBalance()
    {

        final String sIMEI = AppConstants.getIMEI(getActivity());
        final String sIP = AppConstants.getLocalIpAddress();
        // The same nAuthKey is used inside both hashes and also sent in clear text, so the server
        // can recompute and compare the signatures.
        final int nAuthKey = AppConstants.getAuthKey();



        if (AppConstants.isConnected(getActivity()))
        {
            showProgress();
            String sAuthKey = null;

            try
            {
                // request signatures expected by the balance API
                sAuthKey = AppConstants.SHA.calculateHash(nAuthKey, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(accessRoles.getsAgentId() + AppConstants.Status.OWNER_ID + nAuthKey + "<AUTH_SALT>")));
                sApiKey = AppConstants.SHA.calculateHash(nAuthKey, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(AppConstants.Status.OWNER_ID + accessRoles.getsAgentId() + sIMEI + sLatitude + sLongitude + sIP + AppConstants.Status.FROM + AppConstants.Status.PLATFORM + AppConstants.Status.LANGUAGE + nAuthKey + "<API_SALT>")));
            }
            catch (NoSuchAlgorithmException e)
            {
                e.printStackTrace();
            }
            catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }

            Call<WalletBalance> call = OtappApiInstance.getRetrofitInstance().create(OtappApiService.class).
                    checkTPesaBalance(sAuthKey, AppConstants.Status.OWNER_ID
                            , accessRoles.getsAgentId()
                            , String.valueOf(nAuthKey)
                            , sIMEI, sLatitude, sLongitude, sIP, sApiKey
                            , sAppVersion
                            , AppConstants.Status.PLATFORM
                            , AppConstants.Status.FROM);


            Log.d("Log", "Owner Id : " + AppConstants.Status.OWNER_ID);
            Log.d("Log", "Agent Id : " + accessRoles.getsAgentId());
            Log.d("Log", "AuthKey : " + nAuthKey);
            Log.d("Log", "IMEI : " + sIMEI);
            Log.d("Log", "Lat : " + sLatitude);
            Log.d("Log", "Longitude : " + sLongitude);
            Log.d("Log", "IP : " + sIP);
            Log.d("Log", "App Version : " + sAppVersion);
            Log.d("Log", "FROM : " + AppConstants.Status.FROM);
            Log.d("Log", "Get Balance URL : " + call.request().url());
            call.enqueue(new Callback<WalletBalance>()
            {
                @Override
                public void onResponse(Call<WalletBalance> call, Response<WalletBalance> response)
                {
                    // A null body, from an HTTP error or a parse failure, ends the call with a
                    // generic message.
                    WalletBalance walletBalance = response.body();
                    if (walletBalance == null)
                    {
                        hideProgress();
                        Toast.makeText(getActivity(), somethingWentWrong, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (response.body().getStatus() == AppConstants.Status.SUCCESS)
                    {

                        try
                        {
                            // Converting the body to JSON only feeds the debug log; a failure here
                            // shows a toast but still lets showTPesa run.
                            JSONObject responseObj = new JSONObject(new Gson().toJson(response.body()));
                            Log.d("Log", "Response : " + responseObj);
                        }
                        catch (JSONException e)
                        {
                            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }

                        showTPesa(walletBalance);

                    }
                    else if (response.body().getStatus() == 405)
                    {
                        Toast.makeText(getActivity(), "" + response.body().getsMessage(), Toast.LENGTH_SHORT).show();

                        dbHelper.deleteAllAgents();
                        dbHelper.deleteAllStandingBuses();
                        AppConstants.Preferences.setStringPreferences(getActivity(), AppConstants.Keys.LOGIN_USERNAME, null);
                        AppConstants.Preferences.setStringPreferences(getActivity(), AppConstants.Keys.LOGIN_PASSWORD, null);
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                    else
                    {
                        Toast.makeText(getActivity(), response.body().getsMessage(), Toast.LENGTH_SHORT).show();
                    }

                    // Reached after the success, 405 and other-status branches alike, so the
                    // progress dialog closes in each of them.
                    hideProgress();
                }

                @Override
                public void onFailure(Call<WalletBalance> call, Throwable t)
                {

                    hideProgress();
                    Toast.makeText(getActivity(), "Error " + t.getMessage(), Toast.LENGTH_SHORT).show();

                }
            });
        }
        else
        {
            // No dialog was shown on this path, so this close only clears any dialog still open
            // from earlier.
            hideProgress();
            Toast.makeText(getActivity(), R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * Shows the returned T-Pesa balance in the shared balance dialog layout. The float grant is
     * checked again, so a user without it gets a toast even after a successful call.
     */
    private void showTPesa(WalletBalance walletBalance)
    {

        dbHelper = new DBHelper(getActivity());

        if (accessRoles.getsIsGrantedToShowFloat().equals("1"))
        {
            // Full-screen translucent dialog with no title; it is not cancelable, so it closes
            // only through the back text view.
            final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.layout_dialog_balance);

            accessRoles.getAgentBalanceArrayList();

            String sBalance = walletBalance.getsBalance()+"";
            TextView textViewBalance = (TextView) dialog.findViewById(R.id.textViewBalance);
            TextView textView = (TextView) dialog.findViewById(R.id.textView);
            textView.setText(your_t_pesa_balance_is);
            textViewBalance.setText(sBalance);
            TextView textViewBack = (TextView) dialog.findViewById(R.id.textViewBack);
            textViewBack.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    dialog.cancel();
                }
            });
            dialog.show();
        }
        else
        {
            Toast.makeText(getActivity(), youDontHavePermssionToshowBalance, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Must be called by the host activity after the fragment is attached. It stores the drawer and
     * its container statically, wires the toggle to the toolbar and passes the same references to
     * the ViewModel.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, final Toolbar toolbar)
    {
        containerView = getActivity().findViewById(fragmentId);
        FragmentDrawer.drawerLayout = drawerLayout;

        actionBarDrawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close)
        {
            @Override
            public void onDrawerOpened(View drawerView)
            {
                super.onDrawerOpened(drawerView);
                // Rebuilding the options menu on open and close lets the activity change its menu
                // items to suit the drawer's state.
                getActivity().invalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View drawerView)
            {
                super.onDrawerClosed(drawerView);
                getActivity().invalidateOptionsMenu();
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset)
            {
                super.onDrawerSlide(drawerView, slideOffset);
                // slideOffset runs from 0 (closed) to 1 (open), so the toolbar fades from fully
                // opaque to half opaque. Example: offset 0.5 gives alpha 0.75.
                toolbar.setAlpha(1 - slideOffset / 2);
            }
        };

        // Synced now and again in a posted Runnable, so the hamburger icon also matches a drawer
        // state that is only restored after layout.
        actionBarDrawerToggle.syncState();
        FragmentDrawer.drawerLayout.addDrawerListener(actionBarDrawerToggle);
        FragmentDrawer.drawerLayout.post(new Runnable()
        {
            @Override
            public void run()
            {
                actionBarDrawerToggle.syncState();
            }
        });

        navigationDrawerModel.setDrawer(FragmentDrawer.drawerLayout, containerView);
    }

    @OnClick(R.id.linearLayoutNDStockIn)
    void onStockIn()
    {
        // Stock-in permission comes from a preference, not from AccessRoles. A null value means no
        // screen and no toast, though the drawer still closes.
        String sGrantedForStockIn = AppConstants.Preferences.getStringPreference(getActivity().getApplicationContext(), AppConstants.Keys.IS_GRANTED_FOR_STOCK_IN);

        if (sGrantedForStockIn != null)
        {
            if (sGrantedForStockIn.equals("1"))
            {
                startActivity(new Intent(getActivity(), StockInActivity.class));
            }
            else
            {
                Toast.makeText(getActivity(), "You don't have permission", Toast.LENGTH_LONG).show();
            }
        }

        drawerLayout.closeDrawer(containerView);
    }

    @OnClick(R.id.linearLayoutNDStockOut)
    void onStockOut()
    {
        // Same rules as stock-in, using the stock-out preference key: "1" opens the screen, any
        // other stored value shows a toast, null does nothing.
        String sGrantedForStockOut = AppConstants.Preferences.getStringPreference(getActivity().getApplicationContext(), AppConstants.Keys.IS_GRANTED_FOR_STOCK_OUT);

        if (sGrantedForStockOut != null)
        {
            if (sGrantedForStockOut.equals("1"))
            {
                startActivity(new Intent(getActivity(), StockOutActivity.class));
            }
            else
            {
                Toast.makeText(getActivity(), "You don't have permission", Toast.LENGTH_LONG).show();
            }
        }

        drawerLayout.closeDrawer(containerView);
    }

    @OnClick(R.id.linearLayoutNDSAddExpense)
    void onAddExpense()
    {
        // Re-reads roles from the database rather than using the field, so a grant updated since
        // onCreateView is honoured here.
        AccessRoles accessRoles = dbHelper.getAllAccessRoles();

        if (accessRoles.getsIsGrantedForAddExpenses().equals("1"))
        {
            startActivity(new Intent(getActivity(), AddExpensesActivity.class));
        }
        else
        {
            Toast.makeText(getActivity(), "You don't have permission", Toast.LENGTH_LONG).show();
        }


        drawerLayout.closeDrawer(containerView);
    }

    @OnClick(R.id.linearLayoutNDAddIncome)
    void onAddIncome()
    {
        AccessRoles accessRoles = dbHelper.getAllAccessRoles();
        if (accessRoles.getsIsGrantedForAddIncomes().equals("1"))
        {
            startActivity(new Intent(getActivity(), AddIncomeActivity.class));
        }
        else
        {
            Toast.makeText(getActivity(), "You don't have permission", Toast.LENGTH_LONG).show();
        }


        drawerLayout.closeDrawer(containerView);
    }

    @OnClick(R.id.linearLayoutNDBalance)
    void onBalance()
    {
        // Replaces both the helper and the cached roles field, so later handlers that use the
        // field see this fresh copy.
        dbHelper = new DBHelper(getActivity());
        accessRoles = dbHelper.getAllAccessRoles();
        if (accessRoles.getsIsGrantedToShowFloat().equals("1"))
        {
            final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.layout_dialog_balance);

            ArrayList<AgentBalance> agentBalanceArrayList = accessRoles.getAgentBalanceArrayList();

            String sBalance = "";


            // Joins every agent balance as "currency : amount" lines. Example: two entries A/10
            // and B/5 give "A : 10\nB : 5\n". An empty list shows an empty text.
            for (int i = 0; i < agentBalanceArrayList.size(); i++)
            {
                AgentBalance agentBalance = agentBalanceArrayList.get(i);
                sBalance = sBalance + agentBalance.getsCurrency() + " : " + agentBalance.getsBalance() + "\n";
            }

            TextView textViewBalance = (TextView) dialog.findViewById(R.id.textViewBalance);
            textViewBalance.setText(sBalance);
            TextView textViewBack = (TextView) dialog.findViewById(R.id.textViewBack);
            textViewBack.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    dialog.cancel();
                }
            });
            dialog.show();
        }
        else
        {
            Toast.makeText(getActivity(), youDontHavePermssionToshowBalance, Toast.LENGTH_LONG).show();
        }


        drawerLayout.closeDrawer(containerView);
    }

    @OnClick(R.id.linearLayoutNDPrintTicket)
    void onPrintTicket()
    {
        drawerLayout.closeDrawer(containerView);
        AccessRoles accessRoles = dbHelper.getAllAccessRoles();

        // The grant checked here is the print-ticket flag; a denied user sees the duplicate-ticket
        // permission message.
        if (accessRoles.getsIsGrantedForPrintTicket().equals("1"))
        {
            startActivity(new Intent(getActivity(), PrintTicketActivity.class));
        }
        else
        {
            Toast.makeText(getActivity(), permissionToPrintDuplicateTicket, Toast.LENGTH_LONG).show();

        }



        drawerLayout.closeDrawer(containerView);
    }

    @OnClick(R.id.linearLayoutNDConfirmTicket)
    void onConfirmTicket()
    {
        // Opens the confirm screen without a permission check; the roles lookup result is not
        // used.
        drawerLayout.closeDrawer(containerView);
        dbHelper.getAllAccessRoles();

        startActivity(new Intent(getActivity(), ConfirmTicketActivity.class));
        drawerLayout.closeDrawer(containerView);
    }

    @OnClick(R.id.linearLayoutNDAgentStatement)
    void onAgentStatement()
    {
        AccessRoles accessRoles = dbHelper.getAllAccessRoles();

        if (accessRoles.getsIsGrantedForStatements().equals("1"))
        {
            startActivity(new Intent(getActivity(), GetAgentStatementActivity.class));
        }
        else
        {
            Toast.makeText(getActivity(), "You dont have a permission", Toast.LENGTH_LONG).show();
        }

        drawerLayout.closeDrawer(containerView);
    }

    /**
     * Toggles between "en" and "sw": "en" becomes "sw" and any other code becomes "en". The choice
     * is saved, the locale is applied and HomeActivity is restarted on a cleared task so every
     * screen reloads its strings.
     */
    @OnClick(R.id.linearLayoutNDChangeLanguage)
    void onChangeLanguage()
    {
        showProgress();
        drawerLayout.closeDrawer(containerView);

        if (sLanguage != null)
        {

            if (sLanguage.equals("en"))
            {
                sLanguage = "sw";
            }
            else
            {
                sLanguage = "en";
            }

            setLocale(sLanguage);
            // The boolean flag tells onCreateView on the next start that a language has been
            // chosen and the stored code should be read.
            AppConstants.Preferences.setBooleanPreferences(getActivity().getApplicationContext(), AppConstants.Keys.LANGUAGE, true);
            AppConstants.Preferences.setStringPreferences(getActivity().getApplicationContext(), AppConstants.Keys.SELECTED_LANGUAGE, sLanguage);
            Intent intent = new Intent(getActivity(), HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        else
        {
            hideProgress();
        }

    }

    @OnClick(R.id.linearLayoutNDPassengerList)
    void onPassengerList()
    {
        // Uses the roles cached in onCreateView; these handlers assume it is not null.
        if (accessRoles.getsIsGrantedForPassengerList().equals("1"))
        {
            startActivity(new Intent(getActivity(), GetPassengerListActivity.class));
        }
        else
        {
            Toast.makeText(getActivity(), permissionGetPassengerList, Toast.LENGTH_LONG).show();
        }

        drawerLayout.closeDrawer(containerView);
    }

    @OnClick(R.id.linearLayoutNDCargoList)
    void onCargoList()
    {
        if (accessRoles.getsIsGrantedForCargoList().equals("1"))
        {
            startActivity(new Intent(getActivity(), GetCargoListActivity.class));
        }
        else
        {
            Toast.makeText(getActivity(), permissionCargoListl, Toast.LENGTH_LONG).show();
        }

        drawerLayout.closeDrawer(containerView);
    }







    @OnClick(R.id.linearLayoutNDActivateAgent)
    void onActivateAgent()
    {
        // Agents are always refused here whatever their grant. Other user types need the
        // activate-agent grant set to "1".
        if (accessRoles.getsUserType().equals(AppConstants.Status.AGENT))
        {
            Toast.makeText(getActivity(), permissionGetActiveAgent, Toast.LENGTH_LONG).show();
        }
        else
        {
            if (accessRoles.getsIsGrantedForActivateAgent().equals("1"))
            {
                startActivity(new Intent(getActivity(), ActivateAgent.class));
            }
            else
            {
                Toast.makeText(getActivity(), permissionGetActiveAgent, Toast.LENGTH_LONG).show();
            }
        }

        drawerLayout.closeDrawer(containerView);
    }


    @OnClick(R.id.linearLayoutNDChangePassword)
    void onChangePassword()
    {
        startActivity(new Intent(getActivity(), ChangePasswordActivity.class));
        drawerLayout.closeDrawer(containerView);
    }

    @OnClick(R.id.linearLayoutNDChangeTPassword)
    void onChangeTransactionPassword()
    {
        startActivity(new Intent(getActivity(), ChangeTransactionPasswordActivity.class));
        drawerLayout.closeDrawer(containerView);
    }





    /**
     * Starts the ticket upload chain. Without a connection it stops before the progress dialog, so
     * there is nothing to close.
     */
    void onSync()
    {
        drawerLayout.closeDrawer(containerView);
        if (!AppConstants.isConnected(getActivity()))
        {
            Toast.makeText(getActivity(), noInternetConnection, Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(getActivity(), synchTicketPleaseWait, Toast.LENGTH_SHORT).show();
        showProgress();
        syncNextTicket();
    }

    /**
     * Sends the en-route tickets kept offline one at a time, with the values signed at sale time,
     * and marks each synced once the server takes it.
     */
    private void syncNextTicket()
    {
        // Each call takes one pending ticket from the database. A null result means the queue is
        // empty: the progress dialog closes, success is reported and StandingPassengerFragment
        // refreshes its unsynced display.
        ticket = dbHelper.getTicket();
        if (ticket == null)
        {
            hideProgress();
            Toast.makeText(getActivity(), ticketSynchSuccessfully, Toast.LENGTH_SHORT).show();
            for (Fragment fragment : getFragmentManager().getFragments())
            {
                if (fragment instanceof StandingPassengerFragment)
                {
                    ((StandingPassengerFragment) fragment).showNotSynced();
                }
            }
            return;
        }
        // Every value is sent as stored with the ticket, including the keys and location captured
        // when it was sold, rather than being recomputed now.
        Call<TicketResponse> call = OtappApiInstance.getRetrofitInstance().create(OtappApiService.class).
                syncEnRouteTicket(ticket.getsKey(), ticket.getsOwnerId(), ticket.getsAgentId(), ticket.getsAuthKey(), ticket.getsIMEI(), ticket.getsLatitude(), ticket.getsLongitude(), ticket.getsIP(), ticket.getsApiKey(), ticket.getsAppVersion(), ticket.getsIsFrom(), ticket.getsLbId(), ticket.getsLocalHash(), ticket.getsTicketNo(), ticket.getsPbiiId(), ticket.getsColonPoint(), ticket.getsCurrencyId(), ticket.getsSubId(), ticket.getsSingleFare(), ticket.getsMobile(), ticket.getsTravelDate(), ticket.getsCreatedRow(), ticket.getsPassengers(), ticket.getsFromStation(), ticket.getsToStation(), AppConstants.Status.PLATFORM, ticket.getsRSD());
        call.enqueue(new Callback<TicketResponse>()
        {
            @Override
            public void onResponse(Call<TicketResponse> call, Response<TicketResponse> response)
            {
                if (response.body() == null)
                {
                    onTicketResponseError(somethingWentWrong);
                    return;
                }
                // Any non-success status or failure stops the chain through onTicketResponseError.
                // The tickets not yet sent stay pending for the next sync.
                if (response.body().getStatus() != AppConstants.Status.SUCCESS)
                {
                    onTicketResponseError(response.body().getsMessage());
                    return;
                }
                // Marking and saving the ticket before recursing relies on dbHelper.getTicket no
                // longer returning a ticket once it is SYNCED, otherwise the same ticket would be
                // sent again.
                ticket.setsTicketStatus(AppConstants.Status.SYNCED);
                dbHelper.updateTicketInfo(ticket);
                syncNextTicket();
            }

            @Override
            public void onFailure(Call<TicketResponse> call, Throwable t)
            {
                onTicketResponseError("Error " + t.getMessage());
            }
        });
    }

    private void commingSoon()
    {
        Toast.makeText(getActivity(), comingSoon, Toast.LENGTH_SHORT).show();
    }


    /**
     * Shows a non-cancelable confirmation dialog; only Submit logs out and only the back text view
     * dismisses it.
     */
    @OnClick(R.id.linearLayoutNDLogout)
    void onLogout()
    {
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_logout);

        TextView textViewSubmit = (TextView) dialog.findViewById(R.id.textViewSubmit);
        TextView textViewBack = (TextView) dialog.findViewById(R.id.textViewBack);
        textViewBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.cancel();
            }
        });

        textViewSubmit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The selected home tab is reset to the first one, so the next login starts on tab
                // 0.
                AppConstants.Preferences.setIntPreferences(getActivity(), AppConstants.Keys.SELECTED_TAB, 0);


                // When online, the saved credentials and the agent, standing bus, access role and
                // cargo bus tables are wiped. When offline, only the login status flag is cleared,
                // so local data and credentials stay on the device.
                if (AppConstants.isConnected(getActivity()))
                {
                    AppConstants.Preferences.setStringPreferences(getActivity().getApplicationContext(), AppConstants.Keys.LOGIN_USERNAME, null);
                    AppConstants.Preferences.setStringPreferences(getActivity().getApplicationContext(), AppConstants.Keys.LOGIN_PASSWORD, null);
                    dbHelper.deleteAllAgents();
                    dbHelper.deleteAllStandingBuses();
                    dbHelper.deleteAllAccessRoles();
                    dbHelper.deleteAllCargoBuses();
                }
                else
                {
                    AppConstants.Preferences.setBooleanPreferences(getActivity().getApplicationContext(), AppConstants.Keys.LOGIN_STATUS, false);
                }

                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                // Finishing the host activity keeps Back from returning to the logged-in screens
                // after LoginActivity opens.
                getActivity().finish();
            }
        });
        dialog.show();
    }

    /**
     * Walks every network interface and stores the first IPv4 address that is not loopback in sIP,
     * then returns. If none is found, or listing the interfaces fails, sIP keeps its old value.
     */
    public void getLocalIpAddress()
    {
        try
        {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); )
            {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); )
                {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address)
                    {
                        Log.d("Login Activity ", inetAddress.getHostAddress());
                        sIP = inetAddress.getHostAddress();
                        return;
                    }
                }
            }
        }
        catch (SocketException ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Closes the app-wide progress dialog so it does not stay on screen over another activity
        // while a request is still running.
        AppConstants.closeProgressDialog();
    }

    private void showProgress()
    {
        // The dialog lives in AppConstants and is shared; checking first keeps a second one from
        // stacking when sync or the balance request is started again.
        if (!AppConstants.isProgressDialogShowing())
        {
            AppConstants.showProgressDialog(getActivity());
        }
    }

    private void hideProgress()
    {
        AppConstants.closeProgressDialog();
    }

    /**
     * Common end point for ticket sync errors: it closes the progress dialog and shows the
     * message, and the chain stops because no further syncNextTicket call follows.
     */
    public void onTicketResponseError(String message)
    {
        hideProgress();
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

}
