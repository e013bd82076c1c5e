/*
 * Robolectric tests of cargo through the LaunchApp helper on a SUNMI V2 device. They cover a
 * booking from the Cargo tab with its receipt, the cargo list of a bus with its printout, and the
 * refusals for a wrong transaction password and for a bus that is typed instead of picked.
 * Printouts are read from target/printer.txt, which login clears first.
 */
package com.midavel.otappbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.midavel.otappbus.service.activity.CargoListActivity;
import com.midavel.otappbus.service.activity.CargoTicketDetailsActivity;
import com.midavel.otappbus.service.activity.GetCargoListActivity;
import com.midavel.otappbus.service.activity.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** A cargo ticket booked from the Cargo tab, and the cargo list of a bus and date, printed. */
@RunWith(RobolectricTestRunner.class)
public class CargoTest {

    private final File printout = new File("target/printer.txt");

    @After
    public void stopServer() {
        LaunchApp.server.stop(0);
    }

    private void login() throws Exception {
        printout.delete();
        PrinterDevices.install("SUNMI", "V2");
        LaunchApp.start();
        LaunchApp.type("spinnerLanguage", "English");
        LaunchApp.click("textViewSubmit");
        LaunchApp.login("AGENT1", "1111");
    }

    /** As AGENT1 on a SUNMI device, books a box on the Cargo tab's first bus and sub-route. */
    private void bookCargo(String sTransactionPassword) throws Exception {
        login();
        LaunchApp.click("textViewCargo");
        LaunchApp.type("editTextItemName", "Box");
        LaunchApp.type("editTextItemValue", "50000");
        LaunchApp.type("editTextItemWeight", "12");
        LaunchApp.type("editTextSenderName", "Asha");
        LaunchApp.type("editTextSenderPhoneNumber", "712345678");
        LaunchApp.type("editTextReceiverName", "Juma");
        LaunchApp.type("editTextReceiverPhoneNumber", "713345678");
        LaunchApp.type("editTextAmount", "8000");
        LaunchApp.click("buttonSubmit");
        ((EditText) ((ViewGroup) LaunchApp.find("custom")).getChildAt(0)).setText(sTransactionPassword);
        // button1 is the dialog's positive button, which submits the booking with the typed
        // password.
        LaunchApp.click("button1");
    }

    @Test
    public void bookedCargoIsListedAndPrinted() throws Exception {
        bookCargo("1234");
        assertTrue(LaunchApp.current() instanceof CargoTicketDetailsActivity);
        assertTrue(LaunchApp.text(), LaunchApp.text().contains("Dar es Salaam"));
        String sReceipt = new String(Files.readAllBytes(printout.toPath()));
        // The receipt shows the values typed in bookCargo: name Box, weight 12, paid amount 8000.
        assertTrue(sReceipt, sReceipt.contains("Cargo name : Box") && sReceipt.contains("Cargo weight : 12") && sReceipt.contains("Paid amount: 8000"));
        // Cleared so the next read holds only the cargo list printout.
        printout.delete();
        LaunchApp.back();
        LaunchApp.click("linearLayoutNDCargoList");
        LaunchApp.type("actBusNo", "Metro 07:00 Express");
        LaunchApp.click("buttonSearch");
        assertTrue(LaunchApp.current() instanceof CargoListActivity);
        LaunchApp.click("textViewPrint");
        String sPrinted = new String(Files.readAllBytes(printout.toPath()));
        assertTrue(sPrinted, sPrinted.contains("Cargo name : Box"));
        assertTrue(sPrinted, sPrinted.contains("Total amount: 8000"));
    }

    @Test
    public void wrongTransactionPasswordBooksNothing() throws Exception {
        bookCargo("9999");
        // A refused password sends the app back to Home with a toast and no booking.
        assertTrue(LaunchApp.current() instanceof HomeActivity);
        assertEquals("Invalid transaction password", ShadowToast.getTextOfLatestToast());
        // A bus picked just before Home closes: its sub-routes answer a tab that has left.
        Spinner spinnerRoute = (Spinner) LaunchApp.find("spinnerRoute");
        // Calls the listener directly, as if the first bus were chosen, so its sub-route request
        // is still in flight.
        spinnerRoute.getOnItemSelectedListener().onItemSelected(spinnerRoute, null, 0, 0);
        LaunchApp.current().finish();
        // Drives the popped screen through pause, stop and destroy; settle then delivers the late
        // reply, and the test passes if nothing throws.
        LaunchApp.screens.pop().pause().stop().destroy();
        LaunchApp.settle();
    }

    @Test
    public void cargoListNeedsABusPickedFromTheList() throws Exception {
        login();
        LaunchApp.click("linearLayoutNDCargoList");
        ((EditText) LaunchApp.find("actBusNo")).setText("Metro 07:00 Express");
        // The text was set straight into the field, not picked from its list, so the search stays
        // on this screen and puts an error on the field.
        LaunchApp.click("buttonSearch");
        assertTrue(LaunchApp.current() instanceof GetCargoListActivity);
        assertEquals("Select bus from list", String.valueOf(((EditText) LaunchApp.find("actBusNo")).getError()));
    }
}
