/*
 * Shows the confirmation of a booked bus ticket: the outbound trip and, for a return journey, a
 * second card for the return trip, each with a passenger list. onCreateView reads the booking
 * response, the bus and the search details from the arguments, and picks the layout by
 * SearchBusDetails.isReturn(). It then fills the views from the matching NormalTicketBooking
 * records. Each passenger list is resized after layout to show every row. The back key and the
 * back button both show a progress dialog if none is showing, then finish the host activity.
 */
package com.midavel.otappbus.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midavel.otappbus.R;
import com.midavel.otappbus.service.activity.HomeActivity;
import com.midavel.otappbus.service.db.DBHelper;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.model.AccessRoles;
import com.midavel.otappbus.service.model.BookTicketResponse;
import com.midavel.otappbus.service.model.NormalTicketBooking;
import com.midavel.otappbus.service.model.PassengerBus;
import com.midavel.otappbus.service.model.PassengerDetails;
import com.midavel.otappbus.service.model.SearchBusDetails;
import com.midavel.otappbus.view.adapter.PassengerInfoAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

public class PassengerTicketDetailsFragment extends Fragment {
    /**
     * Created in onCreateView so that the access roles can be loaded into agent.
     */
    private DBHelper dbHelper;
    private AccessRoles agent;
    @BindView(R.id.textViewBusName)
    TextView textViewBusName;
    @BindView(R.id.textViewTicketNo)
    TextView textViewTicketNo;
    @BindView(R.id.textViewBookingId)
    TextView textViewBookingId;
    @BindView(R.id.textViewDate)
    TextView textViewDate;
    @BindView(R.id.textViewDepartureTime)
    TextView textViewDepartureTime;
    @BindView(R.id.textViewBoardingPoint)
    TextView textViewBoardingPoint;
    @BindView(R.id.textViewDropping)
    TextView textViewDropping;
    @BindView(R.id.textViewFrom)
    TextView textViewFrom;
    @BindView(R.id.textViewTo)
    TextView textViewTo;
    @BindView(R.id.textViewMessage)
    TextView textViewMessage;
    @BindView(R.id.listViewPassengerDetails)
    ListView listViewPassengerDetails;
    @BindView(R.id.textViewAmount)
    TextView textViewAmount;
    @BindView(R.id.textViewTotalSeats)
    TextView textViewTotalSeats;
    @BindView(R.id.textViewSingleFare)
    TextView textViewSingleFare;
    @BindView(R.id.linearlayoutVia)
    LinearLayout linearlayoutVia;
    @BindView(R.id.textViewVia)
    TextView textViewVia;
    @BindString(R.string.via)
    String sVia;
    @BindView(R.id.textViewReturnDate)
    TextView textViewReturnDate;
    @BindView(R.id.cardViewReturn)
    CardView cardViewReturn;
    @BindView(R.id.textViewSenderCopy)
    TextView textViewSenderCopy;
    private BookTicketResponse bookTicketResponse;
    private PassengerBus passengerBus;
    private SearchBusDetails searchBusDetails;
    /**
     * The outbound and return ticket records from the booking response. The return record is set
     * only when the search was for a return trip.
     */
    private NormalTicketBooking normalTicketInfo;
    private NormalTicketBooking normalReturnTicketInfo;
    @BindString(R.string.Congratulations_Your_ticket_has_been_booked_successfully)
    String Congratulations_Your_ticket_has_been_booked_successfully;
    private PassengerInfoAdapter passengerInfoAdapter;
    @BindView(R.id.textViewReturnBusName)
    TextView textViewReturnBusName;
    @BindView(R.id.textViewReturnBookingId)
    TextView textViewReturnBookingId;
    @BindView(R.id.textViewReturnTicketNo)
    TextView textViewReturnTicketNo;
    @BindView(R.id.textViewReturnFrom)
    TextView textViewReturnFrom;
    @BindView(R.id.textViewReturnTo)
    TextView textViewReturnTo;
    @BindView(R.id.textViewReturnVia)
    TextView textViewReturnVia;
    @BindView(R.id.textViewReturnDropping)
    TextView textViewReturnDropping;
    @BindView(R.id.textViewReturnBoardingPoint)
    TextView textViewReturnBoardingPoint;
    @BindView(R.id.textViewReturnDepartureTime)
    TextView textViewReturnDepartureTime;
    @BindView(R.id.textViewReturnTotalSeats)
    TextView textViewReturnTotalSeats;
    @BindView(R.id.textViewReturnAmount)
    TextView textViewReturnAmount;
    @BindView(R.id.textViewReturnSingleFare)
    TextView textViewReturnSingleFare;
    @BindView(R.id.textViewMessageReturn)
    TextView textViewMessageReturn;
    @BindView(R.id.listViewReturnPassengerDetails)
    ListView listViewReturnPassengerDetails;
    @BindView(R.id.linearlayoutReturnVia)
    LinearLayout linearlayoutReturnVia;
    public PassengerTicketDetailsFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
        // The view is inflated without attaching, because the fragment host adds the returned view
        // to container itself. ButterKnife.bind must come next so that the bound fields exist
        // before any setText call below.
        View view = inflater.inflate(R.layout.layout_fragment_passenger_ticket_details, container, false);
        ButterKnife.bind(this, view);
        // DBHelper is built on getActivity(), so the fragment must be attached when this runs.
        dbHelper = new DBHelper(getActivity());
        agent = dbHelper.getAllAccessRoles();

