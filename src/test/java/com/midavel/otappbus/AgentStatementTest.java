/*
 * Robolectric tests that log in through the LaunchApp helper, open the agent statement from the
 * drawer, and check its screen, paging and printout. Each test picks a device with PrinterDevices
 * or the Build shadow before toStatement runs, and reads what was printed from target/printer.txt.
 * Tests that need more bookings seed them before the app starts. Every test ends by clearing the
 * seed property and stopping the stub server.
 */
package com.midavel.otappbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.midavel.otappbus.service.activity.AgentStatementActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

/** The agent statement, its totals, pages and printout, from the drawer against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AgentStatementTest {

    /**
     * Printed output is read from this file; toStatement deletes it first, so a read sees only
     * this test's printing.
     */
    private final File paper = new File("target/printer.txt");

    @After
    public void stopServer() {
        // Cleared so that seeded bookings do not carry over into the next test.
        System.clearProperty("stubserver.seed");
        LaunchApp.server.stop(0);
    }

    private void toStatement(String sUserName, String sPassword) throws Exception {
        paper.delete();
        LaunchApp.start();
        // Choosing English makes the screen and printout texts match the English strings asserted
        // below.
        LaunchApp.type("spinnerLanguage", "English");
        LaunchApp.click("textViewSubmit");
        LaunchApp.login(sUserName, sPassword);
        LaunchApp.click("linearLayoutNDAgentStatement");
    }

    @Test
    public void agentSeesTodaysTicketsWithTheirTotalsAndPrintsThem() throws Exception {
        PrinterDevices.install("SUNMI", "");
        toStatement("AGENT1", "1111");
        LaunchApp.click("buttonSearch");
        String sScreen = LaunchApp.text();
        assertTrue(sScreen, sScreen.contains("AgentStatementActivity") && sScreen.contains("OT00001234") && sScreen.contains("OT00002001"));
        LaunchApp.click("textViewTotalCollection");
        String sTotals = LaunchApp.text();
        // Ticket 30000 plus cargo 20000 gives the amount of 50000; the commission is shown on its
        // own line.
        assertTrue(sTotals, sTotals.contains("Ticket amount : 30000") && sTotals.contains("Cargo amount : 20000")
                && sTotals.contains("Total Agent Commission : 2500") && sTotals.contains("Amount 50000"));
        LaunchApp.click("textViewBack");
        LaunchApp.click("textViewPrint");
        String sPrinted = new String(Files.readAllBytes(paper.toPath()));
        assertTrue(sPrinted, sPrinted.contains("OT00001234") && sPrinted.contains("Grand total amt:\n50000"));
        LaunchApp.click("imageViewBack");
        // Leaving the statement must leave none of its receivers registered.
        assertEquals(0, LaunchApp.receivers(AgentStatementActivity.class));
        // one of the two: Robolectric answers an unbind with onServiceDisconnected, on which the
        // other binds again
        assertEquals(1, LaunchApp.unbound(AgentStatementActivity.class));
    }

    @Test
    public void eachTravelDateOfTheStatementPrintsItsOwnTotal() throws Exception {
        // One copy with its travel date moved six days on gives a second date. Its bookings print
        // separate totals of 50000 and 30000, and 80000 appears only as the grand total over both
        // dates.
        LaunchApp.seedCopiesOfTheFirstBooking(1, "travel_date", "+6");
        PrinterDevices.install("SUNMI", "");
        toStatement("AGENT1", "1111");
        LaunchApp.click("buttonSearch");
        LaunchApp.click("textViewPrint");
        String sPrinted = new String(Files.readAllBytes(paper.toPath()));
        assertTrue(sPrinted, sPrinted.contains("Grand total amount : \n50000") && sPrinted.contains("Grand total amount : \n30000")
                && sPrinted.contains("Grand total amt:\n80000") && !sPrinted.contains("Grand total amount : \n80000"));
    }

    @Test
    public void withoutItsPrinterServiceAnAlpsDeviceReportsThePrintFailed() throws Exception {
        // This manufacturer has no printer service installed here, so printing ends in a toast
        // that starts with RE - .
        ShadowBuild.setManufacturer("alps");
        toStatement("AGENT1", "1111");
        LaunchApp.click("buttonSearch");
        LaunchApp.click("textViewPrint");
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("RE - "));
    }

    @Test
    public void withoutABuiltInPrinterTheStatementPrintsOnTheChosenBluetoothPrinter() throws Exception {
        PrinterDevices.install("Google", "Pixel");
        toStatement("AGENT1", "1111");
        LaunchApp.click("buttonSearch");
        LaunchApp.click("textViewPrint");
        // With no built-in printer a printer list opens, and choosing BT Printer sends the
        // statement there.
        LaunchApp.type("listViewPrinters", "BT Printer");
        String sPrinted = new String(Files.readAllBytes(paper.toPath()));
        assertTrue(sPrinted, sPrinted.contains("OT00002001") && sPrinted.contains("Grand total amt:\n50000"));
    }

    @Test
    public void supervisorChoosesTheAgentWhoseStatementIsShown() throws Exception {
        toStatement("SUPER1", "4444");
        LaunchApp.click("buttonSearch");
        assertTrue(LaunchApp.text().contains("GetAgentStatementActivity"));
        LaunchApp.type("actAgentName", "John Agent");
        // Pulls the word after [actAgentId] from the screen text, so choosing the agent's name
        // must fill in that agent's id.
        assertEquals("AGENT1", LaunchApp.text().replaceAll("(?s).*\\[actAgentId\\] (\\S+).*", "$1"));
        LaunchApp.click("buttonSearch");
        assertTrue(LaunchApp.text().contains("OT00001234"));
    }

    @Test
    public void moreRowsThanAPageAreShownPageByPage() throws Exception {
        // With ten copies added, the rows fill a first page of 10 and leave 2 for a second page.
        LaunchApp.seedCopiesOfTheFirstBooking(10, "travel_date", "+5");
        toStatement("AGENT1", "1111");
        LaunchApp.click("buttonSearch");
        ListView listViewStatement = (ListView) LaunchApp.find("listViewStatement");
        RecyclerView recyclerViewPages = (RecyclerView) LaunchApp.find("recyclerViewPages");
        assertEquals(10, listViewStatement.getAdapter().getCount());
        assertEquals(2, recyclerViewPages.getAdapter().getItemCount());
        recyclerViewPages.getChildAt(1).findViewById(R.id.textViewPage).performClick();
        // Lets the second page's request finish before the rows are counted.
        LaunchApp.settle();
        assertEquals(2, listViewStatement.getAdapter().getCount());
    }
}
