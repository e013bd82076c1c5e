package com.midavel.otappbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

/** Job 7: seat tickets, one way and return, from the Passenger tab against the stub server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookSeatTest {

    @After
    public void stopServer() {
        LaunchApp.server.stop(0);
    }

    private void search(String sFrom, String sTo) throws Exception {
        LaunchApp.start();
        LaunchApp.type("spinnerLanguage", "English");
        LaunchApp.click("textViewSubmit");
        LaunchApp.type("editTextUserName", "AGENT1");
        LaunchApp.type("editTextPassword", "1111");
        LaunchApp.click("buttonLogin");
        LaunchApp.type("actFrom", sFrom);
        LaunchApp.type("actTo", sTo);
        LaunchApp.click("buttonSearch");
    }

    private void book(String sTranPass) throws Exception {
        LaunchApp.type("editTextPassengersName1", "Asha Said");
        LaunchApp.type("editTextPassengersAge1", "30");
        LaunchApp.type("editTextPassengersPhoneNumber", "712345678");
        LaunchApp.click("textViewBookTicket");
        ((EditText) ((ViewGroup) LaunchApp.find("custom")).getChildAt(0)).setText(sTranPass);
        LaunchApp.clickText("OK");
    }

    @Test
    public void oneWaySeatIsBookedOnTheServerAndTheTicketPrints() throws Exception {
        Files.deleteIfExists(Paths.get("target/printer.txt"));
        search("Dar es Salaam", "Dodoma");
        assertTrue(LaunchApp.text().contains("40 Seats left"));
        LaunchApp.click("textViewBusRoute");
        LaunchApp.click("textViewSubmit");
        LaunchApp.clickText("B3");
        LaunchApp.click("textViewBook");
        LaunchApp.clickText("Ubungo Terminal");
        LaunchApp.clickText("Dodoma Stand");
        book("1234");
        String sTicket = ((TextView) LaunchApp.find("textViewTicketNo")).getText().toString();
        String sPrinted = new String(Files.readAllBytes(Paths.get("target/printer.txt")));
        assertTrue(sPrinted.contains(sTicket));
        assertTrue(sPrinted.contains("B3 - Asha Said"));
        LaunchApp.click("textViewSenderCopy");
        LaunchApp.click("buttonSearch");
        assertTrue(LaunchApp.text().contains("39 Seats left"));
    }
}
