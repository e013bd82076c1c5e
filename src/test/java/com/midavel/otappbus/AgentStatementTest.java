package com.midavel.otappbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The agent statement, its totals, pages and printout, from the drawer against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AgentStatementTest {

    private final File paper = new File("target/printer.txt");

    @After
    public void stopServer() {
        System.clearProperty("stubserver.seed");
        LaunchApp.server.stop(0);
    }

    private void toStatement(String sUserName, String sPassword) throws Exception {
        paper.delete();
        LaunchApp.start();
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
        assertTrue(sTotals, sTotals.contains("Ticket amount : 30000") && sTotals.contains("Cargo amount : 20000")
                && sTotals.contains("Total Agent Commission : 2500") && sTotals.contains("Amount 50000"));
        LaunchApp.click("textViewBack");
        LaunchApp.click("textViewPrint");
        String sPrinted = new String(Files.readAllBytes(paper.toPath()));
        assertTrue(sPrinted, sPrinted.contains("OT00001234") && sPrinted.contains("Grand total amt:\n50000"));
    }

    @Test
    public void withoutABuiltInPrinterTheStatementPrintsOnTheChosenBluetoothPrinter() throws Exception {
        PrinterDevices.install("Google", "Pixel");
        toStatement("AGENT1", "1111");
        LaunchApp.click("buttonSearch");
        LaunchApp.click("textViewPrint");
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
        assertEquals("AGENT1", LaunchApp.text().replaceAll("(?s).*\\[actAgentId\\] (\\S+).*", "$1"));
        LaunchApp.click("buttonSearch");
        assertTrue(LaunchApp.text().contains("OT00001234"));
    }

    @Test
    public void moreRowsThanAPageAreShownPageByPage() throws Exception {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")))).getAsJsonObject();
        JsonArray bookings = seed.getAsJsonArray("bookings");
        for (int i = 0; i < 10; i++) {
            JsonObject b = bookings.get(0).getAsJsonObject().deepCopy();
            b.addProperty("booking_id", "OT0000900" + i);
            bookings.add(b);
        }
        File file = File.createTempFile("seed", ".json");
        Files.write(file.toPath(), seed.toString().getBytes());
        System.setProperty("stubserver.seed", file.getPath());
        toStatement("AGENT1", "1111");
        LaunchApp.click("buttonSearch");
        ListView listViewStatement = (ListView) LaunchApp.find("listViewStatement");
        RecyclerView recyclerViewPages = (RecyclerView) LaunchApp.find("recyclerViewPages");
        assertEquals(10, listViewStatement.getAdapter().getCount());
        assertEquals(2, recyclerViewPages.getAdapter().getItemCount());
        recyclerViewPages.getChildAt(1).findViewById(R.id.textViewPage).performClick();
        LaunchApp.settle();
        assertEquals(2, listViewStatement.getAdapter().getCount());
    }
}