        // TICKET_DETAILS and SEARCH_BUS are dereferenced with no null check on every path, so
        // callers must supply both. BUS is read only on the return path.
        Bundle args = getArguments();
        bookTicketResponse = args.getParcelable("TICKET_DETAILS");
        passengerBus = getArguments().getParcelable(AppConstants.IntentKeys.BUS);
        searchBusDetails = getArguments().getParcelable(AppConstants.IntentKeys.SEARCH_BUS);
        normalTicketInfo = bookTicketResponse.getTicketDetails();
        // The booking-level ticket number fills the booking-ID field on both cards, and the
        // response message goes to both cards as well.
        textViewBookingId.setText(bookTicketResponse.getsTicketNo());
        textViewReturnBookingId.setText(bookTicketResponse.getsTicketNo());
        textViewMessage.setText(bookTicketResponse.getsMessage());
        textViewMessageReturn.setText(bookTicketResponse.getsMessage());
        // isReturn() picks the layout. When true, the return card is shown and both trips are
        // filled. When false, the return card is hidden and only the outbound trip is filled.
        if (searchBusDetails.isReturn())
        {
            normalReturnTicketInfo = bookTicketResponse.getReturnTicketDetails();
            cardViewReturn.setVisibility(View.VISIBLE);
            textViewReturnBusName.setText(normalReturnTicketInfo.getsBusName());
            textViewReturnBusName.setText(normalReturnTicketInfo.getsBusName());
            // An empty via string hides the whole via row instead of showing a blank label.
            // getsVia() must not return null, since equals is called on its result.
            if (normalReturnTicketInfo.getsVia().equals("")) {
                linearlayoutReturnVia.setVisibility(View.GONE);
            }
            else
            {
                linearlayoutReturnVia.setVisibility(View.VISIBLE);
                textViewReturnVia.setText(normalReturnTicketInfo.getsVia());
            }
            textViewReturnTicketNo.setText(normalReturnTicketInfo.getsTicketId());
            textViewReturnDate.setText(normalReturnTicketInfo.getsTravelDateTime());
            textViewReturnDepartureTime.setText(normalReturnTicketInfo.getsTravelDateTime());
            textViewReturnFrom.setText(normalReturnTicketInfo.getsFrom());
            textViewReturnTo.setText(normalReturnTicketInfo.getsTo());
            textViewReturnDropping.setText(normalReturnTicketInfo.getsDroppingPoint());
            textViewReturnBoardingPoint.setText(normalReturnTicketInfo.getsBoardingPoint());
            // Keeps only the text after the last space of the travel date-time and overwrites the
            // full value set above. For example, "A B 10:30" splits into three tokens and gives
            // "10:30", while a value with no space is used whole.
            String sTime = normalReturnTicketInfo.getsTravelDateTime();
            if (sTime.contains(" ")) {
                String[] arrSTime = sTime.split(" ");
                sTime = arrSTime[arrSTime.length - 1];
            }
            textViewReturnDepartureTime.setText(sTime);

            new DecimalFormat("#,###,###.##");
            passengerBus.getsMinFare().replaceAll(",", "");
            textViewReturnAmount.setText(normalReturnTicketInfo.getsTotalFare());
            // The seat count is the number of passenger records on the ticket, so three passengers
            // show 3.
            textViewReturnTotalSeats.setText(""+normalReturnTicketInfo.getPassengerDetailsArrayList().size());
            ArrayList<PassengerDetails> arrPassengerDetails = normalReturnTicketInfo.getPassengerDetailsArrayList();
            // The single fare shown is the first passenger's fare, so the passenger list must hold
            // at least one entry or get(0) throws.
            textViewReturnSingleFare.setText(arrPassengerDetails.get(0).getsFare());
            // Each list gets its own PassengerInfoAdapter over that trip's passenger records.
            PassengerInfoAdapter passengerInfoAdapter = new PassengerInfoAdapter(getActivity(), arrPassengerDetails);
            listViewReturnPassengerDetails.setAdapter(passengerInfoAdapter);
            // post delays the sizing until the list has been laid out, so getWidth() inside
            // setListViewHeightBasedOnChildren returns the real width instead of zero.
            listViewReturnPassengerDetails.post(() -> setListViewHeightBasedOnChildren(listViewReturnPassengerDetails));

            // On the return path the outbound card is filled after the return card.
            // textViewTicketNo takes the outbound trip's own ticket ID.
            textViewBusName.setText(normalTicketInfo.getsBusName());
            if (normalTicketInfo.getsVia().equals(""))
            {
                linearlayoutVia.setVisibility(View.GONE);
            }
            else
            {
                linearlayoutVia.setVisibility(View.VISIBLE);
                textViewVia.setText(normalTicketInfo.getsVia());
            }
            textViewTicketNo.setText(normalTicketInfo.getsTicketId());
            textViewDate.setText(normalTicketInfo.getsTravelDateTime());
            textViewDropping.setText(normalTicketInfo.getsDroppingPoint());
            textViewBoardingPoint.setText(normalTicketInfo.getsBoardingPoint());
            textViewFrom.setText(normalTicketInfo.getsFrom());
            textViewTo.setText(normalTicketInfo.getsTo());
            textViewAmount.setText(normalTicketInfo.getsTotalFare());
            ArrayList<PassengerDetails> arrPassengerDetails1 = normalTicketInfo.getPassengerDetailsArrayList();
            textViewTotalSeats.setText(""+arrPassengerDetails1.size());
            textViewSingleFare.setText(arrPassengerDetails1.get(0).getsFare());

            sTime = normalTicketInfo.getsTravelDateTime();
            if (sTime.contains(" ")) {
                String[] arrSTime = sTime.split(" ");
                sTime = arrSTime[arrSTime.length - 1];
            }
            textViewDepartureTime.setText(sTime);

            PassengerInfoAdapter passengerInfoAdapter1 = new PassengerInfoAdapter(getActivity(), arrPassengerDetails1);
            listViewPassengerDetails.setAdapter(passengerInfoAdapter1);
            listViewPassengerDetails.post(() -> setListViewHeightBasedOnChildren(listViewPassengerDetails));
        }
        else
        {
            // One-way trip: the return card is hidden and its views are left unset.
            cardViewReturn.setVisibility(View.GONE);
            textViewBusName.setText(normalTicketInfo.getsBusName());
            if (normalTicketInfo.getsVia().equals(""))
            {
                linearlayoutVia.setVisibility(View.GONE);
            }
            else
            {
                linearlayoutVia.setVisibility(View.VISIBLE);
                textViewVia.setText(normalTicketInfo.getsVia());
            }
            textViewTicketNo.setText(bookTicketResponse.getsTicketNo());
            textViewTicketNo.setText(normalTicketInfo.getsTicketId());
            textViewDate.setText(normalTicketInfo.getsTravelDateTime());
            textViewDropping.setText(normalTicketInfo.getsDroppingPoint());
            textViewBoardingPoint.setText(normalTicketInfo.getsBoardingPoint());

            // This uses the same last-token split as the return card, so "A B 10:30" still shows
            // "10:30".
            String sTime = normalTicketInfo.getsTravelDateTime();
            if (sTime.contains(" ")) {
                String[] arrSTime = sTime.split(" ");
                sTime = arrSTime[arrSTime.length - 1];
            }
            textViewDepartureTime.setText(sTime);

            textViewFrom.setText(normalTicketInfo.getsFrom());
            textViewTo.setText(normalTicketInfo.getsTo());
            textViewAmount.setText(normalTicketInfo.getsTotalFare());
            ArrayList<PassengerDetails> arrPassengerDetails = normalTicketInfo.getPassengerDetailsArrayList();
            textViewTotalSeats.setText(""+arrPassengerDetails.size());
            textViewSingleFare.setText(arrPassengerDetails.get(0).getsFare());

            PassengerInfoAdapter passengerInfoAdapter = new PassengerInfoAdapter(getActivity(), arrPassengerDetails);
            listViewPassengerDetails.setAdapter(passengerInfoAdapter);
            listViewPassengerDetails.post(() -> setListViewHeightBasedOnChildren(listViewPassengerDetails));
        }

