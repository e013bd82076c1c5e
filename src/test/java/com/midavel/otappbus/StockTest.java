/*
 * Each test logs in in English on a device set up by PrinterDevices, then walks the drawer's
 * stock-in or stock-out screens by view id. It checks the toasts, the server's count of brake pad
 * units and the printed slips. The paper file sits in a TemporaryFolder, and its path reaches the
 * printing side through the printer.file system property.
 */
package com.midavel.otappbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.midavel.otappbus.service.activity.HomeActivity;

import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Stock in and stock out of spare parts from the drawer, slips printed, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class StockTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private File paper;

    @Before
    public void device() {
        // Each test gets a new file path; the file exists only once something has been printed.
        paper = new File(folder.getRoot(), "printer.txt");
        System.setProperty("printer.file", paper.getPath());
        // The default maker is set here; the first test installs a different maker over it before
        // the app starts.
        PrinterDevices.install("MobiWire", "MP4");
    }

    @After
    public void stopServer() {
        // Cleared so that no later test prints into this test's folder, which is deleted.
        System.clearProperty("printer.file");
        LaunchApp.server.stop(0);
    }

    private void login(String sUserName, String sPassword) throws Exception {
        LaunchApp.start();
        LaunchApp.type("spinnerLanguage", "English");
        LaunchApp.click("textViewSubmit");
        LaunchApp.login(sUserName, sPassword);
    }

    /**
     * Stocks in two brake pads at row sRow and column C1, priced at 50 with a margin of 10; the
     * slip's TZS.55 is 50 raised by 10 percent.
     */
    private void stockIn(String sRow) throws Exception {
        LaunchApp.menu();
        LaunchApp.click("linearLayoutNDStockIn");
        LaunchApp.click("textViewSubmit");
        LaunchApp.type("actSparePart", "Brake pad");
        LaunchApp.click("textViewSubmit");
        LaunchApp.type("actRow", sRow);
        LaunchApp.type("actColumn", "C1");
        LaunchApp.click("textViewSubmit");
        LaunchApp.type("editTextStock", "2");
        LaunchApp.click("textViewSubmit");
        LaunchApp.type("editTextUnitPrice", "50");
        LaunchApp.type("editTextSalesMargin", "10");
        LaunchApp.click("textViewSubmit");
        LaunchApp.click("textViewSubmit");
    }

    /** From the drawer to the unit list of the brake pads, the first unit priced at 60 and picked. */
    private void pickFirstUnit() throws Exception {
        LaunchApp.menu();
        LaunchApp.click("linearLayoutNDStockOut");
        LaunchApp.type("actSparePart", "Brake pad");
        LaunchApp.click("textViewSubmit");
        LaunchApp.click("textViewSubmit");
        LaunchApp.click("textViewUNO");
        LaunchApp.type("editTextAmount", "60");
        LaunchApp.click("textViewSubmit");
    }

    /**
     * Issues the picked unit to bus T456 DEF with a driver's name.
     */
    private void issueToBus() throws Exception {
        LaunchApp.click("buttonSubmit");
        LaunchApp.type("actBusNo", "T456 DEF");
        LaunchApp.type("editTextDriverName", "Juma");
        LaunchApp.click("buttonSubmit");
    }

    /** The brake pads in stock, as the server counts them. */
    private int inStock() throws Exception {
        // Sends the stock request straight to the stub server with fixed form values, outside the
        // app.
        HttpRequest request = HttpRequest.newBuilder(URI.create(LaunchApp.url() + "Avail-Stock"))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString("agent_id=1001&owner_id=64&auth_key=1&sid=S1&comp_id=1")).build();
        // Counts the "uno" keys in the reply: a body holding three of them splits into four
        // pieces, which gives 3.
        return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body().split("\"uno\"").length - 1;
    }

    private String slip() throws Exception {
        return paper.exists() ? new String(Files.readAllBytes(paper.toPath())) : "";
    }

    @Test
    public void stockInThenStockOutOfThePartIsCountedOnTheServerAndPrinted() throws Exception {
        PrinterDevices.install("SUNMI", "");
        login("AGENT1", "1111");
        stockIn("R2");
        // The server starts with three units, as the refused stock-in test shows; two more make 5,
        // and the unit issued later leaves 4.
        assertEquals(5, inStock());
        assertTrue(slip(), slip().contains("\nType       : Stock In\nWard       : Dar Depot\nPartNo     : BP-100\nCommon Name: Brake pad\nQuantity   : 2\nUnit Price : TZS.55"));

        // Leaves the stock-in screen so the drawer can be opened again.
        LaunchApp.click("textViewBack");
        pickFirstUnit();
        issueToBus();
        assertEquals(4, inStock());
        assertTrue(slip(), slip().contains("Type       : Stock Out\nCompany    : Metro Coach Line\nPartNo     : BP-100\nCommon Name: Brake pad\nBus No     : T456 DEF\nDriver     : Juma\nL000001-1 : TZS 60\nTotal      : TZS 60.00"));
    }

    @Test
    public void aUnitIssuedAlreadyIsRefusedAndNotPrintedAgain() throws Exception {
        login("AGENT1", "1111");
        pickFirstUnit();
        issueToBus();
        // Issuing the same unit a second time is refused, so the count falls from 3 to 2 only
        // once.
        issueToBus();
        assertEquals("L000001-1 not available", ShadowToast.getTextOfLatestToast());
        assertEquals(2, inStock());
        // Splitting on the heading gives one piece more than the number of slips, so 2 pieces mean
        // one slip.
        assertEquals(1, slip().split("Type       : Stock Out").length - 1);
    }

    @Test
    public void aRowTheWarehouseLacksIsRefusedAndNothingPrinted() throws Exception {
        login("AGENT1", "1111");
        stockIn("R9");
        assertEquals("Unknown location", ShadowToast.getTextOfLatestToast());
        // The count stays at the seeded three, and the paper file is never created.
        assertEquals(3, inStock());
        assertEquals("", slip());
    }

    @Test
    public void withoutTheStockGrantsTheDrawerOpensNoStockScreen() throws Exception {
        // COND1 lacks the stock grants: stock-in answers with a toast, and stock-out leaves the
        // app on Home.
        login("COND1", "5555");
        LaunchApp.menu();
        LaunchApp.click("linearLayoutNDStockIn");
        assertEquals("You don't have permission", ShadowToast.getTextOfLatestToast());
        LaunchApp.menu();
        LaunchApp.click("linearLayoutNDStockOut");
        assertTrue(LaunchApp.current() instanceof HomeActivity);
    }
}
