/*
 * Tests the standing-ticket sale: fillSale launches the app through LaunchApp against a fresh stub
 * server and fills the form, submit confirms it through the transaction-password dialog, and the
 * assertions read the printer's file, the screen, the latest toast and the app's database. The
 * offline case swaps the Robolectric connectivity shadow's active network to null and back, which
 * changes the path taken by both the sale and the later sync. Each test must call fillSale first,
 * because that starts the server that stopServer stops.
 */
package com.midavel.otappbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.midavel.otappbus.service.db.DBHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** En-route (standing) tickets, online and offline, and the sync of the offline ones. */
@RunWith(RobolectricTestRunner.class)
public class EnRouteTest {

    /**
     * Opens the same application database the app writes, so a test can count the tickets still
     * waiting for sync.
     */
    private final DBHelper dbHelper = new DBHelper(RuntimeEnvironment.getApplication());
    /**
     * Where the tests read printed receipts from; fillSale deletes it first, so a check sees only
     * this test's printing.
     */
    private final File printout = new File("target/printer.txt");
    /**
     * The system connectivity service, whose shadow lets a test drop the active network and later
     * put it back.
     */
    private final ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);

    @After
    public void stopServer() {
        // Stops the server started by fillSale with no grace delay; without this the last test's
        // server would be left running.
        LaunchApp.server.stop(0);
    }

    /** Logs in as AGENT1 on the device and fills a sale of two standing tickets, Dar es Salaam - Morogoro. */
    private void fillSale(String sManufacturer, String sModel) throws Exception {
        // Removing the old printout is what lets wrongTransactionPasswordBooksNothing prove that
        // nothing was printed.
        printout.delete();
        // The printer device is installed before the app is launched.
        PrinterDevices.install(sManufacturer, sModel);
        LaunchApp.start();
        // English is picked so the asserted texts and toasts match.
        LaunchApp.type("spinnerLanguage", "English");
        LaunchApp.click("textViewSubmit");
        LaunchApp.login("AGENT1", "1111");
        LaunchApp.click("textViewEnRoute");
        LaunchApp.click("textViewBusName");
        LaunchApp.type("editTextCount", "2");
        LaunchApp.type("editTextName", "Asha");
        LaunchApp.type("editTextMobile", "712345678");
    }

    private void submit(String sTransactionPassword) throws Exception {
        LaunchApp.click("buttonSubmit");
        ((EditText) ((ViewGroup) LaunchApp.find("custom")).getChildAt(0)).setText(sTransactionPassword);
        // button1 is Android's id for an alert's positive button, which find falls back to when
        // the app has no such id.
        LaunchApp.click("button1");
    }

    @Test
    public void onlineTicketIsBookedAndPrinted() throws Exception {
        fillSale("SUNMI", "V2");
        submit("1234");
        String sPrinted = new String(Files.readAllBytes(printout.toPath()));
        assertTrue(sPrinted, sPrinted.contains("Dar es Salaam - Morogoro"));
        assertTrue(sPrinted, sPrinted.contains("30,000"));
        // After a successful booking the form is cleared, so the seat count reads empty.
        assertEquals("", ((EditText) LaunchApp.find("editTextCount")).getText().toString());
    }

    @Test
    public void wrongTransactionPasswordBooksNothing() throws Exception {
        fillSale("SUNMI", "V2");
        submit("9999");
        assertEquals("Invalid transaction password", ShadowToast.getTextOfLatestToast());
        assertTrue(!printout.exists());
    }

    @Test
    public void offlineTicketIsKeptThenSynced() throws Exception {
        fillSale("MobiWire", "MP3_Plus");
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Keeps the real network in the local variable so the step below can restore it; with none
        // active, the app treats the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Offline, only Submit is tapped and no transaction-password dialog is answered, yet one
        // ticket is expected in the local store.
        LaunchApp.click("buttonSubmit");
        assertEquals(1, dbHelper.getNotSyncedTicketsCount());
        assertEquals("1 Standing ticket is not synced", ((TextView) LaunchApp.find("textViewNotSynced")).getText().toString());
        String sPrinted = new String(Files.readAllBytes(printout.toPath()));
        assertTrue(sPrinted, sPrinted.contains("Dar es Salaam - Morogoro"));
        // A sync attempted while still offline must leave the count at 1.
        LaunchApp.click("linearLayoutNDSync");
        assertEquals(1, dbHelper.getNotSyncedTicketsCount());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        LaunchApp.click("linearLayoutNDSync");
        assertEquals(0, dbHelper.getNotSyncedTicketsCount());
        assertEquals("Ticket synch successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, LaunchApp.find("cardViewNotSync").getVisibility());
    }
}