        // When this view receives the back key, a progress dialog is shown unless one is already
        // up, and then the host activity is finished. Returning true consumes the key so no other
        // back handling runs. Any other key returns false and is passed on.
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (!AppConstants.isProgressDialogShowing())
                        AppConstants.showProgressDialog(getActivity());
                    getActivity().finish();
                    return true;
                }
                return false;
            }
        });

        return view;
    }
    @Override
    public void onResume() {
        super.onResume();

        Log.d("Log", "Language : " + Locale.getDefault().getDisplayLanguage());
        // getDisplayLanguage() names the language as seen from the default locale, so only a
        // default whose language reads exactly "English" passes.
        if (!Locale.getDefault().getDisplayLanguage().equals("English"))
        {
            // The toast and the settings screen come back on every resume while the default
            // language is not English.
            Toast.makeText(getActivity(), "This app supports only english language, Please select english language", Toast.LENGTH_SHORT).show();

            // Locale.setDefault changes only this process's default, not the device setting. The
            // settings screen is opened so the user can change that.
            Locale locale = Locale.ENGLISH;
            Locale.setDefault(locale);

            Intent i = new Intent(Settings.ACTION_LOCALE_SETTINGS);
            // FLAG_ACTIVITY_NEW_TASK starts the system settings screen in its own task.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }
    }

    /**
     * Sets a ListView's height to the total height of all its rows plus dividers, so every row
     * shows at once instead of the list scrolling. Returns early, changing nothing, when no
     * adapter is set.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null)
            return;

        // Rows are measured at most as wide as the list, with unlimited height, so each row
        // reports the height its content needs.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // No recycled view is passed, so a fresh row view is created for every position each
            // time this runs.
            view = listAdapter.getView(i, null, listView);
            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // One divider sits between each pair of rows. For example, three rows of 100 px with a 2
        // px divider give 300 + 2 × 2 = 304 px.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        // requestLayout makes the new height take effect in the next layout pass.
        listView.requestLayout();
    }

    /**
     * Handler for the back button, bound by ButterKnife. It sets the static HomeActivity.POSITION
     * to 0, so any code reading it later sees 0. It then shows the progress dialog if none is
     * showing and finishes the host activity, as the back key does.
     */
    @OnClick(R.id.buttonBack)
    void back()
    {
        HomeActivity.POSITION = 0;

        if (!AppConstants.isProgressDialogShowing())
            AppConstants.showProgressDialog(getActivity());
        getActivity().finish();
    }
}
