/*
 * Shows bus search results as RecyclerView rows and turns a tap on a row into the seat-selection
 * screen. A tap first settles the currency. If the search has none, a bus with several currencies
 * opens a picker and a bus with exactly one takes it directly. If the search already has one, the
 * bus must offer that id, or only a toast appears. For a return trip with an empty boarding value,
 * the bus arrival date is checked against the return date, and an earlier return date opens a
 * dialog to skip the return or pick a new date. The shared SearchBusDetails is changed in place
 * and then handed to SeatSelectionFragment.
 */
package com.midavel.otappbus.view.adapter;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.midavel.otappbus.R;
import com.midavel.otappbus.service.db.DBHelper;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.model.AccessRoles;
import com.midavel.otappbus.service.model.Currency;
import com.midavel.otappbus.service.model.PassengerBus;
import com.midavel.otappbus.service.model.SearchBusDetails;
import com.midavel.otappbus.view.fragment.SeatSelectionFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class PassengerBusAdapter extends RecyclerView.Adapter<PassengerBusAdapter.PassengerBusViewHolder> {
    Calendar cal = Calendar.getInstance();
    /**
     * Hold the dates parsed on the last tap; they start as the current time, and when parsing
     * fails they keep whatever they held before. showReturnDatePickerDialog later reads
     * dArrivalDate as its starting and minimum date.
     */
    private Date dArrivalDate = new Date(), dReturnDate = new Date();
    private DatePickerDialog returnDatePickerDialog;
    private Calendar calendar;
    private String sReturnDate = "";
    private String strArrivalDate, strReturnDate;
    private SimpleDateFormat simpleDateFormatServer;
    private Context context;
    private ArrayList<PassengerBus> passengerBusArrayList;
    private String sKey;
    private SearchBusDetails searchBusDetails;
    private DBHelper dbHelper;
    private AccessRoles accessRoles;
    Calendar calenderDeparture;
/**
 * Parser shared by the tap handlers; both the bus arrival date and the search return date must be
 * in yyyy-MM-dd form, or parse throws ParseException.
 */
SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
    /**
     * The list and search object are kept by reference, so later changes to searchBusDetails by
     * the dialogs are seen by the caller too; access roles are read from the database once here,
     * on the constructing thread.
     */
    public PassengerBusAdapter(Context context, ArrayList<PassengerBus> passengerBusArrayList, String sKey, SearchBusDetails searchBusDetails) {
        this.context = context;
        this.passengerBusArrayList = passengerBusArrayList;
        this.sKey = sKey;
        this.searchBusDetails = searchBusDetails;
        dbHelper=new DBHelper(context);
        accessRoles=dbHelper.getAllAccessRoles();
    }

    @NonNull
    @Override
    public PassengerBusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PassengerBusViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_passenger_bus_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PassengerBusViewHolder holder, int position) {
        // Reads the item by the holder's adapter position rather than the position argument.
        PassengerBus passengerBus = passengerBusArrayList.get(holder.getAdapterPosition());
        holder.textViewBusRoute.setText(passengerBus.getsBusName());
        // replaceAll takes a regex, but "Hrs" has no special characters, so it simply strips every
        // "Hrs" from the times.
        holder.textViewArrivingTime.setText(passengerBus.getsArrivalTime().replaceAll("Hrs", ""));
        holder.textViewDepartureTime.setText(passengerBus.getsDepartureTime().replaceAll("Hrs", ""));
        holder.textViewSeats.setText(passengerBus.getsAvailableSeats() + " " + context.getResources().getString(R.string.seats_left));
        holder.textViewFare.setText(passengerBus.getsMinFare());
        // getsVia must not be null here; an empty value hides the via label, otherwise a trailing
        // " | " separates the type text from the via text shown next to it.
        if (passengerBus.getsVia().equals("")) {
            holder.textViewSeatType.setText(passengerBus.getsBusType() + " | " + context.getResources().getString(R.string.plate_no) + " - " + passengerBus.getsPlateNo());
            holder.textViewVia.setVisibility(View.GONE);
        } else {
            holder.textViewSeatType.setText(passengerBus.getsBusType() + " | " + context.getResources().getString(R.string.plate_no) + " - " + passengerBus.getsPlateNo() + " | ");
            holder.textViewVia.setVisibility(View.VISIBLE);
            holder.textViewVia.setText(context.getString(R.string.via) + " " + passengerBus.getsVia());
        }
        // Lower-casing first removes the suffix in any case before one " Hrs" is added, e.g.
        // "5HRS" becomes "5hrs", then "5", then "5 Hrs".
        holder.textViewJourneyTime.setText(passengerBus.getsJourneyDuration().toLowerCase().replaceAll("hrs", "") + " Hrs");

        // Order matters: "Semi Luxury" also contains "Luxury", so it must be tested first or
        // semi-luxury buses would get the luxury icon; the test is case-sensitive.
        if (passengerBus.getsBusType().contains("Semi Luxury")) {
            holder.imageViewType.setImageResource(R.drawable.semi_luxury);
        } else if (passengerBus.getsBusType().contains("Luxury")) {
            holder.imageViewType.setImageResource(R.drawable.luxury);
        } else {
            holder.imageViewType.setImageResource(R.drawable.ordinary);
        }
    }

    @Override
    public int getItemCount() {
        return passengerBusArrayList.size();
    }

    /**
     * Passes the search, the bus and sKey to SeatSelectionFragment. add keeps the list underneath,
     * and the back stack entry lets Back return to it. The context must be an AppCompatActivity,
     * or the cast throws ClassCastException.
     */
    private void onSeatSelection(PassengerBus passengerBus) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(AppConstants.IntentKeys.SEARCH_BUS, searchBusDetails);
        bundle.putParcelable(AppConstants.IntentKeys.BUS, passengerBus);
        bundle.putString(AppConstants.IntentKeys.KEY, sKey);
        SeatSelectionFragment seatSelectionFragment = new SeatSelectionFragment();
        seatSelectionFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.frameLayout, seatSelectionFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Full-screen translucent picker that Back and outside taps cannot close, so only its two
     * buttons end it. Spinner rows come from the bus's currency list, so a spinner position
     * indexes the same list.
     */
    private void onCurrency(@NonNull PassengerBus passengerBus) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // requestWindowFeature has to run before setContentView, because Android rejects window
        // features once content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_currency);

        TextView textViewSubmit = dialog.findViewById(R.id.textViewSubmit);
        TextView textViewBack = dialog.findViewById(R.id.textViewBack);
        Spinner spinnerCurrency = dialog.findViewById(R.id.spinnerCurrency);

        spinnerCurrency.setAdapter(new ArrayAdapter<>(context, R.layout.layout_spinner_item, passengerBus.getCurrencyArrayList()));
        // Each selection writes the currency into the shared search object at once, so the value
        // stays set even if the user then presses Back.
        spinnerCurrency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Currency currency = passengerBus.getCurrencyArrayList().get(position);
                searchBusDetails.setsCurrency(currency.getsCurrency());
                searchBusDetails.setsCurrencyId(currency.getsCurrencyId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        textViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });

        textViewSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                          dialog.cancel();

                // Same return-date check as the row tap: only a return trip with an empty boarding
                // value compares dates; every other case goes straight to seat selection.
                if (searchBusDetails.isReturn()) {
                                if (searchBusDetails.getsBoarding().equals("")) {
                                    strArrivalDate = passengerBus.getsArrivalDate().trim();
                                    strReturnDate = searchBusDetails.getsReturnDate().trim();
                                    try {
                                        dArrivalDate = sdf.parse(strArrivalDate);
                                        dReturnDate = sdf.parse(strReturnDate);
                                    }
                                    catch (ParseException pe) {
                                        pe.printStackTrace();
                                        Log.d("Log", pe.getMessage());
                                    }
                                    // before is strict, so a return on the same day as arrival
                                    // passes and goes to seat selection.
                                    if (dReturnDate.before(dArrivalDate)) {
                                        onChangeDate(passengerBus);
                                    } else {
                                        onSeatSelection(passengerBus);
                                    }
                                } else {
                                    onSeatSelection(passengerBus);
                                }
                            } else {
                                onSeatSelection(passengerBus);
                            }
            }
        });
        dialog.show();
    }

    /**
     * Tells the user the bus arrives after the chosen return date and offers three choices: skip
     * the return, pick a new return date, or cancel and stay on the list.
     */
    private void onChangeDate(PassengerBus passengerBus) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_dailog_change_date);

        TextView textViewMessage = dialog.findViewById(R.id.textViewMessage);
        TextView textViewReturnDate = dialog.findViewById(R.id.textViewRetrunDate);
        TextView textViewSkipReturn = dialog.findViewById(R.id.textViewSkipRetrun);
        TextView textViewCancel = dialog.findViewById(R.id.textViewCancle);

        // Local parser that shadows the field of the same name; it has the same pattern.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = "";
        try {
            Date convertedDate = sdf.parse(passengerBus.getsArrivalDate());
            // E gives the weekday abbreviation for the default locale, followed by a comma, two
            // spaces and day-month-year; the replacements below match only English three-letter
            // abbreviations.
            SimpleDateFormat monthFormat = new SimpleDateFormat("E,  dd-MMM-yyyy");
            date = monthFormat.format(convertedDate);
            // Only when the language flag is set and the selected language is not "en" is the
            // leading weekday swapped for the word in the code. The final else treats any
            // unmatched start as Saturday. A null language leaves the formatted date from above.
            if (AppConstants.Preferences.getBooleanPreference(context, AppConstants.Keys.LANGUAGE, false)) {
                String sLanguage = AppConstants.Preferences.getStringPreference(context, AppConstants.Keys.SELECTED_LANGUAGE);
                if (sLanguage != null) {
                    if (sLanguage.equals("en")) {
                        date = monthFormat.format(convertedDate);
                    } else {
                        if (date.startsWith("Sun")) {
                            date = date.replaceAll("Sun", "Jpili");
                        } else if (date.startsWith("Mon")) {
                            date = date.replaceAll("Mon", "Jtatu");
                        } else if (date.startsWith("Tue")) {
                            date = date.replaceAll("Tue", "Jnne");
                        } else if (date.startsWith("Wed")) {
                            date = date.replaceAll("Wed", "Jtano");
                        } else if (date.startsWith("Thu")) {
                            date = date.replaceAll("Thu", "Alh");
                        } else if (date.startsWith("Fri")) {
                            date = date.replaceAll("Fri", "Ijumaa");
                        } else {
                            date = date.replaceAll("Sat", "Jmos");
                        }
                    }
                }
            } else {
                date = monthFormat.format(convertedDate);
            }
        }
        catch (ParseException pe) {
            pe.printStackTrace();
            Toast.makeText(context, pe.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // The message is fixed English text; after a parse failure date is still "" and the
        // sentence has no date in it.
        textViewMessage.setText("Selected bus is arriving on " + date + ". So please change return date or skip return booking.");

        textViewSkipReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the return flag makes the next screen book a one-way trip.
                searchBusDetails.setReturn(false);
                onSeatSelection(passengerBus);
                dialog.cancel();
            }
        });

        textViewReturnDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
           // The picker is shown before this dialog closes; its own callback moves on to seat
           // selection, so nothing else happens here.
           showReturnDatePickerDialog(passengerBus);
                dialog.cancel();
            }
        });

        textViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });

        dialog.show();
    }

    /**
     * Opens a date picker whose start and minimum are dArrivalDate from the last parse and whose
     * maximum is today plus MAX_DATE days. A pick stores the return date as yyyy-MM-dd in the
     * search object and opens seat selection. When calenderDeparture is non-null, calendar and
     * newDate are that same object, so setting the picked date changes it too.
     */
    public void showReturnDatePickerDialog(PassengerBus passengerBus)
    {
        final Calendar newDate;
        if (calenderDeparture != null) {
            calendar = calenderDeparture;
            newDate = calenderDeparture;
        } else {
            calendar = Calendar.getInstance();
            newDate = Calendar.getInstance();
        }

        // Closes any picker still on screen so two never stack.
        if (returnDatePickerDialog != null && returnDatePickerDialog.isShowing()) {
            returnDatePickerDialog.dismiss();
        }

        calendar.setTime(dArrivalDate);
        returnDatePickerDialog = new DatePickerDialog(
                context, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                newDate.set(year, monthOfYear, dayOfMonth);
                simpleDateFormatServer = new SimpleDateFormat("yyyy-MM-dd");
                sReturnDate = simpleDateFormatServer.format(newDate.getTime());
                Log.d("Log", "Retrun date " + sReturnDate);
                Log.d("Log", "Retrun strdate " + newDate.getTime());
                searchBusDetails.setsReturnDate(sReturnDate);
                onSeatSelection(passengerBus);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Sets the minimum to the arrival time, which blocks any return day earlier than arrival.
        returnDatePickerDialog.getDatePicker().setMinDate(calendar.getTime().getTime());

        String sMaxdate = AppConstants.Preferences.getStringPreference(context, AppConstants.Keys.MAX_DATE);
        if (sMaxdate != null) {
            Calendar cal = Calendar.getInstance();
            // MAX_DATE is read as a whole number of days counted from today, not from arrival,
            // e.g. "30" allows up to thirty days ahead; a non-numeric value throws
            // NumberFormatException.
            cal.add(Calendar.DAY_OF_MONTH, Integer.parseInt(sMaxdate));
            returnDatePickerDialog.getDatePicker().setMaxDate(cal.getTime().getTime());
        }

        if (!returnDatePickerDialog.isShowing()) {
            returnDatePickerDialog.show();
        }
    }

    /**
     * Caches the row views once, and installs one click listener per holder that looks up the
     * current item on each tap.
     */
    public class PassengerBusViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageViewType;
        private TextView textViewBusRoute, textViewArrivingTime, textViewDepartureTime, textViewJourneyTime, textViewSeatType, textViewVia, textViewSeats, textViewFare;

        public PassengerBusViewHolder(View itemView) {
            super(itemView);
            imageViewType = itemView.findViewById(R.id.imageViewType);
            textViewBusRoute = itemView.findViewById(R.id.textViewBusRoute);
            textViewArrivingTime = itemView.findViewById(R.id.textViewArrivingTime);
            textViewDepartureTime = itemView.findViewById(R.id.textViewDepartureTime);
            textViewJourneyTime = itemView.findViewById(R.id.textViewJourneyTime);
            textViewSeatType = itemView.findViewById(R.id.textViewSeatType);
            textViewVia = itemView.findViewById(R.id.textViewVia);
            textViewSeats = itemView.findViewById(R.id.textViewSeats);
            textViewFare = itemView.findViewById(R.id.textViewFare);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NO_POSITION means the row has been removed or the data is being updated, so
                    // the tap is ignored.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        PassengerBus passengerBus = passengerBusArrayList.get(getAdapterPosition());
                        // An empty currency id means no currency was chosen yet; getsCurrencyId
                        // must not be null.
                        if (searchBusDetails.getsCurrencyId().equals("")) {
                            // With more than one currency the user picks; with exactly one it is
                            // applied silently; a bus with no currencies does nothing on tap.
                            if (passengerBus.getCurrencyArrayList().size() > 1) {
                                onCurrency(passengerBus);
                            } else if (passengerBus.getCurrencyArrayList().size() == 1) {
                                Currency currency = passengerBus.getCurrencyArrayList().get(0);
                                searchBusDetails.setsCurrency(currency.getsCurrency());
                                searchBusDetails.setsCurrencyId(currency.getsCurrencyId());
                                if (searchBusDetails.isReturn()) {

                                    if (searchBusDetails.getsBoarding().equals("")) {
                                        strArrivalDate = passengerBus.getsArrivalDate().trim();
                                        strReturnDate = searchBusDetails.getsReturnDate().trim();
                                        try {
                                            dArrivalDate = sdf.parse(strArrivalDate);
                                            dReturnDate = sdf.parse(strReturnDate);
                                        } catch (ParseException pe) {
                                            pe.printStackTrace();
                                            Log.d("Log", pe.getMessage());
                                        }
                                        if (dReturnDate.before(dArrivalDate)) {
                                            onChangeDate(passengerBus);
                                        } else {
                                            onSeatSelection(passengerBus);
                                        }
                                    } else {
                                        onSeatSelection(passengerBus);
                                    }
                                } else {
                                    onSeatSelection(passengerBus);
                                }
                            }
                        } else {
                            // Scans every currency on the bus and flags a match if any id equals
                            // the one already in the search.
                            boolean isCurrencyAvailable = false;
                            for (int i = 0; i < passengerBus.getCurrencyArrayList().size(); i++) {
                                Currency currency = passengerBus.getCurrencyArrayList().get(i);
                                if (currency.getsCurrencyId().equals(searchBusDetails.getsCurrencyId())) {
                                    isCurrencyAvailable = true;
                                }
                            }
                            if (isCurrencyAvailable) {
                                if (searchBusDetails.isReturn()) {

                                    if (searchBusDetails.getsBoarding().equals("")) {
                                        strArrivalDate = passengerBus.getsArrivalDate().trim();
                                        strReturnDate = searchBusDetails.getsReturnDate().trim();
                                        try {
                                            dArrivalDate = sdf.parse(strArrivalDate);
                                            dReturnDate = sdf.parse(strReturnDate);
                                        } catch (ParseException pe) {
                                            pe.printStackTrace();
                                            Log.d("Log", pe.getMessage());
                                        }
                                        if (dReturnDate.before(dArrivalDate)) {
                                            onChangeDate(passengerBus);
                                        } else {
                                            onSeatSelection(passengerBus);
                                        }
                                    } else {
                                        onSeatSelection(passengerBus);
                                    }
                                } else {
                                    onSeatSelection(passengerBus);
                                }
                            } else {
                                // A bus without the chosen currency cannot be booked in this
                                // search, so only a toast appears and nothing opens.
                                Toast.makeText(context, "other currency", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            });
        }
    }
}
