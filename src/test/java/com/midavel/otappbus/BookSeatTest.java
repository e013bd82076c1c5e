/*
 * Robolectric tests that log in as AGENT1, search from Dar es Salaam to Dodoma and book seats
 * through the LaunchApp helper against the stub server. They then check the ticket screen, seat
 * counts, fares and the printout in target/printer.txt. book finishes a sale by filling in one
 * passenger and confirming in the transaction-password dialog. leg picks the bus, seat and points
 * for one direction and is called once for each leg.
 */
package com.midavel.otappbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.midavel.otappbus.service.activity.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;

/** Seat tickets, one way and return, from the Passenger tab against the stub server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookSeatTest {

    @After
    public void stopServer() {
        LaunchApp.server.stop(0);
    }

    private void login() throws Exception {
        LaunchApp.start();
        LaunchApp.type("spinnerLanguage", "English");
        LaunchApp.click("textViewSubmit");
        LaunchApp.login("AGENT1", "1111");
    }

    private void search() throws Exception {
        LaunchApp.type("actFrom", "Dar es Salaam");
        LaunchApp.type("actTo", "Dodoma");
        LaunchApp.click("buttonSearch");
    }

    private void book(String sTranPass) throws Exception {
        LaunchApp.type("editTextPassengersName1", "Asha Said");
        LaunchApp.type("editTextPassengersAge1", "30");
        LaunchApp.type("editTextPassengersPhoneNumber", "712345678");
        // The dialog's own view holds the password field as its first child; OK then submits the
        // sale.
        LaunchApp.click("textViewBookTicket");
        ((EditText) ((ViewGroup) LaunchApp.find("custom")).getChildAt(0)).setText(sTranPass);
        LaunchApp.clickText("OK");
    }

    /** Chooses bus sBus, the currency (asked on the first leg only), seat sSeat and the points sBoarding and sDropping. */
    private void leg(String sBus, String sSeat, String sBoarding, String sDropping) throws Exception {
        LaunchApp.clickText(sBus);
        LaunchApp.click("textViewSubmit");
        LaunchApp.clickText(sSeat);
        LaunchApp.clickText("Book ticket");
        LaunchApp.clickText(sBoarding);
        LaunchApp.clickText(sDropping);
    }

    private String printed() throws Exception {
        // Reads the whole file on each call, so later asserts see everything printed so far.
        return new String(Files.readAllBytes(Paths.get("target/printer.txt")));
    }

    @Test
    public void oneWaySeatIsBookedOnTheServerAndTheTicketPrints() throws Exception {
        // Removed first so the reads below see only this test's ticket.
        Files.deleteIfExists(Paths.get("target/printer.txt"));
        login();
        search();
        assertTrue(LaunchApp.text().contains("40 Seats left"));
        leg("Metro 07:00 Express", "B3", "Ubungo Terminal", "Dodoma Stand");
        book("1234");
        String sTicket = ((TextView) LaunchApp.find("textViewTicketNo")).getText().toString();
        // The printed booking id must be the one shown on the ticket screen.
        assertTrue(printed().contains("Booking id : " + sTicket));
        assertTrue(printed().contains("B3 - Asha Said"));
        // A one-way sale shows none of the return ticket views.
        assertTrue(!LaunchApp.text().contains("[textViewReturn"));
        LaunchApp.back();
        assertTrue(LaunchApp.current() instanceof HomeActivity);
        LaunchApp.click("buttonSearch");
        // 40 seats before and 39 after show that the seat was taken on the server, not just on the
        // screen.
        assertTrue(LaunchApp.text().contains("39 Seats left"));
    }

    @Test
    public void returnTripBooksAndPrintsBothLegs() throws Exception {
        Files.deleteIfExists(Paths.get("target/printer.txt"));
        login();
        LaunchApp.click("radioButtonReturn");
        search();
        leg("Metro 07:00 Express", "B3", "Ubungo Terminal", "Dodoma Stand");
        leg("Metro 14:00 Return", "C1", "Dodoma Stand", "Ubungo Terminal");
        book("1234");
        String sReturnTicket = ((TextView) LaunchApp.find("textViewReturnTicketNo")).getText().toString();
        // The return leg prints as its own block: a heading, its booking id, then its bus.
        assertTrue(printed().contains("Return bus\nBooking id : " + sReturnTicket + "\nBus name Metro 14:00 Return"));
        assertTrue(printed().contains("C1 - Asha Said"));
    }

    private String seatDetails() {
        return ((TextView) LaunchApp.find("textViewSeatDetails")).getText().toString();
    }

    private String totalFare() {
        return ((TextView) LaunchApp.find("textViewTotalFare")).getText().toString();
    }

    @Test
    public void seatsTakenByOthersCannotBeChosen() throws Exception {
        login();
        LaunchApp.click("textViewDate");
        // Five days ahead, C2 and A3 are already taken, so clicking them adds nothing to the seat
        // list.
        LaunchApp.pickDate(LocalDate.now().plusDays(5).toString());
        search();
        LaunchApp.clickText("Metro 07:00 Express");
        LaunchApp.click("textViewSubmit");
        LaunchApp.clickText("C2");
        assertEquals("", seatDetails());
        LaunchApp.clickText("A3");
        assertEquals("", seatDetails());
        LaunchApp.clickText("B2");
        assertEquals("B2", seatDetails());
        LaunchApp.clickText("A1");
        // The two seats cost 55000; dropping B2 leaves 30000, so A1 costs 30000 and B2 costs
        // 25000.
        assertEquals("55000", totalFare());
        LaunchApp.clickText("B2");
        assertEquals("30000", totalFare());
    }

    @Test
    public void noMoreThanTheBusAllowsPerBooking() throws Exception {
        login();
        search();
        LaunchApp.clickText("Metro 07:00 Express");
        LaunchApp.click("textViewSubmit");
        // Seven seats are clicked; only the first six stay chosen, and B3, the seventh, is
        // refused.
        for (String sSeat : new String[]{"A1", "A2", "A3", "A4", "B1", "B2", "B3"}) {
            LaunchApp.clickText(sSeat);
        }
        assertEquals(6, seatDetails().split(",").length);
        assertTrue(!seatDetails().contains("B3"));
    }

    @Test
    public void wrongTransactionPasswordBooksNothing() throws Exception {
        Files.deleteIfExists(Paths.get("target/printer.txt"));
        login();
        search();
        leg("Metro 07:00 Express", "B3", "Ubungo Terminal", "Dodoma Stand");
        book("9999");
        assertEquals("Invalid transaction password", ShadowToast.getTextOfLatestToast());
        // A refused password opens no ticket screen and prints nothing.
        assertTrue(LaunchApp.find("textViewTicketNo") == null);
        assertTrue(!Files.exists(Paths.get("target/printer.txt")));
    }

    @Test
    public void seatsLeftBehindAreReleased() throws Exception {
        login();
        search();
        LaunchApp.clickText("Metro 07:00 Express");
        LaunchApp.click("textViewSubmit");
        LaunchApp.clickText("B3");
        // Leaving the seat map without booking must free B3, so it can be chosen again on return.
        LaunchApp.clickTop("imageViewBack");
        LaunchApp.clickText("Metro 07:00 Express");
        LaunchApp.clickText("B3");
        assertEquals("B3", seatDetails());
    }
}
