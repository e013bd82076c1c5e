package com.midavel.otappbus.service.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midavel.otappbus.R;
import com.midavel.otappbus.service.db.DBHelper;
import com.midavel.otappbus.service.model.DuplicateTicketDetails;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ReserveHoldTicketDetailsActivityTest {

    @Test
    public void paysTheHeldBookingThenPrintsTheReceiverCopy() throws Exception {
        new DBHelper(RuntimeEnvironment.getApplication()).addAccessRoles(new JSONObject(
                "{\"agent_id\":\"1001\",\"agent_name\":\"John Agent\",\"wallets\":[{\"wallet_id\":\"1\",\"pay_code\":\"FLT\",\"show_at_cnf_reserve_hold\":\"1\"}]}"));
        FakeServer server = new FakeServer((sName, sBody) -> "{\"status\":200,\"message\":\"Ticket confirmed\",\"tkt_status\":\"1\","
                + "\"booking_id\":\"OT00001235\",\"confirmed_time\":\"2026-01-05 10:00:00\",\"tra_id\":\"\",\"tra_url\":\"\"}");
        File printout = File.createTempFile("printer", ".txt");
        System.setProperty("printer.file", printout.getPath());
        DuplicateTicketDetails ticket = new Gson().fromJson("{\"status\":200,\"message\":\"Reserved\",\"tkt_status\":\"0\","
                + "\"booking_id\":\"OT00001235\",\"booking_time\":\"2026-01-05 09:00\",\"phone\":\"255712345678\",\"final_fare\":\"60000\","
                + "\"booking_info\":{\"tkt_id\":\"T1\",\"bus_name\":\"Metro 07:00\",\"travel_date_time\":\"2026-01-10 07:00\",\"via\":\"\","
                + "\"passengers\":[{\"name\":\"Asha\",\"seat_id\":\"A3\",\"fare\":\"30000\"},{\"name\":\"Juma\",\"seat_id\":\"A4\",\"fare\":\"30000\"}]}}",
                DuplicateTicketDetails.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReserveHoldTicketDetailsActivity.class)
                .putExtra("TICKET_DETAILS", ticket);
        ReserveHoldTicketDetailsActivity activity = Robolectric.buildActivity(ReserveHoldTicketDetailsActivity.class, intent).setup().get();
        assertEquals("2", ((TextView) activity.findViewById(R.id.textViewTotalSeats)).getText().toString());

        activity.findViewById(R.id.textViewPay).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText("Tran@123");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        FakeServer.waitFor(() -> activity.textViewReceiverCopy.getVisibility() == View.VISIBLE);
        server.stop();

        assertTrue(server.requests.get("Confirm-ResvHold").contains("ticket_no=OT00001235&booking_time=2026-01-05 09:00&pay_code=FLT"));
        activity.findViewById(R.id.textViewReceiverCopy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String sPrinted = new String(Files.readAllBytes(printout.toPath()));
        assertTrue(sPrinted, sPrinted.contains("A3 - Asha") && sPrinted.contains("2026-01-05 10:00:00"));
    }
}
