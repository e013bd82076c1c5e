/*
 * Renders a bus seat map as a RecyclerView grid and turns seat taps into seat-hold requests to the
 * booking API. Binding draws each cell from the seat's status and type, and hides cells whose seat
 * number is "0" so they act as gaps. A tap on a cell checks the return-trip seat counts, the
 * per-booking seat limit and the user's role. It then flips the seat between available and
 * selected, tells the listener at once, and calls processSeat. processSeat builds two hashed keys,
 * sends an asynchronous Retrofit request, and reports the server's verdict back through the same
 * listener. The tap handler stores the tapped seat in the shared seat field, and processSeat and
 * its callback read that field, so the field must be set before processSeat is called.
 */
package com.midavel.otappbus.view.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.midavel.otappbus.R;
import com.midavel.otappbus.service.activity.LoginActivity;
import com.midavel.otappbus.service.db.DBHelper;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.model.AccessRoles;
import com.midavel.otappbus.service.model.PassengerBus;
import com.midavel.otappbus.service.model.ProcessSeat;
import com.midavel.otappbus.service.model.SearchBusDetails;
import com.midavel.otappbus.service.model.Seat;
import com.midavel.otappbus.service.model.SeatMap;
import com.midavel.otappbus.service.repository.Async.Impl.OtappApiInstance;
import com.midavel.otappbus.service.repository.Async.Interface.OtappApiService;
import com.midavel.otappbus.view.callback.SeatChangeListener;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adapter over a list of Seat objects that it shares with its caller. Seat status changes on tap
 * are written straight into those Seat objects and also reported through SeatChangeListener, which
 * is expected to refresh the map.
 */
public class SeatAdapter extends RecyclerView.Adapter<SeatAdapter.SeatsViewHolder> {

    /**
     * Seats already chosen for the current leg. In this adapter only its size is read: it is
     * compared with the per-booking limit and, on a return trip, with the number of seats picked
     * for the outbound leg. selectedSeats swaps in a newer map.
     */
    HashMap<String, Seat> hashMapSelectedSeats;
    private Context context;
    private ArrayList<Seat> seatsArrayList;
    /**
     * Most recently tapped seat. The click handler sets it, and processSeat and its response
     * callback read it. The callback reads the field when the reply arrives, not when the request
     * was sent.
     */
    private Seat seat;
    private SeatChangeListener seatChangeListener;
    /**
     * Values fed both into the API key hash and into the request. The coordinates stay at "0.0",
     * and the IMEI, IP and app version are read again on every processSeat call.
     */
    private String sIP, sIMEI, sAppVersion = AppConstants.Status.APP_VERSION_API,
            sApiKey, sLatitude = "0.0", sLongitude = "0.0", sTicketNo, sKey, sMaxAllowedSeatsPerBooking, sLanguage = AppConstants.Status.LANGUAGE;
    /**
     * Integer from AppConstants.getAuthKey. It is mixed into both hash inputs, used as the key for
     * calculateHash, and sent as a string parameter.
     */
    private int AuthKey;
    private SearchBusDetails searchBusDetails;
    private PassengerBus passengerBus;
    private SeatMap seatMap;
    private String sGender = "Male";
    /**
     * Currency sent with every seat request and hashed into the API key. The empty default is
     * replaced in the constructor with the currency from the search details.
     */
    private String sCurrencyId = "";
    /**
     * Local database used to reload access roles on each tap and to wipe stored agents and
     * standing buses when the server reports status 405.
     */
    private DBHelper dbHelper;
    /**
     * Logged-in user's roles. The agent id goes into both hashes and the request, and the user
     * type decides whether a tap may change a seat.
     */
    private AccessRoles accessRoles;
    private ProgressDialog progressDialog;

    /**
     * Keeps the caller's list, map, listener and search objects by reference, and reads access
     * roles and device identifiers once up front. searchBusDetails must not be null, because its
     * currency id is read here.
     */
    public SeatAdapter(Context context, ArrayList<Seat> seatsArrayList, SeatChangeListener seatChangeListener, SearchBusDetails searchBusDetails, PassengerBus passengerBus, String sKey, SeatMap seatMap, String sMaxAllowedSeatsPerBooking, HashMap<String, Seat> hashMapSelectedSeats) {
        this.context = context;
        this.seatsArrayList = seatsArrayList;
        this.seatChangeListener = seatChangeListener;
        this.searchBusDetails = searchBusDetails;
        this.passengerBus = passengerBus;
        this.sKey = sKey;
        this.seatMap = seatMap;
        this.sMaxAllowedSeatsPerBooking = sMaxAllowedSeatsPerBooking;
        this.hashMapSelectedSeats = hashMapSelectedSeats;

        // Each adapter opens its own DBHelper, and every tap later reuses it to reload roles.
        dbHelper = new DBHelper(context);
        accessRoles = dbHelper.getAllAccessRoles();

        sIMEI = AppConstants.getIMEI(context);
        sIP = AppConstants.getLocalIpAddress();
        AuthKey = AppConstants.getAuthKey();
        // The currency is fixed for this adapter's lifetime. Changing currency needs a new
        // adapter.
        sCurrencyId = searchBusDetails.getsCurrencyId();


    }

