/*
 * Checks that agent and seat-map models survive the paths the screens use: Gson parsing, a Parcel
 * round trip through each model's CREATOR, Gson back to JSON, and, for access roles, storage in
 * DBHelper and reading back. The first test follows every access_roles field, including each
 * nested list, into getAllAccessRoles. The second requires the seat map's JSON after the round
 * trip to equal the source object exactly, so any field renamed or dropped fails it.
 */
package com.midavel.otappbus.service.model;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.midavel.otappbus.service.db.DBHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ModelRoundTripTest {

    private static <T extends Parcelable> T parcel(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Writing leaves the data position at the end, so without rewinding createFromParcel would
        // read past the written data.
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void accessRolesStoredAtSignInReadBackByTheScreens() throws Exception {
        String sSignIn = "{\"status\":200,\"access_roles\":{\"agent_id\":\"1001\",\"user_type\":\"1\","
                + "\"is_granted_to_show_float\":\"1\",\"is_short_enabled\":\"0\",\"key\":\"k1\","
                + "\"wallets\":[{\"wallet_id\":\"2\"}],\"old_wallets\":[{\"is_active\":\"1\"}],"
                + "\"agent_wards\":[{\"ward_id\":\"W1\"}],\"dash_wards\":[{\"ward_id\":\"W2\"}],"
                + "\"avail_buses\":[{\"lb_id\":\"7\"}]}}";
        // As the Sign-In path does: Gson body, back to JSON, the access_roles object stored.
        Agent agent = parcel(new Gson().fromJson(sSignIn, Agent.class), Agent.CREATOR);
        JSONObject accessJSON = new JSONObject(new Gson().toJson(agent)).getJSONObject("access_roles");
        // Checked before storage, so a loss in Gson or the Parcel is told apart from a loss in
        // DBHelper.
        assertEquals("7", accessJSON.getJSONArray("avail_buses").getJSONObject(0).getString("lb_id"));
        DBHelper dbHelper = new DBHelper(RuntimeEnvironment.getApplication());
        dbHelper.addAccessRoles(accessJSON);

        AccessRoles accessRoles = dbHelper.getAllAccessRoles();
        assertEquals("1001", accessRoles.getsAgentId());
        assertEquals("1", accessRoles.getsUserType());
        assertEquals("1", accessRoles.getsIsGrantedToShowFloat());
        assertEquals("0", accessRoles.getIs_short_enabled());
        assertEquals("k1", accessRoles.getsKey());
        assertEquals("2", accessRoles.getWalletArrayList().get(0).getsWalletId());
        assertEquals("1", accessRoles.getWalletArrayListOLD().get(0).getsIsActive());
        assertEquals("W1", accessRoles.getWardArrayList().get(0).getsWardId());
        assertEquals("W2", accessRoles.getDashWardArrayList().get(0).getsWardId());
        assertEquals("7", accessRoles.getAvailableBusArrayList().get(0).getsLbId());
    }

    @Test
    public void seatMapKeepsTheSeatListsUnderTheirJsonNames() throws Exception {
        JSONObject seatMapJSON = new JSONObject("{\"available_seats\":\"A3,A4\",\"process_seats\":\"B1\",\"reserve_hold_seats\":\"NULL\"}");
        // As the seat screen does, then handed on to the next screen in a Bundle.
        SeatMap seatMap = new SeatMap();
        seatMap.setsAvailableSeats(seatMapJSON.getString("available_seats"));
        seatMap.setsProcessingSeats(seatMapJSON.getString("process_seats"));
        seatMap.setsReservedHeldSeats(seatMapJSON.getString("reserve_hold_seats"));

        JSONObject copy = new JSONObject(new Gson().toJson(parcel(seatMap, SeatMap.CREATOR)));
        // Compares whole strings, and Android's JSONObject keeps insertion order, so Gson must
        // also write available_seats, process_seats and reserve_hold_seats in that order; the
        // literal NULL stays a string.
        assertEquals(seatMapJSON.toString(), copy.toString());
    }
}
