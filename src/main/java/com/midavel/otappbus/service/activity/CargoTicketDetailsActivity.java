/*
 * Shows the details of one cargo ticket read from the launching intent. onCreate inflates the
 * layout, binds views and the loading string, and takes the TicketDetails parcel; setData then
 * writes its fields into the text views. The home text and the back key both end the activity.
 * onResume sends the user to system language settings when the device language is not English, and
 * attachBaseContext wraps the context for ViewPump before any view is created.
 */
package com.midavel.otappbus.service.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midavel.otappbus.R;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.model.TicketDetails;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Locale;

public class CargoTicketDetailsActivity extends AppCompatActivity {


    @BindView(R.id.textViewBusName)
    TextView txtBusName;

    @BindView(R.id.textViewTicketNo)
    TextView txtTicketNo;

    @BindView(R.id.textViewDate)
    TextView txtDate;

    @BindView(R.id.textViewDepartureTime)
    TextView txtDepartureTime;

    @BindView(R.id.textViewFrom)
    TextView txtFrom;

    @BindView(R.id.textViewTo)
    TextView txtTo;

    @BindView(R.id.textViewCargoName)
    TextView txtCargoName;

    @BindView(R.id.textViewAmount)
    TextView txtAmount;

    @BindView(R.id.textViewNumberOfCargo)
    TextView txtNumberOfCargo;

    @BindView(R.id.textViewCargoWeight)
    TextView txtCargoWeight;

    @BindView(R.id.textViewHome)
    TextView txtBackToHome;

    ProgressDialog progressDialog;
    @BindString(R.string.Loading)
    String loading;


    TicketDetails ticketDetails;
    private String sAppVersionPrint="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cargo_ticket_details);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        // The launching intent has to carry the parcel under TICKET_DETAILS, since setData reads
        // from it immediately.
        ticketDetails = getIntent().getExtras().getParcelable("TICKET_DETAILS");
        sAppVersionPrint = "App Version N4.81";
        setData();
    }

    @OnClick(R.id.textViewHome)
    void back() {
        // The showing check keeps back-to-back calls from requesting the shared dialog again.
        if (!AppConstants.isProgressDialogShowing())
            AppConstants.showProgressDialog(this);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (!AppConstants.isProgressDialogShowing())
            AppConstants.showProgressDialog(this);
        finish();
    }

    private void setData() {
        txtBusName.setText(ticketDetails.getBusName());
        txtFrom.setText(ticketDetails.getFrom());
        txtTo.setText(ticketDetails.getTo());
        txtTicketNo.setText(ticketDetails.getTicketNO());
        txtDate.setText(ticketDetails.getTravel_Date());
        // An empty departure time is written back into the ticket as NA, so the view shows NA
        // instead of a blank.
        if(ticketDetails.getDeparture_Time().equals(""))
            ticketDetails.setDeparture_Time("NA");
        txtDepartureTime.setText(ticketDetails.getDeparture_Time());
        txtCargoName.setText(ticketDetails.getCargoName());
        txtNumberOfCargo.setText(ticketDetails.getNumberOfCargo());
        txtCargoWeight.setText(ticketDetails.getCargoWeight());
        txtAmount.setText(ticketDetails.getAmount());
    }




    /**
     * Any earlier dialog is dismissed first so that only one of this activity's dialogs is on
     * screen; the new one cannot be cancelled by the user.
     */
    private void showProgress() {
        if (progressDialog != null)
            progressDialog.dismiss();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(loading);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }


    @Override
    protected void onResume() {
        super.onResume();

        Log.d("Log", "Language : " + Locale.getDefault().getDisplayLanguage());
        // getDisplayLanguage names the language in the default locale, so a French device yields
        // français and takes this branch. Setting Locale.ENGLISH as the default affects only this
        // process, which is why the system locale settings are opened as well.
        if (!Locale.getDefault().getDisplayLanguage().equals("English")) {
            Toast.makeText(this, "This app supports only english language, Please select english language", Toast.LENGTH_SHORT).show();
            Locale list = Locale.ENGLISH;
            Locale.setDefault(list);
            Intent i = new Intent(Settings.ACTION_LOCALE_SETTINGS);
            // NEW_TASK starts the settings screen in its own task.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
