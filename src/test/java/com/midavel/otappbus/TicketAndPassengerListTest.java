/*
 * Every test starts with open, which sets up the device for the given maker, points printing at a
 * fresh file, picks English, logs AGENT1 in and opens one drawer item. The tests then confirm
 * tickets, print copies or search passenger lists by view id. printout waits for any background
 * print before it reads the paper. In the seeded data, OT00001234 is confirmed for seat A3,
 * OT00001235 is reserved for seat B1, and OT00001236 holds seats D1 and D2.
 */
package com.midavel.otappbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midavel.otappbus.service.activity.ConfirmTicketActivity;
import com.midavel.otappbus.service.activity.PassengerListActivity;
import com.midavel.otappbus.service.helper.AppConstants;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.concurrent.ThreadPoolExecutor;

/** Confirm a reserved booking, print a duplicate ticket, print a passenger list; against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class TicketAndPassengerListTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File paper;

    /**
     * Both properties are cleared so that no later test prints into this test's folder or picks up
     * this test's seed.
     */
    @After
    public void stopServer() {
        LaunchApp.server.stop(0);
        System.clearProperty("printer.file");
        System.clearProperty("stubserver.seed");
    }

    /** Logs AGENT1 in on a device of this maker and opens the drawer item. */
    private void open(String sManufacturer, String sDrawerItem) throws Exception {
        // The device is set up before the app starts, so the app starts on it.
        PrinterDevices.install(sManufacturer, "");
        paper = new File(folder.getRoot(), "printer.txt");
        System.setProperty("printer.file", paper.getPath());
        LaunchApp.start();
        LaunchApp.type("spinnerLanguage", "English");
        LaunchApp.click("textViewSubmit");
        LaunchApp.login("AGENT1", "1111");
        LaunchApp.menu();
        LaunchApp.click(sDrawerItem);
    }

    private void submitTicket(String sTicketNo) throws Exception {
        LaunchApp.type("editTextTP", sTicketNo);
        LaunchApp.click("textViewSubmit");
    }

    private void pay(String sTransactionPassword) throws Exception {
        LaunchApp.click("textViewPay");
        LaunchApp.type("EditText", sTransactionPassword);
        // button1 is the id of the dialog's positive button.
        LaunchApp.click("button1");
    }

    /** Sets the passenger list's date to the travel date of the seeded bookings. */
    private void travelDate() throws Exception {
        LaunchApp.click("textViewDate");
        // LocalDate.toString gives the yyyy-MM-dd form that is typed into the date picker.
        LaunchApp.type("datePicker", LocalDate.now().plusDays(5).toString());
        LaunchApp.click("button1");
    }

    /** The paper once printing is over; a Bluetooth print goes on in the background after the app has settled. */
    private String printout() throws Exception {
        // Settles the app, then waits until AsyncTask's pool has no task running, because a print
        // there may still be writing; the second settle runs what the finished tasks posted back
        // to the main thread.
        LaunchApp.settle();
        while (((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() > 0) {
            Thread.sleep(100);
        }
        LaunchApp.settle();
        return paper.exists() ? new String(Files.readAllBytes(paper.toPath())) : "";
    }

    @Test
    public void reservedBookingIsPaidItsReceiverCopyPrintedAndItIsOnThePassengerListOfItsBus() throws Exception {
        open("MobiWire", "linearLayoutNDConfirmTicket");
        // OT00001235 is reserved, so it opens with a pay action, and transaction password 1234
        // pays it.
        submitTicket("OT00001235");
        pay("1234");
        assertEquals("Ticket confirmed", ShadowToast.getTextOfLatestToast());
        LaunchApp.click("textViewReceiverCopy");
        String sPrinted = printout();
        assertTrue(sPrinted, sPrinted.contains("B1 - Baraka Ali") && sPrinted.contains("Bus no. T123 ABC")
                && sPrinted.contains("Confirmed time : 20"));
        LaunchApp.back();
        LaunchApp.back();
        LaunchApp.menu();
        LaunchApp.click("linearLayoutNDPassengerList");
        travelDate();
        // Searches by bus name rather than by the from and to stations.
        LaunchApp.type("actBusNo", "Metro 07:00 Express");
        LaunchApp.click("buttonSearch");
        assertTrue(LaunchApp.current() instanceof PassengerListActivity);
        LaunchApp.click("textViewPrint");
        sPrinted = printout();
        // B1 now joins A3: a total of 55000, against 30000 when only A3 is confirmed, puts B1's
        // fare at 25000.
        assertTrue(sPrinted, sPrinted.contains("1) A3 - Asha Said") && sPrinted.contains("2) B1 - Baraka Ali")
                && sPrinted.contains("Total amount: 55000"));
    }

    @Test
    public void wrongTransactionPasswordLeavesTheBookingUnpaid() throws Exception {
        open("MobiWire", "linearLayoutNDConfirmTicket");
        submitTicket("OT00001235");
        pay("9999");
        assertEquals("Invalid transaction password", ShadowToast.getTextOfLatestToast());
        // After the refusal the pay action is still shown and no receiver copy is offered.
        assertEquals(View.VISIBLE, LaunchApp.find("textViewPay").getVisibility());
        assertEquals(View.GONE, LaunchApp.find("textViewReceiverCopy").getVisibility());
    }

    @Test
    public void onlyReservedOrHeldTicketsOpenTheConfirmScreen() throws Exception {
        open("MobiWire", "linearLayoutNDConfirmTicket");
        assertEquals("Ticket number", ((TextView) LaunchApp.find("editTextTP")).getHint().toString());
        // OT00001234 is already confirmed and OT99999999 is unknown, and both leave the app on
        // ConfirmTicketActivity.
        submitTicket("OT00001234");
        assertTrue(LaunchApp.current() instanceof ConfirmTicketActivity);
        submitTicket("OT99999999");
        assertEquals("Ticket not found", ShadowToast.getTextOfLatestToast());
        assertTrue(LaunchApp.current() instanceof ConfirmTicketActivity);
    }

    @Test
    public void duplicateTicketPrintsOnTheSunmiPrinter() throws Exception {
        open("SUNMI", "linearLayoutNDPrintTicket");
        submitTicket("OT00001234");
        String sPrinted = printout();
        // The QR payload is the ticket number itself.
        assertTrue(sPrinted, sPrinted.contains("DUPLICATE COPY OF TICKET") && sPrinted.contains("A3 - Asha Said")
                && sPrinted.contains("Report 06:30:00") && sPrinted.contains("[QR OT00001234]"));
    }

    @Test
    public void duplicateTicketPrintsOnAPairedBluetoothPrinterEachPassengerOnALine() throws Exception {
        // This maker has no built-in printer service, so the print goes to the paired printer
        // picked from the list; its bytes come back through readBluetoothPrinter one character at
        // a time, line feeds included.
        open("Other", "linearLayoutNDPrintTicket");
        submitTicket("OT00001236");
        LaunchApp.type("listViewPrinters", "BT Printer");
        String sPrinted = printout();
        assertTrue(sPrinted, sPrinted.contains("\nD1 - Rehema Ally\nD2 - Musa Hassan\n") && sPrinted.contains("[QR OT00001236]"));
    }

    @Test
    public void unconfirmedTicketPrintsNoDuplicate() throws Exception {
        open("SUNMI", "linearLayoutNDPrintTicket");
        // OT00001235 is still reserved in this test.
        submitTicket("OT00001235");
        assertEquals("Ticket not confirmed", ShadowToast.getTextOfLatestToast());
        assertEquals("", printout());
    }

    @Test
    public void passengerListOfABusAndDateShowsAndPrintsItsConfirmedPassengers() throws Exception {
        open("SUNMI", "linearLayoutNDPassengerList");
        travelDate();
        LaunchApp.type("actFrom", "Dar es Salaam");
        LaunchApp.type("actTo", "Dodoma");
        LaunchApp.click("buttonSearch");
        LaunchApp.click("textViewBusName");
        assertTrue(LaunchApp.current() instanceof PassengerListActivity);
        // Only A3 is confirmed on this bus, so the total is its 30000, and the still-reserved B1
        // passenger is left off the print.
        assertEquals("Total amount: 30000", ((TextView) LaunchApp.find("textViewTotalCollection")).getText().toString());
        LaunchApp.click("textViewPrint");
        String sPrinted = printout();
        assertTrue(sPrinted, sPrinted.contains("1) A3 - Asha Said") && sPrinted.contains("Boarding : Ubungo Terminal")
                && sPrinted.contains("Total amount: 30000"));
        assertFalse(sPrinted, sPrinted.contains("Baraka"));
        LaunchApp.click("imageViewBack");
        // Leaving the screen must unregister all its receivers and unbind its service once.
        assertEquals(0, LaunchApp.receivers(PassengerListActivity.class));
        assertEquals(1, LaunchApp.unbound(PassengerListActivity.class));
    }

    @Test
    public void eachPlateListsItsOwnPassengersAndPagesAndAFailedPrintOrRequestSaysSo() throws Exception {
        // Sixteen copies of the first booking are seeded under plate_id 502 before the app starts.
        LaunchApp.seedCopiesOfTheFirstBooking(16, "plate_id", "502");
        open("Other", "linearLayoutNDPassengerList");
        // an alps device whose printer service is missing
        ShadowBuild.setManufacturer("alps");
        travelDate();
        LaunchApp.type("actFrom", "Dar es Salaam");
        LaunchApp.type("actTo", "Dodoma");
        LaunchApp.click("buttonSearch");
        LaunchApp.click("textViewBusName");
        // Both views stay the same objects across plate changes, so later counts read the current
        // data.
        ListView listViewStatement = (ListView) LaunchApp.find("listViewStatement");
        RecyclerView recyclerViewPages = (RecyclerView) LaunchApp.find("recyclerViewPages");
        LaunchApp.type("spinnerPlateNo", "T456 DEF");
        // The 16 bookings on T456 DEF make two pages, and the second page holds 1 row, so a page
        // holds 15.
        assertEquals(2, recyclerViewPages.getAdapter().getItemCount());
        recyclerViewPages.getChildAt(1).findViewById(R.id.textViewPage).performClick();
        LaunchApp.settle();
        assertEquals(1, listViewStatement.getAdapter().getCount());
        LaunchApp.type("spinnerPlateNo", "T123 ABC");
        // The page bar is hidden for T123 ABC, whose list needs only one page.
        assertEquals(View.GONE, LaunchApp.find("relativeLayoutPages").getVisibility());
        LaunchApp.type("spinnerPlateNo", "T456 DEF");
        // Choosing the plate again starts from the first page's 15 rows, not from the page picked
        // last.
        assertEquals(15, listViewStatement.getAdapter().getCount());
        assertEquals(2, recyclerViewPages.getAdapter().getItemCount());
        LaunchApp.click("textViewPrint");
        printout();
        // The failed print is reported by a toast starting with "RE - ".
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("RE - "));
        // Port 0 gives a free port, which closes when the try ends, so nothing listens at the URL
        // the app uses from here on.
        try (ServerSocket socket = new ServerSocket(0)) {
            LaunchApp.useUrl("http://127.0.0.1:" + socket.getLocalPort() + "/api/Agents-V6/");
        }
        LaunchApp.type("spinnerPlateNo", "T123 ABC");
        // The request to that URL fails, and the progress dialog must not be left showing.
        assertFalse(AppConstants.isProgressDialogShowing());
    }
}