    /**
     * Replaces only the reference used by later tap checks. Nothing is redrawn here, so the caller
     * must refresh the list itself if the cells should change.
     */
    public void selectedSeats(HashMap<String, Seat> hashMapSelectedSeats) {
        this.hashMapSelectedSeats = hashMapSelectedSeats;

    }

    /**
     * Inflates one seat cell with attachToRoot false, because RecyclerView attaches the view
     * itself.
     */
    @NonNull
    @Override
    public SeatsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_seat_adapter, parent, false);
        return new SeatsViewHolder(view);
    }

    /**
     * Runs for each visible position and for every recycled holder, so every visual property that
     * can differ between seats must be set here on every call.
     */
    @Override
    public void onBindViewHolder(@NonNull final SeatsViewHolder holder, int position) {

        final Seat seat = seatsArrayList.get(position);
        // Seat number "0" marks an empty spot in the bus layout. INVISIBLE keeps its space so
        // columns stay aligned, and the VISIBLE branch restores cells that a recycled holder hid
        // earlier.
        if (seat.getsSeatNo().equals("0")) {
            holder.linearLayoutSeats.setVisibility(View.INVISIBLE);
        } else {
            holder.linearLayoutSeats.setVisibility(View.VISIBLE);
        }
        // Only the part after the last '-' is shown as the seat label
        String sSeat = seat.getsSeatNo();
        // A seat number such as "L-12" is shown as "12" and "U-B-3" as "3". A number with no dash
        // is shown unchanged.
        if (sSeat.contains("-")) {
            String[] arrayFrom = sSeat.split("-");
            sSeat = arrayFrom[arrayFrom.length - 1];
        }
        // The status string chooses the drawable family. A non-empty seat type switches to the
        // star variant of the same status icon.
        String sStatus = seat.getsStatus();
        if (seat.getsType().equals(""))
            holder.textViewSeatNo.setText(sSeat);
        else
            holder.textViewSeatNo.setText(sSeat);

        // The seat-type icon is hidden on every bind. The image that follows shows the status.
        holder.imageViewSeatType.setVisibility(View.GONE);
        // BOOKED seats use the booked icon, or booked_star when the seat has a type.
        if (sStatus.equals(AppConstants.Status.BOOKED)) {
            if (seat.getsType().equals(""))
                holder.imageViewSeat.setImageResource(R.drawable.ic_bus_seat_booked);
            else
                holder.imageViewSeat.setImageResource(R.drawable.ic_bus_seat_booked_star);
        } else if (sStatus.equals(AppConstants.Status.AVAILABLE)) {
            if (seat.getsType().equals(""))
                holder.imageViewSeat.setImageResource(R.drawable.ic_bus_seat_available);
            else
                holder.imageViewSeat.setImageResource(R.drawable.ic_bus_seat_available_star);
        } else if (sStatus.equals(AppConstants.Status.SELECTED)) {
            if (seat.getsType().equals(""))
                holder.imageViewSeat.setImageResource(R.drawable.ic_bus_seat_selected);
            else
                holder.imageViewSeat.setImageResource(R.drawable.ic_bus_seat_selected_star);
        } else if (sStatus.equals(AppConstants.Status.PROCESSING)) {
            if (seat.getsType().equals(""))
                holder.imageViewSeat.setImageResource(R.drawable.ic_bus_seat_processing);
            else
                holder.imageViewSeat.setImageResource(R.drawable.ic_bus_seat_processing_star);
        } else if (sStatus.equals(AppConstants.Status.RESERVED_HELD)) {
            if (seat.getsType().equals(""))
                holder.imageViewSeat.setImageResource(R.drawable.hold_or_reserve_seat);
            else
                holder.imageViewSeat.setImageResource(R.drawable.hold_or_reserve_seat_star);
        }

        // Set again on every bind so a recycled holder's tooltip shows the seat type of the seat
        // now bound, not an earlier one.
        holder.imageViewSeatType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a tooltip anchored at the type icon, to its end side, animated, with no
                // transparent overlay, holding the seat type text.
                SimpleTooltip tooltip = new SimpleTooltip.Builder(context)
                        .anchorView(holder.imageViewSeatType)
                        .text(seat.getsType())
                        .gravity(Gravity.END)
                        .animated(true)
                        .transparentOverlay(false)
                        .build();
                tooltip.show();
            }
        });

    }

    /**
     * One cell per Seat in the shared list, gap cells with seat number "0" included.
     */
    @Override
    public int getItemCount() {
        return seatsArrayList.size();
    }

    /**
     * Sends the hold or release request for the seat field. It assumes seat and accessRoles are
     * set, as the tap path ensures before each call. With no connection it returns at once with no
     * request and no message, which leaves any status already set locally in place.
     */
    private void processSeat() {
        if (AppConstants.isConnected(context)) {
            // Shows a progress dialog. Both callbacks below close it when the request ends.
            showProgress();
            // Starts from the outbound search values and the bus ids carried by passengerBus.
            String sFromId = searchBusDetails.getsFromId(),
                    sToId = searchBusDetails.getsToId(),
                    sDate = searchBusDetails.getsDate(),
                    sRouteId = passengerBus.getsSubId(),
                    sSubRouteId = passengerBus.getsSubId(),
                    sBusRouteId = passengerBus.getsTdiId(),
                    sBusRouteScheduleId = passengerBus.getsLbId(),
                    sBusRouteSeatId = passengerBus.getsPbiId(),
                    sBoardingPointId = passengerBus.getsAsiId();
            // On a return search that already holds a chosen bus, the request uses the return
            // origin, destination and date instead of the outbound ones.
            if (searchBusDetails.isReturn()) {
                if (searchBusDetails.getPassengerBus() != null) {
                    sFromId = searchBusDetails.getsReturnFromId();
                    sToId = searchBusDetails.getsReturnToId();
                    sDate = searchBusDetails.getsReturnDate();
                }
            }
            sRouteId = seatMap.getsRouteId();
            sSubRouteId = seatMap.getsSubRouteId();
            sBusRouteId = seatMap.getsBusRouteId();
            sBusRouteScheduleId = seatMap.getsBusRouteScheduleId();
            sBusRouteSeatId = seatMap.getsBusRouteSeatId();

            // The tapped seat's number and type id take part in the hash, and the same values are
            // sent as request parameters.
            String sSeatName = seat.getsSeatNo(), sTypeId = seat.getsTypeId();
            // Device identifiers and the auth key are read again per request, so the hashes use
            // current values rather than the ones captured in the constructor.
            sIMEI = AppConstants.getIMEI(context);
            sIP = AppConstants.getLocalIpAddress();
            AuthKey = AppConstants.getAuthKey();
            sAppVersion = AppConstants.Status.APP_VERSION_API;
            // Stays null if hashing throws, and the request is then sent with a null URL key.
            String sURLKey = null;
            try {
                // URL key: agent id, owner id, auth key and a salt are joined, SHA-512 hashed, MD5
                // hashed, then passed with AuthKey through calculateHash. The server must rebuild
                // the same string in the same order, so reordering the parts changes the key.
                sURLKey = AppConstants.SHA.calculateHash(AuthKey, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(accessRoles.getsAgentId() + AppConstants.Status.OWNER_ID + AuthKey + "YOUR_URL_KEY_SALT")));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }


            try {
                // API key: the same SHA-512, MD5, calculateHash chain over nearly every request
                // value in a fixed order. Any change to a parameter's value, or to this order,
                // must match on the server. Because sApiKey is a field, a hashing failure leaves
                // the previous request's key in place.
                sApiKey = AppConstants.SHA.calculateHash(AuthKey, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(AppConstants.Status.OWNER_ID + accessRoles.getsAgentId() + sFromId + sToId + sDate + passengerBus.getsSubId() + passengerBus.getsTdiId() + passengerBus.getsLbId() + passengerBus.getsPbiId() + passengerBus.getsAsiId() + sSeatName + sCurrencyId + sTypeId + sKey + sIMEI + sLatitude + sLongitude + sIP + AuthKey + AppConstants.Status.FROM + AppConstants.Status.PLATFORM + AppConstants.Status.LANGUAGE + passengerBus.getsApbiId() + "YOUR_API_KEY_SALT")));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }


            // Arguments are positional and must follow the order declared in
            // OtappApiService.processSeat. The owner id is passed twice, and the auth key is sent
            // as text.
            Call<ProcessSeat> call = OtappApiInstance.getRetrofitInstance().create(OtappApiService.class).processSeat(sURLKey, passengerBus.getsSubId(), passengerBus.getsTdiId(),
                    passengerBus.getsLbId(), passengerBus.getsPbiId(), passengerBus.getsAsiId(),
                    AppConstants.Status.OWNER_ID, accessRoles.getsAgentId(), AppConstants.Status.FROM,
                    seat.getsSeatNo(), sCurrencyId, sKey, sFromId, sToId, sDate, seat.getsTypeId(), AppConstants.Status.OWNER_ID, "" + AuthKey,
                    sIMEI, sLatitude, sLongitude, sIP,
                    sApiKey, sAppVersion,sLanguage, AppConstants.Status.PLATFORM
                    ,passengerBus.getsApbiId());

            // Debug logging of the full URL and of each parameter value.
            Log.d("Log", "sURL : " + call.request().url());
            Log.d("Log", "Sub Id : " + passengerBus.getsSubId());
            Log.d("Log", "Tdi  Id : " + passengerBus.getsTdiId());
            Log.d("Log", "LB ID : " + passengerBus.getsLbId());
            Log.d("Log", "PBI ID : " + passengerBus.getsPbiId());
            Log.d("Log", "ASI ID : " + passengerBus.getsAsiId());
            Log.d("Log", "Owner Id : " + AppConstants.Status.OWNER_ID);
            Log.d("Log", "Agent Id : " + accessRoles.getsAgentId());
            Log.d("Log", "From : " + AppConstants.Status.FROM);
            Log.d("Log", "Seat No : " + seat.getsSeatNo());
            Log.d("Log", "Seat Id : " + sSeatName);
            Log.d("Log", "Currency : " + sCurrencyId);
            Log.d("Log", "sKey : " + sKey);
            Log.d("Log", "sFromId : " + sFromId);
            Log.d("Log", "sToId : " + sToId);
            Log.d("Log", "sDate : " + sDate);
            Log.d("Log", "Seat Type : " + seat.getsTypeId());
            Log.d("Log", "sAppVersion : " + sAppVersion);
            Log.d("Log", "sIP : " + sIP);
            Log.d("Log", "sLatitude : " + sLatitude);
            Log.d("Log", "sLongitude : " + sLongitude);
            Log.d("Log", "sIMEI : " + sIMEI);
            // Asynchronous call. Retrofit on Android delivers these callbacks on the main thread,
            // so the Toasts and listener calls below may touch the UI directly.
            call.enqueue(new Callback<ProcessSeat>() {
                @Override
                public void onResponse(Call<ProcessSeat> call, Response<ProcessSeat> response) {
                    // With no body, for example on an HTTP error, no seat status is reported back.
                    // The status set locally at tap time stays, and only the progress dialog is
                    // closed.
                    if (response != null && response.body() != null) {
                        ProcessSeat processSeat = response.body();
                        try {
                            // Converts the body to JSON only to log it. A JSONException just shows
                            // its message and does not stop the status handling below.
                            JSONObject obj = new JSONObject(new Gson().toJson(response.body()));
                            Log.d("Log", "Process Seat Response : " + obj);
                        } catch (JSONException e) {
                            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                        int status = processSeat.getStatus();
                        String sMessage = processSeat.getsMessage();

                        // SUCCESS confirms the hold and passes the server's fare to the listener,
                        // which may differ from the fare sent optimistically at tap time.
                        if (status == AppConstants.Status.SUCCESS) {
                            seatChangeListener.onSeatChanged(seat.getsSeatNo(), AppConstants.Status.SELECTED, processSeat.getsFare());
                        } else if (status == AppConstants.Status.INPROCESS) {
                            Toast.makeText(context, sMessage, Toast.LENGTH_LONG).show();
                            seatChangeListener.onSeatChanged(seat.getsSeatNo(), AppConstants.Status.PROCESSING, processSeat.getsFare());
                        } else if (status == AppConstants.Status.DESELECT) {
                            Toast.makeText(context, sMessage, Toast.LENGTH_LONG).show();
                            seatChangeListener.onSeatChanged(seat.getsSeatNo(), AppConstants.Status.AVAILABLE, processSeat.getsFare());
                        } else if (status == AppConstants.Status.SEAT_BOOKED) {
                            Toast.makeText(context, sMessage, Toast.LENGTH_LONG).show();
                            seatChangeListener.onSeatChanged(seat.getsSeatNo(), AppConstants.Status.BOOKED, processSeat.getsFare());
                        } else if (status == AppConstants.Status.MAX) {
                            Toast.makeText(context, sMessage, Toast.LENGTH_SHORT).show();
                            seatChangeListener.onSeatChanged(seat.getsSeatNo(), AppConstants.Status.AVAILABLE, processSeat.getsFare());
                        } else {
                            // 405: session no longer valid, clear local login data and go back to login
                            if(response.body().getStatus() == 405){
                                Toast.makeText(context,""+response.body().getsMessage(),Toast.LENGTH_SHORT).show();
                                dbHelper.deleteAllAgents();
                                dbHelper.deleteAllStandingBuses();
                                AppConstants.Preferences.setStringPreferences(context.getApplicationContext(),AppConstants.Keys.LOGIN_USERNAME,null);
                                AppConstants.Preferences.setStringPreferences(context.getApplicationContext(),AppConstants.Keys.LOGIN_PASSWORD,null);

                                Intent intent = new Intent(context, LoginActivity.class);
                                // NEW_TASK allows starting from a non-Activity context, and
                                // CLEAR_TOP removes activities above an existing login screen.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }else {
                                // Any other status puts the seat back to AVAILABLE, so an
                                // unrecognised reply never leaves it shown as selected.
                                seatChangeListener.onSeatChanged(seat.getsSeatNo(), AppConstants.Status.AVAILABLE, processSeat.getsFare());
                                Toast.makeText(context, sMessage, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    // Runs after every response, with or without a body, so the dialog is never
                    // left open after a reply.
                    hideProgress();

                }

                @Override
                public void onFailure(Call<ProcessSeat> call, Throwable t) {
                    // On a network failure the dialog closes and an error shows, but the listener
                    // is not called, so the seat keeps the status set locally at tap time.
                    hideProgress();
                    Toast.makeText(context, "Error " + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Shows the shared dialog only when it is not already up, so quick repeated taps do not stack
     * dialogs.
     */
    private void showProgress() {

        if (!AppConstants.isProgressDialogShowing()) {
            AppConstants.showProgressDialog(context);
        }
    }

    /**
     * Closes the shared dialog in AppConstants, whichever call opened it.
     */
    private void hideProgress() {
        AppConstants.closeProgressDialog();
    }




    /**
     * Inner class so that its click handler can read the adapter's list, listener, limits and seat
     * field.
     */
    public class SeatsViewHolder extends RecyclerView.ViewHolder {

        private TextView textViewSeatNo;
        private ImageView imageViewSeat, imageViewSeatType;
        private LinearLayout linearLayoutSeats;

        public SeatsViewHolder(@NonNull View itemView) {
            super(itemView);

            // Looks up the four cell views once per holder, so binding does not search the view
            // tree again.
            linearLayoutSeats = (LinearLayout) itemView.findViewById(R.id.linearLayoutSeats);
            imageViewSeat = (ImageView) itemView.findViewById(R.id.imageViewSeat);
            imageViewSeatType = (ImageView) itemView.findViewById(R.id.imageViewSeatType);
            textViewSeatNo = (TextView) itemView.findViewById(R.id.textViewSeatNo);
            // Attached once per holder. The seat is looked up through getAdapterPosition at tap
            // time, so a recycled holder always acts on the seat currently bound to it.
            linearLayoutSeats.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String sStatus;
                    // The per-booking limit defaults to 1 when none is given. A value such as "4"
                    // allows four seats. A non-numeric value makes parseInt throw on the first
                    // tap.
                    int MAX_SEATS = 1;
                    if (sMaxAllowedSeatsPerBooking != null)
                        MAX_SEATS = Integer.parseInt(sMaxAllowedSeatsPerBooking);

                    // -1 is RecyclerView's NO_POSITION, returned while the item is being removed
                    // or laid out. Such taps are ignored.
                    if (getAdapterPosition() != -1) {
                        seat = seatsArrayList.get(getAdapterPosition());
                        sStatus = seat.getsStatus();
                        // A reserved or held seat is rejected before the role, limit and
                        // return-trip checks run.
                        if (sStatus.equals(AppConstants.Status.RESERVED_HELD)) {
                            Toast.makeText(context, "" + context.getString(R.string.selected_seat_is_reserved_held_by_someone_else_kindly_choose_other_seat), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // A tap on an already selected seat goes through this branch, which skips
                        // the seat limit test below. The user can therefore release a seat even
                        // when at the limit.
                        if (sStatus.equals(AppConstants.Status.SELECTED)) {
                            // On a return trip where outbound seats are already chosen, the return
                            // leg may hold no more seats than the outbound leg.
                            if (searchBusDetails.isReturn()) {
                                if (searchBusDetails.getHashMapSingleSelectedSeats() != null) {
                                    if (searchBusDetails.getHashMapSingleSelectedSeats().size() != 0) {
                                        if (seat.getsStatus().equals(AppConstants.Status.AVAILABLE)) {
                                            // With 2 outbound seats and 1 return seat chosen, 2 >
                                            // 1 allows one more. At 2 and 2 the "maximum seats"
                                            // notice is shown instead.
                                            if (searchBusDetails.getHashMapSingleSelectedSeats().size() > hashMapSelectedSeats.size()) {
                                                // Roles are read again from the database on each
                                                // tap, so a role change since the adapter was built
                                                // takes effect. Supervisors may view the map but not
                                                // change seats.
                                                accessRoles = dbHelper.getAllAccessRoles();
                                                if (accessRoles != null) {
                                                    if (accessRoles.getsUserType().equals(AppConstants.Status.SUPERVISOR)) {
                                                        Toast.makeText(context, "You don't have to permission access this feature", Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        if (getAdapterPosition() != -1) {
                                                            seat = seatsArrayList.get(getAdapterPosition());
                                                            sStatus = seat.getsStatus();
                                                            // Toggle shared by every path that gets past the
                                                            // checks. Booked seats only show a notice. Available
                                                            // becomes selected, and selected becomes available.
                                                            // Each toggle updates the Seat, notifies the
                                                            // listener with the seat's own fare, then calls
                                                            // processSeat so the server can confirm or undo.
                                                            // Processing seats only show a notice.
                                                            if (sStatus.equals(AppConstants.Status.BOOKED)) {
                                                                Toast.makeText(context, "" + context.getResources().getString(R.string.Seat_Already_Booked), Toast.LENGTH_SHORT).show();
                                                            } else if (sStatus.equals(AppConstants.Status.AVAILABLE)) {
                                                                seat.setsStatus(AppConstants.Status.SELECTED);
                                                                seatChangeListener.onSeatChanged(seat.getsSeatNo(), AppConstants.Status.SELECTED, seat.getsFare());
                                                                processSeat();
                                                            } else if (sStatus.equals(AppConstants.Status.SELECTED)) {
                                                                seat.setsStatus(AppConstants.Status.AVAILABLE);
                                                                seatChangeListener.onSeatChanged(seat.getsSeatNo(), AppConstants.Status.AVAILABLE, seat.getsFare());
                                                                processSeat();
                                                            } else if (sStatus.equals(AppConstants.Status.PROCESSING)) {
                                                                Toast.makeText(context, "" + context.getResources().getString(R.string.Seat_in_processing), Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                    }
                                                }

                                            } else {
                                                Toast.makeText(context, "You can not select maximum seats", Toast.LENGTH_SHORT).show();
                                            }

                                        } else {
                                            // Shows the seat's current status, then runs the same
                                            // role check and toggle without comparing leg counts.
                                            Toast.makeText(context, "Seat : " + seat.getsStatus(), Toast.LENGTH_SHORT).show();
                                            accessRoles = dbHelper.getAllAccessRoles();
                                            if (accessRoles != null) {
                                                if (accessRoles.getsUserType().equals(AppConstants.Status.SUPERVISOR)) {
                                                    Toast.makeText(context, "You don't have to permission access this feature", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    if (getAdapterPosition() != -1) {
                                                        seat = seatsArrayList.get(getAdapterPosition());
                                                        sStatus = seat.getsStatus();
                                                        if (sStatus.equals(AppConstants.Status.BOOKED)) {
                                                            Toast.makeText(context, "" + context.getResources().getString(R.string.Seat_Already_Booked), Toast.LENGTH_SHORT).show();
                                                        } else if (sStatus.equals(AppConstants.Status.AVAILABLE)) {
                                                            seat.setsStatus(AppConstants.Status.SELECTED);
                                                            seatChangeListener.onSeatChanged(seat.getsSeatNo(), AppConstants.Status.SELECTED, seat.getsFare());
                                                            processSeat();

                                                        } else if (sStatus.equals(AppConstants.Status.SELECTED)) {
                                                            seat.setsStatus(AppConstants.Status.AVAILABLE);
                                                            seatChangeListener.onSeatChanged(seat.getsSeatNo(), AppConstants.Status.AVAILABLE, seat.getsFare());
                                                            processSeat();
                                                        } else if (sStatus.equals(AppConstants.Status.PROCESSING)) {
                                                            Toast.makeText(context, "" + context.getResources().getString(R.string.Seat_in_processing), Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // A return trip with no outbound seats chosen yet skips
                                        // the leg count comparison and goes straight to the role
                                        // check and toggle.
                                        accessRoles = dbHelper.getAllAccessRoles();
                                        if (accessRoles != null) {
                                            if (accessRoles.getsUserType().equals(AppConstants.Status.SUPERVISOR)) {
                                                Toast.makeText(context, "You don't have to permission access this feature", Toast.LENGTH_SHORT).show();
                                            } else {
                                                if (getAdapterPosition() != -1) {
                                                    seat = seatsArrayList.get(getAdapterPosition());
                                                    sStatus = seat.getsStatus();
                                                    if (sStatus.equals(AppConstants.Status.BOOKED)) {
                                                        Toast.makeText(context, "" + context.getResources().getString(R.string.Seat_Already_Booked), Toast.LENGTH_SHORT).show();
                                                    } else if (sStatus.equals(AppConstants.Status.AVAILABLE)) {
                                                        seat.setsStatus(AppConstants.Status.SELECTED);
                                                        seatChangeListener.onSeatChanged(seat.getsSeatNo(), AppConstants.Status.SELECTED, seat.getsFare());
                                                        processSeat();
                                                    } else if (sStatus.equals(AppConstants.Status.SELECTED)) {
                                                        seat.setsStatus(AppConstants.Status.AVAILABLE);
                                                        seatChangeListener.onSeatChanged(seat.getsSeatNo(), AppConstants.Status.AVAILABLE, seat.getsFare());
                                                        processSeat();
                                                    } else if (sStatus.equals(AppConstants.Status.PROCESSING)) {
                                                        Toast.makeText(context, "" + context.getResources().getString(R.string.Seat_in_processing), Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // A return search without an outbound selection map is handled
                                    // like an empty one: role check, then toggle.
                                    accessRoles = dbHelper.getAllAccessRoles();
                                    if (accessRoles != null) {
                                        if (accessRoles.getsUserType().equals(AppConstants.Status.SUPERVISOR)) {
                                            Toast.makeText(context, "You don't have to permission access this feature", Toast.LENGTH_SHORT).show();
                                        } else {
                                            if (getAdapterPosition() != -1) {
                                                seat = seatsArrayList.get(getAdapterPosition());
                                                sStatus = seat.getsStatus();
                                                if (sStatus.equals(AppConstants.Status.BOOKED)) {
                                                    Toast.makeText(context, "" + context.getResources().getString(R.string.Seat_Already_Booked), Toast.LENGTH_SHORT).show();
                                                } else if (sStatus.equals(AppConstants.Status.AVAILABLE)) {
                                                    seat.setsStatus(AppConstants.Status.SELECTED);
                                                    seatChangeListener.onSeatChanged(seat.getsSeatNo(), AppConstants.Status.SELECTED, seat.getsFare());
                                                    processSeat();
                                                } else if (sStatus.equals(AppConstants.Status.SELECTED)) {
                                                    seat.setsStatus(AppConstants.Status.AVAILABLE);
                                                    seatChangeListener.onSeatChanged(seat.getsSeatNo(), AppConstants.Status.AVAILABLE, seat.getsFare());
                                                    processSeat();
                                                } else if (sStatus.equals(AppConstants.Status.PROCESSING)) {
                                                    Toast.makeText(context, "" + context.getResources().getString(R.string.Seat_in_processing), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // One-way search: only the role check stands between a tap on a
                                // selected seat and its release.
                                accessRoles = dbHelper.getAllAccessRoles();
                                if (accessRoles != null) {
                                    if (accessRoles.getsUserType().equals(AppConstants.Status.SUPERVISOR)) {
                                        Toast.makeText(context, "You don't have to permission access this feature", Toast.LENGTH_SHORT).show();
                                    } else {
                                        if (getAdapterPosition() != -1) {
                                            seat = seatsArrayList.get(getAdapterPosition());
                                            sStatus = seat.getsStatus();
                                            if (sStatus.equals(AppConstants.Status.BOOKED)) {
                                                Toast.makeText(context, "" + context.getResources().getString(R.string.Seat_Already_Booked), Toast.LENGTH_SHORT).show();
                                            } else if (sStatus.equals(AppConstants.Status.AVAILABLE)) {
                                                seat.setsStatus(AppConstants.Status.SELECTED);
                                                seatChangeListener.onSeatChanged(seat.getsSeatNo(), AppConstants.Status.SELECTED, seat.getsFare());
                                                processSeat();
                                            } else if (sStatus.equals(AppConstants.Status.SELECTED)) {
                                                seat.setsStatus(AppConstants.Status.AVAILABLE);
                                                seatChangeListener.onSeatChanged(seat.getsSeatNo(), AppConstants.Status.AVAILABLE, seat.getsFare());
                                                processSeat();
                                            } else if (sStatus.equals(AppConstants.Status.PROCESSING)) {
                                                Toast.makeText(context, "" + context.getResources().getString(R.string.Seat_in_processing), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                                }
                            }

                        } else if (MAX_SEATS > hashMapSelectedSeats.size()) {
                            // Sets the seat field again so the return-trip status test below reads
                            // the seat tapped now.
                            if (getAdapterPosition() != -1) {
                                seat = seatsArrayList.get(getAdapterPosition());
                            }
                            // Same return-trip rule as above: the return leg may not hold more
                            // seats than the outbound leg.
                            if (searchBusDetails.isReturn()) {
                                if (searchBusDetails.getHashMapSingleSelectedSeats() != null) {
                                    if (searchBusDetails.getHashMapSingleSelectedSeats().size() != 0) {
                                        if (seat.getsStatus().equals(AppConstants.Status.AVAILABLE)) {
                                            // The outbound count must still be above the return
                                            // count for another return seat to be added. Otherwise
                                            // the "maximum seats" notice is shown.
                                            if (searchBusDetails.getHashMapSingleSelectedSeats().size() > hashMapSelectedSeats.size()) {
                                                accessRoles = dbHelper.getAllAccessRoles();
                                                if (accessRoles != null) {
                                                    if (accessRoles.getsUserType().equals(AppConstants.Status.SUPERVISOR)) {
                                                        Toast.makeText(context, "You don't have to permission access this feature", Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        if (getAdapterPosition() != -1) {
                                                            seat = seatsArrayList.get(getAdapterPosition());
                                                            sStatus = seat.getsStatus();
                                                            if (sStatus.equals(AppConstants.Status.BOOKED)) {
                                                                Toast.makeText(context, "" + context.getResources().getString(R.string.Seat_Already_Booked), Toast.LENGTH_SHORT).show();
                                                            } else if (sStatus.equals(AppConstants.Status.AVAILABLE)) {
                                                                seat.setsStatus(AppConstants.Status.SELECTED);
                                                                seatChangeListener.onSeatChanged(seat.getsSeatNo(), AppConstants.Status.SELECTED, seat.getsFare());
                                                                processSeat();
                                                            } else if (sStatus.equals(AppConstants.Status.SELECTED)) {
                                                                seat.setsStatus(AppConstants.Status.AVAILABLE);
                                                                seatChangeListener.onSeatChanged(seat.getsSeatNo(), AppConstants.Status.AVAILABLE, seat.getsFare());
                                                                processSeat();
                                                            } else if (sStatus.equals(AppConstants.Status.PROCESSING)) {
                                                                Toast.makeText(context, "" + context.getResources().getString(R.string.Seat_in_processing), Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                    }
                                                }

                                            } else {
                                                Toast.makeText(context, "You can not select maximum seats", Toast.LENGTH_SHORT).show();
                                            }

                                        } else {
                                            // A seat that is not available, such as a booked or
                                            // processing one, shows its status, then goes through
                                            // the toggle, which reports booked or processing seats
                                            // without changing them.
                                            Toast.makeText(context, "Seat : " + seat.getsStatus(), Toast.LENGTH_SHORT).show();
                                            accessRoles = dbHelper.getAllAccessRoles();
                                            if (accessRoles != null) {
                                                if (accessRoles.getsUserType().equals(AppConstants.Status.SUPERVISOR)) {
                                                    Toast.makeText(context, "You don't have to permission access this feature", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    if (getAdapterPosition() != -1) {
                                                        seat = seatsArrayList.get(getAdapterPosition());
                                                        sStatus = seat.getsStatus();
                                                        if (sStatus.equals(AppConstants.Status.BOOKED)) {
                                                            Toast.makeText(context, "" + context.getResources().getString(R.string.Seat_Already_Booked), Toast.LENGTH_SHORT).show();
                                                        } else if (sStatus.equals(AppConstants.Status.AVAILABLE)) {
                                                            seat.setsStatus(AppConstants.Status.SELECTED);
                                                            seatChangeListener.onSeatChanged(seat.getsSeatNo(), AppConstants.Status.SELECTED, seat.getsFare());
                                                            processSeat();

                                                        } else if (sStatus.equals(AppConstants.Status.SELECTED)) {
                                                            seat.setsStatus(AppConstants.Status.AVAILABLE);
                                                            seatChangeListener.onSeatChanged(seat.getsSeatNo(), AppConstants.Status.AVAILABLE, seat.getsFare());
                                                            processSeat();
                                                        } else if (sStatus.equals(AppConstants.Status.PROCESSING)) {
                                                            Toast.makeText(context, "" + context.getResources().getString(R.string.Seat_in_processing), Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // No outbound seats chosen yet, so the return leg is not
                                        // limited by them here. Only the role check remains before
                                        // the toggle.
                                        accessRoles = dbHelper.getAllAccessRoles();
                                        if (accessRoles != null) {
                                            if (accessRoles.getsUserType().equals(AppConstants.Status.SUPERVISOR)) {
                                                Toast.makeText(context, "You don't have to permission access this feature", Toast.LENGTH_SHORT).show();
                                            } else {
                                                if (getAdapterPosition() != -1) {
                                                    seat = seatsArrayList.get(getAdapterPosition());
                                                    sStatus = seat.getsStatus();
                                                    if (sStatus.equals(AppConstants.Status.BOOKED)) {
                                                        Toast.makeText(context, "" + context.getResources().getString(R.string.Seat_Already_Booked), Toast.LENGTH_SHORT).show();
                                                    } else if (sStatus.equals(AppConstants.Status.AVAILABLE)) {
                                                        seat.setsStatus(AppConstants.Status.SELECTED);
                                                        seatChangeListener.onSeatChanged(seat.getsSeatNo(), AppConstants.Status.SELECTED, seat.getsFare());
                                                        processSeat();
                                                    } else if (sStatus.equals(AppConstants.Status.SELECTED)) {
                                                        seat.setsStatus(AppConstants.Status.AVAILABLE);
                                                        seatChangeListener.onSeatChanged(seat.getsSeatNo(), AppConstants.Status.AVAILABLE, seat.getsFare());
                                                        processSeat();
                                                    } else if (sStatus.equals(AppConstants.Status.PROCESSING)) {
                                                        Toast.makeText(context, "" + context.getResources().getString(R.string.Seat_in_processing), Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // Same handling as an empty outbound selection when the map is
                                    // missing.
                                    accessRoles = dbHelper.getAllAccessRoles();
                                    if (accessRoles != null) {
                                        if (accessRoles.getsUserType().equals(AppConstants.Status.SUPERVISOR)) {
                                            Toast.makeText(context, "You don't have to permission access this feature", Toast.LENGTH_SHORT).show();
                                        } else {
                                            if (getAdapterPosition() != -1) {
                                                seat = seatsArrayList.get(getAdapterPosition());
                                                sStatus = seat.getsStatus();
                                                if (sStatus.equals(AppConstants.Status.BOOKED)) {
                                                    Toast.makeText(context, "" + context.getResources().getString(R.string.Seat_Already_Booked), Toast.LENGTH_SHORT).show();
                                                } else if (sStatus.equals(AppConstants.Status.AVAILABLE)) {
                                                    seat.setsStatus(AppConstants.Status.SELECTED);
                                                    seatChangeListener.onSeatChanged(seat.getsSeatNo(), AppConstants.Status.SELECTED, seat.getsFare());
                                                    processSeat();
                                                } else if (sStatus.equals(AppConstants.Status.SELECTED)) {
                                                    seat.setsStatus(AppConstants.Status.AVAILABLE);
                                                    seatChangeListener.onSeatChanged(seat.getsSeatNo(), AppConstants.Status.AVAILABLE, seat.getsFare());
                                                    processSeat();
                                                } else if (sStatus.equals(AppConstants.Status.PROCESSING)) {
                                                    Toast.makeText(context, "" + context.getResources().getString(R.string.Seat_in_processing), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // One-way search below the limit: role check, then toggle.
                                accessRoles = dbHelper.getAllAccessRoles();
                                if (accessRoles != null) {
                                    if (accessRoles.getsUserType().equals(AppConstants.Status.SUPERVISOR)) {
                                        Toast.makeText(context, "You don't have to permission access this feature", Toast.LENGTH_SHORT).show();
                                    } else {
                                        if (getAdapterPosition() != -1) {
                                            seat = seatsArrayList.get(getAdapterPosition());
                                            sStatus = seat.getsStatus();
                                            if (sStatus.equals(AppConstants.Status.BOOKED)) {
                                                Toast.makeText(context, "" + context.getResources().getString(R.string.Seat_Already_Booked), Toast.LENGTH_SHORT).show();
                                            } else if (sStatus.equals(AppConstants.Status.AVAILABLE)) {
                                                seat.setsStatus(AppConstants.Status.SELECTED);
                                                seatChangeListener.onSeatChanged(seat.getsSeatNo(), AppConstants.Status.SELECTED, seat.getsFare());
                                                processSeat();
                                            } else if (sStatus.equals(AppConstants.Status.SELECTED)) {
                                                seat.setsStatus(AppConstants.Status.AVAILABLE);
                                                seatChangeListener.onSeatChanged(seat.getsSeatNo(), AppConstants.Status.AVAILABLE, seat.getsFare());
                                                processSeat();
                                            } else if (sStatus.equals(AppConstants.Status.PROCESSING)) {
                                                Toast.makeText(context, "" + context.getResources().getString(R.string.Seat_in_processing), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                                }
                            }

                        } else {
                            // Limit reached and the tapped seat is not selected: the seat is left
                            // unchanged and no request is sent.
                            Toast.makeText(context, R.string.max_seat_error, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
    }
}
